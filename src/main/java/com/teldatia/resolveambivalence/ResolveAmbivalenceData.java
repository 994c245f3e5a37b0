package com.teldatia.resolveambivalence;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.jsonmapped.SAMapper;

import org.codehaus.jackson.annotate.JsonProperty;

import java.util.ArrayList;

/**
 * The get_resolve_ambivalence_data response: the texts of every screen of the exercise. The
 * screens pass the texts and the exercise in progress to each other as JSON (toJSON / fromJSON).
 */
public class ResolveAmbivalenceData {
    @JsonProperty("screen_data")
    public ScreenDataHolder screenData;

    public static class ScreenDataHolder {
        public ResolveAmbivalenceScreenData screens;
    }

    /** The texts of one screen; each screen reads the fields it shows. */
    public static class ResolveAmbivalenceScreen {
        public String title;
        @JsonProperty("primary_description")
        public String primaryDescription;
        @JsonProperty("secondary_description")
        public String secondaryDescription;
        @JsonProperty("next_button_text")
        public String nextButtonText;
        @JsonProperty("done_button_text")
        public String doneButtonText;
        @JsonProperty("email_pdf_button_text")
        public String emailPdfButtonText;
        @JsonProperty("pros_label_text")
        public String prosLabelText;
        @JsonProperty("cons_label_text")
        public String consLabelText;
        public ArrayList<String> examples = new ArrayList<>();
        @JsonProperty("alcohol_specific_examples")
        public ArrayList<String> alcoholSpecificExamples = new ArrayList<>();

        void finalizeStrings(String appName) {
            title = named(title, appName);
            primaryDescription = named(primaryDescription, appName);
            secondaryDescription = named(secondaryDescription, appName);
            nextButtonText = named(nextButtonText, appName);
            doneButtonText = named(doneButtonText, appName);
            emailPdfButtonText = named(emailPdfButtonText, appName);
            prosLabelText = named(prosLabelText, appName);
            consLabelText = named(consLabelText, appName);
            namedAll(examples, appName);
            namedAll(alcoholSpecificExamples, appName);
        }

        private static void namedAll(ArrayList<String> texts, String appName) {
            if (texts != null) {
                texts.replaceAll(text -> named(text, appName));
            }
        }

        private static String named(String text, String appName) {
            return text == null ? null : text.replace("{app_name}", appName);
        }
    }

    /**
     * introduction, exerciseDescription and exerciseCompleted frame the exercise; steps holds the
     * screens of steps 1 to 6 in order.
     */
    public static class ResolveAmbivalenceScreenData {
        public ResolveAmbivalenceScreen introduction;
        @JsonProperty("exercise_description")
        public ResolveAmbivalenceScreen exerciseDescription;
        @JsonProperty("exercise_completed")
        public ResolveAmbivalenceScreen exerciseCompleted;
        public ArrayList<ResolveAmbivalenceScreen> steps = new ArrayList<>();

        public static ResolveAmbivalenceScreenData fromJSON(String json) {
            return new SAMapper<ResolveAmbivalenceScreenData>().fromJSON(json, ResolveAmbivalenceScreenData.class);
        }

        public String toJSON() {
            return new SAMapper<ResolveAmbivalenceScreenData>().toJSON(this);
        }

        /** Steps are numbered from 1. */
        public ResolveAmbivalenceScreen screenForStep(int step) {
            return steps.get(step - 1);
        }

        /** Puts the app's name in place of every "{app_name}" in the texts. */
        public void finalizeStrings(Application app) {
            String appName = app.getString(R.string.app_name);
            for (ResolveAmbivalenceScreen screen : new ResolveAmbivalenceScreen[]{introduction, exerciseDescription, exerciseCompleted}) {
                if (screen != null) {
                    screen.finalizeStrings(appName);
                }
            }
            for (ResolveAmbivalenceScreen screen : steps) {
                screen.finalizeStrings(appName);
            }
        }
    }

    /** One reason; rank is its 1-based row on a pros/cons screen, -1 when it has none. */
    public static class ResolveAmbivalenceProCon {
        public String text = "";
        public int rank = -1;
    }

    /**
     * The exercise in progress: the reasons of steps 1 to 4. Steps 5 and 6 rank the reasons of
     * steps 3/4 and 1/2. rrId and isBeingEdited are set when a saved exercise is edited.
     */
    public static class ResolveAmbivalenceExercise {
        @JsonProperty("step_entries")
        public ArrayList<ArrayList<ResolveAmbivalenceProCon>> stepEntries = new ArrayList<>();
        @JsonProperty("is_being_edited")
        public boolean isBeingEdited;
        @JsonProperty("rr_id")
        public int rrId = -1;
        public boolean completed;

        public static ResolveAmbivalenceExercise fromJSON(String json) {
            return new SAMapper<ResolveAmbivalenceExercise>().fromJSON(json, ResolveAmbivalenceExercise.class);
        }

        public String toJSON() {
            return new SAMapper<ResolveAmbivalenceExercise>().toJSON(this);
        }

        /** The live list of the step's reasons (1 to 4); changes to it change the exercise. */
        public ArrayList<ResolveAmbivalenceProCon> entriesForStep(int step) {
            while (stepEntries.size() < step) {
                stepEntries.add(new ArrayList<>());
            }
            return stepEntries.get(step - 1);
        }

        public void removeEmptyEntries() {
            for (ArrayList<ResolveAmbivalenceProCon> entries : stepEntries) {
                entries.removeIf(entry -> entry.text == null || entry.text.isEmpty());
            }
        }
    }
}
