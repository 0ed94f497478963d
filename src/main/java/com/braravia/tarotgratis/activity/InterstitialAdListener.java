/*
 * Reacts to the interstitial shown before a result. When the ad closes, it marks the ad as shown
 * for the game's mode so ResultButtonListener skips the ad from then on, asks AdManager for a
 * fresh ad, then starts the result intent held by the InterstitialRunnable and finishes the game
 * activity.
 */
package com.braravia.tarotgratis.activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.braravia.tarotgratis.AdManager;

public class InterstitialAdListener extends AdListener
{
    public final InterstitialRunnable interstitialRunnable;

    public InterstitialAdListener(InterstitialRunnable interstitialRunnable)
    {
        this.interstitialRunnable = interstitialRunnable;
    }

    @Override
    public void onAdClosed()
    {
        super.onAdClosed();

        GameActivity.getGame(interstitialRunnable.resultButtonListener.activity).interstitialShown.put(GameActivity.getGame(interstitialRunnable.resultButtonListener.activity).getGameMode(), true);
        AdManager.createInterstitialAd(new InterstitialAd(interstitialRunnable.resultButtonListener.activity.getApplicationContext()));
        // The result screen opens only here after an ad is shown, since InterstitialRunnable does
        // not navigate on that branch.
        interstitialRunnable.resultButtonListener.activity.startActivity(interstitialRunnable.intent);
        interstitialRunnable.resultButtonListener.activity.finish();
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        super.onAdFailedToLoad(errorCode);
        // Only a new ad is requested here; this callback does not start the result intent.
        AdManager.createInterstitialAd(new InterstitialAd(interstitialRunnable.resultButtonListener.activity.getApplicationContext()));
    }
}
