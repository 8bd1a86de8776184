/*
 * Shows a device-information screen inside a DetailActivity: build model, OS release, brand,
 * manufacturer, CPU, memory, screen size and density, plus live battery data. onAttach stores the
 * host activity, its Resources and a CpuInfo. onCreateView binds the views and installs the
 * toolbar, then loadDeviceInfo computes every text into string fields and showDeviceInfo copies
 * them into the views. The battery text is filled separately by a BroadcastReceiver that is
 * registered in onResume and unregistered in onPause. The only interactive control is the toolbar
 * back button, which forwards to the activity's back handling.
 */
package com.renterel.suppertool.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renterel.suppertool.R;
import com.renterel.suppertool.activity.DetailActivity;
import com.renterel.suppertool.util.Logger;
import com.renterel.suppertool.memory.CpuInfo;
import com.renterel.suppertool.memory.MemoryReader;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class DeviceInfoFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "DeviceInfoFragment";
    /**
     * Set in onAttach by casting the host, so a host that is not a DetailActivity makes that cast
     * throw ClassCastException.
     */
    private DetailActivity activity;
    private View rootView;
    private Resources resources;


    private ImageView backButton;
    private TextView toolbarTitle;

    private TextView buildText;
    private TextView osVersionText;
    private TextView imei1Text;
    private TextView imei2Text;
    private TextView brandText;
    private TextView manufacturerText;
    private TextView cpuText;
    private TextView memoryText;
    private TextView screenSizeText;
    private TextView screenDensityText;
    private TextView batteryText;
    private TextView rootedText;
    private LinearLayout imei2Layout;

    /**
     * Copied from android.os.Build in loadDeviceInfo and read by showDeviceInfo, so loadDeviceInfo
     * must run first.
     */
    private String model;
    private String osRelease;
    private String brand;
    private String manufacturer;

    // cpu
    private int cpuInfoMode = 1;
    /**
     * Handed to the CpuInfo constructor in onAttach as its decimal string, with cpuInfoMode passed
     * alongside as the mode argument.
     */
    private int cpuInfoId = 2;
    private CpuInfo cpuInfo;
    private String cpuDetail;

    // memory
    private String memoryDetail;

    // screen
    private String screenSizeDetail;
    private String densityDetail;
    private DecimalFormat decimalFormat;

    // battery
    private String batteryDetail;



    // init toolbar
    private void initToolbar(LayoutInflater inflater) {
        // Inflated with no parent and handed to the activity's setCustomViewToolBar; backButton is
        // looked up in this view, so initToolbar must run before setListeners.
        View view = inflater.inflate(R.layout.toolbar_title, null /* root */);
        activity.setCustomViewToolBar(view);
        backButton = view.findViewById(R.id.toolbar_back_btn);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(resources.getString(R.string.device_info));
    }

    // init view
    private void initViews(View view, LayoutInflater inflater) {
        // Binds each row of the inflated fragment layout; showDeviceInfo and the battery receiver
        // write into these references, so this must run before either of them.
        imei2Layout = view.findViewById(R.id.info_device_imei_2_layout);
        buildText = view.findViewById(R.id.info_device_build);
        osVersionText = view.findViewById(R.id.info_device_os_version);
        imei1Text = view.findViewById(R.id.info_device_imei_1);
        imei2Text = view.findViewById(R.id.info_device_imei_2);
        brandText = view.findViewById(R.id.info_device_brand);
        manufacturerText = view.findViewById(R.id.info_device_manufacturer);
        cpuText = view.findViewById(R.id.info_device_cpu);
        memoryText = view.findViewById(R.id.info_device_memory);
        screenSizeText = view.findViewById(R.id.info_device_screen_size);
        screenDensityText = view.findViewById(R.id.info_device_screen_density);
        batteryText = view.findViewById(R.id.info_device_battery);
        rootedText = view.findViewById(R.id.info_device_name_rooted);
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
    }


    /** Logcat debug. */
    private void logCpuInfo() {
        // Any exception from CpuInfo or the logger is caught and printed here, so it does not
        // propagate out of loadDeviceInfo and onCreateView.
        try {
            ArrayList<String> cpuList = cpuInfo.getCpuList();
            int dCpuNumCores = cpuList.size();
            Logger.debug(TAG,
                    "cpuInfo.getCpuName : " + cpuInfo.getCpuName());
            Logger.debug(TAG,
                    "cpuList size: " + dCpuNumCores);
            for (int i = 0; i < dCpuNumCores; i++) {
                Logger.debug(TAG,
                        "cpuList CpuTitle: " + cpuList.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Instance new. */
    public static DeviceInfoFragment newInstance() {
        // The Bundle stays empty, and this fragment never reads any arguments back.
        DeviceInfoFragment fragment = new DeviceInfoFragment();
        // argument new
        Bundle arg = new Bundle();
        fragment.setArguments(arg);
        return fragment;
    }



    // receive battery info
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String technology = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
            // EXTRA_VOLTAGE is in millivolts, so dividing by 1000.0 gives volts: 4200 becomes 4.2.
            // A missing voltage or level extra defaults to 0.
            double voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000.;
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // The formatted text is kept in batteryDetail and pushed straight into batteryText,
            // which initViews must already have bound.
            batteryDetail = String.format(resources
                    .getString(R.string.battery_detail), technology, voltage, level);
            batteryText.setText(batteryDetail);
        }
    };


    private void loadDeviceInfo() {
        // Reads the default display's metrics through the activity's WindowManager, so the
        // fragment must already be attached.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        model = android.os.Build.MODEL;
        osRelease = android.os.Build.VERSION.RELEASE;
        brand = Build.BRAND;
        manufacturer = Build.MANUFACTURER;

        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        float xDensity = displayMetrics.xdpi;
        float yDensity = displayMetrics.ydpi;
        // Diagonal size in inches, from each pixel dimension divided by that axis's physical dpi:
        // 1080x1920 at 480 dpi gives 2.25 and 4.0 inches, and sqrt(2.25 squared plus 4.0 squared)
        // is about 4.59.
        double screenSize = Math.sqrt(Math.pow(width / displayMetrics.xdpi, 2) + Math.pow(height / displayMetrics.ydpi, 2));

        // The int casts truncate the dpi values rather than rounding them, so 480.9 is shown as
        // 480.
        densityDetail = String.format(
                resources.getString(R.string.density),
                (int) xDensity,
                (int) yDensity
        );
        screenSizeDetail = String.format(
                resources.getString(R.string.sceen_size),
                screenSize,
                displayMetrics.widthPixels,
                displayMetrics.heightPixels
        );
        // Both MemoryReader values are divided by 1024 with integer division before formatting, so
        // 3145728 becomes 3072 and any remainder is dropped.
        long totalMemory = MemoryReader.getInstance().getTotalMemory() / 1024;
        long freeMemory = MemoryReader.getInstance().getAvailableMemory(activity) / 1024;
        memoryDetail = String.format(
                resources.getString(R.string.memory_detail),
                totalMemory,
                freeMemory
        );
        // cpuInfo must exist before this line; it is created in onAttach(Activity).
        cpuDetail = String.format(
                resources.getString(R.string.cpu_detail),
                cpuInfo.getCpuName(),
                cpuInfo.getCoreCount()
        );

        logCpuInfo();
    }


    private void showDeviceInfo() {
        // Reads the fields filled by loadDeviceInfo; brand and manufacturer must be non-null here
        // because toUpperCase is called on them.
        buildText.setText(model);
        osVersionText.setText(osRelease);
        brandText.setText(brand.toUpperCase());
        manufacturerText.setText(manufacturer.toUpperCase());
        cpuText.setText(cpuDetail);
        memoryText.setText(memoryDetail);
        screenSizeText.setText(screenSizeDetail);
        screenDensityText.setText(densityDetail);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: views are bound before texts are shown, and initToolbar creates
        // backButton before setListeners uses it. loadDeviceInfo also relies on the activity,
        // resources and cpuInfo set in onAttach.
        rootView = inflater.inflate(R.layout.fragment_device_info, container, false);
        initViews(rootView, inflater);
        initToolbar(inflater);
        loadDeviceInfo();
        showDeviceInfo();

        setListeners();

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        // activity, resources and cpuInfo are all set before super.onAttach, and every later
        // lifecycle method here depends on them.
        this.activity = (DetailActivity) activity;
        resources = this.activity.getResources();

        // decimal format for double value
        decimalFormat = new DecimalFormat();
        DecimalFormatSymbols decimalFormatSymbols =
                new DecimalFormatSymbols(Locale.US);
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        decimalFormat.setGroupingUsed(false);
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(0);

        cpuInfo = new CpuInfo(
                this.activity.getApplicationContext(),
                cpuInfoMode,
                Integer.toString(cpuInfoId)
        );
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Drops the reference to the inflated layout once the view hierarchy is torn down; the
        // other view fields keep their references.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // Only the toolbar back button id is handled, and any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.toolbar_back_btn:
                activity.onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // ACTION_BATTERY_CHANGED is sticky, so the current values arrive right after registering.
        // This call is paired with the unregister in onPause(); unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        activity.registerReceiver(
                batteryReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        );
        super.onResume();
    }

    @Override
    public void onPause() {
        // Stops battery updates while the fragment is out of the foreground, so the receiver never
        // writes to batteryText between onPause and the next onResume.
        activity.unregisterReceiver(batteryReceiver);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
