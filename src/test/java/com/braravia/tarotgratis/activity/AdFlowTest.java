/*
 * Checks how the shared interstitial and banner that AdManager keeps move through the game table,
 * the game list and the other screens. AdManager and TarotApplication hold these in static fields,
 * so setUp clears the ads and the game list and tearDown turns ads back on; without that one
 * test's banner, interstitial or no-ads flag would leak into the next. table builds a GameActivity
 * for a game, and pressResult presses its result button, which must start the result screen and
 * finish the table.
 */
package com.braravia.tarotgratis.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.braravia.tarotgratis.AdManager;
import com.braravia.tarotgratis.GameResult;
import com.braravia.tarotgratis.R;
import com.braravia.tarotgratis.TarotApplication;
import com.braravia.tarotgratis.game.LoveGame;
import com.braravia.tarotgratis.game.base.BaseGame;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {
	@Before
	public void setUp() {
		AdManager.bannerAd = null;
		AdManager.interstitialAd = null;
		// Cleared so each test starts without a game list built by another.
		TarotApplication.gameList = null;
	}

	@After
	public void tearDown() {
		// Runs after every test, even a failing one, so a no-ads flag set in one test cannot
		// switch ads off for the next.
		TarotApplication.setNoAds(false);
	}

	private static GameActivity table(BaseGame game) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("game", game);
		return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
	}

	private static Intent pressResult(GameActivity activity) {
		activity.resultButton.performClick();
		// Idling runs whatever the click posted to the main looper before the started intent is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent results = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameResultActivity.class.getName(), results.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		return results;
	}

	private static LoveGame oneCardGame() {
		LoveGame game = new LoveGame();
		game.setGameMode(BaseGame.Mode.ONECARD);
		return game;
	}

	@Test
	public void resultButtonShowsTheInterstitialOnceAModeThenGoesStraightToResults() {
		GameActivity first = table(oneCardGame());
		// The ad counts as loaded right after this, as the next assert shows.
		AdManager.createInterstitialAd(new InterstitialAd(first));
		InterstitialAd ad = AdManager.getInterstitialAd();
		assertTrue(ad.isLoaded());
		pressResult(first);
		// Showing the ad uses it up, marks ONECARD as shown in the game, and AdManager holds a new
		// ad in its place.
		assertFalse(ad.isLoaded());
		assertTrue(first.game.interstitialShown.get(BaseGame.Mode.ONECARD));
		assertNotSame(ad, AdManager.getInterstitialAd());

		// Reusing first.game carries its interstitialShown map, so the second press in the same
		// mode skips the ad and leaves AdManager's ad loaded and in place.
		GameActivity second = table(first.game);
		InterstitialAd next = AdManager.getInterstitialAd();
		pressResult(second);
		assertSame(next, AdManager.getInterstitialAd());
		assertTrue(next.isLoaded());
	}

	@Test
	public void withAdsOffNoInterstitialAndNoBanner() {
		TarotApplication.setNoAds(true);
		AdManager.createBannerAd(new AdView(RuntimeEnvironment.getApplication()));
		GameActivity activity = table(oneCardGame());
		AdManager.createInterstitialAd(new InterstitialAd(activity));
		pressResult(activity);
		// With ads off the interstitial is never shown, so it stays loaded and the mode is not
		// marked.
		assertTrue(AdManager.getInterstitialAd().isLoaded());
		assertFalse(activity.game.interstitialShown.get(BaseGame.Mode.ONECARD));

		GameListActivity list = Robolectric.buildActivity(GameListActivity.class).setup().get();
		// The banner is never added to the list screen, and the grid gets no bottom margin for it.
		assertNull(AdManager.getBannerAd().getParent());
		assertEquals(0, ((ViewGroup.MarginLayoutParams) list.gridView.getLayoutParams()).bottomMargin);
	}

	private static void assertBannerAtTheBottom(AdView banner, android.app.Activity screen, int marginedView) {
		assertSame(screen.findViewById(R.id.parentViewId), banner.getParent());
		// The margin of the view above the banner must equal the banner height rounded to whole
		// pixels.
		int height = Math.round(AdManager.getBannerHeight(screen.getResources().getDisplayMetrics()));
		assertEquals(height, ((ViewGroup.MarginLayoutParams) screen.findViewById(marginedView).getLayoutParams()).bottomMargin);
		// A screen that takes the banner leaves a different banner in AdManager for the next
		// screen.
		assertNotSame(banner, AdManager.getBannerAd());
	}

	@Test
	public void theSharedBannerMovesFromScreenToScreen() {
		Robolectric.buildActivity(MainActivity.class).setup();
		AdView banner = AdManager.getBannerAd();
		GameListActivity list = Robolectric.buildActivity(GameListActivity.class).setup().get();
		assertBannerAtTheBottom(banner, list, R.id.gridView);
		assertEquals("Ad", ((android.widget.TextView) banner.getChildAt(0)).getText().toString());

		// Puts the first banner back, since the list screen replaced it, to check that this screen
		// takes it from the list.
		AdManager.bannerAd = banner;
		Intent multi = new Intent(list, PreGameMultiModeActivity.class).putExtra("game", new LoveGame());
		PreGameMultiModeActivity modes = Robolectric.buildActivity(PreGameMultiModeActivity.class, multi).setup().get();
		assertBannerAtTheBottom(banner, modes, R.id.listView);
		// -1 shows the banner was removed from the list's parent view when this screen took it.
		assertEquals(-1, ((ViewGroup) list.findViewById(R.id.parentViewId)).indexOfChild(banner));

		AdManager.bannerAd = banner;
		TarotApplication.gameResult = new GameResult(new ArrayList<>(Arrays.asList(3)));
		Intent result = new Intent(list, GameResultActivity.class).putExtra("game", oneCardGame());
		GameResultActivity results = Robolectric.buildActivity(GameResultActivity.class, result).setup().get();
		assertBannerAtTheBottom(banner, results, R.id.scrollView);

		AdManager.bannerAd = banner;
		Intent single = new Intent(list, PreGameSingleModeActivity.class).putExtra("game", new com.braravia.tarotgratis.game.CoupleGame());
		PreGameSingleModeActivity start = Robolectric.buildActivity(PreGameSingleModeActivity.class, single).setup().get();
		assertSame(start.findViewById(R.id.parentViewId), banner.getParent());
		// For this screen only the banner's parent and visibility are asserted, not a margin.
		assertEquals(View.VISIBLE, banner.getVisibility());
	}
}
