/*
 * Hosts the game: loads the native engine libraries, shows a fullscreen GL view, and builds one
 * scene with a background layer and the touch layer above it. The touch layer gets the
 * background's sprites and labels before it is added. The engine director is paused, resumed and
 * ended along with the activity's lifecycle.
 */
package com.android.by.dapigu;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.WYGLSurfaceView;

public class MainActivity extends Activity {
	protected WYGLSurfaceView mGLView;
	private Scene mScene;
	private KeyLayer mKeyLayer;
	static {
		System.loadLibrary("xml2");
		System.loadLibrary("wiengine");
		System.loadLibrary("wisound");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		mGLView = new WYGLSurfaceView(this);
		setContentView(mGLView);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		Director.getInstance().setDisplayFPS(true);
		createScene();
		Director.getInstance().runWithScene(mScene);
	}

	private void createScene() {
		mScene = Scene.make();
		addLayers();
		mScene.autoRelease(true);
	}

	protected void addLayers() {
		// The background layer is built from the "sname" extra, which is null when the starting
		// intent lacks it.
		String sname = getIntent().getStringExtra("sname");
		BgLayer layer = new BgLayer(sname);
		mScene.addChild(layer);
		// The touch layer is wired to the background's sprites before it joins the scene, because
		// its touch handlers use them at once.
		mKeyLayer = new KeyLayer();
		mKeyLayer.setBody(layer.getBody());
		mKeyLayer.setLabel(layer.getLabel());
		mKeyLayer.setSoundOff(layer.getSoundOff());
		mKeyLayer.setSoundOn(layer.getSoundOn());
		mKeyLayer.setMessage(layer.getMessage());
		mScene.addChild(mKeyLayer);
	}

	@Override
	public void onPause() {
		super.onPause();

		Director.getInstance().pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		Director.getInstance().resume();
	}

	@Override
	public void onDestroy() {
		Director.getInstance().end();

		android.os.Process.killProcess(android.os.Process.myPid());
		super.onDestroy();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		switch (event.getKeyCode()) {
		// Back presses go to the GL view so that the engine's key handling sees them.
		case KeyEvent.KEYCODE_BACK:
			return mGLView.dispatchKeyEvent(event);
		default:
			return super.dispatchKeyEvent(event);
		}
	}
}
