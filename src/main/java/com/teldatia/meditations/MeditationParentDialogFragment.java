/*
 * Hosts a dialog that moves through child screens to build a meditation (pick a scene, preview its
 * video, pick audio, preview both, configure text) or to show a packaged meditation. Each child
 * reports back through onResult with a bundle keyed by one of the constants below. The host stores
 * that choice, pushes the combined state into an activity-scoped MeditationViewModel, and forwards
 * added, edited or deleted meditations to the listener. Observers on the view model's next and
 * close events drive navigation between children. createChild reads the patient library and flags
 * that onCreate loads from the arguments.
 */
package com.teldatia.meditations;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.jsonmapped.PatientMeditations;
import com.teldatia.jsonmapped.meditation.Meditation;
import com.teldatia.jsonmapped.meditation.MeditationAudioInfo;
import com.teldatia.jsonmapped.meditation.MeditationLibraryEntry;
import com.teldatia.util.dialog.RRDialogChildFragment;
import com.teldatia.util.dialog.RRParentDialogFragment;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * A parent dialog fragment that houses the following states:
 * <p>
 * (CHOOSE_SCENE)
 * <p>
 * (PREVIEW_VIDEO)
 * <p>
 * (CHOOSE_AUDIO)
 * <p>
 * (PREVIEW_AUDIO_AND_VIDEO)
 * <p>
 * (CONFIGURE)
 * <p>
 * (PREVIEW_COMPLETE)
 */
public class MeditationParentDialogFragment extends RRParentDialogFragment<MeditationDialogType> {
    /**
     * Argument keys read in onCreate; the on-demand flag is also copied into every child's
     * arguments in createChild.
     */
    public static final String ON_DEMAND_MODE_ARG = "on_demand_mode_arg";
    public static final String PATIENT_MEDITATIONS_KEY = "patient_meditations";
    public static final String PACKAGED_MEDITATION_KEY = "packaged_meditation";

    // Keys for fragments to return states from the child Dialog States
    public static final String SELECTED_SCENE = "selected_scene";
    public static final String SELECTED_AUDIO = "selected_audio";
    public static final String CONFIG_DATA = "config_data";
    public static final String NEW_MEDITATION = "new_meditation";
    /**
     * The delete and edit results carry a plain String reference rather than a parcelable.
     */
    public static final String DELETED_REF = "deleted_ref";
    public static final String EDITED_MEDITATION = "edited_meditation";
    public static final String EDIT_REF = "edit_ref";


    /**
     * When true, a close event dismisses the whole dialog instead of popping one child, and the
     * Next button is hidden.
     */
    private boolean mIsOnDemand = false;
    private PatientMeditations mPatientMeditations;
    /**
     * When set, the selected scene and audio are resolved lazily from its ids, and it takes
     * priority over them in updateMeditationViewModel.
     */
    private Meditation mPackageMeditation;
    private MeditationLibraryEntry mSelectedScene;
    private MeditationAudioInfo mSelectedAudio;
    /**
     * Becomes non-null once the configure step returns, which swaps the Next button for the Close
     * button.
     */
    private MeditationConfigurationData mConfigData;
    private MeditationViewModel mViewModel;
    private MeditationEventListener mListener;

    /**
     * Needs a resolved scene and a packaged meditation; the loop does not break, so if several
     * options share the audio id the last one wins. With no match the field stays null and the
     * search is retried on the next call.
     */
    private MeditationAudioInfo getSelectedAudio() {
        // Lazy load MeditationAudioInfo from Meditation
        if (mSelectedAudio == null && getSelectedScene() != null && mPackageMeditation != null) {
            for (MeditationAudioInfo audio : getSelectedScene().audioOptions) {
                if (audio.audioId.equals(mPackageMeditation.audioId)) {
                    mSelectedAudio = audio;
                }
            }
        }
        return mSelectedAudio;
    }

    /**
     * Dereferences mPatientMeditations whenever a packaged meditation exists, so both arguments
     * must be supplied together; as with audio, the last matching scene wins.
     */
    private MeditationLibraryEntry getSelectedScene() {
        // Lazy load MeditationLibraryEntry from Meditation
        if (mSelectedScene == null && mPackageMeditation != null) {
            for (MeditationLibraryEntry scene : mPatientMeditations.meditationLibrary) {
                if (scene.videoId.equals(mPackageMeditation.videoId)) {
                    mSelectedScene = scene;
                }
            }
        }
        return mSelectedScene;
    }

    /**
     * Order is audio default text, then scene templates, then generic ones, and the LinkedHashSet
     * drops repeats while keeping first positions. Example: default "A", scene ["B","A"], generic
     * ["C","B"] gives ["A","B","C"].
     */
    private ArrayList<String> getTemplates() {
        LinkedHashSet<String> coll = new LinkedHashSet<>();
        if (getSelectedAudio() != null) {
            coll.add(getSelectedAudio().defaultInfoText);
        }
        if (getSelectedScene() != null) {
            coll.addAll(getSelectedScene().infoTextLibrary);
        }
        coll.addAll(mPatientMeditations.genericInfoTextLibrary);
        return new ArrayList<>(coll);
    }

    /**
     * Updates the view model to the current state of the meditation.  When a packaged meditation
     * is present, it takes priority over the current state of the meditation.
     */
    private void updateMeditationViewModel() {
        // The packaged branch sets only the video data, not the audio info, on the view model.
        if (mPackageMeditation != null) {
            // From packaged meditation
            mViewModel.setMeditation(new MeditationVideoData(mPackageMeditation));

        } else {
            // Current state of chosen meditation

            if (getSelectedScene() != null) {
                mViewModel.setMeditation(new MeditationVideoData(getSelectedScene()));
            }
            if (getSelectedAudio() != null) {
                mViewModel.setMeditationAudioInfo(getSelectedAudio());
            }
        }

        if (mConfigData != null) {
            mViewModel.setConfigData(mConfigData);
        }
        // Next and Close are always opposite: not on demand with no config shows Next only, while
        // returned config data or on-demand mode shows Close only.
        mViewModel.setHasNextButton(mConfigData == null && !mIsOnDemand);
        mViewModel.setHasCloseButton(mConfigData != null || mIsOnDemand);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is taken from the hosting context only when it implements the interface.
        if (context instanceof MeditationEventListener) {
            mListener = (MeditationEventListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retain the view model through fragment life cycle events
        super.onCreate(savedInstanceState);

        AllFlavorsViewModelFactory ffact = new AllFlavorsViewModelFactory(getActivity());
        // Scoping to the activity keeps one model across this fragment's recreation and shares it
        // with anything else using the same activity scope.
        mViewModel = new ViewModelProvider(getActivity(), ffact).get(MeditationViewModel.class);

        if (getArguments() != null) {
            if (getArguments().containsKey(ON_DEMAND_MODE_ARG)) {
                mIsOnDemand = getArguments().getBoolean(ON_DEMAND_MODE_ARG);
            }
            if (getArguments().containsKey(PATIENT_MEDITATIONS_KEY)) {
                mPatientMeditations = getArguments().getParcelable(PATIENT_MEDITATIONS_KEY);
            }
            if (getArguments().containsKey(PACKAGED_MEDITATION_KEY)) {
                mPackageMeditation = getArguments().getParcelable(PACKAGED_MEDITATION_KEY);
            }
        }

        // Because the model outlives this fragment, the meditation is explicitly cleared when
        // nothing is packaged so earlier content is not shown.
        if (mPackageMeditation != null) {
            mViewModel.setMeditation(new MeditationVideoData(mPackageMeditation));
        } else {
            mViewModel.setMeditation(null);
        }
    }

    @Override
    public void onResult(Bundle b) {
        super.onResult(b);
        // Only the first matching key in a bundle is handled, and the view model is refreshed
        // after every result, whichever key matched.
        if (b.containsKey(SELECTED_SCENE)) {
            mSelectedScene = b.getParcelable(SELECTED_SCENE);
        } else if (b.containsKey(SELECTED_AUDIO)) {
            mSelectedAudio = b.getParcelable(SELECTED_AUDIO);
        } else if (b.containsKey(CONFIG_DATA)) {
            mConfigData = b.getParcelable(CONFIG_DATA);
        } else if (b.containsKey(NEW_MEDITATION)) {
            Meditation m = b.getParcelable(NEW_MEDITATION);
            mListener.meditationAdded(m);
        } else if (b.containsKey(EDITED_MEDITATION)) {
            Meditation m = b.getParcelable(EDITED_MEDITATION);
            mListener.onEdit(b.getString(EDIT_REF), m);
        } else if (b.containsKey(DELETED_REF)) {
            mListener.meditationDeleted(b.getString(DELETED_REF));
        }
        updateMeditationViewModel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mViewModel.isMeditationNextEvent().observe(getViewLifecycleOwner(), (Boolean nextEvent) -> {
            if (nextEvent) {
                MeditationDialogType newState = null;
                // Only the two preview states advance here: PREVIEW_VIDEO goes to CHOOSE_AUDIO and
                // PREVIEW_AUDIO_AND_VIDEO goes to CONFIGURE; a next event in any other state is
                // ignored.
                switch (getCurrentFragment().getDialogType()) {
                    case PREVIEW_VIDEO:
                        newState = MeditationDialogType.CHOOSE_AUDIO;
                        break;
                    case PREVIEW_AUDIO_AND_VIDEO:
                        newState = MeditationDialogType.CONFIGURE;
                        break;
                }

                if (newState != null) {
                    switchFragment(newState);
                }
            }
        });

        // Outside on-demand mode closing returns to the previous child rather than ending the
        // dialog.
        mViewModel.isMeditationClosed().observe(getViewLifecycleOwner(), shouldClose -> {
            if (shouldClose) {
                if (mIsOnDemand) {
                    dismiss();
                } else {
                    popFragment();
                }
            }
        });
    }

    @Override
    protected RRDialogChildFragment<MeditationDialogType> createChild(MeditationDialogType dialogType,
                                                                      @Nullable Bundle savedInstanceState) {
        // A saved bundle is reused as the arguments, so saved values carry over into the new
        // child; the on-demand flag is written over it each time.
        Bundle args = savedInstanceState != null ? savedInstanceState : new Bundle();
        RRDialogChildFragment<MeditationDialogType> frag;
        args.putBoolean(ON_DEMAND_MODE_ARG, mIsOnDemand);

        switch (dialogType) {
            case CHOOSE_SCENE:
                frag = new SelectSceneFragment();
                args.putParcelableArrayList("meditation_library",
                        mPatientMeditations.meditationLibrary);
                break;

            case CHOOSE_AUDIO:
                frag = new ChooseAudioFragment();
                // Reaching CHOOSE_AUDIO requires a scene already chosen or resolved from the
                // packaged meditation.
                args.putParcelableArrayList("audio_options_arg",
                        getSelectedScene().audioOptions);
                break;

            case CONFIGURE:
                frag = new ConfigureMeditationFragment();
                // Templates are computed when the child is created, so they reflect the scene and
                // audio chosen up to that point.
                args.putStringArrayList("templates", getTemplates());
                args.putInt("max_message_length",
                        mPatientMeditations.maximumInfoTextLength);
                break;

            case PREVIEW_VIDEO:
            case PREVIEW_AUDIO_AND_VIDEO:
            case PREVIEW_COMPLETE:
                frag = new MeditationFragment();
                // All three preview states reuse MeditationFragment and are told apart by the
                // dialog_type integer.
                args.putInt("dialog_type", dialogType.getInt());
                break;

            default:
                frag = null;
                break;
        }

        frag.setArguments(args);
        return frag;
    }

    @Override
    protected MeditationDialogType getDialogTypeFor(int ordinal) {
        // The int-to-type mapping is delegated entirely to MeditationDialogType.fromInt.
        return MeditationDialogType.fromInt(ordinal);
    }
}
