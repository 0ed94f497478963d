/*
 * Shows one game's name, round icon and intro phrase, with a start button that opens GameActivity
 * in the game's first mode. The game comes from saved state, otherwise from the "game" extra. On a
 * first creation a VIEW link can replace it, using the link's last path segment; onNewIntent does
 * the same for links that arrive while the screen is open. The image view and circle bitmap are
 * kept so onDestroy can recycle them. The banner is handled as on the other screens.
 */
package com.braravia.tarotgratis.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.braravia.tarotgratis.AdManager;
import com.braravia.tarotgratis.EventUtils;
import com.braravia.tarotgratis.R;
import com.braravia.tarotgratis.TarotApplication;
import com.braravia.tarotgratis.Utils;
import com.braravia.tarotgratis.game.AngelsGame;
import com.braravia.tarotgratis.game.CelticGame;
import com.braravia.tarotgratis.game.DailyCardGame;
import com.braravia.tarotgratis.game.EgiptianGame;
import com.braravia.tarotgratis.game.GipsyGame;
import com.braravia.tarotgratis.game.HealthGame;
import com.braravia.tarotgratis.game.LoveGame;
import com.braravia.tarotgratis.game.MarsellaGame;
import com.braravia.tarotgratis.game.OshoZenGame;
import com.braravia.tarotgratis.game.WorkGame;
import com.braravia.tarotgratis.game.YesNoGame;
import com.braravia.tarotgratis.game.base.BaseGame;

public class PreGameSingleModeActivity extends AppCompatActivity implements View.OnClickListener
{
	public BaseGame game;
	public AdView bannerAdView;
	public Bitmap circleBitmap;
	public ImageView gameImageView;

	/**
	 * Only a VIEW intent with data changes the game; any other intent leaves it as it is. The last
	 * path segment is matched to a fixed slug. For example, a path ending in "tarot-celta" gives
	 * CelticGame, and an unknown slug gives LoveGame.
	 */
	public final void loadGameFromIntent(Intent intent)
	{
		// Obtiene la acción y los datos.
		String action = intent.getAction();
		Uri data = intent.getData();

		if(Intent.ACTION_VIEW.equals(action))
			if(data != null)
			{
				switch(data.getLastPathSegment())
				{
					case "tarot-del-amor":
						this.game = new LoveGame();
						break;
					case "tarot-de-la-salud":
						this.game = new HealthGame();
						break;
					case "tarot-del-trabajo":
						this.game = new WorkGame();
						break;
					case "tarot-si-o-no":
						this.game = new YesNoGame();
						break;
					case "tarot-gratis":
						this.game = new DailyCardGame();
						break;
					case "tarot-osho-zen":
						this.game = new OshoZenGame();
						break;
					case "tarot-celta":
						this.game = new CelticGame();
						break;
					case "tarot-egipcio":
						this.game = new EgiptianGame();
						break;
					case "tarot-de-los-angeles":
						this.game = new AngelsGame();
						break;
					case "tarot-gitano":
						this.game = new GipsyGame();
						break;
					case "tarot-de-marsella":
						this.game = new MarsellaGame();
						break;
					default:
						this.game = new LoveGame();
						break;
				}
			}
	}

	/**
	 * Fills the screen from the game's resource ids. The icon is loaded into the view, its bitmap
	 * is cut to a circle by Utils.getCircleBitmap, and the result replaces it. The cast expects
	 * the icon resource to be a bitmap drawable.
	 */
	public final void showGameDetails(BaseGame game)
	{
		TextView textGameName = this.findViewById(R.id.textView2);
		textGameName.setText(this.getString(game.nameStringId));

		this.gameImageView = this.findViewById(R.id.imageView2);
		this.gameImageView.setImageResource(game.iconId);
		this.circleBitmap = Utils.getCircleBitmap(((BitmapDrawable) this.gameImageView.getDrawable()).getBitmap());
		this.gameImageView.setImageBitmap(this.circleBitmap);

		Button button = this.findViewById(R.id.buttonPreGameStart);
		try
		{
			button.setOnClickListener(this);
		}
		catch(NullPointerException e)
		{
			e.printStackTrace();
		}
		TextView textDescription = this.findViewById(R.id.textView3);
		textDescription.setText(this.getString(game.pregamePhraseStringId));
	}

	@Override
	public void onClick(View v)
	{
		// The first allowed mode is the only one this screen offers. Finishing afterwards means
		// back from the game skips this screen.
		Intent mIntent = new Intent(this.getApplicationContext(), GameActivity.class);
		mIntent.putExtra("game", this.game);

		// Marcamos el modo de juego seleccionado
		this.game.setGameMode(this.game.allowedModes.get(0));
		EventUtils.log(this.getApplicationContext(), this.game.openEvent, this.game.getGameMode());

		this.startActivity(mIntent);
		this.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_pre_game_single_mode);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			this.getWindow().setStatusBarColor(ContextCompat.getColor(this.getApplicationContext(), R.color.action_bar_color));

		// Saved state is read first, since after recreation it holds the game being shown.
		if(savedInstanceState != null)
			this.game = (BaseGame) savedInstanceState.getSerializable("game");
		else
			this.game = (BaseGame) this.getIntent().getSerializableExtra("game");

		// A VIEW link overrides the extra game, so this has to run after it. A recreated screen
		// keeps its saved game, which is already that of the latest link.
		if(savedInstanceState == null)
			this.loadGameFromIntent(this.getIntent());
		// onBackPressed finishes the screen. The return avoids drawing details for a null game.
		if(this.game == null)
		{
			this.onBackPressed();
			return;
		}


		this.showGameDetails(this.game);


		// Ads are set up only when the purchase query returns false.
		if(!((TarotApplication) this.getApplication()).queryPurchaseStatus())
		{
            // When no banner is available, getParent throws on null. The exception is caught, and
            // the screen is shown without a banner. Unlike the list screens, no margin is added
            // for the banner.
            this.bannerAdView = AdManager.getBannerAd();
            try
            {
                RelativeLayout mLayout = this.findViewById(R.id.parentViewId);

                RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                if(this.bannerAdView.getParent() != null)
                    ((ViewGroup) this.bannerAdView.getParent()).removeView(this.bannerAdView);
                mLayout.addView(this.bannerAdView, adParams);
            }
            catch(NullPointerException e)
            {
                e.printStackTrace();
            }

			// Queues a new banner in AdManager for the next screen.
			AdManager.createBannerAd(new AdView(this.getApplicationContext()));
		}
	}

	/**
	 * Recycles the icon bitmaps so their pixel memory is released now. There are none when the
	 * screen closed at once for want of a game. The banner is null when ads are off, and that case
	 * is caught.
	 */
	@Override
	public void onDestroy()
	{
		// gameImageView is null only when the screen closed before showGameDetails ran.
		if(this.gameImageView != null)
		{
			((BitmapDrawable) this.gameImageView.getDrawable()).getBitmap().recycle();
			this.gameImageView = null;
			this.circleBitmap.recycle();
			this.circleBitmap = null;
		}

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

	// A new VIEW intent may point to another game
	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// If the new intent is not a VIEW with data, the current game stays and is only drawn
		// again.
		this.loadGameFromIntent(intent);
		this.showGameDetails(this.game);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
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
		return super.onPrepareOptionsMenu(TarotApplication.prepareOptionsMenu(menu));
	}

	@Override
	public void onRestoreInstanceState(@NonNull Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		// Reads the same key that onCreate already read from this bundle.
		this.game = (BaseGame) savedInstanceState.getSerializable("game");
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

	@Override
	public void onSaveInstanceState(@NonNull Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
		// Stored so the game, including one chosen by a link, survives recreation.
		savedInstanceState.putSerializable("game", this.game);
	}

}
