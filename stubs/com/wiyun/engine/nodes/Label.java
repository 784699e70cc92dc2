/*
 * Stand-in for WiEngine's text label: WiEngine is a native engine that no registry serves. The text
 * is measured with Paint at its size; the font and alignment are the renderer's.
 */
package com.wiyun.engine.nodes;

import android.graphics.Paint;

public class Label extends Node {
	private String mText;

	public static Label make(String text, float fontSize, String fontPath, int alignment, int lineWidth) {
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		Label label = new Label();
		label.mText = text;
		label.setContentSize(paint.measureText(text), metrics.descent - metrics.ascent);
		return label;
	}

	public String getText() {
		return mText;
	}
}
