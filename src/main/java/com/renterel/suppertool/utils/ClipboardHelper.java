/*
 * Copies text to the system clipboard and extracts the first web URL from a string. One lazily
 * created instance keeps the context and resources from the first getInstance call.
 */
package com.renterel.suppertool.utils;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.Patterns;

import com.renterel.suppertool.R;

import java.util.regex.Matcher;

public class ClipboardHelper {

    private static final String TAG = "ClipboardHelper";
    private static ClipboardHelper instance;
    private Context context;
    private Resources resources;

    private ClipboardHelper(Context context) {
        this.context = context;
        this.resources = this.context.getResources();
    }

    /**
     * The context passed on later calls is ignored, and the first caller's context is kept for the
     * life of the process.
     */
    public static ClipboardHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ClipboardHelper(context);
        }
        return instance;
    }

    // Hàm copy text vào trong clipboard, làm cho SDK trong một phạm vi nhỏ, thì
    // cũng gần như trước API 11
    // < 11 thì sử dụng android.text
    // >=11 thì sửa dụng android.content
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void copyToClipboard(String text) {
        if (!VersionUtils.isHoneycombOrLater()) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The R.string.copy text becomes the clip's label, not its content.
            ClipData clip = ClipData.newPlainText(resources.getString(R.string.copy), text);
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Returns the first substring matched by Patterns.WEB_URL, or null when nothing matches; input
     * must be non-null.
     */
    public String extractUrl(String input) {
        Matcher matcher = Patterns.WEB_URL.matcher(input);
        if (matcher.find()) {
            return input.substring(matcher.start(), matcher.end());
        }
        return null;
    }

}
