/*
 * Defines the card-of-the-day game on the MARSELLA deck, with ONECARD as its only mode. Text keys
 * come from a fixed prefix and the card id, and no mode menu entries are offered.
 */
package com.braravia.tarotgratis.game;

import com.braravia.tarotgratis.EventUtils;
import com.braravia.tarotgratis.R;
import com.braravia.tarotgratis.game.base.BaseGame;
import com.braravia.tarotgratis.gamemode.GameModeItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DailyCardGame extends BaseGame {

    public DailyCardGame() {
        super(R.string.game_name_cardoftheday,
                R.string.game_pre_dailycard,
                R.drawable.icon_card_of_the_day,
                CardsType.MARSELLA,
                EventUtils.EventType.OPEN_DAYCARD);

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
        // cardId 10 gives "resultday10" in every mode.
        return "resultday" + cardId;
    }

    @Override
    public List<GameModeItem> getGameModeItems() {
        // Returns no entries even though allowedModes holds ONECARD. Each call builds a new list.
        return new ArrayList<>();
    }
}
