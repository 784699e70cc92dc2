/*
 * Stand-in for WiEngine's text box: WiEngine is a native engine that no registry serves. Without the
 * renderer no keyboard comes up on it, so its text stays as it starts, empty.
 */
package com.wiyun.engine.nodes;

public class TextBox extends Node {
	public interface ITextBoxCallback {
		void onBeginEditing(int dialogTag);

		void onEndEditing(int dialogTag);

		void onTextChanged(int dialogTag);
	}

	private String mText = "";

	public static TextBox make() {
		return new TextBox();
	}

	public String getText() {
		return mText;
	}
}
