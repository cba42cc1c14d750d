// Stand-in for the cocos2d-x engine's activity, which is not rebuilt here: it keeps the main-thread
// handler and the GL view field that the game activity uses, and runs no engine.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

public class Cocos2dxActivity extends Activity
{
	private static Handler handler = null;
	protected Cocos2dxGLSurfaceView mGLView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		handler = new Handler();
		Log.v("Cocos2dxActivity", "onCreate");
	}

	public static Handler getHandler()
	{
		return handler;
	}
}
