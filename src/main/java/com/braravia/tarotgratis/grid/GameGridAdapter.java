/*
 * Feeds the game grid its tiles. Positions below the size of TarotApplication.gameList show that
 * game's name and icon, and the positions after them show the rows of appTiles in order. The
 * constructor fills the game list if it is null or empty. getView reuses tile views through a
 * GameGridViewHolder kept as each view's tag.
 */
package com.braravia.tarotgratis.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braravia.tarotgratis.R;
import com.braravia.tarotgratis.TarotApplication;

/**
 * One tile a game, in TarotApplication.gameList order, then the two companion-app tiles.
 */
public class GameGridAdapter extends BaseAdapter {
	public final Context context;
	/**
	 * Each row holds a string resource, then a drawable resource; row order is the order of the
	 * tiles after the games.
	 */
	public final int[][] appTiles = {
			{R.string.horocope_app_name, R.drawable.icon_app_horoscope},
			{R.string.oraculum_app_name, R.drawable.icon_app_oraculum}};

	public GameGridAdapter(Context context) {
		this.context = context;
		if (TarotApplication.gameList == null || TarotApplication.gameList.size() == 0) {
			TarotApplication.initGames();
		}
	}

	@Override
	public int getCount() {
		return TarotApplication.gameList.size() + appTiles.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, not a game object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GameGridViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.game_grid_item, parent, false);
			holder = new GameGridViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GameGridViewHolder) convertView.getTag();
		}

		// With five games, getCount is 7: positions 0 to 4 are games, position 5 shows appTiles[0]
		// and position 6 shows appTiles[1].
		int games = TarotApplication.gameList.size();
		if (position < games) {
			holder.text.setText(TarotApplication.getGame(position).nameStringId);
			holder.image.setImageResource(TarotApplication.getGame(position).iconId);
		} else {
			holder.text.setText(appTiles[position - games][0]);
			holder.image.setImageResource(appTiles[position - games][1]);
		}
		return convertView;
	}
}
