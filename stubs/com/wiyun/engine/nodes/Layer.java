/*
 * Stand-in for WiEngine's layer: WiEngine is a native engine that no registry serves. WYGLSurfaceView
 * hands touches and keys to the layers that take them.
 */
package com.wiyun.engine.nodes;

import android.view.KeyEvent;
import android.view.MotionEvent;

public class Layer extends Node {
	private boolean mTouchEnabled;
	private boolean mKeyEnabled;
	/** Kept for the renderer, which the stand-in has not, so nothing calls them. */
	private INodeVirtualMethods mVirtualMethods;

	public void setTouchEnabled(boolean enabled) {
		mTouchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return mTouchEnabled;
	}

	public void setKeyEnabled(boolean enabled) {
		mKeyEnabled = enabled;
	}

	public boolean isKeyEnabled() {
		return mKeyEnabled;
	}

	public void setJavaVirtualMethods(INodeVirtualMethods methods) {
		mVirtualMethods = methods;
	}

	public void translate(float dx, float dy) {
		setPosition(getPositionX() + dx, getPositionY() + dy);
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}

	public boolean wyKeyDown(KeyEvent event) {
		return false;
	}
}
