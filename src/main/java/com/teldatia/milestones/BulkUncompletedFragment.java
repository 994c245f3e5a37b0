/*
 * Shows the uncompleted milestones held by the activity-scoped MilestonesViewModel and lets the
 * user delete them or set their target dates. Each of those changes sends a whole edited copy of
 * the list through bulkSetUncompletedMilestones. The list on screen changes only when the
 * getUncompletedMilestones observer receives a new value. Editing, writing new milestones and
 * opening the library are handed to the host activity through MilestonesEventListener. Next merges
 * the server's completed milestones with the ones held locally from the previous step, appends a
 * setup milestone dated today and bulk-saves them. On success it looks that setup milestone up by
 * name and asks the activity to show it.
 */
package com.teldatia.milestones;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.R;
import com.teldatia.databinding.FragmentBulkEditMilestonesBinding;
import com.teldatia.databinding.ListItemEditMilestoneBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.milestones.CompletedMilestone;
import com.teldatia.jsonmapped.milestones.Milestone;
import com.teldatia.jsonmapped.milestones.UncompletedMilestone;
import com.teldatia.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.util.DateHelper;
import com.teldatia.util.DateTimePickerUtil;
import com.teldatia.util.LiveDataUtils;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

import java.util.ArrayList;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * Wizard step listing uncompleted milestones. The user can delete them, set target dates, add from
 * the library or write new ones, and Next records the milestones ticked in the step before and the
 * setup milestone as completed.
 */
public class BulkUncompletedFragment extends Fragment {

    /**
     * Host activity, cast in onAttach; every navigation from this step goes through it.
     */
    private MilestonesEventListener mListener;

    /**
     * Shared with the other milestone fragments of the same activity, which is how the completed
     * milestones ticked in the previous step reach Next here.
     */
    private MilestonesViewModel mViewModel;

    /**
     * Its getMilestones list is the base that the delete and date actions copy before saving.
     */
    private UncompleteMilestonesAdapter mAdapter;

    /**
     * Set in onCreateView and read by onViewCreated and the callbacks it registers.
     */
    private FragmentBulkEditMilestonesBinding binding;

    public BulkUncompletedFragment() {
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // The rethrow names the host in its message, so a host without the listener fails at
        // attach time rather than when a button first calls mListener.
        try {
            mListener = (MilestonesEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement MilestonesEventListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an activity there is no scope for the view model, so it is left unset.
        if (getActivity() == null) {
            return;
        }

        // Scoping to the activity returns the same MilestonesViewModel instance to every fragment
        // of that activity that asks for this class.
        mViewModel = ViewModelProviders.of(getActivity(), new AllFlavorsViewModelFactory(getActivity())).get(MilestonesViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager adds the returned root to the
        // container.
        binding = FragmentBulkEditMilestonesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(R.string.looking_back);

        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed and a
        // new one is registered when the view is recreated.
        mViewModel.getMilestones().observe(getViewLifecycleOwner(), milestonesResponse -> {
            binding.text.setText(milestonesResponse.wizardCopy.bulkCompletedInfo);
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with an empty list; the getUncompletedMilestones observer below fills it.
        mAdapter = new UncompleteMilestonesAdapter(getContext(), new ArrayList<>(), new OnMilestoneActionListener<UncompletedMilestone>() {
            @Override
            public void delete(UncompletedMilestone milestone, int milestoneIndex) {
                // The adapter's own list is left untouched; the row disappears only when the view
                // model publishes the saved list back to the observer.
                ArrayList<UncompletedMilestone> updatedMilestones = new ArrayList<>(mAdapter.getMilestones());
                // Removal is by position: for [A, B, C] and index 1 the saved list is [A, C].
                updatedMilestones.remove(milestoneIndex);
                bulkSaveUncompletedMilestones(updatedMilestones);
            }

            @Override
            public void edit(UncompletedMilestone milestone, int milestoneIndex) {
                // The tapped milestone goes to the editor; the "author your own" button uses the
                // same call with null.
                mListener.showEditBulkUncompletedMilestone(milestone);
            }

            @Override
            public void setDate(UncompletedMilestone milestone, int milestoneIndex) {
                DateTimePickerUtil dateTimePickerUtil = new DateTimePickerUtil(getContext());
                // The picker opens on the stored target date, or on today when none is set.
                Date initialDate = milestone.getTargetLocalDate() == null ? new Date() : milestone.getTargetLocalDate();
                dateTimePickerUtil.setInitialDate(initialDate)
                        .setMinDate(new Date())
                        .setOnDateTimeSetListener(localDate -> {
                            ArrayList<UncompletedMilestone> updatedMilestones = new ArrayList<>(mAdapter.getMilestones());
                            // The index was captured when the picker opened and is looked up again
                            // in a fresh copy when a date is chosen.
                            UncompletedMilestone milestoneWithDate = updatedMilestones.get(milestoneIndex);
                            // The copy is shallow, so this assignment also changes the item object
                            // held by the adapter, before the save result arrives and whether or
                            // not the save succeeds.
                            milestoneWithDate.targetLocalDate = DateHelper.dateString(localDate);
                            bulkSaveUncompletedMilestones(updatedMilestones);
                        }).pickDate();
            }
        });
        binding.recyclerView.setAdapter(mAdapter);
        Drawable divider = getResources().getDrawable(R.drawable.grey_line);
        binding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration(divider));

        // Each emission replaces the adapter's list, including the list republished after a delete
        // or date save.
        mViewModel.getUncompletedMilestones().observe(getViewLifecycleOwner(), milestones -> {
            mAdapter.setMilestones(milestones);
        });

        binding.topButton.setText(R.string.add_from_library);
        binding.topButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Opens the library categories with the flag set to true.
                mListener.showLibraryCategories(true);
            }
        });
        binding.middleButton.setText(R.string.author_your_own);
        binding.middleButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Null opens the editor with no milestone, unlike the edit action, which passes
                // the tapped one.
                mListener.showEditBulkUncompletedMilestone(null);
            }
        });
        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Reads the current milestones response once for this click, so later updates to
                // getMilestones do not save the list again.
                LiveDataUtils.observeOnce(BulkUncompletedFragment.this.getViewLifecycleOwner(),
                        mViewModel.getMilestones(), milestonesResponse -> {
                    // A missing response or list falls back to an empty list, so the setup
                    // milestone is still saved. When the list is present, a copy of it is
                    // appended to, first with the milestones ticked in the step before.
                    ArrayList<CompletedMilestone> updatedMilestones = milestonesResponse != null && milestonesResponse.completedMilestones != null ?
                            new ArrayList<>(milestonesResponse.completedMilestones) : new ArrayList<>();
                    // Null when the previous step has stored nothing; then only the server's list
                    // and the setup milestone are saved.
                    if (mViewModel.getLocalCompletedMilestones().getValue() != null) {
                        updatedMilestones.addAll(mViewModel.getLocalCompletedMilestones().getValue());
                    }
                    addSetupMilestone(updatedMilestones);
                });
            }
        });
    }

    /**
     * Appends the setup milestone and saves the whole list. On failure, the retry first removes
     * the setup entry it added, so [A, B] becomes [A, B, S], is cut back to [A, B] and then gets a
     * new S, never two.
     */
    private void addSetupMilestone(final ArrayList<CompletedMilestone> completedMilestones) {
        CompletedMilestone setupMilestone = new CompletedMilestone();
        setupMilestone.name = getString(R.string.milestones_setup);
        setupMilestone.description = getString(R.string.you_have_completed_a_milestone_of_setting_up);
        // The completion date is today, in the string form DateHelper produces.
        setupMilestone.completedLocalDate = DateHelper.dateString();
        completedMilestones.add(setupMilestone);
        mViewModel.bulkSetCompletedMilestones(completedMilestones).observe(getViewLifecycleOwner(),
                requestState -> {
                    // Only success moves on, to the screen for the saved setup milestone; failure
                    // offers a retry of the same list.
                    if (requestState.isSuccess) {
                        showCompletedMilestone();
                    } else {
                        GenericNetworkFailureDialog.createDialog(getContext(), () -> {
                            completedMilestones.remove(setupMilestone);
                            addSetupMilestone(completedMilestones);
                        }).show();
                    }
                });
    }

    /**
     * Sends the full list of uncompleted milestones. Success needs no action here because the list
     * observer refreshes the rows, and failure offers a dialog that resends the same list object.
     */
    private void bulkSaveUncompletedMilestones(final ArrayList<UncompletedMilestone> uncompletedMilestones) {
        final LiveData<MilestonesViewModel.RequestState> uncompleteResponse = mViewModel.bulkSetUncompletedMilestones(uncompletedMilestones);
        LiveDataUtils.observeOnce(getViewLifecycleOwner(), uncompleteResponse, requestState -> {
            if (!requestState.isSuccess) {
                GenericNetworkFailureDialog.createDialog(getContext(), () -> {
                    bulkSaveUncompletedMilestones(uncompletedMilestones);
                }).show();
            }
        });
    }

    /**
     * Shows the saved setup milestone on the completed-milestone screen, with Oops and View next
     * turned off.
     */
    private void showCompletedMilestone() {
        LiveData<ArrayList<CompletedMilestone>> completedMilestonesLiveData = mViewModel.getCompletedMilestones();
        LiveDataUtils.observeOnce(getViewLifecycleOwner(), completedMilestonesLiveData, completedMilestones -> {
            CompletedMilestone recoverySetupMilestone = null;
            for (CompletedMilestone completedMilestone : completedMilestones) {
                // The saved entry is matched by its name against the same string used to build it.
                // The first match wins, and if none matches, null is passed as the milestone.
                if (getString(R.string.milestones_setup).equals(completedMilestone.name)) {
                    recoverySetupMilestone = completedMilestone;
                    break;
                }
            }

            Bundle arguments = new Bundle();
            arguments.putParcelable(CompletedMilestoneFragment.COMPLETED_MILESTONE_ARG, recoverySetupMilestone);
            arguments.putBoolean(CompletedMilestoneFragment.SHOW_OOPS_ARG, false);
            arguments.putBoolean(CompletedMilestoneFragment.SHOW_NEXT_ARG, false);
            mListener.showCompletedMilestone(arguments);
        });
    }

    /**
     * Uses the shared edit adapter, changing only which view holder it builds for uncompleted
     * milestones.
     */
    private static class UncompleteMilestonesAdapter extends EditMilestonesAdapter<UncompletedMilestone> {

        public UncompleteMilestonesAdapter(Context context, ArrayList<UncompletedMilestone> milestones,
                                           OnMilestoneActionListener<UncompletedMilestone> milestoneActionListener) {
            super(context, milestones, milestoneActionListener);
        }

        @Override
        protected EditMilestoneViewHolder<UncompletedMilestone> createViewHolder(ListItemEditMilestoneBinding binding) {
            return new EditUncompletedMilestoneViewHolder(binding);
        }
    }

    /**
     * Differs from the base holder only in how the date button is labelled.
     */
    private static class EditUncompletedMilestoneViewHolder extends EditMilestoneViewHolder<UncompletedMilestone> {
        public EditUncompletedMilestoneViewHolder(ListItemEditMilestoneBinding binding) {
            super(binding);
        }

        @Override
        void bindDateButton(Context context, UncompletedMilestone milestone) {
            // Shows a placeholder asking for an approximate target date while none is set,
            // otherwise the target date in short form.
            binding.dateButton.setText(milestone.targetLocalDate == null ? context.getString(R.string.approx_target_date) :
                    Milestone.getShortDateStr(context, milestone.getTargetLocalDate()));
        }
    }
}
