/*
 * Sets up the reading that uses the OSHOZEN deck, which BaseGame sizes at 79 cards, with five
 * spreads including a yes/no draw. The constructor passes the deck and display resources to
 * BaseGame and fixes the allowed spreads, and getGameModeItems lists them as menu entries in that
 * order. The key for a card's reading text depends on the mode current at call time, so
 * setGameMode must have run before the text is looked up.
 */
package com.braravia.tarotgratis.game;

import com.braravia.tarotgratis.EventUtils;
import com.braravia.tarotgratis.R;
import com.braravia.tarotgratis.game.base.BaseGame;
import com.braravia.tarotgratis.gamemode.GameModeItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OshoZenGame extends BaseGame {
    public OshoZenGame() {
        super(R.string.game_name_oshozen,
                R.string.game_pre_oshozen,
                R.drawable.icon_tarot_osho_zen,
                CardsType.OSHOZEN,
                EventUtils.EventType.OPEN_OSHOZEN_TAROT);

        // YESNO comes first, so it is the first menu entry; BaseGame.getModeCardCount has no case
        // for YESNO and falls back to 1, so it draws a single card.
        allowedModes = Arrays.asList(
                Mode.YESNO,
                Mode.ONECARD,
                Mode.THREECARDS,
                Mode.FOURCARDS,
                Mode.FIVECARDS
        );
        // Marks each allowed mode with false in interstitialShown.
        for (int i = 0; i < allowedModes.size(); i++) {
            interstitialShown.put(allowedModes.get(i), false);
        }
    }

    @Override
    public String getCardTextStringResource(int cardId) {
        // Checks the mode at call time: in YESNO card 12 maps to "resultoshozensino12", otherwise
        // to "resultoshozen12".
        if (getGameMode() == Mode.YESNO) {
            return "resultoshozensino" + cardId;
        } else {
            return "resultoshozen" + cardId;
        }
    }

    @Override
    public List<GameModeItem> getGameModeItems() {
        List<GameModeItem> gameModeItemList = new ArrayList<>();
        for (final Mode mode : allowedModes)
            switch (mode) {
                case YESNO:
                    // Yes/no shares the single-card icon with ONECARD and differs only in its name
                    // and description strings.
                    gameModeItemList.add(new GameModeItem(
                            R.string.game_pre_oshozentarot_yesno_name,
                            R.string.game_pre_oshozentarot_yesno_description,
                            R.drawable.gamemode_one));
                    break;
                case ONECARD:
                    gameModeItemList.add(new GameModeItem(
                            R.string.game_pre_oshozentarot_onecard_name,
                            R.string.game_pre_oshozentarot_onecard_description,
                            R.drawable.gamemode_one));
                    break;
                case THREECARDS:
                    gameModeItemList.add(new GameModeItem(
                            R.string.game_pre_oshozentarot_classic_name,
                            R.string.game_pre_oshozentarot_classic_description,
                            R.drawable.gamemode_classic));
                    break;
                case FOURCARDS:
                    gameModeItemList.add(new GameModeItem(
                            R.string.game_pre_oshozentarot_path_name,
                            R.string.game_pre_oshozentarot_path_description,
                            R.drawable.gamemode_path));
                    break;
                case FIVECARDS:
                    gameModeItemList.add(new GameModeItem(
                            R.string.game_pre_oshozentarot_cross_name,
                            R.string.game_pre_oshozentarot_cross_description,
                            R.drawable.gamemode_cross));
                    break;
            }
        return gameModeItemList;
    }
}
