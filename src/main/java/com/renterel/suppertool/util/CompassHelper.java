/*
 * Turns a compass heading in degrees into one of eight localized direction labels. The labels are
 * read once from resources when the single shared instance is made; a context passed to later
 * getInstance calls is ignored. getDirection splits the circle into 45-degree sectors centred on
 * north, north-east and the rest in clockwise order.
 */
package com.renterel.suppertool.util;

import android.content.Context;
import android.content.res.Resources;

import com.renterel.suppertool.R;

public class CompassHelper {

    private static final String TAG = "CompassHelper";
    private static CompassHelper instance;

    private Context context;
    
    private String east, west, south, north,
    	northEast, northWest, southEast, southWest;

    private CompassHelper(Context context) {
        this.context = context;
        Resources resources = context.getResources();
        east = resources.getString(R.string.compass_orient_E);
        west = resources.getString(R.string.compass_orient_W);
        north = resources.getString(R.string.compass_orient_N);
        south = resources.getString(R.string.compass_orient_S);
        northEast = resources.getString(R.string.compass_orient_NE);
        southEast = resources.getString(R.string.compass_orient_SE);
        southWest = resources.getString(R.string.compass_orient_SW);
        northWest = resources.getString(R.string.compass_orient_NW);
    }

    /**
     * Synchronized so that concurrent first calls still create one instance.
     */
    public static synchronized CompassHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CompassHelper(context);
        }
        return instance;
    }

    /**
     * Each sector spans 22.5 degrees either side of a multiple of 45, e.g. 100 lies in 67.5 to
     * 112.5 and returns east.
     */
    public String getDirection(float angle) {

        // Any angle from 337.5 up, including values of 360 and more, counts as north.
        if (angle >= 0 && angle < 22.5F || angle >= 337.5F) {
            return north;
        } else if (angle >= 22.5F && angle < 67.5F) {
            return northEast;
        } else if (angle >= 67.5F && angle < 112.5F) {
            return east;
        } else if (angle >= 112.5F && angle < 157.5F) {
            return southEast;
        } else if (angle >= 157.5F && angle < 202.5F) {
            return south;
        } else if (angle >= 202.5F && angle < 247.5F) {
            return southWest;
        } else if (angle >= 247.5F && angle < 292.5F) {
            return west;
        } else if (angle >= 292.5F && angle < 337.5F) {
            return northWest;
        }
        
        // Reached only by negative angles or NaN, which match no sector.
        return "";
    }
}
