/*
 * Robolectric tests of the reminder path. Robolectric delivers a boot-completed broadcast to the
 * receivers registered for it, and that must schedule exactly two alarms on AlarmManager: a
 * one-shot a day ahead and a repeating one every five days, both aimed at ReceiverNotification.
 * Firing an alarm must post an auto-cancelling notification with the app's strings, icons,
 * vibration and default sound, whose tap opens MainActivity.
 */
package com.almefen.unlock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest
{
	/**
	 * One day in milliseconds, 86,400,000.
	 */
	static final long DAY = 24 * 60 * 60 * 1000L;

	@Test
	public void bootSchedulesOneAlarmADayAheadAndOneEveryFiveDays() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		// now is read before the broadcast, so trigger times can be compared to it with a
		// 60-second tolerance.
		long now = System.currentTimeMillis();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The receiver's onReceive runs as a main-looper task, so the looper must run before the
		// alarms are read.
		shadowOf(Looper.getMainLooper()).idle();

		List<ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.getScheduledAlarms();
		assertEquals(2, alarms.size());
		// The test does not assume the order of the scheduled alarms: the one with a zero interval
		// is the one-shot.
		ScheduledAlarm once = alarms.get(0).getIntervalMs() == 0 ? alarms.get(0) : alarms.get(1);
		ScheduledAlarm repeating = once == alarms.get(0) ? alarms.get(1) : alarms.get(0);
		assertEquals(0, once.getIntervalMs());
		assertEquals(5 * DAY, repeating.getIntervalMs());
		// For example, the one-shot must trigger within 60,000 ms of now + 86,400,000, and the
		// repeating one within 60,000 ms of now + 432,000,000.
		assertTrue(Math.abs(once.getTriggerAtMs() - now - DAY) < 60000);
		assertTrue(Math.abs(repeating.getTriggerAtMs() - now - 5 * DAY) < 60000);
		for (ScheduledAlarm alarm : alarms)
		{
			// getSavedIntent unwraps the PendingIntent to the intent it will deliver.
			assertEquals(ReceiverNotification.class.getName(),
					shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		}
	}

	@Test
	public void alarmPostsReminderThatOpensTheApp() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.getScheduledAlarms().get(0).operation.send();
		shadowOf(Looper.getMainLooper()).idle();

		// The notification is looked up by the id ReceiverNotification posts it under.
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(ReceiverNotification.NOTIF_ALERTA_ID);
		assertEquals(app.getString(R.string.service_notification_ticker), n.tickerText.toString());
		assertEquals(app.getString(R.string.service_notification_title),
				n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(app.getString(R.string.service_notification_text),
				n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(R.drawable.ic_launcher, n.getSmallIcon().getResId());
		assertNotNull(n.getLargeIcon());
		// Android reads the pattern as alternating durations starting with an initial wait: wait
		// 500 ms, vibrate 500 ms, pause 500 ms.
		assertArrayEquals(new long[] {500, 500, 500}, n.vibrate);
		assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), n.sound);
		// FLAG_AUTO_CANCEL removes the notification once the user taps it.
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(MainActivity.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
