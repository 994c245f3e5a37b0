/*
 * Detail screen for one anger log: shows its formatted detail as rich text under a date and time
 * header, and opens AngerLogEntry to edit it. After editing, it reloads the log by the id returned
 * in the result intent.
 */
package com.teldatia.logs.modelview;

import android.content.Intent;

import com.teldatia.anger.AngerLogEntry;
import com.teldatia.db.AngerLog;

public class AngerLogView extends BaseModelViewActivity<AngerLog> {

    /**
     * Identifies the edit result in onActivityResult.
     */
    private static final int EDIT_ANGER_LOG_REQUEST_CODE = 339;

    @Override
    protected String getActivityTitle() {
        return "Anger";
    }


    @Override
    protected String getDeleteEndpoint() {
        return "delete_anger_log";
    }

    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(), BaseModelViewActivity.getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    protected boolean canEdit() {
        return true;
    }

    @Override
    protected void edit() {
        Intent i = new Intent(this, AngerLogEntry.class);
        // Lets the entry screen load the existing log instead of creating one.
        i.putExtra("editIdentifier", getBaseModel().identifier());
        startActivityForResult(i, EDIT_ANGER_LOG_REQUEST_CODE);
        transitionPushVertical();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result code is ignored; only the presence of the "anger_log_id" extra decides, so
        // the -1 default cannot be used.
        if (requestCode == EDIT_ANGER_LOG_REQUEST_CODE && intent != null && intent.hasExtra("anger_log_id")) {
            baseModel = new AngerLog(app.db(), app.dbCryptoKey(), intent.getIntExtra("anger_log_id", -1));
            reloadSections();
            wasEdited = true;
        }
    }

}
