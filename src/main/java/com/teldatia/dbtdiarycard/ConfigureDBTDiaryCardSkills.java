/*
 * Lets the user pick which skills in each skill category are visible, shown as one flat list where
 * category header rows are interleaved with skill rows. onCreate parses the definitions and config
 * JSON extras, and setupEntries then fills mEntries, the same list object the adapter reads from.
 * Toggling a skill checkbox changes both the skill's enabled flag in the definitions and the
 * enabled skill ids of the matching config category, then saveConfig sends the whole skills-used
 * config to the server. On back, done re-serializes both models and returns them to the caller as
 * the activity result.
 */
package com.teldatia.dbtdiarycard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityConfigureDbtdiaryCardSkillsBinding;
import com.teldatia.jsonmapped.DBTDiaryCardData;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;

public class ConfigureDBTDiaryCardSkills extends RRNoDrawActivity {

    @InjectExtra("dbt_diary_card_definitions_json")
    protected String dbtDiaryCardDefinitionsJSON;

    @InjectExtra("dbt_diary_card_config_json")
    protected String dbtDiaryCardConfigJSON;

    private ActivityConfigureDbtdiaryCardSkillsBinding binding;
    private DBTDiaryCardData.DBTDiaryCardDefinitions mDbtDiaryCardDefinitions;
    private DBTDiaryCardData.DBTDiaryCardConfig mDbtDiaryCardConfig;
    private Adapter mAdapter;
    private ArrayList<Entry> mEntries = new ArrayList<>();

    /**
     * Builds {"skills_used": {"categories": [{"id", "enabled_skill_ids"}, ...]}} from the skill
     * categories of the config section whose id is the definitions' skills-used section id, and
     * sends it as a save_dbt_diary_card_config request. Every toggle sends the full set of enabled
     * ids, not just the change. Success does nothing; failure offers a retry that calls saveConfig
     * again, which rebuilds the payload from current state, so toggles made in between are
     * included.
     */
    private void saveConfig() {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode data = mapper.createObjectNode();
        ObjectNode skillsUsed = mapper.createObjectNode();
        ArrayNode categories = mapper.createArrayNode();
        for (DBTDiaryCardData.DBTDiaryCardConfigSkillsCategory category : mDbtDiaryCardConfig.sectionWithId(mDbtDiaryCardDefinitions.skillsUsed.sectionId).skillCategories) {
            ObjectNode categoryNode = mapper.createObjectNode();
            categoryNode.put("id", category.categoryId);
            ArrayNode enabledSkillIds = mapper.createArrayNode();
            for (String id : category.enabledSkillIds) {
                enabledSkillIds.add(id);
            }
            categoryNode.put("enabled_skill_ids", enabledSkillIds);
            categories.add(categoryNode);
        }
        skillsUsed.put("categories", categories);
        data.put("skills_used", skillsUsed);
        new SAHTTPRequest<>("save_dbt_diary_card_config", data, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse obj, int httpStatus) {
            }

            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorText, int statusCode, HashMap<String, Object> data) {
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        saveConfig();
                    }
                });
            }
        }, 0, EmptyResponse.class, app);
    }

    /**
     * One list row. A header row sets only categoryHeaderText. A skill row sets skill and
     * parentCategory and leaves categoryHeaderText null, which is the test getItemViewType and
     * getView use to tell the two apart.
     */
    private static class Entry {
        String categoryHeaderText;
        DBTDiaryCardData.DBTDiaryCardSkillCategory parentCategory;
        DBTDiaryCardData.DBTDiaryCardSkill skill;
    }

    /**
     * Reports two view types so the list only hands getView a recycled convertView that was
     * inflated from the same layout as the row being bound.
     */
    public class Adapter extends ArrayAdapter<Entry> {
        private final Context context;
        private final ArrayList<Entry> entries;

        public Adapter(Context context, ArrayList<Entry> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        private void setupHeaderRow(View rowView, Entry entry) {
            // The header layout's text view is found by the tag "heading", not by id.
            TextView categoryText = (TextView) rowView.findViewWithTag("heading");
            categoryText.setText(entry.categoryHeaderText);
        }

        private void setupSkillRow(View rowView, Entry entry) {
            CheckBox label = rowView.findViewById(R.id.skillUsedCheckBox);
            label.setText(entry.skill.name);

            View infoButton = rowView.findViewById(R.id.infoButton);
            // Clearing the listener before setChecked stops a recycled row's old listener from
            // firing for the new entry. Otherwise a different skill would be flipped and a save
            // sent.
            label.setOnCheckedChangeListener(null);
            label.setChecked(entry.skill.enabled);
            label.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // The config category is looked up by the parent category's id when the click
                // happens, so the change goes to the config object that saveConfig and done
                // serialize.
                DBTDiaryCardData.DBTDiaryCardConfigSkillsCategory category = mDbtDiaryCardConfig.sectionWithId(mDbtDiaryCardDefinitions.skillsUsed.sectionId)
                        .skillCategoryForId(entry.parentCategory.categoryId);
                if (isChecked) {
                    entry.skill.enabled = true;
                    category.enabledSkillIds.add(entry.skill.skillId);
                } else {
                    entry.skill.enabled = false;
                    category.enabledSkillIds.remove(entry.skill.skillId);
                }
                saveConfig();
            });

            // The info button is hidden when the skill has no description HTML, whether null or
            // empty.
            infoButton.setVisibility(TextUtils.isEmpty(entry.skill.descriptionHTML) ? View.GONE : View.VISIBLE);
            infoButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent intent = new Intent(ConfigureDBTDiaryCardSkills.this, DBTSkillDescription.class);
                    intent.putExtra("skill_name", entry.skill.name);
                    intent.putExtra("skill_description_html", entry.skill.descriptionHTML);
                    startActivity(intent);
                    transitionPushHorizontal();
                }
            });
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            Entry entry = mEntries.get(position);
            if (entry.categoryHeaderText != null) {
                return 0;
            }
            return 1;
        }

        @NotNull
        @Override
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {
            View rowView = convertView;
            Entry entry = entries.get(position);

            // Inflation happens only when no view is recycled. A recycled view is reused without a
            // layout check, which relies on the view types keeping header and skill views apart.
            if (rowView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (entry.categoryHeaderText != null) {
                    rowView = inflater.inflate(R.layout.dbt_diary_card_skill_category, parent, false);
                } else {
                    rowView = inflater.inflate(R.layout.dbt_diary_card_row_skill, parent, false);
                }
            }

            if (entry.categoryHeaderText != null) {
                setupHeaderRow(rowView, entry);
            } else {
                setupSkillRow(rowView, entry);
            }

            return rowView;
        }
    }

    @Override
    public void onBackPressed() {
        done();
    }

    /**
     * Hands back the definitions, which now carry the skills' enabled flags, and the config, which
     * carries the enabled skill ids, so the caller can replace its copies.
     */
    private void done() {
        Intent intent = new Intent();
        intent.putExtra("dbt_diary_card_definitions_json", new SAMapper().toJSON(mDbtDiaryCardDefinitions));
        intent.putExtra("dbt_diary_card_config_json", new SAMapper().toJSON(mDbtDiaryCardConfig));
        this.setResult(RESULT_OK, intent);
        finish();
        this.transitionPopHorizontal();
    }

    private void setupEntries() {
        mEntries.clear();
        for (DBTDiaryCardData.DBTDiaryCardSkillCategory category : mDbtDiaryCardDefinitions.skillsUsed.categories) {
            Entry entry = new Entry();
            // A category named "Mindfulness" with abbreviation "M" gives the header "Mindfulness
            // (M)".
            entry.categoryHeaderText = String.format("%s (%s)", category.name, category.abbreviation);
            mEntries.add(entry);
            for (DBTDiaryCardData.DBTDiaryCardSkill skill : category.skills) {
                entry = new Entry();
                entry.skill = skill;
                entry.parentCategory = category;
                mEntries.add(entry);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConfigureDbtdiaryCardSkillsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity("Select Visible");

        mDbtDiaryCardDefinitions = new SAMapper<DBTDiaryCardData.DBTDiaryCardDefinitions>().fromJSON(dbtDiaryCardDefinitionsJSON, DBTDiaryCardData.DBTDiaryCardDefinitions.class);
        mDbtDiaryCardConfig = new SAMapper<DBTDiaryCardData.DBTDiaryCardConfig>().fromJSON(dbtDiaryCardConfigJSON, DBTDiaryCardData.DBTDiaryCardConfig.class);

        // The adapter is created before setupEntries fills the list. This is fine because it keeps
        // a reference to the same ArrayList rather than a snapshot.
        mAdapter = new Adapter(this, mEntries);

        setupEntries();

        binding.listView.setAdapter(mAdapter);
    }
}
