/*
 * Binds the form definition for a referral search: a professions block with checkboxes and
 * speciality options, a locations key and label, and optional filters with their options. The
 * helper methods turn the bound lists into parallel arrays, so index i of each array refers to the
 * same option.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class ReferralSearchParametersData {
    public ReferralSearchProfessions professions;
    public ReferralSearchLocations locations;
    @JsonProperty("optional_filters")
    public ReferralSearchOptionalFilters optionalFilters;

    public static class ReferralSearchProfessions {
        public String key;
        @JsonProperty("label_text")
        public String labelText;
        public ArrayList<ReferralSearchProfession> checkboxes;
        @JsonProperty("select_speciality_button_text")
        public String selectSpecialityButtonText;
        @JsonProperty("select_speciality_options")
        public ArrayList<ReferralSearchProfession> selectSpecialityOptions;

        /**
         * Needs selectSpecialityOptions to be non-null, and a missing key leaves it null. Index i
         * here matches index i in specialtiesChecked.
         */
        public ArrayList<String> specialityLabels() {
            ArrayList<String> labels = new ArrayList<>();
            for (ReferralSearchProfession option : selectSpecialityOptions) {
                labels.add(option.labelText);
            }
            return labels;
        }

        /**
         * Copies each option's selected flag in list order; for example, options A(false) and
         * B(true) give [false, true].
         */
        public boolean[] specialtiesChecked() {
            boolean[] checked = new boolean[selectSpecialityOptions.size()];
            for (int i = 0; i < checked.length; i++) {
                checked[i] = selectSpecialityOptions.get(i).selected;
            }
            return checked;
        }
    }

    public static class ReferralSearchProfession {
        public String value;
        @JsonProperty("label_text")
        public String labelText;
        public boolean selected;
    }

    public static class ReferralSearchLocations {
        public String key;
        @JsonProperty("label_text")
        public String labelText;
    }

    public static class ReferralSearchOptionalFilters {
        @JsonProperty("label_text")
        public String labelText;
        public ArrayList<ReferralSearchOptionalFilter> filters;
    }

    public static class ReferralSearchOptionalFilter {
        public String key;
        @JsonProperty("label_text")
        public String labelText;
        @JsonProperty("allow_multiple_selection")
        public boolean allowMultipleSelection;
        public ArrayList<String> options;
        @JsonProperty("selected_options")
        public ArrayList<String> selectedOptions = new ArrayList<>();

        /**
         * Marks option i when selectedOptions holds an equal string; for example, options [x, y,
         * z] with selected [z] give [false, false, true]. Selected values that are not among the
         * options are dropped, and allowMultipleSelection is not consulted.
         */
        public boolean[] checkedItems() {
            boolean[] checked = new boolean[options.size()];
            for (int i = 0; i < checked.length; i++) {
                checked[i] = selectedOptions.contains(options.get(i));
            }
            return checked;
        }
    }
}
