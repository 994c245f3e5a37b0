package com.teldatia.reasonsToRecover;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row that is one checkbox (list_item_checkbox).
 */
public class CheckBoxViewHolder extends RecyclerView.ViewHolder {
    private final CheckBox mCheckBox;

    public CheckBoxViewHolder(View itemView) {
        super(itemView);
        mCheckBox = (CheckBox) itemView;
    }

    /**
     * The old listener is removed before the state is set, so binding never reports a change.
     */
    public void bind(boolean isChecked, String text, CompoundButton.OnCheckedChangeListener listener) {
        mCheckBox.setOnCheckedChangeListener(null);
        mCheckBox.setText(text);
        mCheckBox.setChecked(isChecked);
        mCheckBox.setOnCheckedChangeListener(listener);
    }
}
