/*
 * Sets up a yes/no reading on the MARSELLA deck with three spreads: a single yes/no card, three
 * cards and five cards. The constructor hands BaseGame its resources and fixes the spreads, and
 * every mode uses the same reading-text keys.
 */
package com.braravia.tarotgratis.game;

import com.braravia.tarotgratis.EventUtils;
import com.braravia.tarotgratis.R;
import com.braravia.tarotgratis.game.base.BaseGame;
import com.braravia.tarotgratis.gamemode.GameModeItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class YesNoGame extends BaseGame {

    public YesNoGame() {
        super(R.string.game_name_sino,
                R.string.game_pre_sino,
                R.drawable.icon_tarot_si_no,
                CardsType.MARSELLA,
                EventUtils.EventType.OPEN_YESNO_TAROT);

        // There is no ONECARD here; the single-card spread is YESNO, which
        // BaseGame.getModeCardCount counts as one card.
        allowedModes = Arrays.asList(
                Mode.YESNO,
                Mode.THREECARDS,
                Mode.FIVECARDS
        );
        // Seeds interstitialShown with false for each of the three modes.
        for (int i = 0; i < allowedModes.size(); i++) {
            interstitialShown.put(allowedModes.get(i), false);
        }
    }

    @Override
    public String getCardTextStringResource(int cardId) {
        // Ignores the mode, so the three-card and five-card spreads read the same text per card,
        // e.g. card 9 gives "resultsino9".
        return "resultsino" + cardId;
    }

    @Override
    public List<GameModeItem> getGameModeItems() {
        List<GameModeItem> gameModeItemList = new ArrayList<>();
        for (final Mode mode : allowedModes)
            switch (mode) {
                case YESNO:
                    // The YESNO entry is labelled with the onecard name and description strings.
                    gameModeItemList.add(new GameModeItem(
                            R.string.game_pre_yesnotarot_onecard_name,
                            R.string.game_pre_yesnotarot_onecard_description,
                            R.drawable.gamemode_one));
                    break;
                case THREECARDS:
                    gameModeItemList.add(new GameModeItem(
                            R.string.game_pre_yesnotarot_classic_name,
                            R.string.game_pre_yesnotarot_classic_description,
                            R.drawable.gamemode_classic));
                    break;
                case FIVECARDS:
                    gameModeItemList.add(new GameModeItem(
                            R.string.game_pre_yesnotarot_cross_name,
                            R.string.game_pre_yesnotarot_cross_description,
                            R.drawable.gamemode_cross));
                    break;
            }
        return gameModeItemList;
    }
}
