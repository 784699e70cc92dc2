package com.android.by.dapigu;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.waps.AppConnect;

/**
 * 每1.5小时启动一次AdService
 *
 */
public class StartService extends Service{

  private PendingIntent mAlarmSender;
  
  /**
   * 90 minutes in milliseconds.
   */
  private int delay = 90 * 60 * 1000;//启动AdService的时间间隔
  
  public IBinder onBind(Intent intent) {
      return null;
  }
  
  public void onStart(Intent intent, int startId) {
      //初始化
	  AppConnect.getInstance(this);
	  AppConnect.getInstance(this).setPushIcon(R.drawable.stat_notify_marketplace_update);//设置通知栏图标
	  AppConnect.getInstance(this).setPushAudio(false);//设置是否使用铃声
	  
	  mAlarmSender =  PendingIntent.getService(this,0,new Intent(this,AdService.class),0);//启动AdService的PendingIntent
      long firstTime = SystemClock.elapsedRealtime();//开机以来经过的时间
      AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);//系统定时服务
      // Cancelling first means a restart of the service replaces the alarm instead of adding a
      // second one.
      am.cancel(mAlarmSender);//取消
      // The first run fires at once, then repeats every delay ms and wakes the device.
      am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime, delay, mAlarmSender);//设置定时参数
      super.onStart(intent, startId);
  }

@Override
public void onDestroy() {
	AppConnect.getInstance(this).finalize();//释放AppConnect
	super.onDestroy();
}
  
}
