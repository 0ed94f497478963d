/*
 * Holds one result entry: image id, name, text and a fixed type tag.
 */
package com.braravia.tarotgratis.card;

public class GameResultCard {

    public int imageId;
    public String name;
    public String text;

    public final String type;

    public GameResultCard(int imageId, String name, String text) {
        this.imageId = imageId;
        this.name = name;
        this.text = text;
        this.type = "card";
    }

    /**
     * Sets only type; imageId stays 0, and name and text stay null.
     */
    public GameResultCard(String type) {
        this.type = type;
    }
}
