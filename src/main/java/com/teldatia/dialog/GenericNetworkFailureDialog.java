package com.teldatia.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;

/**
 * The dialog shown when a server request fails. With a handler it offers to try again; without
 * one it only tells the user. Callers show the returned dialog.
 */
public class GenericNetworkFailureDialog {

    public static AlertDialog createDialog(Context context, FailureRetryHandler handler) {
        return createDialog(context, context.getString(R.string.please_check_your_internet_connection), handler);
    }

    public static AlertDialog createDialog(Context context, String message, final FailureRetryHandler handler) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.something_went_wrong);
        builder.setMessage(message);
        if (handler != null) {
            builder.setPositiveButton(R.string.try_again, (dialog, which) -> handler.retry());
            builder.setNegativeButton(R.string.cancel, null);
        } else {
            builder.setPositiveButton(R.string.ok, null);
        }
        return builder.create();
    }
}
