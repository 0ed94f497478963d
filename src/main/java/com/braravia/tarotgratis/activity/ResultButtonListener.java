/*
 * Handles the result button. It builds the result intent first, which also stores the GameResult.
 * It opens the result screen directly when the purchase check passes or an interstitial was
 * already shown for this game mode; otherwise it hands the intent to an InterstitialRunnable on
 * the UI thread.
 */
package com.braravia.tarotgratis.activity;

import android.content.Intent;
import android.view.View;

import com.braravia.tarotgratis.TarotApplication;

public class ResultButtonListener implements View.OnClickListener
{
    public final GameActivity activity;

    public ResultButtonListener(GameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = GameActivity.createResultIntent(activity);

        if (((TarotApplication) activity.getApplication()).queryPurchaseStatus() || GameActivity.getGame(activity).interstitialShown.get(GameActivity.getGame(activity).getGameMode()))
        {
            activity.startActivity(intent);
            activity.finish();
        }
        else
        {
            activity.runOnUiThread(new InterstitialRunnable(this, intent));
        }
    }
}
