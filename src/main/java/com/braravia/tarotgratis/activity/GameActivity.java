/*
 * Hosts one card reading: it takes a serializable BaseGame from the saved state or the launching
 * intent, fixes the daily readings to the current day through SharedPreferences, and lays a result
 * button, a prompt text and, for the birth-card game, a date picker over a GameGLSurfaceView. The
 * surface view and the listener classes share the same game object, and the listeners reach it and
 * the views through the static accessors. showResultButton and setChooseCardsText move view
 * changes onto the UI thread. The result button leads to buildResultIntent, which collects the
 * chosen card numbers or the birth day into a GameResult and an intent for GameResultActivity.
 */
package com.braravia.tarotgratis.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.braravia.tarotgratis.GameResult;
import com.braravia.tarotgratis.R;
import com.braravia.tarotgratis.TarotApplication;
import com.braravia.tarotgratis.Utils;
import com.braravia.tarotgratis.game.base.BaseGame;
import com.braravia.tarotgratis.graphics.GameGLSurfaceView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParserException;

public class GameActivity extends AppCompatActivity
{
    /**
     * Created in onCreate; stays null when onCreate returns early for a missing game, which
     * onPause and onResume have to tolerate.
     */
    public GLSurfaceView gameView;
    public Button resultButton;
    public TextView chooseCardsText;
    /**
     * Only set for the birth-card game; buildResultIntent reads its year, month and day.
     */
    public DatePicker datePicker;

    public BaseGame game;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_glgame);

        // A saved bundle takes precedence over the intent, so a recreated activity resumes the
        // same game state, including its preselected cards, instead of the one it was first
        // launched with.
        if (savedInstanceState != null)
        {
            game = (BaseGame) savedInstanceState.getSerializable("game");
        }
        else
        {
            game = (BaseGame)getIntent().getSerializableExtra("game");
        }

        // Without a game there is nothing to draw, so onBackPressed sends the user to the game
        // list and finishes this activity.
        if (game == null)
        {
            onBackPressed();
            return;
        }

        setTitle(getResources().getString(game.nameStringId));

        // The surface view holds a reference to the same game object, so cards added to
        // preselectedCards below are on the object it was given.
        gameView = new GameGLSurfaceView(this, game);

        // Game types are told apart by simple class name, so renaming those subclasses changes
        // which branch runs.
        if (game.getClass().getSimpleName().equals("DailyTarotGame"))
        {
            SharedPreferences localPreferences = getSharedPreferences("localPreferences", MODE_PRIVATE);
            // The stored day and today are both formatted with this pattern and compared as
            // strings; it has no time part, so any two moments on the same local day compare
            // equal.
            SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMdd");
            Date now = Calendar.getInstance().getTime();

            boolean already = false;
            int newDeck = 0;
            String key;

            // Each spread size has its own preference key, so the 3-, 4- and 5-card daily readings
            // are remembered independently.
            if (game.getGameMode() == BaseGame.Mode.FOURCARDS)
            {
                key = "dailyTarot4";
            }
            else if (game.getGameMode() == BaseGame.Mode.FIVECARDS)
            {
                key = "dailyTarot5";
            }
            else
            {
                key = "dailyTarot";
            }

            if (localPreferences.getString(key, "").length() > 0)
            {
                // The stored value is the day, the deck index and the comma-joined cards separated
                // by hyphens; a 3-card entry for today ending in -12-3,7,9 splits into the date,
                // "12" and "3,7,9".
                String[] dailyTarot = localPreferences.getString(key, "").split("-");
                Date lastDay = null;
                try
                {
                    // An unparseable date leaves lastDay null, which is treated like a reading
                    // from another day, so a new one is drawn.
                    lastDay = sdfDate.parse(dailyTarot[0]);
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
                if (lastDay != null && sdfDate.format(now).equals(sdfDate.format(lastDay)))
                {
                    //tirada ya existe, recuperar
                    newDeck = Integer.parseInt(dailyTarot[1]);

                    Log.v("diario", "Ya hubo tirada hoy: " + newDeck);
                    String[] cards = dailyTarot[2].split(",");
                    // Only the first cardsToSelect stored numbers are reused, in the order they
                    // were saved.
                    for (int i = 0; i < game.cardsToSelect; ++i)
                    {
                        game.preselectedCards.add(Integer.parseInt(cards[i]));
                    }
                    already = true;
                }
            }

            if (!already)
            {
                //tirada no existe, crear
                Log.v("diario", "No hubo tirada hoy, creandola.");

                if (game.getGameMode() == BaseGame.Mode.THREECARDS)
                {
                    // Three-card readings pick a deck index from 0 to 415 and take their cards
                    // from the first string findInXml returns for it, instead of drawing cards one
                    // by one.
                    newDeck = new Random(System.nanoTime()).nextInt(416);
                    String[] result = {};
                    try
                    {
                        result = TarotApplication.findInXml(getApplicationContext(), newDeck);
                    }
                    catch (XmlPullParserException e)
                    {
                        e.printStackTrace();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }

                    // If the lookup threw or found nothing, result stays empty and no cards are
                    // added here.
                    if (result.length > 0)
                    {
                        // The string holds space-separated card numbers; for example, "4 18 2"
                        // with three cards to select adds 4, 18 and 2, and the shuffle then
                        // changes the position each one takes.
                        String[] cards = result[0].split(" ");
                        for (int i = 0; i < game.cardsToSelect; ++i)
                        {
                            game.preselectedCards.add(Integer.parseInt(cards[i]));
                        }
                        Log.v("test", "resultado: " + result[0]);

                        Collections.shuffle(game.preselectedCards);
                    }
                }
                else
                {
                    // Other modes draw cardsToSelect distinct numbers from 1 to maxSelectedCards,
                    // and newDeck stays 0 in the saved string.
                    Random random = new Random(System.nanoTime());
                    // The rejection loop redraws until it gets a number not yet taken, so it can
                    // only finish while cardsToSelect does not exceed maxSelectedCards.
                    for (int i = 0; i < game.cardsToSelect; i++)
                    {
                        //generate a random number
                        int rand;

                        //check for duplicates
                        do
                        {
                            //get a random value between 1 and maxSelectedCards
                            rand = random.nextInt(game.maxSelectedCards) + 1;
                        } while (game.preselectedCards.contains(rand));

                        game.preselectedCards.add(rand);
                    }
                }

                //guardar tirada para hoy
                if (game.getGameMode() == BaseGame.Mode.FOURCARDS)
                {
                    // The saved string lists as many cards as the mode uses. A later launch on the
                    // same day reads it back in the branch above, so the reading stays fixed until
                    // the date changes.
                    Log.v("diario", "Guardar tirada de 4: " + sdfDate.format(now) + "-" + newDeck + "-" + game.preselectedCards.get(0) + "," + game.preselectedCards.get(1) + "," + game.preselectedCards.get(2) + "," + game.preselectedCards.get(3));
                    localPreferences.edit().putString(key, sdfDate.format(now) + "-" + newDeck + "-" + game.preselectedCards.get(0) + "," + game.preselectedCards.get(1) + "," + game.preselectedCards.get(2) + "," + game.preselectedCards.get(3)).apply();
                }
                else if (game.getGameMode() == BaseGame.Mode.FIVECARDS)
                {
                    Log.v("diario", "Guardar tirada de 5: " + sdfDate.format(now) + "-" + newDeck + "-" + game.preselectedCards.get(0) + "," + game.preselectedCards.get(1) + "," + game.preselectedCards.get(2) + "," + game.preselectedCards.get(3) + "," + game.preselectedCards.get(4));
                    localPreferences.edit().putString(key, sdfDate.format(now) + "-" + newDeck + "-" + game.preselectedCards.get(0) + "," + game.preselectedCards.get(1) + "," + game.preselectedCards.get(2) + "," + game.preselectedCards.get(3) + "," + game.preselectedCards.get(4)).apply();
                }
                else
                {
                    Log.v("diario", "Guardar tirada de 3: " + sdfDate.format(now) + "-" + newDeck + "-" + game.preselectedCards.get(0) + "," + game.preselectedCards.get(1) + "," + game.preselectedCards.get(2));
                    localPreferences.edit().putString(key, sdfDate.format(now) + "-" + newDeck + "-" + game.preselectedCards.get(0) + "," + game.preselectedCards.get(1) + "," + game.preselectedCards.get(2)).apply();
                }
            }
        }
        else if (game.getClass().getSimpleName().equals("DailyCardGame"))
        {
            // The single daily card is stored under "dayCard" as the day and the card number
            // joined by a hyphen. It is reused on the same day, and otherwise, or when nothing is
            // stored, a new number from 1 to maxSelectedCards is drawn and saved.
            SharedPreferences localPreferences = getSharedPreferences("localPreferences", MODE_PRIVATE);

            SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMdd");
            if (localPreferences.getString("dayCard", "").length() > 0)
            {
                //buscar tirada preguardada
                String[] dailyTarot = localPreferences.getString("dayCard", "").split("-");
                Date lastDay = null;
                try
                {
                    lastDay = sdfDate.parse(dailyTarot[0]);
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
                //comprobar que sea la de hoy
                Date now = Calendar.getInstance().getTime();
                if (lastDay != null && sdfDate.format(now).equals(sdfDate.format(lastDay)))
                {
                    //tirada ya existe, recuperar
                    game.preselectedCards.add(Integer.parseInt(dailyTarot[1]));
                }
                else
                {
                    //nueva tirada
                    int newCard = new Random(System.nanoTime()).nextInt(game.maxSelectedCards) + 1;
                    game.preselectedCards.add(newCard);
                    localPreferences.edit().putString("dayCard", sdfDate.format(now) + "-" + newCard).apply();
                }
            }
            else
            {
                //nueva tirada
                int newCard = new Random(System.nanoTime()).nextInt(game.maxSelectedCards) + 1;
                game.preselectedCards.add(newCard);
                Date now = Calendar.getInstance().getTime();
                localPreferences.edit().putString("dayCard", sdfDate.format(now) + "-" + newCard).apply();
            }
        }

        if (game.getClass().getSimpleName().equals("BirthCardGame"))
        {
            // This setContentView only inflates the layout so its views can be found; they are
            // then moved into frameLayout, and the last setContentView replaces this layout.
            setContentView(R.layout.activity_dategame);
            datePicker = findViewById(R.id.datePicker);
            Utils.setDatePickerDividerColor(datePicker, Color.WHITE);
            // The layout params are read before removeView and set back afterwards, so the picker
            // keeps its RelativeLayout rules in the new parent; it must be removed first because a
            // view that still has a parent cannot be added to another.
            RelativeLayout.LayoutParams params_date_picker = (RelativeLayout.LayoutParams) datePicker.getLayoutParams();
            RelativeLayout datePickerParent = (RelativeLayout) datePicker.getParent();
            datePickerParent.removeView(datePicker);
            datePicker.setLayoutParams(params_date_picker);
        }
        else
        {
            setContentView(R.layout.activity_game);
        }

        FrameLayout frameLayout = new FrameLayout(this);

        // The same detach-and-reparent step as for the date picker, keeping the params from the
        // inflated layout.
        RelativeLayout.LayoutParams params_button = (RelativeLayout.LayoutParams) findViewById(R.id.buttonShowResult).getLayoutParams();
        resultButton = findViewById(R.id.buttonShowResult);
        RelativeLayout resultButtonParent = (RelativeLayout) resultButton.getParent();
        resultButtonParent.removeView(resultButton);
        resultButton.setLayoutParams(params_button);
        // Only the birth-card game shows the button from the start, since its result comes from
        // the date picker; other games reveal it through showResultButton.
        if (!game.getClass().getSimpleName().equals("BirthCardGame"))
        {
            resultButton.setVisibility(View.GONE);
        }
        resultButton.setOnClickListener(new ResultButtonListener(this));

        RelativeLayout.LayoutParams params_text = (RelativeLayout.LayoutParams) findViewById(R.id.chooseCardsText).getLayoutParams();
        chooseCardsText = findViewById(R.id.chooseCardsText);
        RelativeLayout chooseCardsTextParent = (RelativeLayout) chooseCardsText.getParent();
        chooseCardsTextParent.removeView(chooseCardsText);
        chooseCardsText.setLayoutParams(params_text);
        chooseCardsText.setText(getResources().getString(game.ingamePhraseStringId));

        // The overlay sits above the GL view because frameLayout draws its children in the order
        // they are added.
        RelativeLayout inGameLayout = new RelativeLayout(this);
        inGameLayout.addView(resultButton);
        inGameLayout.addView(chooseCardsText);

        if (game.getClass().getSimpleName().equals("BirthCardGame"))
        {
            inGameLayout.addView(datePicker);
        }

        frameLayout.addView(gameView);
        frameLayout.addView(inGameLayout);

        setContentView(frameLayout);
    }

    @Override
    public void onBackPressed()
    {
        Intent intent_game_list = new Intent(this, GameListActivity.class);
        // Clearing the task leaves the game list as the only activity, so going back does not
        // return to this game screen.
        intent_game_list.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent_game_list);
        finish();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // TarotApplication adjusts the menu before the default handling runs.
        return super.onPrepareOptionsMenu(TarotApplication.prepareOptionsMenu(menu));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // A non-null intent means the item opens another screen; this activity finishes so it is
        // not kept behind that screen.
        Intent menuIntent = TarotApplication.prepareOptionsMenuIntent(this, item);
        if (menuIntent != null)
        {
            startActivity(menuIntent);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        // Save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate if the process is
        // killed and restarted.
        super.onSaveInstanceState(savedInstanceState);
        // The game must stay Serializable for this bundle and for the intent extra set in
        // buildResultIntent.
        savedInstanceState.putSerializable("game", game);
        Log.v("Lifecycle", "onSaveInstanceState");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the same "game" entry that onCreate already read from this bundle.
        game = (BaseGame)savedInstanceState.getSerializable("game");
        Log.v("Lifecycle", "onRestoreInstanceState");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        try
        {
            // GLSurfaceView has to be told about onPause and onResume so its rendering thread
            // pauses and resumes with the activity; the catch covers a null gameView.
            gameView.onPause();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        try
        {
            gameView.onResume();
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            //Obtiene contexto de la app.
            Context context = getApplicationContext();
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(context, R.color.action_bar_color));
        }

        Log.v("Lifecycle", "onStart");
    }

    /**
     * Shows the button and hides the prompt together. runOnUiThread is used because views may only
     * be changed on the UI thread, and the caller may be on another thread.
     */
    public void showResultButton()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                getResultButton(GameActivity.this).setVisibility(View.VISIBLE);
                getChooseCardsText(GameActivity.this).setVisibility(View.GONE);
            }
        });
    }

    /**
     * These static accessors let the listener classes reach the activity's intent builder, game
     * and views through a GameActivity reference.
     */
    public static Intent createResultIntent(GameActivity activity)
    {
        return activity.buildResultIntent();
    }

    public static BaseGame getGame(GameActivity activity)
    {
        return activity.game;
    }

    public static TextView getChooseCardsText(GameActivity activity)
    {
        return activity.chooseCardsText;
    }

    public static Button getResultButton(GameActivity activity)
    {
        return activity.resultButton;
    }

    public void setChooseCardsText(final String text)
    {
        // Posts the text change to the UI thread; the final text parameter is captured by the
        // Runnable.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                getChooseCardsText(GameActivity.this).setText(text);
            }
        });
    }

    public final Intent buildResultIntent()
    {
        // Also stores the result list in TarotApplication.gameResult, so it must run before
        // GameResultActivity starts; REORDER_TO_FRONT brings an existing instance of it to the
        // front instead of creating another.
        Intent resultIntent = new Intent(getApplicationContext(), GameResultActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ArrayList<Integer> results = new ArrayList<>();
        if (game.getClass().getSimpleName().equals("BirthCardGame"))
        {
            Calendar cal = Calendar.getInstance(TimeZone.getDefault());
            // DatePicker months are zero-based like Calendar's, so they pass straight through; for
            // example, 3 February gives month 1 and DAY_OF_YEAR 34, which becomes the only result.
            cal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            results.add(cal.get(Calendar.DAY_OF_YEAR));
            resultIntent.putExtra("year", datePicker.getYear());
            resultIntent.putExtra("month", datePicker.getMonth());
            resultIntent.putExtra("day", datePicker.getDayOfMonth());
        }
        else
        {
            // Otherwise the results are the numbers of all selected cards, in cardObjectList
            // order.
            for (int i = 0; i < game.cardObjectList.size(); i++)
            {
                if (game.cardObjectList.get(i).selected)
                {
                    results.add(game.cardObjectList.get(i).cardNumber);
                }
            }
        }

        resultIntent.putExtra("game", game);
        TarotApplication.gameResult = new GameResult(results);
        return resultIntent;
    }
}
