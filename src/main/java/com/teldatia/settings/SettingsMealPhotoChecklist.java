/*
 * Options come from the view model's suggested intentions. The stored set, or every option when
 * nothing is stored, is copied into chosen, and the rows edit that copy in memory. Done writes
 * chosen back and closes the screen. Leaving any other way saves nothing.
 */
package com.teldatia.settings;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.DialogConfigureChecklistBinding;
import com.teldatia.photosofmeals.MealPhotoViewModel;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Which of the meal photo intentions are offered as a checklist when a meal photo is taken. The
 * ticked ones are kept as the string set "meal_photo_checklist_options" (all when unset) and
 * saved on Done.
 */
public class SettingsMealPhotoChecklist extends RRNoDrawActivity {
    private DialogConfigureChecklistBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogConfigureChecklistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("Meal Photo Checklist");

        final ArrayList<String> options = new ViewModelProvider(this, new AllFlavorsViewModelFactory(this))
                .get(MealPhotoViewModel.class).getSuggestedIntentions();
        // Copied because the set returned by getStringSet must not be modified. A stored option
        // that is no longer suggested stays in the copy and is written again on Done.
        final Set<String> chosen = new HashSet<>(app.conf().getStringSet("meal_photo_checklist_options", new HashSet<>(options)));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each row is a bare CheckBox. The empty anonymous subclass is needed because
                // ViewHolder is abstract.
                return new RecyclerView.ViewHolder(new CheckBox(parent.getContext())) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                CheckBox checkBox = (CheckBox) holder.itemView;
                String option = options.get(position);
                // A recycled box still holds the listener of the option it showed before. Clearing
                // it first stops setChecked from adding or removing that other option in chosen.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setText(option);
                checkBox.setChecked(chosen.contains(option));
                checkBox.setOnCheckedChangeListener((button, isChecked) -> {
                    if (isChecked) {
                        chosen.add(option);
                    } else {
                        chosen.remove(option);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return options.size();
            }
        });

        binding.doneButton.setOnClickListener(v -> {
            // Stores chosen as is. An empty set offers nothing, while a missing key means all
            // options.
            app.conf().edit().putStringSet("meal_photo_checklist_options", chosen).apply();
            finish();
            transitionPopHorizontal();
        });
    }
}
