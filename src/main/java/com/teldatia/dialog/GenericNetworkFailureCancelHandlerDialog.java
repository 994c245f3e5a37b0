package com.teldatia.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.FailureRetryOrCancelHandler;
import com.teldatia.R;

/**
 * Like GenericNetworkFailureDialog, but every way out reaches the handler: try again (retry),
 * cancel (cancelled) or OK (oked). It can't be dismissed otherwise.
 */
public class GenericNetworkFailureCancelHandlerDialog {

    public static AlertDialog createDialog(Context context, final FailureRetryOrCancelHandler handler) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(R.string.something_went_wrong);
        builder.setMessage(R.string.please_check_your_internet_connection);
        builder.setPositiveButton(R.string.try_again, (dialog, which) -> handler.retry());
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> handler.cancelled());
        builder.setNeutralButton(R.string.ok, (dialog, which) -> handler.oked());
        return builder.create();
    }
}
