/*
 * Shows the meal photo over an editable field that mirrors the view model's intentions.
 * Suggestions stores the typed text and asks the host for the selection step. Done trims and
 * stores the text, then saves it. On success the flow advances; on failure a toast is shown and
 * the user stays on this screen.
 */
package com.teldatia.photosofmeals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.teldatia.R;
import com.teldatia.databinding.FragmentChooseIntentionsBinding;

/**
 * The user's intentions for this meal, typed or picked from suggestions, saved with the photo.
 */
public class ChooseIntentionsFragment extends MealPhotoStepFragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentChooseIntentionsBinding binding = FragmentChooseIntentionsBinding.inflate(inflater, container, false);
        MealPhotoViewModel vm = viewModel();
        binding.toolbarLayout.toolbar.setTitle("Intentions");
        showPhoto(binding.topImage);
        // Every new value is written into the field, including one picked on the suggestions
        // screen, so it appears here when the user returns.
        vm.getIntentions().observe(getViewLifecycleOwner(), binding.intentionsEdit::setText);
        binding.selectIntentionButton.setText("Suggestions");
        binding.selectIntentionButton.setOnClickListener(v -> {
            // The typed text is stored first because, on return, the observer above rewrites the
            // field from the view model; otherwise typed text would be lost.
            vm.setIntentions(binding.intentionsEdit.getText().toString());
            listener().switchToSelectIntentions();
        });
        binding.doneButton.setText(R.string.done);
        binding.doneButton.setOnClickListener(v -> {
            String intentions = binding.intentionsEdit.getText().toString().trim();
            vm.setIntentions(intentions);
            // Disabled until the save reports back, so a second tap can't start another save. It
            // is re-enabled on both outcomes.
            binding.doneButton.setEnabled(false);
            // The observer is tied to this view, so a result that arrives after the view is gone
            // is not delivered.
            vm.saveIntentions(intentions).observe(getViewLifecycleOwner(), state -> {
                binding.doneButton.setEnabled(true);
                if (state.isSuccess) {
                    listener().switchAfterIntentions();
                } else {
                    Toast.makeText(getContext(), R.string.failed_to_save, Toast.LENGTH_LONG).show();
                }
            });
        });
        return binding.getRoot();
    }
}
