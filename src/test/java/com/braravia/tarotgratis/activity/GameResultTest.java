/*
 * Drives GameResultActivity for each game type and checks its list or grid of cards, the reading
 * text, position labels, the phone offer, navigation back to the pre-game screens and the rating
 * dialog. show puts the drawn cards into the static TarotApplication.gameResult and starts the
 * screen with the game as an extra, so the cards must be set before the activity is built; other
 * test classes call it as well. item makes and binds a view holder for one adapter position
 * without laying out the RecyclerView, and reading finds the screen's own cardText beside
 * share_card.
 */
package com.braravia.tarotgratis.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braravia.tarotgratis.GameResult;
import com.braravia.tarotgratis.R;
import com.braravia.tarotgratis.TarotApplication;
import com.braravia.tarotgratis.game.AngelsGame;
import com.braravia.tarotgratis.game.BirthCardGame;
import com.braravia.tarotgratis.game.CoupleGame;
import com.braravia.tarotgratis.game.DailyCardGame;
import com.braravia.tarotgratis.game.DailyTarotGame;
import com.braravia.tarotgratis.game.LoveGame;
import com.braravia.tarotgratis.game.MarsellaGame;
import com.braravia.tarotgratis.game.WorkGame;
import com.braravia.tarotgratis.game.YesNoGame;
import com.braravia.tarotgratis.game.base.BaseGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class GameResultTest {
	private Context app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
	}

	public static GameResultActivity show(BaseGame game, BaseGame.Mode mode, Integer... cards) {
		// A null mode keeps whatever mode the game already has.
		if (mode != null) {
			game.setGameMode(mode);
		}
		// Set before building, since the screen takes the cards from this static field rather than
		// from the intent.
		TarotApplication.gameResult = new GameResult(new ArrayList<>(Arrays.asList(cards)));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameResultActivity.class).putExtra("game", game);
		return Robolectric.buildActivity(GameResultActivity.class, intent).setup().get();
	}

	@SuppressWarnings("unchecked")
	static View item(GameResultActivity activity, int position) {
		RecyclerView list = activity.findViewById(R.id.resultListView);
		RecyclerView.Adapter adapter = list.getAdapter();
		// Creating and binding the holder directly gives a view for any position, even one a
		// laid-out RecyclerView would not have attached.
		RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
		adapter.bindViewHolder(holder, position);
		return holder.itemView;
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The screen's own cardText, not the one of a grid item. */
	static String reading(GameResultActivity activity) {
		// Searching only share_card's parent keeps a cardText inside a grid item from matching,
		// which findViewById could return first.
		android.view.ViewGroup column = (android.view.ViewGroup) activity.findViewById(R.id.share_card).getParent();
		for (int i = 0; i < column.getChildCount(); i++) {
			if (column.getChildAt(i).getId() == R.id.cardText) {
				return ((TextView) column.getChildAt(i)).getText().toString();
			}
		}
		// Null when the column has no cardText, which then fails the caller's assertEquals.
		return null;
	}

	private int count(GameResultActivity activity) {
		return ((RecyclerView) activity.findViewById(R.id.resultListView)).getAdapter().getItemCount();
	}

	private int columns(GameResultActivity activity) {
		RecyclerView.LayoutManager manager = ((RecyclerView) activity.findViewById(R.id.resultListView)).getLayoutManager();
		// 0 stands for a plain list, since any layout manager other than GridLayoutManager counts
		// as no grid.
		return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 0;
	}

	@Test
	public void plainReadingIsAListOfCardsWithTheirTexts() {
		// Card numbers map straight to resources: 9 at position 1 shows marsella9 and
		// resulttrabajo9.
		GameResultActivity activity = show(new WorkGame(), BaseGame.Mode.THREECARDS, 4, 9, 17);
		assertEquals(0, columns(activity));
		assertEquals(3, count(activity));
		View second = item(activity, 1);
		assertEquals(app.getString(R.string.marsella9), text(second, R.id.cardName));
		assertEquals(app.getString(R.string.resulttrabajo9), text(second, R.id.cardText));
		assertEquals(app.getString(R.string.game_name_trabajo), activity.getTitle().toString());
	}

	@Test
	public void gridsForCoupleDailyTarotAndYesNoSpreads() {
		assertEquals(2, columns(show(new CoupleGame(), BaseGame.Mode.TWOCARDS, 3, 8)));
		// The daily tarot screen reads this stored entry, so one is put in place before it is
		// shown.
		TarotApplication.getSharedPreferences(app).edit().putString("dailyTarot", "20260101-7-1,2,3").commit();
		assertEquals(3, columns(show(new DailyTarotGame(), BaseGame.Mode.THREECARDS, 1, 2, 3)));
		assertEquals(3, columns(show(new YesNoGame(), BaseGame.Mode.THREECARDS, 1, 2, 3)));
		GameResultActivity five = show(new YesNoGame(), BaseGame.Mode.FIVECARDS, 1, 2, 3, 5, 6);
		assertEquals(3, columns(five));
		// In the five-card spread the fifth item is card 6 and shows resultsino6.
		assertEquals(app.getString(R.string.resultsino6), text(item(five, 4), R.id.cardText));
	}

	@Test
	public void yesNoSpreadsAnswerByMajority() {
		// Three or five cards give one overall answer, shown in the screen's own reading rather
		// than in an item.
		assertEquals(app.getString(R.string.yes), reading(show(new YesNoGame(), BaseGame.Mode.THREECARDS, 1, 2, 4)));
		assertEquals(app.getString(R.string.no), reading(show(new YesNoGame(), BaseGame.Mode.FIVECARDS, 4, 7, 10, 1, 13)));
		GameResultActivity one = show(new YesNoGame(), BaseGame.Mode.YESNO, 12);
		// With the one-card YESNO mode the answer is the item's text instead.
		assertEquals(app.getString(R.string.yes), text(item(one, 0), R.id.cardText));
	}

	@Test
	public void dailyTarotShowsTheReadingOfTheStoredDeck() throws Exception {
		TarotApplication.getSharedPreferences(app).edit().putString("dailyTarot", "20260101-123-5,9,2").commit();
		GameResultActivity activity = show(new DailyTarotGame(), BaseGame.Mode.THREECARDS, 5, 9, 2);
		// The expected reading is the second entry findInXml returns for the middle field of the
		// stored value, and it must not be empty for the check to mean anything.
		String expected = TarotApplication.findInXml(app, 123)[1];
		assertTrue(expected.length() > 0);
		assertEquals(expected, reading(activity));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.todayDate).getVisibility());
		assertEquals(app.getString(R.string.marsella9), text(item(activity, 1), R.id.cardName));
	}

	@Test
	public void coupleReadingIsTheSameWhicheverCardCameFirst() throws Exception {
		// Drawn as 12, 5 or as 5, 12, the reading must equal the one looked up with the lower card
		// first.
		String expected = TarotApplication.findInCoupleXml(app, "5 12")[1];
		assertTrue(expected.length() > 0);
		for (GameResultActivity activity : Arrays.asList(show(new CoupleGame(), BaseGame.Mode.TWOCARDS, 12, 5), show(new CoupleGame(), BaseGame.Mode.TWOCARDS, 5, 12))) {
			assertEquals(expected, reading(activity));
		}
		GameResultActivity activity = show(new CoupleGame(), BaseGame.Mode.TWOCARDS, 12, 5);
		// Items keep draw order: item 0 is the first drawn card titled couple_card_you, and item 1
		// is card 5 titled couple_card_couple.
		assertEquals(app.getString(R.string.couple_card_you), text(item(activity, 0), R.id.cardTitle));
		assertEquals(app.getString(R.string.marsella5), text(item(activity, 1), R.id.cardName));
		assertEquals(app.getString(R.string.couple_card_couple), text(item(activity, 1), R.id.cardTitle));
	}

	@Test
	public void cardOfTheDayAndBirthCardShowInterpretationAndMeaning() {
		View day = item(show(new DailyCardGame(), BaseGame.Mode.ONECARD, 3), 0);
		// The card name is followed by a dash and more text, which is not checked.
		assertTrue(text(day, R.id.cardName).startsWith(app.getString(R.string.marsella3) + " - "));
		String dayText = text(day, R.id.cardText);
		assertTrue(dayText.contains(app.getString(R.string.interpretation)) && dayText.contains(app.getString(R.string.resultday3)));
		assertTrue(dayText.contains(app.getString(R.string.meaning)) && dayText.contains(app.getString(R.string.resultmarsella3)));
		assertTrue(dayText.contains(app.getString(R.string.marsella20)));

		// Day of the year 100 gives card 100 / 16 = 6; day 5 gives card 1 and day 366 card 22.
		BirthCardGame birth = new BirthCardGame();
		View six = item(show(birth, BaseGame.Mode.ONECARD, 100), 0);
		assertEquals(app.getString(R.string.marsella6), text(six, R.id.cardName));
		assertTrue(text(six, R.id.cardText).contains(app.getString(R.string.resultbirth6)));
		assertTrue(text(six, R.id.cardText).contains(app.getString(R.string.resultmarsella6)));
		assertEquals(app.getString(R.string.marsella1), text(item(show(new BirthCardGame(), BaseGame.Mode.ONECARD, 5), 0), R.id.cardName));
		// Integer division gives 0 for day 5, yet the card is 1; 366 / 16 = 22.
		assertEquals(app.getString(R.string.marsella22), text(item(show(new BirthCardGame(), BaseGame.Mode.ONECARD, 366), 0), R.id.cardName));
	}

	@Test
	public void oneCardModesNameTheRelatedCard() {
		View angel = item(show(new AngelsGame(), BaseGame.Mode.ONECARD, 10), 0);
		// The angel text is followed by a blank line and the related_card label naming angeles69,
		// whereas Marseille items show only their result text.
		assertEquals(app.getString(R.string.resultangeles10) + "\n\n" + app.getString(R.string.related_card) + ": " + app.getString(R.string.angeles69), text(angel, R.id.cardText));
		View marseille = item(show(new MarsellaGame(), BaseGame.Mode.THREECARDS, 1, 2, 3), 0);
		assertEquals(app.getString(R.string.resultmarsella1), text(marseille, R.id.cardText));
	}

	@Test
	public void pathAndCrossSpreadsLabelTheirPositions() {
		GameResultActivity love = show(new LoveGame(), BaseGame.Mode.FOURCARDS, 1, 2, 3, 4);
		// Path and cross spreads fill resultName per position; daily tarot uses its own labels and
		// takes each position's text from a different set, resulttrabajo for position 2 and
		// resultsalud for 3.
		assertEquals(app.getString(R.string.resultname_path_4), text(item(love, 3), R.id.resultName));
		GameResultActivity daily = show(new DailyTarotGame(), BaseGame.Mode.FOURCARDS, 1, 2, 3, 4);
		assertEquals(app.getString(R.string.resultname_dailytarot_path_2), text(item(daily, 1), R.id.resultName));
		assertEquals(app.getString(R.string.resulttrabajo2), text(item(daily, 1), R.id.cardText));
		assertEquals(app.getString(R.string.resultsalud3), text(item(daily, 2), R.id.cardText));
		GameResultActivity cross = show(new MarsellaGame(), BaseGame.Mode.FIVECARDS, 1, 2, 3, 4, 5);
		assertEquals(app.getString(R.string.resultname_cross_5), text(item(cross, 4), R.id.resultName));
		GameResultActivity dailyCross = show(new DailyTarotGame(), BaseGame.Mode.FIVECARDS, 1, 2, 3, 4, 5);
		assertEquals(app.getString(R.string.resultname_dailytarot_cross_1), text(item(dailyCross, 0), R.id.resultName));
		// Spreads without position labels hide resultName.
		assertEquals(View.GONE, item(show(new MarsellaGame(), BaseGame.Mode.THREECARDS, 1, 2, 3), 0).findViewById(R.id.resultName).getVisibility());
	}

	@Test
	public void phoneOfferOnlyForSpanishLanguageAndNetwork() {
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("es");
		// Telephony and a Spanish network alone are not enough: with the default locale the
		// one-card list still has a single item.
		assertEquals(1, count(show(new MarsellaGame(), BaseGame.Mode.ONECARD, 7)));
		Locale.setDefault(new Locale("es", "ES"));
		try {
			GameResultActivity list = show(new MarsellaGame(), BaseGame.Mode.ONECARD, 7);
			// The offer adds a second list item; in a grid it shows in phoneText instead and the
			// item count stays 3.
			assertEquals(2, count(list));
			assertTrue(text(item(list, 1), R.id.cardText).contains("900 000 000"));
			GameResultActivity grid = show(new YesNoGame(), BaseGame.Mode.THREECARDS, 1, 2, 3);
			assertEquals(View.VISIBLE, grid.findViewById(R.id.phoneText).getVisibility());
			assertEquals(3, count(grid));

			shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("fr");
			// A French network removes the offer even with the Spanish locale.
			assertEquals(1, count(show(new MarsellaGame(), BaseGame.Mode.ONECARD, 7)));
		} finally {
			// The default locale is process-wide, so it is restored even when an assert fails.
			Locale.setDefault(Locale.US);
		}
	}

	@Test
	public void restartAndBackLeadToThePreGameScreenWithTheGameReset() {
		GameResultActivity love = show(new LoveGame(), BaseGame.Mode.THREECARDS, 1, 2, 3);
		// Restart sends a reset game, in state START with empty result and selectedCards, to the
		// multi-mode screen and finishes this one.
		love.findViewById(R.id.gameRestartButton).performClick();
		Intent intent = shadowOf(love).getNextStartedActivity();
		assertEquals(PreGameMultiModeActivity.class.getName(), intent.getComponent().getClassName());
		BaseGame game = (BaseGame) intent.getSerializableExtra("game");
		assertEquals(BaseGame.State.START, game.state);
		assertTrue(game.result.isEmpty() && game.selectedCards.isEmpty());
		assertTrue(love.isFinishing());

		GameResultActivity couple = show(new CoupleGame(), BaseGame.Mode.TWOCARDS, 1, 2);
		// Back leads a single-mode game to its single-mode screen, also reset to START.
		couple.onBackPressed();
		intent = shadowOf(couple).getNextStartedActivity();
		assertEquals(PreGameSingleModeActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(BaseGame.State.START, ((BaseGame) intent.getSerializableExtra("game")).state);

		GameResultActivity birth = show(new BirthCardGame(), BaseGame.Mode.ONECARD, 40);
		// The birth card game keeps state FINISH on back, unlike the others.
		birth.onBackPressed();
		assertEquals(BaseGame.State.FINISH, ((BaseGame) shadowOf(birth).getNextStartedActivity().getSerializableExtra("game")).state);
	}

	@Test
	public void ratingYesOpensTheStoreAndNoTheFeedbackMail() {
		GameResultActivity activity = show(new MarsellaGame(), BaseGame.Mode.ONECARD, 2);
		// yesButton opens a dialog with rate_yes whose positive button starts the store intent.
		activity.findViewById(R.id.yesButton).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.rate_yes), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.braravia.tarotgratis", shadowOf(activity).getNextStartedActivity().getDataString());

		ResolveInfo gmail = new ResolveInfo();
		gmail.activityInfo = new ActivityInfo();
		gmail.activityInfo.packageName = "com.google.android.gm";
		gmail.activityInfo.name = "com.google.android.gm.ComposeActivity";
		Intent mail = new Intent(Intent.ACTION_SEND).setType("text/plain");
		// Registering a handler for plain-text ACTION_SEND lets the feedback intent be aimed at
		// that mail activity, which the last assert expects as its component.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(mail, gmail);
		activity.findViewById(R.id.noButton).performClick();
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.rate_no), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("feedback@mail.example", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("com.google.android.gm.ComposeActivity", sent.getComponent().getClassName());
	}
}
