/*
 * Lets the user tick which skills were used in one diary card entry. The launching intent supplies
 * the skill definitions, the current entry and the config as JSON extras, which onCreate parses.
 * setupEntries flattens them into one list of header and skill rows: recently used skills come
 * first, then each category, filtered by the search box. The inner Adapter renders that list, and
 * ticking a box edits the current entry in place. done() serializes all three objects back as the
 * activity result, and the configure screen's result replaces the definitions and config.
 */
package com.teldatia.dbtdiarycard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityDbtdiaryCardEntrySkillsBinding;
import com.teldatia.db.DbtDiaryCard;
import com.teldatia.jsonmapped.DBTDiaryCardData;
import com.teldatia.jsonmapped.DBTDiaryCardData.DBTDiaryCardEntrySkillUsed;
import com.teldatia.jsonmapped.DBTDiaryCardData.DBTDiaryCardSkill;
import com.teldatia.jsonmapped.DBTDiaryCardData.DBTDiaryCardSkillCategory;
import com.teldatia.jsonmapped.DBTDiaryCardData.DBTDiaryCardSkillsUsedSection;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class DBTDiaryCardEntrySkills extends RRNoDrawActivity {

    /**
     * Passed to startActivityForResult for the configure screen; onActivityResult does not compare
     * against it, and reacts to any result carrying both JSON extras.
     */
    private static final int REQUEST_CODE_CONFIGURE = 3;

    /**
     * Injected from the launching intent's extras and parsed in onCreate; done() writes the parsed
     * objects back under the same three keys.
     */
    @InjectExtra("dbt_diary_card_definitions_json") protected String dbtDiaryCardDefinitionsJSON;
    @InjectExtra("current_dbt_diary_card_json") protected String currentDbtDiaryCardJSON;
    @InjectExtra("dbt_diary_card_config_json") protected String dbtDiaryCardConfigJSON;

    // UI vars

    private ActivityDbtdiaryCardEntrySkillsBinding binding;

    // Non-UI vars

    private DBTDiaryCardData.DBTDiaryCardDefinitions mDbtDiaryCardDefinitions;
    private DBTDiaryCardData.DBTDiaryCardEntry mCurrentDbtDiaryCard;
    private DBTDiaryCardData.DBTDiaryCardConfig mDbtDiaryCardConfig;
    private DBTDiaryCardData.DBTDiaryCardSkillsUsedSection mFilteredSkillsSection;

    private Adapter mAdapter;
    /**
     * The Adapter holds this same list instance, so setupEntries must clear and refill it in place
     * rather than reassign it, followed by notifyDataSetChanged.
     */
    private ArrayList<Entry> mEntries = new ArrayList<>();
    private ArrayList<DBTDiaryCardSkill> mRecentlyUsedSkills = new ArrayList<>();
    private ArrayList<DBTDiaryCardSkill> mFilteredRecentlyUsedSkills = new ArrayList<>();
    /**
     * Set to true by searchTextChanged and never reset, so after the first search getView inflates
     * a fresh row every time instead of using convertView.
     */
    private boolean mDontReuseRows = false;

    /**
     * Collects skills from the 7 latest logs in the order latestLogs returns them, keeping only
     * the first record of each skillId. For example, two cards that both used skill "a" yield one
     * entry. Each result is a new skill built from the used-skill record and forced to enabled.
     */
    private void checkForRecentlyUsedSkills() {
        ArrayList<DbtDiaryCard> diaryCards = DbtDiaryCard.latestLogs(app.db(), app.dbCryptoKey(), 7);
        mRecentlyUsedSkills.clear();
        Set<String> skillsIdsUsed = new HashSet<>();
        for (DbtDiaryCard card : diaryCards) {
            if (card.hasSkillsUsed()) {
                for (DBTDiaryCardData.DBTDiaryCardEntrySkillUsed skillUsed : card.skillsUsed()) {
                    if (!skillsIdsUsed.contains(skillUsed.skillId)) {
                        DBTDiaryCardSkill skill = new DBTDiaryCardSkill(skillUsed);
                        skill.enabled = true;
                        mRecentlyUsedSkills.add(skill);
                        skillsIdsUsed.add(skill.skillId);
                    }
                }
            }
        }
    }

    /**
     * Returns the possibly edited entry, config and definitions with RESULT_OK. Both the Done
     * button and back call this, so leaving the screen never discards changes.
     */
    private void done() {
        Intent ret = new Intent();
        ret.putExtra("current_dbt_diary_card_json", new SAMapper().toJSON(mCurrentDbtDiaryCard));
        ret.putExtra("dbt_diary_card_config_json", new SAMapper().toJSON(mDbtDiaryCardConfig));
        ret.putExtra("dbt_diary_card_definitions_json", new SAMapper().toJSON(mDbtDiaryCardDefinitions));
        setResult(RESULT_OK, ret);
        finish();
        transitionPopVertical();
    }

    /**
     * Linear scan over every category's skills; returns the first category holding the id, or null
     * if no current definition contains it.
     */
    @Nullable
    private DBTDiaryCardSkillCategory getParentCategory(String skillId) {
        for (DBTDiaryCardSkillCategory category : mDbtDiaryCardDefinitions.skillsUsed.categories) {
            for (DBTDiaryCardSkill skill : category.skills) {
                if (skill.skillId.equals(skillId)) {
                    return category;
                }
            }
        }
        return null;
    }

    /**
     * Trimmed and lowercased here once, so wordSearchMatch only needs to lowercase the skill
     * names.
     */
    private void searchTextChanged() {
        String str = binding.searchEditText.getText().toString().trim().toLowerCase();
        setupEntries(str);
        mDontReuseRows = true;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds mEntries from scratch. The recently used block ignores searchText and each skill's
     * enabled flag, and drops skills with no parent category. Its header is still added whenever
     * mRecentlyUsedSkills is non-empty, even if every skill is dropped.
     */
    private void setupEntries(String searchText) {
        mEntries.clear();

        DBTDiaryCardSkillsUsedSection section = mDbtDiaryCardDefinitions.skillsUsed;

        if (!mRecentlyUsedSkills.isEmpty()) {
            Entry recentlyUsedHeaderEntry = new Entry();
            recentlyUsedHeaderEntry.categoryHeaderText = "Recently Used";
            mEntries.add(recentlyUsedHeaderEntry);
            for (DBTDiaryCardSkill skill : mRecentlyUsedSkills) {
                Entry entry = new Entry();
                entry.skill = skill;
                entry.parentCategory = getParentCategory(skill.skillId);
                if (entry.parentCategory != null) {
                    mEntries.add(entry);
                }
            }
        }

        // Each category header is added first and removed again below if nothing under it
        // qualified, so empty categories never show a header.
        for (DBTDiaryCardSkillCategory category : section.categories) {
            Entry categoryEntry = new Entry();
            categoryEntry.categoryHeaderText = String.format("%s (%s)", category.name, category.abbreviation);
            mEntries.add(categoryEntry);
            boolean skillsInCategory = false;
            for (DBTDiaryCardSkill skill : category.skills) {
                if (skill.enabled) {
                    // Only enabled skills are listed; an empty search lists all of them.
                    if (TextUtils.isEmpty(searchText) || wordSearchMatch(skill.name.toLowerCase(), searchText)) {
                        Entry entry = new Entry();
                        entry.skill = skill;
                        entry.parentCategory = category;
                        mEntries.add(entry);
                        skillsInCategory = true;
                    }
                }
            }
            // Remove the category entry if no skills in it matched the search filter
            if (!skillsInCategory) {
                // Entry does not override equals, so this removes exactly this header object by
                // identity.
                mEntries.remove(categoryEntry);
            }
        }
    }

    /**
     * Splits the lowercased name on runs of non-word characters and prefix-matches each word. For
     * "opposite action", "act" matches but "ction" does not. A search containing a space, such as
     * "opposite ac", never matches because no part contains whitespace.
     */
    private boolean wordSearchMatch(String text, String searchText) {
        String[] parts = text.split("\\W+");
        for (String part : parts) {
            if (part.startsWith(searchText)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only definitions and config are replaced. The current entry keeps its ticked skills, and
        // the recently used list is not recomputed.
        if (data != null && data.hasExtra("dbt_diary_card_definitions_json") &&
                data.hasExtra("dbt_diary_card_config_json")) {
            mDbtDiaryCardDefinitions = new SAMapper<DBTDiaryCardData.DBTDiaryCardDefinitions>()
                    .fromJSON(data.getStringExtra("dbt_diary_card_definitions_json"),
                            DBTDiaryCardData.DBTDiaryCardDefinitions.class);
            mDbtDiaryCardConfig = new SAMapper<DBTDiaryCardData.DBTDiaryCardConfig>()
                    .fromJSON(data.getStringExtra("dbt_diary_card_config_json"),
                            DBTDiaryCardData.DBTDiaryCardConfig.class);
            // Rebuilt with an empty search regardless of what the search box currently holds.
            setupEntries("");
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        done();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = ActivityDbtdiaryCardEntrySkillsBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        setupActivity("Skills Used");

        // All three parses must come before checkForRecentlyUsedSkills and setupEntries, which
        // read the definitions through getParentCategory.
        mDbtDiaryCardDefinitions = new SAMapper<DBTDiaryCardData.DBTDiaryCardDefinitions>()
                .fromJSON(dbtDiaryCardDefinitionsJSON, DBTDiaryCardData.DBTDiaryCardDefinitions.class);

        mCurrentDbtDiaryCard = new SAMapper<DBTDiaryCardData.DBTDiaryCardEntry>()
                .fromJSON(currentDbtDiaryCardJSON, DBTDiaryCardData.DBTDiaryCardEntry.class);

        mDbtDiaryCardConfig = new SAMapper<DBTDiaryCardData.DBTDiaryCardConfig>()
                .fromJSON(dbtDiaryCardConfigJSON, DBTDiaryCardData.DBTDiaryCardConfig.class);

        checkForRecentlyUsedSkills();
        setupEntries("");

        // Created after setupEntries so the first draw already has rows.
        mAdapter = new Adapter(this, mEntries);

        binding.listView.setAdapter(mAdapter);

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                done();
            }
        });

        // Only afterTextChanged does work; every edit rebuilds the whole list.
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                searchTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };

        binding.searchEditText.addTextChangedListener(watcher);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.settings_menu_white, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.action_configure) {
            // Only config and definitions are sent; the current entry stays here and is unaffected
            // by the configure screen.
            Intent configureIntent = new Intent(DBTDiaryCardEntrySkills.this, ConfigureDBTDiaryCardSkills.class);
            configureIntent.putExtra("dbt_diary_card_config_json", new SAMapper().toJSON(mDbtDiaryCardConfig));
            configureIntent.putExtra("dbt_diary_card_definitions_json", new SAMapper().toJSON(mDbtDiaryCardDefinitions));
            startActivityForResult(configureIntent, REQUEST_CODE_CONFIGURE);
            transitionPushHorizontal();
        }
        // Returns true for every item, including ones other than configure.
        return true;
    }

    /**
     * A row is either a header, when categoryHeaderText is non-null, or a skill with its parent
     * category; getItemViewType and getView branch on that field.
     */
    static private class Entry {
        String categoryHeaderText;
        DBTDiaryCardSkill skill;
        DBTDiaryCardSkillCategory parentCategory;
    }

    public class Adapter extends ArrayAdapter<Entry> {
        private final Context context;
        private final ArrayList<Entry> entries;

        public Adapter(Context context, ArrayList<Entry> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        /**
         * Binds a recycled or new skill row to this entry. The old checked-change listener is
         * cleared before setChecked; otherwise a recycled row's previous listener would fire and
         * add or remove the previous entry's skill. The checked state comes from whether the
         * current entry holds a used-skill record with this id.
         */
        private void setupSkillRow(View rowView, final Entry entry) {
            final CheckBox checkbox = rowView.findViewById(R.id.skillUsedCheckBox);
            checkbox.setText(entry.skill.name);
            final View infoButton = rowView.findViewById(R.id.infoButton);
            checkbox.setOnCheckedChangeListener(null);
            checkbox.setChecked(mCurrentDbtDiaryCard.skillUsedWithId(entry.skill.skillId) != null);
            checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                DBTDiaryCardEntrySkillUsed usedSkill = mCurrentDbtDiaryCard.skillUsedWithId(entry.skill.skillId);
                if (isChecked) {
                    // Records the skill together with its parent category, which is why entries
                    // without a category are never listed.
                    mCurrentDbtDiaryCard.usedSkill(entry.skill, entry.parentCategory);
                } else {
                    mCurrentDbtDiaryCard.skillsUsed.remove(usedSkill);
                }
                // Refreshes all rows so a skill shown both under Recently Used and in its category
                // displays the same checked state.
                mAdapter.notifyDataSetChanged();
            });

            // Hidden when the skill has no description HTML, so the description screen only opens
            // with content.
            infoButton.setVisibility(TextUtils.isEmpty(entry.skill.descriptionHTML) ? View.GONE : View.VISIBLE);
            infoButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    Intent intent = new Intent(DBTDiaryCardEntrySkills.this, DBTSkillDescription.class);
                    intent.putExtra("skill_name", entry.skill.name);
                    intent.putExtra("skill_description_html", entry.skill.descriptionHTML);
                    startActivity(intent);
                    transitionPushHorizontal();
                }
            });
        }

        private void setupHeaderRow(View rowView, Entry entry) {
            // The heading view is looked up by its tag "heading" in the category layout.
            TextView headingTextView = rowView.findViewWithTag("heading");
            headingTextView.setText(entry.categoryHeaderText);
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is a header and type 1 is a skill, matching getViewTypeCount. ListView
            // therefore only hands back a convertView of the same kind, which getView relies on
            // when it skips inflating.
            return mEntries.get(position).categoryHeaderText != null ? 0 : 1;
        }

        @NotNull
        @Override
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {
            View rowView = convertView;
            final Entry entry = entries.get(position);

            // Inflates when nothing is recycled, or after a search has set mDontReuseRows.
            if (rowView == null || mDontReuseRows) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

        @Override
        public int getViewTypeCount() {
            return 2;
        }

    }
}
