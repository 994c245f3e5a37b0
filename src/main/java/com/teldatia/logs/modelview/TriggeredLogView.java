/*
 * Shows one triggered log as a single rich-text entry and lets the user edit it. edit opens the
 * entry screen for the log's identifier. When that screen returns data carrying triggered_log_id,
 * onActivityResult reloads the log by that id and rebuilds the list, whatever the result code was.
 */
package com.teldatia.logs.modelview;

import android.content.Intent;

import com.teldatia.R;
import com.teldatia.db.TriggeredLog;
import com.teldatia.triggered.TriggeredLogEntry;

public class TriggeredLogView
        extends BaseModelViewActivity<TriggeredLog> {

    final private static int EDIT_TRIGGERED_REQUEST_CODE = 339;

    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
    }

    @Override
    protected boolean canEdit() {
        return true;
    }

    @Override
    protected void edit() {
        Intent i = new Intent(this, TriggeredLogEntry.class);
        i.putExtra("editIdentifier", getBaseModel().identifier());
        startActivityForResult(i, EDIT_TRIGGERED_REQUEST_CODE);
        transitionPushVertical();
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.triggered_log);
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(),
                getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    protected String getDeleteEndpoint() {
        return "delete_triggered_log";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Here the saved id comes from an extra in the returned intent, not from the result code.
        // The -1 default is never used, because the extra's presence is checked first.
        if (requestCode == EDIT_TRIGGERED_REQUEST_CODE && intent != null &&
                intent.hasExtra("triggered_log_id")) {
            baseModel = new TriggeredLog(app.db(), app.dbCryptoKey(),
                    intent.getIntExtra("triggered_log_id", -1));
            // Keeps the stored identifier in step with the reloaded log before the list is
            // rebuilt, and wasEdited marks the change for the base activity.
            baseModelIdentifier = baseModel.identifier();
            reloadSections();
            wasEdited = true;
        }
    }
}
