/*
 * Builds the text input dialog on the UI thread: an EditText prefilled with the given text, a
 * title, and OK and cancel buttons whose listeners report true or false with the field's contents.
 */
package jalrivio;

import android.app.AlertDialog;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;

class TextInputRunner implements Runnable{
	
	String title;
	String text;
	String ok;
	String cancel;
	
	TextInputRunner(String _title,String _text,String _ok,String _cancel, int separator)
	{
		title = _title;
		text = _text;
		ok = _ok;
		cancel = _cancel;
	}

	@Override
	public void run() {
		Log.v(MainStatic.LOG_TAG,String.format("InputBegin:%s %s",title,text));
		EditText edit = new EditText(MainStatic.activity);
		edit.setInputType(InputType.TYPE_CLASS_TEXT);
		edit.setText(text);
		new AlertDialog.Builder(MainStatic.activity)
		.setTitle(title)
		.setView(edit)
		.setCancelable(false)
		.setPositiveButton(ok, new TextInputClickListener(this,1,edit))
		.setNegativeButton(cancel, new TextInputClickListener(this,0,edit))
		.show();
	}

}
