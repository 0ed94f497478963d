/*
 * Robolectric tests for the two pre-game screens and the menus that lead to them. Each test builds
 * an activity from an intent carrying a serialized game or a view link, drives it through clicks,
 * menu items, new intents, recreation or saved state, and checks which activity it starts next and
 * with which game. setUp clears the static game list and tearDown resets the default night mode,
 * because both are process-wide and one test would otherwise leak them into the next. The helpers
 * withGame, link and menuOf build the inputs the tests share.
 */
package com.braravia.tarotgratis.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;

import com.braravia.tarotgratis.R;
import com.braravia.tarotgratis.TarotApplication;
import com.braravia.tarotgratis.game.CoupleGame;
import com.braravia.tarotgratis.game.LoveGame;
import com.braravia.tarotgratis.game.base.BaseGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Collection;

@RunWith(RobolectricTestRunner.class)
public class PreGameTest {
	@Before
	public void setUp() {
		// Static field: cleared so a list built by an earlier test does not carry over into this
		// one.
		TarotApplication.gameList = null;
	}

	@After
	public void tearDown() {
		// The night-mode test changes the process-wide default. Resetting it in @After keeps that
		// change out of later tests even when an assertion fails midway.
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
	}

	/**
	 * Explicit intent for the given screen with the game serialized under the "game" extra, the
	 * same key read back from the intents the screens start.
	 */
	private static Intent withGame(Class<?> screen, BaseGame game) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("game", game);
	}

	/**
	 * VIEW intent for a site URL whose path is the given segment; an empty segment gives the bare
	 * home page.
	 */
	private static Intent link(String segment) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tarot-gratis.example/" + segment));
	}

	@Test
	public void singleModeShowsTheGameAndStartsItsFirstMode() {
		// setup() runs create, start and resume, so the text views are filled before they are
		// read.
		PreGameSingleModeActivity activity = Robolectric.buildActivity(PreGameSingleModeActivity.class, withGame(PreGameSingleModeActivity.class, new CoupleGame())).setup().get();
		assertEquals(activity.getString(R.string.game_name_couple), ((TextView) activity.findViewById(R.id.textView2)).getText().toString());
		assertEquals(activity.getString(R.string.game_pre_couple), ((TextView) activity.findViewById(R.id.textView3)).getText().toString());

		// The start button must launch GameActivity with the couple game already set to TWOCARDS,
		// and the pre-game screen must finish.
		activity.findViewById(R.id.buttonPreGameStart).performClick();
		Intent game = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(BaseGame.Mode.TWOCARDS, ((BaseGame) game.getSerializableExtra("game")).gameMode);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void linksNameTheGameByTheirLastSegment() {
		// The last path segment of the link picks the game class, checked here by simple name.
		ActivityController<PreGameSingleModeActivity> controller = Robolectric.buildActivity(PreGameSingleModeActivity.class, link("tarot-egipcio")).setup();
		PreGameSingleModeActivity activity = controller.get();
		assertEquals("EgiptianGame", activity.game.getClass().getSimpleName());

		// newIntent delivers a second link to the live activity; the game and its title must
		// switch without recreating the screen.
		controller.newIntent(link("tarot-gitano"));
		assertEquals("GipsyGame", activity.game.getClass().getSimpleName());
		assertEquals(activity.getString(activity.game.nameStringId), ((TextView) activity.findViewById(R.id.textView2)).getText().toString());
		// A recreated screen shows the game of the latest link.
		activity = controller.recreate().get();
		assertEquals("GipsyGame", activity.game.getClass().getSimpleName());
		assertEquals(activity.getString(activity.game.nameStringId), ((TextView) activity.findViewById(R.id.textView2)).getText().toString());

		// Only a link with a path segment opens the screen; the home page stays with the browser.
		PackageManager packages = activity.getPackageManager();
		// queryIntentActivities matches against the manifest's intent filters: one match for a
		// link with a segment, none for the home page.
		assertEquals(1, packages.queryIntentActivities(link("tarot-gitano"), 0).size());
		assertEquals(0, packages.queryIntentActivities(link(""), 0).size());

		// An unknown segment falls back to LoveGame rather than leaving the screen without a game.
		activity = Robolectric.buildActivity(PreGameSingleModeActivity.class, link("no-such-game")).setup().get();
		assertEquals("LoveGame", activity.game.getClass().getSimpleName());
	}

	@Test
	public void savedStateKeepsTheGame() {
		ActivityController<PreGameSingleModeActivity> controller = Robolectric.buildActivity(PreGameSingleModeActivity.class, withGame(PreGameSingleModeActivity.class, new CoupleGame())).setup();
		Bundle state = new Bundle();
		controller.saveInstanceState(state);
		// The restored screen gets an empty intent, so the game can only come back from the saved
		// bundle.
		PreGameSingleModeActivity restored = Robolectric.buildActivity(PreGameSingleModeActivity.class, new Intent()).setup(state).get();
		assertEquals("CoupleGame", restored.game.getClass().getSimpleName());
	}

	@Test
	public void withNoGameBothScreensGoBack() {
		// Only create() runs. With no game extra, the multi-mode screen must already have started
		// the game list and be finishing; the single-mode screen only finishes.
		ActivityController<PreGameMultiModeActivity> multi = Robolectric.buildActivity(PreGameMultiModeActivity.class, new Intent()).create();
		assertEquals(GameListActivity.class.getName(), shadowOf(multi.get()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(multi.get().isFinishing());
		// Destroys the half-built activity before the next screen is built.
		multi.destroy();

		ActivityController<PreGameSingleModeActivity> single = Robolectric.buildActivity(PreGameSingleModeActivity.class, new Intent()).create();
		assertTrue(single.get().isFinishing());
		single.destroy();
	}

	@Test
	public void modeRowSetsThatModeAndOpensTheGameAndBackGoesToTheList() {
		PreGameMultiModeActivity activity = Robolectric.buildActivity(PreGameMultiModeActivity.class, withGame(PreGameMultiModeActivity.class, new LoveGame())).setup().get();
		ListView list = activity.findViewById(R.id.listView);
		// LoveGame offers five modes. Row 3 is built through the adapter, as the list would build
		// it, and must show the path mode's name and description.
		assertEquals(5, list.getAdapter().getCount());
		View row = list.getAdapter().getView(3, null, list);
		assertEquals(activity.getString(R.string.game_pre_lovetarot_path_name), ((TextView) row.findViewById(R.id.gameModeName)).getText().toString());
		assertEquals(activity.getString(R.string.game_pre_lovetarot_path_description), ((TextView) row.findViewById(R.id.gameModeDescription)).getText().toString());

		// Clicking row 3 must set FOURCARDS on the game and start GameActivity with four cards to
		// select.
		activity.onItemClick(list, row, 3, 3);
		assertEquals(BaseGame.Mode.FOURCARDS, activity.game.gameMode);
		Intent game = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(4, ((BaseGame) game.getSerializableExtra("game")).cardsToSelect);

		// Back from this screen opens the game list instead of only closing.
		activity.onBackPressed();
		assertEquals(GameListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Fills a fresh menu through onPrepareOptionsMenu, so tests can find items by id without an
	 * action bar.
	 */
	private static MenuBuilder menuOf(Activity activity) {
		MenuBuilder menu = new MenuBuilder(activity);
		activity.onPrepareOptionsMenu(menu);
		return menu;
	}

	@Test
	public void menuOpensEveryGamesPreGameScreen() {
		GameListActivity activity = Robolectric.buildActivity(GameListActivity.class).setup().get();
		MenuBuilder menu = menuOf(activity);
		// 15 items. Game items are addressed as 2 plus an offset: 2 + 6 is CoupleGame, a
		// single-mode game, so a PreGameSingleModeActivity starts and the list screen finishes.
		assertEquals(15, menu.size());
		activity.onOptionsItemSelected(menu.findItem(2 + 6));
		Intent couple = shadowOf(activity).getNextStartedActivity();
		assertEquals(PreGameSingleModeActivity.class.getName(), couple.getComponent().getClassName());
		assertEquals("CoupleGame", couple.getSerializableExtra("game").getClass().getSimpleName());
		assertTrue(activity.isFinishing());

		PreGameSingleModeActivity single = Robolectric.buildActivity(PreGameSingleModeActivity.class, couple).setup().get();
		// The same menu on a pre-game screen: 2 + 3 is MarsellaGame, which opens the multi-mode
		// screen. The target screen therefore follows the chosen game.
		single.onOptionsItemSelected(menuOf(single).findItem(2 + 3));
		Intent marseille = shadowOf(single).getNextStartedActivity();
		assertEquals(PreGameMultiModeActivity.class.getName(), marseille.getComponent().getClassName());
		assertEquals("MarsellaGame", marseille.getSerializableExtra("game").getClass().getSimpleName());
	}

	@Test
	public void nightModeSwitchesBothWaysAndIsRestoredByTheNextStart() throws Exception {
		// A switch recreates every live AppCompat activity: forget those of earlier tests.
		Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
		// The field is private and static, hence setAccessible and get(null).
		delegates.setAccessible(true);
		((Collection<?>) delegates.get(null)).clear();
		TarotApplication app = (TarotApplication) RuntimeEnvironment.getApplication();
		GameListActivity activity = Robolectric.buildActivity(GameListActivity.class).setup().get();
		// Item 0 toggles night mode. From the default it switches to YES, stores true under
		// "nightMode" and starts no activity.
		MenuItem night = menuOf(activity).findItem(0);
		activity.onOptionsItemSelected(night);
		assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
		assertTrue(TarotApplication.getSharedPreferences(app).getBoolean("nightMode", false));
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Resetting to UNSPECIFIED and rerunning the application's onCreate shows that the stored
		// preference, not the leftover default, brings the mode back.
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
		app.onCreate();
		assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

		activity = Robolectric.buildActivity(GameListActivity.class).setup().get();
		// A second toggle goes from YES to NO, which must also survive the restart.
		activity.onOptionsItemSelected(menuOf(activity).findItem(0));
		assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
		app.onCreate();
		assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
	}
}
