/* Stand-in for WiEngine's scale: WiEngine is a native engine that no registry serves. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class ScaleTo extends IntervalAction {
	private float mStartScale;
	private float mEndScale;

	public static ScaleTo make(float duration, float startScale, float endScale) {
		ScaleTo scale = new ScaleTo();
		scale.mStartScale = startScale;
		scale.mEndScale = endScale;
		return scale;
	}

	@Override
	protected void finish(Node target) {
		target.setScale(mEndScale);
	}

	@Override
	public IntervalAction reverse() {
		return make(0, mEndScale, mStartScale);
	}
}
