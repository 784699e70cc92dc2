/*
 * Stand-in for WiEngine's jump-zoom transition: WiEngine is a native engine that no registry
 * serves. With no renderer there is nothing to animate, so the transition is over at once and
 * hands back the scene that it leads to.
 */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class JumpZoomTransition {
	public static Scene make(float duration, Scene scene) {
		return scene;
	}
}
