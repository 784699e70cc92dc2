/*
 * Starts StartService and AdService through Robolectric's service controller. The push settings
 * are read from the AppConnect singleton, the repeating alarm from the AlarmManager shadow, and
 * the ad requests and cleanup from the stub's log under the AppConnect tag.
 */
package com.android.by.dapigu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.os.SystemClock;

import com.waps.AppConnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The background services: StartService's alarm, and the push ad that AdService asks for. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
	@Test
	public void startServiceStartsAdServiceEveryNinetyMinutes() {
		ServiceController<StartService> controller = Robolectric.buildService(StartService.class).create()
				.startCommand(0, 1);
		// getInstance returns one shared instance, so this reads the settings that StartService
		// applied.
		AppConnect appConnect = AppConnect.getInstance(controller.get());
		assertEquals(R.drawable.stat_notify_marketplace_update, appConnect.getPushIcon());
		assertFalse(appConnect.getPushAudio());

		// A second start still leaves exactly one alarm scheduled.
		controller.startCommand(0, 2);
		List<ScheduledAlarm> alarms = shadowOf(controller.get().getSystemService(AlarmManager.class))
				.getScheduledAlarms();
		assertEquals(1, alarms.size());
		ScheduledAlarm alarm = alarms.get(0);
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
		// The first trigger is due at once, and the interval is 90 × 60 × 1000 = 5,400,000 ms.
		assertEquals(SystemClock.elapsedRealtime(), alarm.getTriggerAtMs());
		assertEquals(90 * 60 * 1000, alarm.getIntervalMs());
		assertEquals(AdService.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		controller.destroy();
		// Destroying the service calls finalize on AppConnect, which the stub logs.
		assertEquals("finalize", ShadowLog.getLogsForTag("AppConnect").get(0).msg);
	}

	@Test
	public void adServiceAsksForThePushAd() {
		Robolectric.buildService(AdService.class).create().startCommand(0, 1);
		assertEquals("getPushAd: no push ad here", ShadowLog.getLogsForTag("AppConnect").get(0).msg);
	}
}
