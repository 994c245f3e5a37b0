/*
 * Models a DBT diary card: the server's definitions of feelings, behaviors and skills, a config
 * naming which of them are enabled, one day's editable entry, and a weekly grid built from
 * entries. setup must run after Jackson fills config and definitions, because it copies the
 * enabled ids from matching config sections onto the definition objects. Entry edits go through
 * methods that call changed() to raise the unsaved counters, and saveData strips those counters
 * from the request body. WeeklyDBTDiaryCard merges rows by name into seven per-day slots.
 */
package com.teldatia.jsonmapped;

import android.content.Context;
import com.teldatia.util.DateHelper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class DBTDiaryCardData {
    /**
     * Labels for levels 0 to 5 in order; valueName indexes into this array.
     */
    private static final String[] VALUE_NAMES = {"Not at All", "A Bit", "Somewhat", "Rather Strong", "Very Strong", "Extremely Strong"};

    public DBTDiaryCardConfig config;
    public DBTDiaryCardDefinitions definitions;
    @JsonProperty("allow_thought_logs")
    public boolean allowThoughtLogs;
    @JsonProperty("allow_coping_skills")
    public boolean allowCopingSkills;

    /**
     * Out-of-range values, including -1, give an empty string rather than throwing. For example,
     * valueName(3) is "Rather Strong" and valueName(6) is "".
     */
    static String valueName(int value) {
        return value >= 0 && value < VALUE_NAMES.length ? VALUE_NAMES[value] : "";
    }

    /**
     * Seven slots, Monday to Sunday, all null, so a day without data can be told apart from a
     * logged 0 or false. The nCopies list is copied into a new ArrayList because nCopies returns
     * an immutable list whose set would throw.
     */
    static <T> ArrayList<T> sevenNulls() {
        return new ArrayList<>(Collections.<T>nCopies(7, null));
    }

    /** Sets the enabled flags of the definitions from the enabled ids in the config. */
    public void setup() {
        // Without both halves nothing can be matched, so every flag keeps its current value.
        if (config == null || definitions == null) {
            return;
        }
        DBTDiaryCardFeelingsSection feelings = definitions.feelingsAndEmotions;
        if (feelings != null && feelings.feelings != null) {
            // Sections are matched by id; a definition whose section is missing from the config
            // ends up disabled.
            DBTDiaryCardConfigSection section = config.sectionWithId(feelings.sectionId);
            for (DBTDiaryCardFeeling feeling : feelings.feelings) {
                // Overwrites each feeling's flag, so a feeling that was enabled earlier but is
                // absent from the ids turns false.
                feeling.enabled = section != null && section.enabledFeelingIds.contains(feeling.feelingId);
            }
        }
        DBTDiaryCardBehaviorsSection behaviors = definitions.urgesAndBehaviors;
        if (behaviors != null) {
            DBTDiaryCardConfigSection section = config.sectionWithId(behaviors.sectionId);
            // Built-in and custom behaviors are checked against separate id lists, so one id can
            // be on in one list and off in the other.
            for (DBTDiaryCardBehavior behavior : behaviors.behaviors) {
                behavior.enabled = section != null && section.enabledBehaviorIds.contains(behavior.behaviorId);
            }
            for (DBTDiaryCardBehavior behavior : behaviors.customBehaviors) {
                behavior.enabled = section != null && section.enabledCustomBehaviorIds.contains(behavior.behaviorId);
            }
        }
        DBTDiaryCardSkillsUsedSection skills = definitions.skillsUsed;
        if (skills != null && skills.categories != null) {
            DBTDiaryCardConfigSection section = config.sectionWithId(skills.sectionId);
            for (DBTDiaryCardSkillCategory category : skills.categories) {
                // Skills are enabled per category: the config category with the matching id
                // supplies the ids, and a missing section or category disables every skill in it.
                DBTDiaryCardConfigSkillsCategory enabled = section == null ? null : section.skillCategoryForId(category.categoryId);
                for (DBTDiaryCardSkill skill : category.skills) {
                    skill.enabled = enabled != null && enabled.enabledSkillIds.contains(skill.skillId);
                }
            }
        }
    }

    /**
     * Which definitions are turned on, grouped by section id, plus reminder times as HHmm strings.
     */
    public static class DBTDiaryCardConfig {
        /**
         * Starts empty, so sectionWithId can still loop when the key is absent from the JSON.
         */
        public ArrayList<DBTDiaryCardConfigSection> sections = new ArrayList<>();
        @JsonProperty("reminder_times_HHmm")
        public ArrayList<String> reminderTimesHHmm;

        /**
         * True only for a non-null list with at least one time string.
         */
        public boolean hasReminderTimes() {
            return reminderTimesHHmm != null && !reminderTimesHHmm.isEmpty();
        }

        /**
         * A linear scan that returns the first section whose id equals the argument. It returns
         * null when there is none, including when the argument is null.
         */
        public DBTDiaryCardConfigSection sectionWithId(String sectionId) {
            for (DBTDiaryCardConfigSection section : sections) {
                if (section.sectionId != null && section.sectionId.equals(sectionId)) {
                    return section;
                }
            }
            return null;
        }
    }

    public static class DBTDiaryCardConfigSection {
        @JsonProperty("id")
        public String sectionId;
        /**
         * The id lists start empty, so setup can call contains without a null check when the keys
         * are absent.
         */
        @JsonProperty("enabled_feeling_ids")
        public ArrayList<String> enabledFeelingIds = new ArrayList<>();
        @JsonProperty("enabled_behavior_ids")
        public ArrayList<String> enabledBehaviorIds = new ArrayList<>();
        @JsonProperty("enabled_custom_behavior_ids")
        public ArrayList<String> enabledCustomBehaviorIds = new ArrayList<>();
        @JsonProperty("skill_categories")
        public ArrayList<DBTDiaryCardConfigSkillsCategory> skillCategories = new ArrayList<>();

        /**
         * Returns the first category with a matching id, or null; a null argument matches nothing.
         */
        public DBTDiaryCardConfigSkillsCategory skillCategoryForId(String categoryId) {
            for (DBTDiaryCardConfigSkillsCategory category : skillCategories) {
                if (category.categoryId != null && category.categoryId.equals(categoryId)) {
                    return category;
                }
            }
            return null;
        }
    }

    public static class DBTDiaryCardConfigSkillsCategory {
        @JsonProperty("id")
        public String categoryId;
        @JsonProperty("enabled_skill_ids")
        public ArrayList<String> enabledSkillIds = new ArrayList<>();
    }

    /**
     * The full catalogue of feelings, behaviors and skills, one section object each; setup marks
     * which of them are enabled.
     */
    public static class DBTDiaryCardDefinitions {
        @JsonProperty("feelings_and_emotions")
        public DBTDiaryCardFeelingsSection feelingsAndEmotions;
        @JsonProperty("urges_and_behaviors")
        public DBTDiaryCardBehaviorsSection urgesAndBehaviors;
        @JsonProperty("skills_used")
        public DBTDiaryCardSkillsUsedSection skillsUsed;
    }

    public static class DBTDiaryCardFeelingsSection {
        @JsonProperty("id")
        public String sectionId;
        public ArrayList<DBTDiaryCardFeeling> feelings = new ArrayList<>();
    }

    public static class DBTDiaryCardBehaviorsSection {
        @JsonProperty("id")
        public String sectionId;
        /**
         * Default empty lists let setup iterate these without a null check when a key is absent.
         */
        public ArrayList<DBTDiaryCardBehavior> behaviors = new ArrayList<>();
        @JsonProperty("custom_behaviors")
        public ArrayList<DBTDiaryCardBehavior> customBehaviors = new ArrayList<>();
    }

    public static class DBTDiaryCardSkillsUsedSection {
        @JsonProperty("id")
        public String sectionId;
        public ArrayList<DBTDiaryCardSkillCategory> categories = new ArrayList<>();
    }

    public static class DBTDiaryCardFeeling {
        @JsonProperty("feeling_id")
        public String feelingId;
        public String name;
        @JsonProperty("icon_image_name")
        public String iconImageName;
        /**
         * setup sets this from the config's enabled ids and replaces any value read from JSON.
         */
        public boolean enabled;
    }

    public static class DBTDiaryCardBehavior {
        @JsonProperty("behavior_id")
        public String behaviorId;
        public String name;
        @JsonProperty("is_urge_only")
        public boolean isUrgeOnly;
        /**
         * When true, setupRequiredBehaviors adds this behavior to any entry that lacks it.
         */
        @JsonProperty("cant_disable")
        public boolean cantDisable;
        @JsonProperty("owned_by_patient")
        public boolean ownedByPatient;
        public boolean enabled;
    }

    public static class DBTDiaryCardSkillCategory {
        @JsonProperty("id")
        public String categoryId;
        public String name;
        public String abbreviation;
        public ArrayList<DBTDiaryCardSkill> skills = new ArrayList<>();
    }

    public static class DBTDiaryCardSkill {
        @JsonProperty("skill_id")
        public String skillId;
        public String name;
        @JsonProperty("description_html")
        public String descriptionHTML;
        public boolean enabled;

        public DBTDiaryCardSkill() {
        }

        /**
         * Rebuilds a definition from a logged skill by copying its id, name and description;
         * enabled stays false and no category is kept.
         */
        public DBTDiaryCardSkill(DBTDiaryCardEntrySkillUsed skillUsed) {
            skillId = skillUsed.skillId;
            name = skillUsed.name;
            descriptionHTML = skillUsed.descriptionHTML;
        }
    }

    /** One day's card, as the app saves it and as the server returns it. */
    public static class DBTDiaryCardEntry {
        /**
         * Ignored as a field; the local_date getter and setter below map it to and from a date
         * string.
         */
        @JsonIgnore
        public Date localDate;
        public ArrayList<DBTDiaryCardEntryFeeling> feelings = new ArrayList<>();
        public ArrayList<DBTDiaryCardEntryBehavior> behaviors = new ArrayList<>();
        @JsonProperty("skills_used")
        public ArrayList<DBTDiaryCardEntrySkillUsed> skillsUsed = new ArrayList<>();
        @JsonProperty("notes_and_thoughts")
        public ArrayList<String> notesAndThoughts = new ArrayList<>();
        /**
         * Local bookkeeping, not server data; saveData removes both counters from the request
         * body.
         */
        @JsonProperty("has_unsaved_changes")
        public boolean hasUnsavedChanges;
        @JsonProperty("unsaved_changes_count")
        public int unsavedChangesCount;

        @JsonProperty("local_date")
        public String getLocalDateString() {
            return localDate == null ? null : DateHelper.dateString(localDate);
        }

        @JsonProperty("local_date")
        public void setLocalDateString(String date) {
            localDate = DateHelper.dateFromStringNoThrow(date);
        }

        /**
         * Every edit method below except setupRequiredBehaviors ends here, so each edit raises the
         * count by one. For example, two urges and one deletion give a count of 3.
         */
        private void changed() {
            hasUnsavedChanges = true;
            unsavedChangesCount++;
        }

        /** The card as the add request's body, without the local change counters. */
        public ObjectNode saveData(ObjectMapper mapper) {
            // valueToTree serializes through the annotated getters, so the tree has local_date as
            // a string and snake_case keys for the mapped fields.
            ObjectNode node = mapper.valueToTree(this);
            node.remove("has_unsaved_changes");
            node.remove("unsaved_changes_count");
            return node;
        }

        /** Adds an urge row for each behavior that can't be turned off and isn't on the card. */
        public void setupRequiredBehaviors(ArrayList<DBTDiaryCardBehavior> definitions) {
            // Each added urge holds -1, which valueName shows as an empty label. changed is not
            // called, so these rows alone do not mark the card unsaved.
            for (DBTDiaryCardBehavior behavior : definitions) {
                if (behavior.cantDisable && behaviorWithId(behavior.behaviorId) == null) {
                    DBTDiaryCardEntryBehavior entry = new DBTDiaryCardEntryBehavior(behavior);
                    entry.urge = new DBTDiaryCardUrge(-1);
                    behaviors.add(entry);
                }
            }
        }

        /**
         * A linear search by id; a null argument or no match gives null.
         */
        public DBTDiaryCardEntryBehavior behaviorWithId(String behaviorId) {
            for (DBTDiaryCardEntryBehavior behavior : behaviors) {
                if (behavior.behaviorId != null && behavior.behaviorId.equals(behaviorId)) {
                    return behavior;
                }
            }
            return null;
        }

        /**
         * Finds the row for a behavior or appends a new one, so an urge and an action on the same
         * behavior share one row.
         */
        private DBTDiaryCardEntryBehavior behaviorFor(DBTDiaryCardBehavior behavior) {
            DBTDiaryCardEntryBehavior entry = behaviorWithId(behavior.behaviorId);
            if (entry == null) {
                entry = new DBTDiaryCardEntryBehavior(behavior);
                behaviors.add(entry);
            }
            return entry;
        }

        public void addOrUpdateBehaviorUrge(DBTDiaryCardBehavior behavior, int value) {
            behaviorFor(behavior).urge = new DBTDiaryCardUrge(value);
            changed();
        }

        public void addBehaviorAction(DBTDiaryCardBehavior behavior) {
            behaviorFor(behavior).usedAction = true;
            changed();
        }

        /**
         * A row stays while it still records an action, and with neither an urge nor an action it
         * is dropped. For example, a row with urge 2 and usedAction false is removed.
         */
        public void removeBehaviorUrge(DBTDiaryCardEntryBehavior behavior) {
            behavior.urge = null;
            if (!behavior.usedAction) {
                behaviors.remove(behavior);
            }
            changed();
        }

        public void removeBehaviorAction(DBTDiaryCardEntryBehavior behavior) {
            behavior.usedAction = false;
            // Mirrors removeBehaviorUrge: the row is kept only if it still has an urge.
            if (!behavior.hadUrge()) {
                behaviors.remove(behavior);
            }
            changed();
        }

        public DBTDiaryCardEntryFeeling feelingWithId(String feelingId) {
            for (DBTDiaryCardEntryFeeling feeling : feelings) {
                if (feeling.feelingId != null && feeling.feelingId.equals(feelingId)) {
                    return feeling;
                }
            }
            return null;
        }

        /**
         * Repeated calls for one feeling id update a single row instead of adding duplicates.
         */
        public void addOrUpdateFeeling(DBTDiaryCardFeeling feeling, int value) {
            DBTDiaryCardEntryFeeling entry = feelingWithId(feeling.feelingId);
            if (entry == null) {
                entry = new DBTDiaryCardEntryFeeling();
                entry.feelingId = feeling.feelingId;
                entry.name = feeling.name;
                feelings.add(entry);
            }
            entry.value = value;
            changed();
        }

        public DBTDiaryCardEntrySkillUsed skillUsedWithId(String skillId) {
            for (DBTDiaryCardEntrySkillUsed skill : skillsUsed) {
                if (skill.skillId != null && skill.skillId.equals(skillId)) {
                    return skill;
                }
            }
            return null;
        }

        /**
         * Unlike feelings, skills are appended without a lookup, so using one skill twice adds two
         * rows. A null category leaves categoryId null.
         */
        public void usedSkill(DBTDiaryCardSkill skill, DBTDiaryCardSkillCategory category) {
            DBTDiaryCardEntrySkillUsed used = new DBTDiaryCardEntrySkillUsed();
            used.skillId = skill.skillId;
            used.name = skill.name;
            used.descriptionHTML = skill.descriptionHTML;
            used.categoryId = category == null ? null : category.categoryId;
            skillsUsed.add(used);
            changed();
        }

        /**
         * ArrayList.remove throws IndexOutOfBoundsException for a bad index, and changed is then
         * not reached.
         */
        public void deleteFeelingAtIndex(int index) {
            feelings.remove(index);
            changed();
        }

        public void deleteSkillUsedAtIndex(int index) {
            skillsUsed.remove(index);
            changed();
        }

        public void deleteThoughtAtIndex(int index) {
            notesAndThoughts.remove(index);
            changed();
        }
    }

    public static class DBTDiaryCardEntryFeeling {
        @JsonProperty("feeling_id")
        public String feelingId;
        public String name;
        public int value;

        /**
         * Maps the 0-to-5 level through VALUE_NAMES; for example, 1 gives "A Bit".
         */
        public String descriptiveValue() {
            return valueName(value);
        }
    }

    /**
     * Wrapping the level lets a null urge mean that none was logged.
     */
    public static class DBTDiaryCardUrge {
        public int value;

        public DBTDiaryCardUrge() {
        }

        public DBTDiaryCardUrge(int value) {
            this.value = value;
        }
    }

    /**
     * One behavior row on a day's card, copied from its definition; it can hold an urge, an
     * action, or both.
     */
    public static class DBTDiaryCardEntryBehavior {
        @JsonProperty("behavior_id")
        public String behaviorId;
        public String name;
        @JsonProperty("cant_disable")
        public boolean cantDisable;
        /**
         * Null means no urge was logged; an urge object that holds -1 still counts for hadUrge.
         */
        public DBTDiaryCardUrge urge;
        @JsonProperty("used_action")
        public boolean usedAction;

        public DBTDiaryCardEntryBehavior() {
        }

        DBTDiaryCardEntryBehavior(DBTDiaryCardBehavior behavior) {
            behaviorId = behavior.behaviorId;
            name = behavior.name;
            cantDisable = behavior.cantDisable;
        }

        public boolean hadUrge() {
            return urge != null;
        }

        /** The urge's level, or -1 when there was no urge. */
        public int urgeValue() {
            return urge == null ? -1 : urge.value;
        }

        public String urgeDisplayName() {
            // Plain formatting with no localization; for example, the name "Anger" gives "Anger
            // urge".
            return String.format("%s urge", name);
        }

        /**
         * With no urge, urgeValue gives -1 and valueName gives ""; urge 4 gives "Very Strong".
         */
        public String urgeDescriptiveValue() {
            return valueName(urgeValue());
        }
    }

    /**
     * A skill logged on a day, with the category it was chosen under.
     */
    public static class DBTDiaryCardEntrySkillUsed {
        @JsonProperty("skill_id")
        public String skillId;
        @JsonProperty("category_id")
        public String categoryId;
        public String name;
        @JsonProperty("description_html")
        public String descriptionHTML;
    }

    /** A week of cards laid out as rows with one value per day, Monday first. */
    public static class WeeklyDBTDiaryCard {
        public ArrayList<WeeklyDBTDiaryCardFeeling> feelingsAndEmotions = new ArrayList<>();
        public ArrayList<WeeklyDBTDiaryCardBehavior> urgesAndBehaviors = new ArrayList<>();
        public ArrayList<WeeklyDBTDiaryCardSkillUsed> skillsUsed = new ArrayList<>();
        public ArrayList<WeeklyDBTDiaryCardNote> notesAndThoughts = new ArrayList<>();

        /**
         * Rows are matched by name, not id, and the loop keeps the last match if names repeat.
         * dayIndex must be 0 (Monday) to 6, or set throws. A later call for the same name and day
         * overwrites that day's value.
         */
        public void addFeeling(DBTDiaryCardEntryFeeling feeling, int dayIndex) {
            WeeklyDBTDiaryCardFeeling row = null;
            for (WeeklyDBTDiaryCardFeeling r : feelingsAndEmotions) {
                if (r.name != null && r.name.equals(feeling.name)) {
                    row = r;
                }
            }
            if (row == null) {
                row = new WeeklyDBTDiaryCardFeeling();
                row.name = feeling.name;
                feelingsAndEmotions.add(row);
            }
            row.valueOnDaysMonToSun.set(dayIndex, feeling.value);
        }

        public void addBehavior(DBTDiaryCardEntryBehavior behavior, int dayIndex) {
            WeeklyDBTDiaryCardBehavior row = null;
            for (WeeklyDBTDiaryCardBehavior r : urgesAndBehaviors) {
                if (r.name != null && r.name.equals(behavior.name)) {
                    row = r;
                }
            }
            if (row == null) {
                row = new WeeklyDBTDiaryCardBehavior();
                row.name = behavior.name;
                urgesAndBehaviors.add(row);
            }
            // Only days with an urge get a value, so urge-free days stay null in the grid.
            if (behavior.hadUrge()) {
                row.urgeValueOnDaysMonToSun.set(dayIndex, behavior.urgeValue());
            }
            if (behavior.usedAction) {
                // The row-level flag turns true once any day has the action, and this method never
                // clears it.
                row.usedAction = true;
                row.usedActionOnDaysMonToSun.set(dayIndex, true);
            }
        }

        /**
         * Rows are keyed by skill name; the description comes from the entry that creates the row.
         */
        public void addSkillUsed(DBTDiaryCardEntrySkillUsed skillUsed, int dayIndex) {
            WeeklyDBTDiaryCardSkillUsed row = null;
            for (WeeklyDBTDiaryCardSkillUsed r : skillsUsed) {
                if (r.name != null && r.name.equals(skillUsed.name)) {
                    row = r;
                }
            }
            if (row == null) {
                row = new WeeklyDBTDiaryCardSkillUsed();
                row.name = skillUsed.name;
                row.descriptionHTML = skillUsed.descriptionHTML;
                skillsUsed.add(row);
            }
            row.usedSkillOnDaysMonToSun.set(dayIndex, true);
        }

        /**
         * Notes are not merged: each call adds a separate note tagged with its day.
         */
        public void addThought(String text, int dayIndex) {
            WeeklyDBTDiaryCardNote note = new WeeklyDBTDiaryCardNote();
            note.text = text;
            note.dayIndex = dayIndex;
            notesAndThoughts.add(note);
        }
    }

    public static class WeeklyDBTDiaryCardFeeling {
        public String name;
        /**
         * Index 0 is Monday; null marks a day with no value for this feeling.
         */
        public ArrayList<Integer> valueOnDaysMonToSun = sevenNulls();
    }

    public static class WeeklyDBTDiaryCardBehavior {
        public String name;
        public boolean usedAction;
        /**
         * Urge values and action flags use separate seven-day lists, indexed the same way; a day
         * without an action stays null rather than false.
         */
        public ArrayList<Integer> urgeValueOnDaysMonToSun = sevenNulls();
        public ArrayList<Boolean> usedActionOnDaysMonToSun = sevenNulls();

        /**
         * True if any of the seven days holds an urge value, including -1.
         */
        public boolean hadUrge() {
            for (Integer value : urgeValueOnDaysMonToSun) {
                if (value != null) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Uses the same format as DBTDiaryCardEntryBehavior.urgeDisplayName, for example "Anger
         * urge".
         */
        public String urgeName(Context context) {
            return String.format("%s urge", name);
        }
    }

    public static class WeeklyDBTDiaryCardSkillUsed {
        public String name;
        public String descriptionHTML;
        public ArrayList<Boolean> usedSkillOnDaysMonToSun = sevenNulls();
    }

    public static class WeeklyDBTDiaryCardNote {
        public String text;
        /**
         * 0 for Monday through 6 for Sunday, as in the weekly lists.
         */
        public int dayIndex;
    }
}
