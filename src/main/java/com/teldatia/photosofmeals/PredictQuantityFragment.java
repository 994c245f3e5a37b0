/*
 * Builds one row per selected prediction, with a name beside an editable quantity, and writes
 * edits straight into each prediction object. A comment area toggles between an add button, an
 * editor and the saved text. Done passes the predictions and the comment to the view model's
 * saveAnnotations. A successful state asks the host to move on; a failed one shows a toast and
 * keeps the user on this step.
 */
package com.teldatia.photosofmeals;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.databinding.FragmentPredictQuantityBinding;
import com.teldatia.jsonmapped.MealPhotoPrediction;

import java.util.ArrayList;

/**
 * Asks how much of each selected food there was, with an optional comment, and saves them as the
 * photo's annotations.
 */
public class PredictQuantityFragment extends MealPhotoStepFragment {
    /**
     * Null means there is no comment; saving turns blank text into null, so an empty string is
     * never kept.
     */
    private String mComment;

    /**
     * There are three display states. Not editing with no comment shows only the add button.
     * Editing shows the section with the editor and the save button. Not editing with a comment
     * shows the section with the text and the edit button. The suggestion bar stays hidden in
     * every state.
     */
    private void showComment(FragmentPredictQuantityBinding binding, boolean editing) {
        binding.addCommentButton.setVisibility(!editing && mComment == null ? View.VISIBLE : View.GONE);
        binding.commentSection.setVisibility(editing || mComment != null ? View.VISIBLE : View.GONE);
        binding.editCommentText.setVisibility(editing ? View.VISIBLE : View.GONE);
        binding.saveCommentButton.setVisibility(editing ? View.VISIBLE : View.GONE);
        binding.suggestionBar.setVisibility(View.GONE);
        binding.commentText.setVisibility(!editing && mComment != null ? View.VISIBLE : View.GONE);
        binding.editButton.setVisibility(!editing && mComment != null ? View.VISIBLE : View.GONE);
        binding.commentText.setText(mComment);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentPredictQuantityBinding binding = FragmentPredictQuantityBinding.inflate(inflater, container, false);
        MealPhotoViewModel vm = viewModel();
        // The rows edit the prediction objects in this list, and this same list is passed to
        // saveAnnotations on Done.
        ArrayList<MealPhotoPrediction> selected = vm.getSelectedPredictions();
        binding.toolbarLayout.toolbar.setTitle(R.string.quantity);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LinearLayout row = new LinearLayout(parent.getContext());
                TextView name = new TextView(parent.getContext());
                EditText quantity = new EditText(parent.getContext());
                quantity.setHint(R.string.quantity);
                // Equal weights with zero width give the name and the quantity half the row each.
                row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                row.addView(quantity, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                return new RecyclerView.ViewHolder(row) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                LinearLayout row = (LinearLayout) holder.itemView;
                MealPhotoPrediction p = selected.get(position);
                ((TextView) row.getChildAt(0)).setText(p.text);
                EditText quantity = (EditText) row.getChildAt(1);
                // A recycled row still carries the watcher for the prediction it showed before. It
                // is removed ahead of setText, or filling in this row's quantity would overwrite
                // the old prediction's quantity.
                if (quantity.getTag() instanceof TextWatcher) {
                    quantity.removeTextChangedListener((TextWatcher) quantity.getTag());
                }
                quantity.setText(p.quantity);
                TextWatcher watcher = new TextWatcher() {
                    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
                    @Override public void afterTextChanged(Editable s) {
                        // Stored trimmed, so a quantity of only spaces becomes an empty string.
                        p.quantity = s.toString().trim();
                    }
                };
                quantity.addTextChangedListener(watcher);
                // The tag keeps the watcher so the next bind of this row can find it and remove
                // it.
                quantity.setTag(watcher);
            }

            @Override
            public int getItemCount() {
                return selected.size();
            }
        });

        showComment(binding, false);
        binding.addCommentButton.setOnClickListener(v -> showComment(binding, true));
        binding.editButton.setOnClickListener(v -> {
            // Editing starts from the saved comment, not from whatever was last typed.
            binding.editCommentText.setText(mComment);
            showComment(binding, true);
        });
        binding.saveCommentButton.setOnClickListener(v -> {
            String text = binding.editCommentText.getText().toString().trim();
            mComment = text.isEmpty() ? null : text;
            showComment(binding, false);
        });

        binding.doneButton.setText(R.string.done);
        binding.doneButton.setOnClickListener(v -> {
            // The button stays disabled until the save reports back, so repeated taps do not start
            // more saves; it is enabled again on either result.
            binding.doneButton.setEnabled(false);
            // The observer is tied to the view's lifecycle, so no result is delivered to it once
            // the view is gone.
            vm.saveAnnotations(selected, mComment).observe(getViewLifecycleOwner(), state -> {
                binding.doneButton.setEnabled(true);
                if (state.isSuccess) {
                    listener().switchAfterPredictQuantity();
                } else {
                    Toast.makeText(getContext(), R.string.failed_to_save, Toast.LENGTH_LONG).show();
                }
            });
        });
        return binding.getRoot();
    }
}
