/*
 * Builds the food list once, on creation, from up to 300 recent meals read with the app's database
 * key, keeping each distinct trimmed text in the order first seen. Typing or submitting in the
 * search view refilters that list into the adapter's backing list. Tapping a row returns the text
 * shown in that row and closes the screen.
 */
package com.teldatia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.SearchView;

import com.teldatia.databinding.ActivityMealHistoryBinding;
import com.teldatia.db.Meal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Lists what was eaten in the recent meals, newest first and without repeats, filtered by the
 * search text. A tapped entry goes back to the log form as "food_and_drink".
 */
public class MealHistory extends RRNoDrawActivity {

    /**
     * Caps the meals read, so a food eaten only in older meals never appears.
     */
    private static final int MEALS_TO_LOAD = 300;

    private ActivityMealHistoryBinding binding;
    /**
     * mAllFoods holds the full list without repeats, and mShownFoods is the filtered list the
     * adapter draws, so a clicked position indexes mShownFoods.
     */
    private final ArrayList<String> mAllFoods = new ArrayList<>();
    private final ArrayList<String> mShownFoods = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMealHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.food_and_drink));

        // The LinkedHashSet drops repeats but keeps the order of first occurrence. Matching is
        // exact after trimming, so "Toast" and "toast" both stay.
        Set<String> foods = new LinkedHashSet<>();
        for (Meal meal : Meal.meals(app.db(), MEALS_TO_LOAD, Collections.singleton("food_and_drink"), app.dbCryptoKey())) {
            if (meal.hasFoodAndDrink()) {
                foods.add(meal.foodAndDrink().trim());
            }
        }
        mAllFoods.addAll(foods);

        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mShownFoods);
        binding.listView.setAdapter(mAdapter);
        binding.listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent result = new Intent();
            result.putExtra("food_and_drink", mShownFoods.get(position));
            setResult(RESULT_OK, result);
            finish();
            transitionPopHorizontal();
        });
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);
                return true;
            }
        });
        // An empty needle matches every food, so the full list shows first. With no meals at all,
        // the no-results label shows at once.
        filter("");
    }

    private void filter(String query) {
        // Both sides are lowercased, so the match ignores case: "APP" finds "Apple pie".
        String needle = query.trim().toLowerCase(Locale.getDefault());
        mShownFoods.clear();
        for (String food : mAllFoods) {
            if (food.toLowerCase(Locale.getDefault()).contains(needle)) {
                mShownFoods.add(food);
            }
        }
        mAdapter.notifyDataSetChanged();
        binding.noResultsLabel.setVisibility(mShownFoods.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }
}
