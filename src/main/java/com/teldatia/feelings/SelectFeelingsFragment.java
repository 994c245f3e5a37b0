/*
 * Builds the feelings picker from one fresh StandardFeeling per FeelingType, in enum order. Any
 * feeling found in the "selected_feelings" argument starts ticked at its saved tick index. The
 * list goes to a FeelingsAdapter, which edits those objects as the user taps. Done reads the
 * ticked ones back from the adapter, passes them to the activity if it implements
 * OnFeelingsSelectedListener, and pops this fragment.
 */
package com.teldatia.feelings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.R;
import com.teldatia.databinding.FragmentToolbarRecyclerViewButtonBinding;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;

/**
 * Lists the standard feelings, with those in "selected_feelings" ticked at their strength. Done
 * hands the picked ones to the host's OnFeelingsSelectedListener and goes back. The title is
 * "override_title" when given.
 */
public class SelectFeelingsFragment extends Fragment {

    private FragmentToolbarRecyclerViewButtonBinding binding;
    private FeelingsAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentToolbarRecyclerViewButtonBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments are treated as an empty bundle, which gives the default title and
        // nothing pre-selected.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String title = args.getString("override_title");
        binding.toolbarLayout.toolbar.setTitle(title != null ? title : getString(R.string.feelings));

        ArrayList<Feeling> selected = args.getParcelableArrayList("selected_feelings");
        // Only StandardFeeling entries are matched, by type. Other Feeling kinds in the argument
        // are dropped, and for a repeated type the first match wins because of the break. For
        // example, if selected holds one feeling of a type at tick 2, that type's row starts
        // ticked with its slider at index 2.
        ArrayList<Feeling> feelings = new ArrayList<>();
        for (FeelingType type : FeelingType.values()) {
            // New objects are built here rather than reusing the passed ones, so the adapter never
            // edits the caller's list.
            StandardFeeling feeling = new StandardFeeling(type, false);
            if (selected != null) {
                for (Feeling one : selected) {
                    if (one instanceof StandardFeeling && ((StandardFeeling) one).feelingType == type) {
                        feeling.isSelected = true;
                        feeling.selectedTickIndex = one.selectedTickIndex;
                        break;
                    }
                }
            }
            feelings.add(feeling);
        }
        mAdapter = new FeelingsAdapter(getContext(), feelings);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(mAdapter);

        binding.doneButton.setText(R.string.done);
        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A host that does not implement the listener still gets the back-stack pop, but
                // the picked feelings go nowhere.
                if (getActivity() instanceof OnFeelingsSelectedListener) {
                    ((OnFeelingsSelectedListener) getActivity()).onFeelingsSelected(mAdapter.getSelectedFeelings());
                }
                getParentFragmentManager().popBackStack();
            }
        });
    }
}
