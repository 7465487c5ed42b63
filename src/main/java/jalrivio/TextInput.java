/*
 * Entry point for native text input: posts a TextInputRunner dialog to the UI thread, and the
 * result comes back through OnInputResult.
 */
package jalrivio;

import android.util.Log;

//use Alert to replace the text input
public class TextInput {

	public static native void OnInputResult( boolean result, String text);
	
	static void InputString(String title, String text, String ok, String cancel, int separator)
	{
		Log.v(MainStatic.LOG_TAG,String.format("InputText:%s %s",title,text));
		MainStatic.activity.runOnUiThread(new TextInputRunner(title,text,ok,cancel,separator));
	}
	
}
