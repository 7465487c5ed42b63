/*
 * Runs on the GL thread and passes the button outcome and the entered text to the native
 * OnInputResult callback.
 */
package jalrivio;

import android.util.Log;

class TextInputResultRunner implements Runnable{
	final TextInputClickListener click;
	String text;
	boolean res;
	TextInputResultRunner(TextInputClickListener listener,boolean _res,String _text)
	{
		click=listener;
		res = _res;
		text = _text;
	}
	@Override
	public void run() {
		Log.v(MainStatic.LOG_TAG,String.format("InputResult %s",text));
		TextInput.OnInputResult(res,text);
	}
}
