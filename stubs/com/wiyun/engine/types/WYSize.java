/* Stand-in for WiEngine's size type: WiEngine is a native engine that no registry serves. */
package com.wiyun.engine.types;

public class WYSize {
	public float width;
	public float height;

	public WYSize(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
