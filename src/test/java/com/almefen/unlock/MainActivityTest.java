/*
 * Robolectric tests that drive the launch screen through its lifecycle with setup() and then check
 * four things: the banner, the loading dialog pDialog, the start button and the exit prompt. The
 * dialog closes through work posted to the main looper, so idleUntilClosed keeps running that
 * looper until pDialog is gone. The interstitial in this environment answers each load with a
 * no-fill failure posted to the main looper. The first test also checks that the reminder
 * broadcast to ReceiverBootCompleted goes out on the first launch and not again.
 */
package com.almefen.unlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * Runs up to 10 seconds of wall-clock time. Each round runs every main-looper task that is
	 * due, then sleeps 20 ms so real time passes for code that times itself by the system clock.
	 * The final assert fails the test if the dialog is still open when the 10 seconds run out.
	 */
	static void idleUntilClosed(MainActivity activity) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 10000;
		while (activity.pDialog.isShowing() && System.currentTimeMillis() < end)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertFalse(activity.pDialog.isShowing());
	}

	@Test
	public void launchShowsBannerWaitsForAdAndSendsReminderBroadcastOnce() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The banner container's first child must be the ad view.
		assertTrue(activity.banner.getChildAt(0) instanceof AdView);
		idleUntilClosed(activity);
		assertTrue(AnunciosNew.getInstance(activity).isLoadedTap());
		// Exactly one broadcast is recorded, addressed by component to ReceiverBootCompleted.
		assertEquals(1, shadowOf(app).getBroadcastIntents().size());
		assertEquals(ReceiverBootCompleted.class.getName(),
				shadowOf(app).getBroadcastIntents().get(0).getComponent().getClassName());

		// A second launch in the same application must not add a broadcast, so whatever marks the
		// reminder as sent outlives the first activity.
		idleUntilClosed(Robolectric.buildActivity(MainActivity.class).setup().get());
		assertEquals(1, shadowOf(app).getBroadcastIntents().size());
	}

	@Test
	public void withoutNetworkTheLoadingDialogStaysFiveSeconds() throws Exception
	{
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, ConnectivityManager reports no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		long start = System.currentTimeMillis();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(activity.pDialog.isShowing());
		idleUntilClosed(activity);
		// The start time is read before the activity is built. The dialog must close at least 5000
		// ms of real time later, which the sleeps in idleUntilClosed let pass; its 10-second cap
		// leaves a 5-second margin.
		assertTrue(System.currentTimeMillis() - start >= 5000);
	}

	@Test
	public void startButtonOpensPickerAndFinishes()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The content root's first child is the screen layout, and that layout's first child is
		// the start button.
		ViewGroup root = activity.findViewById(android.R.id.content);
		((ViewGroup) root.getChildAt(0)).getChildAt(0).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(pantalla2.class.getName(), next.getComponent().getClassName());
		// isFinishing is true once finish() has been called after the next screen was started.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backAsksBeforeExit()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.onBackPressed();
		// getLatestAlertDialog returns the dialog most recently shown, here the exit prompt.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to Exit?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The dismiss that follows the button click is posted, so the looper must run before
		// isShowing turns false.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		// A second back press builds a new prompt; its positive button ends the activity.
		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
