/*
 * Shows one completed milestone taken from the fragment arguments, with confetti and an animated
 * GIF. From there the user can step to the next completed milestone, mark this one uncompleted,
 * view its notes or close to the list. Two boolean arguments decide whether Oops and View next are
 * shown, and both default to shown when absent. The next milestone comes from the shared view
 * model's completed list and wraps to the first after the last. View next opens another instance
 * of this screen with only the milestone argument, so Oops and View next are shown on that one.
 */
package com.teldatia.milestones;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.teldatia.R;
import com.teldatia.databinding.FragmentCompletedMilestoneBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.milestones.CompletedMilestone;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

import java.util.ArrayList;

import nl.dionsegijn.konfetti.emitters.StreamEmitter;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import org.jetbrains.annotations.NotNull;

public class CompletedMilestoneFragment extends Fragment {

    /**
     * Required key; without it onCreate stops before reading any argument or fetching the view
     * model.
     */
    public static final String COMPLETED_MILESTONE_ARG = "completed_milestone_arg";

    public static final String SHOW_OOPS_ARG = "show_oops_arg";

    public static final String SHOW_NEXT_ARG = "show_next_arg";

    private MilestonesEventListener mListener;

    private MilestonesViewModel mViewModel;

    private CompletedMilestone mMilestone;

    /**
     * Stays true unless the caller passes SHOW_OOPS_ARG.
     */
    private boolean mShowOops = true;

    /**
     * Stays true unless the caller passes SHOW_NEXT_ARG, and is set to false once the completed
     * list has fewer than two entries.
     */
    private boolean mShowNext = true;

    /**
     * Filled by setupNextMilestone when the completed list arrives; until then View next does
     * nothing.
     */
    private CompletedMilestone mNextMilestone;

    private FragmentCompletedMilestoneBinding binding;

    public CompletedMilestoneFragment() {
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

        if (getArguments() == null || !getArguments().containsKey(COMPLETED_MILESTONE_ARG)) {
            return;
        }
        mMilestone = getArguments().getParcelable(COMPLETED_MILESTONE_ARG);
        if (getArguments().containsKey(SHOW_OOPS_ARG)) {
            mShowOops = getArguments().getBoolean(SHOW_OOPS_ARG);
        }
        if (getArguments().containsKey(SHOW_NEXT_ARG)) {
            mShowNext = getArguments().getBoolean(SHOW_NEXT_ARG);
        }

        // Activity scope gives the same view model instance the wizard and list fragments use.
        mViewModel = ViewModelProviders.of(getActivity(), new AllFlavorsViewModelFactory(getActivity())).get(MilestonesViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCompletedMilestoneBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer set up here can hide View next later, after the visibility below has been
        // set from the argument.
        setupNextMilestone();
        binding.milestoneName.setText(mMilestone.name);
        binding.milestoneDescription.setText(mMilestone.description);

        binding.viewNextButton.setVisibility(mShowNext ? View.VISIBLE : View.GONE);
        binding.viewNextButton.setOnClickListener(v -> {
            if (mNextMilestone != null) {
                Bundle arguments = new Bundle();
                arguments.putParcelable(COMPLETED_MILESTONE_ARG, mNextMilestone);
                // Only the milestone is passed, so the next screen falls back to showing both Oops
                // and View next.
                mListener.showCompletedMilestone(arguments);
            }
        });
        binding.oopsButton.setVisibility(mShowOops ? View.VISIBLE : View.GONE);
        binding.oopsButton.setOnClickListener(v -> uncompleteMilestone());
        binding.viewNotesButton.setOnClickListener(v -> mListener.showCompletedMilestoneNotes(mMilestone));

        binding.closeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mListener.showMilestonesList();
            }
        });

        // Six colours are thrown in any direction from 0 to 359 degrees at speeds from 1 to 3 and
        // fade over 2000 ms. The emitter line runs from 50 px left of the screen to 50 px past its
        // right edge, 50 px above the top, at 200 particles per second without end.
        binding.confetti.build()
                .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.RED, Color.BLUE, Color.CYAN)
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 3f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(new Shape.Rectangle(0.2f))
                .addSizes(new Size(25, 5f))
                .setPosition(-50f, (float) getResources().getDisplayMetrics().widthPixels + 50f, -50f, -50f)
                .streamFor(200, StreamEmitter.INDEFINITE);

        // Loading through Glide.with(this) ties the GIF to this fragment's lifecycle.
        Glide.with(this).asGif().load(R.drawable.parade).into(binding.paradeGif);
    }

    /** Moves the milestone back to the upcoming ones, then shows the list. */
    private void uncompleteMilestone() {
        mViewModel.uncompleteMilestone(mMilestone).observe(getViewLifecycleOwner(), success -> {
            if (success.isSuccess) {
                mListener.showMilestonesList();
            } else {
                // The failure dialog gets no retry action, and the user stays on this screen.
                GenericNetworkFailureDialog.createDialog(getContext(), null).show();
            }
        });
    }

    /**
     * Works out the milestone that View next opens, from the completed list in the shared view
     * model.
     */
    private void setupNextMilestone() {
        if (!mShowNext) {
            return;
        }
        mViewModel.getMilestones().observe(getViewLifecycleOwner(), milestonesResponse -> {
            ArrayList<CompletedMilestone> milestones = milestonesResponse.completedMilestones;
            // With fewer than two completed milestones there is nothing else to step to, so the
            // button is hidden.
            if (milestones == null || milestones.size() < 2) {
                mShowNext = false;
                binding.viewNextButton.setVisibility(View.GONE);
                return;
            }
            Integer currentIndex = null;
            for (int i = 0; i < milestones.size(); i++) {
                CompletedMilestone milestone = milestones.get(i);
                // The loop does not stop at a match, so the last entry with the same id wins.
                if (milestone.milestoneId.equals(mMilestone.milestoneId)) {
                    currentIndex = i;
                }
            }
            // Wraps around: for ids [a, b, c], current c (index 2, the last) gives a and current b
            // gives c. An id not in the list also gives the first entry.
            if (currentIndex == null || currentIndex == milestones.size() - 1) {
                mNextMilestone = milestones.get(0);
            } else {
                mNextMilestone = milestones.get(currentIndex + 1);
            }
        });
    }
}
