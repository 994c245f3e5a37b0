package com.teldatia.photosofmeals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.teldatia.R;
import com.teldatia.databinding.FragmentMealPhotoHungerBinding;

/**
 * Asks how hungry the user is before the meal; the answer (1-based, or none) goes with the photo
 * in its extras, then the photo is uploaded.
 */
public class MealPhotoHungerFragment extends MealPhotoStepFragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentMealPhotoHungerBinding binding = FragmentMealPhotoHungerBinding.inflate(inflater, container, false);
        binding.toolbarLayout.toolbar.setTitle(R.string.hunger);
        showPhoto(binding.topImage);
        binding.hungerScaleView.setIsBefore(true);
        binding.hungerScaleView.setRealtimeCopy(true);
        binding.uploadPhotoButton.setText(R.string.done);
        binding.uploadPhotoButton.setOnClickListener(v -> {
            int hunger = Integer.parseInt(binding.hungerScaleView.getSelectedHumanValue());
            viewModel().getUploadPhotoExtras().hungerResponse = hunger > 0 ? hunger : null;
            listener().uploadPhoto();
        });
        return binding.getRoot();
    }
}
