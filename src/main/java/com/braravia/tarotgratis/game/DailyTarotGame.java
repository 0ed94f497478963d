/*
 * Defines the daily tarot game on the MARSELLA deck, with three allowed modes: THREECARDS,
 * FOURCARDS and FIVECARDS. getGameModeItems maps each allowed mode, in list order, to a menu entry
 * with its own name, description and image. getCardTextStringResource yields an empty string for
 * every card id.
 */
package com.braravia.tarotgratis.game;

import com.braravia.tarotgratis.EventUtils;
import com.braravia.tarotgratis.R;
import com.braravia.tarotgratis.game.base.BaseGame;
import com.braravia.tarotgratis.gamemode.GameModeItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DailyTarotGame extends BaseGame {

    public DailyTarotGame() {
        super(R.string.game_name_dailytarot,
                R.string.game_pre_dailytarot,
                R.drawable.icon_tarot_diario,
                CardsType.MARSELLA,
                EventUtils.EventType.OPEN_DAILYTAROT);

        // Assigned before the loop below, which reads it. This order is also the order of the
        // returned menu entries.
        this.allowedModes = Arrays.asList(
                Mode.THREECARDS,
                Mode.FOURCARDS,
                Mode.FIVECARDS
        );
        // Populates the interstitialShown map with all the allowed modes, setting their
        // value to false.
        for (int i = 0; i < allowedModes.size(); i++ ) {
            interstitialShown.put(allowedModes.get(i), false);
        }
    }

    @Override
    public String getCardTextStringResource(int cardId) {
        // cardId is not used, and every call returns the same empty string.
        return "";
    }

    @Override
    public List<GameModeItem> getGameModeItems() {
        List<GameModeItem> gameModeItems = new ArrayList<>();
        for (Mode allowedMode : allowedModes) {
            // Each of the three allowed modes has a case, so the returned list holds three
            // entries: classic, path and cross.
            switch (allowedMode) {
                case THREECARDS:
                    gameModeItems.add(new GameModeItem(
                            R.string.game_pre_dailytarot_classic_name,
                            R.string.game_pre_dailytarot_classic_description,
                            R.drawable.gamemode_classic));
                    break;
                case FOURCARDS:
                    gameModeItems.add(new GameModeItem(
                            R.string.game_pre_dailytarot_path_name,
                            R.string.game_pre_dailytarot_path_description,
                            R.drawable.gamemode_path));
                    break;
                case FIVECARDS:
                    gameModeItems.add(new GameModeItem(
                            R.string.game_pre_dailytarot_cross_name,
                            R.string.game_pre_dailytarot_cross_description,
                            R.drawable.gamemode_cross));
                    break;
            }
        }
        // A new list is built on each call.
        return gameModeItems;
    }

}
