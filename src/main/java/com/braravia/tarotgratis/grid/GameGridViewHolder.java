package com.braravia.tarotgratis.grid;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravia.tarotgratis.R;

/**
 * The views of one tile of the game grid, kept as the tile's tag.
 */
public class GameGridViewHolder {
	public final ImageView image;
	public final TextView text;

	public GameGridViewHolder(View view) {
		image = view.findViewById(R.id.gameGridImage);
		text = view.findViewById(R.id.gameGridText);
	}
}
