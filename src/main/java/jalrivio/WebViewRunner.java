/*
 * Builds and shows the in-app web view dialog on the UI thread. A WebView sized to the full
 * display and a square close button at the top right are stacked in a FrameLayout. That layout
 * becomes the view of a non-cancelable AlertDialog, and the button's WebViewCloseListener
 * dismisses it and notifies native code. Any exception during setup is logged, and then no dialog
 * is shown.
 */
package jalrivio;

import android.app.AlertDialog;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;

class WebViewRunner implements Runnable {
		
		String mUrl;
		WebViewRunner(String _url)
		{
			mUrl = _url;
		}
		
		@Override
		public void run() {
			
			Log.v(MainStatic.LOG_TAG,"OpenWebView");
			try{
				
				WebView webView=new WebView(MainStatic.activity);
				webView.setWebViewClient(new WebViewClient() {  
					//apk links are opened in the browser, everything else stays in the web view
					@Override  
					public boolean shouldOverrideUrlLoading(WebView view,String url) {
						Log.v(MainStatic.LOG_TAG,url);
						// This is a plain suffix match on the whole URL, so a query string after
						// the apk name keeps the link in the web view.
						if(url.endsWith("apk"))
						{
							Net.OpenLinkInBrowser(url);
							Log.v(MainStatic.LOG_TAG,"APK");
							return true;
						}
						else
						{
							view.loadUrl(url);
						}

						// Returning true in both branches tells WebView that the app handled the
						// navigation itself.
						return true;
					}

				});
			      
				WebSettings ws=webView.getSettings();
				ws.setJavaScriptEnabled(true); 
				ws.setSupportZoom(true);
				// LOAD_NO_CACHE makes each load fetch from the network instead of the cache.
				webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); 
				webView.loadUrl(mUrl);
				webView.setBackgroundColor(Color.GRAY);
				webView.setX(0);
				webView.setY(0);
				webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); 
				ImageButton imageButton = new ImageButton(MainStatic.activity);
				imageButton.setBackgroundResource(Net.webViewCloseBtnRes);
				
				FrameLayout frameLayout = new FrameLayout(MainStatic.activity);
				frameLayout.setX(0);
				frameLayout.setY(0);
				frameLayout.setPadding(0, 0, 0, 0);
				
				/*Framelayout's param*/
				@SuppressWarnings("deprecation") 
				DisplayMetrics dm = new DisplayMetrics();  
				MainStatic.activity.getWindowManager().getDefaultDisplay().getMetrics(dm); 
				int width = dm.widthPixels;
				int height = dm.heightPixels;
				
				FrameLayout.LayoutParams btnParam = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				btnParam.gravity = Gravity.RIGHT;
				// The button side is a tenth of the shorter screen edge; for example, 1080x1920
				// gives 108 px.
				btnParam.height = btnParam.width =(width<height?width:height )/10;
				btnParam.setMargins(0, 0, 0, 0);
				imageButton.setPadding(0, 0, 0, 0);
				
				FrameLayout.LayoutParams webViewParam= new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				webViewParam.height = height;
				webViewParam.width = width;
				webView.setPadding(0, 0, 0, 0);
				webViewParam.setMargins(0, 0, 0, 0);
				frameLayout.addView(webView,webViewParam );
				// Added after the web view so that it draws on top of it.
				frameLayout.addView(imageButton,btnParam );
				
				AlertDialog ad = new AlertDialog.Builder(MainStatic.activity)
			    .setTitle("")
			    .setCancelable(false)
			    .setView(frameLayout).create();
				
			    // The listener needs the created dialog, so it is attached after create() and
			    // before show().
			    imageButton.setOnClickListener(new WebViewCloseListener(this,ad));
			    
			    ad.show();
			}catch(Exception e)
			{
				Log.v("Lex-Net-ShowWebView",e.toString());
			}
		}
	}
