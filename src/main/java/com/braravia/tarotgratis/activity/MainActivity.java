/*
 * Splash screen. It creates the first banner and the startup interstitial in AdManager so they can
 * load during the wait. It builds the game list if that is empty and starts billing. After 6000 ms
 * it opens GameListActivity and finishes. The Handler is kept so that onDestroy can cancel the
 * pending jump.
 */
package com.braravia.tarotgratis.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.braravia.tarotgratis.AdManager;
import com.braravia.tarotgratis.R;
import com.braravia.tarotgratis.TarotApplication;
import com.braravia.tarotgratis.game.base.BaseGame;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity
{
	private Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// These ads are created before the purchase status is known. GameListActivity shows them
		// only when its query returns false.
		AdManager.createBannerAd(new AdView(this.getApplicationContext()));
		AdManager.createStartupInterstitialAd(new InterstitialAd(this.getApplicationContext()));

		// gameList is static and lasts as long as the process, so it is built only when it is null
		// or empty.
		ArrayList<BaseGame> gameList = TarotApplication.gameList;
		if(gameList == null || gameList.size() == 0)
			TarotApplication.initGames();

		// Inicializamos el billing
		((TarotApplication) this.getApplication()).initBilling();

		this.setContentView(R.layout.activity_principal);

		// A Handler built without a Looper uses the current thread's one, here the main thread, so
		// the runnable runs on the UI thread.
		this.handler = new Handler();

		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				Intent mIntent = new Intent(MainActivity.this.getApplicationContext(), GameListActivity.class);
				MainActivity.this.startActivity(mIntent);
				// Finishing removes the splash, so back from the game list does not return to it.
				MainActivity.this.finish();
			}
		}, 6000);

	}

	@Override
	public void onDestroy()
	{
		// A splash left before the 6000 ms pass opens nothing.
		this.handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
