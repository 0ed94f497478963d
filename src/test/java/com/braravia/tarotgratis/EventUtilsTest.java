/*
 * Checks that events logged through EventUtils, either directly or by pressing a share button on
 * the result screen, reach the analytics SDK with the expected event names and parameters, in the
 * order they were logged.
 */
package com.braravia.tarotgratis;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.braravia.tarotgratis.activity.GameResultTest;
import com.braravia.tarotgratis.game.CoupleGame;
import com.braravia.tarotgratis.game.base.BaseGame;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class EventUtilsTest {
	@Test
	public void eventsReachFirebaseAnalytics() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// A copy-on-write list because the test polls it below while the SDK may still be adding
		// to it.
		List<String> sent = new CopyOnWriteArrayList<>();
		// The analytics SDK hands every event that the app logs to its interceptor.
		AppMeasurementSdk.getInstance(app).setEventInterceptor((origin, name, params, time) -> sent.add(name + " " + params.getString("item_list_name") + " " + params.getString("method")));

		EventUtils.log(app, EventUtils.EventType.OPEN_LOVE_TAROT, BaseGame.Mode.FOURCARDS);
		// Index 1 below expects the angels share event, so this horoscope event must not reach the
		// interceptor at all.
		EventUtils.log(app, EventUtils.EventType.OPEN_APP_HOROSCOPE, BaseGame.Mode.ONECARD);
		EventUtils.log(app, EventUtils.EventType.SHARE_ANGELS_TWITTER);
		GameResultTest.show(new CoupleGame(), BaseGame.Mode.TWOCARDS, 1, 2).findViewById(R.id.shareWhatsapp).performClick();
		// Waits at most 100 × 50 ms = 5 seconds for three events; if fewer arrive, the get calls
		// below throw instead of failing an assert.
		for (int i = 0; i < 100 && sent.size() < 3; i++) {
			Thread.sleep(50);
		}

		// The love-tarot event is passed on as select_item, with FOURCARDS as its method parameter
		// and the game as its item_list_name.
		assertEquals("select_item Love Tarot Four cards", sent.get(0));
		assertEquals("share_angels_tw null null", sent.get(1));
		assertEquals("share_couple_wa null null", sent.get(2));
	}
}
