/*
 * Shows a modal alert with one to four button labels for native code and reports the pressed
 * button's index back through the native OnAlertCallBack. Each ShowAlert overload packs its labels
 * into an array and posts a Runner to the UI thread, which builds the dialog. Each button gets a
 * ClickListener that queues the callback onto the GL thread through Cocos2dxGLSurfaceView.
 * MainStatic.activity must be set before any ShowAlert call, since the overloads dereference it
 * directly.
 */
package jalrivio;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

@SuppressLint("NewApi")
public class JaiAlert {
	public static class Runner implements Runnable{
		
		String [] btnNames;
		String msg;
		String title;
		Runner(String _title,String _msg,String[] _btnNames)
		{
			Log.v(MainStatic.LOG_TAG,"Show Alert Begin");
			title = _title;
			msg = _msg;
			btnNames = _btnNames;
		}

		@Override
		public void run() {
			Log.v(MainStatic.LOG_TAG,"Show Alert UI");
			if(MainStatic.activity == null)
			{
				Log.e(MainStatic.LOG_TAG,"error on show alert: no activity");
				return;
			}
			// Labels map to buttons by index: 0 is positive, 1 is neutral and 2 is negative; an
			// array length outside 1 to 4 shows no dialog.
			switch(btnNames.length){
			case 1:
				Log.v(MainStatic.LOG_TAG,"Show Alert UI 1");
				new AlertDialog.Builder(MainStatic.activity)
					.setTitle(title)
					.setMessage(msg)
					.setCancelable(false)
					.setPositiveButton(btnNames[0], new ClickListener(0)).show();
				break;
			case 2:
				Log.v(MainStatic.LOG_TAG,"Show Alert UI 2");
				new AlertDialog.Builder(MainStatic.activity)
					.setTitle(title)
					.setMessage(msg)
					.setCancelable(false)
					.setPositiveButton(btnNames[0], new ClickListener(0))
					.setNeutralButton(btnNames[1], new ClickListener(1)).show();
				break;
			case 3:
				Log.v(MainStatic.LOG_TAG,"Show Alert UI 3");
				new AlertDialog.Builder(MainStatic.activity)
					.setTitle(title)
					.setMessage(msg)
					.setCancelable(false)
					.setPositiveButton(btnNames[0], new ClickListener(0))
					.setNeutralButton(btnNames[1], new ClickListener(1))
					.setNegativeButton(btnNames[2], new ClickListener(2)).show();
				break;
			case 4:
				Log.v(MainStatic.LOG_TAG,"Show Alert UI 4");
				new AlertDialog.Builder(MainStatic.activity)
					.setTitle(title)
					.setMessage(msg)
					.setCancelable(false)
					.setPositiveButton(btnNames[0], new ClickListener(0))
					.setNeutralButton(btnNames[1], new ClickListener(1))
					.setNegativeButton(btnNames[2], new ClickListener(2)).show();
				break;
			}
		}
	}

	public static class ClickListener implements DialogInterface.OnClickListener{
		Runner mRunner;
		ClickListener(int index)
		{
			mRunner  = new Runner(index);
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			
			// onClick runs on the UI thread, so the index is handed to the GL thread with
			// queueEvent instead of calling native code here.
			Cocos2dxGLSurfaceView.getInstance().queueEvent(mRunner);
		}
		/**
		 * This inner Runner is distinct from the outer JaiAlert.Runner and only carries the button
		 * index.
		 */
		public class Runner implements Runnable{
			int index;
			Runner(int _index)
			{
				index = _index;
			}
			@Override
			public void run() {
				JaiAlert.OnAlertCallBack(index);
			}
		}
	}
	
	public static void ShowAlert(String title,String msg)
	{
		ShowAlert(title,msg,"OK");
	}
	public static void ShowAlert(String title, String msg, String btn1) {
		String [] b = {btn1};
		Runner r = new Runner(title,msg,b);
		
		MainStatic.activity.runOnUiThread(r);
	}
	public static void ShowAlert(String title, String msg, String btn1, String btn2) {
		String [] b = {btn1,btn2};
		Runner r = new Runner(title,msg,b);
		
		MainStatic.activity.runOnUiThread(r);
	}
	public static void ShowAlert(String title, String msg, String btn1, String btn2, String btn3) {
		String [] b = {btn1,btn2,btn3};
		Runner r = new Runner(title,msg,b);
		
		MainStatic.activity.runOnUiThread(r);	
	}
	public static void ShowAlert(String title, String msg, String btn1, String btn2, String btn3, String btn4) {
		System.out.printf("The btn4 is %s",btn4);
		String [] b = {btn1,btn2,btn3,btn4};
		Runner r = new Runner(title,msg,b);
		
		MainStatic.activity.runOnUiThread(r);
	}
	

	/**
	 * Implemented in native code; it receives the zero-based index of the pressed button and runs
	 * on the GL thread.
	 */
	public static native void OnAlertCallBack(int index);
}
