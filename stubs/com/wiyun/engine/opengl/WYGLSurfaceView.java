/*
 * Stand-in for WiEngine's GL view: WiEngine is a native engine that no registry serves. It draws
 * nothing; it hands the engine its Context and gives touches and key downs to the running scene's
 * layers, topmost first.
 */
package com.wiyun.engine.opengl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;

import java.util.ArrayList;
import java.util.List;

public class WYGLSurfaceView extends View {
	/** The layer that took the gesture's first touch gets the rest of it. */
	private Layer mTouchedLayer;

	public WYGLSurfaceView(Context context) {
		super(context);
		Director.getInstance().setContext(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mTouchedLayer = null;
			for (Layer layer : layers(true)) {
				if (layer.wyTouchesBegan(event)) {
					mTouchedLayer = layer;
					return true;
				}
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			return mTouchedLayer != null && mTouchedLayer.wyTouchesMoved(event);
		case MotionEvent.ACTION_UP:
			Layer layer = mTouchedLayer;
			mTouchedLayer = null;
			return layer != null && layer.wyTouchesEnded(event);
		default:
			return false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		for (Layer layer : layers(false)) {
			if (layer.wyKeyDown(event))
				return true;
		}
		return false;
	}

	/** The running scene's layers that take touches, or keys, topmost first. */
	private static List<Layer> layers(boolean touch) {
		List<Layer> layers = new ArrayList<Layer>();
		Scene scene = Director.getInstance().getRunningScene();
		if (scene != null)
			collect(scene, layers, touch);
		return layers;
	}

	private static void collect(Node node, List<Layer> layers, boolean touch) {
		if (node instanceof Layer) {
			Layer layer = (Layer) node;
			if (touch ? layer.isTouchEnabled() : layer.isKeyEnabled())
				layers.add(0, layer);
		}
		for (Node child : node.getChildren())
			collect(child, layers, touch);
	}
}
