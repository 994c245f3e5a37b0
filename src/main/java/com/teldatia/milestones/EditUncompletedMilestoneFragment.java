/*
 * Form for one upcoming milestone. onAttach requires the host to be a MilestonesEventListener.
 * onCreate reads the milestone and the bulk flag from the arguments. onViewCreated binds the
 * fields. The date picker writes straight into mMilestone, while name and description are copied
 * from the fields only when Save passes the empty-name check. save then makes one of three
 * view-model calls and handles its first result: success pops back, failure offers a retry.
 */
package com.teldatia.milestones;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import com.teldatia.R;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.milestones.Milestone;
import com.teldatia.jsonmapped.milestones.UncompletedMilestone;
import com.teldatia.util.DateHelper;
import com.teldatia.util.DateTimePickerUtil;
import com.teldatia.util.LiveDataUtils;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

import java.util.ArrayList;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * Writes a new upcoming milestone (MILESTONE_ARG null) or edits the one given: name, description
 * and target date. With USE_BULK it saves the wizard's whole list, as the bulk step's rows do;
 * otherwise the one milestone alone. Save goes back to the screen before.
 */
public class EditUncompletedMilestoneFragment extends Fragment {
    /**
     * Both keys are filled by MilestonesActivity.
     */
    public static final String MILESTONE_ARG = "milestone_arg";
    public static final String USE_BULK = "use_bulk";

    private MilestonesEventListener mListener;

    /**
     * Activity-scoped, so it is shared with the other milestone screens, including the wizard's
     * list.
     */
    private MilestonesViewModel mViewModel;

    /**
     * Edited in place: the target date is changed at once by the picker, the text only on Save.
     */
    private UncompletedMilestone mMilestone;

    /**
     * True when no milestone was passed; it picks the toolbar title and, outside bulk mode, add
     * versus save.
     */
    private boolean mIsNew;

    private boolean mUseBulk;

    private EditText mNameEdit;

    private EditText mDescriptionEdit;

    private Button mDateButton;

    public EditUncompletedMilestoneFragment() {
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // The cast fails early with a message naming the host, instead of failing later at the
        // first callback.
        try {
            mListener = (MilestonesEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement MilestonesEventListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an activity there is no scope for the view model, so setup stops here.
        if (getActivity() == null) {
            return;
        }

        // Missing arguments and a missing milestone are treated alike: a new, empty
        // UncompletedMilestone.
        mMilestone = getArguments() == null ? null : getArguments().getParcelable(MILESTONE_ARG);
        mIsNew = mMilestone == null;
        if (mIsNew) {
            mMilestone = new UncompletedMilestone();
        }
        // Defaults to false, so plain add and edit save the single milestone.
        mUseBulk = getArguments() != null && getArguments().getBoolean(USE_BULK, false);

        mViewModel = ViewModelProviders.of(getActivity(), new AllFlavorsViewModelFactory(getActivity())).get(MilestonesViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_uncompleted_milestone, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((Toolbar) view.findViewById(R.id.toolbar)).setTitle(mIsNew ? R.string.milestones_add : R.string.milestones_edit);
        mNameEdit = view.findViewById(R.id.milestone_name_edit);
        mDescriptionEdit = view.findViewById(R.id.milestone_description_edit);
        mDateButton = view.findViewById(R.id.target_date_button);

        mNameEdit.setText(mMilestone.name);
        mDescriptionEdit.setText(mMilestone.description);
        showDate();

        // The picker opens on the current target, or today when none is set. The minimum is today,
        // so past dates cannot be chosen. The pick is stored as a string and the button is
        // refreshed.
        mDateButton.setOnClickListener(v -> new DateTimePickerUtil(getContext())
                .setInitialDate(mMilestone.getTargetLocalDate() == null ? new Date() : mMilestone.getTargetLocalDate())
                .setMinDate(new Date())
                .setOnDateTimeSetListener(date -> {
                    mMilestone.targetLocalDate = DateHelper.dateString(date);
                    showDate();
                })
                .pickDate());

        view.findViewById(R.id.save_button).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The name is trimmed before the check, so "   " counts as empty and only the
                // alert shows, with nothing saved.
                if (TextUtils.isEmpty(mNameEdit.getText().toString().trim())) {
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.oops)
                            .setMessage(getString(R.string.field_name_is_required, getString(R.string.name)))
                            .setPositiveButton(R.string.ok, null)
                            .show();
                    return;
                }
                mMilestone.name = mNameEdit.getText().toString().trim();
                mMilestone.description = mDescriptionEdit.getText().toString().trim();
                save();
            }
        });
    }

    /**
     * With no target date yet, the button shows the approximate target date text; otherwise it
     * shows the short form of the stored date.
     */
    private void showDate() {
        mDateButton.setText(mMilestone.targetLocalDate == null ? getString(R.string.approx_target_date) :
                Milestone.getShortDateStr(getContext(), mMilestone.getTargetLocalDate()));
    }

    /** On failure the dialog's retry saves again. */
    private void save() {
        LiveData<MilestonesViewModel.RequestState> saved;
        if (mUseBulk) {
            // The wizard's list with this milestone in its place (found by id), or added at the end.
            ArrayList<UncompletedMilestone> milestones = new ArrayList<>(mViewModel.getUncompletedMilestones().getValue() == null ?
                    new ArrayList<>() : mViewModel.getUncompletedMilestones().getValue());
            // The loop does not break, so the last matching id wins. Entries with a null id are
            // never matched. For example, with ids [5, 7], editing id 7 replaces index 1, while a
            // milestone whose id matches none is appended at index 2.
            int index = -1;
            for (int i = 0; i < milestones.size(); i++) {
                if (milestones.get(i).milestoneId != null && milestones.get(i).milestoneId.equals(mMilestone.milestoneId)) {
                    index = i;
                }
            }
            if (index < 0) {
                milestones.add(mMilestone);
            } else {
                milestones.set(index, mMilestone);
            }
            saved = mViewModel.bulkSetUncompletedMilestones(milestones);
        } else {
            // Outside the wizard, a new milestone is added and an existing one is saved.
            saved = mIsNew ? mViewModel.addNewUncompletedMilestone(mMilestone) : mViewModel.saveUncompletedMilestone(mMilestone);
        }
        // Only the first result is handled, and it is tied to the view lifecycle.
        LiveDataUtils.observeOnce(getViewLifecycleOwner(), saved, requestState -> {
            if (requestState.isSuccess) {
                mListener.popFragment();
            } else {
                // Retry runs save again, so in bulk mode the list is rebuilt from the view model's
                // current value.
                GenericNetworkFailureDialog.createDialog(getContext(), this::save).show();
            }
        });
    }
}
