package com.renterel.suppertool.model;

/**
 * One tile of the home grid: its label, its tile id and its icon's drawable id.
 */
public class ItemInfo {
    private String label;

    private int tileId;

    private int iconId;

    public String getLabel() {
        return label;
    }

    public void setTileId(int tileId) {
        this.tileId = tileId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getTileId() {
        return tileId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getIconId() {
        return iconId;
    }


}
