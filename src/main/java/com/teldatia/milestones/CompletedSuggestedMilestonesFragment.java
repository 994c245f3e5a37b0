/*
 * Lists suggested milestones from the shared view model as checkable rows, so the user can tick
 * those already achieved. Next turns the ticked ones into CompletedMilestone objects dated today
 * and stores them only in the view model's local completed list. It then asks the activity to show
 * the bulk step, whose Next merges them with the server's list and saves them. The adapter and its
 * rows are rebuilt from each emission of the suggestions.
 */
package com.teldatia.milestones;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.R;
import com.teldatia.databinding.FragmentSuggestedMilestonesBinding;
import com.teldatia.jsonmapped.milestones.CompletedMilestone;
import com.teldatia.jsonmapped.milestones.Milestone;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class CompletedSuggestedMilestonesFragment extends Fragment {

    private MilestonesEventListener mListener;

    /**
     * Activity-scoped, so the bulk step later reads the local completed milestones stored through
     * this same instance.
     */
    private MilestonesViewModel mViewModel;

    /**
     * Replaced on every suggestions emission; Next reads the ticked milestones from whichever
     * adapter is current.
     */
    private SuggestedMilestonesAdapter mAdapter;

    private FragmentSuggestedMilestonesBinding binding;

    public CompletedSuggestedMilestonesFragment() {
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        try {
            mListener = (MilestonesEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement MilestonesEventListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() == null) {
            return;
        }

        // Same activity scope and factory as the other milestone fragments, giving them one shared
        // instance.
        mViewModel = ViewModelProviders.of(getActivity(), new AllFlavorsViewModelFactory(getActivity())).get(MilestonesViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSuggestedMilestonesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(R.string.milestones_achieved);

        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                setCompletedMilestones();
            }
        });

        mViewModel.getMilestones().observe(getViewLifecycleOwner(), milestonesResponse -> {
            // The explanatory text comes from the server's wizard copy rather than from string
            // resources.
            binding.text.setText(milestonesResponse.wizardCopy.completedSuggestionsInfo);
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter with fresh checkable rows is built for each list the view model publishes.
        mViewModel.getSuggestedCompletedMilestones().observe(getViewLifecycleOwner(), milestones -> {
            mAdapter = new SuggestedMilestonesAdapter(getContext(),
                    CheckableMilestone.createCheckableMilestones(milestones));
            binding.recyclerView.setAdapter(mAdapter);
        });

    }

    /**
     * Makes one CompletedMilestone per selected milestone, in the same order, completed today. An
     * empty selection gives an empty list.
     */
    private ArrayList<CompletedMilestone> createCompletedMilestones(ArrayList<Milestone> selectedMilestones) {
        ArrayList<CompletedMilestone> bulkCompletedMilestones = new ArrayList<>();
        for (Milestone milestone : selectedMilestones) {
            // Each entry is converted by CompletedMilestone.from, and today's date then replaces
            // any completion date it carried.
            CompletedMilestone completedMilestone = CompletedMilestone.from(milestone);
            completedMilestone.completedLocalDate = DateHelper.dateString();
            bulkCompletedMilestones.add(completedMilestone);
        }
        return bulkCompletedMilestones;
    }

    /**
     * Stores the ticked milestones and moves to the bulk step.
     */
    private void setCompletedMilestones() {
        // Stored only locally through the view model, for the bulk step's Next to send; no request
        // result is awaited before showBulkCompleted.
        mViewModel.setLocalCompletedMilestones(createCompletedMilestones(mAdapter.getSelectedMilestones()));
        mListener.showBulkCompleted();
    }
}
