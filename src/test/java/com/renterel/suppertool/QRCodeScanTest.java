/*
 * Feeds camera frames straight to the real ZBarScannerView inside a resumed QRCodeScanActivity and
 * checks what follows. A flat gray frame must give no dialog, while a frame drawn from a generated
 * QR code must give a MaterialDialog holding the decoded text. The dialog's positive button then
 * copies that text to the clipboard and finishes the activity. The camera opened here only carries
 * a preview size set to match the frames.
 */
package com.renterel.suppertool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.hardware.Camera;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renterel.suppertool.activity.QRCodeScanActivity;

import java.util.Arrays;

import me.dm7.barcodescanner.zbar.ZBarScannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A camera frame handed to the real ZBarScannerView while QRCodeScanActivity is resumed.
 */
@RunWith(RobolectricTestRunner.class)
public class QRCodeScanTest {
    /**
     * One value sets both the preview size and the QR matrix, so each frame byte maps to one
     * matrix cell.
     */
    private static final int SIZE = 200;

    @Test
    public void frameWithQrCodeReachesResultDialog() throws Exception {
        QRCodeScanActivity activity =
                Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        ZBarScannerView view = activity.findViewById(R.id.scanner_view);
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(SIZE, SIZE);
        camera.setParameters(parameters);

        // One luminance byte per pixel: 200 by 200 gives 40000 bytes.
        byte[] frame = new byte[SIZE * SIZE];
        Arrays.fill(frame, (byte) 0x80);
        view.onPreviewFrame(frame, camera);
        // Runs any result posted to the main thread before checking for a dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        // QRCodeWriter leaves a quiet zone round the code; dark modules are black, the rest white.
        BitMatrix matrix =
                new QRCodeWriter().encode("http://example.com", BarcodeFormat.QR_CODE, SIZE, SIZE);
        for (int i = 0; i < frame.length; i++) {
            // i % SIZE is the column and i / SIZE the row; for example, i = 201 reads cell (1, 1),
            // written 0 if dark and 0xff if light.
            frame[i] = (byte) (matrix.get(i % SIZE, i / SIZE) ? 0 : 0xff);
        }
        view.onPreviewFrame(frame, camera);
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("http://example.com", dialog.getContentView().getText().toString());

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("http://example.com",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(activity.isFinishing());
    }
}
