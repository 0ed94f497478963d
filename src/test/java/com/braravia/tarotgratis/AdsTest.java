/*
 * Checks the three tiers of AdManager.getBannerHeight: 64 below a 400 dp screen, 100 from 400 to
 * 720 dp, and 180 above that.
 */
package com.braravia.tarotgratis;

import static org.junit.Assert.assertEquals;

import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/**
	 * Density 2 and heightPixels of twice the dp value give a screen exactly dpHeight dp tall; 400
	 * becomes 800 pixels.
	 */
	private static float bannerHeight(int dpHeight) {
		DisplayMetrics metrics = new DisplayMetrics();
		metrics.density = 2f;
		metrics.heightPixels = dpHeight * 2;
		return AdManager.getBannerHeight(metrics);
	}

	@Test
	public void bannerHeightTiersAtTheirBounds() {
		assertEquals(64f, bannerHeight(399), 0f);
		assertEquals(100f, bannerHeight(400), 0f);
		assertEquals(100f, bannerHeight(720), 0f);
		assertEquals(180f, bannerHeight(721), 0f);
	}
}
