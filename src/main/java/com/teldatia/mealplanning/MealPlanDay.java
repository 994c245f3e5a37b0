/*
 * Lists one day's meals from the plan held in MealPlanDataHolder and supplies static helpers
 * (mealRows, dayName, rowsAdapter) that other meal plan screens use to build and show rows. The
 * list is rebuilt in onResume, not onCreate, so changes MealPlanEditMeal makes to the shared Meal
 * objects show when the user comes back. A tapped row's position is passed on as "mealIndex". That
 * works because this screen builds its rows with includeEmpty true, so each row's position matches
 * its meal's position in the day list.
 */
package com.teldatia.mealplanning;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.CloneDayOfMealsBinding;
import com.teldatia.jsonmapped.MealPlan;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of the meal plan that MealPlanDays put in the shared holder: each meal with its foods.
 * "dayIndex" is Monday-based (0 is Monday). A meal opens for editing its foods.
 */
public class MealPlanDay extends RRNoDrawActivity {
    private static final int[] DAY_NAMES = {R.string.monday, R.string.tuesday, R.string.wednesday,
            R.string.thursday, R.string.friday, R.string.saturday, R.string.sunday};

    /**
     * Must be 0 to 6; it indexes both DAY_NAMES and the holder's seven day lists.
     */
    @InjectExtra("dayIndex") protected Integer dayIndex;

    private CloneDayOfMealsBinding binding;

    /**
     * A row for each meal (only those with foods unless includeEmpty): its name (as the user calls
     * it) and its foods.
     */
    static ArrayList<String[]> mealRows(Application app, String prefix, List<MealPlan.Meal> meals, boolean includeEmpty) {
        ArrayList<String[]> rows = new ArrayList<>();
        // A null day gives no rows, not an error.
        if (meals == null) {
            return rows;
        }
        for (MealPlan.Meal meal : meals) {
            // Null and empty food lists both count as no foods; with includeEmpty false such a
            // meal gets no row.
            boolean hasFoods = meal.foods != null && !meal.foods.isEmpty();
            if (hasFoods || includeEmpty) {
                // Foods are joined one per line, so ["1 Starch", "2 Fruit"] becomes "1 Starch\n2
                // Fruit"; an empty meal shows "" as its second text.
                rows.add(new String[]{prefix + MealPlanDataHolder.realTimeMealTranslate(app, meal.mealName), hasFoods ? TextUtils.join("\n", meal.foods) : ""});
            }
        }
        return rows;
    }

    /** The day names, Monday first. */
    static String dayName(Context context, int dayIndex) {
        // Throws ArrayIndexOutOfBoundsException for an index outside 0 to 6.
        return context.getString(DAY_NAMES[dayIndex]);
    }

    /** Shows rows as primary and secondary text. */
    static ArrayAdapter<String[]> rowsAdapter(Context context, List<String[]> rows) {
        return new ArrayAdapter<String[]>(context, R.layout.primary_secondary_list_entry, rows) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // A recycled row is reused as it is, so the layout must contain primaryTextLabel
                // and secondaryTextLabel.
                View row = convertView != null ? convertView
                        : LayoutInflater.from(context).inflate(R.layout.primary_secondary_list_entry, parent, false);
                ((TextView) row.findViewById(R.id.primaryTextLabel)).setText(getItem(position)[0]);
                ((TextView) row.findViewById(R.id.secondaryTextLabel)).setText(getItem(position)[1]);
                return row;
            }
        };
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CloneDayOfMealsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(dayName(this, dayIndex));
        binding.listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, MealPlanEditMeal.class);
            intent.putExtra("dayIndex", dayIndex);
            // The row position can serve as the meal index only because onResume passes
            // includeEmpty true, so every meal gets a row.
            intent.putExtra("mealIndex", position);
            startActivity(intent);
            transitionPushHorizontal();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the meals as the editor left them.
        ArrayList<ArrayList<MealPlan.Meal>> plan = app.mealPlanDataHolder().getCurrentMealPlan();
        // With no plan in the holder the list is empty; otherwise the plan must hold at least
        // dayIndex + 1 days.
        binding.listView.setAdapter(rowsAdapter(this, mealRows(app, "", plan != null ? plan.get(dayIndex) : null, true)));
    }
}
