/*
 * Robolectric tests of the spot-finding screen, opened with a monster number extra. The screen's
 * frameimagen holds five children, of which indices 1 to 4 are tappable spots sized and placed
 * from the frame's measured size. Each tap hides that spot's tick, disables the spot, plays a hit
 * sample and vibrates for 150 ms. After the fourth tap the frame is cleared and shows that
 * monster's drawable with an animation, the base turns black, a scream plays and the phone
 * vibrates for 2000 ms.
 */
package com.almefen.unlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Pantalla4Test
{
	/**
	 * idleFor advances the paused main looper's clock by 75 ms and runs what was posted up to
	 * then, so layout has run and the frame has a nonzero size before the spot geometry is
	 * checked.
	 */
	static pantalla4 start(int monster)
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), pantalla4.class).putExtra("monster", monster);
		pantalla4 activity = Robolectric.buildActivity(pantalla4.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(75));
		return activity;
	}

	/** Touches the view as a finger does, down then up, and lets the click run. */
	static void tap(View view)
	{
		// Down and up share the down time t, and the up comes 50 ms later, well under the
		// long-press timeout, so the view takes it as a tap. Real touch events, unlike
		// performClick, also reach any touch listener on the view.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		// View posts its click on ACTION_UP, so the looper must run for the click handler to fire.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Vibrator vibrator()
	{
		return (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
	}

	@Test
	public void fourSpotsFoundRevealTheMonster()
	{
		pantalla4 activity = start(2);
		FrameLayout frame = activity.frameimagen;
		assertEquals(5, frame.getChildCount());
		assertNotNull(activity.fondo.getDrawable());
		// Each spot is a tenth of the frame's width and height. For a 1000 x 800 frame, w = 100
		// and h = 80, so the first spot has left margin (int)(7.25 × 100) = 725 and top margin
		// (int)(3.8 × 80) = 304; the cast truncates any fraction.
		int w = frame.getWidth() / 10, h = frame.getHeight() / 10;
		assertTrue(w > 0 && h > 0);
		View first = frame.getChildAt(1);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) first.getLayoutParams();
		assertEquals(w, lp.width);
		assertEquals(h, lp.height);
		assertEquals((int) (7.25f * w), lp.leftMargin);
		assertEquals((int) (3.8f * h), lp.topMargin);

		View[] ticks = {activity.tick1, activity.tick2, activity.tick3, activity.tick4};
		for (int i = 0; i < 4; i++)
		{
			tap(frame.getChildAt(i + 1));
			assertEquals(View.INVISIBLE, ticks[i].getVisibility());
			assertFalse(frame.getChildAt(i + 1).isEnabled());
			// The hit sound waits for its sample to load: nothing has played before the first load.
			assertEquals(i > 0, shadowOf(activity.spAcierto).wasResourcePlayed(R.raw.particle));
			// Completing the load fires the pool's load listener, which plays the first hit. On
			// later taps the sample is already loaded and plays at once.
			shadowOf(activity.spAcierto).notifyResourceLoaded(R.raw.particle, true);
			assertTrue(shadowOf(activity.spAcierto).wasResourcePlayed(R.raw.particle));
			assertEquals(150, shadowOf(vibrator()).getMilliseconds());
			// Tapping the disabled first spot again must leave cont unchanged, so a found spot
			// counts once.
			tap(first);
			assertEquals(i + 1, activity.cont);
		}

		// With the choreographer paused, frame callbacks do not run as the clock advances. The
		// reveal animation is therefore not driven to its end and is still attached to the frame
		// when checked below.
		ShadowChoreographer.setPaused(true);
		// Advancing two seconds runs the delayed reveal.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(0, frame.getChildCount());
		// getCreatedFromResId names the drawable resource used, so monster 2 must show monster2.
		assertEquals(R.drawable.monster2, shadowOf(frame.getBackground()).getCreatedFromResId());
		assertEquals(Color.BLACK, ((ColorDrawable) activity.llBase.getBackground()).getColor());
		assertTrue(shadowOf(activity.spool).wasResourcePlayed(R.raw.grito2));
		assertNotNull(frame.getAnimation());
		assertEquals(2000, shadowOf(vibrator()).getMilliseconds());

		activity.onBackPressed();
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tapsDoNotVibrateWhenVibrationIsOff()
	{
		// commit writes the preference synchronously, before the activity reads it on creation.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("vibracion", false).commit();
		pantalla4 activity = start(1);
		tap(activity.frameimagen.getChildAt(1));
		assertEquals(View.INVISIBLE, activity.tick1.getVisibility());
		// The tap still hides the tick, but with vibracion false the vibrator never starts.
		assertFalse(shadowOf(vibrator()).isVibrating());
	}
}
