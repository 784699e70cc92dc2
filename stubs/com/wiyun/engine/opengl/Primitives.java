/* Stand-in for WiEngine's drawing primitives: WiEngine is a native engine that no registry serves. */
package com.wiyun.engine.opengl;

import com.wiyun.engine.types.WYPoint;

public class Primitives {
	/** Drawing belongs to the renderer, which the stand-in has not: this draws nothing. */
	public static void drawPoly(WYPoint[] points, boolean closed) {
	}
}
