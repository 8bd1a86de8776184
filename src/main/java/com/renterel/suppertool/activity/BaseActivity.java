/*
 * Base screen for the app's activities. On create it caches the fragment manager and the
 * application, colors the status bar and inflates a custom toast layout. It pauses, resumes and
 * destroys whichever AdView a subclass registered with setAdView, in step with its own lifecycle.
 * Subclasses must call super.onCreate before replaceFragment, showToast or getApp, since those
 * read fields set there. They must also call setToolbar before setCustomViewToolBar.
 */
package com.renterel.suppertool.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renterel.suppertool.ApplicationController;
import com.renterel.suppertool.R;
import com.renterel.suppertool.util.Logger;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {
    private static final String TAG = BaseActivity.class.getSimpleName();

    private Toolbar toolbar;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    private View toastView;
    private TextView toastText;
    private AdView adView;
    private Toast toast;
    private AdRequest adRequest;

    private ApplicationController app;

    /**
     * On KitKat and up it clears translucent status. On Lollipop and up it also lets the window
     * paint the bar and sets its color, where 0 is a fully transparent ARGB color. Older versions
     * are left untouched.
     */
    private void applyStatusBarColor(boolean colored) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(colored ?
                        ContextCompat.getColor(getApplicationContext(), R.color.bg_status_bar) : 0
                );
            }
        }
    }

    /**
     * Builds the toast once, lazily, around the layout inflated in onCreate, placed at the bottom
     * and raised 100 pixels. Later calls reuse the same Toast, so each showToast rewrites the text
     * of that one view.
     */
    private void initToast() {
        if (toast == null) {
            toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.BOTTOM, 0, 100);
            toast.setView(toastView);
        }
    }

    /**
     * slide picks the slide transition. False leaves the default animation.
     */
    public void startActivityWithAnimation(Intent intent, boolean slide) {
        startActivity(intent);
        if (slide) {
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        }
    }

    /**
     * Each call starts a new transaction on the manager cached in onCreate; with backStack true,
     * Back undoes the replacement instead of leaving the screen.
     */
    protected void replaceFragment(Fragment fragment, int container, boolean backStack) {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(container, fragment);
        if (backStack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    protected void pauseAd(AdView adView) {
        if (adView != null) {
            adView.pause();
        }
    }

    protected void resumeAd(AdView adView) {
        if (adView != null) {
            adView.resume();
        }
    }

    //Public method

    public void showToast(int content) {
        initToast();
        // content is a string resource id, not literal text.
        toastText.setText(getString(content));
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    protected void destroyAd(AdView adView) {
        if (adView != null) {
            adView.destroy();
        }
    }

    protected void setAdView(AdView adView) {
        this.adView = adView;
    }

    public ApplicationController getApp() {
        return app;
    }

    /**
     * Does nothing until setAdView has stored a non-null view; each call builds a fresh request.
     */
    protected void loadAd() {
        if (adView == null) {
            return;
        }
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    //Override method


    @Override
    public void onBackPressed() {
        Logger.debug(TAG, "-onBackPressed: ");
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
        super.onCreate(savedInstanceState);
        app = (ApplicationController) getApplicationContext();
        applyStatusBarColor(true);
        toastView = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.toast_layout_root));
        // Kept for initToast, which wraps this view in the Toast on the first showToast.
        toastText = toastView.findViewById(R.id.toast_content);
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            destroyAd(adView);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The ad pauses before the superclass call here and resumes after it in onResume,
        // bracketing the time the activity is in the foreground.
        if (adView != null) {
            pauseAd(adView);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            resumeAd(adView);
        }
    }

    public void setCustomViewToolBar(View v) {
        // Clears everything in the toolbar and fills it with v; throws NullPointerException if
        // setToolbar was not called first.
        toolbar.removeAllViews();
        toolbar.addView(v, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
