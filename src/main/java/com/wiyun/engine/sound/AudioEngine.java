/*
 * Streams mixed PCM audio from native code through an AudioTrack, and plays short effects through
 * a SoundPool. The constructor starts a worker thread that waits on mPlaySignal. Each periodic
 * notification from the track wakes that thread, which pulls the next buffer from
 * nativeReadMixAudio and writes it to the track. setConfig must run before setNeedsPlay or
 * setBackgroundVolumn, because both use the track it creates. Effects are cached by resource id or
 * file path, and each successful play records its stream id so stopEffect can stop every stream of
 * that sound.
 */
package com.wiyun.engine.sound;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.SoundPool;
import android.util.Log;

import com.wiyun.engine.nodes.Director;

import java.util.ArrayList;
import java.util.HashMap;

public class AudioEngine implements Runnable, AudioTrack.OnPlaybackPositionUpdateListener {
	private AudioTrack mAudioOutput = null;
	private byte[] mBuffer;
	private boolean mIsPlaying = false;
	private Object mPlaySignal = new Object();
	private SoundPool mSoundPool;
	/**
	 * Maps a resource id to the sound id that SoundPool.load returned; mKeyMap does the same for
	 * file paths.
	 */
	private HashMap<Integer, Integer> mKeyMap2;
	private HashMap<String, Integer> mKeyMap;
	/**
	 * Holds the stream ids of successful plays per resource id; mResStreamMap holds them per path.
	 * stopEffect consumes these lists.
	 */
	private HashMap<Integer, ArrayList<Integer> > mResStreamMap2;
	private HashMap<String, ArrayList<Integer> > mResStreamMap;
	private float mEffectVolumn = 1.0f;

	static {
		System.loadLibrary("wisound");
	}

	public AudioEngine() {
		super();

		// Allows up to 10 simultaneous effect streams, with sample-rate-conversion quality 5.
		configSoundPool(10, 5);

		final Thread thread = new Thread(this);
		thread.start();
	}

	public void setEffectVolumn(float vol) {
		mEffectVolumn = vol;
	}

	public void setBackgroundVolumn(float vol) {
		final float maxVolume = AudioTrack.getMaxVolume();
		final float minVolume = AudioTrack.getMinVolume();

		// Maps vol linearly into the track's range. For example, with min 0.0 and max 1.0, a vol
		// of 0.5 gives 0.5.
		final float realVolume = minVolume + (maxVolume - minVolume) * vol;
		mAudioOutput.setStereoVolume(realVolume, realVolume);
	}

	public void setConfig(int maxBufferByteSize, int sampleRateInHz,
			int channelCount) {
		if (null == mAudioOutput) {
			// Only the first call builds the track; later calls are ignored, even with different
			// settings.
			final int minimalAudioBufferSizeRequired = AudioTrack
					.getMinBufferSize(sampleRateInHz,
							channelCount == 2 ? AudioFormat.CHANNEL_CONFIGURATION_STEREO
									: AudioFormat.CHANNEL_CONFIGURATION_MONO,
							AudioFormat.ENCODING_PCM_16BIT);
			// Uses the larger of the platform minimum and the requested size. For example, a
			// minimum of 4096 and a request of 8192 give an 8192-byte buffer.
			mBuffer = new byte[minimalAudioBufferSizeRequired > maxBufferByteSize ? minimalAudioBufferSizeRequired
					: maxBufferByteSize];
			mAudioOutput = new AudioTrack(AudioManager.STREAM_MUSIC,
					sampleRateInHz,
					channelCount == 2 ? AudioFormat.CHANNEL_CONFIGURATION_STEREO
							: AudioFormat.CHANNEL_CONFIGURATION_MONO,
					AudioFormat.ENCODING_PCM_16BIT, mBuffer.length,
					AudioTrack.MODE_STREAM);
			// The period is counted in frames. An 8192-length buffer gives a notification every
			// 1024 frames, and each one triggers a refill.
			mAudioOutput.setPositionNotificationPeriod(mBuffer.length / 8);
		}
	}

	public void setNeedsPlay() {
		if (null != mAudioOutput) {
			// The first call attaches the listener, starts the track and primes it with one buffer
			// on the caller's thread. Later calls only wake the worker.
			if (!mIsPlaying) {
				mAudioOutput.setPlaybackPositionUpdateListener(this);
				mAudioOutput.play();
				readAndPlay();
				mIsPlaying = true;
			} else {
				synchronized (mPlaySignal) {
					mPlaySignal.notify();
				}
			}
		}
	}

	public void stopPlay() {
		if (null != mAudioOutput) {
			mAudioOutput.setPlaybackPositionUpdateListener(null);
			mAudioOutput.stop();
			mIsPlaying = false;
		}
	}

	public void signalPlay() {
		synchronized (mPlaySignal) {
			mPlaySignal.notify();
		}
	}

	public void readAndPlay() {
		// Locks on this so the caller and the worker thread never fill and write mBuffer at the
		// same time.
		synchronized (this) {
			final int readCount = nativeReadMixAudio(mBuffer, mBuffer.length);
			// A count of zero or less means the native mixer had nothing. It then either repeats,
			// which only wakes the worker because mIsPlaying is already true, or stops the track.
			if (readCount > 0) {
				mAudioOutput.write(mBuffer, 0, readCount);
			} else {
				if (nativeRequireRepeat()) {
					setNeedsPlay();
				} else {
					stopPlay();
				}
			}
		}
	}

	public void run() {
		while (true) {
			synchronized (mPlaySignal) {
				try {
					// Interrupting the worker ends this loop and the thread.
					mPlaySignal.wait();
				} catch (InterruptedException e) {
					return;
				}
				readAndPlay();
			}
		}
	}

	private native int nativeReadMixAudio(byte[] audioData, int maxBufferSize);

	private native boolean nativeRequireRepeat();

	public void onMarkerReached(AudioTrack track) {
	}

	public void onPeriodicNotification(AudioTrack track) {
		signalPlay();
	}

	public void configSoundPool(int maxStreams, int srcQuality) {
		mSoundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, srcQuality);
		
		mKeyMap = new HashMap<String, Integer>();
		mKeyMap2 = new HashMap<Integer, Integer>();
		mResStreamMap2 = new HashMap<Integer, ArrayList<Integer> >();
		mResStreamMap = new HashMap<String, ArrayList<Integer> >();
	}

	public void playEffect(int resId) {
		// Loads the sound on first use with priority 0, and later calls reuse the cached id.
		if (!mKeyMap2.containsKey(resId)) {
			int audioId = mSoundPool.load(Director.getInstance().getContext(), resId, 0);
			mKeyMap2.put(resId, audioId);
		}
		
		int a_id = mKeyMap2.get(resId);
		// Plays once (loop 0) at normal rate (1.0) with priority 0, using the current effect
		// volume on both channels.
		int streamId = mSoundPool.play(a_id, mEffectVolumn, mEffectVolumn, 0, 0, 1.0f);
		// SoundPool returns 0 on failure, so failed plays are logged and not tracked.
		if (streamId == 0) {
			Log.e("Error", "failed to play effect " + resId);
		} else if (!mResStreamMap2.containsKey(resId)) {
			ArrayList<Integer> l = new ArrayList<Integer>();
			l.add(streamId);
			mResStreamMap2.put(resId, l);
		} else {
			ArrayList<Integer> l = mResStreamMap2.get(resId);
			l.add(streamId);
		}
	}

	public void playEffect(String filePath) {
		if (!mKeyMap.containsKey(filePath)) {
			int audioId = mSoundPool.load(filePath, 0);
			mKeyMap.put(filePath, audioId);
		}
		
		int a_id = mKeyMap.get(filePath);
		int streamId = mSoundPool.play(a_id, mEffectVolumn, mEffectVolumn, 0, 0, 1.0f);
		if (streamId == 0) {
			Log.e("Error", "failed to play effect " + filePath);
		} else if (!mResStreamMap.containsKey(filePath)) {
			ArrayList<Integer> l = new ArrayList<Integer>();
			l.add(streamId);
			mResStreamMap.put(filePath, l);
		} else {
			ArrayList<Integer> l = mResStreamMap.get(filePath);
			l.add(streamId);
		}
	}

	public void preloadEffect(int resId) {
		if (!mKeyMap2.containsKey(resId)) {
			int audioId = mSoundPool.load(Director.getInstance().getContext(), resId, 0);
			mKeyMap2.put(resId, audioId);
		}
	}

	public void preloadEffect(String filePath) {
		if (!mKeyMap.containsKey(filePath)) {
			int audioId = mSoundPool.load(filePath, 0);
			mKeyMap.put(filePath, audioId);
		}
	}

	public void stopEffect(int resId) {
		if (mResStreamMap2.containsKey(resId)) {
			ArrayList<Integer> l = mResStreamMap2.get(resId);
			for (int stream_id : l) {
				mSoundPool.stop(stream_id);
			}
			// Dropping the list means a later stop affects only streams started after this one.
			mResStreamMap2.remove(resId);
		}
	}

	public void stopEffect(String filePath) {
		if (mResStreamMap.containsKey(filePath)) {
			ArrayList<Integer> l = mResStreamMap.get(filePath);
			for (int stream_id : l) {
				mSoundPool.stop(stream_id);
			}
			mResStreamMap.remove(filePath);
		}
	}
	
	/**
	 * Unloads the sounds and forgets their IDs, so a later play or preload loads them again.
	 */
	public void removeAllEffects() {
		for (int key : mKeyMap2.keySet()) {
			mSoundPool.unload(mKeyMap2.get(key));
		}
		for (String key : mKeyMap.keySet()) {
			mSoundPool.unload(mKeyMap.get(key));
		}
		mKeyMap2.clear();
		mKeyMap.clear();
	}
}
