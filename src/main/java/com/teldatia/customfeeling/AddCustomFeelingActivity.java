/*
 * Runs a two-screen editor for one custom feeling. A form fragment and an icon-picker fragment
 * take turns in the same container, and both read and write the activity's shared mDefinition. The
 * form copies its fields into mDefinition before it opens the picker or saves. When the form comes
 * back from the back stack, onViewCreated rebuilds its views from mDefinition, so anything not yet
 * copied would be lost. save() and the delete action each reload the stored list through
 * CustomFeelingManager, change it and write the whole list back before finishing. Stored entries
 * are found by name, so mOriginalName is what finds the entry being edited even after the name
 * field changes.
 */
package com.teldatia.customfeeling;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityAddCustomFeelingBinding;
import com.teldatia.databinding.FragmentAddCustomFeelingBinding;
import com.teldatia.databinding.FragmentChooseFeelingIconBinding;
import com.teldatia.databinding.ViewFeelingIconBinding;
import com.teldatia.jsonmapped.CustomFeelingDefinition;
import com.teldatia.util.OnSingleClickListener;

import java.util.List;

/**
 * Adds a custom feeling, or edits (and can delete) the one in "customFeelingDefinition": its
 * name, icon, five tick labels and whether a reason is asked. Names are unique.
 */
public class AddCustomFeelingActivity extends RRNoDrawActivity {

    /** Drawable names offered as feeling icons. */
    static final String[] ICONS = {"emote_very_happy", "emote_smile", "emote_flat", "emote_unhappy", "emote_sad", "emote_crying"};

    /**
     * Set only when editing; null means a new feeling. This decides whether the delete menu
     * appears and whether save() looks up a stored entry to replace.
     */
    @InjectExtra(value = "customFeelingDefinition", optional = true)
    protected CustomFeelingDefinition customFeelingDefinition;

    /** The definition as being edited; a new one when adding. */
    CustomFeelingDefinition mDefinition;

    /** Name of the feeling being edited, as it was stored. */
    private String mOriginalName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAddCustomFeelingBinding binding = ActivityAddCustomFeelingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.feelings));

        if (customFeelingDefinition != null) {
            // When editing, the injected object itself becomes mDefinition, so form changes are
            // written straight into it.
            mDefinition = customFeelingDefinition;
            mOriginalName = customFeelingDefinition.name;
        } else {
            mDefinition = new CustomFeelingDefinition();
            // A new feeling starts with the second icon and the five shame scale labels as its
            // tick labels.
            mDefinition.icon = ICONS[1];
            mDefinition.tick1 = getString(R.string.shame_tick_value_a_little);
            mDefinition.tick2 = getString(R.string.shame_tick_value_slight);
            mDefinition.tick3 = getString(R.string.shame_tick_value_moderate);
            mDefinition.tick4 = getString(R.string.shame_tick_value_very);
            mDefinition.tick5 = getString(R.string.shame_tick_value_extreme);
        }
        // Only on first creation. After a recreation the fragment manager restores the shown
        // fragment and back stack itself, and a replace here would drop a restored icon picker.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new FormFragment())
                    .commit();
        }
    }

    /**
     * Adding the picker to the back stack means popping it, by an icon tap or Back, brings
     * FormFragment back with views rebuilt from mDefinition.
     */
    void showChooseIcon() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new ChooseIconFragment())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Reads only mDefinition, so FormFragment.readForm() must run first to copy the views into it.
     */
    void save() {
        // Example: a name of "  Calm " becomes "Calm"; a null name or one of only spaces becomes
        // "" and is rejected below.
        String name = mDefinition.name == null ? "" : mDefinition.name.trim();
        if (name.isEmpty()) {
            Toast.makeText(this, R.string.question_is_required, Toast.LENGTH_LONG).show();
            return;
        }
        CustomFeelingManager manager = new CustomFeelingManager(app.conf());
        List<CustomFeelingDefinition> defns = manager.getCustomFeelingDefns();
        CustomFeelingDefinition sameName = CustomFeelingManager.findByName(defns, name);
        // The stored entry is looked up by the name it had when opened, because mDefinition.name
        // may already hold the new name.
        CustomFeelingDefinition editing = customFeelingDefinition == null ? null
                : CustomFeelingManager.findByName(defns, mOriginalName);
        // A clash counts only with a different entry. While editing "Calm", saving it as "Calm"
        // finds sameName == editing and passes.
        if (sameName != null && sameName != editing) {
            Toast.makeText(this, "A feeling named " + name + " already exists", Toast.LENGTH_LONG).show();
            return;
        }
        // Stores the trimmed name, so later name lookups match without edge spaces.
        mDefinition.name = name;
        if (editing != null) {
            // Replacing at the same index keeps the feeling's place in list order, which
            // getCustomFeelingDefnsMap keeps as well.
            defns.set(defns.indexOf(editing), mDefinition);
        } else {
            // Also taken when editing but no stored entry has the original name, so the edited
            // feeling is appended as a new one.
            defns.add(mDefinition);
        }
        // The whole list is written back as one JSON string, replacing what was stored.
        manager.saveCustomFeelings(defns);
        finish();
        transitionPopVertical();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Delete is offered only for an existing feeling, since a new one has nothing stored yet.
        if (customFeelingDefinition != null) {
            getMenuInflater().inflate(R.menu.delete_menu, menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            CustomFeelingManager manager = new CustomFeelingManager(app.conf());
            List<CustomFeelingDefinition> defns = manager.getCustomFeelingDefns();
            // Looks up the entry by the name it had when opened, not by the possibly edited name
            // in mDefinition.
            defns.remove(CustomFeelingManager.findByName(defns, mOriginalName));
            manager.saveCustomFeelings(defns);
            finish();
            transitionPopVertical();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The feeling's fields; they are written back to the definition before the icon chooser
     * opens and on Done.
     */
    public static class FormFragment extends Fragment {
        /**
         * Replaced each time onCreateView runs, including when the fragment returns from the back
         * stack.
         */
        private FragmentAddCustomFeelingBinding binding;

        private AddCustomFeelingActivity host() {
            return (AddCustomFeelingActivity) requireActivity();
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            binding = FragmentAddCustomFeelingBinding.inflate(inflater, container, false);
            return binding.getRoot();
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Fills the views from the shared definition every time they are made. Values read
            // before the picker opened, and the newly picked icon, therefore show again.
            CustomFeelingDefinition defn = host().mDefinition;
            binding.toolbarLayout.toolbar.setTitle(R.string.feelings);
            binding.feelingName.setText(defn.name);
            // Turns the stored drawable name into a resource id for display.
            binding.feelingIcon.setImageResource(defn.getIconAsDrawableResourceId(requireContext()));
            binding.reasonChecked.setChecked(defn.enableReason);
            binding.tickValue1.setText(defn.tick1);
            binding.tickValue2.setText(defn.tick2);
            binding.tickValue3.setText(defn.tick3);
            binding.tickValue4.setText(defn.tick4);
            binding.tickValue5.setText(defn.tick5);

            binding.feelingIcon.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Copies the views into mDefinition before the picker replaces this fragment;
                    // otherwise unsaved typing would be lost when the views are rebuilt.
                    readForm();
                    host().showChooseIcon();
                }
            });
            binding.doneButton.setText(R.string.save);
            binding.doneButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // save() reads only mDefinition, so the views are copied into it first.
                    readForm();
                    host().save();
                }
            });
        }

        private void readForm() {
            CustomFeelingDefinition defn = host().mDefinition;
            // The name is copied untrimmed here and trimmed by save(); the tick labels are trimmed
            // now.
            defn.name = binding.feelingName.getText().toString();
            defn.enableReason = binding.reasonChecked.isChecked();
            defn.tick1 = binding.tickValue1.getText().toString().trim();
            defn.tick2 = binding.tickValue2.getText().toString().trim();
            defn.tick3 = binding.tickValue3.getText().toString().trim();
            defn.tick4 = binding.tickValue4.getText().toString().trim();
            defn.tick5 = binding.tickValue5.getText().toString().trim();
        }
    }

    /**
     * The icons to pick from; a tap sets the icon and goes back to the form.
     */
    public static class ChooseIconFragment extends Fragment {
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            FragmentChooseFeelingIconBinding binding = FragmentChooseFeelingIconBinding.inflate(inflater, container, false);
            binding.toolbarLayout.toolbar.setTitle(R.string.feelings);
            // Three columns, so the six ICONS fill two rows.
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            binding.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    ViewFeelingIconBinding icon = ViewFeelingIconBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; its
                    // root view is treated as an ImageView when bound.
                    return new RecyclerView.ViewHolder(icon.getRoot()) {};
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    // position runs from 0 to ICONS.length - 1, matching getItemCount().
                    String name = ICONS[position];
                    ((android.widget.ImageView) holder.itemView).setImageResource(
                            getResources().getIdentifier(name, "drawable", requireContext().getPackageName()));
                    // Sets the icon on the host's shared definition, then pops back to
                    // FormFragment, whose rebuilt views show the new icon.
                    holder.itemView.setOnClickListener(v -> {
                        ((AddCustomFeelingActivity) requireActivity()).mDefinition.icon = name;
                        getParentFragmentManager().popBackStack();
                    });
                }

                @Override
                public int getItemCount() {
                    return ICONS.length;
                }
            });
            return binding.getRoot();
        }
    }
}
