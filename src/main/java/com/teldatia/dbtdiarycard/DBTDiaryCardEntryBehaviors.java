/*
 * Records, for one diary card entry, whether each enabled behavior had an urge (with a value
 * picked from a radio group) and whether the action was used. onCreate parses the entry,
 * definitions and config from extras. setupEntries lists the enabled custom behaviors and then the
 * enabled standard behaviors, and the adapter's row listeners write changes straight into
 * mCurrentDbtDiaryCard. The settings menu item opens ConfigureDBTDiaryCardBehaviors for a result;
 * returned definitions and config replace the local ones and the list is rebuilt. The done button
 * and back both return all three models as JSON.
 */
package com.teldatia.dbtdiarycard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityDbtdiaryCardEntryBehaviorsBinding;
import com.teldatia.jsonmapped.DBTDiaryCardData;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class DBTDiaryCardEntryBehaviors extends RRNoDrawActivity {
    /**
     * Passed to startActivityForResult. onActivityResult does not compare it and relies on which
     * extras are present instead.
     */
    private static final int REQUEST_CODE_CONFIGURE = 35;

    @InjectExtra("current_dbt_diary_card_json")
    protected String currentDbtDiaryCardJSON;

    @InjectExtra("dbt_diary_card_definitions_json")
    protected String dbtDiaryCardDefinitionsJSON;

    @InjectExtra("dbt_diary_card_config_json")
    protected String dbtDiaryCardConfigJSON;

    private ActivityDbtdiaryCardEntryBehaviorsBinding binding;
    private DBTDiaryCardData.DBTDiaryCardEntry mCurrentDbtDiaryCard;
    private DBTDiaryCardData.DBTDiaryCardDefinitions mDbtDiaryCardDefinitions;
    private DBTDiaryCardData.DBTDiaryCardConfig mDbtDiaryCardConfig;
    private Adapter mAdapter;
    private ArrayList<DBTDiaryCardData.DBTDiaryCardBehavior> mEntries = new ArrayList<>();

    public class Adapter extends ArrayAdapter<DBTDiaryCardData.DBTDiaryCardBehavior> {
        private final Context context;
        private final ArrayList<DBTDiaryCardData.DBTDiaryCardBehavior> behaviors;

        public Adapter(Context context, ArrayList<DBTDiaryCardData.DBTDiaryCardBehavior> behaviors) {
            super(context, R.layout.questionnaires, behaviors);
            this.context = context;
            this.behaviors = behaviors;
        }

        /**
         * Clears the group first, then checks the first RadioButton child whose label equals text.
         * It returns false, leaving nothing checked, when text is null or empty or no label
         * matches. Checking a button fires the group's change listener if one is attached, so this
         * also records the value into the card.
         */
        private boolean checkRadioButtonWithText(RadioGroup group, String text) {
            group.clearCheck();
            if (TextUtils.isEmpty(text)) return false;
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = group.getChildAt(i);
                if (v instanceof RadioButton) {
                    RadioButton rb = (RadioButton) v;
                    if (text.equals(rb.getText().toString())) {
                        rb.setChecked(true);
                        return true;
                    }
                }
            }
            return false;
        }

        @NotNull
        @Override
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {
            View rowView = convertView;
            DBTDiaryCardData.DBTDiaryCardBehavior behavior = behaviors.get(position);

            if (rowView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.dbt_diary_card_behavior_and_urge, parent, false);
            }

            TextView behaviorNameTextView = rowView.findViewById(R.id.behaviorNameTextView);
            CheckBox urgeCheckBox = rowView.findViewById(R.id.urgeCheckBox);
            RadioGroup urgeSegmentedValues = rowView.findViewById(R.id.urgeSegmentedValues);
            CheckBox actionCheckBox = rowView.findViewById(R.id.actionCheckBox);
            // A null result means the behavior is not yet on the card; the else branch then shows
            // both boxes unchecked.
            DBTDiaryCardData.DBTDiaryCardEntryBehavior entryBehavior = mCurrentDbtDiaryCard.behaviorWithId(behavior.behaviorId);

            // Listeners are detached before state is restored so that setChecked and clearCheck on
            // a recycled row cannot write into the card for this behavior or the row's previous
            // one.
            urgeCheckBox.setOnCheckedChangeListener(null);
            actionCheckBox.setOnCheckedChangeListener(null);
            urgeSegmentedValues.setOnCheckedChangeListener(null);
            behaviorNameTextView.setText(behavior.name);
            urgeSegmentedValues.clearCheck();
            // A recycled convertView keeps the previous row's visibility, check and enabled state,
            // so each is reset here before this behavior's values are applied.
            urgeSegmentedValues.setVisibility(View.INVISIBLE);
            urgeCheckBox.setEnabled(true);
            if (entryBehavior != null) {
                urgeSegmentedValues.setVisibility(entryBehavior.hadUrge() ? View.VISIBLE : View.INVISIBLE);
                urgeCheckBox.setChecked(entryBehavior.hadUrge());
                // A negative urge value leaves no radio button checked. For example, urgeValue 3
                // becomes the text "3", which is matched against the button labels.
                if (entryBehavior.hadUrge() && entryBehavior.urgeValue() >= 0) {
                    checkRadioButtonWithText(urgeSegmentedValues, ((Integer) entryBehavior.urgeValue()).toString());
                }
                actionCheckBox.setChecked(entryBehavior.usedAction);
            } else {
                urgeCheckBox.setChecked(false);
                actionCheckBox.setChecked(false);
            }
            actionCheckBox.setVisibility(behavior.isUrgeOnly ? View.GONE : View.VISIBLE);
            // For a behavior that can't be disabled, the urge box is forced checked and greyed
            // out, and none of the three listeners are attached, so this row's controls never
            // change the card.
            if (behavior.cantDisable) {
                urgeCheckBox.setChecked(true);
                urgeCheckBox.setEnabled(false);
            } else {
                urgeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    urgeSegmentedValues.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                    // The card is re-read when the event fires because the entryBehavior captured
                    // at bind time may be stale after earlier toggles.
                    DBTDiaryCardData.DBTDiaryCardEntryBehavior onCard = mCurrentDbtDiaryCard.behaviorWithId(behavior.behaviorId);
                    if (isChecked && onCard == null) {
                        // default urge value, recorded by the radio group listener
                        checkRadioButtonWithText(urgeSegmentedValues, "2");
                    } else if (isChecked) {
                        // Re-checking when the card already holds the behavior records the urge
                        // again at its stored value.
                        mCurrentDbtDiaryCard.addOrUpdateBehaviorUrge(behavior, onCard.urgeValue());
                    } else if (onCard != null) {
                        // Unchecking removes the urge. The radio group keeps its check but is
                        // hidden.
                        mCurrentDbtDiaryCard.removeBehaviorUrge(onCard);
                    }
                });
                actionCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    DBTDiaryCardData.DBTDiaryCardEntryBehavior onCard = mCurrentDbtDiaryCard.behaviorWithId(behavior.behaviorId);
                    if (!isChecked && onCard != null) {
                        mCurrentDbtDiaryCard.removeBehaviorAction(onCard);
                    } else if (isChecked) {
                        mCurrentDbtDiaryCard.addBehaviorAction(behavior);
                    }
                });
                // Also fires on clearCheck with checkedId -1, where findViewById returns null, so
                // clearing never records a value. The chosen button's label is parsed as the
                // integer urge value.
                urgeSegmentedValues.setOnCheckedChangeListener((group, checkedId) -> {
                    RadioButton checkedRadioButton = group.findViewById(checkedId);
                    if (checkedRadioButton != null) {
                        int urgeValue = Integer.parseInt(checkedRadioButton.getText().toString());
                        mCurrentDbtDiaryCard.addOrUpdateBehaviorUrge(behavior, urgeValue);
                    }
                });
            }

            return rowView;
        }
    }

    @Override
    public void onBackPressed() {
        done();
    }

    private void done() {
        Intent intent = new Intent();
        intent.putExtra("current_dbt_diary_card_json", new SAMapper().toJSON(mCurrentDbtDiaryCard));
        intent.putExtra("dbt_diary_card_config_json", new SAMapper().toJSON(mDbtDiaryCardConfig));
        intent.putExtra("dbt_diary_card_definitions_json", new SAMapper().toJSON(mDbtDiaryCardDefinitions));
        this.setResult(RESULT_OK, intent);
        finish();
        this.transitionPopVertical();
    }

    private void setupEntries() {
        // Rebuilt after configuration returns, so behaviors enabled or disabled there show up.
        // Custom behaviors come first, then standard ones, and disabled behaviors are skipped.
        mEntries.clear();
        for (DBTDiaryCardData.DBTDiaryCardBehavior behavior : mDbtDiaryCardDefinitions.urgesAndBehaviors.customBehaviors) {
            if (behavior.enabled) {
                mEntries.add(behavior);
            }
        }
        for (DBTDiaryCardData.DBTDiaryCardBehavior behavior : mDbtDiaryCardDefinitions.urgesAndBehaviors.behaviors) {
            if (behavior.enabled) {
                mEntries.add(behavior);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDbtdiaryCardEntryBehaviorsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity("Urges & Behaviors");

        mDbtDiaryCardDefinitions = new SAMapper<DBTDiaryCardData.DBTDiaryCardDefinitions>().fromJSON(dbtDiaryCardDefinitionsJSON, DBTDiaryCardData.DBTDiaryCardDefinitions.class);
        mCurrentDbtDiaryCard = new SAMapper<DBTDiaryCardData.DBTDiaryCardEntry>().fromJSON(currentDbtDiaryCardJSON, DBTDiaryCardData.DBTDiaryCardEntry.class);
        mDbtDiaryCardConfig = new SAMapper<DBTDiaryCardData.DBTDiaryCardConfig>().fromJSON(dbtDiaryCardConfigJSON, DBTDiaryCardData.DBTDiaryCardConfig.class);

        mAdapter = new Adapter(this, mEntries);

        setupEntries();

        binding.listView.setAdapter(mAdapter);

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                done();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.settings_menu_white, menu);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores requestCode and resultCode. Models are replaced only when both extras come back,
        // so a return without data leaves state unchanged. The current card is never replaced
        // here, so values already entered survive.
        if (data != null && data.hasExtra("dbt_diary_card_definitions_json") && data.hasExtra("dbt_diary_card_config_json")) {
            mDbtDiaryCardDefinitions = new SAMapper<DBTDiaryCardData.DBTDiaryCardDefinitions>().fromJSON(data.getStringExtra("dbt_diary_card_definitions_json"), DBTDiaryCardData.DBTDiaryCardDefinitions.class);
            mDbtDiaryCardConfig = new SAMapper<DBTDiaryCardData.DBTDiaryCardConfig>().fromJSON(data.getStringExtra("dbt_diary_card_config_json"), DBTDiaryCardData.DBTDiaryCardConfig.class);
            setupEntries();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Returns true for any item, marking every selection as handled.
        if (R.id.action_configure == id) {
            Intent intent = new Intent(this, ConfigureDBTDiaryCardBehaviors.class);
            intent.putExtra("dbt_diary_card_config_json", new SAMapper().toJSON(mDbtDiaryCardConfig));
            intent.putExtra("dbt_diary_card_definitions_json", new SAMapper().toJSON(mDbtDiaryCardDefinitions));
            startActivityForResult(intent, REQUEST_CODE_CONFIGURE);
            transitionPushHorizontal();
        }
        return true;
    }
}
