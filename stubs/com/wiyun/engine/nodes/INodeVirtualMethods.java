/* Stand-in for WiEngine's hooks that its renderer calls: WiEngine is a native engine that no registry serves. */
package com.wiyun.engine.nodes;

public interface INodeVirtualMethods {
	void jDraw();

	void jOnEnter();

	void jOnEnterTransitionDidFinish();

	void jOnExit();
}
