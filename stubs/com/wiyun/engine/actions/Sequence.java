/* Stand-in for WiEngine's sequence of actions: WiEngine is a native engine that no registry serves. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Sequence extends IntervalAction {
	private IntervalAction[] mActions;

	public static Sequence make(IntervalAction... actions) {
		Sequence sequence = new Sequence();
		sequence.mActions = actions;
		return sequence;
	}

	@Override
	protected void finish(Node target) {
		for (IntervalAction action : mActions)
			action.start(target);
	}

	@Override
	public IntervalAction reverse() {
		IntervalAction[] reversed = new IntervalAction[mActions.length];
		for (int i = 0; i < mActions.length; i++)
			reversed[i] = mActions[mActions.length - 1 - i].reverse();
		return make(reversed);
	}
}
