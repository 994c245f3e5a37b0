/*
 * Shows the milestones intro screen: a toolbar, a body text filled from the milestones response,
 * and a get-started button that asks the host activity to show the questionnaire. The host must
 * implement MilestonesEventListener, and the view model is the activity-scoped
 * MilestonesViewModel, shared with other fragments of that activity.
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.teldatia.R;
import com.teldatia.databinding.FragmentToolbarTextButtonBinding;
import com.teldatia.jsonmapped.milestones.MilestonesResponse;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

import org.jetbrains.annotations.NotNull;

public class MilestonesIntroFragment extends Fragment {
    private MilestonesViewModel mViewModel;
    private MilestonesEventListener mListener;

    private FragmentToolbarTextButtonBinding binding;

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        try {
            mListener = (MilestonesEventListener) context;
        } catch (ClassCastException e) {
            // A host activity that does not implement the listener fails here with a message
            // naming the interface.
            throw new ClassCastException(context.toString() + " must implement MilestonesEventListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no activity the view model stays null.
        if (getActivity() == null) return;
        mViewModel = ViewModelProviders.of(getActivity(), new AllFlavorsViewModelFactory(getActivity())).get(MilestonesViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentToolbarTextButtonBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(R.string.milestones);
        binding.button.setText(R.string.get_started);

        // The click goes through OnSingleClickListener and is forwarded to the host activity.
        binding.button.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mListener.showQuestionnaire();
            }
        });

        // The body text is set again from wizardCopy.getStarted each time the milestones LiveData
        // emits while the view exists.
        mViewModel.getMilestones().observe(getViewLifecycleOwner(), new Observer<MilestonesResponse>() {
            @Override
            public void onChanged(MilestonesResponse response) {
                binding.text.setText(response.wizardCopy.getStarted);
            }
        });
    }
}
