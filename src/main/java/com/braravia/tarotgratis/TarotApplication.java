/*
 * Holds app-wide state and helpers shared by the activities: a lazily built list of games, the
 * menu that lists them, lookup of localized texts in XML resources, the day/night setting and the
 * ad-free purchase flag. The methods that read gameList call initGames first when it is null or
 * empty, so game positions are ready on first use. switchDayNight saves the night mode choice
 * under "nightMode" in the "localPreferences" file, and onCreate reapplies it. Billing runs in
 * order: initBilling creates the helper and waits for setup, then queryPurchaseStatus asks for the
 * inventory asynchronously and sets noAds if the ad-free purchase is owned.
 */
package com.braravia.tarotgratis;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.braravia.tarotgratis.activity.PreGameMultiModeActivity;
import com.braravia.tarotgratis.activity.PreGameSingleModeActivity;
import com.braravia.tarotgratis.game.AngelsGame;
import com.braravia.tarotgratis.game.BirthCardGame;
import com.braravia.tarotgratis.game.CelticGame;
import com.braravia.tarotgratis.game.CoupleGame;
import com.braravia.tarotgratis.game.DailyCardGame;
import com.braravia.tarotgratis.game.DailyTarotGame;
import com.braravia.tarotgratis.game.EgiptianGame;
import com.braravia.tarotgratis.game.GipsyGame;
import com.braravia.tarotgratis.game.HealthGame;
import com.braravia.tarotgratis.game.LoveGame;
import com.braravia.tarotgratis.game.MarsellaGame;
import com.braravia.tarotgratis.game.OshoZenGame;
import com.braravia.tarotgratis.game.WorkGame;
import com.braravia.tarotgratis.game.YesNoGame;
import com.braravia.tarotgratis.game.base.BaseGame;
import com.braravia.tarotgratis.util.IabHelper;
import com.braravia.tarotgratis.util.IabResult;
import com.braravia.tarotgratis.util.Inventory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Application object
 *
 */
public class TarotApplication extends Application {

    /**
     * Only the billing callback sets this to true when the ad-free purchase is found; nothing in
     * this class resets it to false.
     */
    public static boolean noAds;
    public static GameResult gameResult;
    /**
     * Created in initBilling; queryPurchaseStatus uses it, so it must run after initBilling.
     */
    public IabHelper billingHelper;
    /**
     * The order of this list defines the game positions used by getGame and by the options menu.
     */
    public static ArrayList<BaseGame> gameList;

    public static boolean isNoAds() {
        return noAds;
    }

    /**
     * Returns the value it stored, so a caller can assign and test in one expression.
     */
    public static boolean setNoAds(boolean noAds) {
        TarotApplication.noAds = noAds;
        return noAds;
    }

    /**
     * Scans the couple XML for the device language and returns the c attribute and text of the i
     * element whose c equals num. Languages without their own file fall back to English. If no
     * element matches, the text stays empty.
     */
    public static String[] findInCoupleXml(Context context, String num) throws XmlPullParserException, IOException {
        String text = "";
        int resId;

        String lang = Locale.getDefault().getLanguage().toLowerCase();
        switch (lang) {
            case "es":
                resId = R.xml.couple_es;
                break;
            case "fr":
                resId = R.xml.couple_fr;
                break;
            case "el":
                resId = R.xml.couple_el;
                break;
            case "de":
                resId = R.xml.couple_de;
                break;
            case "it":
                resId = R.xml.couple_it;
                break;
            case "ru":
                resId = R.xml.couple_ru;
                break;
            case "ja":
                resId = R.xml.couple_ja;
                break;
            case "pt":
                resId = R.xml.couple_pt;
                break;
            case "pl":
                resId = R.xml.couple_pl;
                break;
            case "ko":
                resId = R.xml.couple_ko;
                break;
            case "tr":
                resId = R.xml.couple_tr;
                break;
            case "en":
            default:
                resId = R.xml.couple_en;
                break;
        }

        // Starts at the document start; the loop advances one event at a time until the end of the
        // document or a match.
        XmlResourceParser xrp = context.getResources().getXml(resId);
        String number = "";
        while (xrp.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (xrp.getEventType() == XmlPullParser.START_TAG) {
                if (xrp.getName().equals("i")) {
                    number = xrp.getAttributeValue(null, "c");
                    if (number.equals(num)) {
                        // nextText reads the element's text and leaves the parser on its end tag;
                        // the break keeps the first match, so a repeated code returns its first
                        // entry.
                        text = xrp.nextText();
                        break;
                    }
                }
            }

            xrp.next();
        }
        // Closes the parser on both the match and the no-match path.
        xrp.close();

        return new String[]{number, text};
    }

    /**
     * Returns the c attribute and text of the i element at a zero-based position among all i
     * elements, e.g. position 2 gives the third. A position past the last element leaves both
     * values empty.
     */
    public static String[] findInXml(Context context, int position) throws XmlPullParserException, IOException {
        String text = "";
        int resId;

        String lang = Locale.getDefault().getLanguage().toLowerCase();
        switch (lang) {
            case "es":
                resId = R.xml.tarotdiario_es;
                break;
            case "fr":
                resId = R.xml.tarotdiario_fr;
                break;
            case "el":
                resId = R.xml.tarotdiario_el;
                break;
            case "de":
                resId = R.xml.tarotdiario_de;
                break;
            case "it":
                resId = R.xml.tarotdiario_it;
                break;
            case "ru":
                resId = R.xml.tarotdiario_ru;
                break;
            case "ja":
                resId = R.xml.tarotdiario_ja;
                break;
            case "pt":
                resId = R.xml.tarotdiario_pt;
                break;
            case "pl":
                resId = R.xml.tarotdiario_pl;
                break;
            case "ko":
                resId = R.xml.tarotdiario_ko;
                break;
            case "tr":
                resId = R.xml.tarotdiario_tr;
                break;
            case "en":
            default:
                resId = R.xml.tarotdiario_en;
                break;
        }

        XmlResourceParser xrp = context.getResources().getXml(resId);
        String number = "";
        int i = 0;
        while (xrp.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (xrp.getEventType() == XmlPullParser.START_TAG) {
                if (xrp.getName().equals("i")) {
                    if (i == position) {
                        number = xrp.getAttributeValue(null, "c");
                        text = xrp.nextText();
                        break;
                    }
                    // Advances only on i elements, so other tags in the file do not shift
                    // positions.
                    i++;
                }
            }

            xrp.next();
        }
        xrp.close();

        return new String[]{number, text};
    }

    public static String getDataDir(Context appContext) {
        return appContext.getFilesDir().getAbsolutePath();
    }

    /**
     * Builds the list on first use. A position equal to the size is moved back one, so with 14
     * games position 14 returns index 13, the last game; any other position must lie between 0 and
     * size-1.
     */
    public static BaseGame getGame(int gamePosition) {
        if (gameList == null || gameList.size() == 0) {
            TarotApplication.initGames();
        }

        if (gameList.size() == gamePosition) {
            gamePosition--;
        }

        return gameList.get(gamePosition);
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("localPreferences", MODE_PRIVATE);
    }

    /**
     * Starts a new list on each call, so calling it again replaces the games rather than
     * appending. DailyTarotGame is added first only for the twelve listed languages, giving 14
     * games; in any other language the list has 13 and every position moves down by one, e.g.
     * DailyCardGame becomes 0 instead of 1.
     */
    public static void initGames() {
        gameList = new ArrayList<>();
        if (Locale.getDefault().getLanguage().toLowerCase().equals("en") || Locale.getDefault().getLanguage().toLowerCase().equals("es")
                || Locale.getDefault().getLanguage().toLowerCase().equals("de")
                || Locale.getDefault().getLanguage().toLowerCase().equals("fr")
                || Locale.getDefault().getLanguage().toLowerCase().equals("el")
                || Locale.getDefault().getLanguage().toLowerCase().equals("it")
                || Locale.getDefault().getLanguage().toLowerCase().equals("ja")
                || Locale.getDefault().getLanguage().toLowerCase().equals("ko")
                || Locale.getDefault().getLanguage().toLowerCase().equals("pl")
                || Locale.getDefault().getLanguage().toLowerCase().equals("pt")
                || Locale.getDefault().getLanguage().toLowerCase().equals("ru")
                || Locale.getDefault().getLanguage().toLowerCase().equals("tr")
        ) {
            gameList.add(new DailyTarotGame());
        }
        gameList.add(new DailyCardGame());
        gameList.add(new BirthCardGame());
        gameList.add(new MarsellaGame());
        gameList.add(new YesNoGame());
        gameList.add(new LoveGame());
        gameList.add(new CoupleGame());
        gameList.add(new HealthGame());
        gameList.add(new WorkGame());
        gameList.add(new CelticGame());
        gameList.add(new EgiptianGame());
        gameList.add(new GipsyGame());
        gameList.add(new AngelsGame());
        gameList.add(new OshoZenGame());
    }

    /**
     * Clears and rebuilds the menu on each call: item id 0 is night mode, and game i gets id i+2
     * with its name as title, in gameList order.
     */
    public static Menu prepareOptionsMenu(Menu m) {
        m.clear();
        ArrayList<BaseGame> gameList = TarotApplication.gameList;
        if (gameList == null || gameList.size() < 1) {
            TarotApplication.initGames();
        }

        // Option to switch night mode on and off
        m.add(0, 0, 0, "Night mode").setIcon(R.drawable.icon_night).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        for (int i = 0; i < TarotApplication.gameList.size(); i++) {
            m.add(0, i + 2, 0, getGame(i).nameStringId).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }

        return m;
    }

    /**
     * After toggling, returns null for the night mode item; otherwise returns an intent for the
     * game whose name matches the item title. If no title matches, the intent targets the
     * single-mode screen without a game extra.
     */
    public static Intent prepareOptionsMenuIntent(Context context, MenuItem mi) {
        ArrayList<BaseGame> gameList = TarotApplication.gameList;
        if (gameList == null || gameList.size() == 0) {
            TarotApplication.initGames();
        }

        if (mi.getItemId() == 0) {
            // night mode
            Log.v("night", "night/day switch " + mi.getItemId());
            switchDayNight(context);
            return null;
        }

        Intent intent = new Intent(context, PreGameSingleModeActivity.class);

        for (int i = 0; i < TarotApplication.gameList.size(); i++) {
            // Matching is by title text rather than item id, so it relies on the menu titles
            // coming from the same nameStringId resources.
            if (mi.getTitle().equals(context.getString(getGame(i).nameStringId))) {
                // Games with more than one allowed mode open the screen for choosing single or
                // multi play.
                if (getGame(i).allowedModes.size() > 1) {
                    // multimode: select single or multi
                    intent = new Intent(context, PreGameMultiModeActivity.class);
                }
                // The game object travels as an intent extra, so BaseGame has to be a type
                // putExtra accepts, such as Serializable.
                intent.putExtra("game", getGame(i));
                break;
            }
        }
        return intent;
    }

    /**
     * Flips relative to the mode in the current configuration and stores the new choice; if the
     * night bits are undefined, neither case matches and nothing changes.
     */
    public static void switchDayNight(Context context) {
        SharedPreferences mSp = getSharedPreferences(context);
        switch (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                mSp.edit().putBoolean("nightMode", false).apply();
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                mSp.edit().putBoolean("nightMode", true).apply();
                break;
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files right after the base context is attached, before the
        // rest of the app's classes are loaded.
        MultiDex.install(this);
    }

    public void initBilling() {
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

        // Setup is asynchronous; the purchase check only runs from the callback once setup
        // succeeds, so a failed setup leaves noAds unchanged.
        billingHelper = new IabHelper(this, base64EncodedPublicKey);
        billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (result.isSuccess()) {
                    queryPurchaseStatus();
                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Same file and key as switchDayNight writes; with no saved choice, the app follows the
        // system setting.
        SharedPreferences mSp = getSharedPreferences("localPreferences", MODE_PRIVATE);
        if (mSp.contains("nightMode")) {
            if (mSp.getBoolean("nightMode", true)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    /**
     * Skips the query when noAds is already true. The inventory arrives later in the listener, so
     * the return value is the flag as it stood at call time, not the query outcome; it is false if
     * starting the query throws.
     */
    public boolean queryPurchaseStatus() {
        if (!noAds) {
            IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
                public void onQueryInventoryFinished(IabResult result,
                                                     Inventory inventory) {
                    if (result.isFailure()) {
                        Log.d("billing", "failure retrieving result");
                    } else {
                        // Sets the flag only on a match; an inventory without the item leaves the
                        // flag as it was.
                        if (inventory.hasPurchase("no_advertising")) {
                            setNoAds(true);
                        }
                        Log.d("billing", "" + isNoAds());
                    }
                }
            };
            try {
                billingHelper.queryInventoryAsync(mReceivedInventoryListener);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        return noAds;
    }
}
