/*
 * Edits the foods of one meal in the plan held by MealPlanDataHolder. The Meal is taken by
 * reference, so changes go straight into the day lists that MealPlanDay shows. Six fields are
 * filled from the meal's foods. Each plus button opens PickExchange with that field's index, and
 * onActivityResult writes the formatted amount back into the same field. done() replaces the
 * meal's foods with the non-blank field texts and saves the whole plan. If the save fails, it puts
 * the old list back so the shared plan does not hold unsaved changes.
 */
package com.teldatia.mealplanning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.EditMealPlanFoodsBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.MealPlan;
import com.teldatia.mealplanning.mealbuilder.PickExchange;
import com.teldatia.sahttp.SAHTTPDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * The foods of one planned meal ("dayIndex", Monday-based, and "mealIndex" in that day), up to
 * six. Each food is typed, or built from an exchange with its plus button (PickExchange, which
 * returns the amount for "foodIndex"). Done saves the whole plan to the server.
 */
public class MealPlanEditMeal extends RRNoDrawActivity {
    /**
     * onActivityResult acts only on results that carry this request code.
     */
    private static final int REQUEST_PICK_EXCHANGE = 1;

    @InjectExtra("dayIndex") protected Integer dayIndex;
    @InjectExtra("mealIndex") protected Integer mealIndex;

    private EditMealPlanFoodsBinding binding;
    private EditText[] mFoodEntries;
    private MealPlan.Meal mMeal;

    /** The food for a PickExchange result: "2 Starch", "1-2 Starch" or "8 fl oz. Juice". */
    static String foodFromExchange(Intent data) {
        // Checks the fluid value first, then a range, then a single count. So lower 1, upper 2 and
        // exchange "Starch" give "1-2 Starch", and a missing int extra reads as 0.
        String exchange = data.getStringExtra("exchange");
        if (data.hasExtra("exchangeFluidValue")) {
            return data.getStringExtra("exchangeFluidValue") + " " + exchange;
        }
        if (data.hasExtra("exchangeLower")) {
            // Formats with the default locale, so the digits follow the device's number format.
            return String.format(Locale.getDefault(), "%d-%d %s", data.getIntExtra("exchangeLower", 0), data.getIntExtra("exchangeUpper", 0), exchange);
        }
        return String.format(Locale.getDefault(), "%d %s", data.getIntExtra("exchangeValue", 0), exchange);
    }

    private void done() {
        // Text is trimmed and blank fields are skipped, so fields " Toast ", "", "Milk" give
        // ["Toast", "Milk"] and the gap closes up.
        ArrayList<String> foods = new ArrayList<>();
        for (EditText entry : mFoodEntries) {
            String food = entry.getText().toString().trim();
            if (!food.isEmpty()) {
                foods.add(food);
            }
        }
        // Held so a failed save can put the meal back as it was.
        final ArrayList<String> previous = mMeal.foods;
        mMeal.foods = foods;
        // Disabled while the save is in flight so a second tap cannot start another save.
        binding.doneButton.setEnabled(false);
        app.mealPlanDataHolder().saveCurrentMealPlan(new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType type, String error, int statusCode, HashMap<String, Object> any) {
                // Restores the old foods before the retry prompt; a retry calls done() again,
                // which reads the fields afresh.
                mMeal.foods = previous;
                binding.doneButton.setEnabled(true);
                genericNetworkFailureWithRetry(type, () -> done());
            }

            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                finish();
                transitionPopHorizontal();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_EXCHANGE && data != null && data.hasExtra("foodIndex")) {
            // The field comes from the "foodIndex" extra, which this screen set from its own 0 to
            // 5 loop. The result code is not checked, so any result that carries the extra fills
            // the field.
            mFoodEntries[data.getIntExtra("foodIndex", 0)].setText(foodFromExchange(data));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditMealPlanFoodsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The holder's plan must already be loaded, and both indices must be in range, or this
        // throws.
        mMeal = app.mealPlanDataHolder().getCurrentMealPlan().get(dayIndex).get(mealIndex);
        setupActivity(MealPlanDataHolder.realTimeMealTranslate(app, mMeal.mealName));

        mFoodEntries = new EditText[]{binding.foodEntry1, binding.foodEntry2, binding.foodEntry3,
                binding.foodEntry4, binding.foodEntry5, binding.foodEntry6};
        ImageView[] addButtons = {binding.addFood1, binding.addFood2, binding.addFood3,
                binding.addFood4, binding.addFood5, binding.addFood6};
        for (int i = 0; i < mFoodEntries.length; i++) {
            // A final copy, so each button's lambda captures its own index.
            final int foodIndex = i;
            // Fields past the end of the food list stay empty.
            if (mMeal.foods != null && i < mMeal.foods.size()) {
                mFoodEntries[i].setText(mMeal.foods.get(i));
            }
            addButtons[i].setImageResource(android.R.drawable.ic_input_add);
            addButtons[i].setOnClickListener(v -> {
                Intent intent = new Intent(this, PickExchange.class);
                intent.putExtra("foodIndex", foodIndex);
                startActivityForResult(intent, REQUEST_PICK_EXCHANGE);
                transitionPushHorizontal();
            });
        }
        // Template and autotext controls from the shared layout are hidden; this screen uses only
        // the six fields.
        binding.autotext.setVisibility(View.GONE);
        binding.saveAsTemplate.setVisibility(View.GONE);
        binding.useTemplate.setVisibility(View.GONE);
        binding.clearButton.setText("Clear");
        // Clears the fields only; the meal itself changes only when Done saves.
        binding.clearButton.setOnClickListener(v -> {
            for (EditText entry : mFoodEntries) {
                entry.setText("");
            }
        });
        binding.doneButton.setText(R.string.done);
        binding.doneButton.setOnClickListener(v -> done());
    }
}
