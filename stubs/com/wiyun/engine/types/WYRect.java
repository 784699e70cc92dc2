/* Stand-in for WiEngine's rectangle type: WiEngine is a native engine that no registry serves. */
package com.wiyun.engine.types;

public class WYRect {
	public float x;
	public float y;
	public float width;
	public float height;

	public static WYRect make(float x, float y, float width, float height) {
		WYRect r = new WYRect();
		r.x = x;
		r.y = y;
		r.width = width;
		r.height = height;
		return r;
	}

	public static WYRect makeZero() {
		return make(0, 0, 0, 0);
	}

	public boolean containsPoint(WYPoint p) {
		return p.x >= x && p.x <= x + width && p.y >= y && p.y <= y + height;
	}
}
