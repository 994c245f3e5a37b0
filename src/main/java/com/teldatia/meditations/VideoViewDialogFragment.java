/*
 * Wraps a MeditationFragment in a full-screen dialog. newInstance packs the meditation and its
 * breathing exercise settings into the fragment arguments. onCreate copies them into the
 * activity-scoped MeditationViewModel, which the child fragment reads. onViewCreated adds that
 * child into a bare FrameLayout and dismisses the dialog once the view model reports the
 * meditation closed.
 */
package com.teldatia.meditations;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.R;
import com.teldatia.jsonmapped.meditation.Meditation;
import com.teldatia.jsonmapped.meditation.MeditationBreathingExerciseConfig;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

/**
 * Full-screen dialog that plays one saved meditation in a MeditationFragment, with the patient's
 * breathing exercise settings, until its Close button is tapped.
 */
public class VideoViewDialogFragment extends DialogFragment {
    /**
     * Argument keys for the two parcelables; they are read back only in onCreate.
     */
    private static final String MEDITATION_ARG = "meditation_arg";
    private static final String EXERCISE_CONFIG_ARG = "exercise_config_arg";

    /**
     * The values travel as arguments rather than fields, so the framework restores them when the
     * dialog is recreated.
     */
    public static VideoViewDialogFragment newInstance(Meditation meditation,
                                                      MeditationBreathingExerciseConfig exerciseConfig) {
        Bundle args = new Bundle();
        args.putParcelable(MEDITATION_ARG, meditation);
        args.putParcelable(EXERCISE_CONFIG_ARG, exerciseConfig);
        VideoViewDialogFragment dialog = new VideoViewDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Obtained with the activity as owner, so it is the same instance the MeditationFragment
     * inside gets.
     */
    private MeditationViewModel mViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared with the MeditationFragment inside, which reads the meditation from it.
        mViewModel = new ViewModelProvider(getActivity(), new AllFlavorsViewModelFactory(getActivity())).get(MeditationViewModel.class);
        // The values are set only on a fresh start; a restored dialog reuses what the
        // activity-scoped view model already holds instead of setting it again.
        if (savedInstanceState == null) {
            mViewModel.setMeditation(new MeditationVideoData((Meditation) getArguments().getParcelable(MEDITATION_ARG)));
            mViewModel.setExerciseConfig(getArguments().getParcelable(EXERCISE_CONFIG_ARG));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogFullScreen);
        // Must be requested before any content is added to the dialog, which is why it happens
        // here and not in onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is built in code; its id is what the child transaction below and
        // findFragmentById refer to.
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(R.id.fragment_container);
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child fragment manager has already restored the MeditationFragment,
        // so adding another would stack a second copy.
        if (getChildFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment_container, new MeditationFragment()).commit();
        }
        // Observed with the view lifecycle, so the observer goes away with the view; false values
        // are ignored.
        mViewModel.isMeditationClosed().observe(getViewLifecycleOwner(), closed -> {
            if (closed) {
                dismiss();
            }
        });
    }
}
