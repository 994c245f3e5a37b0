/*
 * Shows one stool tracking log and lets the user edit it. addModelSections lists the indication
 * and the description, then adds a note and a tag list only when each is present. edit opens the
 * entry screen with the log's identifier. onActivityResult reloads the log from a positive result
 * code and rebuilds the list.
 */
package com.teldatia.logs.modelview;

import android.content.Intent;
import android.text.TextUtils;

import com.teldatia.R;
import com.teldatia.db.StoolTrackingLog;
import com.teldatia.stool.StoolTrackingHelper;
import com.teldatia.stool.StoolTrackingLogEntry;

public class StoolTrackingLogView
        extends BaseModelViewActivity<StoolTrackingLog> {

    final private static int EDIT_STOOL_REQUEST_CODE = 334;

    @Override
    protected void addModelSections() {
        addEntry(new DefaultEntry(getString(R.string.indication_colon,
                getBaseModel().indication(this))));
        addEntry(new DefaultEntry(getBaseModel().descriptionText(this)));
        if (getBaseModel().hasNote()) {
            addEntry(new DefaultEntry(getString(R.string.note_colon),
                    getBaseModel().note(), null));
        }
        // The label is a quantity string chosen by the tag count, so one tag and several tags can
        // be worded differently. The tags are joined with a comma and a space, so a and b become
        // "a, b".
        if (getBaseModel().hasTags()) {
            addEntry(new DefaultEntry(getResources()
                    .getQuantityString(R.plurals.tags_colon,
                            getBaseModel().tags().size()),
                        TextUtils.join(", ", getBaseModel().tags()), null));
        }
    }

    @Override
    protected boolean canEdit() {
        return true;
    }

    @Override
    protected void edit() {
        Intent i = new Intent(this, StoolTrackingLogEntry.class);
        i.putExtra("editIdentifier", getBaseModel().identifier());
        startActivityForResult(i, EDIT_STOOL_REQUEST_CODE);
        transitionPushVertical();
    }

    @Override
    protected String getActivityTitle() {
        // The title is formatted with the user's preferred stool terminology, read from a new
        // helper on every call.
        return getString(R.string.stool_tracking,
                new StoolTrackingHelper(this).getPreferredStoolTerminology());
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(),
                getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    protected String getDeleteEndpoint() {
        return "delete_stool_tracking_log";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A positive result code is taken as the saved log's id. Zero or negative codes, including
        // the standard cancel and OK codes, keep the current model.
        if (requestCode == EDIT_STOOL_REQUEST_CODE && resultCode > 0) {
            baseModel = new StoolTrackingLog(app.db(), app.dbCryptoKey(), resultCode);
            baseModelIdentifier = baseModel.identifier();
            reloadSections();
            wasEdited = true;
        }
    }
}
