/*
 * Builds an editable list of food rows, each with a name, calories and protein, and keeps running
 * totals for a bariatric log entry. The add button opens a sheet with three choices: a blank row,
 * a serving-size dialog that multiplies per-serving values, or a barcode dialog whose result comes
 * back as JSON on the activity's event bus. Each of these paths appends a FoodItem to
 * mAddedFoodItems and calls updateUI, which keeps one row view per item at the same position. Row
 * edits write back into the item at the view's index. The owning screen reads the results through
 * getCalories, getProteinGrams and getFoodsAndDrinks.
 */
package com.teldatia.logentry;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.R;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.util.ButtonBottomSheetFragment;
import com.teldatia.util.ContextUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

public class AddIndividualBariatricFoodView extends LinearLayout {

    /**
     * Holds one row view per entry of mAddedFoodItems, in the same order. Row callbacks use a
     * view's child index as the list index, so the two must stay aligned.
     */
    private ViewGroup itemContainer;

    private TextView totalCaloriesText;
    private TextView totalProteinText;

    /**
     * Set only by setHideCalories. It is read when building the serving dialog, new rows and the
     * barcode dialog arguments.
     */
    private boolean mShouldHideCalories = false;

    /**
     * Model for the rows. An item may have a null name, calories or protein, and the totals count
     * a null as zero.
     */
    private List<FoodItem> mAddedFoodItems = new ArrayList<>();

    private FragmentActivity mFragmentActivity;

    /**
     * Created once and reused, so each barcode choice registers the same listener object.
     */
    private LogEntryEventBus.LogEntryEventListener mLogEntryEventListener;

    public AddIndividualBariatricFoodView(Context context) {
        this(context, null);
    }

    public AddIndividualBariatricFoodView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddIndividualBariatricFoodView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AddIndividualBariatricFoodView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Looks up the hosting FragmentActivity from the context on first use and caches it. If the
     * lookup yields null, it is tried again on the next call.
     */
    private FragmentActivity getFragmentActivity() {
        if (mFragmentActivity == null) {
            mFragmentActivity = ContextUtil.findFragmentActivity(getContext());
        }
        return mFragmentActivity;
    }

    private LogEntryEventBus.LogEntryEventListener getLogEntryEventBusListener() {
        if (mLogEntryEventListener == null) {
            mLogEntryEventListener = new LogEntryEventBus.LogEntryEventListener() {

                @Override
                public boolean removeAfterEvent() {
                    // Reports true for removeAfterEvent. The barcode option registers this
                    // listener again each time it is chosen.
                    return true;
                }

                @Override
                public void onEvent(String eventType, String message) {
                    // Events of any other type are ignored.
                    if (!eventType.equals("add_food")) return;

                    ObjectMapper objectMapper = SAMapper.objectMapperInstance();
                    JsonNode jsonNode;
                    try {
                        // Malformed JSON is logged and dropped without adding a row.
                        jsonNode = objectMapper.readTree(message);
                    } catch (IOException e) {
                        Log.e(AddIndividualBariatricFoodView.class.getSimpleName(), "Error parsing food: " + e);
                        e.printStackTrace();
                        return;
                    }

                    FoodItem item = new FoodItem();
                    // Reads the name, calories and protein keys. Protein is read as a double and
                    // narrowed to float.
                    item.name = jsonNode.get("name").asText();
                    item.calories = jsonNode.get("calories").asInt();
                    item.protein = (float) jsonNode.get("protein").asDouble();
                    mAddedFoodItems.add(item);
                    updateUI();
                }
            };
        }
        return mLogEntryEventListener;
    }

    /**
     * Holds one row's values. The fields are boxed so that an empty field is stored as null rather
     * than 0.
     */
    private class FoodItem {
        String name;
        Integer calories;
        Float protein;
    }

    private String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }

    private String getString(@StringRes int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    /**
     * Returns the fallback for empty or malformed text, since Float.parseFloat throws
     * NumberFormatException for both. For example, "" with a fallback of 1 gives 1.0.
     */
    private static float parseFloatOr(String text, float fallback) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private void init() {
        // Inflates the layout into this view, so the findViewById calls below search that layout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_add_individual_bariatric_food, this, true);
        itemContainer = findViewById(R.id.item_container);
        Button addFoodButton = findViewById(R.id.add_food_button);
        totalCaloriesText = findViewById(R.id.total_calories_text);
        totalProteinText = findViewById(R.id.total_protien_text);

        // With no items yet, this shows zero totals.
        updateTotals();

        addFoodButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showActionSheet();
            }
        });
    }

    private boolean shouldHideCalories() {
        return mShouldHideCalories;
    }

    private void showActionSheet() {
        new ButtonBottomSheetFragment.Builder(getContext())
                .setButtonNames(new int[]{
                        R.string.type_it, R.string.calculate_by_serving_size, R.string.scan_product_barcode
                })
                .setHasCancelButton(true)
                .setOnButtonClickedListener(integer -> {
                    // The index follows the setButtonNames order: 0 adds a blank row to fill in by
                    // hand, 1 opens the serving calculator and 2 opens the barcode scanner.
                    if (integer == 0) {
                        FoodItem item = new FoodItem();
                        mAddedFoodItems.add(item);
                        updateUI();
                    } else if (integer == 1) {
                        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_calculate_serving_size, null);

                        if (shouldHideCalories()) {
                            // The hidden calories field is still parsed below, and when left empty
                            // it counts as 0.
                            dialogView.findViewById(R.id.cal_per_serving).setVisibility(GONE);
                        }

                        new AlertDialog.Builder(getContext())
                                .setTitle(R.string.calculate_by_serving_size)
                                .setView(dialogView)
                                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                                    dialog.dismiss();
                                })
                                .setPositiveButton(R.string.add_food, (dialog, which) -> {
                                    // The fields are read when the positive button is pressed,
                                    // from the same inflated dialogView.
                                    EditText caloriesPerServing = dialogView.findViewById(R.id.cal_per_serving);
                                    EditText proteinPerServing = dialogView.findViewById(R.id.protein_per_serving);
                                    EditText estimatedServings = dialogView.findViewById(R.id.est_servings);

                                    // An empty or unparsable calories or protein field counts as
                                    // 0, and such servings count as 1. Example: 95 cal × 2.5
                                    // servings = 237.5, which rounds to 238. Protein 4.33 × 3 =
                                    // 12.99, ×10 = 129.9, which rounds to 130 and then /10 gives
                                    // 13.0.
                                    float caloriesPerServingValue = parseFloatOr(caloriesPerServing.getText().toString(), 0f);
                                    float proteinPerServingValue = parseFloatOr(proteinPerServing.getText().toString(), 0f);
                                    float estimatedServingsValue = parseFloatOr(estimatedServings.getText().toString(), 1f);

                                    FoodItem item = new FoodItem();
                                    item.calories = Math.round(caloriesPerServingValue * estimatedServingsValue);
                                    item.protein = Math.round(proteinPerServingValue * estimatedServingsValue * 10f) / 10f;
                                    mAddedFoodItems.add(item);

                                    updateUI();
                                })
                                .create()
                                .show();
                    } else if (integer == 2) {
                        // The listener is registered before the dialog is shown, and only if the
                        // activity exposes an event bus; without one, a scanned food has no path
                        // back to this view.
                        if (getFragmentActivity() instanceof HasLogEntryEventBus) {
                            ((HasLogEntryEventBus) getFragmentActivity()).getEventBus()
                                    .registerListener("add_food", getLogEntryEventBusListener());
                        }

                        FragmentTransaction ft = getFragmentActivity().getSupportFragmentManager().beginTransaction();
                        AddFoodByBarcodeDialogFragment addFoodByBarcodeDialogFragment = new AddFoodByBarcodeDialogFragment();
                        Bundle bundle = new Bundle();
                        // The dialog receives the hide-calories flag and the barcode-detector type
                        // as arguments.
                        bundle.putBoolean("should_hide_calories_arg", shouldHideCalories());
                        bundle.putInt("dialog_type", AddFoodByBarcodeDialogFragment.BarcodeDialogType.BARCODE_DETECTOR.getInt());
                        addFoodByBarcodeDialogFragment.setArguments(bundle);
                        addFoodByBarcodeDialogFragment.show(ft, "barcode_detector");
                    }
                })
                .show();
    }

    /**
     * Sums all items, counting null as 0, and writes both totals through formatted string
     * resources. Protein is passed as a float.
     */
    private void updateTotals() {
        int totalCalories = 0;
        float totalProtein = 0f;
        for (FoodItem foodItem : mAddedFoodItems) {
            totalCalories += (foodItem.calories == null ? 0 : foodItem.calories);
            totalProtein += (foodItem.protein == null ? 0 : foodItem.protein);
        }
        totalCaloriesText.setText(getString(R.string.total_calories_num, totalCalories));
        totalProteinText.setText(getString(R.string.total_protein_num_grams, totalProtein));
    }

    /**
     * Reconciles row views with mAddedFoodItems in three passes: it appends views until the counts
     * match, trims trailing views, then rebinds every view from the item at its position.
     */
    private void updateUI() {
        // Add any views necessary
        while (mAddedFoodItems.size() > itemContainer.getChildCount()) {
            // A new row has its calories hidden only if the flag is already set, so
            // setHideCalories has to run before any rows are added.
            NameCaloriesProteinView nameCaloriesProteinView = new NameCaloriesProteinView(getContext());
            itemContainer.addView(nameCaloriesProteinView);
            if (shouldHideCalories()) {
                nameCaloriesProteinView.hideCalories();
            }

            nameCaloriesProteinView.setListener(new NameCaloriesProteinView.Listener() {
                @Override
                public void onNameEdited(NameCaloriesProteinView nameCaloriesProteinView, String name) {
                    // The view's current position selects the item, not the position it was
                    // created at, so edits still reach the right item after earlier rows are
                    // deleted.
                    int index = itemContainer.indexOfChild(nameCaloriesProteinView);
                    FoodItem foodItem = mAddedFoodItems.get(index);
                    foodItem.name = name;
                }

                @Override
                public void onCaloriesEdited(NameCaloriesProteinView nameCaloriesProteinView, String caloriesString) {
                    int index = itemContainer.indexOfChild(nameCaloriesProteinView);
                    FoodItem foodItem = mAddedFoodItems.get(index);
                    try {
                        // Empty text stores null. Text that Integer.valueOf rejects, such as
                        // "12.5", also stores null, and both count as 0 in the totals.
                        Integer calories = TextUtils.isEmpty(caloriesString) ? null : Integer.valueOf(caloriesString);
                        foodItem.calories = calories;
                    } catch (NumberFormatException e) {
                        foodItem.calories = null;
                    }
                    updateTotals();
                }

                @Override
                public void onProteinEdited(NameCaloriesProteinView nameCaloriesProteinView, String proteinString) {
                    int index = itemContainer.indexOfChild(nameCaloriesProteinView);
                    FoodItem foodItem = mAddedFoodItems.get(index);
                    try {
                        // Empty text, or text that Float.valueOf rejects, stores null, which the
                        // totals count as 0.
                        Float protein = TextUtils.isEmpty(proteinString) ? null : Float.valueOf(proteinString);
                        foodItem.protein = protein;
                    } catch (NumberFormatException e) {
                        foodItem.protein = null;
                    }
                    updateTotals();
                }

                @Override
                public void onDelete(NameCaloriesProteinView nameCaloriesProteinView) {
                    int index = itemContainer.indexOfChild(nameCaloriesProteinView);
                    // After the item is removed, updateUI trims the last view and rebinds the
                    // rest, so the tapped view may stay and show the next item. Example: with rows
                    // A, B and C, deleting B leaves items A and C; the third view is removed and
                    // the second view is rebound to C.
                    mAddedFoodItems.remove(index);
                    updateUI();
                    updateTotals();
                }
            });
        }

        // Remove any views necessary
        if (itemContainer.getChildCount() > mAddedFoodItems.size()) {
            // Removes views from the end only; the rebind pass below restores the right contents
            // in the remaining views.
            itemContainer.removeViews(mAddedFoodItems.size(), itemContainer.getChildCount() - mAddedFoodItems.size());
        }

        // Update all views
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            NameCaloriesProteinView view = (NameCaloriesProteinView) itemContainer.getChildAt(i);
            FoodItem foodItem = mAddedFoodItems.get(i);
            // A single row gets no index label. With more rows, each row gets its zero-based
            // position, so two rows show "0. " and "1. ".
            if (i == 0 && itemContainer.getChildCount() == 0 || itemContainer.getChildCount() == 1) {
                view.setIndex("");
            } else {
                view.setIndex(String.format(Locale.getDefault(), "%d. ", i));
            }

            view.setName(foodItem.name);
            view.setCalories(foodItem.calories == null ? "" : String.valueOf(foodItem.calories));
            // Null values show as empty fields. Protein uses Float's string form, for example
            // 13.0.
            view.setProtein(foodItem.protein == null ? "" : String.valueOf(foodItem.protein));
        }
    }

    /**
     * Computes the same sum as the calories total and returns 0 when the list is empty.
     */
    public Integer getCalories() {
        int totalCalories = 0;
        for (FoodItem foodItem : mAddedFoodItems) {
            totalCalories += (foodItem.calories == null ? 0 : foodItem.calories);
        }
        return totalCalories;
    }

    /**
     * Joins item names with newlines, without a trailing newline. An item whose name was never set
     * appends the text "null", since StringBuilder appends a null String that way.
     */
    public String getFoodsAndDrinks() {
        StringBuilder stringBuilder = new StringBuilder();

        if (mAddedFoodItems.isEmpty()) return "";

        for (int i = 0; i < mAddedFoodItems.size(); i++) {
            stringBuilder.append(mAddedFoodItems.get(i).name);
            if (i < mAddedFoodItems.size() - 1) {
                stringBuilder.append("\n");
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Sums protein with null counted as 0 and returns 0.0 for an empty list.
     */
    public Float getProteinGrams() {
        float totalProtein = 0;
        for (FoodItem foodItem : mAddedFoodItems) {
            totalProtein += (foodItem.protein == null ? 0 : foodItem.protein);
        }
        return totalProtein;
    }

    /**
     * Hides the calories total and sets the flag. Rows that already exist keep their calories
     * field visible.
     */
    public void setHideCalories() {
        mShouldHideCalories = true;
        totalCaloriesText.setVisibility(GONE);
    }
}
