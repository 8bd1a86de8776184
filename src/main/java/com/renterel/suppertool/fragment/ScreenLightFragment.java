/*
 * Turns the screen into a light by forcing the host FlashLightActivity's window to full brightness
 * when this fragment's view is created. onAttach keeps the activity, and onCreateView inflates the
 * layout, binds the guide text and then sets the override. The remaining lifecycle methods only
 * call their super versions.
 */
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

public class ScreenLightFragment extends Fragment {
    private static final String TAG = "ScreenLightFragment";
    /**
     * Cast from the host in onAttach; setMaxBrightness uses it, so the fragment must be attached
     * to a FlashLightActivity before its view is created.
     */
    private FlashLightActivity activity;
    private View rootView;
    private TextView guideText;

    public static ScreenLightFragment newInstance() {
        ScreenLightFragment fragment = new ScreenLightFragment();
        Bundle arg = new Bundle();
        fragment.setArguments(arg);
        return fragment;
    }

    private void initViews(View view) {
        guideText = view.findViewById(R.id.screen_light_text_guide);
    }

    private void setMaxBrightness() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // BRIGHTNESS_OVERRIDE_FULL requests maximum brightness for this window only, without
        // changing the system brightness setting, and this class never sets it back.
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        window.setAttributes(layoutParams);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_screen_light, container, false);
        initViews(rootView);
        setMaxBrightness();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = (FlashLightActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
