/*
 * Lets the user confirm which foods the server saw in the photo. Suggested predictions are copied
 * from the view model into a local list with a parallel list of ticks, all starting ticked. A
 * RecyclerView shows one checkbox per prediction plus a trailing row that opens a prompt for a
 * typed food. Next collects the ticked predictions into the view model's selection and asks the
 * host for the quantity step; Skip stores an empty selection and asks the host to move past
 * predictions.
 */
package com.teldatia.photosofmeals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.databinding.FragmentPredictDescBinding;
import com.teldatia.databinding.PromptPhotoPredictionMoreBinding;
import com.teldatia.jsonmapped.MealPhotoPrediction;

import java.util.ArrayList;

/**
 * Lists the foods the server saw in the photo, each ticked, plus a last row for adding one more.
 * Next keeps the ticked ones as the selection; Skip keeps none.
 */
public class PredictDescFragment extends MealPhotoStepFragment {
    /**
     * These are fields, so they outlive the view: when the view is built again, the list and the
     * ticks are kept rather than reloaded. mChecked holds one entry per prediction, at the same
     * index.
     */
    private final ArrayList<MealPhotoPrediction> mPredictions = new ArrayList<>();
    private final ArrayList<Boolean> mChecked = new ArrayList<>();

    /**
     * Non-blank input, trimmed, becomes a new prediction that is appended ticked, and the adapter
     * is refreshed so the add row moves down one place. Input that is empty or only spaces adds
     * nothing.
     */
    private void addMore(RecyclerView.Adapter<?> adapter) {
        PromptPhotoPredictionMoreBinding prompt = PromptPhotoPredictionMoreBinding.inflate(getLayoutInflater());
        new AlertDialog.Builder(requireContext())
                .setView(prompt.getRoot())
                .setPositiveButton(R.string.add, (d, w) -> {
                    String text = prompt.moreTextEdit.getText().toString().trim();
                    if (!text.isEmpty()) {
                        MealPhotoPrediction p = new MealPhotoPrediction();
                        p.text = text;
                        mPredictions.add(p);
                        mChecked.add(true);
                        adapter.notifyDataSetChanged();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentPredictDescBinding binding = FragmentPredictDescBinding.inflate(inflater, container, false);
        MealPhotoViewModel vm = viewModel();
        binding.toolbarLayout.toolbar.setTitle(R.string.meal_photo);
        showPhoto(binding.mealPhoto);
        // The list is filled only while empty, so suggestions are copied once and earlier
        // additions or unticks survive a rebuilt view. A null suggestion list leaves just the add
        // row.
        if (mPredictions.isEmpty() && vm.getSuggestedPredictions() != null) {
            for (MealPhotoPrediction p : vm.getSuggestedPredictions()) {
                mPredictions.add(p);
                mChecked.add(true);
            }
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new CheckBox(parent.getContext())) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                CheckBox box = (CheckBox) holder.itemView;
                // The listener is cleared before setChecked, so a recycled box does not write its
                // old row's tick into the new row.
                box.setOnCheckedChangeListener(null);
                // The position one past the last prediction is the add row; with 3 predictions it
                // is position 3. Its checkbox graphic is removed, and a tap opens the add prompt.
                if (position == mPredictions.size()) {
                    box.setButtonDrawable(null);
                    box.setText("+ Add more");
                    box.setChecked(false);
                    box.setOnClickListener(v -> addMore(this));
                } else {
                    // This clears the add row's click handler in case the box was that row before
                    // it was recycled.
                    box.setOnClickListener(null);
                    box.setText(mPredictions.get(position).text);
                    box.setChecked(mChecked.get(position));
                    // The tick is stored at the holder's adapter position as it is when the box
                    // changes, not as it was at bind time.
                    box.setOnCheckedChangeListener((b, checked) -> mChecked.set(holder.getAdapterPosition(), checked));
                }
            }

            @Override
            public int getItemViewType(int position) {
                return position == mPredictions.size() ? 1 : 0;
            }

            @Override
            public int getItemCount() {
                // The extra item is the add row, so the list has one row even with no predictions.
                return mPredictions.size() + 1;
            }
        });

        binding.nextButton.setText(R.string.next);
        binding.nextButton.setOnClickListener(v -> {
            ArrayList<MealPhotoPrediction> selected = new ArrayList<>();
            for (int i = 0; i < mPredictions.size(); i++) {
                if (mChecked.get(i)) {
                    selected.add(mPredictions.get(i));
                }
            }
            vm.setSelectedPredictions(selected);
            listener().switchToPredictQuantity();
        });
        binding.skipButton.setText("Skip");
        binding.skipButton.setOnClickListener(v -> {
            vm.setSelectedPredictions(new ArrayList<>());
            listener().switchAfterSkipPredictions();
        });
        return binding.getRoot();
    }
}
