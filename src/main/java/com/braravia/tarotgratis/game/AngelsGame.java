/*
 * Defines the AngelsGame on the ANGELES deck and passes its name, description, icon, deck and open
 * event up to BaseGame. The constructor fixes five allowed modes. getGameModeItems turns those
 * modes, in list order, into menu entries. getCardTextStringResource builds a text key from a
 * prefix and the card id, and switches to another prefix when the current mode is YESNO.
 */
package com.braravia.tarotgratis.game;

import com.braravia.tarotgratis.EventUtils;
import com.braravia.tarotgratis.R;
import com.braravia.tarotgratis.game.base.BaseGame;
import com.braravia.tarotgratis.gamemode.GameModeItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AngelsGame extends BaseGame {

    public AngelsGame() {
        super(R.string.game_name_angeles,
                R.string.game_pre_angeles,
                R.drawable.icon_tarot_angeles,
                CardsType.ANGELES,
                EventUtils.EventType.OPEN_ANGELS_TAROT);

        // Must be assigned before the loop below, which reads it. The list order is also the order
        // of the entries that getGameModeItems returns.
        this.allowedModes = Arrays.asList(
                Mode.YESNO,
                Mode.ONECARD,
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
        // The mode is read on each call, so one cardId maps to different keys by mode: cardId 7
        // gives "resultangelessino7" in YESNO and "resultangeles7" in any other mode.
        if (getGameMode() == Mode.YESNO) {
            return "resultangelessino" + cardId;
        }

        else {
            return "resultangeles" + cardId;
        }
    }

    @Override
    public List<GameModeItem> getGameModeItems() {
        List<GameModeItem> gameModeItems = new ArrayList<>();
        for (Mode allowedMode : allowedModes) {
            // Each allowed mode adds exactly one entry. YESNO and ONECARD share the gamemode_one
            // image but use different name and description strings.
            switch (allowedMode) {
                case YESNO:
                    gameModeItems.add(new GameModeItem(
                            R.string.game_pre_angelstarot_yesno_name,
                            R.string.game_pre_angelstarot_yesno_description,
                            R.drawable.gamemode_one));
                    break;
                case ONECARD:
                    gameModeItems.add(new GameModeItem(
                            R.string.game_pre_angelstarot_onecard_name,
                            R.string.game_pre_angelstarot_onecard_description,
                            R.drawable.gamemode_one));
                    break;
                case THREECARDS:
                    gameModeItems.add(new GameModeItem(
                            R.string.game_pre_angelstarot_classic_name,
                            R.string.game_pre_angelstarot_classic_description,
                            R.drawable.gamemode_classic));
                    break;
                case FOURCARDS:
                    gameModeItems.add(new GameModeItem(
                            R.string.game_pre_angelstarot_path_name,
                            R.string.game_pre_angelstarot_path_description,
                            R.drawable.gamemode_path));
                    break;
                case FIVECARDS:
                    gameModeItems.add(new GameModeItem(
                            R.string.game_pre_angelstarot_cross_name,
                            R.string.game_pre_angelstarot_cross_description,
                            R.drawable.gamemode_cross));
                    break;
            }
        }
        // A new list is built on each call, so changes a caller makes do not carry over to later
        // calls.
        return gameModeItems;
    }
}
