/*
 * Defines the EgiptianGame on the EGIPCIO deck and passes its name, description, icon, deck and
 * open event up to BaseGame. The constructor fixes five allowed modes. getGameModeItems turns
 * those modes, in list order, into menu entries. getCardTextStringResource builds a text key from
 * a prefix and the card id, and uses a yes/no prefix when the current mode is YESNO.
 */
package com.braravia.tarotgratis.game;

import com.braravia.tarotgratis.EventUtils;
import com.braravia.tarotgratis.R;
import com.braravia.tarotgratis.game.base.BaseGame;
import com.braravia.tarotgratis.gamemode.GameModeItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EgiptianGame extends BaseGame {

    public EgiptianGame() {
        super(R.string.game_name_egipcio,
                R.string.game_pre_egipcio,
                R.drawable.icon_tarot_egipcio,
                CardsType.EGIPCIO,
                EventUtils.EventType.OPEN_EGIPTIAN_TAROT);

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
        // The mode is read on each call. cardId 7 gives "resultsino7" in YESNO, which is the same
        // key HealthGame and LoveGame produce, and "resultegipcio7" in any other mode.
        if (getGameMode() == Mode.YESNO) {
            return "resultsino" + cardId;
        }

        else {
            return "resultegipcio" + cardId;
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
                            R.string.game_pre_egiptiantarot_yesno_name,
                            R.string.game_pre_egiptiantarot_yesno_description,
                            R.drawable.gamemode_one));
                    break;
                case ONECARD:
                    gameModeItems.add(new GameModeItem(
                            R.string.game_pre_egiptiantarot_onecard_name,
                            R.string.game_pre_egiptiantarot_onecard_description,
                            R.drawable.gamemode_one));
                    break;
                case THREECARDS:
                    gameModeItems.add(new GameModeItem(
                            R.string.game_pre_egiptiantarot_classic_name,
                            R.string.game_pre_egiptiantarot_classic_description,
                            R.drawable.gamemode_classic));
                    break;
                case FOURCARDS:
                    gameModeItems.add(new GameModeItem(
                            R.string.game_pre_egiptiantarot_path_name,
                            R.string.game_pre_egiptiantarot_path_description,
                            R.drawable.gamemode_path));
                    break;
                case FIVECARDS:
                    gameModeItems.add(new GameModeItem(
                            R.string.game_pre_egiptiantarot_cross_name,
                            R.string.game_pre_egiptiantarot_cross_description,
                            R.drawable.gamemode_cross));
                    break;
            }
        }
        // A new list is built on each call, so changes a caller makes do not carry over to later
        // calls.
        return gameModeItems;
    }
}
