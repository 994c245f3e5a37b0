/*
 * Builds the first step of the meal photo flow: six radio buttons, each named and preselected from
 * the shared MealPhotoViewModel, whose selected meal index they update when checked. The take and
 * choose buttons both ask the view model whether the selected meal has exchange targets. If it
 * does, the host is sent to the exchange step, which offers the same two actions; otherwise the
 * host goes straight to the camera or the photo picker.
 */
package com.teldatia.photosofmeals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import com.teldatia.R;
import com.teldatia.databinding.FragmentMealPhotoChooseMealBinding;

/**
 * First step: which meal the photo is of (preselected with the next meal), then take or choose
 * the photo. A meal with exchange targets first shows them.
 */
public class MealPhotoChooseMealFragment extends MealPhotoStepFragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentMealPhotoChooseMealBinding binding = FragmentMealPhotoChooseMealBinding.inflate(inflater, container, false);
        binding.toolbarLayout.toolbar.setTitle(R.string.take_a_photo_of_your_meal);
        // The array order gives each radio its meal index, 0 to 5, which the view model uses for
        // both the name and the selection.
        RadioButton[] radios = {binding.mealRadio0, binding.mealRadio1, binding.mealRadio2, binding.mealRadio3, binding.mealRadio4, binding.mealRadio5};
        MealPhotoViewModel vm = viewModel();
        for (int i = 0; i < radios.length; i++) {
            final int mealIdx = i;
            radios[i].setText(vm.getMealName(i));
            radios[i].setChecked(vm.getSelectedMealIndex() == i);
            // An unchecked event is ignored, so only the newly checked radio writes its index and
            // the selection follows the last tap.
            radios[i].setOnCheckedChangeListener((b, checked) -> {
                if (checked) {
                    vm.setSelectedMealIndex(mealIdx);
                }
            });
        }
        binding.takePhotoButton.setText(R.string.take_photo);
        binding.choosePhotoButton.setText(R.string.existing_photo);
        binding.takePhotoButton.setOnClickListener(v -> {
            // Checked at tap time rather than at build time, so a meal changed after the view was
            // built decides the next step.
            if (vm.hasTargetsForSelectedMeal()) {
                listener().switchToExchange();
            } else {
                listener().takePhoto();
            }
        });
        binding.choosePhotoButton.setOnClickListener(v -> {
            if (vm.hasTargetsForSelectedMeal()) {
                listener().switchToExchange();
            } else {
                listener().choosePhoto();
            }
        });
        return binding.getRoot();
    }
}
