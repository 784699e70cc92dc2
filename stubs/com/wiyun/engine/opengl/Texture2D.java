/*
 * Stand-in for WiEngine's texture: WiEngine is a native engine that no registry serves. It uploads
 * nothing and keeps only the image's size, read from the resource's bounds.
 */
package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

public class Texture2D {
	private final float mWidth;
	private final float mHeight;

	private Texture2D(float width, float height) {
		mWidth = width;
		mHeight = height;
	}

	public static Texture2D makePNG(int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(Director.getInstance().getContext().getResources(), resId, options);
		return new Texture2D(options.outWidth, options.outHeight);
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
}
