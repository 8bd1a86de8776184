/*
 * Keeps labels and base numbers side by side and turns the base number at an index into a scaled
 * value using an adjustable scale and a fixed offset. setValue solves that formula backwards to
 * reset the scale.
 */
package com.renterel.suppertool.scale;

import java.util.ArrayList;

public class ScaleTable {

    private final ArrayList<String> names = new ArrayList<>();
    private final ArrayList<Double> values = new ArrayList<>();
    private double scale;
    private double offset;

    public ScaleTable(String[] tableNames, double[] tableValues, double scale, double offset) {
        this.scale = scale;
        this.offset = offset;

        for (String tableName : tableNames) {
            names.add(tableName);
        }

        for (double tableValue : tableValues) {
            values.add(tableValue);
        }
    }

    public double getValue(int index) {
        if (values.size() <= index || index < 0)
            return 0;
        // With scale 2, offset 1 and base 3: (2 + 1) * 3 - 1 = 8; setValue(8, index) gives back
        // scale 9 / 3 - 1 = 2.
        return (scale + offset) * values.get(index) - offset;
    }

    // Inverse of getValue: derives the scale from a value at index i
    public void setValue(double value, int index) {
        scale = (value + offset) / values.get(index) - offset;
    }

    public String[] getNames() {
        return names.toArray(new String[names.size()]);
    }
}
