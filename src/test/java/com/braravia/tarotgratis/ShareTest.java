/*
 * Drives the result screen's share buttons and ShareImageUtils under Robolectric. Each share
 * writes a 1024-pixel square PNG into the app's files dir and, when the target app is installed,
 * starts a send intent carrying that image through the FileProvider URI; otherwise a toast names
 * the missing app. setUp clears state that would carry over between tests, install fakes a
 * package, and the two assert helpers check the started intent and the written image. The last
 * tests call the image builders and the sentence truncation directly.
 */
package com.braravia.tarotgratis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.braravia.tarotgratis.activity.GameResultActivity;
import com.braravia.tarotgratis.card.GameResultCard;
import com.braravia.tarotgratis.game.AngelsGame;
import com.braravia.tarotgratis.game.CoupleGame;
import com.braravia.tarotgratis.game.DailyCardGame;
import com.braravia.tarotgratis.game.base.BaseGame;
import com.facebook.internal.FacebookInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
	private Context app;
	private File image;

	@Before
	public void setUp() throws Exception {
		// FileProvider keeps each authority's roots for the process; every test has its own files dir.
		Field roots = FileProvider.class.getDeclaredField("sCache");
		// sCache is a private static map, so reflection is needed; clearing it makes the next URI
		// lookup read the roots of this test's files dir.
		roots.setAccessible(true);
		((Map<?, ?>) roots.get(null)).clear();
		app = RuntimeEnvironment.getApplication();
		image = new File(app.getFilesDir(), "image.png");
		// Deleting first means assertImageWritten can only find an image written during this test.
		image.delete();
		// Android starts the Facebook SDK through this manifest provider; Robolectric starts none.
		Robolectric.setupContentProvider(FacebookInitProvider.class);
	}

	private void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		// Registering a PackageInfo is enough for the screen to treat the package as installed, as
		// the share tests show.
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	private static void assertSharesTheImage(Intent intent, String packageName, String type) {
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals(packageName, intent.getPackage());
		assertEquals(type, intent.getType());
		// Every share writes the same file name, so each one is expected to send this single
		// content URI under the files root.
		assertEquals(Uri.parse("content://com.braravia.tarotgratis.fileprovider/files/image.png"), intent.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	private void assertImageWritten() {
		// decodeFile returns null when the file is missing, so a share that wrote nothing fails
		// here with a NullPointerException.
		Bitmap written = BitmapFactory.decodeFile(image.getPath());
		assertEquals(1024, written.getWidth());
		assertEquals(1024, written.getHeight());
		// Deleted so a later call in the same test proves a new write.
		image.delete();
	}

	@Test
	public void messengerAndWhatsappGetTheImageAndText() {
		GameResultActivity activity = com.braravia.tarotgratis.activity.GameResultTest.show(new DailyCardGame(), BaseGame.Mode.ONECARD, 5);
		activity.findViewById(R.id.shareFacebookMessenger).performClick();
		// The image is written even though the app is missing, as the next line checks.
		assertEquals("Facebook Messenger App is not installed", ShadowToast.getTextOfLatestToast());
		assertImageWritten();

		install("com.facebook.orca");
		activity.findViewById(R.id.shareFacebookMessenger).performClick();
		Intent messenger = shadowOf(activity).getNextStartedActivity();
		assertSharesTheImage(messenger, "com.facebook.orca", "*/*");
		// Only the start of the text is checked: the share phrase followed by the store link.
		assertTrue(messenger.getStringExtra(Intent.EXTRA_TEXT).startsWith(app.getString(R.string.share_phrase) + " http://play.google.com/store/apps/details?id=com.braravia.tarotgratis"));

		activity.findViewById(R.id.shareWhatsapp).performClick();
		Intent whatsapp = shadowOf(activity).getNextStartedActivity();
		assertSharesTheImage(whatsapp, "com.whatsapp", "*/*");
		assertEquals(messenger.getStringExtra(Intent.EXTRA_TEXT), whatsapp.getStringExtra(Intent.EXTRA_TEXT));

		// From here startActivity throws when nothing resolves the intent, and the screen reports
		// that as the app not being installed even though the package is registered.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.findViewById(R.id.shareWhatsapp).performClick();
		assertEquals("Whatsapp App is not installed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void instagramTwitterAndFacebook() {
		GameResultActivity activity = com.braravia.tarotgratis.activity.GameResultTest.show(new AngelsGame(), BaseGame.Mode.ONECARD, 12);
		activity.findViewById(R.id.shareInstagram).performClick();
		// This target goes through a chooser that wraps the send intent, unlike the others.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertSharesTheImage(chooser.getParcelableExtra(Intent.EXTRA_INTENT), "com.instagram.android", "image/*");
		assertImageWritten();

		activity.findViewById(R.id.shareTwitter).performClick();
		// Before the package is registered the click only shows the toast.
		assertEquals("Twitter App is not installed", ShadowToast.getTextOfLatestToast());
		install("com.twitter.android");
		activity.findViewById(R.id.shareTwitter).performClick();
		Intent tweet = shadowOf(activity).getNextStartedActivity();
		assertSharesTheImage(tweet, "com.twitter.android", "image/*");
		assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).startsWith(app.getString(R.string.share_phrase)));

		// With no Facebook app the real ShareDialog cannot show: the image is written, nothing starts.
		activity.findViewById(R.id.shareFacebook).performClick();
		assertImageWritten();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void shareBarOnlyForItsGamesInOneToThreeCardModes() {
		// share_card gets one child for a two-card couple reading and none for a four-card angels
		// reading.
		assertEquals(1, ((android.view.ViewGroup) com.braravia.tarotgratis.activity.GameResultTest.show(new CoupleGame(), BaseGame.Mode.TWOCARDS, 1, 2).findViewById(R.id.share_card)).getChildCount());
		assertEquals(0, ((android.view.ViewGroup) com.braravia.tarotgratis.activity.GameResultTest.show(new AngelsGame(), BaseGame.Mode.FOURCARDS, 1, 2, 3, 4).findViewById(R.id.share_card)).getChildCount());
	}

	@Test
	public void everyShareImageIsA1024SquareInTheFilesDir() {
		// One card repeated three times is enough input for every image builder.
		GameResultCard card = new GameResultCard(R.drawable.marsella3, "The Empress", "One sentence. Another one.");
		List<GameResultCard> cards = Arrays.asList(card, card, card);
		ShareImageUtils.createCoupleTarotImage(app, cards, "A couple reading.");
		assertImageWritten();
		ShareImageUtils.createDailyTarotImage(app, new Date(), cards, "A daily reading.");
		assertImageWritten();
		ShareImageUtils.createOneCardDateImage(app, new Date(), card, "Card of the day", "Its text.");
		assertImageWritten();
		ShareImageUtils.createOneCardImage(app, card, "Angels", "Its text.");
		assertImageWritten();
	}

	@Test
	public void truncateToSentencesKeepsWholeSentencesBelowTheLimit() {
		// With limit 10, "Ab. Cd." (7 characters) fits but adding " Efghijk." would reach 16; with
		// limit 20 all 16 characters fit.
		assertEquals("Ab. Cd.", ShareImageUtils.truncateToSentences("Ab. Cd. Efghijk.", 10));
		assertEquals("Ab. Cd. Efghijk.", ShareImageUtils.truncateToSentences("Ab. Cd. Efghijk.", 20));
		// When even the first sentence (13 characters here) is over the limit, the result is a
		// lone period.
		assertEquals(".", ShareImageUtils.truncateToSentences("Abcdefghijkl. Cd.", 10));
		assertEquals(".", ShareImageUtils.truncateToSentences("", 10));
	}
}
