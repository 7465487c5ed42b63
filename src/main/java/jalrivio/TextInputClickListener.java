/*
 * Handles the text dialog buttons, where mRes 1 marks OK and 0 marks cancel; on click it reads the
 * edit field and queues the result onto the GL thread.
 */
package jalrivio;

import android.content.DialogInterface;
import android.widget.EditText;

class TextInputClickListener implements DialogInterface.OnClickListener{

	final TextInputRunner runner;
	int mRes;
	EditText mEdit;
	TextInputClickListener (TextInputRunner _runner,int res,EditText edit)
	{
		runner = _runner;
		mEdit = edit;
		mRes = res;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//get the value, and return it with JNI
		boolean res = mRes == 1;
		MainStatic.RunInGL(new TextInputResultRunner(this,res,mEdit.getText().toString()));
	}
}
