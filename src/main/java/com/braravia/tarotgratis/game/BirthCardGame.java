/*
 * Defines the birth card game on the MARSELLA deck, with ONECARD as its only mode. Its text key
 * ignores the mode, and it offers no mode menu entries.
 */
package com.braravia.tarotgratis.game;

import com.braravia.tarotgratis.EventUtils;
import com.braravia.tarotgratis.R;
import com.braravia.tarotgratis.game.base.BaseGame;
import com.braravia.tarotgratis.gamemode.GameModeItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BirthCardGame extends BaseGame {

    public BirthCardGame() {
        super(R.string.game_name_birthcard,
                R.string.game_pre_birthcard,
                R.drawable.icon_birth_card,
                CardsType.MARSELLA,
                EventUtils.EventType.OPEN_BIRTHCARD);

        this.allowedModes = Arrays.asList(
                Mode.ONECARD
        );
        // Populates the interstitialShown map with all the allowed modes, setting their
        // value to false.
        for (int i = 0; i < allowedModes.size(); i++ ) {
            interstitialShown.put(allowedModes.get(i), false);
        }
    }

    @Override
    public String getCardTextStringResource(int cardId) {
        // The key is the same in every mode: cardId 3 gives "resultbirth3".
        return "resultbirth" + cardId;
    }

    @Override
    public List<GameModeItem> getGameModeItems() {
        // Returns no entries even though allowedModes holds ONECARD. A fresh list is built on each
        // call.
        return new ArrayList<>();
    }
}
