/*
 * Shows one diary card's feelings as a list where each row rates a feeling from 0 to 5 and records
 * the choice straight into the parsed card entry. onCreate parses the card, configuration and
 * definitions JSON, then builds the rows from the definitions into mEntries, the same list the
 * nested Adapter renders, so setupEntries only has to refill it and notify. A footer row expands
 * the shortened list to every feeling. The settings menu opens the configuration screen, whose
 * result replaces the definitions and configuration and rebuilds the rows. Leaving by the done
 * button or by Back returns the edited card as JSON.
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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityDbtdiaryCardEntryFeelingsBinding;
import com.teldatia.jsonmapped.DBTDiaryCardData;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class DBTDiaryCardEntryFeelings extends RRNoDrawActivity {
    private ActivityDbtdiaryCardEntryFeelingsBinding binding;

    @InjectExtra("current_dbt_diary_card_json") protected String currentDbtDiaryCardJSON;
    @InjectExtra("dbt_diary_card_config_json") protected String dbtDiaryCardConfigJSON;
    @InjectExtra("dbt_diary_card_definitions_json") protected String dbtDiaryCardDefinitionsJSON;

    private Adapter mAdapter;
    private DBTDiaryCardData.DBTDiaryCardEntry mCurrentDbtDiaryCard;
    private DBTDiaryCardData.DBTDiaryCardConfig mDbtDiaryCardConfig;
    private DBTDiaryCardData.DBTDiaryCardDefinitions mDbtDiaryCardDefinitions;
    private boolean mShowingAll = false;

    private ArrayList<DBTDiaryCardData.DBTDiaryCardFeeling> mEntries = new ArrayList<>();

    /**
     * Back is routed through done so that ratings are returned to the caller rather than dropped.
     */
    @Override
    public void onBackPressed() {
        done();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three JSON strings must be parsed before setupEntries runs, because it reads the
        // definitions and the current card.
        binding = ActivityDbtdiaryCardEntryFeelingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("Feelings / Emotions Experienced");

        mDbtDiaryCardDefinitions = new SAMapper<DBTDiaryCardData.DBTDiaryCardDefinitions>().fromJSON(dbtDiaryCardDefinitionsJSON, DBTDiaryCardData.DBTDiaryCardDefinitions.class);
        mCurrentDbtDiaryCard = new SAMapper<DBTDiaryCardData.DBTDiaryCardEntry>().fromJSON(currentDbtDiaryCardJSON, DBTDiaryCardData.DBTDiaryCardEntry.class);
        mDbtDiaryCardConfig = new SAMapper<DBTDiaryCardData.DBTDiaryCardConfig>().fromJSON(dbtDiaryCardConfigJSON, DBTDiaryCardData.DBTDiaryCardConfig.class);

        // The adapter is built on mEntries itself, so later clear-and-refill calls in setupEntries
        // change what it shows.
        mAdapter = new Adapter(this, mEntries);
        setupEntries(false);
        binding.listView.setAdapter(mAdapter);

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                done();
            }
        });

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View footerView = inflater.inflate(R.layout.dbt_diary_card_feelings_footer, null, false);
        // The footer is added after the adapter has been set, and it scrolls with the list as its
        // last row.
        binding.listView.addFooterView(footerView);
        footerView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Hiding the footer stops a second expansion, and mShowingAll makes a rebuild
                // after configuration keep the full list.
                footerView.setVisibility(View.GONE);
                setupEntries(true);
                mShowingAll = true;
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
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_configure) {
            Intent intent = new Intent(DBTDiaryCardEntryFeelings.this, ConfigureDBTDiaryCardFeelings.class);
            // Both current objects go out as JSON under the same keys that onActivityResult later
            // reads back.
            intent.putExtra("dbt_diary_card_config_json", new SAMapper().toJSON(mDbtDiaryCardConfig));
            intent.putExtra("dbt_diary_card_definitions_json", new SAMapper().toJSON(mDbtDiaryCardDefinitions));
            startActivityForResult(intent, 1);
            transitionPushHorizontal();
        }

        return true;
    }

    private void done() {
        Intent intent = new Intent();
        // The card is serialized as it is now, including every rating the row listeners have
        // written into it.
        intent.putExtra("current_dbt_diary_card_json", new SAMapper().toJSON(mCurrentDbtDiaryCard));
        setResult(RESULT_OK, intent);

        finish();
        transitionPopVertical();
    }

    /**
     * Rebuilds the shared mEntries list in definition order and tells the adapter to redraw.
     */
    private void setupEntries(boolean includeAll) {
        mEntries.clear();
        // Unless showing all, list the first seven feelings plus any that already have a value
        for (DBTDiaryCardData.DBTDiaryCardFeeling feeling : mDbtDiaryCardDefinitions.feelingsAndEmotions.feelings) {
            // The size check runs before each add, so the first seven definitions always pass;
            // after that only rated feelings pass, e.g. with ten definitions and only the ninth
            // rated, eight rows result.
            if (includeAll || (mEntries.size() < 7) || (mCurrentDbtDiaryCard.feelingWithId(feeling.feelingId) != null)) {
                mEntries.add(feeling);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode and resultCode are not checked; the reload only happens when both JSON
        // extras are present, and the card entry itself is kept.
        if ((data != null) && data.hasExtra("dbt_diary_card_definitions_json") && data.hasExtra("dbt_diary_card_config_json")) {
            mDbtDiaryCardDefinitions = new SAMapper<DBTDiaryCardData.DBTDiaryCardDefinitions>().fromJSON(data.getStringExtra("dbt_diary_card_definitions_json"), DBTDiaryCardData.DBTDiaryCardDefinitions.class);
            mDbtDiaryCardConfig = new SAMapper<DBTDiaryCardData.DBTDiaryCardConfig>().fromJSON(data.getStringExtra("dbt_diary_card_config_json"), DBTDiaryCardData.DBTDiaryCardConfig.class);
            setupEntries(mShowingAll);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Renders one feeling per row and writes the chosen value back into mCurrentDbtDiaryCard of
     * the enclosing activity.
     */
    public class Adapter extends ArrayAdapter<DBTDiaryCardData.DBTDiaryCardFeeling> {
        private final Context context;
        private final ArrayList<DBTDiaryCardData.DBTDiaryCardFeeling> entries;
        private Toast lastToast;

        public Adapter(Context context, ArrayList<DBTDiaryCardData.DBTDiaryCardFeeling> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        /**
         * Clears the group first, so a value with no matching label, or empty text, leaves no
         * button checked; returns whether a match was found.
         */
        private boolean checkRadioButtonWithText(RadioGroup group, String text) {
            group.clearCheck();

            if (TextUtils.isEmpty(text)) {
                return false;
            }

            for (int childIndex = 0; childIndex < group.getChildCount(); ++childIndex) {
                View child = group.getChildAt(childIndex);
                if (child instanceof RadioButton) {
                    RadioButton button = (RadioButton)child;
                    // Buttons are matched by their visible label, so a stored value of 3 checks
                    // the button whose text is "3".
                    if (text.equals(button.getText().toString())) {
                        button.setChecked(true);
                        return true;
                    }
                }
            }

            return false;
        }

        private void showValueSelectedToast(int value) {
            // Cancelling the previous toast keeps quick successive taps from queuing a backlog of
            // messages.
            if (lastToast != null) {
                lastToast.cancel();
            }

            String text = null;
            switch (value) {
                case 0:
                    text = "0 - Not at All";
                    break;

                case 1:
                    text = "1 - A Bit";
                    break;

                case 2:
                    text = "2 - Somewhat";
                    break;

                case 3:
                    text = "3 - Rather Strong";
                    break;

                case 4:
                    text = "4 - Very Strong";
                    break;

                case 5:
                    text = "5 - Extremely Strong";
                    break;

                // Values outside 0 to 5 leave text null, so no toast is shown.
                default:
                    break;
            }

            if (text != null) {
                lastToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                lastToast.show();
            }
        }

        @NotNull
        @Override
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {
            DBTDiaryCardData.DBTDiaryCardFeeling feeling = entries.get(position);

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.dbt_diary_card_feeling_entry, parent, false);
            }

            ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
            TextView nameTextView = (TextView) convertView.findViewById(R.id.feelingNameTextView);
            RadioGroup valuesGroup = (RadioGroup) convertView.findViewById(R.id.segmentedValues);
            // The listener is removed before the recycled row's check state is reset; otherwise
            // clearCheck or setChecked would fire the listener left by the feeling that used this
            // view before and overwrite its value.
            valuesGroup.setOnCheckedChangeListener(null);

            // The icon file name is mapped to a drawable resource name, e.g.
            // "feeling-emote-very-sad.png" becomes "drawable/ic_feeling_emote_very_sad".
            String imageName = String.format("drawable/ic_feeling_emote_%s", feeling.iconImageName.replace("feeling-emote-", "").replace(".png", "").replace("-", "_").toLowerCase());
            int id = context.getResources().getIdentifier(imageName, null, context.getPackageName());

            // getIdentifier returns 0 when no resource matches; the image is then cleared so a
            // recycled row does not keep another feeling's icon.
            if (id > 0) {
                imageView.setImageDrawable(getResources().getDrawable(id));
            }
            else {
                imageView.setImageDrawable(null);
            }

            nameTextView.setText(feeling.name);

            // A feeling with no stored entry shows no selection.
            DBTDiaryCardData.DBTDiaryCardEntryFeeling existingFeeling = mCurrentDbtDiaryCard.feelingWithId(feeling.feelingId);
            if (existingFeeling != null) {
                checkRadioButtonWithText(valuesGroup, Integer.toString(existingFeeling.value));
            }
            else {
                valuesGroup.clearCheck();
            }

            valuesGroup.setOnCheckedChangeListener((RadioGroup radioGroup, int i) -> {
                RadioButton checkedRadioButton = radioGroup.findViewById(i);
                // A cleared group reports no id, so findViewById gives null and nothing is
                // recorded.
                if (checkedRadioButton != null) {
                    // The value comes from the button label, so each label in the row layout must
                    // be a plain integer.
                    int value = Integer.parseInt(checkedRadioButton.getText().toString());
                    mCurrentDbtDiaryCard.addOrUpdateFeeling(feeling, value);

                    showValueSelectedToast(value);
                }
            });

            return convertView;
        }
    }
}
