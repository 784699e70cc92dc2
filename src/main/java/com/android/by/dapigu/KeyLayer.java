/*
 * Runs the touch game above the background layer. A touch that starts on the control sprite drags
 * the whole layer, and a move that lands on the body sprite's target area counts as a hit. When
 * the touch ends, the layer snaps back and the time from touch start to the last hit becomes
 * points added to the score. Once the score reaches BgLayer.Max_Count, a PassLayer pops up, and
 * its buttons call back into nextLevel or againLevel. The body, label, message and sound sprites
 * come from the background layer through the setters, which must all be called before the first
 * touch.
 */
package com.android.by.dapigu;

import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Primitives;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class KeyLayer extends Layer implements INodeVirtualMethods {
	private Sprite mSoundOn;
	private Sprite mSoundOff;
	private Sprite mBody;
	private AtlasLabel[] mLabel;
	private Sprite[] mMessage;
	private float mLastX;
	private float mLastY;
	private float mDragX;
	private float mDragY;
	private boolean mHasViewport;
	private boolean mIsHand;
	private boolean mIsPick;
	private long mCount 			= 0;
	private PassLayer 	mPass;
	/**
	 * The fixed seed makes the order of random messages the same on every launch.
	 */
	private Random 			random 		= new Random(70);  
	private int 				mPassCount= 0;
	/**
	 * Side in pixels of one square frame in the control sheet; it is raised to 124 on windows at
	 * least 800 wide.
	 */
	private int					pxWidth		= 80;
	Sprite mStatusBar;
	Sprite mCtrl;
	/**
	 * Touch start time and latest hit time in milliseconds; their difference drives the score in
	 * wyTouchesEnded.
	 */
	private long mTouchStartTime;
	private long mPickTime;
	
	public KeyLayer() {
		WYSize s = Director.getInstance().getWindowSize();
		if(s.width>=800){
			pxWidth = 124;
		}
		Texture2D tex = Texture2D.makePNG(R.drawable.f1);
		mCtrl = Sprite.make(tex);
		mCtrl.setTextureRect(makeCtrlRect(mPassCount));
		mCtrl.setAnchorPercent(0.0f, 0.0f);
		mCtrl.setPosition(s.width - 150, 50);
		addChild(mCtrl,10);
		
		AudioManager.preloadEffect(R.raw.pick);
		AudioManager.preloadEffect(R.raw.su);
		
		setTouchEnabled(true);
		setKeyEnabled(true);
		setJavaVirtualMethods(this);
	}
	/***
	 * 获取切图对象
	 */
	private WYRect makeCtrlRect(int index){
		// Frames repeat every eight levels: index 10 gives i = 2, so with pxWidth 80 the rect
		// starts at x 160 and is 80 by 80.
		int i = index % 8;
		return WYRect.make(i*pxWidth, 0, pxWidth, pxWidth);
	}
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		WYPoint p = Director.getInstance().convertToGL(event.getX(), event.getY());
		p = convertToNodeSpace(p.x, p.y);
		mIsHand = false;
		mIsPick = false;
		mTouchStartTime = System.currentTimeMillis();
		WYRect rect = mCtrl.getBoundingBoxRelativeToWorld();
		// Only a gesture that starts on the control sprite may drag the layer or score hits.
		if(rect.containsPoint(p)){
			Log.d("d","true");
			mIsHand = true;
		}
		mLastX = event.getX();
		mLastY = event.getY();
		// Drag totals restart for each gesture, so wyTouchesEnded undoes exactly this gesture's
		// movement.
		mDragX = 0;
		mDragY = 0;
		// The top-left 80 by 80 raw screen pixels flip both sound sprites together, and the music
		// is paused or resumed to match the one now shown.
		if(event.getX()<=80 && event.getY()<=80){
			mSoundOn.setVisible(!mSoundOn.isVisible());
			mSoundOff.setVisible(!mSoundOff.isVisible());
			if(mSoundOn.isVisible()){
				AudioManager.resumeBackgroundMusic();
			}else{
				AudioManager.pauseBackgroundMusic();
			}
		}
		// Always claims the touch so that move and end events follow.
		return true;
	}

	
	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		if (mIsHand) {
			
			float nowX = event.getX();
			float nowY = event.getY();
			WYPoint p = Director.getInstance().convertToGL(nowX, nowY);
			float deltaX = nowX - mLastX;
			float deltaY = nowY - mLastY;
			mLastX = nowX;
			mLastY = nowY;
			// A sound and message play only on the first hit of a gesture. Later moves only update
			// mPickTime, so the score uses the last time the body was touched.
			if (isPick(p.x, p.y)) {
				if (!mIsPick) {
					if (mSoundOn.isVisible())
						AudioManager.playEffect(R.raw.pick);
					int index = getRandomMessage();
					mMessage[index].setVisible(true);
					IntervalAction fadeTo = (IntervalAction)FadeTo.make(2, 255, 0).autoRelease();
					mMessage[index].runAction(fadeTo);
				}
				mIsPick = true;
				mPickTime = System.currentTimeMillis();
			}
			mDragX += deltaX;
			mDragY += deltaY;
			// Screen y grows downward while the layer's y grows upward, so the vertical delta is
			// negated.
			translate(deltaX, -deltaY);
		}
		return true;
	}

	public void nextLevel(){
		// Each new level raises the shared target by 200 and restarts the score at zero.
		BgLayer.Max_Count +=200;
		mCount 	= 0;									//恢复默认值
		mLabel[0].setText("0");
		mLabel[1].setText(""+BgLayer.Max_Count);
		// The control frame moves to the next cell of the sheet for the new level.
		mPassCount++;
		mCtrl.setTextureRect(makeCtrlRect(mPassCount));
	}
	public void againLevel(){
		mCount 	= 0;									//恢复默认值
		mLabel[0].setText("0");
	}
	private int getRandomMessage() {
		return random.nextInt(4);
	}

	private void displayPass() {
		mPass = new PassLayer(this);
		mPass.setScale(0f);
		addChild(mPass);
		// The popup grows from scale 0 to 1 over 0.2 s. The callback then sets actionFlag, so the
		// pass buttons react only once the popup is full size.
		IntervalAction scaleTo = (IntervalAction)ScaleTo.make(0.2f, 0, 1).autoRelease();
		scaleTo.setCallback(new Action.Callback(){

			public void onStart(int arg0) {
				
			}

			public void onStop(int arg0) {
				mPass.actionFlag = true;
			}

			public void onUpdate(int arg0, float arg1) {
				
			}
		});
		mPass.runAction(scaleTo);
		
		if (mSoundOn.isVisible())
			AudioManager.playEffect(R.raw.su);
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		Log.d("d", "wyTouchesEnded");
		if (mIsHand) {
			// Moves the layer back by the summed drag, undoing every translate of this gesture.
			translate(-mDragX, mDragY);
		}
		if (mIsPick) {
			long delay = mPickTime - mTouchStartTime;
			// Worked scores: a delay of 1500 gives 5, 600 gives (1000 - 600) / 10 = 40, and 200
			// gives 10 + 80 = 90. A delay of zero adds nothing and leaves the shown gain text
			// unchanged.
			if(delay>0){
				if(delay > 1000){
					mCount += 5;
					mLabel[2].setText("5");
				}else if(delay<=1000 && delay > 300){
					mCount += (1000 - delay)/10;
					mLabel[2].setText((1000-delay)/10+"");
				}else{
					mCount += 10+(1000-delay)/10;
					mLabel[2].setText(""+(10+(1000-delay)/10));
				}
			}
			mLabel[2].setVisible(true);
			IntervalAction fadeTo = (IntervalAction) FadeTo.make(2, 255, 0).autoRelease();
			IntervalAction moveto = (IntervalAction) MoveTo.make(2, ResolutionIndependent.resolveDp(200), ResolutionIndependent
					.resolveDp(50), ResolutionIndependent.resolveDp(200), ResolutionIndependent.resolveDp(70)).autoRelease();
			IntervalAction moveback = (IntervalAction) moveto.reverse().autoRelease();
			// The gain label fades over 2 s, then moves from (200, 50) to (200, 70) dp and back,
			// one step after another.
			IntervalAction sequence = (IntervalAction)Sequence.make(fadeTo, moveto, moveback).autoRelease();
			mLabel[2].runAction(sequence);
			mLabel[0].setText(""+mCount);
			// Reaching or passing the target opens the pass popup.
			if(mCount>=BgLayer.Max_Count){
				displayPass();
			}
		}
		return super.wyTouchesEnded(event);
	}

	@Override
	public boolean wyKeyDown(KeyEvent event) {
		return false;
	}

	@Override
	public void jDraw() {
		if (mHasViewport) {
			WYSize size = Director.getInstance().getWindowSize();
			GL10 gl = Director.getInstance().gl;
			gl.glColor4f(0, 1, 0, 1);
			gl.glLineWidth(1.0f);
			WYPoint[] linePoints = new WYPoint[4];
			linePoints[0] = WYPoint.make(50, 50);
			linePoints[1] = WYPoint.make(size.width - 50, 50);
			linePoints[2] = WYPoint.make(size.width - 50, size.width - 50);
			linePoints[3] = WYPoint.make(50, size.width - 50);
			Primitives.drawPoly(linePoints, true);
		}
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

	public void setSoundOn(Sprite sprite) {
		mSoundOn = sprite;
	}

	public void setSoundOff(Sprite sprite) {
		mSoundOff = sprite;
	}

	public void setBody(Sprite sprite) {
		mBody = sprite;
	}

	public void setMessage(Sprite[] message) {
		mMessage = message;
	}

	public void setLabel(AtlasLabel[] label) {
		mLabel = label;
	}

	private boolean isPick(float x, float y) {
		// The hit box is in GL coordinates. In x it runs from two thirds of the body's width past
		// its position up to its width scaled by BgLayer.mScale. In y it runs from half its height
		// scaled by mScale up to half its height plus 30.
		if (x >= mBody.getPositionX() + mBody.getWidth() / 3 * 2
				&& x <= mBody.getPositionX() + mBody.getWidth()*BgLayer.mScale
				&& y >= mBody.getPositionY() + mBody.getHeight()/2*BgLayer.mScale
				&& y <= mBody.getPositionY() + mBody.getHeight() / 2 + 30)
			return true;
		return false;
	}
	
	
	
}
