/*
 * Holds the state and rules shared by every reading: deck size and texture layout, the chosen
 * spread, the card and caption objects, and a per-frame state machine. A subclass constructor
 * passes its resources up and sets allowedModes; setGameMode then fixes how many cards are drawn,
 * the prompt phrase and fresh card and caption objects. Each call to update advances State from
 * START through SELECTCARD, SHOWSELECTED and SHOWSELECTEDNAME, loops back to START until
 * cardsToSelect cards are picked, then moves to HIDEUNSELECTED and FINISH. selectedCards holds
 * indices into cardObjectList, and result supplies the caption text.
 */
package com.braravia.tarotgratis.game.base;

import android.util.Log;

import com.braravia.tarotgratis.EventUtils;
import com.braravia.tarotgratis.R;
import com.braravia.tarotgratis.gamemode.GameModeItem;
import com.braravia.tarotgratis.gameobject.CardObject;
import com.braravia.tarotgratis.gameobject.NameObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseGame implements Serializable {

    public enum CardsType {
        MARSELLA,
        EGIPCIO,
        GITANO,
        ANGELES,
        OSHOZEN;
    }

    public enum Mode {
        YESNO,
        ONECARD,
        TWOCARDS,
        THREECARDS,
        FOURCARDS,
        FIVECARDS,
        TENCARDS;
    }

    public enum State {
        START,
        SELECTCARD,
        SHOWSELECTED,
        SHOWSELECTEDNAME,
        HIDEUNSELECTED,
        FINISH,
    }

    public List<CardObject> cardObjectList = new ArrayList<>();
    public List<NameObject> nameObjectList = new ArrayList<>();

    public int nameStringId;
    public int pregamePhraseStringId;
    public int ingamePhraseStringId;
    public int iconId;
    public CardsType cardsType;

    public EventUtils.EventType openEvent;

    /**
     * Values here are indices into cardObjectList; the last one is the card the state machine is
     * currently revealing.
     */
    public List<Integer> selectedCards = new ArrayList<>();
    public List<Integer> preselectedCards = new ArrayList<>();
    /**
     * update reads the last entry as the caption for the newest pick, so it must already hold an
     * entry when that card returns to BACKED.
     */
    public ArrayList<Integer> result = new ArrayList<>();

    public List<Mode> allowedModes;

    public Mode gameMode;
    public State state = State.START;
    /**
     * Set only by setGameMode from getModeCardCount; it decides when selection ends and how many
     * captions exist.
     */
    public int cardsToSelect;

    /**
     * One flag per allowed mode, seeded false by each subclass constructor.
     */
    public HashMap<Mode, Boolean> interstitialShown = new HashMap<>();

    /**
     * Equals the deck size; the constructor sets it for every game except BirthCardGame.
     */
    public int maxSelectedCards;
    public float[] cardUVSize;

    /**
     * True while any card is still moving or flipping; START and HIDEUNSELECTED wait on this.
     */
    public final boolean isAnimating() {
        for (CardObject cardObject : cardObjectList) {
            if (cardObject.moving || cardObject.flipping) {
                return true;
            }
        }
        return false;
    }

    public final void hideUnselectedCards() {
        for (CardObject cardObject : cardObjectList) {
            if (!cardObject.selected) {
                cardObject.hide();
            }
        }
    }

    /**
     * Always starts from three fresh cards built with 1, 2 and 3; update adds one more card after
     * each pick while picks remain.
     */
    public final void resetObjects() {
        cardObjectList.clear();
        cardObjectList.add(new CardObject(1));
        cardObjectList.add(new CardObject(2));
        cardObjectList.add(new CardObject(3));

        nameObjectList.clear();
        // One- and ten-card spreads share a single caption that update repositions for each pick;
        // other counts get one caption per card, and a count of 0 from a null mode leaves none.
        if (cardsToSelect == 1 || cardsToSelect == 10) {
            // Frases especiales
            nameObjectList.add(new NameObject());
        } else {
            // Una frase por carta
            for (int i = 0; i < cardsToSelect; i++) {
                nameObjectList.add(new NameObject());
            }
        }
    }

    /**
     * Maps the spread to a card count: null gives 0, and YESNO, having no case, falls through to
     * 1.
     */
    public final int getModeCardCount() {
        if (gameMode == null) {
            return 0;
        }
        switch (gameMode) {
            case ONECARD:
                return 1;
            case TWOCARDS:
                return 2;
            case THREECARDS:
                return 3;
            case FOURCARDS:
                return 4;
            case FIVECARDS:
                return 5;
            case TENCARDS:
                return 10;
        }
        return 1;
    }

    /**
     * EGIPCIO and MARSELLA fall to the default of 22 cards.
     */
    public final int getDeckSize() {
        switch (cardsType) {
            case ANGELES:
                return 78;
            case OSHOZEN:
                return 79;
            case GITANO:
                return 36;
            default:
                return 22;
        }
    }

    public BaseGame(final int nameId, final int pregamePhraseId, final int iconId, final CardsType cardsType, final EventUtils.EventType openEvent) {
        this.nameStringId = nameId;
        this.pregamePhraseStringId = pregamePhraseId;
        this.iconId = iconId;
        this.cardsType = cardsType;
        this.openEvent = openEvent;

        // BirthCardGame skips selection by starting in FINISH, and never gets maxSelectedCards or
        // cardUVSize.
        if (getClass().getSimpleName().equals("BirthCardGame")) {
            state = State.FINISH;
        } else {
            maxSelectedCards = getDeckSize();
            // Integer division: number of extra texture rows
            float extraRows = maxSelectedCards / 8;
            // For 22 cards, extraRows=2 and sheetHeight=744, giving cardUVSize {0.125, 744/3/744 ≈
            // 0.3333}. For 79 cards, extraRows=9 and the second value is 0.1. sheetHeight cancels
            // out up to float rounding.
            int sheetHeight = Math.round(248.0f * (1.0f + extraRows));
            // Each card covers one eighth of the sheet width, so the sheet holds eight cards per
            // row.
            cardUVSize = new float[]{1.0f / 8.0f, sheetHeight / (1.0f + extraRows) / sheetHeight};
        }
    }

    /**
     * Builds the card-name key from the deck prefix, e.g. GITANO card 3 gives "gitano3"; MARSELLA
     * falls to the "marsella" prefix.
     */
    public String getCardNameStringResource(int cardId) {
        switch (cardsType) {
            case EGIPCIO:
                return "egipcio" + cardId;
            case ANGELES:
                return "angeles" + cardId;
            case OSHOZEN:
                return "oshozen" + cardId;
            case GITANO:
                return "gitano" + cardId;
        }
        return "marsella" + cardId;
    }

    /**
     * Uses the same prefix rule as getCardNameStringResource, so a card's drawable name and name
     * key are the same string.
     */
    public String getDrawableName(int cardId) {
        switch (cardsType) {
            case EGIPCIO:
                return "egipcio" + cardId;
            case ANGELES:
                return "angeles" + cardId;
            case OSHOZEN:
                return "oshozen" + cardId;
            case GITANO:
                return "gitano" + cardId;
        }
        return "marsella" + cardId;
    }

    public Mode getGameMode() {
        return gameMode;
    }

    /**
     * Returns to START with no selections or results and rebuilds the objects for the current
     * cardsToSelect; gameMode is kept.
     */
    public void reset() {
        state = State.START;
        selectedCards.clear();
        result.clear();
        resetObjects();
    }

    public abstract String getCardTextStringResource(int cardId);

    public abstract List<GameModeItem> getGameModeItems();

    /**
     * Order matters: cardsToSelect must be set before resetObjects, which sizes the caption list
     * from it.
     */
    public void setGameMode(Mode newMode) {
        gameMode = newMode;
        cardsToSelect = getModeCardCount();
        if (getClass().getSimpleName().equals("BirthCardGame")) {
            // La carta del nacimiento es especial
            ingamePhraseStringId = R.string.chooseBirthDate;
        } else {
            // A count with no case, such as 0 from a null mode, keeps the previous phrase id.
            switch (cardsToSelect) {
                case 1:
                    ingamePhraseStringId = R.string.chooseOne;
                    break;
                case 2:
                    ingamePhraseStringId = R.string.chooseTwo;
                    break;
                case 3:
                    ingamePhraseStringId = R.string.chooseThree;
                    break;
                case 4:
                    ingamePhraseStringId = R.string.chooseFour;
                    break;
                case 5:
                    ingamePhraseStringId = R.string.chooseFive;
                    break;
                case 10:
                    ingamePhraseStringId = R.string.chooseTen;
                    break;
            }
        }

        resetObjects();
        Log.v("opengl", "BaseGame.setGameMode() - Game mode: " + gameMode + " - cardsToSelect " + cardsToSelect);
    }

    /**
     * Advances at most one state per call, then updates every card and caption with delta.
     */
    public void update(float delta) {
        if (state == State.START) {
            if (!isAnimating()) {
                state = State.SELECTCARD;
                Log.v("opengl", "Game state: START -> SELECTCARD");
            }
        } else if (state == State.SELECTCARD) {
            // Comprobar cartas seleccionadas
            if (selectedCards.size() > 0) {
                // Moves on once the newest pick has left BACKED.
                if (cardObjectList.get(selectedCards.get(selectedCards.size() - 1)).state != CardObject.State.BACKED) {
                    state = State.SHOWSELECTED;
                    Log.v("opengl", "Game state: SELECTCARD -> SHOWSELECTED");

                    // Añadir nueva carta inferior
                    if (selectedCards.size() != cardsToSelect) {
                        // While picks remain a new card appears at the picked card's
                        // startSelectPosition, e.g. after the first and second picks of a
                        // three-card spread; after the third the rest are hidden instead.
                        cardObjectList.add(new CardObject(
                                cardObjectList.get(selectedCards.get(selectedCards.size() - 1)).startSelectPosition
                        ));
                    } else {
                        // Todas seleccionadas, ocultar el resto
                        hideUnselectedCards();
                    }
                }
            }
        } else if (state == State.SHOWSELECTED) {
            // Comprobar carta mostrada
            if (cardObjectList.get(selectedCards.get(selectedCards.size() - 1)).state == CardObject.State.BACKED) {
                // Caption slot: 0 for one- and ten-card spreads, which reuse one caption,
                // otherwise the slot matching the pick, e.g. the second pick of five uses slot 1.
                int i = 0;
                if ((cardsToSelect == 2) || (cardsToSelect == 3) || (cardsToSelect == 4) || (cardsToSelect == 5)) {
                    i = selectedCards.size() - 1;
                }

                // Mostrar el nombre a modo de "subtítulo"
                nameObjectList.get(i).position.x = cardObjectList.get(selectedCards.get(selectedCards.size() - 1)).position.x;
                // The caption sits 0.77 below the card, at the same x and z.
                nameObjectList.get(i).position.y = cardObjectList.get(selectedCards.get(selectedCards.size() - 1)).position.y - 0.77f;
                nameObjectList.get(i).position.z = cardObjectList.get(selectedCards.get(selectedCards.size() - 1)).position.z;
                // Throws if result is empty at this point.
                nameObjectList.get(i).setText(result.get(result.size() - 1));
                nameObjectList.get(i).state = NameObject.State.SHOWING;

                state = State.SHOWSELECTEDNAME;
                Log.v("opengl", "Game state: SHOWSELECTED -> SHOWSELECTEDNAME");
            }
        } else if (state == State.SHOWSELECTEDNAME) {
            // Esperar nombre de carta mostrado
            int i = 0;
            // Same slot rule as in SHOWSELECTED, so it checks the caption just shown.
            if ((cardsToSelect == 2) || (cardsToSelect == 3) || (cardsToSelect == 4) || (cardsToSelect == 5)) {
                i = selectedCards.size() - 1;
            }
            if (nameObjectList.get(i).state == NameObject.State.SHOWN) {
                // After the last pick the game heads to HIDEUNSELECTED; otherwise it returns to
                // START, which waits for animations before the next pick.
                if (selectedCards.size() == cardsToSelect) {
                    state = State.HIDEUNSELECTED;
                    Log.v("opengl", "Game state: SHOWSELECTEDNAME -> HIDEUNSELECTED");
                } else {
                    state = State.START;
                    Log.v("opengl", "Game state: SHOWSELECTEDNAME -> START");
                }
            }
        } else if (state == State.HIDEUNSELECTED) {
            if (!isAnimating()) {
                Log.v("opengl", "Game state: HIDEUNSELECTED -> FINISH");
                state = State.FINISH;
            }
        }

        // Each card also gets cardsToSelect and its list index.
        for (int i = 0; i < cardObjectList.size(); i++) {
            cardObjectList.get(i).update(delta, cardsToSelect, i);
        }

        for (NameObject nameObject : nameObjectList) {
            nameObject.update(delta);
        }
    }
}
