/*
 * Sets up a reading that draws from the MARSELLA deck, 22 cards in BaseGame, but uses its own
 * reading-text keys, offering five spreads including a yes/no draw. The constructor hands BaseGame
 * the deck and display resources and fixes the spreads, and getGameModeItems turns them into menu
 * entries in that order. Reading-text keys depend on the mode current when asked, so setGameMode
 * must come before any lookup.
 */
package com.braravia.tarotgratis.game;

import com.braravia.tarotgratis.EventUtils;
import com.braravia.tarotgratis.R;
import com.braravia.tarotgratis.game.base.BaseGame;
import com.braravia.tarotgratis.gamemode.GameModeItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WorkGame extends BaseGame {

    public WorkGame() {
        // Because the deck is MARSELLA, BaseGame builds the same card image and name keys as for
        // MarsellaGame; only the reading-text keys differ.
        super(R.string.game_name_trabajo,
                R.string.game_pre_trabajo,
                R.drawable.icon_tarot_trabajo,
                CardsType.MARSELLA,
                EventUtils.EventType.OPEN_WORK_TAROT);

        allowedModes = Arrays.asList(
                Mode.YESNO,
                Mode.ONECARD,
                Mode.THREECARDS,
                Mode.FOURCARDS,
                Mode.FIVECARDS
        );
        // Each allowed mode starts with a false entry in interstitialShown.
        for (int i = 0; i < allowedModes.size(); i++) {
            interstitialShown.put(allowedModes.get(i), false);
        }
    }

    @Override
    public String getCardTextStringResource(int cardId) {
        // In YESNO the key is the one YesNoGame uses, e.g. card 4 gives "resultsino4"; any other
        // mode gives "resulttrabajo4".
        if (getGameMode() == Mode.YESNO) {
            return "resultsino" + cardId;
        } else {
            return "resulttrabajo" + cardId;
        }
    }

    @Override
    public List<GameModeItem> getGameModeItems() {
        List<GameModeItem> gameModeItemList = new ArrayList<>();
        // A mode missing a case here produces no menu entry.
        for (final Mode mode : allowedModes)
            switch (mode) {
                case YESNO:
                    gameModeItemList.add(new GameModeItem(
                            R.string.game_pre_worktarot_yesno_name,
                            R.string.game_pre_worktarot_yesno_description,
                            R.drawable.gamemode_one));
                    break;
                case ONECARD:
                    gameModeItemList.add(new GameModeItem(
                            R.string.game_pre_worktarot_onecard_name,
                            R.string.game_pre_worktarot_onecard_description,
                            R.drawable.gamemode_one));
                    break;
                case THREECARDS:
                    gameModeItemList.add(new GameModeItem(
                            R.string.game_pre_worktarot_classic_name,
                            R.string.game_pre_worktarot_classic_description,
                            R.drawable.gamemode_classic));
                    break;
                case FOURCARDS:
                    gameModeItemList.add(new GameModeItem(
                            R.string.game_pre_worktarot_path_name,
                            R.string.game_pre_worktarot_path_description,
                            R.drawable.gamemode_path));
                    break;
                case FIVECARDS:
                    gameModeItemList.add(new GameModeItem(
                            R.string.game_pre_worktarot_cross_name,
                            R.string.game_pre_worktarot_cross_description,
                            R.drawable.gamemode_cross));
                    break;
            }
        return gameModeItemList;
    }
}
