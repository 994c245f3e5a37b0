/*
 * Shows a quick morning or evening log as one rich-text block. Editing opens the log-entry screen
 * with this record's identifier under request code 339. When a result comes back carrying a
 * five_minute_log_id, the record is reloaded by that id, the list is rebuilt and wasEdited is set.
 */
package com.teldatia.logs.modelview;

import android.content.Intent;

import com.teldatia.db.FiveMinuteLog;
import com.teldatia.fiveminute.FiveMinuteLogEntry;

public class FiveMinuteLogView extends BaseModelViewActivity<FiveMinuteLog> {

    private static final int EDIT_FIVE_MINUTE_LOG_REQUEST_CODE = 339;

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
        Intent evening_intent = new Intent(this, FiveMinuteLogEntry.class);
        evening_intent.putExtra("editIdentifier", getBaseModel().identifier());
        // The request code ties the returning result to onActivityResult below.
        startActivityForResult(evening_intent, EDIT_FIVE_MINUTE_LOG_REQUEST_CODE);
        transitionPushVertical();
    }

    @Override
    protected String getDeleteEndpoint() {
        return "delete_five_minute_log";
    }

    @Override
    protected String getActivityTitle() {
        return getBaseModel().isMorningLog() ? "Quick Morning Log" : "Quick Evening Log";
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked: only the request code and the presence of the id extra
        // decide, so the -1 fallback is never read.
        if (requestCode == EDIT_FIVE_MINUTE_LOG_REQUEST_CODE && data != null && data.hasExtra("five_minute_log_id")) {
            baseModel = new FiveMinuteLog(app.db(), app.dbCryptoKey(), data.getIntExtra("five_minute_log_id", -1));
            baseModelIdentifier = baseModel.identifier();
            reloadSections();
            wasEdited = true;
        }
    }
}
