/*
 * Lists the play modes of one game and starts GameActivity with the chosen mode. The game comes
 * from saved state on recreation, otherwise from the "game" extra. Without a game the screen
 * returns at once to the game list. The game is saved under "game" so it survives recreation. When
 * the purchase query returns false, the shared banner is moved to the bottom, the list is padded
 * by its height, and a new banner is queued.
 */
package com.braravia.tarotgratis.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.braravia.tarotgratis.AdManager;
import com.braravia.tarotgratis.EventUtils;
import com.braravia.tarotgratis.R;
import com.braravia.tarotgratis.TarotApplication;
import com.braravia.tarotgratis.game.base.BaseGame;
import com.braravia.tarotgratis.gamemode.GameModeAdapter;
import com.braravia.tarotgratis.gamemode.GameModeViewHolder;

public class PreGameMultiModeActivity extends AppCompatActivity implements AdapterView.OnItemClickListener
{

	public AdView bannerAdView;
	public BaseGame game;

	@Override
	public void onBackPressed()
	{
		// CLEAR_TOP with CLEAR_TASK restarts the task on a fresh game list instead of going back
		// down the stack.
		Intent mIntent = new Intent(this, GameListActivity.class);
		mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		this.startActivity(mIntent);
		this.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_new_pre_game);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			this.getWindow().setStatusBarColor(ContextCompat.getColor(this.getApplicationContext(), R.color.action_bar_color));

		// Saved state is read first, since after recreation it holds the game this screen was
		// showing.
		if(savedInstanceState != null)
			this.game = (BaseGame) savedInstanceState.getSerializable("game");
		else
			this.game = (BaseGame) this.getIntent().getSerializableExtra("game");

		// onBackPressed has already finished the screen. The return stops the rest of the setup,
		// which would dereference the null game.
		if(this.game == null)
		{
			this.onBackPressed();
			return;
		}

		this.setTitle(this.getString(this.game.nameStringId));

		ListView lv = this.findViewById(R.id.listView);
		// The adapter shows the rows in allowedModes order, and onItemClick depends on that order.
		lv.setAdapter(new GameModeAdapter(this, this.game));

		lv.setOnItemClickListener(this);

		Log.v("publi", "multinode screen");
		if(!((TarotApplication) this.getApplication()).queryPurchaseStatus())
		{
			// Kept so that onDestroy can release the banner that this screen takes.
			this.bannerAdView = AdManager.getBannerAd();
			try
			{
				final ViewGroup mBanner = AdManager.getBannerAd();
				// With no banner, mBanner is null and getParent throws. The exception is caught,
				// and nothing is placed.
				try
				{
					final RelativeLayout mLayout = this.findViewById(R.id.parentViewId);

					RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
					adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
					if(mBanner.getParent() != null)
						((ViewGroup) mBanner.getParent()).removeView(mBanner);
					mLayout.addView(mBanner, adParams);

					ListView listView = this.findViewById(R.id.listView);
					ViewGroup.MarginLayoutParams glp = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
					// The same bottom margin as on the game grid keeps the last rows from sitting
					// under the banner.
					glp.setMargins(0, 0, 0, Math.round(AdManager.getBannerHeight(this.getResources().getDisplayMetrics())));

					listView.setLayoutParams(glp);

				}
				catch(NullPointerException e)
				{
					e.printStackTrace();
				}
				AdManager.createBannerAd(new AdView(this.getApplicationContext()));
			}
			catch(NullPointerException e)
			{
				e.printStackTrace();
			}
			AdManager.createBannerAd(new AdView(this.getApplicationContext()));
		}


	}

	@Override
	public void onDestroy()
	{
		// bannerAdView is null when ads are off or no banner was available.
		if(this.bannerAdView != null)
			this.bannerAdView.destroy();
		super.onDestroy();
	}

	// A gesture of a click has been detected on the 'position' element of the ListView
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		GameModeViewHolder holder;
		holder = (GameModeViewHolder) view.getTag();
		Log.d("menu", "Selected mode " + holder.nameTextView.getText().toString());


		// position is used as an index into allowedModes, matching the adapter's row order. The
		// mode is stored on the game, which is then sent in the extra. This screen stays open, so
		// back from the game returns here.
		this.game.setGameMode(this.game.allowedModes.get(position));
		EventUtils.log(this.getApplicationContext(), this.game.openEvent, this.game.getGameMode());

		Intent mIntent = new Intent(this, GameActivity.class);
		mIntent.putExtra("game", this.game);
		this.startActivity(mIntent);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// When TarotApplication maps the item to an intent, this screen closes after starting it.
		Intent intent = TarotApplication.prepareOptionsMenuIntent(this, item);

		if(intent != null)
		{
			this.startActivity(intent);
			this.finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		return super.onPrepareOptionsMenu(TarotApplication.prepareOptionsMenu(menu));
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		// Reads the same key that onCreate already read from this bundle.
		this.game = (BaseGame) savedInstanceState.getSerializable("game");
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
		// Stored so that onCreate and onRestoreInstanceState can get the game back after
		// recreation.
		savedInstanceState.putSerializable("game", this.game);
	}

}
