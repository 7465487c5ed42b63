/*
 * Shared static state and thread helpers: the current activity, the log tag, and ways to post work
 * to the UI thread or the Cocos2d-x GL thread. activity stays null until MainActivity sets it, and
 * RunInUI dereferences it.
 */
package jalrivio;

import android.app.Activity;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MainStatic {

	public static Activity activity=null;
	public static String LOG_TAG = "LexLog-JAVA";
	public static boolean isDebug = false;
	public static void Log(String str)
	{
		Log.v(LOG_TAG,str);
	}
	
	public static void ExitGame()
	{
		System.exit(0);
	}

	public static void RunInUI(Runnable t)
	{
		//if currently in the UI thread, it will run immediately.
		activity.runOnUiThread(t);
	}
	
	public static void RunInGL(Runnable t)
	{
		Cocos2dxGLSurfaceView.getInstance().queueEvent(t);
	}
	static native boolean onBack();
	static native void init(String packageName);
}
