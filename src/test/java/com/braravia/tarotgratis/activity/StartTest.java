/*
 * Checks the splash screen: creating it fills the static game list with 14 games. A delayed task
 * on the main looper then opens the game list and finishes the splash at six seconds, and not a
 * millisecond before.
 */
package com.braravia.tarotgratis.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.braravia.tarotgratis.TarotApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void splashOpensTheGameListAfterSixSecondsAndFinishes() {
		// Cleared first so the count of 14 shows that starting the splash builds the list.
		TarotApplication.gameList = null;
		// Taken before setup so both waits are measured from creation.
		long created = SystemClock.uptimeMillis();
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(14, TarotApplication.gameList.size());

		// Subtracting the time setup already used brings the total to 5999 ms; nothing may start
		// yet, and one more millisecond must start the list.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 5999 - SystemClock.uptimeMillis()));
		assertNull(shadowOf(splash).peekNextStartedActivity());
		assertFalse(splash.isFinishing());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(GameListActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
