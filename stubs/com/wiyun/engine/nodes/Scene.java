/* Stand-in for WiEngine's scene: WiEngine is a native engine that no registry serves. */
package com.wiyun.engine.nodes;

public class Scene extends Node {
	public static Scene make() {
		return new Scene();
	}
}
