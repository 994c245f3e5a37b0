/*
 * Shows the text in an alert dialog with Copy and Cancel buttons. Copy puts the text on the
 * clipboard as plain text, using the text itself as the clip label.
 */
package com.teldatia.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows a text with a button that copies it to the clipboard.
 */
public class CopyTextToClipboardUtil {

    public static void showDialog(final Context context, final String text) {
        new AlertDialog.Builder(context)
                .setMessage(text)
                .setPositiveButton(android.R.string.copy, (dialog, which) -> {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // If the clipboard service cannot be found, nothing is copied and the dialog
                    // still closes.
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
