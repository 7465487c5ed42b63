// Stand-in for the cocos2d-x engine's Cocos2dxActivity, which no registry serves: not the engine. It loads the
// game's native library (the stand-in built from stubs/game.c) and shows a Cocos2dxGLSurfaceView as its content.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	static {
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new Cocos2dxGLSurfaceView(this));
	}
}
