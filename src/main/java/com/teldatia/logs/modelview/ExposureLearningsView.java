/*
 * Shows one exposure-learnings record as a single rich-text block and lets the user edit it
 * through the shared exposures dialog. The dialog opens in record-learnings mode for the current
 * identifier. onCreate observes the activity's view model for the latest learnings id. Each new id
 * reloads the record from the database with the app's crypto key, rebuilds the list and sets
 * wasEdited.
 */
package com.teldatia.logs.modelview;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.teldatia.R;
import com.teldatia.anxietyexposures.AnxietyExposuresViewModel;
import com.teldatia.anxietyexposures.ExposuresDialogType;
import com.teldatia.anxietyexposures.ExposuresParentDialogFragment;
import com.teldatia.db.ExposureLearnings;
import com.teldatia.viewmodel.MoodLinksViewModelFactory;

public class ExposureLearningsView extends BaseModelViewActivity<ExposureLearnings> {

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
        Bundle bundle = new Bundle();
        // The dialog type is sent as the enum's ordinal, an index that depends on the declared
        // order of the ExposuresDialogType constants.
        bundle.putInt("dialog_type", ExposuresDialogType.RECORD_LEARNINGS.ordinal());
        // The current identifier tells the dialog which record to open; the observer below
        // replaces it when a new id arrives.
        bundle.putParcelable("exposure_identifier", baseModelIdentifier);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ExposuresParentDialogFragment myDialogFragment = new ExposuresParentDialogFragment();
        myDialogFragment.setArguments(bundle);
        myDialogFragment.show(ft, "edit");
    }

    @Override
    protected String getDeleteEndpoint() {
        return "delete_exposure_learnings";
    }
    @Override
    protected String getActivityTitle() {
        return getString(R.string.exposure_learnings);
    }
    @Override
    protected String getHeaderText() {
        // The date, then the record's local time, joined by a dash.
        return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MoodLinksViewModelFactory moodLinksViewModelFactory = new MoodLinksViewModelFactory(this);
        // The provider is scoped to this activity, and observe(this) ties the observer below to
        // the activity's lifecycle.
        AnxietyExposuresViewModel viewModel = ViewModelProviders.of(this, moodLinksViewModelFactory).get(AnxietyExposuresViewModel.class);
        viewModel.latestExposureLearningsId.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                baseModel = new ExposureLearnings(app.db(), app.dbCryptoKey(), integer);
                // The identifier follows the new record, so later edits and deletes act on it.
                baseModelIdentifier = baseModel.identifier();
                reloadSections();
                wasEdited = true;
            }
        });
    }
}
