package com.renterel.suppertool.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renterel.suppertool.R;
import com.renterel.suppertool.activity.FlashLightActivity;

/**
 * Turns the screen into a light by forcing this window to full brightness.
 */
public class ScreenLightFragment extends Fragment {
    private static final String TAG = "c";
    private FlashLightActivity activity;
    private View rootView;
    private TextView guideText;

    /**
     * No values are stored; the bundle stays empty.
     */
    public static ScreenLightFragment newInstance() {
        ScreenLightFragment fragment = new ScreenLightFragment();
        Bundle arg = new Bundle();
        fragment.g(arg);
        return fragment;
    }

    private void initViews(View view) {
        guideText = view.findViewById(R.id.screen_light_text_guide);
    }

    private void setMaxBrightness() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full override means 1.0. It changes only this window's attributes, not the system
        // brightness setting.
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        window.setAttributes(layoutParams);
    }


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_screen_light, container, false);
        initViews(rootView);
        // activity must already be set, because the window is taken from it.
        setMaxBrightness();
        return rootView;
    }

    @Override
    public void a(Activity activity) {
        this.activity = (FlashLightActivity) activity;
        super.a(activity);
    }

    @Override
    public void e() {
        super.e();
    }

    @Override
    public void e(Bundle outState) {
        super.e(outState);
    }

    @Override
    public void g() {
        super.g();
    }

    @Override
    public void h() {
        super.h();
    }

    @Override
    public void v() {
        super.v();
    }

    @Override
    public void w() {
        super.w();
    }

    @Override
    public void x() {
        super.x();
    }
}
