package com.renterel.suppertool.model;

/**
 * Plain holder of a label, a count and a total; nothing checks count against total.
 */
public class ItemInfo {
    private String label;

    private int count;

    private int total;

    public String getLabel() {
        return label;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCount() {
        return count;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }


}
