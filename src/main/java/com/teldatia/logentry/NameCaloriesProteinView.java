/*
 * Each of the three EditTexts is watched through one helper, keyed 0, 1 or 2, that routes its text
 * to the matching listener method. The setters go through setIfChanged, so pushing a value that is
 * already shown fires no watcher; a listener that writes edits back into this view therefore does
 * not loop. The listener is optional: with none set, edits and delete do nothing.
 */
package com.teldatia.logentry;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.teldatia.R;
import com.teldatia.databinding.ViewNameCaloriesProteinBinding;

/**
 * One food row: name, calories and protein fields and a delete button. Each edit is reported to
 * the listener with the field's text.
 */
public class NameCaloriesProteinView extends LinearLayout {

    public interface Listener {
        void onNameEdited(NameCaloriesProteinView view, String name);

        void onCaloriesEdited(NameCaloriesProteinView view, String calories);

        void onProteinEdited(NameCaloriesProteinView view, String protein);

        void onDelete(NameCaloriesProteinView view);
    }

    private final ViewNameCaloriesProteinBinding binding;
    private Listener mListener;

    public NameCaloriesProteinView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Inflating with this view as parent attaches the layout's views to this LinearLayout,
        // which is why no addView follows.
        binding = ViewNameCaloriesProteinBinding.inflate(LayoutInflater.from(context), this);
        binding.deleteButton.setText(R.string.delete);
        binding.deleteButton.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onDelete(this);
            }
        });
        // The codes passed here are the ones afterTextChanged switches on.
        watch(binding.editName, 0);
        watch(binding.editCalories, 1);
        watch(binding.editProtein, 2);
    }

    private void watch(EditText editText, int field) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mListener == null) {
                    return;
                }
                // Any code other than 0 or 1 is reported as protein.
                if (field == 0) {
                    mListener.onNameEdited(NameCaloriesProteinView.this, s.toString());
                } else if (field == 1) {
                    mListener.onCaloriesEdited(NameCaloriesProteinView.this, s.toString());
                } else {
                    mListener.onProteinEdited(NameCaloriesProteinView.this, s.toString());
                }
            }
        });
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Only visibility changes; the field keeps its text and setCalories still updates it.
     */
    public void hideCalories() {
        binding.caloriesSection.setVisibility(GONE);
        binding.editCalories.setVisibility(GONE);
    }

    /**
     * The prefix before the row's label, e.g. "1. ".
     */
    public void setIndex(String index) {
        // Example: "1. " gives a label of "1. " followed by the food_items string.
        binding.nameLabel.setText(index + getContext().getString(R.string.food_items));
    }

    public void setName(String name) {
        setIfChanged(binding.editName, name);
    }

    public void setCalories(String calories) {
        setIfChanged(binding.editCalories, calories);
    }

    public void setProtein(String protein) {
        setIfChanged(binding.editProtein, protein);
    }

    private void setIfChanged(EditText editText, String text) {
        // Null shows as an empty field. contentEquals compares against the field's current
        // characters, so equal text is not set again, which would reset the cursor and fire the
        // watcher.
        String value = text == null ? "" : text;
        if (!value.contentEquals(editText.getText())) {
            editText.setText(value);
        }
    }
}
