package com.braravia.tarotgratis.gamemode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braravia.tarotgratis.R;
import com.braravia.tarotgratis.game.base.BaseGame;

import java.util.List;

/**
 * An adapter to provide the user with a list of game modes.
 */

public class GameModeAdapter extends BaseAdapter {
	public final Context context;
	public final List<GameModeItem> gameModeItems;
	public final LayoutInflater layoutInflater;

	public GameModeAdapter(Context context, BaseGame baseGame) {
		this.context = context;
		gameModeItems = baseGame.getGameModeItems();
		layoutInflater =
				(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return gameModeItems.size();
	}

	@Override
	public Object getItem(int position) {
		return gameModeItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids stay stable only while the list order does not
		// change.
		return position;
	}

	/**
	 * Construct each view in the list with each game mode's information.
	 *
	 * @param position    The index of the item in the list being constructed.
	 * @param convertView The view to use in the case of recycling.
	 * @param parent      The parent view group.
	 * @return The final view.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GameModeViewHolder holder;
		// A fresh row stores its holder as the tag and a recycled row reuses it, so child views
		// are looked up once per inflated row.
		if (convertView == null) {
			// attachToRoot is false because the list attaches the row itself; parent only supplies
			// layout params.
			convertView =
					layoutInflater.inflate(R.layout.gamemode_list_item, parent, false);
			holder = new GameModeViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GameModeViewHolder) convertView.getTag();
		}

		GameModeItem gameModeItem = gameModeItems.get(position);

		// If a resource id cannot be resolved, the stack trace is logged and the row keeps
		// whatever text or image the recycled view last showed.
		try {
			holder.nameTextView.setText(context.getString(gameModeItem.nameStringId));
			holder.descriptionTextView
					.setText(context.getString(gameModeItem.descriptionStringId));
			holder.imageView.setImageResource(gameModeItem.imageId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}
}
