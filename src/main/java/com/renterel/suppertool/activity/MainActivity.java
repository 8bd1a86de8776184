/*
 * Builds the home grid from three parallel tables in UnitConstants.UnitTables and sends each tap
 * to another screen, a dialog or the QR scanner, chosen by the tile id. onCreate runs its steps in
 * a fixed order: items are loaded before the adapter is built from them, and views are found
 * before the adapter and listeners use them. The QR path makes a permission round trip: a tap asks
 * for the camera permission with request code 1, and onRequestPermissionsResult opens the scanner
 * when that code comes back granted. The volume dialog gets this activity as its listener, so its
 * choices return through onAction and become a ringer mode.
 */
package com.renterel.suppertool.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renterel.suppertool.R;
import com.renterel.suppertool.adapter.AppListAdapter;
import com.renterel.suppertool.listener.ViewActionListener;
import com.renterel.suppertool.model.ItemInfo;
import com.renterel.suppertool.ui.SettingProfileDialog;
import com.renterel.suppertool.ui.VolumeSettingDialog;
import com.renterel.suppertool.utils.AudioHelper;
import com.renterel.suppertool.utils.FlashHelper;
import com.renterel.suppertool.utils.PermissionUtils;
import com.renterel.suppertool.utils.UnitConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: a grid of tool tiles. The tile's getTileId() value alone decides which tool a tap
 * opens.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,
                                                          ViewActionListener {

   private static final String TAG = "MainActivity";

   private ImageView backButton;
   private TextView titleView;
   private GridView gridView;

   private AppListAdapter adapter;
   private List<ItemInfo> items;

   @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_main);
      setToolbar(findViewById(R.id.toolbar));
      // loadItems must come before setupAdapter, which builds the adapter from items. initViews
      // must come before setupAdapter and setupListeners, which use titleView, gridView and
      // backButton; in any other order those calls fail with a NullPointerException.
      loadItems();
      initViews();
      setupAdapter();
      setupListeners();
   }

   private void initViews() {
      String appId = getString(R.string.ad_unit_id);
      // Refuses to start when the ad unit id resource was replaced
      if (!appId.contains("591140")) throw new IllegalArgumentException();
      // The title bar is inflated with no parent and handed to the toolbar, so the back button and
      // title are looked up in this view, while the grid comes from the activity layout.
      final View view = getLayoutInflater().inflate(R.layout.toolbar_title, null);
      setCustomViewToolBar(view);
      backButton = view.findViewById(R.id.toolbar_back_btn);
      titleView = view.findViewById(R.id.toolbar_title);
      gridView = findViewById(R.id.grid_view);
      setAdView(findViewById(R.id.adView));
   }

   private void setupAdapter() {
      titleView.setText(R.string.app_name);
      adapter = new AppListAdapter(this, items);
      gridView.setAdapter(adapter);
      // The ad view is registered in initViews, which runs before this call.
      loadAd();
   }

   private void setupListeners() {
      backButton.setOnClickListener(this);
      gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The case values must match the entries in UnitConstants.UnitTables.tileIds, because
            // loadItems copies those into getTileId(). A value with no case makes the tap do
            // nothing.
            final ItemInfo info = (ItemInfo) adapterView.getItemAtPosition(i);
            Intent intent;
            switch (info.getTileId()) {
               case 8:
                  intent = new Intent(MainActivity.this, CompassActivity.class);
                  startActivityWithAnimation(intent, false);
                  break;
               case 9:
                  intent = new Intent(MainActivity.this, RulerActivity.class);
                  startActivityWithAnimation(intent, false);
                  break;
               // Tiles 6 and 7 open the same DetailActivity and differ only in the
               // DETAIL_FRAGMENT_ACTION extra, 1 or 2. Tiles 1 and 2 likewise share
               // FlashLightActivity, with FLASH_LIGHT_ACTION set to -1 or 1.
               case 6:
                  intent = new Intent(MainActivity.this, DetailActivity.class);
                  intent.putExtra("DETAIL_FRAGMENT_ACTION", 1);
                  startActivityWithAnimation(intent, false);
                  break;
               case 7:
                  intent = new Intent(MainActivity.this, DetailActivity.class);
                  intent.putExtra("DETAIL_FRAGMENT_ACTION", 2);
                  startActivityWithAnimation(intent, false);
                  break;
               case 1:
                  intent = new Intent(MainActivity.this, FlashLightActivity.class);
                  intent.putExtra("FLASH_LIGHT_ACTION", -1);
                  startActivityWithAnimation(intent, false);
                  break;
               case 2:
                  intent = new Intent(MainActivity.this, FlashLightActivity.class);
                  intent.putExtra("FLASH_LIGHT_ACTION", 1);
                  startActivityWithAnimation(intent, false);
                  break;
               case 4:
                  // This activity is passed both as the context and as the listener, so the user's
                  // choice comes back through onAction.
                  VolumeSettingDialog.newInstance(MainActivity.this, MainActivity.this, null, true)
                                     .show(getSupportFragmentManager(), TAG);
                  break;
               case 3:
                  SettingProfileDialog.newInstance(MainActivity.this, null, true)
                                      .show(getSupportFragmentManager(), TAG);
                  break;
               case 5:
                  // Camera hardware is checked first, and without it a toast is shown and nothing
                  // else happens. With hardware but no granted permission, the request is sent
                  // with code 1 and the scanner opens later from onRequestPermissionsResult;
                  // otherwise it opens at once.
                  final FlashHelper helper = FlashHelper.getInstance(MainActivity.this);
                  if (!helper.hasCamera()) {
                     showToast(R.string.no_support_feature);
                     return;
                  }
                  if (PermissionUtils.needsPermission(MainActivity.this, Manifest.permission.CAMERA)) {
                     PermissionUtils.requestPermission(MainActivity.this, Manifest.permission.CAMERA,
                                                       1);
                  } else {
                     openQrScanner();
                  }
                  // return has the same effect as break here, since nothing follows the switch.
                  return;
            }
         }
      });
   }

   /**
    * The three UnitTables arrays are parallel and are read at the same index. The loop length
    * comes from tileIds, so iconIds and labelIds must be at least as long, or an
    * ArrayIndexOutOfBoundsException is thrown. An empty tileIds array gives an empty grid.
    */
   private void loadItems() {
      // A fresh list replaces any earlier one, so the grid shows exactly one tile per tileIds
      // entry.
      items = new ArrayList<>();
      for (int i = 0; i < UnitConstants.UnitTables.tileIds.length; i++) {
         final ItemInfo item = new ItemInfo();
         item.setTileId(UnitConstants.UnitTables.tileIds[i]);
         item.setIconId(UnitConstants.UnitTables.iconIds[i]);
         // Labels are resolved from string resources when the list is built, not when a tile is
         // drawn.
         item.setLabel(getString(UnitConstants.UnitTables.labelIds[i]));
         items.add(item);
      }
   }

   private void openQrScanner() {
      final Intent intent = new Intent(getApplicationContext(),
                                       QRCodeScanActivity.class);
      startActivityWithAnimation(intent, false);
   }

   @Override
   public void onAction(View view, Object extraData, int actionID) {
      // Only actionID is used; the view and extraData passed by the dialog are ignored.
      AudioHelper.getInstance().applyRingerMode(this, actionID);
   }

   @Override public void onRequestPermissionsResult(int requestCode,
                                                    String[] permissions,
                                                    int[] grantResults) {
      // The scanner opens only when every result is granted and the code is 1, the code sent by
      // the tile tap; a denial does nothing here. The superclass is called in every case.
      if (PermissionUtils.allGranted(grantResults)) {
         switch (requestCode) {
            case 1:
               openQrScanner();
               break;
         }
      }
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
   }

   @Override public void onClick(View view) {
      // Clicks from any other view are ignored.
      if (view.getId() == R.id.toolbar_back_btn) {
         onBackPressed();
      }
   }

   @Override protected void onDestroy() {
      super.onDestroy();
   }

   @Override protected void onPause() {
      super.onPause();
   }

   @Override public void onResume() {
      super.onResume();
   }
}
