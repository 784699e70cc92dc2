/*
 * Shows a name-entry screen and, on request, moves to the play scene. The constructor lays out a
 * scaled background, a prompt label and a TextBox placed below it. onButtonClicked copies the box
 * text into the static PICK_NAME, builds a new scene holding a BgLayer and a KeyLayer that shares
 * the BgLayer's nodes, and switches to it with a 2-second jump-zoom transition.
 */
package com.android.by.dapigu;

import android.graphics.Paint;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.TextBox;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.transitions.JumpZoomTransition;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;

public class IntoScene extends Scene implements TextBox.ITextBoxCallback {
	private KeyLayer mKeyLayer;

	private Scene mScene;

	private TextBox mBox;
	private Sprite mSprite;
	private Label mLabel;
	/**
	 * Static and shared process-wide; it holds the last text taken from the box.
	 */
	public static String PICK_NAME = "";

	public void onButtonClicked() {

		PICK_NAME  = mBox.getText();
		
		createScene();
		mBox.setClipRect(WYRect.makeZero());
		Director.getInstance().replaceScene(JumpZoomTransition.make(2.0f,mScene));
	}

	private void createScene() {
		mScene = Scene.make();
		this.addLayers();

		mScene.autoRelease(true);
	}

	protected void addLayers() {
		// Built with an empty name, so the title does not include PICK_NAME.
		BgLayer bg = new BgLayer("");
		mScene.addChild(bg);

		mKeyLayer = new KeyLayer();
		// KeyLayer shares bg's body, labels, sound icons and messages, so its changes appear on bg.
		mKeyLayer.setBody(bg.getBody());
		mKeyLayer.setLabel(bg.getLabel());
		mKeyLayer.setSoundOff(bg.getSoundOff());
		mKeyLayer.setSoundOn(bg.getSoundOn());
		mKeyLayer.setMessage(bg.getMessage());
		mScene.addChild(mKeyLayer);
	}

	/**
	 * Callbacks required by TextBox.ITextBoxCallback; they do nothing.
	 */
	public void onBeginEditing(int dialogTag) {

	}

	public void onEndEditing(int dialogTag) {

	}

	public void onTextChanged(int dialogTag) {

	}

	public IntoScene() {


		Texture2D tex = Texture2D.makePNG(R.drawable.m1);
		mSprite = Sprite.make(tex);
		mSprite.setAnchorPercent(0, 0);
		mSprite.setPosition(0, 0);
		mSprite.setScale(0.6f);
		this.addChild(mSprite);



		
        WYSize s = Director.getInstance().getWindowSize();
        mLabel = Label.make("想揍人姓名",
                18.0f,
                "DroidSans",
                Paint.Align.CENTER.ordinal(),
                0);
        // The label's x sits its own width plus 4 pixels in from the right edge; y is 100 dp above
        // the window's middle.
        mLabel.setPosition(s.width - mLabel.getWidth() - 4, s.height / 2 + ResolutionIndependent.resolveDp(100));
        this.addChild(mLabel);
		
		mBox = TextBox.make();
		mBox.setContentSize(ResolutionIndependent.resolveDp(140), ResolutionIndependent.resolveDp(40));
		// The box is right-aligned the same way and placed under the label: with a 480-high
		// window, 1 dp equal to 1 pixel and a 24-high label, the label is at y 340 and the box at
		// 340 - 12 - 20 - 7 = 301.
		mBox.setPosition(s.width - mBox.getWidth() - 4, mLabel.getPositionY() - (mLabel.getHeight()/2) - ResolutionIndependent.resolveDp(20) - 7);
		this.addChild(mBox);

		this.autoRelease(true);

	}
	
}
