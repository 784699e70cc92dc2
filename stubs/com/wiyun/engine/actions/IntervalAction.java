/* Stand-in for WiEngine's timed action: WiEngine is a native engine that no registry serves. */
package com.wiyun.engine.actions;

public abstract class IntervalAction extends Action {
	/** The same action run backwards. */
	public abstract IntervalAction reverse();
}
