/*
 * GL-thread task that tells native code the web view was closed.
 */
package jalrivio;

class WebViewCloseTask implements Runnable
{
	final WebViewCloseListener listener;
	WebViewCloseTask(WebViewCloseListener _listen)
	{
		listener = _listen;
	}
	@Override
	public void run() {
		Net.OnCloseWebView();
	}
	
}
