/*
 * Plays card readings through GameActivity's renderer without a GL thread. start builds the
 * activity with a game in a chosen mode, renderer sizes the surface, and frames advances the
 * shadow clock 20 ms per drawn frame so animations run in simulated time. settle, pickFromRow and
 * playToFinish repeat the cycle of waiting for a pick and choosing the first card left in the row
 * until the game reaches FINISH. The tests check the result list, card and name states, layout
 * against the prompt and result button, and the per-day cards kept in the "localPreferences"
 * shared preferences.
 */
package com.braravia.tarotgratis.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.braravia.tarotgratis.R;
import com.braravia.tarotgratis.TarotApplication;
import com.braravia.tarotgratis.activity.GameActivity;
import com.braravia.tarotgratis.game.BirthCardGame;
import com.braravia.tarotgratis.game.CelticGame;
import com.braravia.tarotgratis.game.DailyCardGame;
import com.braravia.tarotgratis.game.DailyTarotGame;
import com.braravia.tarotgratis.game.LoveGame;
import com.braravia.tarotgratis.game.MarsellaGame;
import com.braravia.tarotgratis.game.base.BaseGame;
import com.braravia.tarotgratis.gameobject.CardObject;
import com.braravia.tarotgratis.gameobject.NameObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTableTest {
	/**
	 * Date prefix the daily games store as their first dash-separated field, computed once in the
	 * default time zone.
	 */
	private static final String TODAY = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());

	private static GameActivity start(BaseGame game, BaseGame.Mode mode) {
		// The mode is set before the game is serialized into the intent, so the activity receives
		// it already set.
		game.setGameMode(mode);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("game", game);
		return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
	}

	private static GameRenderer renderer(GameActivity activity) {
		// The surface callbacks are called by hand with null GL arguments, so the renderer has a
		// 1080x1920 size before any frame is drawn.
		GameRenderer renderer = ((GameGLSurfaceView) activity.gameView).renderer;
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 1080, 1920);
		return renderer;
	}

	/**
	 * True in SELECTCARD with nothing animating, once the last picked card, if any, is BACKED.
	 * With picks [4], for example, card 4 must be BACKED before the next pick counts as awaited.
	 */
	private static boolean waitsForPick(BaseGame game) {
		int picked = game.selectedCards.size();
		return game.state == BaseGame.State.SELECTCARD && !game.isAnimating()
				&& (picked == 0 || game.cardObjectList.get(game.selectedCards.get(picked - 1)).state == CardObject.State.BACKED);
	}

	private static void frames(GameRenderer renderer, int count) {
		for (int i = 0; i < count; i++) {
			// 50 frames of 20 ms cover one simulated second.
			ShadowSystemClock.advanceBy(Duration.ofMillis(20));
			renderer.onDrawFrame(null);
		}
	}

	/** Runs frames until the game waits for a pick or has finished and stands still. */
	private static void settle(GameRenderer renderer, BaseGame game) {
		// 3000 frames give one simulated minute before the test fails and names the state it stuck
		// in.
		for (int i = 0; i < 3000; i++) {
			frames(renderer, 1);
			if (waitsForPick(game) || (game.state == BaseGame.State.FINISH && !game.isAnimating())) {
				return;
			}
		}
		fail("the table never settled in " + game.state);
	}

	/** Picks the first card of the row, as if the read-back had found its code. */
	private static int pickFromRow(GameRenderer renderer, BaseGame game) {
		for (int i = 0; i < game.cardObjectList.size(); i++) {
			CardObject card = game.cardObjectList.get(i);
			// Cards laid out in the row for choosing are in SELECTPOSITION and not yet selected.
			if (card.state == CardObject.State.SELECTPOSITION && !card.selected) {
				// pick takes a 1-based code, hence i + 1 for list index i; the index is returned
				// so callers can inspect that card.
				renderer.pick(i + 1);
				return i;
			}
		}
		throw new AssertionError("no card in the row");
	}

	private static List<Integer> playToFinish(GameRenderer renderer, BaseGame game) {
		settle(renderer, game);
		// One pick per card the mode asks for, settling after each so the next pick is accepted.
		for (int i = 0; i < game.cardsToSelect; i++) {
			pickFromRow(renderer, game);
			settle(renderer, game);
		}
		assertEquals(BaseGame.State.FINISH, game.state);
		return game.result;
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("localPreferences", Context.MODE_PRIVATE);
	}

	@Test
	public void threeCardReadingReachesItsResultButton() {
		GameActivity activity = start(new MarsellaGame(), BaseGame.Mode.THREECARDS);
		GameRenderer renderer = renderer(activity);
		// The result button starts hidden and appears only once the reading is done.
		assertEquals(View.GONE, activity.resultButton.getVisibility());

		List<Integer> result = playToFinish(renderer, activity.game);
		// Runs pending main-thread tasks so view changes driven by the game loop are applied
		// before they are checked.
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, activity.resultButton.getVisibility());
		assertEquals(View.GONE, activity.chooseCardsText.getVisibility());

		List<Integer> shown = new ArrayList<>();
		// Chosen cards end at their back position face up (BACKED and flipped); every other card
		// is HIDDEN.
		for (CardObject card : activity.game.cardObjectList) {
			if (card.selected) {
				assertEquals(CardObject.State.BACKED, card.state);
				assertTrue(card.flipped);
				shown.add(card.cardNumber);
			} else {
				assertEquals(CardObject.State.HIDDEN, card.state);
			}
		}
		for (NameObject name : activity.game.nameObjectList) {
			assertEquals(NameObject.State.SHOWN, name.state);
			assertFalse(name.textureNeedsUpdate);
		}
		// Three distinct numbers, the same set as the cards face up on the table.
		assertEquals(3, new HashSet<>(result).size());
		assertEquals(new HashSet<>(result), new HashSet<>(shown));

		// Must leave the shown card numbers, in list order, in TarotApplication.gameResult and put
		// the game in the intent.
		Intent intent = GameActivity.createResultIntent(activity);
		assertEquals(shown, TarotApplication.gameResult.getCards());
		assertEquals(activity.game, intent.getSerializableExtra("game"));

		// The button is shown once only.
		activity.resultButton.setVisibility(View.GONE);
		// Ten more frames must not make the hidden button visible again.
		frames(renderer, 10);
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, activity.resultButton.getVisibility());
	}

	/** Where world height y on the table shows, in pixels from the top of the view. */
	private static float pixelY(GameRenderer renderer, View view, float y) {
		// Multiplies (0, y, 0, 1) by the view-projection matrix and divides by w to get normalized
		// y in -1..1, then maps that to pixels from the top. Normalized 1 gives 0 and -1 gives the
		// view height; 0.5 on a 1920-pixel view gives (1 - 0.5) / 2 * 1920 = 480.
		float[] clip = new float[4];
		android.opengl.Matrix.multiplyMV(clip, 0, renderer.viewProjectionMatrix, 0, new float[] {0.0f, y, 0.0f, 1.0f}, 0);
		return (1.0f - clip[1] / clip[3]) / 2.0f * view.getHeight();
	}

	@Test
	public void spreadsStayClearOfThePromptAndTheResultButton() {
		// A ten-card and a five-card spread. Here the surface takes the view's laid-out size, so
		// pixel positions line up with the real views around it.
		Object[][] spreads = {{new CelticGame(), BaseGame.Mode.TENCARDS}, {new LoveGame(), BaseGame.Mode.FIVECARDS}};
		for (Object[] spread : spreads) {
			GameActivity activity = start((BaseGame) spread[0], (BaseGame.Mode) spread[1]);
			View view = activity.gameView;
			GameRenderer renderer = ((GameGLSurfaceView) view).renderer;
			renderer.onSurfaceCreated(null, null);
			renderer.onSurfaceChanged(null, view.getWidth(), view.getHeight());
			playToFinish(renderer, activity.game);
			ShadowLooper.idleMainLooper();

			// top collects the smallest pixel y of any chosen card's upper edge; bottom collects
			// the largest of any card's lower edge or shown name.
			float top = Float.MAX_VALUE;
			float bottom = 0.0f;
			for (CardObject card : activity.game.cardObjectList) {
				if (card.selected) {
					// Card edges are taken as position.y plus and minus scale.y.
					top = Math.min(top, pixelY(renderer, view, card.position.y + card.scale.y));
					bottom = Math.max(bottom, pixelY(renderer, view, card.position.y - card.scale.y));
				}
			}
			for (NameObject name : activity.game.nameObjectList) {
				if (name.state == NameObject.State.SHOWN) {
					// A name counts down to 0.3 of its scale below its centre.
					bottom = Math.max(bottom, pixelY(renderer, view, name.position.y - 0.3f * name.scale.y));
				}
			}
			// The highest card must start at or below the prompt's bottom, and the lowest card or
			// name must end at or above the result button's top.
			assertTrue(top >= activity.chooseCardsText.getBottom());
			assertTrue(bottom <= activity.resultButton.getTop());
		}
	}

	@Test
	public void picksAreIgnoredWhileCardsMoveAndAfterTheLast() {
		MarsellaGame game = new MarsellaGame();
		// Preselected numbers fix the result to 5, 9, 14, whichever row cards are picked.
		game.preselectedCards.addAll(Arrays.asList(5, 9, 14));
		GameActivity activity = start(game, BaseGame.Mode.THREECARDS);
		GameRenderer renderer = renderer(activity);

		// The deal is still running, so this pick must be ignored.
		renderer.pick(1);
		assertTrue(activity.game.selectedCards.isEmpty());

		settle(renderer, activity.game);
		int first = pickFromRow(renderer, activity.game);
		// A second pick right away, while the first card still moves, is ignored. So is a third
		// after only 5 frames (100 ms).
		pickFromRow(renderer, activity.game);
		frames(renderer, 5);
		pickFromRow(renderer, activity.game);
		assertEquals(Arrays.asList(first), activity.game.selectedCards);
		// The first picked card heads for back slot 1.
		assertEquals(1, activity.game.cardObjectList.get(first).endBackPosition);

		settle(renderer, activity.game);
		pickFromRow(renderer, activity.game);
		settle(renderer, activity.game);
		pickFromRow(renderer, activity.game);
		settle(renderer, activity.game);
		// After the third and last pick, picking every card code adds nothing; the result stays 5,
		// 9, 14.
		for (int i = 0; i < activity.game.cardObjectList.size(); i++) {
			renderer.pick(i + 1);
		}
		assertEquals(Arrays.asList(5, 9, 14), activity.game.result);
	}

	@Test
	public void aLongFrameStillTurnsTheCardAndShowsItsName() {
		GameActivity activity = start(new MarsellaGame(), BaseGame.Mode.ONECARD);
		BaseGame game = activity.game;
		GameRenderer renderer = renderer(activity);
		settle(renderer, game);
		pickFromRow(renderer, game);
		for (int i = 0; i < 20; i++) {
			// Twenty large steps of 0.6, given straight to update, must still end with the card
			// flipped and its name fully opaque, so big steps cannot skip the flip or the fade.
			game.update(0.6f);
		}
		assertTrue(game.cardObjectList.get(game.selectedCards.get(0)).flipped);
		assertEquals(NameObject.State.SHOWN, game.nameObjectList.get(0).state);
		assertEquals(1.0f, game.nameObjectList.get(0).opacity, 0.0f);
	}

	@Test
	public void preselectedNumbersComeFirstThenRandomOnesNeverRepeat() {
		CelticGame game = new CelticGame();
		// 7 and 3 must come first. The other eight are random, but all ten must be distinct and
		// within 1..22.
		game.preselectedCards.addAll(Arrays.asList(7, 3));
		GameActivity activity = start(game, BaseGame.Mode.TENCARDS);
		List<Integer> result = playToFinish(renderer(activity), activity.game);

		assertEquals(Arrays.asList(7, 3), result.subList(0, 2));
		assertEquals(10, new HashSet<>(result).size());
		for (int number : result) {
			assertTrue(number >= 1 && number <= 22);
		}
	}

	@Test
	public void dailyTarotKeepsOneSpreadADayForEachMode() throws Exception {
		// Each mode has its own key and card count. The stored value is date-number-cards, for
		// example yyyyMMdd-n-a,b,c for three cards.
		Object[][] modes = {{BaseGame.Mode.THREECARDS, "dailyTarot", 3}, {BaseGame.Mode.FOURCARDS, "dailyTarot4", 4}, {BaseGame.Mode.FIVECARDS, "dailyTarot5", 5}};
		for (Object[] mode : modes) {
			String key = (String) mode[1];
			GameActivity activity = start(new DailyTarotGame(), (BaseGame.Mode) mode[0]);
			String[] stored = prefs().getString(key, "").split("-");
			assertEquals(TODAY, stored[0]);
			List<Integer> cards = new ArrayList<>();
			for (String card : stored[2].split(",")) {
				cards.add(Integer.parseInt(card));
			}
			assertEquals(mode[2], cards.size());
			assertEquals(cards, activity.game.preselectedCards);
			if (mode[0] == BaseGame.Mode.THREECARDS) {
				// For three cards, the stored cards must be the first three words of the entry
				// findInXml returns for the stored number, in any order.
				String[] deck = TarotApplication.findInXml(activity, Integer.parseInt(stored[1]))[0].split(" ");
				assertEquals(new HashSet<>(Arrays.asList(deck).subList(0, 3)), new HashSet<>(Arrays.asList(stored[2].split(","))));
			}
			// Playing must return exactly the stored cards, in order.
			assertEquals(activity.game.preselectedCards, playToFinish(renderer(activity), activity.game));

			String today = prefs().getString(key, "");
			// A second start on the same day must reuse the cards and leave the stored value
			// unchanged.
			assertEquals(activity.game.preselectedCards, start(new DailyTarotGame(), (BaseGame.Mode) mode[0]).game.preselectedCards);
			assertEquals(today, prefs().getString(key, ""));

			// An entry with an old date must be replaced by one dated today at the next start.
			prefs().edit().putString(key, "20000101-" + stored[1] + "-" + stored[2]).commit();
			start(new DailyTarotGame(), (BaseGame.Mode) mode[0]);
			assertTrue(prefs().getString(key, "").startsWith(TODAY + "-"));
		}
	}

	@Test
	public void cardOfTheDayIsKeptForTheDay() {
		GameActivity activity = start(new DailyCardGame(), BaseGame.Mode.ONECARD);
		// Stored as date-card, for example yyyyMMdd-12; the card is a number from 1 to 22.
		String[] stored = prefs().getString("dayCard", "").split("-");
		assertEquals(TODAY, stored[0]);
		int card = Integer.parseInt(stored[1]);
		assertTrue(card >= 1 && card <= 22);
		assertEquals(Arrays.asList(card), playToFinish(renderer(activity), activity.game));

		// A second start on the same day reuses the card; an entry with an old date is replaced by
		// today's.
		assertEquals(Arrays.asList(card), start(new DailyCardGame(), BaseGame.Mode.ONECARD).game.preselectedCards);

		prefs().edit().putString("dayCard", "20000101-" + card).commit();
		start(new DailyCardGame(), BaseGame.Mode.ONECARD);
		assertTrue(prefs().getString("dayCard", "").startsWith(TODAY + "-"));
	}

	@Test
	public void birthCardGivesTheDayOfTheYearFromThePicker() {
		GameActivity activity = start(new BirthCardGame(), BaseGame.Mode.ONECARD);
		// The birth card game shows the result button at once and, after 100 frames, a birth-date
		// prompt.
		assertEquals(View.VISIBLE, activity.resultButton.getVisibility());
		frames(renderer(activity), 100);
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, activity.chooseCardsText.getVisibility());
		assertEquals(activity.getString(R.string.chooseBirthDate), activity.chooseCardsText.getText().toString());

		// DatePicker months are 0-based, so (1990, 1, 1) is 1 February, day 32 of the year (31
		// days of January plus 1); the intent carries the raw picker month 1.
		activity.datePicker.updateDate(1990, 1, 1);
		Intent intent = GameActivity.createResultIntent(activity);
		assertEquals(Arrays.asList(32), TarotApplication.gameResult.getCards());
		assertEquals(1990, intent.getIntExtra("year", 0));
		assertEquals(1, intent.getIntExtra("month", -1));
		assertEquals(1, intent.getIntExtra("day", 0));
	}
}
