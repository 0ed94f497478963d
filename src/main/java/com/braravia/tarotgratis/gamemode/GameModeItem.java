package com.braravia.tarotgratis.gamemode;

/**
 * Class to hold the details of a single mode of gameplay.
 */

public class GameModeItem {
	public final int nameStringId;
	public final int descriptionStringId;
	public final int imageId;

	/**
	 * All three are Android resource ids: two string ids resolved with getString and one drawable
	 * id passed to setImageResource.
	 */
	public GameModeItem(int nameResId, int descriptionResId, int imageId) {
		this.nameStringId = nameResId;
		this.descriptionStringId = descriptionResId;
		this.imageId = imageId;
	}
}
