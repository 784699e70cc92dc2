/* Stand-in for WiEngine's character map of an atlas: WiEngine is a native engine that no registry serves. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYRect;

import java.util.HashMap;
import java.util.Map;

public class CharMap {
	private final Map<Character, WYRect> mRects = new HashMap<Character, WYRect>();

	public static CharMap make() {
		return new CharMap();
	}

	public void mapChar(WYRect rect, char c) {
		mRects.put(c, rect);
	}

	/** Memory is the JVM's here, so there is nothing to release. */
	public void autoRelease() {
	}

	WYRect getRect(char c) {
		return mRects.get(c);
	}
}
