/*
 * Binds a list of Feeling objects to RecyclerView rows and writes each user change straight back
 * into those same objects, so the list passed in also holds the result. onBindViewHolder fills a
 * recycled row from its Feeling, then attaches listeners that set isSelected and
 * selectedTickIndex. getSelectedFeelings later reads those fields back. The checkbox drives both
 * the selected flag and whether the slider is visible.
 */
package com.teldatia.feelings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.databinding.ListItemFeelingBinding;

import java.util.ArrayList;

/**
 * Rows of feelings, each with a checkbox and, while checked, a slider over its tick labels. The
 * rows change the Feeling objects they were given.
 */
public class FeelingsAdapter extends RecyclerView.Adapter<FeelingsAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Holds the caller's list itself, not a copy, so the rows' edits are visible to whoever passed
     * it in.
     */
    private final ArrayList<Feeling> mFeelings;

    public FeelingsAdapter(Context context, ArrayList<Feeling> feelings) {
        mContext = context;
        mFeelings = feelings;
    }

    /**
     * Walks the whole list on each call and returns a new list of the same Feeling objects whose
     * isSelected is true, in display order. The list is empty when none are ticked.
     */
    public ArrayList<Feeling> getSelectedFeelings() {
        ArrayList<Feeling> selected = new ArrayList<>();
        for (Feeling feeling : mFeelings) {
            if (feeling.isSelected) {
                selected.add(feeling);
            }
        }
        return selected;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ListItemFeelingBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Feeling feeling = mFeelings.get(position);
        ListItemFeelingBinding row = holder.binding;
        // A recycled row still carries the previous feeling's listeners. Without clearing them,
        // setChecked below would fire the old listener and write into the wrong Feeling.
        row.checkbox.setOnCheckedChangeListener(null);
        row.seekBar.setOnSeekBarChangeListener(null);

        row.name.setText(feeling.getName(mContext));
        row.icon.setImageResource(R.drawable.log_menu_feelings_tint);
        row.seekBar.setLabels(feeling.getTickLabels(mContext));
        row.seekBar.setSelectedLabelIndex(feeling.selectedTickIndex);
        row.checkbox.setChecked(feeling.isSelected);
        // The slider starts visible only for a ticked feeling, the same rule the checkbox listener
        // applies on later changes.
        row.seekBar.setVisibility(feeling.isSelected ? View.VISIBLE : View.GONE);

        row.checkbox.setOnCheckedChangeListener((button, isChecked) -> {
            feeling.isSelected = isChecked;
            row.seekBar.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        // Tapping anywhere in the row toggles the checkbox, which goes through the listener above
        // and so also updates the Feeling and the slider.
        row.getRoot().setOnClickListener(v -> row.checkbox.toggle());
        // Every slider change, whether from the user or not, is stored as the feeling's tick
        // index.
        row.seekBar.setOnSeekBarChangeListener((seekBar, index, fromUser) -> feeling.selectedTickIndex = index);
    }

    @Override
    public int getItemCount() {
        return mFeelings.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ListItemFeelingBinding binding;

        ViewHolder(ListItemFeelingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
