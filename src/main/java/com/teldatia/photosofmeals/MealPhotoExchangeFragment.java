/*
 * Shows the meal chosen in the previous step with one text row per exchange target, then passes
 * control to the host's take or choose photo action. Building the view also stores the same target
 * list in the view model's upload extras. That way the targets go with the photo whichever button
 * is pressed.
 */
package com.teldatia.photosofmeals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldatia.R;
import com.teldatia.databinding.FragmentMealPhotoExchangeBinding;
import com.teldatia.exchangetargets.ExchangeStringUtil;
import com.teldatia.jsonmapped.ModelSimpleExchangeTarget;

import java.util.ArrayList;

/**
 * Shows the selected meal's exchange targets, which go with the photo as its extras, then takes
 * or chooses the photo.
 */
public class MealPhotoExchangeFragment extends MealPhotoStepFragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentMealPhotoExchangeBinding binding = FragmentMealPhotoExchangeBinding.inflate(inflater, container, false);
        MealPhotoViewModel vm = viewModel();
        binding.toolbarLayout.toolbar.setTitle(R.string.exchange_targets);
        binding.mealTitle.setText(vm.getSelectedMealName());
        binding.exchangeQuestionContainer.setVisibility(View.GONE);

        ArrayList<ModelSimpleExchangeTarget> targets = vm.getTargetsForSelectedMeal();
        for (ModelSimpleExchangeTarget target : targets) {
            TextView row = new TextView(getContext());
            // A target whose min equals max shows one neat value instead of a range; otherwise the
            // two neat values are joined as "min - max".
            String range = target.targetMin == target.targetMax ? ExchangeStringUtil.neatValue(target.targetMin)
                    : ExchangeStringUtil.neatValue(target.targetMin) + " - " + ExchangeStringUtil.neatValue(target.targetMax);
            row.setText(String.format("%s: %s", target.name, range));
            binding.exchangesDataContainer.addView(row);
        }
        // This is set each time the view is created, so coming back to this step overwrites the
        // extras with the targets of the meal selected now.
        vm.getUploadPhotoExtras().exchangeTargets = targets;

        binding.takePhotoButton.setText(R.string.take_photo);
        binding.choosePhotoButton.setText(R.string.existing_photo);
        binding.takePhotoButton.setOnClickListener(v -> listener().takePhoto());
        binding.choosePhotoButton.setOnClickListener(v -> listener().choosePhoto());
        return binding.getRoot();
    }
}
