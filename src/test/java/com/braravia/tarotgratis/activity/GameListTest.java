/*
 * Drives GameListActivity under Robolectric: the tiles of its grid, what tapping them starts, and
 * the cookie notice that depends on the network country. setUp clears the static game list and
 * sets the country to us, which shows no notice, so each test changes the country, locale or
 * installed packages before calling start. start builds the screen and idles the main looper; tap
 * builds one tile and calls onItemClick directly, then returns the intent the screen started;
 * label reads a tile's text through its view holder.
 */
package com.braravia.tarotgratis.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import com.braravia.tarotgratis.R;
import com.braravia.tarotgratis.TarotApplication;
import com.braravia.tarotgratis.game.base.BaseGame;
import com.braravia.tarotgratis.grid.GameGridViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameListTest {
	private Context app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// gameList is static, so it is cleared to have the grid rebuilt for this test's locale and
		// country.
		TarotApplication.gameList = null;
		setCountry("us");
	}

	private void setCountry(String iso) {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso(iso);
	}

	private GameListActivity start() {
		GameListActivity activity = Robolectric.buildActivity(GameListActivity.class).setup().get();
		// Idling lets the notice dialog and other work posted during setup appear before the test
		// looks.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private Intent tap(GameListActivity activity, int position) {
		GridView grid = activity.gridView;
		View tile = grid.getAdapter().getView(position, null, grid);
		activity.onItemClick(grid, tile, position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	private String label(GameListActivity activity, int position) {
		View tile = activity.gridView.getAdapter().getView(position, null, activity.gridView);
		return ((GameGridViewHolder) tile.getTag()).text.getText().toString();
	}

	@Test
	public void gridListsTheGamesThenTheCompanionApps() {
		GameListActivity activity = start();
		// Sixteen tiles: fourteen games in TarotApplication.getGame order, then the two
		// companion-app tiles at 14 and 15.
		assertEquals(16, activity.gridView.getAdapter().getCount());
		for (int i = 0; i < 14; i++) {
			assertEquals(app.getString(TarotApplication.getGame(i).nameStringId), label(activity, i));
		}
		assertEquals(app.getString(R.string.horocope_app_name), label(activity, 14));
		assertEquals(app.getString(R.string.oraculum_app_name), label(activity, 15));
	}

	@Test
	public void gridWithoutDailyTarotInALanguageWithoutIt() {
		// In this language the grid has one tile fewer and position 0 holds the card-of-the-day
		// game, which opens the single-mode screen.
		java.util.Locale.setDefault(java.util.Locale.CHINESE);
		try {
			GameListActivity activity = start();
			assertEquals(15, activity.gridView.getAdapter().getCount());
			assertEquals(app.getString(R.string.game_name_cardoftheday), label(activity, 0));
			assertEquals(PreGameSingleModeActivity.class.getName(), tap(activity, 0).getComponent().getClassName());
		} finally {
			// Locale and gameList are process-wide, so both are reset even when an assert fails.
			java.util.Locale.setDefault(java.util.Locale.US);
			TarotApplication.gameList = null;
		}
	}

	@Test
	public void aTileOpensTheSingleOrMultiModeScreen() {
		GameListActivity activity = start();
		// With the US list, position 6 is the couple game and opens the single-mode screen, while
		// position 3 is the Marseille game and opens the multi-mode screen; the game itself
		// travels as the serializable extra.
		Intent couple = tap(activity, 6);
		assertEquals(PreGameSingleModeActivity.class.getName(), couple.getComponent().getClassName());
		assertEquals("CoupleGame", couple.getSerializableExtra("game").getClass().getSimpleName());

		Intent marseille = tap(activity, 3);
		assertEquals(PreGameMultiModeActivity.class.getName(), marseille.getComponent().getClassName());
		assertEquals("MarsellaGame", marseille.getSerializableExtra("game").getClass().getSimpleName());
	}

	@Test
	public void companionAppOpensWhenInstalledElseTheStoreElseTheWebPage() {
		GameListActivity activity = start();
		ComponentName horoscope = new ComponentName("com.braravia.horoscope", "com.braravia.horoscope.Main");
		// A launcher filter has to be registered along with the activity for the package's launch
		// intent to resolve to it.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(horoscope);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(horoscope, launcher);
		assertEquals(horoscope, tap(activity, 14).getComponent());

		// Not installed: market:// first; with no store app, the web page.
		assertEquals(Uri.parse("market://details?id=com.braravia.oraculum"), tap(activity, 15).getData());

		// From here startActivity throws for intents nothing handles, so the market intent fails
		// and the screen falls back to the web page, which the fake browser entry makes
		// resolvable.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.braravia.oraculum"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Main";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
		assertEquals(web.getData(), tap(activity, 15).getData());
	}

	@Test
	public void cookieNoticeInListedOrUnknownCountriesUntilAnswered() {
		// de is one of the countries that get the notice.
		setCountry("de");
		start();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Answering with the negative button sets isFirstRun to false, so a second start shows no
		// dialog.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(TarotApplication.getSharedPreferences(app).getBoolean("isFirstRun", true));

		// Reset so any dialog found below can only come from the second start.
		ShadowDialog.reset();
		start();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void cookieInfoOpensThePageWithoutEnForSpain() {
		// An empty country counts as unknown and gets the notice; its info button opens the page
		// with the English fragment.
		setCountry("");
		GameListActivity activity = start();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://www.cookie-info.example/cookies#en", shadowOf(activity).getNextStartedActivity().getDataString());

		// Cleared so isFirstRun is back to its default and the notice shows again for the next
		// country.
		TarotApplication.getSharedPreferences(app).edit().clear().commit();
		setCountry("es");
		activity = start();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://www.cookie-info.example/cookies", shadowOf(activity).getNextStartedActivity().getDataString());
		// Pressing the neutral info button also marks the notice as answered.
		assertFalse(TarotApplication.getSharedPreferences(app).getBoolean("isFirstRun", true));
	}

	@Test
	public void noCookieNoticeInAnUnlistedCountry() {
		// The us country set in setUp is not on the list, so no dialog appears.
		start();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNull(dialog);
	}
}
