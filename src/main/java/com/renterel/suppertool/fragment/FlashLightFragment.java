/*
 * Turns the camera flash on and off from a single button inside a FlashLightActivity. The desired
 * state lives in flashOn, which is seeded from the newInstance argument or from saved state and
 * saved back under the same key. onResume opens the camera and applies flashOn, and each tap flips
 * flashOn, applies it and swaps the icon. onStop releases the camera and clears the field.
 * FlashHelper makes the actual changes on the Camera and parameters held here.
 */
package com.renterel.suppertool.fragment;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renterel.suppertool.R;
import com.renterel.suppertool.activity.FlashLightActivity;
import com.renterel.suppertool.utils.FlashHelper;

public class FlashLightFragment extends Fragment {
    private static final String STATE_FLASH_LIGHT = "state_flash_light";

    private FlashLightActivity activity;
    private View rootView;
    private View fakeButton;
    private ImageView flashButton;

    /**
     * Held only between the first openCamera call and onStop; cameraParameters is read once when
     * the camera opens and is reused for every later toggle.
     */
    private Camera camera;
    private Camera.Parameters cameraParameters;

    private boolean flashOn = false;


    public static FlashLightFragment newInstance(boolean isOpenFlash) {
        FlashLightFragment fragment = new FlashLightFragment();
        Bundle arg = new Bundle();
        // Stored under the same key that onSaveInstanceState uses, so restoreState reads one key
        // for both sources.
        arg.putBoolean(STATE_FLASH_LIGHT, isOpenFlash);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * When both the arguments and saved state exist, the saved state wins, so a recreated
     * fragment keeps the user's last toggle.
     */
    private void restoreState(Bundle savedInstanceState) {
        Bundle arg = getArguments();
        if (savedInstanceState != null) {
            flashOn = savedInstanceState.getBoolean(STATE_FLASH_LIGHT);
        } else if (arg != null) {
            flashOn = arg.getBoolean(STATE_FLASH_LIGHT);
        }
    }

    // open camera with flash light
    private void openCamera() {
        // The null check makes repeated calls harmless. onStop() clears the field so the next call
        // opens the camera again.
        if (camera == null) {
            camera = Camera.open();
            cameraParameters = camera.getParameters();
        }
    }

    private void applyFlash() {
        // openCamera does nothing when the camera is already open, so each toggle reuses the
        // Camera opened in onResume.
        openCamera();
        if (flashOn) {
            FlashHelper.getInstance(activity)
                    .turnOnFlash(camera, cameraParameters);
        } else {
            FlashHelper.getInstance(activity)
                    .turnOffFlash(camera, cameraParameters);
        }
    }

    private void updateIcon() {
        if (flashOn) {
            flashButton.setImageResource(R.drawable.ic_flash_light_on);
        } else {
            flashButton.setImageResource(R.drawable.ic_flash_light_off);
        }
    }

    private void initViews(View view) {
        fakeButton = view.findViewById(R.id.flash_light_fake_button);
        flashButton = view.findViewById(R.id.flash_light_button);
    }

    private void initListeners() {
        // The click listener sits on fakeButton, not on flashButton; flashButton only shows the
        // state through updateIcon.
        fakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flashOn = !flashOn;
                applyFlash();
                updateIcon();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_flash_light, container, false);
        restoreState(savedInstanceState);
        initViews(rootView);
        initListeners();
        // Sets the icon from the restored flashOn before the camera is touched; the flash itself
        // is applied later, in onResume.
        updateIcon();

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = (FlashLightActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved state is read here and again in restoreState, where it wins over the argument.
        if (savedInstanceState != null) {
            flashOn = savedInstanceState.getBoolean(STATE_FLASH_LIGHT);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // flashOn goes under the argument key, which is what lets restoreState prefer it over the
        // original argument.
        outState.putBoolean(STATE_FLASH_LIGHT, flashOn);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (camera != null) {
            // Releasing in onStop rather than onPause keeps the camera and its flash state across
            // a pause that does not stop the fragment.
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the ImageView's image before the view hierarchy is released.
        flashButton.setImageBitmap(null);
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        openCamera();
        applyFlash();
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
