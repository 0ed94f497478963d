/*
 * Holds a Serializable list of card integers, stored as given without copying; getCount needs a
 * non-null list.
 */
package com.braravia.tarotgratis;

import java.io.Serializable;
import java.util.ArrayList;

public class GameResult implements Serializable {

    public ArrayList<Integer> cards;

    public GameResult(ArrayList<Integer> cards) {
        this.cards = cards;
    }

    public ArrayList<Integer> getCards() {
        return cards;
    }

    public int getCount() {
        return cards.size();
    }
}
