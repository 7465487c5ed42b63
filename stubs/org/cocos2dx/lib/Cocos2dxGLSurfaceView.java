// Stand-in for the cocos2d-x engine's Cocos2dxGLSurfaceView, which no registry serves: not a renderer. It draws
// nothing; queueEvent runs each event later, in order, through a Handler, as the engine's GL thread would.
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {
	private static Cocos2dxGLSurfaceView instance;
	private final Handler glThread = new Handler(Looper.getMainLooper());

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		instance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return instance;
	}

	public void queueEvent(Runnable event) {
		glThread.post(event);
	}
}
