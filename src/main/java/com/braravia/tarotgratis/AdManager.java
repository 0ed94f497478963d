/*
 * Configures and loads one banner ad and two interstitial ads, keeping each passed-in object in a
 * public static field so other code can read it later through the getters. Each getter returns
 * null until its create method has run. getBannerHeight separately turns screen metrics into a
 * banner height in pixels.
 */
package com.braravia.tarotgratis;

import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {

    public static AdView bannerAd;

    public static InterstitialAd interstitialAd;
    public static InterstitialAd startupInterstitialAd;

    public static AdView getBannerAd() {
        return bannerAd;
    }

    public static InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public static InterstitialAd getStartupInterstitialAd() {
        return startupInterstitialAd;
    }


    /**
     * The view is stored before loading, so getBannerAd returns it even when loadAd throws; a
     * NullPointerException from loading is printed and otherwise ignored.
     */
    public static void createBannerAd(AdView adView) {
        bannerAd = adView;
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        try {
            adView.loadAd(adRequest);
        }
        catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same order as createBannerAd: store first, then set the unit id and load, swallowing a
     * NullPointerException from loadAd.
     */
    public static void createInterstitialAd(InterstitialAd interstitialAd) {
        AdManager.interstitialAd = interstitialAd;
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        try {
            interstitialAd.loadAd(adRequest);
        }
        catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void createStartupInterstitialAd(InterstitialAd interstitialAd) {
        AdManager.startupInterstitialAd = interstitialAd;
        interstitialAd.setAdUnitId("YOUR_STARTUP_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        try {
            interstitialAd.loadAd(adRequest);
        }
        catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static float getBannerHeight(DisplayMetrics metrics) {
        float heightPixels = metrics.heightPixels;
        float density = metrics.density;

        float dpHeight = heightPixels / density;
        // Chooses a height in dp from the screen height in dp: under 400 gives 32, 400 to 720
        // inclusive gives 50, and anything taller gives 90. For example, 1920 px at density 3 is
        // 640 dp, so the height is 50 dp and 150 px is returned.
        float height = dpHeight < 400 ? 32 : (dpHeight <= 720 ? 50 : 90);
        return density * height;
    }
}
