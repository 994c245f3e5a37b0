/*
 * Shows a list of meditation scenes passed in through the fragment arguments and lets the user
 * pick one, as one step of a multi-step dialog. onCreate reads the arguments and builds the
 * adapter, and onViewCreated wires the list and the buttons. Each button first runs verify, then
 * saveSelection hands the chosen entry to the listener, and then the listener is asked to switch
 * to the audio step or the video preview step. The selection is held only in the adapter, whose
 * first row is a header, so list positions run one ahead of library indexes.
 */
package com.teldatia.meditations;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.databinding.ViewChooseMeditationBinding;
import com.teldatia.jsonmapped.meditation.MeditationLibraryEntry;
import com.teldatia.util.dialog.RRDialogChildFragment;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class SelectSceneFragment extends RRDialogChildFragment<MeditationDialogType> {
    public static final String MEDITATION_LIBRARY_ARG = "meditation_library";

    /**
     * Starts empty so the adapter still has a list when no library argument is given; the adapter
     * then shows only its header row.
     */
    private ArrayList<MeditationLibraryEntry> mMeditationLibrary = new ArrayList<>();

    /**
     * Stays false when the argument is absent; it decides which set of forward buttons is visible.
     */
    private boolean mIsOnDemand = false;

    private ViewChooseMeditationBinding binding;
    private ChooseSceneAdapter mAdapter;

    /**
     * Packs the adapter's current entry under "selected_scene" and returns it through the
     * listener; every caller runs verify first, so the entry is not null here.
     */
    private void saveSelection() {
        Bundle results = new Bundle();
        results.putParcelable("selected_scene", mAdapter.getSelectedEntry());
        getListener().onResult(results);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both keys are optional, and a missing key leaves the field at its default.
        if (getArguments() != null) {
            if (getArguments().containsKey(MEDITATION_LIBRARY_ARG)) {
                mMeditationLibrary = getArguments().getParcelableArrayList(MEDITATION_LIBRARY_ARG);
            }
            if (getArguments().containsKey("on_demand_mode_arg")) {
                mIsOnDemand = getArguments().getBoolean("on_demand_mode_arg");
            }
        }
        // Built here rather than in onCreateView so it already exists when onViewCreated attaches
        // it to the list.
        mAdapter = new ChooseSceneAdapter(getContext(), mMeditationLibrary);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ViewChooseMeditationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(getResources().getString(R.string.choose_a_scene));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(mAdapter);

        // In on-demand mode only the dedicated next button shows and the bottom bar is hidden;
        // otherwise it is the reverse.
        binding.onDemandNextButton.setVisibility(mIsOnDemand ? View.VISIBLE : View.GONE);
        binding.bottomBar.setVisibility(mIsOnDemand ? View.GONE : View.VISIBLE);

        // Both next buttons lead to the audio step, and the preview button leads to the video
        // preview; each hands over the result before requesting the switch, and stops after the
        // toast when no scene is picked.
        binding.nextButton.setOnClickListener(v -> {
            if (verify()) {
                saveSelection();
                getListener().switchFragment(MeditationDialogType.CHOOSE_AUDIO);
            }
        });
        binding.onDemandNextButton.setOnClickListener(v -> {
            if (verify()) {
                saveSelection();
                getListener().switchFragment(MeditationDialogType.CHOOSE_AUDIO);
            }
        });

        binding.previewButton.setOnClickListener(v -> {
            if (verify()) {
                saveSelection();
                getListener().switchFragment(MeditationDialogType.PREVIEW_VIDEO);
            }
        });
    }

    /**
     * Returns false and shows a short toast while no row has been tapped yet, and true otherwise.
     */
    public boolean verify() {
        if (mAdapter.getSelectedEntry() == null) {
            Toast.makeText(getContext(), R.string.please_select_a_scene, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public MeditationDialogType getDialogType() {
        return MeditationDialogType.CHOOSE_SCENE;
    }

    /**
     * Row 0 is the ChooseAudioViewHolder header and rows 1..n are library entries; selectedIndex
     * holds an adapter position, not a library index, and is null until the first tap.
     */
    private static class ChooseSceneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Context mContext;
        private final ArrayList<MeditationLibraryEntry> mMeditationLibrary;
        private Integer selectedIndex = null;

        ChooseSceneAdapter(Context context, ArrayList<MeditationLibraryEntry> library) {
            mContext = context;
            mMeditationLibrary = library;
        }

        @Override
        public int getItemCount() {
            // One extra row for the header: a library of 3 entries gives 4 rows.
            return mMeditationLibrary.size() + 1;
        }

        public MeditationLibraryEntry getSelectedEntry() {
            // Subtracts one to skip the header: a selectedIndex of 2 returns library entry 1.
            return selectedIndex == null ? null : mMeditationLibrary.get(selectedIndex - 1);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Only entry rows are bound; the header row at position 0 takes no data and falls
            // through the switch.
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 1:
                    LibraryVideoViewHolder videoHolder = (LibraryVideoViewHolder) holder;
                    // The library entry is position - 1, and the row is drawn as selected when its
                    // adapter position equals selectedIndex.
                    videoHolder.bind(mMeditationLibrary.get(position - 1), selectedIndex != null && position == selectedIndex);

                    videoHolder.setOnClickListener(v -> {
                        Integer old = selectedIndex;
                        // The position is read at tap time through getBindingAdapterPosition, so
                        // it is current even if rows have moved since binding.
                        selectedIndex = videoHolder.getBindingAdapterPosition();
                        // Tapping the row that is already selected changes nothing; otherwise both
                        // the old and the new rows are rebound so that only one shows as selected.
                        if (!selectedIndex.equals(old)) {
                            if (old != null)
                                notifyItemChanged(old);
                            notifyItemChanged(selectedIndex);
                        }
                    });
                    break;
            }
        }

        @Nullable
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
            // getItemViewType only yields 0 or 1, so this adapter never reaches the null return.
            switch (viewType) {
                case 0:
                    return ChooseAudioViewHolder.create(mContext, parent);
                case 1:
                    return LibraryVideoViewHolder.create(mContext, parent);
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is the header (type 0), and every later position is an entry (type 1).
            if (position == 0) {
                return 0;
            }
            return 1;
        }
    }
}
