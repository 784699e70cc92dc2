package com.android.by.dapigu;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.waps.AppConnect;

/**
 * StartService的定时器每1.5小时启动一次，请求推送广告
 *
 */
public class AdService extends Service{

  public IBinder onBind(Intent intent) {
      return null;
  }

  /**
   * Each start, which StartService's alarm makes every 90 minutes, asks once for a push ad.
   */
  public void onStart(Intent intent, int startId) {
	  // The push icon and audio that StartService set are used for this ad.
	  AppConnect.getInstance(this).getPushAd();//请求推送广告
      super.onStart(intent, startId);
  }
}
