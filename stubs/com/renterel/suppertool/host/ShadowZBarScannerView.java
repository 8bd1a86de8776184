package com.renterel.suppertool.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import me.dm7.barcodescanner.zbar.ZBarScannerView;

/**
 * Stands in, in the Robolectric host, for the native iconv library that ZBarScannerView's static
 * initializer loads (System.loadLibrary("iconv")), which cannot load here: the initializer is
 * skipped.
 */
@Implements(ZBarScannerView.class)
public class ShadowZBarScannerView extends ShadowViewGroup {
    @Implementation
    protected static void __staticInitializer__() {
    }
}
