/*
 * Displays one used-substance log in the shared model-view activity. It always shows a rich-text
 * detail entry, and adds a combined entry when the log has attached trigger logs or plan voice
 * recordings. Editing launches the edit screen under a fixed request code. When that screen
 * returns, a positive result code is used as the row id of the edited log: the log is reloaded
 * from the encrypted local DB, the sections are rebuilt and the view is marked as edited. The
 * class also supplies the endpoint name used for deletion.
 */
package com.teldatia.logs.modelview;

import android.content.Intent;

import com.teldatia.R;
import com.teldatia.db.TriggeredLog;
import com.teldatia.db.UsedSubstanceLog;
import com.teldatia.helpers.BaseModelHelper;

import java.util.ArrayList;

/**
 * Shows the details of a used substance log, along with any
 * attached triggers or plan recordings.
 */
public class UsedSubstanceLogView extends BaseModelViewActivity<UsedSubstanceLog> {

    /**
     * Ties the result in onActivityResult to the edit started in edit(); results with any other
     * request code are ignored there.
     */
    private static final int EDIT_REQUEST_CODE = 340;

    private ArrayList<TriggeredLog> mAssociatedTriggerLogs;

    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
        // The combined entry appears if either list is present; with neither, only the detail text
        // is shown.
        if (getBaseModel().hasAttachedTriggerLogIds() ||
                getBaseModel().hasPlanVoiceRecordingUuids()) {
            addEntry(new TriggerAndVoicePlanEntry(this,
                    getBaseModel().attachedTriggerLogs(app),
                    getBaseModel().planRecordingFilenames(this)
                    ));
        }
    }

    @Override
    protected void edit() {
        startActivityForResult(BaseModelHelper.getEditIntent(this, baseModel),
                EDIT_REQUEST_CODE);
        transitionPushVertical();
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.used_substance);
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s",
                getDateStr(),
                getTimeFormatter().format(getBaseModel().localtime())
                );
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == EDIT_REQUEST_CODE) {
            // The result code doubles as the id of the saved log, so only a positive value
            // triggers a reload; zero or negative leaves the current model and flags unchanged.
            if (resultCode > 0) {
                // If successful, we reload the base model from local DB
                // because they modified it in the edit activity
                baseModel = new UsedSubstanceLog(app.db(), app.dbCryptoKey(), resultCode);
                // Kept in step with the reloaded model so later lookups by identifier find this
                // log.
                baseModelIdentifier = baseModel.identifier();
                reloadSections();
                wasEdited = true;
            }
        }
    }

    @Override
    protected void reloadSections() {
        // Reload the associated triggers from local DB
        baseModel.attachedTriggerLogs(app);
        // The trigger reload above must run first, because the base class rebuilds the entries
        // through addModelSections.
        super.reloadSections();
    }

    @Override
    protected boolean canEdit() { return true; }

    @Override
    protected String getDeleteEndpoint() { return "delete_used_substance_log"; }
}
