/*
 * Stand-in for WAPS's AppConnect, an ad and offer-wall service that is not rebuilt here. It answers
 * unpaid: the balance is always 0 and nothing can be spent. There is no offer wall and no push ad,
 * so asking for them is only logged.
 */
package com.waps;

import android.content.Context;
import android.util.Log;

public class AppConnect {
	private static final String TAG = "AppConnect";
	private static AppConnect sInstance;
	private int mPushIcon;
	private boolean mPushAudio = true;

	public static AppConnect getInstance(Context context) {
		if (sInstance == null)
			sInstance = new AppConnect();
		return sInstance;
	}

	public void setPushIcon(int resId) {
		mPushIcon = resId;
	}

	public int getPushIcon() {
		return mPushIcon;
	}

	public void setPushAudio(boolean audio) {
		mPushAudio = audio;
	}

	public boolean getPushAudio() {
		return mPushAudio;
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints("积分", 0);
	}

	public void spendPoints(int amount, UpdatePointsNotifier notifier) {
		notifier.getUpdatePointsFailed("not enough points to spend " + amount);
	}

	public void showOffers(Context context) {
		Log.i(TAG, "showOffers: no offer wall here");
	}

	public void getPushAd() {
		Log.i(TAG, "getPushAd: no push ad here");
	}

	/** Holds nothing to release; logs that it was asked to. */
	@Override
	public void finalize() {
		Log.i(TAG, "finalize");
	}
}
