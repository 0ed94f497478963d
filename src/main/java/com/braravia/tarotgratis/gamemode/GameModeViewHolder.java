package com.braravia.tarotgratis.gamemode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravia.tarotgratis.R;

/**
 * The views of one row of the game mode list, kept as the row's tag.
 */
public class GameModeViewHolder {
	public final TextView nameTextView;
	public final TextView descriptionTextView;
	public final ImageView imageView;

	public GameModeViewHolder(View view) {
		nameTextView = view.findViewById(R.id.gameModeName);
		descriptionTextView = view.findViewById(R.id.gameModeDescription);
		imageView = view.findViewById(R.id.gameModeImage);
	}
}
