/*
 * Defines the Celtic game on the MARSELLA deck, with TENCARDS as its only mode. Its text key does
 * not depend on the mode, and it supplies no mode menu entries.
 */
package com.braravia.tarotgratis.game;

import com.braravia.tarotgratis.EventUtils;
import com.braravia.tarotgratis.R;
import com.braravia.tarotgratis.game.base.BaseGame;
import com.braravia.tarotgratis.gamemode.GameModeItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CelticGame extends BaseGame{

    public CelticGame() {
        super(R.string.game_name_celta,
                R.string.game_pre_celta,
                R.drawable.icon_tarot_celta,
                CardsType.MARSELLA,
                EventUtils.EventType.OPEN_CELTIC_TAROT);

        this.allowedModes = Arrays.asList(
                Mode.TENCARDS
        );
        // Populates the interstitialShown map with all the allowed modes, setting their
        // value to false.
        for (int i = 0; i < allowedModes.size(); i++ ) {
            interstitialShown.put(allowedModes.get(i), false);
        }
    }

    @Override
    public String getCardTextStringResource(int cardId) {
        // cardId 4 gives "resultmarsella4", the same key in every mode.
        return "resultmarsella" + cardId;
    }

    @Override
    public List<GameModeItem> getGameModeItems() {
        // Returns no entries even though allowedModes holds TENCARDS. Each call builds a new list.
        return new ArrayList<>();
    }

}
