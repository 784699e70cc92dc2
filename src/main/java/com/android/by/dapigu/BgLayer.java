/*
 * Builds the play screen's background layer and hands its changeable nodes to other code. The
 * constructor stacks a full-screen background, a scaled body sprite, two sound icons at one
 * top-left spot with only the sound-on icon visible, a centred title, three digit labels and four
 * hidden message sprites placed beside the body, and it starts background music. The getters
 * return the live sprites and arrays, so whatever holds them (IntoScene passes them to a KeyLayer)
 * changes what this layer draws. makeMessage depends on mBody already being placed and scaled.
 */
package com.android.by.dapigu;

import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Primitives;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;

import javax.microedition.khronos.opengles.GL10;

public class BgLayer extends Layer implements INodeVirtualMethods {
	Sprite mSprite;
	/**
	 * Read only once, when the body sprite is built; changing it later does not rescale a body
	 * that already exists.
	 */
	public static float mScale = 0.8f;
	Sprite mBody;
	private Sprite[] mMessage = new Sprite[4]; // 1-4 骂人
	private Sprite mSoundOn; // 声音
	private Sprite mSoundOff; // 静音
	/**
	 * Its decimal text becomes label[1] at construction, and the label atlas maps only the digits
	 * 0 to 9.
	 */
	public static int Max_Count = 500;
	// 数字标签：1 显示 Max_Count，2 默认隐藏
	AtlasLabel[] label = new AtlasLabel[3];
	
	/**
	 * Only gates the outline drawn in jDraw; it starts false.
	 */
	private boolean mHasViewport;

	@SuppressWarnings("unused")
	public BgLayer(String sname){

		// Anchored at its bottom-left corner and placed at the origin, so the image starts at the
		// window's lower-left corner.
		Texture2D tex = Texture2D.makePNG(R.drawable.s2);
		mSprite = Sprite.make(tex);
		mSprite.setAnchorPercent(0, 0);
		mSprite.setPosition(0, 0);
		this.addChild(mSprite);
		
		WYSize s = Director.getInstance().getWindowSize();
		
		mBody = Sprite.make(Texture2D.makePNG(R.drawable.body));
		mBody.setAnchorPercent(0, 0);
		// Windows at least 800 pixels wide get a larger offset: an 800x480 window puts the body at
		// (150,40), a 480x320 window at (60,24).
		if(s.width>=800){
			mBody.setPosition(150,40);
		}else{
			mBody.setPosition(60, 24);
		}
		mBody.setScale(mScale);
		this.addChild(mBody);
		
		
		mSoundOn = Sprite.make(Texture2D.makePNG(R.drawable.pause_btn_sound_open));
		mSoundOn.setAnchorPercent(0, 0);
		// With a bottom-left anchor, y = height - iconHeight - 5 leaves a 5-pixel margin above the
		// icon, e.g. a 480-high window and a 48-high icon give y = 427.
		mSoundOn.setPosition(5, s.height-mSoundOn.getHeight()-5);
		this.addChild(mSoundOn);
		mSoundOff = Sprite.make(Texture2D.makePNG(R.drawable.pause_btn_sound_close));
		mSoundOff.setAnchorPercent(0, 0);
		// Placed using mSoundOn's height so it takes the same spot; it starts hidden, so only the
		// sound-on icon shows at first.
		mSoundOff.setPosition(5, s.height-mSoundOn.getHeight()-5);
		mSoundOff.setVisible(false);
		this.addChild(mSoundOff);
		
		// The title is not part of the array returned by getLabel.
		Label title = Label.make(sname +" 你屁股又痒了吧，调过来让我抽几下！" , 16.0f,"宋体",
				Paint.Align.CENTER.ordinal(), 0);
		title.setPosition(s.width / 2, s.height-20);
		title.setColor(WYColor3B.make(0, 0, 0));
		this.addChild(title);
		
		makeLabel();
		// makeMessage reads mBody's position and height, so mBody must be placed and scaled before
		// this call.
		makeMessage();
		
		// Music starts when the layer is constructed, not when it enters a scene.
		AudioManager.playBackgroundMusic(R.raw.bs, 1, 0, true);
		this.setTouchEnabled(false);
		this.setKeyEnabled(false);
		// Registers this object so the engine calls its jDraw, jOnEnter,
		// jOnEnterTransitionDidFinish and jOnExit methods.
		this.setJavaVirtualMethods(this);
	}
	
	/**
	 * Builds a digit atlas and three labels sharing one number texture. Glyph rectangles are given
	 * in dp and converted to pixels: '0' is 20 wide at x 0, '1' is 10 wide at x 20, and '2' to '9'
	 * are 21 wide from x 30, each starting 21 past the previous (30, 51, ..., 177); all are 25
	 * high at y 0.
	 */
	private void makeLabel() {
		CharMap charMap = CharMap.make();
		charMap.autoRelease();
		charMap.mapChar(WYRect.make(0, 0, ResolutionIndependent.resolveDp(20), // w
				ResolutionIndependent.resolveDp(25) /* h */),
				'0');
		charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(20), // x
				0, // y
				ResolutionIndependent.resolveDp(10), // w
				ResolutionIndependent.resolveDp(25)), '1');
		charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(30), // x
				0, // y
				ResolutionIndependent.resolveDp(21), // w
				ResolutionIndependent.resolveDp(25)), '2');
		charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(51), // x
				0, // y
				ResolutionIndependent.resolveDp(21), // w
				ResolutionIndependent.resolveDp(25)), '3');
		charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(72), // x
				0, // y
				ResolutionIndependent.resolveDp(21), // w
				ResolutionIndependent.resolveDp(25)), '4');
		charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(93), // x
				0, // y
				ResolutionIndependent.resolveDp(21), // w
				ResolutionIndependent.resolveDp(25)), '5');
		charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(114), // x
				0, // y
				ResolutionIndependent.resolveDp(21), // w
				ResolutionIndependent.resolveDp(25)), '6');
		charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(135), // x
				0, // y
				ResolutionIndependent.resolveDp(21), // w
				ResolutionIndependent.resolveDp(25)), '7');
		charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(156), // x
				0, // y
				ResolutionIndependent.resolveDp(21), // w
				ResolutionIndependent.resolveDp(25)), '8');
		charMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(177), // x
				0, // y
				ResolutionIndependent.resolveDp(21), // w
				ResolutionIndependent.resolveDp(25)), '9');

		final Texture2D texture = Texture2D.makePNG(R.drawable.number);
		
		label[0] = AtlasLabel.make("0", texture, charMap);
		label[0].setAnchorPercent(0, 0);
		label[0].setPosition(ResolutionIndependent.resolveDp(10), ResolutionIndependent.resolveDp(40));
		addChild(label[0]);
		
		// label[1] sits 30 dp below label[0] and is tinted red.
		label[1] = AtlasLabel.make(Max_Count+"", texture, charMap);
		label[1].setAnchorPercent(0, 0);
		label[1].setColor(new WYColor3B(255, 0, 0));
		label[1].setPosition(ResolutionIndependent.resolveDp(10), ResolutionIndependent.resolveDp(10));
		addChild(label[1]);
		
		// label[2] is green and starts hidden, to the right of the other two.
		label[2] = AtlasLabel.make("0", texture, charMap);
		label[2].setAnchorPercent(0, 0);
		label[2].setColor(new WYColor3B(0, 255, 0));
		label[2].setPosition(ResolutionIndependent.resolveDp(200), ResolutionIndependent.resolveDp(50));
		label[2].setVisible(false);
		addChild(label[2]);
	}
	
	/**
	 * Creates the four message sprites, each hidden and placed at x 5 with y at the body's
	 * position plus half its height; with the body at y 40 and getHeight() 200, every message sits
	 * at y 140. All four share that spot, so they overlap if more than one is made visible.
	 */
	private void makeMessage(){
		Texture2D texture = Texture2D.makePNG(R.drawable.message1);
		mMessage[0] = Sprite.make(texture);
		mMessage[0].setAnchorPercent(0, 0);
		mMessage[0].setPosition(5, mBody.getPositionY()+(mBody.getHeight()/2));
		mMessage[0].setVisible(false);
		addChild(mMessage[0]);
		
		texture = Texture2D.makePNG(R.drawable.message2);
		mMessage[1] = Sprite.make(texture);
		mMessage[1].setAnchorPercent(0, 0);
		mMessage[1].setPosition(5, mBody.getPositionY()+(mBody.getHeight()/2));
		mMessage[1].setVisible(false);
		addChild(mMessage[1]);
		
		texture = Texture2D.makePNG(R.drawable.message3);
		mMessage[2] = Sprite.make(texture);
		mMessage[2].setAnchorPercent(0, 0);
		mMessage[2].setPosition(5, mBody.getPositionY()+(mBody.getHeight()/2));
		mMessage[2].setVisible(false);
		addChild(mMessage[2]);
		
		texture = Texture2D.makePNG(R.drawable.message4);
		mMessage[3] = Sprite.make(texture);
		mMessage[3].setAnchorPercent(0, 0);
		mMessage[3].setPosition(5, mBody.getPositionY()+(mBody.getHeight()/2));
		mMessage[3].setVisible(false);
		addChild(mMessage[3]);
	}

	/**
	 * Returns true without acting; touch input is disabled in the constructor.
	 */
	public boolean wyTouchesBegan(MotionEvent event) {
		return true;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		
		return true;
	}
	
	/**
	 * Returns false, leaving every key event unhandled by this layer.
	 */
	@Override
	public boolean wyKeyDown(KeyEvent event) {

		return false;
	}

	/**
	 * Draws a green closed outline only while mHasViewport is true. The upper corners use the
	 * window width for y as well as x, so an 800-wide window gives the square (50,50), (750,50),
	 * (750,750), (50,750).
	 */
	public void jDraw() {
		if (mHasViewport) {

			WYSize s = Director.getInstance().getWindowSize();
			GL10 gl = Director.getInstance().gl;
			gl.glColor4f(0.0f, 1.0f, 0.0f, 1.0f);
			gl.glLineWidth(1);

			WYPoint vec[] = new WYPoint[] {
					WYPoint.make(50 , 50 ),
					WYPoint.make(s.width - 50 , 50),
					WYPoint.make(s.width - 50 , s.width - 50) ,
					WYPoint.make(50, s.width - 50) };

			Primitives.drawPoly(vec, true);
		}
	}
	
	/**
	 * Engine callbacks for entering, finishing the entry transition and exiting; nothing is set up
	 * or torn down here.
	 */
	public void jOnEnter() {

	}
	
	public void jOnEnterTransitionDidFinish() {

	}
	
	public void jOnExit() {
	}

	/**
	 * Returns the layer's own body node, so moving or scaling it changes what this layer shows.
	 */
	public Sprite getBody(){
		return mBody;
	}

	/**
	 * Returns the live three-element array: index 0 shows "0", index 1 Max_Count, index 2 starts
	 * hidden.
	 */
	public AtlasLabel[] getLabel() {
		return label;
	}

	public Sprite getSoundOff() {
		return mSoundOff;
	}

	public Sprite getSoundOn() {
		return mSoundOn;
	}

	/**
	 * Returns the live four-element array of hidden messages, in message1 to message4 order.
	 */
	public Sprite[] getMessage() {
		return mMessage;
	}
}
