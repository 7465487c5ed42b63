/*
 * Device helpers called from native code: copy text to the system clipboard, read a device
 * identifier, and hash a file with MD5. The clipboard write is posted to the UI thread through
 * MainStatic.RunInUI. The other two run on the caller's thread, and GetDeviceID needs
 * MainStatic.activity set first.
 */
package jalrivio;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

@SuppressLint("NewApi")
public class LexBundle {
	public static void CopyPasteBoard(String str)
	{
		MainStatic.RunInUI(new Runnable(){
			private String data;
			// init stores the text and returns this, so the argument is captured in the anonymous
			// Runnable without a final local.
			public Runnable init(String str)
			{
				data = str;
				return this;
			}
			@Override
			public void run() {
				try
				{
					ClipboardManager c = (ClipboardManager) MainStatic.activity
							.getApplicationContext()
							.getSystemService(Context.CLIPBOARD_SERVICE);
					if (c != null) {
						c.setPrimaryClip(ClipData.newPlainText("jai", data));
					} else {
						Log.v(MainStatic.LOG_TAG, "null clip board");
					}
				}
				catch (Exception e)
				{
					Log.v(MainStatic.LOG_TAG, "clip board write error:"
							+ e.toString());
				}
				
			}
		}.init(str));
		
	}
	
	public static String GetDeviceID()
	{
		TelephonyManager tm = (TelephonyManager) MainStatic.activity.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		
		if(imei == null || imei.isEmpty())
		{
			imei = Build.SERIAL;
		}
		MainStatic.Log("GetDeviceID:"+imei);
		return imei;
	}

	public static String GetMD5(String fp) {
		File file = new File(fp);
		// Returns null for a missing path or a directory, and also on any read or digest failure.
		if (!file.isFile()) {
			return null;
		}
		MessageDigest digest = null;
		FileInputStream in = null;
		int len;
		byte buffer[] = new byte[1024];
		try {
			digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			while ((len = in.read(buffer, 0, buffer.length)) != -1) {
				digest.update(buffer, 0, len);
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// Signum 1 keeps the digest positive, and %032x pads with leading zeros, so a digest
		// starting with a zero byte still gives 32 hex digits.
		BigInteger bigInt = new BigInteger(1, digest.digest());
		return String.format("%032x", bigInt);
	}
}
