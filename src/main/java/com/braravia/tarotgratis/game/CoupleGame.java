/*
 * Defines the couple game on the MARSELLA deck, with TWOCARDS as its only mode. Text keys come
 * from a fixed prefix and the card id, and no mode menu entries are offered.
 */
package com.braravia.tarotgratis.game;

import com.braravia.tarotgratis.EventUtils;
import com.braravia.tarotgratis.R;
import com.braravia.tarotgratis.game.base.BaseGame;
import com.braravia.tarotgratis.gamemode.GameModeItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CoupleGame extends BaseGame {

    public CoupleGame() {
        super(R.string.game_name_couple,
                R.string.game_pre_couple,
                R.drawable.icon_tarot_pareja,
                CardsType.MARSELLA,
                EventUtils.EventType.OPEN_COUPLE_TAROT);

        this.allowedModes = Arrays.asList(
                Mode.TWOCARDS
        );
        // Populates the interstitialShown map with all the allowed modes, setting their
        // value to false.
        for (int i = 0; i < allowedModes.size(); i++ ) {
            interstitialShown.put(allowedModes.get(i), false);
        }
    }

    @Override
    public String getCardTextStringResource(int cardId) {
        // cardId 2 gives "resultcouple2" in every mode.
        return "resultcouple" + cardId;
    }

    @Override
    public List<GameModeItem> getGameModeItems() {
        // Returns no entries even though allowedModes holds TWOCARDS. Each call builds a new list.
        return new ArrayList<>();
    }
}
