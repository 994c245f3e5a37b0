package com.teldatia.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;

/**
 * The dialog shown when a server request fails. With a handler it offers to try again; without
 * one it only tells the user. Callers show the returned dialog.
 */
public class GenericNetworkFailureDialog extends AlertDialog {

    protected GenericNetworkFailureDialog(Context context) {
        super(context);
    }

    public static GenericNetworkFailureDialog createDialog(Context context, FailureRetryHandler handler) {
        return createDialog(context, context.getString(R.string.please_check_your_internet_connection), handler);
    }

    public static GenericNetworkFailureDialog createDialog(Context context, String message, final FailureRetryHandler handler) {
        GenericNetworkFailureDialog dialog = new GenericNetworkFailureDialog(context);
        dialog.setTitle(R.string.something_went_wrong);
        dialog.setMessage(message);
        if (handler != null) {
            dialog.setButton(BUTTON_POSITIVE, context.getString(R.string.try_again), (d, which) -> handler.retry());
            dialog.setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (d, which) -> { });
        } else {
            dialog.setButton(BUTTON_POSITIVE, context.getString(R.string.ok), (d, which) -> { });
        }
        return dialog;
    }
}
