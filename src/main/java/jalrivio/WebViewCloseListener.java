/*
 * Close button handler for the web view dialog: it dismisses the dialog on the UI thread, then
 * queues the native close notification on the GL thread.
 */
package jalrivio;

import android.app.AlertDialog;
import android.view.View;

class WebViewCloseListener implements View.OnClickListener
{
	final WebViewRunner runner;
	public AlertDialog dialog;
	public WebViewCloseListener(WebViewRunner _runner,AlertDialog _dialog)
	{
		runner = _runner;
		dialog = _dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		MainStatic.RunInGL(new WebViewCloseTask(this));
	}
}
