/*
 * Shows the grid of games and, on a tap, either opens the pre-game screen for a reading or
 * launches or installs one of two companion apps. onCreate fills the grid through GameGridAdapter.
 * When the purchase query returns false, it docks AdManager's shared banner at the bottom, shows
 * the startup interstitial if it is already loaded, and queues fresh ads. It may then show a
 * one-time cookie notice kept by an "isFirstRun" flag in shared preferences. bannerAdView follows
 * pause, resume and destroy; when it is null those calls throw and the exception is only logged.
 */
package com.braravia.tarotgratis.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.braravia.tarotgratis.AdManager;
import com.braravia.tarotgratis.EventUtils;
import com.braravia.tarotgratis.R;
import com.braravia.tarotgratis.TarotApplication;
import com.braravia.tarotgratis.grid.GameGridAdapter;
import com.braravia.tarotgratis.grid.GameGridViewHolder;

import java.util.Arrays;
import java.util.List;

public class GameListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener
{
	public AdView bannerAdView;
	public GridView gridView;

	/**
	 * Asks the package manager for the app's info. Any exception, such as the one raised for an
	 * absent package name, is read as not installed.
	 */
	public final boolean isPackageInstalled(String packagename)
	{
		try
		{
			this.getPackageManager().getApplicationInfo(packagename, 0);
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}

	/**
	 * Back only closes this screen; nothing else is started.
	 */
	@Override
	public void onBackPressed()
	{
		this.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_list);
		// Status-bar colouring exists only from API 21 on, so older versions keep the default
		// colour.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			this.getWindow().setStatusBarColor(ContextCompat.getColor(this.getApplicationContext(), R.color.action_bar_color));

		// Obtenemos una referencia al GridView y le asociamos su adaptador
		this.gridView = this.findViewById(R.id.gridView);
		this.gridView.setAdapter(new GameGridAdapter(this));

		// Asociamos el listener de click
		this.gridView.setOnItemClickListener(this);

		// Ads are set up only when the purchase query returns false.
		if(!((TarotApplication) this.getApplication()).queryPurchaseStatus())
		{
            // AdManager hands over one banner that screens share. It can be null, and then no
            // banner is placed.
            this.bannerAdView = AdManager.getBannerAd();
            if(this.bannerAdView != null)
            {
                final RelativeLayout mLayout = this.findViewById(R.id.parentViewId);

                RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                // A view can have only one parent, so the banner is detached from the screen that
                // held it last; addView would throw otherwise.
                if(this.bannerAdView.getParent() != null)
                    ((ViewGroup) this.bannerAdView.getParent()).removeView(this.bannerAdView);
                mLayout.addView(this.bannerAdView, adParams);

                // A bottom margin equal to the banner height keeps the last grid row from sitting
                // under the banner. The cast needs margin-capable layout params, as RelativeLayout
                // children have.
                ViewGroup.MarginLayoutParams glp = (ViewGroup.MarginLayoutParams) this.gridView.getLayoutParams();
                glp.setMargins(0, 0, 0, Math.round(AdManager.getBannerHeight(this.getResources().getDisplayMetrics())));
                this.gridView.setLayoutParams(glp);
            }
			// Queues a new banner in AdManager for the next screen to take, since this screen now
			// holds the current one.
			AdManager.createBannerAd(new AdView(this.getApplicationContext()));
		}


		if(!((TarotApplication) this.getApplication()).queryPurchaseStatus())
		{
            // The interstitial is shown only if it has already loaded and the screen is not
            // finishing; one still loading is skipped, not waited for.
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    InterstitialAd mInterstitialAd = AdManager.getStartupInterstitialAd();
                    if(mInterstitialAd != null && mInterstitialAd.isLoaded() && !isFinishing())
                        mInterstitialAd.show();
                }
            });
			// Queues a regular interstitial in AdManager once the startup one has been offered.
			AdManager.createInterstitialAd(new InterstitialAd(this.getApplicationContext()));
		}

		this.showCookieConsentDialog();
	}

	/**
	 * The notice applies when the network country code is empty or in the list, and only while
	 * "isFirstRun" is still true. Either button clears the flag. Cancelling the dialog with back
	 * leaves the flag set, so the notice returns on the next start.
	 */
	public final void showCookieConsentDialog()
	{
		String[] euCountries = {"at", "it", "be", "lv", "bg", "lt", "cy", "lu", "hr", "mt", "cz", "nl", "dk", "pl", "ee", "pt", "fi", "ro", "fr", "sk", "de", "si", "gr", "es", "hu", "se", "ie", "gb", "al", "cs", "mk"};
		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		// Lower-case ISO code of the registered network. It is empty when the device is on no
		// mobile network.
		final String countryCode = telephonyManager.getNetworkCountryIso();

		boolean bShowCookieConsent = false;

		// An unknown country is treated like a listed one, so the notice is shown rather than
		// skipped.
		if(countryCode.length() == 0)
			bShowCookieConsent = true;
		else
		{
			List<String> countries = Arrays.asList(euCountries);
			if(countries.contains(countryCode))
				bShowCookieConsent = true;
		}

		if(bShowCookieConsent)
		{
			final SharedPreferences prefs = this.getSharedPreferences("localPreferences", Context.MODE_PRIVATE);
			boolean isFirstRun = prefs.getBoolean("isFirstRun", true);

			if(isFirstRun)
			{
				Dialog dialog = new AlertDialog.Builder(this, R.style.AlertDialogCustom).setTitle(this.getString(R.string.cookie_message_title)).setMessage(this.getString(R.string.cookie_message)).setNeutralButton(this.getString(R.string.cookie_info), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						Uri mCookieUrl = Uri.parse("http://www.cookie-info.example/cookies#en");

						// For "es" the same page is opened without the "#en" fragment.
						if(countryCode.equals("es"))
							mCookieUrl = Uri.parse("http://www.cookie-info.example/cookies");

						Intent mIntent = new Intent(Intent.ACTION_VIEW, mCookieUrl);
						GameListActivity.this.startActivity(mIntent);

						prefs.edit().putBoolean("isFirstRun", false).apply();
					}
				}).setNegativeButton(this.getString(R.string.cookie_ok), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						prefs.edit().putBoolean("isFirstRun", false).apply();
					}
				}).create();

				// Showing a dialog for a finishing activity would fail because its window is going
				// away.
				if(!this.isFinishing())
					dialog.show();
			}
		}
	}

	@Override
	public void onDestroy()
	{
		this.gridView = null;
		// bannerAdView is null when ads are off or no banner was available. The resulting
		// exception is caught and logged.
		try
		{
			this.bannerAdView.destroy();
		}
		catch(NullPointerException e)
		{
			e.printStackTrace();
		}
		super.onDestroy();
	}

	// A gesture of a click has been detected on the 'position' element of the GridView
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		GameGridViewHolder mHolder;
		// Reads the holder kept in the tapped cell's tag, whose label tells the cells apart.
		mHolder = (GameGridViewHolder) view.getTag();
		Log.d("menu", mHolder.text.getText().toString());


		// The two companion-app cells are recognised by their shown label matching these strings,
		// not by position. Any other label is a reading game.
		if(mHolder.text.getText().equals(this.getString(R.string.horocope_app_name)) || mHolder.text.getText().equals(this.getString(R.string.oraculum_app_name)))
		{
			String packageName = "";


			if(mHolder.text.getText().equals(this.getString(R.string.horocope_app_name)))
			{
				EventUtils.log(this.getApplicationContext(), EventUtils.EventType.OPEN_APP_HOROSCOPE);
				packageName = "com.braravia.horoscope";
			}
			else
			{
				EventUtils.log(this.getApplicationContext(), EventUtils.EventType.OPEN_APP_ORACULUM);
				packageName = "com.braravia.oraculum";
			}

			// When the app is installed, its launcher intent is used. That intent is null when the
			// package has no launcher activity, and then nothing opens.
			if(this.isPackageInstalled(packageName))
			{
				try
				{
					Intent intent = this.getPackageManager().getLaunchIntentForPackage(packageName);
					if(intent != null)
					{
						intent.addCategory(Intent.CATEGORY_LAUNCHER);
						this.startActivity(intent);
					}

				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				try
				{
					// The market scheme opens a store app. If no app handles it,
					// ActivityNotFoundException moves on to the web page of the same listing.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
					this.startActivity(intent);
				}
				catch(ActivityNotFoundException e)
				{
					try
					{
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
						startActivity(intent);
					}
					catch(Exception ex)
					{
						ex.printStackTrace();
					}
				}
			}
		}
		else
		{


			Intent mIntent;
			// position indexes TarotApplication's game list, so the grid order must match it. A
			// game with two or more allowed modes goes to the mode picker; one with a single mode
			// goes to the single-mode screen.
			if(TarotApplication.getGame(position).allowedModes.size() > 1)
				mIntent = new Intent(this, PreGameMultiModeActivity.class);
			else
				mIntent = new Intent(this, PreGameSingleModeActivity.class);

			mIntent.putExtra("game", TarotApplication.getGame(position));

			this.startActivity(mIntent);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// TarotApplication maps the menu item to an intent. When that intent is non-null, this
		// screen closes after starting it. super runs in both cases.
		Intent intent = TarotApplication.prepareOptionsMenuIntent(this, item);

		if(intent != null)
		{
			this.startActivity(intent);
			this.finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause()
	{
		try
		{
			this.bannerAdView.pause();
		}
		catch(NullPointerException e)
		{
			e.printStackTrace();
		}
		super.onPause();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// The menu is first adjusted by TarotApplication, and the menu it returns is passed on to
		// super.
		return super.onPrepareOptionsMenu(TarotApplication.prepareOptionsMenu(menu));
	}

	@Override
	public void onResume()
	{
		super.onResume();
		try
		{
			this.bannerAdView.resume();
		}
		catch(NullPointerException e)
		{
			e.printStackTrace();
		}
	}

}
