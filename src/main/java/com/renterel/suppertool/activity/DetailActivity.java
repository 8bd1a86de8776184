/*
 * Hosts one detail fragment chosen by an integer action: 1 shows device info, 2 shows the unit
 * converter, and anything else leaves the container empty. The action is saved with instance state
 * and read back on recreation when the intent carries no extras.
 */
package com.renterel.suppertool.activity;

import android.os.Bundle;

import com.renterel.suppertool.R;
import com.renterel.suppertool.fragment.DeviceInfoFragment;
import com.renterel.suppertool.fragment.UnitConvertFragment;
import com.renterel.suppertool.util.Logger;

public class DetailActivity extends BaseActivity {
    private int actionType;
    private static final String TAG = DetailActivity.class.getSimpleName();

    private void handleIntentAction(Bundle savedInstanceState) {
        Bundle bd = getIntent().getExtras();
        // Intent extras win over saved state. Extras without the key give 0, which matches no
        // case, and having neither extras nor state gives -1.
        actionType = bd != null ? bd.getInt("DETAIL_FRAGMENT_ACTION")
                : savedInstanceState != null ? savedInstanceState.getInt("DETAIL_FRAGMENT_ACTION") : -1;
        switch (actionType) {
            case 1:
                showDeviceInfoFragment();
                break;
            case 2:
                showUnitConvertFragment();
                break;
            default:
                break;
        }
    }

    private void showDeviceInfoFragment() {
        // Not added to the back stack, so Back leaves the activity.
        replaceFragment(DeviceInfoFragment.newInstance(), R.id.fragment_container, false);
    }

    private void showUnitConvertFragment() {
        replaceFragment(UnitConvertFragment.newInstance(), R.id.fragment_container, false);
    }

    //Override method

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_layout);
        // The toolbar must be registered here before setCustomViewToolBar can be used.
        setToolbar(findViewById(R.id.toolbar));
        setAdView(findViewById(R.id.adView));
        // Runs after setContentView so the fragment container exists.
        handleIntentAction(savedInstanceState);
        loadAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("DETAIL_FRAGMENT_ACTION", actionType);
        super.onSaveInstanceState(outState);
    }
}
