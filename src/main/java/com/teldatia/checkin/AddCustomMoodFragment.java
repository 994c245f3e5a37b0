/*
 * Lets the user create a custom mood from a name and an icon picked from a grid. On Add, the
 * trimmed name is checked for being empty and against the existing moods through
 * CheckInActivityHelper, and a toast explains any rejection. Otherwise the new mood is stored with
 * a fresh custom id and the picked icon. The hosting activity, taken as CheckInEventsListener in
 * onAttach, then pops this fragment.
 */
package com.teldatia.checkin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.teldatia.R;
import com.teldatia.activity.AddOrEditActivityFragment;
import com.teldatia.databinding.FragmentAddCustomMoodBinding;

/**
 * Adds a mood of the user's own: a name not already used and one of the mood icons.
 */
public class AddCustomMoodFragment extends Fragment {

    private static final int ICON_SPAN_COUNT = 4;

    private FragmentAddCustomMoodBinding binding;
    private CheckInEventsListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof CheckInEventsListener) {
            mListener = (CheckInEventsListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAddCustomMoodBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarLayout.toolbar.setTitle(R.string.add);
        // The picker starts on the first mood icon and its selection callback does nothing; the
        // choice is read through getPicked only when Add is tapped.
        AddOrEditActivityFragment.IconPickerAdapter adapter =
                new AddOrEditActivityFragment.IconPickerAdapter(CheckInActivityHelper.MOOD_ICONS, CheckInActivityHelper.MOOD_ICONS[0], () -> { });
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), ICON_SPAN_COUNT));
        binding.recyclerView.setAdapter(adapter);

        binding.addButton.setOnClickListener(v -> {
            String name = binding.editName.getText().toString().trim();
            CheckInActivityHelper helper = new CheckInActivityHelper(requireContext());
            // Whitespace-only names trim to empty and are refused here.
            if (name.isEmpty()) {
                Toast.makeText(getContext(), R.string.name_required, Toast.LENGTH_SHORT).show();
                return;
            }
            // Both checks run before anything is saved, so a rejected name leaves the screen open
            // with the typed text.
            if (CheckInActivityHelper.nameTaken(helper.getMoods(), name)) {
                Toast.makeText(getContext(), R.string.already_exists, Toast.LENGTH_SHORT).show();
                return;
            }
            helper.addMood(new Mood(CheckInActivityHelper.newCustomId(), name, adapter.getPicked()));
            // The fragment pops back only after the mood has been added.
            mListener.popFragment();
        });
    }
}
