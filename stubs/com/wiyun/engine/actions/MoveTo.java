/* Stand-in for WiEngine's move: WiEngine is a native engine that no registry serves. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class MoveTo extends IntervalAction {
	private float mStartX;
	private float mStartY;
	private float mEndX;
	private float mEndY;

	/**
	 * The duration is ignored here, whereas WiEngine's MoveTo spreads the move over it.
	 */
	public static MoveTo make(float duration, float startX, float startY, float endX, float endY) {
		MoveTo move = new MoveTo();
		move.mStartX = startX;
		move.mStartY = startY;
		move.mEndX = endX;
		move.mEndY = endY;
		return move;
	}

	@Override
	protected void finish(Node target) {
		target.setPosition(mEndX, mEndY);
	}

	@Override
	public IntervalAction reverse() {
		return make(0, mEndX, mEndY, mStartX, mStartY);
	}
}
