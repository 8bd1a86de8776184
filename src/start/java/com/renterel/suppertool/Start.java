/*
 * Reads the launch intent from the package manager, builds that activity class through
 * Robolectric's full setup, and walks the resulting view tree; every result goes to standard
 * output rather than to assertions.
 */
package com.renterel.suppertool;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: runs the app in Robolectric as Android would, the manifest's
 * Application first, then the manifest's launcher activity, and prints the activity it reached
 * with the texts on its screen, or the exception with which it refused. Not a test: it asserts
 * nothing and the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // If the package declares no launcher activity, this intent is null and the next line
        // throws outside the try.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Launcher: " + launch.getComponent().getClassName());
        try {
            // setup() takes the activity through create, start and resume, so a failure in any of
            // these is caught and printed.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
                    launch).setup().get();
            System.out.println("Reached: " + activity.getClass().getName());
            printTexts(activity.getWindow().getDecorView());
        } catch (Throwable refused) {
            System.out.println("Refused: " + refused);
        }
    }

    private static void printTexts(View view) {
        // Hidden TextViews are neither printed nor descended into and other leaf views are
        // ignored; groups are walked depth first in child order.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
