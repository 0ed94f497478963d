/*
 * Decides, on the UI thread, whether an interstitial comes before the result screen. It takes the
 * ad held by AdManager, creating one if there is none, and attaches an InterstitialAdListener that
 * navigates once the ad closes. When the ad is not loaded or the activity is finishing, it
 * requests a new ad and starts the result intent straight away.
 */
package com.braravia.tarotgratis.activity;

import android.content.Intent;

import com.google.android.gms.ads.InterstitialAd;
import com.braravia.tarotgratis.AdManager;

public class InterstitialRunnable implements Runnable
{
    public final ResultButtonListener resultButtonListener;
    public final Intent intent;

    public InterstitialRunnable(ResultButtonListener resultButtonListener, Intent intent)
    {
        this.resultButtonListener = resultButtonListener;
        this.intent = intent;
    }

    @Override
    public void run()
    {
        InterstitialAd interstitialAd = AdManager.getInterstitialAd();

        if (interstitialAd == null)
        {
            AdManager.createInterstitialAd(new InterstitialAd(resultButtonListener.activity.getApplicationContext()));
            interstitialAd = AdManager.getInterstitialAd();
        }
        try
        {
            // The listener is attached before the load check, so a shown ad always reports its
            // closing back through this runnable.
            interstitialAd.setAdListener(new InterstitialAdListener(this));

            if (interstitialAd.isLoaded() && !resultButtonListener.activity.isFinishing())
            {
                interstitialAd.show();
            }
            else
            {
                AdManager.createInterstitialAd(new InterstitialAd(resultButtonListener.activity.getApplicationContext()));
                resultButtonListener.activity.startActivity(intent);
                resultButtonListener.activity.finish();
            }
        }
        catch (NullPointerException e)
        {
            // A null reference ends here without navigation, leaving the game screen open.
            e.printStackTrace();
        }
    }
}
