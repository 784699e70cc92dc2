/*
 * Stand-in for WiEngine's action: WiEngine is a native engine that no registry serves. With no
 * frames to spread it over, an action runs to its end as soon as a node runs it.
 */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public abstract class Action {
	public interface Callback {
		void onStart(int actionPointer);

		void onStop(int actionPointer);

		void onUpdate(int actionPointer, float t);
	}

	private Callback mCallback;

	public void setCallback(Callback callback) {
		mCallback = callback;
	}

	/** Memory is the JVM's here: the action itself is handed back. */
	public Action autoRelease() {
		return this;
	}

	/** Leaves the target as the action's end leaves it. */
	protected abstract void finish(Node target);

	public void start(Node target) {
		if (mCallback != null)
			mCallback.onStart(hashCode());
		finish(target);
		if (mCallback != null) {
			mCallback.onUpdate(hashCode(), 1);
			mCallback.onStop(hashCode());
		}
	}
}
