/*
 * Stand-in for WiEngine's director: WiEngine is a native engine that no registry serves. It keeps the
 * running scene and the engine's state, and renders nothing, so gl stays null.
 */
package com.wiyun.engine.nodes;

import android.content.Context;
import android.util.DisplayMetrics;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

import javax.microedition.khronos.opengles.GL10;

public class Director {
	private static final Director sInstance = new Director();
	public GL10 gl;
	private Context mContext;
	private Scene mRunningScene;
	private boolean mPaused;

	public static Director getInstance() {
		return sInstance;
	}

	/** WYGLSurfaceView hands the engine its Context. */
	public void setContext(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	/** The frame rate is the renderer's to show. */
	public void setDisplayFPS(boolean display) {
	}

	public void runWithScene(Scene scene) {
		mRunningScene = scene;
	}

	public void replaceScene(Scene scene) {
		mRunningScene = scene;
	}

	public Scene getRunningScene() {
		return mRunningScene;
	}

	public void pause() {
		mPaused = true;
	}

	public void resume() {
		mPaused = false;
	}

	public boolean isPaused() {
		return mPaused;
	}

	public void end() {
		mRunningScene = null;
	}

	public WYSize getWindowSize() {
		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		return new WYSize(metrics.widthPixels, metrics.heightPixels);
	}

	/** Screen y grows downward and GL y upward. */
	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x, getWindowSize().height - y);
	}
}
