// Stand-in for the Google Mobile Ads SDK (see README): a banner. loadAd fills every request with a
// plain blank ad: a solid strip with the word "Ad", as large as the ad size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        // No ad server is asked, so the unit is not kept.
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest adRequest) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        TextView strip = new TextView(getContext());
        strip.setText("Ad");
        strip.setGravity(Gravity.CENTER);
        strip.setTextColor(Color.DKGRAY);
        strip.setBackgroundColor(Color.LTGRAY);
        removeAllViews();
        addView(strip, new LayoutParams(metrics.widthPixels, adSize.getHeightInPixels(metrics)));
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
    }
}
