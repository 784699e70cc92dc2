/* Stand-in for WiEngine's sprite: WiEngine is a native engine that no registry serves. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class Sprite extends Node {
	private WYRect mTextureRect;

	public static Sprite make(Texture2D texture) {
		Sprite sprite = new Sprite();
		sprite.setTextureRect(WYRect.make(0, 0, texture.getWidth(), texture.getHeight()));
		return sprite;
	}

	/** The part of the texture that shows, which gives the sprite its size. */
	public void setTextureRect(WYRect rect) {
		mTextureRect = rect;
		setContentSize(rect.width, rect.height);
	}

	public WYRect getTextureRect() {
		return mTextureRect;
	}
}
