/*
 * Plays MainActivity's game by sending touch events to its GL view, then reads the results back
 * from the running scene, whose child 0 is the BgLayer and child 1 the KeyLayer. Sounds are
 * checked through the Robolectric shadow of the SoundPool inside AudioManager's static engine. The
 * score of a hit depends on the time between touch down and the move onto the body, so hit()
 * advances the Robolectric clock between those two events. Each test builds a fresh activity, and
 * the static fields that some tests change are reset afterwards.
 */
package com.android.by.dapigu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioEngine;
import com.wiyun.engine.sound.AudioManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * MainActivity's game, played by touches on its view. The screen is Robolectric's default, 320 x 470
 * pixels at mdpi: the control sits at screen x 170..250, y 340..420, and the body's pick area at
 * x 194..220, y 266..326. The game's classes are instrumented, so that the times that KeyLayer
 * reads come from Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.android.by.dapigu")
public class GameTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() {
		// The "sname" extra is the player name, which appears at the start of the header label;
		// setup() runs the activity through create, start and resume.
		controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("sname", "小明")).setup();
		activity = controller.get();
		// The engine is held in a static field, so playbacks recorded before this point are
		// cleared to let sound checks see only this test's sounds.
		soundPool().clearPlayed();
	}

	@After
	public void resetStatics() {
		// These statics persist between tests, so they go back to the values that the first test
		// expects: 500 shown as label 1, and an empty pick name.
		BgLayer.Max_Count = 500;
		IntoScene.PICK_NAME = "";
	}

	private static AudioEngine engine() {
		// Both fields are private, so they are read by reflection: the static "sEngine" here and
		// the engine's "mSoundPool" below.
		return ReflectionHelpers.getStaticField(AudioManager.class, "sEngine");
	}

	private static ShadowSoundPool soundPool() {
		return shadowOf((SoundPool) ReflectionHelpers.getField(engine(), "mSoundPool"));
	}

	private void touch(int action, float x, float y) {
		// A down time of 0 and the current uptime as the event time; the event is recycled once
		// the view has handled it.
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
		activity.mGLView.dispatchTouchEvent(event);
		event.recycle();
	}

	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Drags the control onto the body, reaching it delay ms after touch down. */
	private void hit(long delay) {
		// (210, 380) lies inside the control, x 170..250 and y 340..420, and (205, 300) lies
		// inside the body's pick area, x 194..220 and y 266..326.
		touch(MotionEvent.ACTION_DOWN, 210, 380);
		ShadowSystemClock.advanceBy(Duration.ofMillis(delay));
		touch(MotionEvent.ACTION_MOVE, 205, 300);
		touch(MotionEvent.ACTION_UP, 205, 300);
	}

	private static BgLayer bg() {
		// This depends on the order in which the game adds its layers.
		return (BgLayer) Director.getInstance().getRunningScene().getChildren().get(0);
	}

	private static KeyLayer keys() {
		return (KeyLayer) Director.getInstance().getRunningScene().getChildren().get(1);
	}

	private static String label(int i) {
		// Label 0 is the total score, label 1 is Max_Count and label 2 is the score of the last
		// hit, as the tests below show.
		return bg().getLabel()[i].getText();
	}

	@Test
	public void gameScreenStartsAndReachesTheEngine() {
		assertEquals(2, Director.getInstance().getRunningScene().getChildren().size());
		assertTrue(Director.getInstance().getRunningScene().getChildren().get(1) instanceof KeyLayer);
		String header = null;
		for (Node node : bg().getChildren()) {
			if (node instanceof Label)
				header = ((Label) node).getText();
		}
		assertTrue(header.startsWith("小明 "));
		assertEquals("0", label(0));
		assertEquals("500", label(1));
		assertEquals(R.raw.bs, AudioManager.getBackgroundMusic());
		assertTrue(AudioManager.isBackgroundMusicLooping());
		assertFalse(AudioManager.isBackgroundMusicPaused());

		// The back key must not be consumed by the activity's dispatch; pausing and resuming must
		// follow through to the Director, and destroying the activity must clear the running
		// scene.
		assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		controller.pause();
		assertTrue(Director.getInstance().isPaused());
		controller.resume();
		assertFalse(Director.getInstance().isPaused());
		controller.pause().stop().destroy();
		assertNull(Director.getInstance().getRunningScene());
	}

	@Test
	public void cornerTapTogglesSound() {
		// A tap in the corner mutes the game, yet a hit still scores 90; only the pick sound is
		// left out.
		tap(40, 40);
		assertFalse(bg().getSoundOn().isVisible());
		assertTrue(bg().getSoundOff().isVisible());
		assertTrue(AudioManager.isBackgroundMusicPaused());
		hit(200);
		assertEquals("90", label(0));
		assertFalse(soundPool().wasResourcePlayed(R.raw.pick));

		tap(40, 40);
		assertTrue(bg().getSoundOn().isVisible());
		assertFalse(bg().getSoundOff().isVisible());
		assertFalse(AudioManager.isBackgroundMusicPaused());
	}

	@Test
	public void hitOnTheBodyScores() {
		// x 100 is outside the control's range of 170..250, so dragging from there to the body
		// gives no score and no sound.
		touch(MotionEvent.ACTION_DOWN, 100, 380);
		touch(MotionEvent.ACTION_MOVE, 205, 300);
		touch(MotionEvent.ACTION_UP, 205, 300);
		assertEquals("0", label(0));
		assertFalse(soundPool().wasResourcePlayed(R.raw.pick));

		hit(200);
		assertTrue(soundPool().wasResourcePlayed(R.raw.pick));
		int shown = 0;
		for (Sprite message : bg().getMessage()) {
			if (message.isVisible())
				shown++;
		}
		assertEquals(1, shown);
		assertTrue(bg().getLabel()[2].isVisible());
		assertEquals("90", label(2));
		assertEquals("90", label(0));
		// The control returns to its home position, checked in GL coordinates where y grows
		// upward: screen bottom 420 on a 470-pixel screen gives 470 - 420 = 50.
		assertEquals(170, keys().mCtrl.getBoundingBoxRelativeToWorld().x, 0);
		assertEquals(50, keys().mCtrl.getBoundingBoxRelativeToWorld().y, 0);
	}

	@Test
	public void effectsLoadAgainAfterRemoveAllEffects() {
		hit(200);
		// A new sound id for the second pick shows that the effect was loaded again after all
		// effects were removed.
		int unloaded = soundPool().getResourcePlaybacks(R.raw.pick).get(0).soundId;
		engine().removeAllEffects();
		hit(200);
		assertNotEquals(unloaded, soundPool().getResourcePlaybacks(R.raw.pick).get(1).soundId);
	}

	@Test
	public void scoreFollowsTheDelayOfTheHit() {
		// Longer delays score less: 1500 ms gives 5, 700 ms gives 30 and 300 ms gives 80, so the
		// total is 5 + 30 + 80 = 115. A hit with no delay leaves both labels unchanged.
		hit(1500);
		assertEquals("5", label(2));
		hit(700);
		assertEquals("30", label(2));
		hit(300);
		assertEquals("80", label(2));
		assertEquals("115", label(0));
		hit(0);
		assertEquals("80", label(2));
		assertEquals("115", label(0));
	}

	@Test
	public void reachingMaxCountShowsThePassDialog() {
		// With a limit of 5, a single 1500 ms hit worth 5 points reaches the limit and brings up
		// the pass dialog as the KeyLayer's second child.
		BgLayer.Max_Count = 5;
		hit(1500);
		PassLayer pass = (PassLayer) keys().getChildren().get(1);
		assertTrue(soundPool().wasResourcePlayed(R.raw.su));
		// While the dialog is shown, a corner tap leaves the sound on and a tap away from its
		// buttons leaves the dialog open.
		tap(40, 40);
		tap(160, 100);
		assertTrue(bg().getSoundOn().isVisible());
		assertTrue(keys().getChildren().contains(pass));

		// The button at (110, 295) closes the dialog, resets the score and puts the control's
		// texture rect back at x 0.
		tap(110, 295);
		assertFalse(keys().getChildren().contains(pass));
		assertEquals("0", label(0));
		assertEquals(0, keys().mCtrl.getTextureRect().x, 0);

		hit(1500);
		// The other button raises the limit from 5 to 205 and moves the control's texture rect to
		// x 80.
		tap(210, 295);
		assertEquals(1, keys().getChildren().size());
		assertEquals(205, BgLayer.Max_Count);
		assertEquals("205", label(1));
		assertEquals("0", label(0));
		assertEquals(80, keys().mCtrl.getTextureRect().x, 0);
	}

	@Test
	public void intoSceneButtonStartsAWholeGame() {
		// The name is set first to show that onButtonClicked clears it.
		IntoScene.PICK_NAME = "old";
		IntoScene into = new IntoScene();
		Director.getInstance().replaceScene(into);
		// The click replaces the running IntoScene with a new game scene, and touches then drive
		// that scene the same way.
		into.onButtonClicked();
		assertEquals("", IntoScene.PICK_NAME);
		Scene game = Director.getInstance().getRunningScene();
		assertNotSame(into, game);
		assertTrue(game.getChildren().get(0) instanceof BgLayer);

		tap(40, 40);
		assertFalse(bg().getSoundOn().isVisible());
		hit(200);
		assertEquals("90", label(0));
	}
}
