/*
 * Configures the reading that uses the MARSELLA deck on the shared BaseGame machinery. The
 * constructor hands BaseGame its name, pre-game phrase, icon, deck and open event, then fixes the
 * four spreads the player may pick. getGameModeItems turns those spreads into menu entries in the
 * same order. getCardTextStringResource builds the key for a card's reading text, which here does
 * not vary with the chosen mode.
 */
package com.braravia.tarotgratis.game;

import com.braravia.tarotgratis.EventUtils;
import com.braravia.tarotgratis.R;
import com.braravia.tarotgratis.game.base.BaseGame;
import com.braravia.tarotgratis.gamemode.GameModeItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MarsellaGame extends BaseGame {

    public MarsellaGame() {
        super(R.string.game_name_marsella,
                R.string.game_pre_marsella,
                R.drawable.icon_tarot_marsella,
                CardsType.MARSELLA,
                EventUtils.EventType.OPEN_MARSEILLES_TAROT);

        // The order of this list is the order of the menu built by getGameModeItems; YESNO is not
        // offered here.
        allowedModes = Arrays.asList(
                Mode.ONECARD,
                Mode.THREECARDS,
                Mode.FOURCARDS,
                Mode.FIVECARDS
        );
        // Seeds one false flag per allowed mode so that each allowed mode has an entry in
        // interstitialShown.
        for (int i = 0; i < allowedModes.size(); i++) {
            interstitialShown.put(allowedModes.get(i), false);
        }
    }

    @Override
    public String getCardTextStringResource(int cardId) {
        // The key does not depend on the mode, e.g. card 7 gives "resultmarsella7".
        return "resultmarsella" + cardId;
    }

    @Override
    public List<GameModeItem> getGameModeItems() {
        List<GameModeItem> gameModeItemList = new ArrayList<>();
        // An allowed mode without a case here would be skipped silently, so a new entry in
        // allowedModes needs a matching case.
        for (final Mode mode : allowedModes)
            switch (mode) {
                case ONECARD:
                    gameModeItemList.add(new GameModeItem(
                            R.string.game_pre_marseilletarot_onecard_name,
                            R.string.game_pre_marseilletarot_onecard_description,
                            R.drawable.gamemode_one));
                    break;
                case THREECARDS:
                    gameModeItemList.add(new GameModeItem(
                            R.string.game_pre_marseilletarot_classic_name,
                            R.string.game_pre_marseilletarot_classic_description,
                            R.drawable.gamemode_classic));
                    break;
                case FOURCARDS:
                    gameModeItemList.add(new GameModeItem(
                            R.string.game_pre_marseilletarot_path_name,
                            R.string.game_pre_marseilletarot_path_description,
                            R.drawable.gamemode_path));
                    break;
                case FIVECARDS:
                    gameModeItemList.add(new GameModeItem(
                            R.string.game_pre_marseilletarot_cross_name,
                            R.string.game_pre_marseilletarot_cross_description,
                            R.drawable.gamemode_cross));
                    break;
            }
        return gameModeItemList;
    }
}
