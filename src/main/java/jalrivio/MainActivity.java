/*
 * Game activity that registers itself in MainStatic, starts the native side, and sets the document
 * path and the web view close icon in onCreate. The back key is routed to the native onBack on the
 * GL thread. A leave-game confirmation is shown on the UI thread only when native code does not
 * handle it. A screen-bright wake lock is held between onResume and onPause.
 */
package jalrivio;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MainActivity extends Cocos2dxActivity {

	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Set before native init so that helpers reading MainStatic.activity work from then on.
		MainStatic.activity = this;
		MainStatic.Log( "Activity Begin");
		MainStatic.init(this.getPackageName());

		//getPath
		FileUtils.docPath = getFilesDir().getPath();
		Net.webViewCloseBtnRes = R.drawable.webview_close;
	}
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent ev)
	{
		MainStatic.Log("ON Key Down"+keyCode+ev.getKeyCode());
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			
			MainStatic.RunInGL(new Runnable(){
				public void run(){
					if(!MainStatic.onBack())
					{
						MainStatic.RunInUI(new Runnable(){
							public void run(){
								new AlertDialog.Builder(MainStatic.activity).setTitle("提示")
								.setMessage("您按下了返回键，是要离开游戏吗？")
								.setPositiveButton("离开游戏", listener)
								.setNegativeButton("回到游戏", listener)
								.create().show();
								}
						});
					}
					}
			});
			// Back is consumed at once, because the real decision happens later on other threads
			// and the default back handling must not run meanwhile.
			return true;
		}
		return false;
		
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		releaseWakeLock();
		
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		acquireWakeLock();
	}
	private void acquireWakeLock() {

		if ( wl == null) {
			PowerManager pm = (PowerManager) this.getSystemService(POWER_SERVICE);
			wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, this.getClass().getCanonicalName());
			if (wl != null)
				wl.acquire();
		}

	}

	private void releaseWakeLock() {
		if ( wl != null && wl.isHeld() ){
			wl.release();
		}
		// Cleared even when the lock was not held, so onResume always creates a fresh lock.
		wl = null;
	}

    PowerManager.WakeLock wl = null;
    
    DialogInterface.OnClickListener listener=new
    DialogInterface.OnClickListener(){

            public void onClick(DialogInterface dialog,int which)
            {
                    switch(which)
                    {
                    case DialogInterface.BUTTON_POSITIVE:
                		// Only the positive button ends the process; the negative one just closes
                		// the dialog and the game continues.
                		System.exit(0);
                        break;
                    default:
                    break;
                    } 
            } 
    };

}
