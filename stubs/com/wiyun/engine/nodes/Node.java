/*
 * Stand-in for WiEngine's node, the base of scenes, layers, sprites and labels: WiEngine is a native
 * engine that no registry serves. It keeps the node tree and its geometry and renders nothing.
 */
package com.wiyun.engine.nodes;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

import java.util.ArrayList;
import java.util.List;

public class Node {
	/** Children in z order, the topmost last. */
	private final List<Node> mChildren = new ArrayList<Node>();
	private Node mParent;
	private int mZOrder;
	private float mX;
	private float mY;
	private float mAnchorX = 0.5f;
	private float mAnchorY = 0.5f;
	private float mScale = 1;
	private float mWidth;
	private float mHeight;
	private boolean mVisible = true;
	private WYColor3B mColor;
	private WYRect mClipRect;

	/** Puts the child on top of the others. */
	public void addChild(Node child) {
		addChild(child, mChildren.isEmpty() ? 0 : mChildren.get(mChildren.size() - 1).mZOrder);
	}

	public void addChild(Node child, int z) {
		int i = mChildren.size();
		while (i > 0 && mChildren.get(i - 1).mZOrder > z)
			i--;
		child.mZOrder = z;
		child.mParent = this;
		mChildren.add(i, child);
	}

	public void removeChild(Node child, boolean cleanup) {
		if (mChildren.remove(child))
			child.mParent = null;
	}

	public List<Node> getChildren() {
		return mChildren;
	}

	/** Memory is the JVM's here, so there is nothing to release. */
	public void autoRelease(boolean autoRelease) {
	}

	public void setAnchorPercent(float x, float y) {
		mAnchorX = x;
		mAnchorY = y;
	}

	public void setPosition(float x, float y) {
		mX = x;
		mY = y;
	}

	public float getPositionX() {
		return mX;
	}

	public float getPositionY() {
		return mY;
	}

	public void setScale(float scale) {
		mScale = scale;
	}

	public void setVisible(boolean visible) {
		mVisible = visible;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setContentSize(float width, float height) {
		mWidth = width;
		mHeight = height;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setColor(WYColor3B color) {
		mColor = color;
	}

	public void setClipRect(WYRect rect) {
		mClipRect = rect;
	}

	/** The action runs to its end at once: there are no frames to spread it over. */
	public void runAction(Action action) {
		action.start(this);
	}

	/** Lower-left corner of the node's box in world space. */
	private float originX() {
		return (mParent == null ? 0 : mParent.originX()) + mX - mAnchorX * mWidth * mScale;
	}

	private float originY() {
		return (mParent == null ? 0 : mParent.originY()) + mY - mAnchorY * mHeight * mScale;
	}

	public WYRect getBoundingBoxRelativeToWorld() {
		return WYRect.make(originX(), originY(), mWidth * mScale, mHeight * mScale);
	}

	public WYPoint convertToNodeSpace(float x, float y) {
		return WYPoint.make(x - originX(), y - originY());
	}
}
