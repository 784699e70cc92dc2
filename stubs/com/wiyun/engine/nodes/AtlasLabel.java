/*
 * Stand-in for WiEngine's label drawn from a texture atlas: WiEngine is a native engine that no
 * registry serves. It is as wide as its characters' rects together and as tall as the tallest;
 * characters that the map lacks take no room.
 */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class AtlasLabel extends Node {
	private CharMap mCharMap;
	private String mText;

	public static AtlasLabel make(String text, Texture2D texture, CharMap map) {
		AtlasLabel label = new AtlasLabel();
		label.mCharMap = map;
		label.setText(text);
		return label;
	}

	public void setText(String text) {
		float width = 0;
		float height = 0;
		for (char c : text.toCharArray()) {
			WYRect rect = mCharMap.getRect(c);
			if (rect != null) {
				width += rect.width;
				height = Math.max(height, rect.height);
			}
		}
		mText = text;
		setContentSize(width, height);
	}

	public String getText() {
		return mText;
	}
}
