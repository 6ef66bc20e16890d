/*
 * Robolectric tests of the monster picker pantalla2 and the rating prompt StarsDialogo. The
 * picker's buttons are the children of the content layout's first child. The first tap on any of
 * them opens the rating prompt instead of a monster, and later taps open pantalla4 with that
 * button's monster number. In the prompt, rate opens the store page and finishes, while no only
 * finishes.
 */
package com.almefen.unlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickerTest
{
	@Test
	public void firstTapOpensRatingPromptOnceThenEachButtonOpensItsMonster()
	{
		pantalla2 activity = Robolectric.buildActivity(pantalla2.class).setup().get();
		ViewGroup buttons = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// The first tap, on the fifth button, opens the rating prompt and leaves the picker open.
		// The loop then taps the fifth button again and gets monster 5, which shows the prompt
		// appears once.
		buttons.getChildAt(4).performClick();
		assertEquals(StarsDialogo.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertFalse(activity.isFinishing());

		for (int n = 1; n <= 6; n++)
		{
			buttons.getChildAt(n - 1).performClick();
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(pantalla4.class.getName(), next.getComponent().getClassName());
			// Button index n - 1 must send monster n; the default of 0 makes a missing extra fail.
			assertEquals(n, next.getIntExtra("monster", 0));
		}
		assertTrue(activity.isFinishing());

		activity.onBackPressed();
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void ratingPromptRateOpensStoreAndNoJustCloses()
	{
		StarsDialogo rating = Robolectric.buildActivity(StarsDialogo.class).setup().get();
		TextView question = rating.findViewById(R.id.contenido);
		assertEquals(rating.getString(R.string.pregunta), question.getText().toString());
		// A typeface other than the default shows that a custom font was applied to the question.
		assertNotEquals(Typeface.DEFAULT, question.getTypeface());
		rating.findViewById(R.id.btn_rate).performClick();
		Intent store = shadowOf(rating).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// A market: URI aimed at this app's package opens its store page.
		assertEquals("market://details?id=com.almefen.unlock", store.getDataString());
		assertTrue(rating.isFinishing());

		StarsDialogo declined = Robolectric.buildActivity(StarsDialogo.class).setup().get();
		declined.findViewById(R.id.btn_no).performClick();
		// Null means the no button started nothing.
		assertNull(shadowOf(declined).getNextStartedActivity());
		assertTrue(declined.isFinishing());
	}
}
