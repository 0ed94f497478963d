/*
 * Shows the outcome of a finished tarot game. onCreate reads the game from the saved state or from
 * the launching intent, and the drawn card indexes from TarotApplication.gameResult. It picks a
 * list or grid layout from the game's class name and mode, and turns each index into a
 * GameResultCard whose image, name and text are looked up in resources by name. The nested adapter
 * binds those cards, changing labels and layout per game and mode. Around the list the activity
 * adds a paid-consultation phone link for Spanish devices, social share buttons that first build
 * an image, a rating footer and a banner ad; both restart and back lead to the pre-game screen.
 */
package com.braravia.tarotgratis.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdView;
import com.braravia.tarotgratis.AdManager;
import com.braravia.tarotgratis.EventUtils;
import com.braravia.tarotgratis.R;
import com.braravia.tarotgratis.ShareImageUtils;
import com.braravia.tarotgratis.TarotApplication;
import com.braravia.tarotgratis.card.GameResultCard;
import com.braravia.tarotgratis.game.base.BaseGame;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Every branch in this class compares getClass().getSimpleName() against literal class names, so a
 * renamed game class falls through to the default branches instead of failing to compile.
 */
public class GameResultActivity extends AppCompatActivity
{
    /**
     * Taken from the saved-instance bundle when one exists, otherwise from the launching intent's
     * "game" extra. It is also put back into every intent sent to the pre-game screens.
     */
    private BaseGame game;
    private RecyclerView resultList;
    /**
     * Copy of the indexes held by TarotApplication.gameResult. Each index is turned into resource
     * names through the game's getDrawableName, getCardNameStringResource and
     * getCardTextStringResource.
     */
    private ArrayList<Integer> cardIndexes = new ArrayList<>();
    /**
     * Backing list of GameResultAdapter. onCreate fills it after the adapter is attached, which
     * works because the RecyclerView first lays out after onCreate returns; no change notification
     * is ever sent, so later edits would need one.
     */
    private final List<GameResultCard> resultCards = new ArrayList<>();
    /**
     * The shared banner handed out by AdManager. It stays null when a purchase is reported or no
     * banner is ready, which is why the lifecycle methods catch NullPointerException around it.
     */
    private AdView bannerAd;
    /**
     * Shared interpretation of the three-card daily tarot. It is read from XML in onCreate and
     * passed again to the share image.
     */
    private String dailyTarotText = "";
    /**
     * Text for the pair of cards in CoupleGame. It stays empty unless the XML lookup returns an
     * entry.
     */
    private String coupleText = "";
    /**
     * Created again on every Facebook share. onActivityResult forwards results to callbackManager,
     * so both are needed for the share callback to run.
     */
    private ShareDialog shareDialog;
    private CallbackManager callbackManager;
    /**
     * Resource id of the card-of-the-day interpretation. It is kept so the share image can carry
     * that text without the HTML headings and meaning section built for the list.
     */
    private int dailyCardTextId;
    /**
     * Resource id of the birth-card interpretation. createShareImage reuses it in the same way as
     * dailyCardTextId.
     */
    private int birthCardTextId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Colouring the status bar needs API 21, so older versions keep the theme's colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.action_bar_color));
        }

        // onSaveInstanceState stores the game under the same "game" key, so a recreated activity
        // reads it back from the bundle and not from the intent.
        if(savedInstanceState != null)
        {
            Log.v("instancestate","saved instance exists... populating data");
            game = (BaseGame) savedInstanceState.getSerializable("game");


        }
        else
        {
            Log.v("instancestate","saved instance DOESN't exists... populating data from intent");
            game = (BaseGame) getIntent().getSerializableExtra("game");
        }



        // clone gives this activity its own shallow copy, so the later swap and the clear in
        // onDestroy leave the application-wide result alone. If the result or its card list is
        // missing, the NullPointerException sends the user back to the pre-game screen.
        try
        {
            cardIndexes = (ArrayList<Integer>) TarotApplication.gameResult.getCards().clone();
        }
        catch (NullPointerException e)
        {
            onBackPressed();
            return;
        }
        Log.v("instancestate","game class is " + game.getClass().getSimpleName());
        Log.v("instancestate","result count is " + cardIndexes);

        // An empty draw also goes back, because most branches below read index 0 directly.
        if (game == null || cardIndexes == null || cardIndexes.isEmpty())
        {
            onBackPressed();
            return;
        }

        // These game and mode pairs use the grid layout. The adapter's onCreateViewHolder and the
        // phone-link check further down test the same pairs, so a change here must be made there
        // too.
        if (game.getClass().getSimpleName().equals("CoupleGame") ||
                (game.getClass().getSimpleName().equals("DailyTarotGame") && game.getGameMode() == BaseGame.Mode.THREECARDS) ||
                (game.getClass().getSimpleName().equals("YesNoGame") && game.getGameMode() == BaseGame.Mode.THREECARDS) ||
                (game.getClass().getSimpleName().equals("YesNoGame") && game.getGameMode() == BaseGame.Mode.FIVECARDS)
                )
        {
            setContentView(R.layout.activity_dailytarot_game_result);

            // Example: a CoupleGame draw shows two columns, while the three-card daily tarot and
            // the yes/no spreads show three.
            int numberOfColumns = 3;

            if (game.getClass().getSimpleName().equals("CoupleGame"))
            {
                numberOfColumns = 2;
            }

            resultList = findViewById(R.id.resultListView);
            resultList.setHasFixedSize(true);
            resultList.setLayoutManager(new GridLayoutManager(this, numberOfColumns));

            resultList.setAdapter(new GameResultAdapter());
        }
        else
        {
            // Every other game shows one card per row in a vertical list.
            setContentView(R.layout.activity_game_result);

            resultList = findViewById(R.id.resultListView);
            resultList.setHasFixedSize(true);
            resultList.setLayoutManager(new LinearLayoutManager(this));
            resultList.setAdapter(new GameResultAdapter());
        }

        // Only DailyTarotGame shows today's date, formatted in the default locale's date style.
        if (game.getClass().getSimpleName().equals("DailyTarotGame"))
        {
            final Calendar c = Calendar.getInstance();
            Date todayTime = c.getTime();
            DateFormat sdf = SimpleDateFormat.getDateInstance();

            TextView todayDate = findViewById(R.id.todayDate);
            todayDate.setText(sdf.format(todayTime));
            todayDate.setVisibility(View.VISIBLE);

            // In the three-card spread the cards carry no text of their own. A single shared
            // interpretation goes into the layout's cardText view, and the adapter leaves item
            // text unset for this mode.
            if (game.getGameMode() == BaseGame.Mode.THREECARDS)
            {
                for (int i=0;i<cardIndexes.size();i++)
                {
                    String drawableCardIndex = game.getDrawableName(cardIndexes.get(i));

                    // getIdentifier returns 0 for a name it cannot find, and getString(0) then
                    // throws Resources.NotFoundException. So every drawn index needs matching
                    // drawable and string resources. Here the drawable name is also used as the
                    // string name for the card title.
                    int imageId = getResources().getIdentifier(drawableCardIndex, "drawable", getPackageName());
                    int nameId = getResources().getIdentifier(drawableCardIndex, "string", getPackageName());
                    String cardText = "";

                    String cardName = getResources().getString(nameId);

                    GameResultCard card = new GameResultCard(imageId, cardName, cardText);

                    resultCards.add(card);

                }

                // The saved "dailyTarot" preference is split on '-', and its second field is
                // parsed as the entry number passed to findInXml. Element 1 of the returned array
                // is the interpretation. XML parse and read errors are only logged, which leaves
                // the text empty.
                SharedPreferences prefs = getSharedPreferences("localPreferences", MODE_PRIVATE);
                String dailyTarot = prefs.getString("dailyTarot", "");
                String[] savedData = dailyTarot.split("-");
                String[] text = new String[0];

                try
                {
                    text = TarotApplication.findInXml(getApplicationContext(), Integer.parseInt(savedData[1]));
                }
                catch (XmlPullParserException e)
                {
                    e.printStackTrace();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }

                if (text.length > 0)
                {
                    dailyTarotText = text[1];
                    // The stored text has the literal sequence 0x27 where apostrophes belong, so
                    // it is replaced before display.
                    dailyTarotText = dailyTarotText.replaceAll("0x27", "'");
                }
                Log.v("test", "text: " + dailyTarotText);
                TextView textView = findViewById(R.id.cardText);
                textView.setText(dailyTarotText);

            }
            else if (game.getGameMode() == BaseGame.Mode.FOURCARDS)
            {

                for (int i=0;i<cardIndexes.size();i++)
                {
                    int cardIndex = cardIndexes.get(i);

                    int imageId = getResources().getIdentifier(game.getDrawableName(cardIndex), "drawable", getPackageName());
                    int nameId = getResources().getIdentifier(game.getCardNameStringResource(cardIndex), "string", getPackageName());
                    String cardText = "";

                    switch (i)
                    {
                        case 0:
                            int cardTextId = getResources().getIdentifier("resultamor" + cardIndex, "string", getPackageName());
                            GameResultCard cardAmor = new GameResultCard(imageId, getResources().getString(nameId), getResources().getString(cardTextId));
                            resultCards.add(cardAmor);
                            break;
                        case 1:
                            cardTextId = getResources().getIdentifier("resulttrabajo" + cardIndex, "string", getPackageName());
                            GameResultCard cardTrabajo = new GameResultCard(imageId, getResources().getString(nameId), getResources().getString(cardTextId));
                            resultCards.add(cardTrabajo);
                            break;
                        case 2:
                            cardTextId = getResources().getIdentifier("resultsalud" + cardIndex, "string", getPackageName());
                            GameResultCard cardSalud = new GameResultCard(imageId, getResources().getString(nameId), getResources().getString(cardTextId));
                            resultCards.add(cardSalud);

                            break;
                        case 3:
                            cardTextId = getResources().getIdentifier("resultmarsella" + cardIndex, "string", getPackageName());
                            GameResultCard cardMarsella = new GameResultCard(imageId, getResources().getString(nameId), getResources().getString(cardTextId));
                            resultCards.add(cardMarsella);
                            break;
                    }

                }
            }
            else if (game.getGameMode() == BaseGame.Mode.FIVECARDS)
            {
                for (int i=0;i<cardIndexes.size();i++)
                {
                    int imageId = getResources().getIdentifier(game.getDrawableName(cardIndexes.get(i)), "drawable", getPackageName());
                    int nameId = getResources().getIdentifier(game.getCardNameStringResource(cardIndexes.get(i)), "string", getPackageName());
                    int textId = getResources().getIdentifier("resultmarsella" + String.valueOf(cardIndexes.get(i)), "string", getPackageName());
                    String text = getResources().getString(textId);

                    GameResultCard card = new GameResultCard(imageId, getResources().getString(nameId), text);

                    resultCards.add(card);
                }
            }
        }
        else if (game.getClass().getSimpleName().equals("CoupleGame"))
        {
            // CoupleGame items have titles but no text. The text for the pair is looked up once
            // below and shown in the activity's cardText view.
            for (int i=0;i<cardIndexes.size();i++)
            {
                String drawableCardIndex = game.getDrawableName(cardIndexes.get(i));

                int imageId = getResources().getIdentifier(drawableCardIndex, "drawable", getPackageName());
                int nameId = getResources().getIdentifier(drawableCardIndex, "string", getPackageName());
                String cardText = "";

                String cardName = getResources().getString(nameId);

                GameResultCard card = new GameResultCard(imageId, cardName, cardText);

                resultCards.add(card);

            }

            // The lookup key always lists the smaller index first, so a draw of 7 and 3 and a draw
            // of 3 and 7 both ask for "3 7". Any failure, including fewer than two cards, starts
            // the return to the pre-game screen, but onCreate keeps running with an empty
            // coupleText.
            String[] text = new String[0];

            try
            {
                if (cardIndexes.get(0) > cardIndexes.get(1))
                {
                    text = TarotApplication.findInCoupleXml(getApplicationContext(), String.valueOf(cardIndexes.get(1)) + " " + String.valueOf(cardIndexes.get(0)));
                }
                else
                {
                    text = TarotApplication.findInCoupleXml(getApplicationContext(), String.valueOf(cardIndexes.get(0)) + " " + String.valueOf(cardIndexes.get(1)));
                }
            }
            catch (Exception e)
            {
                onBackPressed();
            }

            if (text.length > 0)
            {
                coupleText = text[1];
                coupleText = coupleText.replaceAll("0x27", "'");
            }

            TextView textView = findViewById(R.id.cardText);
            textView.setText(coupleText);
        }
        else if (game.getClass().getSimpleName().equals("YesNoGame") || game.getGameMode() == BaseGame.Mode.YESNO)
        {
            // Multi-card yes/no: the date and interpretation headers are hidden, and the cardText
            // view shows the overall verdict in large type.
            if (game.getGameMode() == BaseGame.Mode.THREECARDS || game.getGameMode() == BaseGame.Mode.FIVECARDS)
            {
                TextView todayDate = findViewById(R.id.todayDate);
                todayDate.setVisibility(View.GONE);

                TextView interpretationText = findViewById(R.id.interpretationText);
                interpretationText.setVisibility(View.GONE);

                // Lookup table read at card index minus one, so the indexes must run from 1 to 36;
                // an index of 0 or above 36 throws. A true entry counts as a yes.
                Boolean[] positivas = new Boolean[36];
                positivas[0] = true;positivas[1] = true;positivas[2] = true;positivas[3] = false;positivas[4] = true;positivas[5] = true;
                positivas[6] = false;positivas[7] = true;positivas[8] = true;positivas[9] = false;positivas[10] = true;positivas[11] = true;
                positivas[12] = false;positivas[13] = true;positivas[14] = true;positivas[15] = false;positivas[16] = true;positivas[17] = true;
                positivas[18] = false;positivas[19] = true;positivas[20] = true;positivas[21] = false;positivas[22] = true;positivas[23] = false;
                positivas[24] = true;positivas[25] = true;positivas[26] = true;positivas[27] = true;positivas[28] = false;positivas[29] = false;
                positivas[30] = true;positivas[31] = true;positivas[32] = true;positivas[33] = false;positivas[34] = false;positivas[35] = true;
                List<Boolean> positivasList = Arrays.asList(positivas);

                // Example: three cards whose entries are true, false and false give 1 yes and 2
                // no.
                int yesCount = 0;
                int noCount = 0;

                for (Integer i : cardIndexes)
                {
                    if (positivasList.get(i - 1))
                    {
                        yesCount++;
                    }
                    else
                    {
                        noCount++;
                    }
                }

                TextView textView = findViewById(R.id.cardText);

                // The verdict gets a large size, new wrap-content params centred horizontally and
                // top padding, replacing the view's layout settings.
                textView.setTextSize(42);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.gravity = Gravity.CENTER_HORIZONTAL;

                textView.setLayoutParams(params);

                textView.setPadding(0,50,0,0);

                // Ties go to yes. Four cards split two and two give yes, because yesCount is not
                // below noCount.
                if (yesCount < noCount)
                {
                    textView.setText(R.string.no);
                }
                else
                {
                    textView.setText(R.string.yes);
                }

                // The drawn cards are still listed with their names and texts under the verdict.
                for (int i=0;i<cardIndexes.size();i++)
                {
                    int imageId = getResources().getIdentifier(game.getDrawableName(cardIndexes.get(i)), "drawable", getPackageName());
                    int nameId = getResources().getIdentifier(game.getCardNameStringResource(cardIndexes.get(i)), "string", getPackageName());
                    int textId = getResources().getIdentifier(game.getCardTextStringResource(cardIndexes.get(i)), "string", getPackageName());

                    GameResultCard card = new GameResultCard(imageId, getResources().getString(nameId), getResources().getString(textId));

                    resultCards.add(card);
                }
            }
            else
            {
                // Single-card yes/no keeps the plain list item, and the adapter styles its text as
                // a verdict because the mode is YESNO. With no card drawn, the user is sent back
                // instead of the activity crashing.
                try
                {
                    int imageId = getResources().getIdentifier(game.getDrawableName(cardIndexes.get(0)), "drawable", getPackageName());
                    int nameId = getResources().getIdentifier(game.getCardNameStringResource(cardIndexes.get(0)), "string", getPackageName());
                    int textId = getResources().getIdentifier(game.getCardTextStringResource(cardIndexes.get(0)), "string", getPackageName());

                    GameResultCard card = new GameResultCard(imageId, getResources().getString(nameId), getResources().getString(textId));

                    resultCards.add(card);
                }
                catch (IndexOutOfBoundsException e)
                {
                    onBackPressed();
                }

            }

        }
        else if (game.getClass().getSimpleName().equals("DailyCardGame"))
        {
            int cardIndex;

            // With no card, the activity starts going back but uses card 1, so the rest of
            // onCreate can finish without throwing.
            try
            {
                cardIndex = cardIndexes.get(0);
            }
            catch (IndexOutOfBoundsException e)
            {
                onBackPressed();
                cardIndex = 1;
            }

            int imageId = getResources().getIdentifier(game.getDrawableName(cardIndex), "drawable", getPackageName());
            int nameId = getResources().getIdentifier(game.getCardNameStringResource(cardIndex), "string", getPackageName());
            int textId = getResources().getIdentifier("resultmarsella" + cardIndex, "string", getPackageName());


            dailyCardTextId = getResources().getIdentifier(game.getCardTextStringResource(cardIndex), "string", getPackageName());

            // The card text is HTML: a grey interpretation heading with the game's own card text,
            // then a grey meaning heading with the resultmarsella text. The adapter renders it
            // with Html.fromHtml.
            String card_text = "<font color='#bbbbbb'><b>" + getResources().getString(R.string.interpretation) + "</b></font><br/>" +
                    getResources().getString(dailyCardTextId)  +
                    "<br/><br/><font color='#bbbbbb'><b>" + getResources().getString(R.string.meaning) + "</b></font><br/>" +
                    getResources().getString(textId);

            GameResultCard card = new GameResultCard(imageId, getResources().getString(nameId), card_text);

            resultCards.add(card);
        }
        else if (game.getClass().getSimpleName().equals("BirthCardGame"))
        {
            Intent intent = getIntent();

            int day = intent.getIntExtra("day", 0);
            int month = intent.getIntExtra("month", 0);
            int year = intent.getIntExtra("year", 0);

            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month);
            c.set(Calendar.DAY_OF_MONTH, day);

            int birthCardIndex;

            // The birth card is the first index divided by 16 with integer division, then held
            // between 1 and 22. For example, 100 gives 6; 5 gives 0, raised to 1; and 400 gives
            // 25, lowered to 22.
            try
            {
                birthCardIndex = cardIndexes.get(0) / 16;
            }
            catch (IndexOutOfBoundsException e)
            {
                onBackPressed();
                birthCardIndex = 1;
            }

            if (birthCardIndex < 1)
            {
                birthCardIndex = 1;
            }

            if (birthCardIndex > 22)
            {
                birthCardIndex = 22;
            }

            int imageId = getResources().getIdentifier(game.getDrawableName(birthCardIndex), "drawable", getPackageName());
            int nameId = getResources().getIdentifier(game.getCardNameStringResource(birthCardIndex), "string", getPackageName());
            int textId = getResources().getIdentifier("resultmarsella" + birthCardIndex, "string", getPackageName());

            // Kept for the share image, which shows this interpretation without the meaning
            // section.
            birthCardTextId = getResources().getIdentifier(game.getCardTextStringResource(birthCardIndex), "string", getPackageName());

            String card_text = "<font color='#bbbbbb'><b>" + getResources().getString(R.string.interpretation) +
                    "</b></font><br/>" + getResources().getString(birthCardTextId)  +
                    "<br/><br/><font color='#bbbbbb'><b>" + getResources().getString(R.string.meaning) + "</b></font><br/>" +
                    getResources().getString(textId);

            GameResultCard card = new GameResultCard(imageId, getResources().getString(nameId), card_text);

            resultCards.add(card);
        }
        else
        {
            // Default for all other games: one list item per drawn card, each with the game's own
            // text resource.
            for (int i=0;i<cardIndexes.size();i++)
            {
                int imageId = getResources().getIdentifier(game.getDrawableName(cardIndexes.get(i)), "drawable", getPackageName());
                int nameId = getResources().getIdentifier(game.getCardNameStringResource(cardIndexes.get(i)), "string", getPackageName());
                int textId;

                textId = getResources().getIdentifier(game.getCardTextStringResource(cardIndexes.get(i)), "string", getPackageName());

                GameResultCard card = new GameResultCard(imageId, getResources().getString(nameId), getResources().getString(textId));

                resultCards.add(card);
            }
        }

        // Single-card games other than BirthCardGame add the name of a related card, counted back
        // from the end of the deck. With maxSelectedCards 22 and card 5, the related index is 22 -
        // 5 + 1 = 18. An empty result list is caught and only logged.
        if (game.getGameMode() == BaseGame.Mode.ONECARD && !game.getClass().getSimpleName().equals("BirthCardGame"))
        {
            try
            {
                int relatedCardIndex = (game.maxSelectedCards - cardIndexes.get(0)) + 1;

                int relatedNameId = getResources().getIdentifier(game.getCardNameStringResource(relatedCardIndex), "string", getPackageName());


                String text = resultCards.get(0).text;

                // Card of the day's text is rendered as HTML, where only <br/> breaks a line.
                String blankLine = game.getClass().getSimpleName().equals("DailyCardGame") ? "<br/><br/>" : "\n\n";
                text += blankLine + getResources().getString(R.string.related_card) + ": " + getResources().getString(relatedNameId);

                resultCards.get(0).text = text;


            }
            catch (IndexOutOfBoundsException e)
            {
                e.printStackTrace();
            }
        }

        // A non-empty region turns on the paid-consultation link. Grid layouts have their own
        // phoneText view. List layouts get the link as an extra last item, which the adapter
        // recognises by its type.
        String region = detectPhoneRegion();

        if (region.length() > 0)
        {
            // Same game and mode pairs as the grid-layout choice at the top; only those layouts
            // contain the phoneText view.
            if ((game.getClass().getSimpleName().equals("DailyTarotGame") && game.getGameMode() == BaseGame.Mode.THREECARDS) ||
                    (game.getClass().getSimpleName().equals("YesNoGame") && game.getGameMode() == BaseGame.Mode.THREECARDS) ||
                    (game.getClass().getSimpleName().equals("YesNoGame") && game.getGameMode() == BaseGame.Mode.FIVECARDS) ||
                    game.getClass().getSimpleName().equals("CoupleGame"))
            {
                TextView phoneText = findViewById(R.id.phoneText);
                applyPhoneSpans(phoneText, region);
                phoneText.setVisibility(View.VISIBLE);
            }
            else
            {
                resultCards.add(new GameResultCard(region));
            }
        }

        setTitle(getString(game.nameStringId));

        // This swaps the first two indexes in cardIndexes only. resultCards was already built in
        // the drawn order, so the displayed order does not change.
        if (cardIndexes.size() > 1)
        {
            Collections.swap(cardIndexes, 0, 1);
        }

        // Restart does the same as onBackPressed. It opens the multi-mode pre-game screen when the
        // game allows more than one mode, resets every game except BirthCardGame, clears the task
        // and finishes. The catch covers a layout without the button.
        Button restartButton = findViewById(R.id.gameRestartButton);

        try
        {
            restartButton.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    Intent intent;

                    if (game.allowedModes.size() > 1)
                    {
                        intent = new Intent(getApplicationContext(), PreGameMultiModeActivity.class);
                    }
                    else
                    {
                        intent = new Intent(getApplicationContext(), PreGameSingleModeActivity.class);
                    }

                    if (!game.getClass().getSimpleName().equals("BirthCardGame"))
                    {
                        game.reset();
                    }

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("game", game);
                    startActivity(intent);
                    finish();
                }
            });
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }

        // Share buttons appear only for these six game classes in one-, two- or three-card modes.
        // These are also the only classes for which createShareImage builds an image.
        if ((game.getClass().getSimpleName().equals("CoupleGame") ||
                game.getClass().getSimpleName().equals("DailyTarotGame") ||
                game.getClass().getSimpleName().equals("DailyCardGame") ||
                game.getClass().getSimpleName().equals("BirthCardGame") ||
                game.getClass().getSimpleName().equals("OshoZenGame") ||
                game.getClass().getSimpleName().equals("AngelsGame"))
                && (game.getGameMode() == BaseGame.Mode.ONECARD || game.getGameMode() == BaseGame.Mode.TWOCARDS || game.getGameMode() == BaseGame.Mode.THREECARDS)
        )
        {
            LinearLayout shareCard = findViewById(R.id.share_card);
            View shareView = getLayoutInflater().inflate(R.layout.social_share, null);
            shareCard.addView(shareView);

            AppCompatImageButton buttonFacebook = shareView.findViewById(R.id.shareFacebook);
            AppCompatImageButton buttonFacebookMessenger = shareView.findViewById(R.id.shareFacebookMessenger);
            AppCompatImageButton buttonTwitter = shareView.findViewById(R.id.shareTwitter);
            AppCompatImageButton buttonInstagram = shareView.findViewById(R.id.shareInstagram);
            AppCompatImageButton buttonWhatsapp = shareView.findViewById(R.id.shareWhatsapp);

            // Each share button first writes the share image, then hands it to one service. It
            // then logs an event specific to both the game class and the service; classes outside
            // the six log nothing.
            buttonFacebook.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    createShareImage();
                    shareToFacebook();

                    switch (game.getClass().getSimpleName())
                    {
                        case "CoupleGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_COUPLETAROT_FACEBOOK);
                            break;
                        case "DailyCardGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_DAYCARD_FACEBOOK);
                            break;
                        case "DailyTarotGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_DAILYTAROT_FACEBOOK);
                            break;
                        case "BirthCardGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_BIRTHCARD_FACEBOOK);
                            break;
                        case "OshoZenGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_OSHOZEN_FACEBOOK);
                            break;
                        case "AngelsGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_ANGELS_FACEBOOK);
                            break;
                    }
                }
            });

            buttonFacebookMessenger.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    createShareImage();
                    shareToMessenger();

                    switch (game.getClass().getSimpleName())
                    {
                        case "CoupleGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_COUPLETAROT_FACEBOOK_MESSENGER);
                            break;
                        case "DailyCardGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_DAYCARD_FACEBOOK_MESSENGER);
                            break;
                        case "DailyTarotGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_DAILYTAROT_FACEBOOK_MESSENGER);
                            break;
                        case "BirthCardGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_BIRTHCARD_FACEBOOK_MESSENGER);
                            break;
                        case "OshoZenGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_OSHOZEN_FACEBOOK_MESSENGER);
                            break;
                        case "AngelsGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_ANGELS_FACEBOOK_MESSENGER);
                            break;
                    }
                }
            });

            buttonTwitter.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    createShareImage();

                    shareToTwitter();

                    switch (game.getClass().getSimpleName())
                    {
                        case "CoupleGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_COUPLETAROT_TWITTER);
                            break;
                        case "DailyCardGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_DAYCARD_TWITTER);
                            break;
                        case "DailyTarotGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_DAILYTAROT_TWITTER);
                            break;
                        case "BirthCardGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_BIRTHCARD_TWITTER);
                            break;
                        case "OshoZenGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_OSHOZEN_TWITTER);
                            break;
                        case "AngelsGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_ANGELS_TWITTER);
                            break;
                    }
                }
            });

            buttonInstagram.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    createShareImage();

                    shareToInstagram();

                    switch (game.getClass().getSimpleName())
                    {
                        case "CoupleGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_COUPLETAROT_INSTAGRAM);
                            break;
                        case "DailyCardGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_DAYCARD_INSTAGRAM);
                            break;
                        case "DailyTarotGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_DAILYTAROT_INSTAGRAM);
                            break;
                        case "BirthCardGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_BIRTHCARD_INSTAGRAM);
                            break;
                        case "OshoZenGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_OSHOZEN_INSTAGRAM);
                            break;
                        case "AngelsGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_ANGELS_INSTAGRAM);
                            break;
                    }
                }
            });

            buttonWhatsapp.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    createShareImage();

                    shareToWhatsapp();

                    switch (game.getClass().getSimpleName())
                    {
                        case "CoupleGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_COUPLETAROT_WHATSAPP);
                            break;
                        case "DailyCardGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_DAYCARD_WHATSAPP);
                            break;
                        case "DailyTarotGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_DAILYTAROT_WHATSAPP);
                            break;
                        case "BirthCardGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_BIRTHCARD_WHATSAPP);
                            break;
                        case "OshoZenGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_OSHOZEN_WHATSAPP);
                            break;
                        case "AngelsGame":
                            EventUtils.log(getApplicationContext(), EventUtils.EventType.SHARE_ANGELS_WHATSAPP);
                            break;
                    }
                }
            });
        }

        // Rating footer: yes leads to the store listing and no leads to a feedback email, each
        // after a confirmation dialog. The catch covers a footer without these buttons.
        LinearLayout rateFooter = findViewById(R.id.rate_footer);
        ImageButton rateYesButton = rateFooter.findViewById(R.id.yesButton);

        try
        {
            rateYesButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showRateYesDialog();
                }
            });

            ImageButton rateNoButton = rateFooter.findViewById(R.id.noButton);
            rateNoButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showRateNoDialog();
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Ads are shown only while queryPurchaseStatus reports false.
        if (!((TarotApplication) getApplication()).queryPurchaseStatus())
        {

            // The banner is a single shared AdView. An Android view can have only one parent, so
            // it is detached from any earlier screen before it is added here, pinned to the bottom
            // and centred.
            if ((bannerAd = AdManager.getBannerAd()) != null)
            {
                final RelativeLayout parentLayout = findViewById(R.id.parentViewId);
                final RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

                if (bannerAd.getParent() != null)
                {
                    ((ViewGroup) bannerAd.getParent()).removeView(bannerAd);
                }

                parentLayout.addView(bannerAd, adParams);


                // The scroll view's bottom margin is set to the banner height, rounded to whole
                // pixels, so the last result is not hidden behind the ad.
                NestedScrollView v = findViewById(R.id.scrollView);
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();

                p.setMargins(0, 0, 0, Math.round(AdManager.getBannerHeight(getResources().getDisplayMetrics())));

                v.setLayoutParams(p);
            }

            // A fresh AdView is handed to AdManager after the current one has been taken for this
            // screen.
            AdManager.createBannerAd(new AdView(getApplicationContext()));
        }

    }

    @Override
    public void onDestroy()
    {
        // The lists are emptied and the RecyclerView reference is dropped before the banner is
        // destroyed. With no banner, the NullPointerException is only logged.
        this.resultCards.clear();
        this.cardIndexes.clear();
        this.resultList = null;

        try
        {
            bannerAd.destroy();
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Adapter over resultCards. It uses no view types: both the item layout and the binding are
     * chosen from the game's class name and mode.
     */
    private class GameResultAdapter extends RecyclerView.Adapter<GameResultAdapter.ViewHolder>
    {
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            LayoutInflater inflater;
            View view;

            // Same pairs as the grid branch in onCreate, minus CoupleGame, which has its own item
            // layout. Item layouts may lack some views, so ViewHolder fields can be null.
            if (
                    (game.getClass().getSimpleName().equals("DailyTarotGame") && game.getGameMode() == BaseGame.Mode.THREECARDS) ||
                            (game.getClass().getSimpleName().equals("YesNoGame") && game.getGameMode() == BaseGame.Mode.THREECARDS) ||
                            (game.getClass().getSimpleName().equals("YesNoGame") && game.getGameMode() == BaseGame.Mode.FIVECARDS)
                    )
            {
                inflater = getLayoutInflater();
                view = inflater.inflate(R.layout.dailytarotgame_result_item, parent, false);
            }
            else if (game.getClass().getSimpleName().equals("CoupleGame"))
            {
                inflater = getLayoutInflater();
                view = inflater.inflate(R.layout.couplegame_result_item, parent, false);
            }
            else
            {
                inflater = getLayoutInflater();
                view = inflater.inflate(R.layout.game_result_item, parent, false);
            }

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position)
        {
            // The phone item is recognised only at the last position, where onCreate appends it.
            // Its image and name are hidden, and its text becomes the clickable consultation
            // notice.
            GameResultCard card = resultCards.get(position);

            if (position == (resultCards.size() - 1) && card.type.equals("telefono-tarot-es"))
            {
                holder.cardNameView.setVisibility(View.GONE);
                holder.cardImageView.setVisibility(View.GONE);
                applyPhoneSpans(holder.cardTextView, card.type);
            }
            else
            {
                // These two games store HTML built in onCreate. FROM_HTML_MODE_LEGACY needs API
                // 24; older versions use the one-argument form.
                if (game.getClass().getSimpleName().equals("DailyCardGame") ||  game.getClass().getSimpleName().equals("BirthCardGame"))
                {
                    Spanned text;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        text = Html.fromHtml(card.text, Html.FROM_HTML_MODE_LEGACY);
                    }
                    else
                    {
                        text = Html.fromHtml(card.text);
                    }

                    holder.cardTextView.setText(text);
                }
                else if (game.getClass().getSimpleName().equals("DailyTarotGame"))
                {
                    // Three-card daily tarot items show no text, because the shared interpretation
                    // is in the activity's cardText view.
                    if (game.getGameMode() != BaseGame.Mode.THREECARDS)
                    {
                        holder.cardTextView.setText(card.text);
                    }
                }
                else
                {
                    // In single-card mode the text is moved below the name and to the right of the
                    // image, aligned to the start, by adding rules to its existing RelativeLayout
                    // params. This assumes the item layout is a RelativeLayout.
                    if (GameResultActivity.this.game.getGameMode() == BaseGame.Mode.ONECARD)
                    {
                        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) holder.cardTextView.getLayoutParams();
                        p.addRule(RelativeLayout.BELOW, R.id.cardName);
                        p.addRule(RelativeLayout.RIGHT_OF, R.id.cardImage);
                        p.leftMargin = 15;
                        p.rightMargin = 2;
                        p.bottomMargin = 5;

                        holder.cardTextView.setGravity(Gravity.START);
                        holder.cardTextView.setPadding(0, 0, 0, 15);
                    }

                    if (holder.cardTextView != null)
                    {
                        holder.cardTextView.setText(card.text);
                    }
                }

                // Card of the day adds today's date to the card name, joined with " - ", in the
                // default locale's date style.
                if (game.getClass().getSimpleName().equals("DailyCardGame"))
                {
                    final Calendar c = Calendar.getInstance();
                    Date todayTime = c.getTime();
                    DateFormat sdf = SimpleDateFormat.getDateInstance();

                    holder.cardNameView.setText(card.name + " - " + sdf.format(todayTime));
                }
                else
                {
                    holder.cardNameView.setText(card.name);
                }

                // YESNO mode shows the text as a large verdict centred in its parent, replacing
                // any params set above.
                if(GameResultActivity.this.game.getGameMode() == BaseGame.Mode.YESNO)
                {
                    holder.cardTextView.setTextSize(42);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);

                    holder.cardTextView.setLayoutParams(params);
                    holder.cardTextView.setPadding(0,50,0,0);
                }

                // The imageId comes from getIdentifier in onCreate, so a missing drawable gives 0.
                holder.cardImageView.setImageResource(card.imageId);

                // Load couple game card types
                if (GameResultActivity.this.game.getClass().getSimpleName().equals("CoupleGame"))
                {
                    // Position 0 is titled with couple_card_you and position 1 with
                    // couple_card_couple; any later position keeps the layout's own title.
                    if (position == 0)
                    {
                        holder.cardTitleView.setText(R.string.couple_card_you);
                    }
                    else if (position == 1)
                    {
                        holder.cardTitleView.setText(R.string.couple_card_couple);
                    }
                }

                // Spread positions get fixed labels: path names for four cards and cross names for
                // five, with DailyTarotGame using its own strings. Five-card YesNoGame is excluded
                // and falls to the branch that hides the label. A position past the last case
                // keeps whatever the view already showed.
                if(GameResultActivity.this.game.getGameMode() == BaseGame.Mode.FOURCARDS)
                {
                    if (game.getClass().getSimpleName().equals("DailyTarotGame"))
                    {
                        switch (position)
                        {
                            case 0:
                                holder.resultNameView.setText(R.string.resultname_dailytarot_path_1);
                                break;
                            case 1:
                                holder.resultNameView.setText(R.string.resultname_dailytarot_path_2);
                                break;
                            case 2:
                                holder.resultNameView.setText(R.string.resultname_dailytarot_path_3);
                                break;
                            case 3:
                                holder.resultNameView.setText(R.string.resultname_dailytarot_path_4);
                                break;
                        }
                    }
                    else
                    {
                        switch (position)
                        {
                            case 0:
                                holder.resultNameView.setText(R.string.resultname_path_1);
                                break;
                            case 1:
                                holder.resultNameView.setText(R.string.resultname_path_2);
                                break;
                            case 2:
                                holder.resultNameView.setText(R.string.resultname_path_3);
                                break;
                            case 3:
                                holder.resultNameView.setText(R.string.resultname_path_4);
                                break;
                        }
                    }

                }
                else if(GameResultActivity.this.game.getGameMode() == BaseGame.Mode.FIVECARDS && !game.getClass().getSimpleName().equals("YesNoGame"))
                {
                    if (game.getClass().getSimpleName().equals("DailyTarotGame"))
                    {
                        switch (position)
                        {
                            case 0:
                                holder.resultNameView.setText(R.string.resultname_dailytarot_cross_1);
                                break;
                            case 1:
                                holder.resultNameView.setText(R.string.resultname_dailytarot_cross_2);
                                break;
                            case 2:
                                holder.resultNameView.setText(R.string.resultname_dailytarot_cross_3);
                                break;
                            case 3:
                                holder.resultNameView.setText(R.string.resultname_dailytarot_cross_4);
                                break;
                            case 4:
                                holder.resultNameView.setText(R.string.resultname_dailytarot_cross_5);
                                break;
                        }
                    }
                    else
                    {
                        switch (position)
                        {
                            case 0:
                                holder.resultNameView.setText(R.string.resultname_cross_1);
                                break;
                            case 1:
                                holder.resultNameView.setText(R.string.resultname_cross_2);
                                break;
                            case 2:
                                holder.resultNameView.setText(R.string.resultname_cross_3);
                                break;
                            case 3:
                                holder.resultNameView.setText(R.string.resultname_cross_4);
                                break;
                            case 4:
                                holder.resultNameView.setText(R.string.resultname_cross_5);
                                break;
                        }
                    }
                }
                else
                {
                    // Other modes hide the position label when the item layout has one.
                    if (holder.resultNameView != null)
                    {
                        holder.resultNameView.setVisibility(View.GONE);
                    }
                }
            }

        }

        @Override
        public int getItemCount()
        {
            return resultCards.size();
        }

        /**
         * Looks up the item views once per holder. Any id missing from the inflated layout leaves
         * that field null.
         */
        class ViewHolder extends RecyclerView.ViewHolder
        {
            private final TextView resultNameView;
            private final ImageView cardImageView;
            private final TextView cardNameView;
            private final TextView cardTextView;
            private final TextView cardTitleView;

            ViewHolder(View itemView)
            {
                super(itemView);

                resultNameView = itemView.findViewById(R.id.resultName);
                cardImageView = itemView.findViewById(R.id.cardImage);
                cardNameView = itemView.findViewById(R.id.cardName);
                cardTextView = itemView.findViewById(R.id.cardText);
                cardTitleView = itemView.findViewById(R.id.cardTitle);
            }
        }
    }

    private void applyPhoneSpans(TextView textView, String phoneType)
    {
        String phoneNumber = "";
        String phoneText = "";
        String dialogPositiveButtonText = "";
        String dialogTitleText = "";
        String dialogMessageText = "";
        String dialogNegativeButtonText = "";
        String dialogTitle2Text = "";
        String dialogMessage2Text = "";
        String dialogNegativeButton2Text = "";
        String dialogErrorText = "";

        // Strings for each supported phone type. The text marks the phone number and the
        // conditions link with square brackets, which are used below to place the two clickable
        // spans.
        switch (phoneType)
        {
            case "telefono-tarot-es":
                phoneNumber = "900 000 000";
                phoneText = "Si deseas hacer una consulta más personalizada llama al \n\n[" + phoneNumber + "]\n\nCoste: 1,21€/min red fija y 1,57€/min red móvil. Imp. Incl. [Ver condiciones]";
                dialogPositiveButtonText = "Llamar";
                dialogTitleText = "Consulta personalizada";
                dialogMessageText = "Confirma si quieres hacer una consulta personalizada.";
                dialogNegativeButtonText = "Cancelar";
                dialogTitle2Text = "Condiciones";
                dialogMessage2Text = "Coste Máximo: Red Fija 1,21€/min y Red Móvil 1,57€/min. Impuestos Incluidos.\n\nServicio prestado por Empresa Ejemplo SL, C/ Ejemplo 1, 00000 - Ciudad Ejemplo. Empresa inscrita en el Registro Mercantil de Ejemplo, Tomo 0000, Libro 0, Folio 000, Hoja XX-00000 e Inscripción 1ª.\"";
                dialogNegativeButton2Text = "Aceptar";
                dialogErrorText = "Error al hacer la llamada";
                break;
        }

        // The [ ] markers delimit the two clickable ranges; remove them and shift the indexes accordingly
        int firstSpanStart = phoneText.indexOf("[");
        int firstSpanEnd = phoneText.indexOf("]");
        int secondSpanStart = phoneText.indexOf("[", phoneText.indexOf("[") + 1);
        int secondSpanEnd = phoneText.indexOf("]", phoneText.indexOf("]") + 1);

        StringBuilder phoneTextBuilder = new StringBuilder(phoneText);
        phoneTextBuilder.deleteCharAt(firstSpanStart);
        // Each deletion moves the later characters one place left, hence the -1, -2 and -3.
        // Example: with '[' at 10 and ']' at 22, once both brackets are removed the number covers
        // 10 up to, but not including, 21; the second pair has moved left by two and then by
        // three.
        int firstLinkEnd = firstSpanEnd - 1;
        phoneTextBuilder.deleteCharAt(firstLinkEnd);
        int secondLinkStart = secondSpanStart - 2;
        phoneTextBuilder.deleteCharAt(secondLinkStart);
        int secondLinkEnd = secondSpanEnd - 3;
        phoneTextBuilder.deleteCharAt(secondLinkEnd);

        phoneText = phoneTextBuilder.toString();


        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setPadding(80,50, 80, 50);

        // Without this, there's no link or phone dialing
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // BufferType.SPANNABLE makes getText return a Spannable, so spans can be attached after
        // setText.
        textView.setText(phoneText, TextView.BufferType.SPANNABLE);
        Spannable spans = (Spannable) textView.getText();

        final String finalPhoneNumber = phoneNumber;
        final String finalDialogPositiveButtonText = dialogPositiveButtonText;
        final String finalDialogNegativeButtonText = dialogNegativeButtonText;
        final String finalDialogTitleText = dialogTitleText;
        final String finalDialogMessageText = dialogMessageText;
        final String finalDialogErrorText = dialogErrorText;
        // Tapping the number asks for confirmation in the custom alert style. It then opens the
        // dialer with the number filled in, using ACTION_DIAL, which places no call by itself. If
        // no dialer exists, a toast shows the error text with the exception message.
        spans.setSpan(new ClickableSpan()
        {
            @Override public void onClick(View widget) {

                Dialog dialog = new AlertDialog.Builder(GameResultActivity.this, R.style.AlertDialogCustom)

                        // Set follow positive button text
                        .setPositiveButton(finalDialogPositiveButtonText, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                try
                                {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + finalPhoneNumber));
                                    // The dialer is started from the application context, and
                                    // starting an activity from a non-activity context needs
                                    // FLAG_ACTIVITY_NEW_TASK.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getApplicationContext().startActivity(intent);
                                }
                                catch (ActivityNotFoundException e)
                                {
                                    if (!isFinishing())
                                    {
                                        Toast.makeText(getApplicationContext(), finalDialogErrorText + " " + e.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        })
                        .setNegativeButton(finalDialogNegativeButtonText, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Put actions for CANCEL button here, or leave in blank
                            }
                        })


                        // Set the dialog title
                        .setTitle(finalDialogTitleText)
                        .setMessage(finalDialogMessageText)
                        .create();

                // Display the alert dialog on interface
                if (!isFinishing())
                {
                    dialog.show();
                }

            }
            // Set clickable and underline style
        }, firstSpanStart, firstLinkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Doubles the text size starting at the phone number.
        spans.setSpan(new RelativeSizeSpan(2f), firstSpanStart, firstSpanEnd, 0); // set size

        final String finalDialogTitle2Text = dialogTitle2Text;
        final String finalDialogNegativeButton2Text = dialogNegativeButton2Text;
        final String finalDialogMessage2Text = dialogMessage2Text;
        // The second link, over the conditions text, opens an information dialog with the service
        // conditions and a single dismiss button.
        spans.setSpan(new ClickableSpan()
                                   {
                                       @Override public void onClick(View widget) {

                                           Dialog dialog = new AlertDialog.Builder(GameResultActivity.this, R.style.AlertDialogCustom)

                                                   // Set follow positive button text
                                                   .setPositiveButton(finalDialogNegativeButton2Text, new DialogInterface.OnClickListener() {
                                                       public void onClick(DialogInterface dialog, int which)
                                                       {
                                                           
                                                       }
                                                   })

                                                   // Set the dialog title
                                                   .setTitle(finalDialogTitle2Text)
                                                   .setMessage(finalDialogMessage2Text)
                                                   .create();

                                           // Display the alert dialog on interface
                                           if (!isFinishing())
                                           {
                                               dialog.show();
                                           }

                                       }
                                       // Set clickable and underline style
                                   }, secondLinkStart, secondLinkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // TarotApplication maps the menu item to an intent. When there is one, it is started and
        // this screen finishes; the default handling runs either way.
        Intent intent = TarotApplication.prepareOptionsMenuIntent(GameResultActivity.this, item);

        if (intent != null)
        {
            startActivity(intent);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // The shared menu setup from TarotApplication is applied before the default handling.
        menu = TarotApplication.prepareOptionsMenu(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onBackPressed()
    {
        Intent intent;

        // Back never returns to the previous activity; it rebuilds the pre-game screen. onCreate
        // also calls this to leave when results are missing, so game must already be set. More
        // than one allowed mode selects the multi-mode screen.
        if (game.allowedModes.size() > 1)
        {
            intent = new Intent(this, PreGameMultiModeActivity.class);
        }
        else
        {
            intent = new Intent(this, PreGameSingleModeActivity.class);
        }

        // BirthCardGame keeps its state on the way back; every other game is reset before it is
        // passed on.
        if (!game.getClass().getSimpleName().equals("BirthCardGame"))
        {
            game.reset();
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("game", game);
        startActivity(intent);
        finish();
    }

    private void createShareImage()
    {
        // With no result cards, no image is generated.
        if (resultCards.size() > 0)
        {
            // Each game has its own image helper. DailyCardGame and BirthCardGame pass a date and
            // the plain interpretation text, while OshoZenGame and AngelsGame pass the first
            // card's full text.
            switch (game.getClass().getSimpleName())
            {
                case "CoupleGame":
                    ShareImageUtils.createCoupleTarotImage(getApplicationContext(), resultCards, coupleText);
                    break;
                case "DailyCardGame":
                    ShareImageUtils.createOneCardDateImage(
                            getApplicationContext(),
                            Calendar.getInstance().getTime(),
                            resultCards.get(0),
                            getResources().getString(R.string.game_name_cardoftheday),
                            getString(dailyCardTextId)
                    );
                    break;
                case "DailyTarotGame":
                    ShareImageUtils.createDailyTarotImage(getApplicationContext(), Calendar.getInstance().getTime(), resultCards, dailyTarotText);
                    break;
                case "BirthCardGame":
                    // The birth date comes from the intent extras, and a missing extra counts as
                    // 0. Calendar.MONTH counts from zero, and the month extra is set into it
                    // unchanged.
                    Intent intent = getIntent();

                    int day = intent.getIntExtra("day", 0);
                    int month = intent.getIntExtra("month", 0);
                    int year = intent.getIntExtra("year", 0);

                    Calendar c = Calendar.getInstance();
                    c.set(Calendar.YEAR, year);
                    c.set(Calendar.MONTH, month);
                    c.set(Calendar.DAY_OF_MONTH, day);

                    ShareImageUtils.createOneCardDateImage(
                            getApplicationContext(),
                            c.getTime(),
                            resultCards.get(0),
                            getResources().getString(R.string.game_name_birthcard),
                            getString(birthCardTextId)
                    );
                    break;
                case "OshoZenGame":
                    ShareImageUtils.createOneCardImage(getApplicationContext(), resultCards.get(0), getString(R.string.game_name_oshozen), resultCards.get(0).text);
                    break;
                case "AngelsGame":
                    ShareImageUtils.createOneCardImage(getApplicationContext(), resultCards.get(0), getString(R.string.game_name_angeles), resultCards.get(0).text);
                    break;
            }
        }
    }

    private String detectPhoneRegion()
    {
        // Returns the phone type only when the device has telephony, the default language is
        // Spanish and TelephonyManager reports the network country as Spain. In every other case,
        // and on any exception, it returns an empty string.
        String phone = "";

        try
        {
            TelephonyManager manager ;
            manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

            boolean isSpanishCountry = false;
            boolean isSpanishLanguage = false;

            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY))
            {
                if ((Locale.getDefault().getLanguage().toLowerCase()).equals("es"))
                {
                    isSpanishLanguage = true;
                }
                if (manager.getNetworkCountryIso().equals("es"))
                {
                    isSpanishCountry = true;
                }

            }

            if (isSpanishCountry && isSpanishLanguage)
            {
                phone = "telefono-tarot-es";
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return phone;
    }

    private void showRateYesDialog()
    {
        // The neutral button only closes the dialog; the positive one opens the store listing.
        Dialog dialog = new AlertDialog.Builder(this, R.style.AlertDialogCustom)
                .setTitle(R.string.rate_yes_title)
                .setMessage(R.string.rate_yes)
                .setNeutralButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Put actions for CANCEL button here, or leave in blank
                    }
                })
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        openPlayStore();
                    }
                })
                .create();

        if (!isFinishing())
        {
            dialog.show();
        }
    }

    private void openPlayStore()
    {
        // First tries the market scheme, which store apps handle. If no app handles it, the catch
        // opens the web listing for the same package.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        // FLAG_ACTIVITY_NEW_DOCUMENT exists from API 21, so older versions use
        // CLEAR_WHEN_TASK_RESET instead. Both combine it with NO_HISTORY and MULTIPLE_TASK, so the
        // store opens as a separate task that leaves no history entry behind.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        else {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }

        try
        {
            startActivity(goToMarket);
        }
        catch (ActivityNotFoundException e)
        {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }

    }

    private void showRateNoDialog()
    {
        // The neutral button only closes the dialog; the positive one opens the feedback email.
        Dialog dialog = new AlertDialog.Builder(this, R.style.AlertDialogCustom)
                .setTitle(R.string.rate_no_title)
                .setMessage(R.string.rate_no)
                .setNeutralButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Put actions for CANCEL button here, or leave in blank
                    }
                })
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        sendFeedbackEmail();
                    }
                })
                .create();

        if (!isFinishing())
        {
            dialog.show();
        }
    }

    private void sendFeedbackEmail()
    {
        // Plain-text ACTION_SEND with a fixed recipient and subject.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL,new String[]{"feedback@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT,"Tarot Gratis - Android");
        emailIntent.setType("text/plain");

        ResolveInfo best = null;
        final PackageManager pm = getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
        // Prefer a Gmail client; the last matching one wins
        for (final ResolveInfo info : matches) {
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
            {
                best = info;
            }
        }

        // Without a match, no class is set and the system picks a handler for the implicit intent.
        if (best != null) {
            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        }

        startActivity(emailIntent);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Logs only, under the same tag as the save and restore messages.
        Log.v("instancestate","onStop");
    }

    @Override
    public void onRestart()
    {
        super.onRestart();
        Log.v("instancestate","onRestart");
    }

    @Override
    public void onPostResume()
    {
        super.onPostResume();
        Log.v("instancestate","onPostResume");
    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState)
    {
        // The PersistableBundle overloads only log; the game is saved and restored by the
        // Bundle-only overloads further down.
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        Log.v("instancestate","onRestoreInstanceState");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState)
    {
        super.onSaveInstanceState(outState, outPersistentState);
        Log.v("instancestate","onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);

        // This runs after onCreate has already read the game from the same bundle, and it replaces
        // that object. The card indexes are not part of the saved state.
        this.game = (BaseGame) savedInstanceState.getSerializable("game");

        Log.v("instancestate","onRestore");
        Log.v("instancestate","result count in onRestore: " + cardIndexes);

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);

        Log.v("instancestate","onSave");
        Log.v("instancestate","result in onSave: " + cardIndexes);

        // Only the game is saved. onCreate reads the card indexes from TarotApplication.gameResult
        // again, so if that result is gone when the activity is recreated, the user is sent back.
        outState.putSerializable("game", this.game);
    }

    @Override
    public void onPause()
    {
        try
        {
            // The banner is paused before the activity pauses. With no banner, the
            // NullPointerException is only logged.
            bannerAd.pause();
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }

        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        try
        {
            // The banner is resumed after the activity resumes, mirroring onPause.
            bannerAd.resume();
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    private void shareToFacebook()
    {
        try
        {
            // A new callback manager and dialog are created for each share, and onActivityResult
            // forwards results to this callback manager.
            callbackManager = CallbackManager.Factory.create();
            shareDialog = new ShareDialog(this);

            // Reads image.png from the app's data directory as a bitmap, the same file the other
            // share methods send.
            String imageName = TarotApplication.getDataDir(this) + "/image.png";

            Bitmap image = BitmapFactory.decodeFile(imageName);

            SharePhoto photo = new SharePhoto.Builder()
                    .setBitmap(image)
                    .build();

            final SharePhotoContent content = new SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .build();

            shareDialog.registerCallback(
                    callbackManager,
                    new FacebookCallback<Sharer.Result>() {
                        @Override
                        public void onSuccess(Sharer.Result result) {
                            Log.v("facebook_share", "onSuccess");
                        }

                        @Override
                        public void onCancel() {
                            Log.v("facebook_share", "onCancel");
                        }

                        @Override
                        public void onError(FacebookException error) {
                            Log.v("facebook_share", "onError " + error.getMessage() );

                            // An error whose message is missing, or the literal text "null", is
                            // retried in web mode.
                            if (error != null && String.valueOf(error.getMessage()).equals("null"))
                            {
                                if (!isFinishing())
                                {
                                    shareDialog.show(content, ShareDialog.Mode.WEB);
                                }
                            }
                        }
                    }
            );

            // The native share dialog is shown only when the SDK reports that photo content can be
            // shown; otherwise nothing appears.
            if (ShareDialog.canShow(SharePhotoContent.class))
            {
                if (!isFinishing())
                {
                    shareDialog.show(content);
                    Log.v("facebook_share", "SHOW");
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void shareToMessenger()
    {
        try
        {
            // Messenger is targeted by package name. The image goes out as a FileProvider content
            // URI, with a read-permission grant so Messenger can open it, and the text carries the
            // share phrase and store links.
            if (isPackageInstalled("com.facebook.orca"))
            {
                String imageName = TarotApplication.getDataDir(this) + "/image.png";

                // The authority must match a provider declared in the app manifest, or
                // getUriForFile throws. Every share method here uses the same authority.
                Uri imageUri = FileProvider.getUriForFile(
                        this,
                        "com.braravia.tarotgratis.fileprovider",
                        new File(imageName));

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setPackage("com.facebook.orca");
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_phrase) + " " +
                        "http://play.google.com/store/apps/details?id=" + this.getPackageName() + " - " +
                        "https://itunes.apple.com/app/idAPP_STORE_ID");

                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.setType("*/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try
                {
                    startActivity(intent);
                }
                catch (android.content.ActivityNotFoundException ex)
                {
                    if (!isFinishing())
                    {
                        Toast.makeText(GameResultActivity.this, "Facebook Messenger App is not installed", Toast.LENGTH_LONG).show();
                    }
                }
            }
            else
            {
                if (!isFinishing())
                {
                    Toast.makeText(GameResultActivity.this, "Facebook Messenger App is not installed", Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private boolean isPackageInstalled(String packagename)
    {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try
        {
            // getPackageInfo throws NameNotFoundException when the package is not installed or not
            // visible to this app.
            pm.getPackageInfo(packagename, 0);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            app_installed = false;
        }
        return app_installed;
    }

    private void shareToTwitter()
    {
        try
        {
            // Requires the Twitter app. TweetComposer builds a tweet from the share phrase, the
            // store links and the image URI.
            if (isPackageInstalled("com.twitter.android"))
            {
                String imageName = TarotApplication.getDataDir(this) + "/image.png";

                Uri imageUri = FileProvider.getUriForFile(
                        this,
                        "com.braravia.tarotgratis.fileprovider",
                        new File(imageName));

                TweetComposer.Builder builder = new TweetComposer.Builder(GameResultActivity.this)
                        .text(getString(R.string.share_phrase) + " " +
                                "http://play.google.com/store/apps/details?id=" + this.getPackageName() + " - " +
                                "https://itunes.apple.com/app/idAPP_STORE_ID" )
                        .image(imageUri);

                if (!isFinishing())
                {
                    builder.show();
                }
            }
            else
            {
                if (!isFinishing())
                {
                    Toast.makeText(GameResultActivity.this, "Twitter App is not installed", Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void shareToInstagram()
    {
        try
        {
            // Replaces the process-wide VM policy with one that has no checks. This turns off
            // StrictMode VM detection for the rest of the process, not only for this share.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            String imageName = TarotApplication.getDataDir(this) + "/image.png";

            Uri imageUri = FileProvider.getUriForFile(
                    this,
                    "com.braravia.tarotgratis.fileprovider",
                    new File(imageName));

            // The intent is limited to the Instagram package and wrapped in a chooser titled with
            // send_to. Any failure is only logged.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            shareIntent.setPackage("com.instagram.android");
            startActivity(Intent.createChooser(shareIntent, getString(R.string.send_to)));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void shareToWhatsapp()
    {
        try
        {
            // There is no installed-package check here. A missing WhatsApp shows up as
            // ActivityNotFoundException and produces the toast below.
            String imageName = TarotApplication.getDataDir(this) + "/image.png";

            Uri imageUri = FileProvider.getUriForFile(
                    this,
                    "com.braravia.tarotgratis.fileprovider",
                    new File(imageName));

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_phrase) + " " +
                    "http://play.google.com/store/apps/details?id=" + this.getPackageName() + " - " +
                    "https://itunes.apple.com/app/idAPP_STORE_ID");

            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.setType("*/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try
            {
                startActivity(intent);
            }
            catch (android.content.ActivityNotFoundException ex)
            {
                if (!isFinishing())
                {
                    Toast.makeText(GameResultActivity.this, "Whatsapp App is not installed", Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to the Facebook SDK so that the share callback registered in
        // shareToFacebook runs.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        Log.v("facebook_share", "ACTIVITY RESULT");
    }
}
