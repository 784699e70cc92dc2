/*
 * Shows the level-passed popup in the centre of the screen and turns taps on it into a choice. A
 * tap left of centre, in the band below the middle, replays the level through againLevel. A tap
 * right of centre moves on through nextLevel. Both remove the popup from the KeyLayer, and taps
 * count only after actionFlag is set when the pop-in animation ends.
 */
package com.android.by.dapigu;

import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYSize;

public class PassLayer extends Layer implements INodeVirtualMethods{
	private Sprite 		mSprite;
	private KeyLayer 	mKeyLayer;
	/**
	 * Set by KeyLayer when the scale-in action stops and cleared after a choice.
	 */
	public boolean		actionFlag;
	
	public PassLayer(KeyLayer klayer) {
		WYSize s = Director.getInstance().getWindowSize();
		Texture2D tex = Texture2D.makePNG(R.drawable.pass);
		mSprite = Sprite.make(tex);
		mSprite.setAnchorPercent(0.5f, 0.5f);
		mSprite.setPosition(s.width/2, s.height/2);
		addChild(mSprite);
		mKeyLayer = klayer;
		
		setTouchEnabled(true);
		setKeyEnabled(false);
		setJavaVirtualMethods(this);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		if(actionFlag){
			WYSize s = Director.getInstance().getWindowSize();
			Log.d("d", event.getX()+":"+event.getY());
			Log.d("d", mSprite.getPositionX()+":"+mSprite.getPositionY());
			// Uses raw screen coordinates, with y growing downward. Both buttons sit between a
			// quarter and a half of the sprite height below the centre, each 100 px wide on its
			// side. An x exactly at the centre hits neither.
			if(event.getX() >= s.width/2-100 && event.getX() < s.width/2 
					&& event.getY() > s.height/2 +mSprite.getHeight()/4
					&& event.getY() < s.height/2 +mSprite.getHeight()/2){
				mKeyLayer.removeChild(this, true);
				mKeyLayer.againLevel();
				actionFlag = false;
			}else if(event.getX() > s.width/2 && event.getX() <= s.width/2+100
					&& event.getY() > s.height/2 +mSprite.getHeight()/4
					&& event.getY() < s.height/2 +mSprite.getHeight()/2){
				mKeyLayer.removeChild(this, true);
				mKeyLayer.nextLevel();
				actionFlag = false;
			}
			
		}
		// Always consumes the touch, so nothing beneath reacts while the popup is shown.
		return true;
	}

	@Override
	public boolean wyKeyDown(KeyEvent event) {
		return false;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		return true;
	}

	@Override
	public void jDraw() {
		
	}

	@Override
	public void jOnEnter() {
		
	}

	@Override
	public void jOnEnterTransitionDidFinish() {
		
	}

	@Override
	public void jOnExit() {
		
	}

	
}
