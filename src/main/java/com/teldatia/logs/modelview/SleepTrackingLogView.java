/*
 * Shows one sleep tracking log as a list of entries and lets the user edit it. The base activity
 * calls addModelSections to build the list from the loaded model: sleep data, an optional note, a
 * details header, whichever ratings are set, then a yes/no row for each activity. edit opens the
 * entry screen with the log's identifier. When that screen returns a positive result code,
 * onActivityResult reloads the log by that code and rebuilds the list.
 */
package com.teldatia.logs.modelview;

import android.content.Intent;

import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.db.SleepTrackingLog;
import com.teldatia.sleep.SleepTrackingHelper;
import com.teldatia.sleep.SleepTrackingLogEntry;

public class SleepTrackingLogView
        extends BaseModelViewActivity<SleepTrackingLog> {

    /**
     * Request code that lets onActivityResult recognise the result of the edit screen.
     */
    final private static int EDIT_REQUEST_CODE = 334;

    @Override
    protected void addModelSections() {
        addEntry(new SleepDataEntry(this, getBaseModel()));
        if (getBaseModel().hasNotes()) {
            addEntry(new DefaultEntry(getString(R.string.note_colon),
                    getBaseModel().notes(), null));
        }
        addEntry(new HeaderEntry(getString(R.string.details)));
        // Each rating row appears only when its value is set and is formatted through
        // num_out_of_10. For example, a quality of 7 is passed to that string as 7.
        if (getBaseModel().hasSleepQuality()) {
            addEntry(new SubjectInputListItemEntry(
                    getString(R.string.sleep_quality),
                    getString(R.string.num_out_of_10,
                            getBaseModel().sleepQuality())));
        }
        if (getBaseModel().hasHowTiredBefore()) {
            addEntry(new SubjectInputListItemEntry(
                    getString(R.string.how_tired_when_went_to_bed),
                    getString(R.string.num_out_of_10,
                            getBaseModel().howTiredBefore())));
        }
        if (getBaseModel().hasHowTiredAfter()) {
            addEntry(new SubjectInputListItemEntry(
                    getString(R.string.how_tired_when_got_out_of_bed),
                    getString(R.string.num_out_of_10,
                            getBaseModel().howTiredAfter())));
        }
        // Every activity gets a row, so an activity the log did not record still shows as no. The
        // alcohol row is left out only when the flavor check at the next line is true.
        for (SleepTrackingHelper.Activity a :
                SleepTrackingHelper.Activity.values()) {
            if (FlavorHelper.isBrimeVan() &&
                    a.equals(SleepTrackingHelper.Activity.CONSUMED_ALCOHOL)) {
                // skip!
            } else {
                boolean didIt = getBaseModel().didActivity(a);
                addEntry(new SubjectInputListItemEntry(getString(a.getDescriptionId()),
                        getString(didIt ? R.string.yes : R.string.no)));

            }
        }
    }

    @Override
    protected boolean canEdit() {
        return true;
    }

    @Override
    protected void edit() {
        Intent i = new Intent(this, SleepTrackingLogEntry.class);
        i.putExtra("editIdentifier", getBaseModel().identifier());
        startActivityForResult(i, EDIT_REQUEST_CODE);
        transitionPushVertical();
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.sleep_log);
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(),
                getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    protected String getDeleteEndpoint() {
        return "delete_sleep_tracking_log";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The result code is read as the saved log's row id, so any positive value reloads that
        // log. The standard cancel (0) and OK (-1) codes leave the current model as it is.
        if (requestCode == EDIT_REQUEST_CODE && resultCode > 0) {
            baseModel = new SleepTrackingLog(app.db(), app.dbCryptoKey(), resultCode);
            // Keeps baseModelIdentifier in step with the reloaded model before the sections are
            // rebuilt from it, and wasEdited records that the log changed.
            baseModelIdentifier = baseModel.identifier();
            reloadSections();
            wasEdited = true;
        }
    }
}
