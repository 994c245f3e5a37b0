/*
 * Hosts every milestone screen in one container and implements each MilestonesEventListener call
 * as a fragment swap. One activity-scoped MilestonesViewModel is shared with the fragments. On a
 * fresh start, showFirstScreen waits for the first milestones response and picks the intro or the
 * list as the root screen. Later screens go through show, which adds them to the back stack, so
 * popFragment and Back return to the screen before.
 */
package com.teldatia.milestones;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.milestones.CompletedMilestone;
import com.teldatia.jsonmapped.milestones.LibraryCategory;
import com.teldatia.jsonmapped.milestones.UncompletedMilestone;
import com.teldatia.util.LiveDataUtils;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

/**
 * Hosts the milestone screens in one fragment container: the intro for a patient with no
 * milestones yet, otherwise the milestone list, and every screen the fragments move to.
 */
public class MilestonesActivity extends RRNoDrawActivity implements MilestonesEventListener {
    /**
     * Scoped to this activity, so the fragments obtaining it from their activity get this same
     * instance.
     */
    private MilestonesViewModel mViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        setupActivity(getString(R.string.milestones));

        mViewModel = new ViewModelProvider(this, new AllFlavorsViewModelFactory(this)).get(MilestonesViewModel.class);
        // A failed first load offers a retry; once a screen shows, its fragment handles loads.
        mViewModel.getMilestonesRequestState().observe(this, requestState -> {
            // Once any fragment is in the container, a failed request here is ignored.
            if (!requestState.isSuccess && getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
                GenericNetworkFailureDialog.createDialog(this, this::showFirstScreen).show();
            }
        });
        // On recreation the fragment manager restores the container, so the first screen is not
        // chosen again.
        if (savedInstanceState == null) {
            showFirstScreen();
        }
    }

    /** The intro until the patient has a milestone, upcoming or completed; then the list. */
    private void showFirstScreen() {
        LiveDataUtils.observeOnce(this, mViewModel.getMilestones(), response -> {
            // Either list being non-empty is enough. For example, no completed and one upcoming
            // milestone gives the list, while a null response gives the intro.
            boolean hasMilestones = response != null
                    && (response.completedMilestones != null && !response.completedMilestones.isEmpty()
                    || response.uncompletedMilestones != null && !response.uncompletedMilestones.isEmpty());
            Fragment fragment = hasMilestones ? new MilestonesListFragment() : new MilestonesIntroFragment();
            // Replaced without the back stack, so this is the root and Back from it leaves the
            // activity.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        });
    }

    /**
     * Every screen opened this way is added to the back stack; the arguments may be null.
     */
    private void show(Fragment fragment, Bundle arguments) {
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
    }

    @Override
    public void showMilestonesList() {
        // The list replaces the whole flow, so back from it leaves the activity.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new MilestonesListFragment()).commit();
    }

    /** No screener screen is in the app, so the wizard starts at the achieved milestones step. */
    @Override
    public void showQuestionnaire() {
        show(new CompletedSuggestedMilestonesFragment(), null);
    }

    @Override
    public void showBulkCompleted() {
        show(new BulkUncompletedFragment(), null);
    }

    @Override
    public void showLibraryCategories(boolean useBulk) {
        Bundle args = new Bundle();
        // The useBulk flag is forwarded unchanged to the categories screen.
        args.putBoolean(LibraryCategoriesFragment.USE_BULK, useBulk);
        show(new LibraryCategoriesFragment(), args);
    }

    @Override
    public void showLibraryCategory(LibraryCategory category, boolean useBulk) {
        Bundle args = new Bundle();
        // Only the category's milestones are passed, not the category itself.
        args.putParcelableArrayList(LibraryCategoryFragment.ENTRIES_ARG, category.milestones);
        args.putBoolean(LibraryCategoryFragment.USE_BULK, useBulk);
        show(new LibraryCategoryFragment(), args);
    }

    @Override
    public void addEditUncompletedMilestone(UncompletedMilestone milestone) {
        Bundle args = new Bundle();
        args.putParcelable(EditUncompletedMilestoneFragment.MILESTONE_ARG, milestone);
        show(new EditUncompletedMilestoneFragment(), args);
    }

    @Override
    public void showEditBulkUncompletedMilestone(UncompletedMilestone milestone) {
        Bundle args = new Bundle();
        args.putParcelable(EditUncompletedMilestoneFragment.MILESTONE_ARG, milestone);
        // With USE_BULK set, the edit screen saves the wizard's whole list instead of the one
        // milestone.
        args.putBoolean(EditUncompletedMilestoneFragment.USE_BULK, true);
        show(new EditUncompletedMilestoneFragment(), args);
    }

    @Override
    public void addUncompletedMilestoneNote(UncompletedMilestone milestone) {
        Bundle args = new Bundle();
        args.putParcelable(ListMilestoneNotesFragment.MILESTONE_ARG, milestone);
        // IS_ADD is set here; showCompletedMilestoneNotes leaves it unset.
        args.putBoolean(ListMilestoneNotesFragment.IS_ADD, true);
        show(new ListMilestoneNotesFragment<UncompletedMilestone>(), args);
    }

    @Override
    public void showCompletedMilestone(Bundle arguments) {
        show(new CompletedMilestoneFragment(), arguments);
    }

    @Override
    public void showCompletedMilestoneNotes(CompletedMilestone milestone) {
        Bundle args = new Bundle();
        args.putParcelable(ListMilestoneNotesFragment.MILESTONE_ARG, milestone);
        show(new ListMilestoneNotesFragment<CompletedMilestone>(), args);
    }

    @Override
    public void popFragment() {
        // Pops the top back stack entry; the root screen is never on the stack.
        getSupportFragmentManager().popBackStack();
    }
}
