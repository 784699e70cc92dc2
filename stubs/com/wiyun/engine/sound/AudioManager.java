/*
 * Stand-in for WiEngine's audio front: WiEngine is a native engine that no registry serves. Effects
 * go to the project's own AudioEngine, which plays them through SoundPool. Background music needs
 * the engine's native decoder, which is not rebuilt: this keeps which resource plays, whether it
 * loops and whether it is paused.
 */
package com.wiyun.engine.sound;

public class AudioManager {
	private static AudioEngine sEngine;
	private static int sBackgroundMusic;
	private static boolean sLooping;
	private static boolean sPaused;

	private static AudioEngine engine() {
		if (sEngine == null)
			sEngine = new AudioEngine();
		return sEngine;
	}

	public static void playBackgroundMusic(int resId, int format, int offset, boolean loop) {
		sBackgroundMusic = resId;
		sLooping = loop;
		sPaused = false;
	}

	public static void pauseBackgroundMusic() {
		sPaused = true;
	}

	public static void resumeBackgroundMusic() {
		sPaused = false;
	}

	public static int getBackgroundMusic() {
		return sBackgroundMusic;
	}

	public static boolean isBackgroundMusicLooping() {
		return sLooping;
	}

	public static boolean isBackgroundMusicPaused() {
		return sPaused;
	}

	public static void preloadEffect(int resId) {
		engine().preloadEffect(resId);
	}

	public static void playEffect(int resId) {
		engine().playEffect(resId);
	}
}
