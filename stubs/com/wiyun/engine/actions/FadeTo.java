/* Stand-in for WiEngine's fade: WiEngine is a native engine that no registry serves. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class FadeTo extends IntervalAction {
	private int mFromAlpha;
	private int mToAlpha;

	public static FadeTo make(float duration, int fromAlpha, int toAlpha) {
		FadeTo fade = new FadeTo();
		fade.mFromAlpha = fromAlpha;
		fade.mToAlpha = toAlpha;
		return fade;
	}

	/** Opacity is the renderer's, which the stand-in has not. */
	@Override
	protected void finish(Node target) {
	}

	@Override
	public IntervalAction reverse() {
		return make(0, mToAlpha, mFromAlpha);
	}
}
