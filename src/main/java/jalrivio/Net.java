/*
 * Link and network helpers for native code: open a URL in an external app, start an email through
 * a mailto intent, show a URL in an in-app web view dialog, and download a URL into a byte array.
 * webViewCloseBtnRes holds the close button drawable and is set in MainActivity.onCreate.
 * OnCloseWebView is the native hook fired after that dialog closes.
 */
package jalrivio;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
public class Net {

	public static int webViewCloseBtnRes = 0;
	
	public static void OpenLinkInBrowser(String url)
	{
		 Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)); 
		 MainStatic.activity.startActivity(intent);
	}
	public static boolean SendMailOutAppTo(String to,String title,String content)
	{
	     Intent intent = new Intent(Intent.ACTION_SENDTO);
	     intent.setData(Uri.parse("mailto:"+to));
	     intent.putExtra(Intent.EXTRA_SUBJECT, title); // 设置标题
	     intent.putExtra(Intent.EXTRA_TEXT, content); // 设置编辑内容
	     MainStatic.activity.startActivity(intent);
	     // Returns true once startActivity returns; the value does not say whether any mail was
	     // sent.
	     return true;
	}
	static void OpenLinkInApp(String url)
	{
		MainStatic.RunInUI(new WebViewRunner(url));
	}
	
	@SuppressLint("NewApi") static public byte[] GetDataOfURL(String strPath)
	{
		byte[] data=null;

		Log.v(MainStatic.LOG_TAG,"GetDataOfURL:"+strPath);
		HttpURLConnection connection = null;
		InputStream in = null;
		try
		{
			URL url = new URL(strPath);
			
			connection = (HttpURLConnection)url.openConnection();
			connection.setDoInput(true);
			connection.setConnectTimeout(8000);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("accept", "*/*");
			connection.connect();

			in = connection.getInputStream();

			int bufferSize = 16384;

			Vector<Byte> binary = new Vector<Byte>();
			byte[] buffer = new byte[bufferSize];
			// Reads until read gives a non-positive count and copies each byte into a growing
			// Vector, which is then unboxed into an array of exactly the received size.
			for(int len; (len = in.read(buffer, 0, buffer.length)) > 0;)
				for(int j = 0; j < len; j++)
				{
					binary.add(buffer[j]);
				}
			connection.disconnect();
			in.close();
			data = new byte[binary.size()];
			for(int i =0 ;i <binary.size() ;i++)
			{
				data[i] = binary.get(i);
			}
			MainStatic.Log("read end "+ binary.size());
		}
		catch(Exception ex)
		{
			MainStatic.Log(ex.toString());
			try { if(in != null) in.close(); } catch(Exception e) {}
			if(connection != null) connection.disconnect();
		}
		// null after any exception; an empty response body gives a zero-length array instead.
		return data;
	}

	public static native void OnCloseWebView();
}
