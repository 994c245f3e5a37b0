/*
 * The fragment's content is a bare FrameLayout whose one child is swapped between a food list and
 * an add-food form, while typing a barcode happens in a separate AlertDialog. Control runs from a
 * scan or a typed barcode to lookUp, then the server's reply picks showSelectFood or showAddFood,
 * and the form posts the food and dismisses. mFoods and mFood record which screen is showing, so
 * onSaveInstanceState can write it out as JSON text and restoreScreen can rebuild it after
 * recreation instead of scanning again. When the hide-calories argument is set, calories are
 * neither shown nor computed and are posted as zero.
 */
package com.teldatia.logentry;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.databinding.DialogEnterBarcodeBinding;
import com.teldatia.databinding.FragmentAddBarcodeFoodBinding;
import com.teldatia.databinding.FragmentSelectBarcodeFoodBinding;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Adds a food from its product barcode: the barcode is scanned (or typed when the scan is left),
 * the server's foods for it are looked up, one is picked, and its serving size and number of
 * servings give the calories and protein. The food goes to the form as an "add_food" event on
 * the host's LogEntryEventBus, as JSON with name, calories and protein.
 */
public class AddFoodByBarcodeDialogFragment extends DialogFragment {

    /**
     * Chosen through the int "dialog_type" argument; getInt gives the value stored there, which
     * onViewCreated compares against BARCODE_DETECTOR.
     */
    public enum BarcodeDialogType {
        BARCODE_DETECTOR(0), ENTER_BARCODE(1);

        private final int mValue;

        BarcodeDialogType(int value) {
            mValue = value;
        }

        public int getInt() {
            return mValue;
        }
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. A null content means the scan was cancelled or read nothing, so
     * typing the barcode is offered instead.
     */
    private final ActivityResultLauncher<ScanOptions> mScanLauncher =
            registerForActivityResult(new ScanContract(), result -> {
                if (result.getContents() == null) {
                    showEnterBarcode();
                } else {
                    lookUp(result.getContents());
                }
            });

    /**
     * Shown both when the server returns no foods and when a failure arrives without a message of
     * its own.
     */
    private static final String NOT_FOUND = "No food found for this barcode";

    private FrameLayout mContainer;

    /**
     * At most one of these is saved, and mFood wins: a form reached from the list still has mFoods
     * set, but it restores as the form.
     */
    private JsonNode mFoods;
    private JsonNode mFood;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mFood != null) {
            outState.putString("barcode_food", mFood.toString());
        } else if (mFoods != null) {
            outState.putString("barcode_foods", mFoods.toString());
        }
    }

    /**
     * Rebuilds the screen from the JSON text saved above. With neither key present, because the
     * scanner or the barcode dialog was showing, nothing is added and the container stays empty.
     */
    private void restoreScreen(Bundle state) {
        String food = state.getString("barcode_food");
        String foods = state.getString("barcode_foods");
        try {
            if (food != null) {
                showAddFood(SAMapper.objectMapperInstance().readTree(food));
            } else if (foods != null) {
                showSelectFood(SAMapper.objectMapperInstance().readTree(foods));
            }
        } catch (IOException e) {
            // Saved text that no longer parses closes the dialog rather than leaving a half-built
            // screen.
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A plain container, so each screen replaces the previous one by removeAllViews and
        // addView.
        mContainer = new FrameLayout(requireContext());
        return mContainer;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the saved screen is rebuilt and the scanner is not launched again.
        if (savedInstanceState != null) {
            restoreScreen(savedInstanceState);
            return;
        }
        // A missing "dialog_type" reads as 0, which equals BARCODE_DETECTOR, so scanning is the
        // default.
        if (requireArguments().getInt("dialog_type") == BarcodeDialogType.BARCODE_DETECTOR.getInt()) {
            ScanOptions options = new ScanOptions();
            // Limits the scanner to retail product barcode formats.
            options.setDesiredBarcodeFormats(ScanOptions.PRODUCT_CODE_TYPES);
            options.setBeepEnabled(false);
            mScanLauncher.launch(options);
        } else {
            showEnterBarcode();
        }
    }

    private boolean shouldHideCalories() {
        return requireArguments().getBoolean("should_hide_calories_arg", false);
    }

    /**
     * Cancel closes the whole fragment, not just this dialog. OK with a blank or whitespace-only
     * field does the same, since trim leaves an empty string.
     */
    private void showEnterBarcode() {
        DialogEnterBarcodeBinding enter = DialogEnterBarcodeBinding.inflate(getLayoutInflater());
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.scan_product_barcode)
                .setView(enter.getRoot())
                .setNegativeButton(R.string.cancel, (dialog, which) -> dismiss())
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    String barcode = enter.barcodeEdit.getText().toString().trim();
                    if (barcode.isEmpty()) {
                        dismiss();
                    } else {
                        lookUp(barcode);
                    }
                })
                .show();
    }

    /**
     * Sends {"barcode": ...} to "foods_for_barcode" with tag 1. The size of the reply's "foods"
     * array picks the next step: none gives a toast and dismiss, one opens the form directly, and
     * more show the list.
     */
    private void lookUp(String barcode) {
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("barcode", barcode);
        new SAHTTPRequest<>("foods_for_barcode", params, new SAHTTPDelegate<JsonNode>() {
            @Override
            public void requestSuccess(JsonNode result, int tag) {
                // The reply can arrive after the fragment was dismissed; using its context or
                // views then would fail, so the reply is dropped.
                if (!isAdded()) {
                    return;
                }
                JsonNode foods = result.get("foods");
                if (foods == null || foods.size() == 0) {
                    Toast.makeText(getContext(), NOT_FOUND, Toast.LENGTH_LONG).show();
                    dismiss();
                } else if (foods.size() == 1) {
                    showAddFood(foods.get(0));
                } else {
                    showSelectFood(foods);
                }
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int tag, HashMap<String, Object> info) {
                if (!isAdded()) {
                    return;
                }
                // The server's own message is preferred, with the not-found text as fallback; the
                // dialog closes either way.
                Toast.makeText(getContext(), message != null ? message : NOT_FOUND,
                        Toast.LENGTH_LONG).show();
                dismiss();
            }
        }, 1, JsonNode.class, (Application) requireActivity().getApplication());
    }

    /**
     * Clearing mFood makes a save from here restore the list. The adapter reads the foods node
     * directly, and each row opens the form for its own food.
     */
    private void showSelectFood(JsonNode foods) {
        mFoods = foods;
        mFood = null;
        FragmentSelectBarcodeFoodBinding select = FragmentSelectBarcodeFoodBinding.inflate(getLayoutInflater(), mContainer, false);
        select.toolbarLayout.toolbar.setTitle(R.string.add_food);
        select.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        select.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
                // An anonymous subclass because RecyclerView.ViewHolder is abstract; the inflated
                // simple_list_item_1 row is itself a TextView, which the cast in onBindViewHolder
                // relies on.
                return new RecyclerView.ViewHolder(row) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                JsonNode food = foods.get(position);
                ((TextView) holder.itemView).setText(food.path("name").asText());
                holder.itemView.setOnClickListener(v -> showAddFood(food));
            }

            @Override
            public int getItemCount() {
                return foods.size();
            }
        });
        mContainer.removeAllViews();
        mContainer.addView(select.getRoot());
    }

    private void showAddFood(JsonNode food) {
        mFood = food;
        FragmentAddBarcodeFoodBinding add = FragmentAddBarcodeFoodBinding.inflate(getLayoutInflater(), mContainer, false);
        // path and asText give an empty name rather than null when "name" is absent.
        String name = food.path("name").asText();
        add.toolbarLayout.toolbar.setTitle(R.string.add_food);
        add.foodName.setText(name);
        if (shouldHideCalories()) {
            add.caloriesPerServing.setVisibility(View.GONE);
            add.totalCalories.setVisibility(View.GONE);
        }

        // An absent "servings" gives a missing node that iterates as empty, which leaves the
        // spinner with no entries. getSelectedItemPosition is then -1, path(-1) is missing too,
        // and every value below reads as 0.
        JsonNode servings = food.path("servings");
        ArrayList<String> servingNames = new ArrayList<>();
        for (JsonNode serving : servings) {
            servingNames.add(serving.path("name").asText());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, servingNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        add.servingSize.setAdapter(adapter);

        // Totals are the chosen serving's values times the servings typed; an empty field counts
        // as one serving.
        Runnable update = () -> {
            // Example: a serving with 150 calories and 4.5 protein and "2.5" typed shows 375 total
            // calories (round of 375.0) and 11.25 protein.
            JsonNode serving = servings.path(add.servingSize.getSelectedItemPosition());
            float count = parseServings(add.estimatedServingsEdit.getText());
            double calories = serving.path("calories").asDouble();
            double protein = serving.path("protein").asDouble();
            // Calories per serving are rounded to whole numbers, but protein is shown as the
            // server sent it.
            add.caloriesPerServing.setText(getString(R.string.calories) + ": " + Math.round(calories));
            add.proteinPerServing.setText(getString(R.string.protein) + ": " + protein);
            add.totalCalories.setText(getString(R.string.total_calories_num, Math.round(calories * count)));
            add.totalProtein.setText(getString(R.string.total_protein_num_grams, (float) (protein * count)));
        };
        add.servingSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                update.run();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        add.estimatedServingsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                update.run();
            }
        });
        // Runs once so the totals show before any selection or edit happens.
        update.run();

        add.addFoodButton.setText(R.string.add_food);
        add.addFoodButton.setOnClickListener(v -> {
            JsonNode serving = servings.path(add.servingSize.getSelectedItemPosition());
            float count = parseServings(add.estimatedServingsEdit.getText());
            ObjectNode item = SAMapper.objectMapperInstance().createObjectNode();
            item.put("name", name);
            // Hidden calories are posted as 0, not as the computed total.
            item.put("calories", shouldHideCalories() ? 0 : Math.round(serving.path("calories").asDouble() * count));
            // Rounds protein to one decimal: 4.5 × 2.5 = 11.25, times 10 is 112.5, round gives
            // 113, and dividing by 10.0 gives 11.3.
            item.put("protein", Math.round(serving.path("protein").asDouble() * count * 10) / 10.0);
            // The food is posted only if the host activity offers a bus; the dialog closes either
            // way.
            if (getActivity() instanceof HasLogEntryEventBus) {
                ((HasLogEntryEventBus) getActivity()).getEventBus().postEvent("add_food", item.toString());
            }
            dismiss();
        });

        mContainer.removeAllViews();
        mContainer.addView(add.getRoot());
    }

    /**
     * Empty text, or text that is not a number such as "abc" or ".", counts as one serving, so the
     * totals can always be computed.
     */
    private static float parseServings(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return 1f;
        }
        try {
            return Float.parseFloat(text.toString());
        } catch (NumberFormatException e) {
            return 1f;
        }
    }
}
