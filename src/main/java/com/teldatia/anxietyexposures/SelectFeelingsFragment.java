/*
 * Lists a fixed set of feelings for the user to pick, pre-selecting those passed in the child
 * arguments, and returns the picks to the exposure planning screen. onResume reads the incoming
 * selection, builds one StandardFeeling per type in feelingsInOrder, copying the selection and
 * tick index from a matching incoming feeling, and gives the list to a FeelingsAdapter. The done
 * button bundles the adapter's selected feelings under SELECTED_FEELINGS_ARG and pops back to
 * PLAN_EXPOSURE.
 */
package com.teldatia.anxietyexposures;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.R;
import com.teldatia.databinding.FragmentToolbarRecyclerViewButtonBinding;
import com.teldatia.feelings.Feeling;
import com.teldatia.feelings.FeelingType;
import com.teldatia.feelings.FeelingsAdapter;
import com.teldatia.feelings.StandardFeeling;
import com.teldatia.util.dialog.RRDialogChildFragment;

import java.util.ArrayList;

public class SelectFeelingsFragment extends RRDialogChildFragment<ExposuresDialogType> {

    /**
     * The same key is used to read the incoming selection and to return the chosen feelings.
     */
    public static final String SELECTED_FEELINGS_ARG = "selected_feelings_arg";

    @Nullable
    private FragmentToolbarRecyclerViewButtonBinding binding;

    private FeelingsAdapter mAdapter;
    private ArrayList<Feeling> mSelectedFeelings;

    /**
     * The order here is the order of rows in the list; a type left out is never shown, and an
     * incoming selection of that type is dropped.
     */
    private ArrayList<FeelingType> feelingsInOrder() {
        return new ArrayList<FeelingType>() {{
            add(FeelingType.GUILT);
            add(FeelingType.DISGUST);
            add(FeelingType.ANXIOUS);
            add(FeelingType.SAD);
            add(FeelingType.SHAME);
            add(FeelingType.BORED);
            add(FeelingType.TIRED);
            add(FeelingType.PHYSICAL_PAIN);
            add(FeelingType.ANGRY);
            add(FeelingType.IRRITABLE);
            add(FeelingType.INTRUSIVE_THOUGHTS);
            add(FeelingType.LONELY);
            add(FeelingType.FRUSTRATED);
            add(FeelingType.STRESSED);
            add(FeelingType.NUMB);
            add(FeelingType.DEPRESSED);
            add(FeelingType.GRATEFUL);
            add(FeelingType.IMPULSIVE);
            add(FeelingType.FEARFUL);
        }};
    }

    private ArrayList<Feeling> getFeelingsList() {
        ArrayList<Feeling> list = new ArrayList<>();

        for (FeelingType type : feelingsInOrder()) {
            // Each row starts unselected; only the selection and tick index come from the incoming
            // feeling, e.g. an incoming ANXIOUS at tick index 3 gives a selected ANXIOUS row at
            // tick 3.
            Feeling feeling = new StandardFeeling(type, false);
            Feeling selectedFeeling = getMatchingSelectedFeeling(type);

            if (selectedFeeling == null) {
                feeling.isSelected = false;
            } else {
                feeling.isSelected = true;
                feeling.selectedTickIndex = selectedFeeling.selectedTickIndex;
            }

            list.add(feeling);
        }

        return list;
    }

    private Feeling getMatchingSelectedFeeling(FeelingType type) {
        // No selection was passed in the arguments
        if (mSelectedFeelings == null) return null;

        for (Feeling selectedFeeling : mSelectedFeelings) {
            // Non-standard feelings in the incoming list are skipped, and the first
            // StandardFeeling of a type wins over later ones.
            if (!(selectedFeeling instanceof StandardFeeling)) continue;

            if (((StandardFeeling) selectedFeeling).feelingType.equals(type)) {
                return selectedFeeling;
            }
        }

        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentToolbarRecyclerViewButtonBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Arguments are re-read and the adapter rebuilt on every resume, so the rows always
        // reflect the argument selection at that moment.
        if (getChildArguments() != null && getChildArguments().containsKey(SELECTED_FEELINGS_ARG)) {
            mSelectedFeelings = getChildArguments().getParcelableArrayList(SELECTED_FEELINGS_ARG);
        }

        mAdapter = new FeelingsAdapter(getContext(), getFeelingsList());
        binding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(R.string.feelings);
        // Set once here; the adapter is attached in onResume, which runs after onViewCreated.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Only the feelings the adapter reports as selected are returned.
                bundle.putParcelableArrayList(SELECTED_FEELINGS_ARG, mAdapter.getSelectedFeelings());
                getListener().popFragment(ExposuresDialogType.PLAN_EXPOSURE, bundle);
            }
        });
    }

    @Override
    public ExposuresDialogType getDialogType() {
        return ExposuresDialogType.SELECT_FEELINGS;
    }
}
