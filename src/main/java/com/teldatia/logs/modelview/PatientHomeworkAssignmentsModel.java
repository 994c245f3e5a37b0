package com.teldatia.logs.modelview;

import android.content.Context;
import android.text.TextUtils;

import org.codehaus.jackson.annotate.JsonProperty;

import java.util.ArrayList;

/**
 * The reply of get_homework_assignments: the homework the patient's team can assign, each marked
 * completed or not, and the text shown above the list. Call setup after mapping.
 */
public class PatientHomeworkAssignmentsModel {
    @JsonProperty("screen_data")
    public ScreenData screenData;

    public static class ScreenData {
        @JsonProperty("top_text")
        public String topText;
        @JsonProperty("assignable_homeworks")
        public ArrayList<PatientAssignableHomework> assignableHomeworks;

        public ArrayList<PatientAssignableHomework> assignableHomeworksNotCompleted() {
            ArrayList<PatientAssignableHomework> notCompleted = new ArrayList<>();
            for (PatientAssignableHomework homework : assignableHomeworks) {
                if (!homework.completed) {
                    notCompleted.add(homework);
                }
            }
            return notCompleted;
        }
    }

    public static class PatientAssignableHomework {
        @JsonProperty("type_id")
        public String typeId;
        public String title;
        @JsonProperty("sub_title")
        public String subTitle;
        @JsonProperty("info_text")
        public String infoText;
        @JsonProperty("estimated_completion_time_text")
        public String estimatedCompletionTimeText;
        /** Names of the clinicians who asked for it. */
        @JsonProperty("requested_by")
        public ArrayList<String> requestedBy;
        public boolean completed;

        public String requestedByString(Context context) {
            return requestedBy == null ? "" : TextUtils.join(", ", requestedBy);
        }
    }

    /**
     * Fills in what the reply left out, so screenData and its list are never null.
     */
    public void setup() {
        if (screenData == null) {
            screenData = new ScreenData();
        }
        if (screenData.assignableHomeworks == null) {
            screenData.assignableHomeworks = new ArrayList<>();
        }
    }

    /**
     * The homework of the given type id, or null.
     */
    public PatientAssignableHomework assignableForType(String typeId) {
        for (PatientAssignableHomework homework : screenData.assignableHomeworks) {
            if (homework.typeId != null && homework.typeId.equals(typeId)) {
                return homework;
            }
        }
        return null;
    }
}
