/*
 * Runs a camera barcode scanner and shows what it reads in a dialog. onCreate finds the toolbar
 * views, then setupScanner restores flash, autofocus and the chosen formats from the saved bundle
 * and applies them, and then listeners are attached. onResume registers this activity as the
 * result handler and starts the camera, and onPause closes any open dialog and stops it. A scan
 * arrives in handleResult, which shows a dialog with an open-link button when extractUrl finds a
 * URL and a copy-and-retry dialog otherwise; copy ends the activity and retry resumes the preview.
 * flashOn, autoFocus and formats are written in onSaveInstanceState under the same keys that
 * setupScanner reads.
 */
package com.renterel.suppertool.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renterel.suppertool.R;
import com.renterel.suppertool.util.Logger;
import com.renterel.suppertool.utils.ClipboardHelper;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zbar.ZBarScannerView;

public class QRCodeScanActivity extends BaseActivity implements View.OnClickListener,
                                                                ZBarScannerView.ResultHandler {

   private static final String TAG = "QRCodeScanActivity";

   /**
    * Cached in onCreate and read by both dialog builders for their titles and button texts.
    */
   private Resources resources;

   private ImageView backButton;
   private TextView titleView;
   private ImageView flashButton;

   private ZBarScannerView scannerView;
   private boolean flashOn, autoFocus;
   /**
    * Positions in BarcodeFormat.ALL_FORMATS, not format objects; null until applyFormats fills it,
    * and saved as is across recreation.
    */
   private ArrayList<Integer> formats;

   /**
    * Holds only the most recently built result dialog, so dismissDialogs can close it when the
    * activity pauses.
    */
   private MaterialDialog dialog;

   @Override protected void onCreate(Bundle state) {
      Logger.debug(TAG, "onCreate");
      super.onCreate(state);
      resources = getResources();
      setContentView(R.layout.activity_qr_scan_layout);
      setToolbar(findViewById(R.id.toolbar));
      // initToolbar must run before setupScanner, which uses flashButton and titleView.
      initToolbar();
      setupScanner(state);
      setListeners();
   }

   @Override public void onConfigurationChanged(Configuration newConfig) {
      Logger.debug(TAG, "onConfigurationChanged");
      super.onConfigurationChanged(newConfig);
   }

   @Override protected void onDestroy() {
      Logger.debug(TAG, "onDestroy");
      super.onDestroy();
   }

   @Override protected void onNewIntent(Intent intent) {
      Logger.debug(TAG, "onNewIntent");
      super.onNewIntent(intent);
   }

   @Override public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
         case android.R.id.home:
            onBackPressed();
            break;
      }
      return super.onOptionsItemSelected(item);
   }

   @Override protected void onPause() {
      super.onPause();
      Logger.debug(TAG, "onPause");
      dismissDialogs();
      scannerView.stopCamera();
   }

   @Override protected void onResume() {
      super.onResume();
      // The handler is set before the camera starts so that decoded results reach handleResult.
      scannerView.setResultHandler(this);
      scannerView.startCamera();
   }

   @Override protected void onSaveInstanceState(Bundle outState) {
      // These three keys must match the ones read back in setupScanner.
      outState.putBoolean("FLASH_STATE", flashOn);
      outState.putBoolean("AUTO_FOCUS_STATE", autoFocus);
      outState.putIntegerArrayList("SELECTED_FORMATS", formats);
      super.onSaveInstanceState(outState);
   }

   @Override
   public void onBackPressed() {
      Logger.debug(TAG, "onBackPressed");
      super.onBackPressed();
   }

   private void setupScanner(Bundle savedInstanceState) {
      flashButton.setVisibility(View.VISIBLE);
      titleView.setText(R.string.qr_code_scan_activity);
      scannerView = findViewById(R.id.scanner_view);
      // The fallback values match the fresh-start branch: flash off and autofocus on. A missing
      // format list comes back as null, which applyFormats turns into every format.
      if (savedInstanceState != null) {
         flashOn = savedInstanceState.getBoolean("FLASH_STATE", false);
         autoFocus = savedInstanceState.getBoolean("AUTO_FOCUS_STATE", true);
         formats = savedInstanceState.getIntegerArrayList("SELECTED_FORMATS");
      } else {
         flashOn = false;
         autoFocus = true;
         formats = null;
      }
      // scannerView is assigned above, so applyFormats reaches setFormats here.
      applyFormats();
      scannerView.setFlash(flashOn);
      scannerView.setAutoFocus(autoFocus);
      // Keeps the button icon in step with the restored flash state.
      showFlashIcon(flashOn);
   }

   /**
    * Shown when the scan contains a URL. Copy puts the full scanned text, not just the URL, on the
    * clipboard and finishes the activity. Open link only launches url and neither finishes the
    * activity nor resumes the preview. Retry resumes scanning.
    */
   private void showResultDialog(final String result, final String url) {
      dialog = new MaterialDialog.Builder(this)
         .title(resources.getString(R.string.title_dialog_result))
         .content(result)
         .positiveText(resources.getString(R.string.copy))
         .neutralText(resources.getString(R.string.goto_url))
         .negativeText(resources.getString(R.string.retry))
         .cancelable(false)
         .cancelListener(new DialogInterface.OnCancelListener() {
            @Override public void onCancel(DialogInterface dialogInterface) {
               Logger.debug(TAG, "cancelListener: ");
               restartCamera();
            }
         })
         .onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
               ClipboardHelper.getInstance(QRCodeScanActivity.this)
                              .copyToClipboard(result);
               finish();
            }
         })
         .onNeutral(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
               openUrl(url);
            }
         })
         .onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
               restartCamera();
            }
         })
         .build();
      dialog.show();
   }

   /**
    * The same dialog without the open-link button, used for scans where no URL was found.
    */
   private void showTextDialog(final String result) {
      dialog = new MaterialDialog.Builder(this)
         .title(resources.getString(R.string.title_dialog_result))
         .content(result)
         .positiveText(resources.getString(R.string.copy))
         .negativeText(resources.getString(R.string.retry))
         .cancelable(false)
         .cancelListener(new DialogInterface.OnCancelListener() {
            @Override public void onCancel(DialogInterface dialogInterface) {
               Logger.debug(TAG, "cancelListener: ");
               restartCamera();
            }
         })
         .onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
               ClipboardHelper.getInstance(QRCodeScanActivity.this)
                              .copyToClipboard(result);
               finish();
            }
         })
         .onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
               restartCamera();
            }
         })
         .build();
      dialog.show();
   }

   private void initToolbar() {
      final View view = getLayoutInflater().inflate(R.layout.toolbar_title, null);
      setCustomViewToolBar(view);
      backButton = view.findViewById(R.id.toolbar_back_btn);
      titleView = view.findViewById(R.id.toolbar_title);
      // The flash button comes from the activity layout, unlike the back button and title, which
      // live in the inflated toolbar view.
      flashButton = findViewById(R.id.flash_qr_scan_btn);
   }

   private void applyFormats() {
      final List list = new ArrayList<>();
      // Without a saved selection every known format is enabled
      if (formats == null || formats.isEmpty()) {
         formats = new ArrayList<>();
         // Indices, not formats, are stored: with three known formats the list becomes [0, 1, 2].
         for (int i = 0; i < me.dm7.barcodescanner.zbar.BarcodeFormat.ALL_FORMATS.size(); i++) {
            formats.add(i);
         }
      }
      // Every stored index must be within ALL_FORMATS' size, or get throws.
      for (int f : formats) {
         list.add(me.dm7.barcodescanner.zbar.BarcodeFormat.ALL_FORMATS.get(f));
      }
      if (scannerView != null) {
         scannerView.setFormats(list);
      }
   }

   private void setListeners() {
      backButton.setOnClickListener(this);
      flashButton.setOnClickListener(this);
   }

   private void restartCamera() {
      Logger.debug(TAG, "restartCamera");
      // Passing this activity again when the preview resumes lets the next scan reach
      // handleResult.
      scannerView.resumeCameraPreview(this);
   }

   /**
    * Flips the stored state first and then updates the given icon and the scanner from it, so all
    * three stay equal; the new state is the one saved on recreation.
    */
   public void toggleFlash(ImageView imageView) {
      flashOn = !flashOn;
      imageView.setImageResource(flashOn ? R.drawable.ic_flash_on : R.drawable.ic_flash_off);
      scannerView.setFlash(flashOn);
   }

   public void openUrl(String url) {
      if (!url.startsWith("http:") && !url.startsWith("https:")) {
         url = "http://" + url;
      }
      Uri uri = Uri.parse(url);
      // If no installed app handles ACTION_VIEW for the URI, startActivity throws
      // ActivityNotFoundException, which is not caught here.
      startActivity(new Intent(Intent.ACTION_VIEW, uri));
   }

   @Override public void handleResult(me.dm7.barcodescanner.zbar.Result r) {
      String result = r.getContents();
      // Empty or null contents show an error toast and no dialog.
      if (TextUtils.isEmpty(result)) {
         showToast(R.string.error);
         return;
      }
      final String url = ClipboardHelper.getInstance(this).extractUrl(result);
      // A null or empty result from extractUrl picks the two-button dialog.
      if (TextUtils.isEmpty(url)) {
         showTextDialog(result);
      } else {
         showResultDialog(result, url);
      }
   }

   @Override public void onClick(View view) {
      switch (view.getId()) {
         case R.id.flash_qr_scan_btn:
            toggleFlash(flashButton);
            break;
         // The toolbar back button finishes directly, while the action bar home item goes through
         // onBackPressed.
         case R.id.toolbar_back_btn:
            finish();
            break;
      }
   }

   public void dismissFragment(String tag) {
      // The cast assumes that whatever is stored under tag is a DialogFragment; when no fragment
      // has that tag, nothing happens.
      final DialogFragment fragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag(tag);
      if (fragment != null) fragment.dismiss();
   }

   public void showFlashIcon(boolean on) {
      if (on) {
         flashButton.setImageResource(R.drawable.ic_flash_on);
      } else {
         flashButton.setImageResource(R.drawable.ic_flash_off);
      }
   }

   public void dismissDialogs() {
      if (dialog != null) dialog.dismiss();
      // Closes both the MaterialDialog field and any dialog fragment tagged scan_results.
      dismissFragment("scan_results");
   }
}
