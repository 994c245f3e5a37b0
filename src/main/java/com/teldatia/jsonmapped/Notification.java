/*
 * One notification read from JSON: a type string, common fields for message, time, ref, physician
 * and clinic, and optional payloads for particular kinds such as comments, meal plans, goals,
 * meditations, group invites and surveys. Each predicate compares type with one fixed string
 * through is(). Since those strings all differ, a notification matches at most one predicate.
 * Nothing here ties a payload to a type, and payloads not sent stay null, or 0 and false for
 * primitives.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import java.util.HashMap;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import com.teldatia.jsonmapped.dynamicsurveys.Surveys;
import com.teldatia.jsonmapped.meditation.Meditation;

/** One notification from the clinician side; type says which kind it is. */
public class Notification {
    /**
     * Decides which payload fields below are meaningful; in this class it is read only through
     * is().
     */
    public String type;
    public String message;
    /**
     * localtime is kept as a raw string and not parsed. secondsAgo is boxed, so it stays null when
     * the key is missing.
     */
    public String localtime;
    @JsonProperty("seconds_ago")
    public Integer secondsAgo;
    /**
     * ref is boxed and null when missing, while refId is a primitive int that reads 0, so a 0
     * there cannot tell absent from zero.
     */
    public Integer ref;
    @JsonProperty("ref_id")
    public int refId;
    @JsonProperty("physician_id")
    public Integer physicianId;
    @JsonProperty("physician_name")
    public String physicianName;
    @JsonProperty("physician_first_name")
    public String physicianFirstName;
    @JsonProperty("physician_full_name")
    public String physicianFullName;
    @JsonProperty("physician_profession")
    public String physicianProfession;
    @JsonProperty("clinic_name")
    public String clinicName;
    @JsonProperty("is_sponsor")
    public boolean isSponsor;
    /**
     * commentId is nullable, but commentAssociatedId is a primitive int that reads 0 when absent.
     */
    @JsonProperty("comment_id")
    public Integer commentId;
    @JsonProperty("comment_associated_id")
    public int commentAssociatedId;
    @JsonProperty("comment_associated_type")
    public String commentAssociatedType;
    @JsonProperty("audio_lesson_name")
    public String audioLessonName;
    @JsonProperty("medication_name")
    public String medicationName;
    @JsonProperty("intro_paragraph")
    public String introParagraph;
    @JsonProperty("details_intro_paragraph")
    public String detailsIntroParagraph;
    @JsonProperty("expectation_text")
    public String expectationText;
    @JsonProperty("questionnaire_type")
    public String questionnaireType;
    @JsonProperty("save_uuid")
    public String saveUuid;
    /**
     * The mid-week goal review fields carry an HTML info string, an int review number that
     * defaults to 0, and a Review7Goal array, alongside save_uuid above.
     */
    @JsonProperty("review7_mid_week_goal_info_html")
    public String review7MidWeekGoalInfoHTML;
    @JsonProperty("review7_mid_week_goal_review_number")
    public int review7MidWeekGoalReviewNumber;
    @JsonProperty("review7_mid_week_goals")
    public Review7Goal[] review7MidWeekGoals;
    /**
     * These payloads reuse the types of the standalone responses, such as MealPlan, LoggingGoals
     * and ClinicalGoal, so the same handling code can read either source.
     */
    @JsonProperty("meal_plan")
    public MealPlan mealPlan;
    @JsonProperty("logging_goals")
    public LoggingGoals loggingGoals;
    @JsonProperty("clinical_goals")
    public ArrayList<ClinicalGoal> clinicalGoals;
    public Meditation meditation;
    @JsonProperty("private_group_invite")
    public NyGroupInvite privateGroupInvite;
    @JsonProperty("supporter_id_and_name")
    public SupporterIdAndName supporterIdAndName;
    @JsonProperty("survey_request")
    public Surveys surveyRequest;
    /**
     * A string-to-string map read from the log_config JSON object; it stays null when the key is
     * absent.
     */
    @JsonProperty("log_config")
    public HashMap<String, String> logConfig;
    @JsonProperty("custom_feeling_definitions")
    public ArrayList<CustomFeelingDefinition> customFeelingDefinitions;
    @JsonProperty("custom_question_definitions")
    public ArrayList<CustomQuestionDefinition> customQuestionDefinitions;

    /**
     * A supporter's id and name carried by a notification; the id is boxed and stays null when
     * absent.
     */
    public static class SupporterIdAndName {
        @JsonProperty("supporter_id")
        public Integer supporterId;
        public String name;
    }

    /**
     * The literal is on the left, so a null type returns false rather than throwing. Matching is
     * exact and case-sensitive: a type of "Comment" does not satisfy isComment().
     */
    private boolean is(String t) {
        return t.equals(type);
    }

    // @formatter:off
    @JsonIgnore public boolean isAppreciationLetterSolicitation() { return is("appreciation_letter_solicitation"); }
    @JsonIgnore public boolean isAudioLessonAvailable() { return is("audio_lesson_available"); }
    @JsonIgnore public boolean isClinicalGoals() { return is("clinical_goals"); }
    @JsonIgnore public boolean isComment() { return is("comment"); }
    @JsonIgnore public boolean isCommunityGroupInvite() { return is("community_group_invite"); }
    @JsonIgnore public boolean isDashboardLinkInvite() { return is("dashboard_link_invite"); }
    @JsonIgnore public boolean isDiabetesFootCareCheckIn() { return is("diabetes_footcare_check_in"); }
    @JsonIgnore public boolean isDiabetesFootCarePromptSetup() { return is("diabetes_footcare_prompt_setup"); }
    @JsonIgnore public boolean isExpectationMgmtChange() { return is("expectation_mgmt_change"); }
    @JsonIgnore public boolean isLinkInvite() { return is("link_invite"); }
    @JsonIgnore public boolean isLinkInviteAccepted() { return is("link_invite_accepted"); }
    @JsonIgnore public boolean isLinkInviteRejected() { return is("link_invite_rejected"); }
    @JsonIgnore public boolean isLogSectionConfigChanged() { return is("log_section_config_changed"); }
    @JsonIgnore public boolean isLogSectionConfigSuggestion() { return is("log_section_config_suggestion"); }
    @JsonIgnore public boolean isLoggingGoals() { return is("logging_goals"); }
    @JsonIgnore public boolean isMealPlan() { return is("meal_plan"); }
    @JsonIgnore public boolean isMealPlanChanged() { return is("meal_plan_changed"); }
    @JsonIgnore public boolean isMealPlanV2Archived() { return is("meal_plan_v2_archived"); }
    @JsonIgnore public boolean isMealPlanV2Modified() { return is("meal_plan_v2_modified"); }
    @JsonIgnore public boolean isMealPlanV2New() { return is("meal_plan_v2_new"); }
    @JsonIgnore public boolean isMedicationReminder() { return is("medication_reminder"); }
    @JsonIgnore public boolean isMeditation() { return is("meditation"); }
    @JsonIgnore public boolean isNewNote() { return is("new_note"); }
    @JsonIgnore public boolean isNewWeekOfGoals() { return is("new_week_of_goals"); }
    @JsonIgnore public boolean isPatientAgreementRequest() { return is("patient_agreement_request"); }
    @JsonIgnore public boolean isPrivateGroupInvite() { return is("private_group_invite"); }
    @JsonIgnore public boolean isQuestionnaireRequest() { return is("questionnaire_request"); }
    @JsonIgnore public boolean isRPLoggingConfigChanged() { return is("rp_logging_config_changed"); }
    @JsonIgnore public boolean isRequestEDEQ() { return is("request_edeq"); }
    @JsonIgnore public boolean isReview7MidWeekGoalReview() { return is("review7_mid_week_goal_review"); }
    @JsonIgnore public boolean isReviewSharedLogs() { return is("review_shared_logs"); }
    @JsonIgnore public boolean isSchoenKlinikPostDischargeAdvert() { return is("schoen_klinik_post_discharge_advert"); }
    @JsonIgnore public boolean isSharedDocument() { return is("shared_document"); }
    @JsonIgnore public boolean isSupporterMessage() { return is("supporter_message"); }
    @JsonIgnore public boolean isSurveyRequest() { return is("survey_request"); }
    @JsonIgnore public boolean isTeamChatMessage() { return is("team_chat_message"); }
    @JsonIgnore public boolean isTimeForEDEQ() { return is("time_for_an_edeq"); }
    @JsonIgnore public boolean isTimeForEPCOT() { return is("time_for_an_epcot"); }
    @JsonIgnore public boolean isUnitedHealthcareMemberAskRequest() { return is("united_healthcare_member_ask_request"); }
    @JsonIgnore public boolean isUnitedHealthcareMemberIdRequest() { return is("united_healthcare_member_id_request"); }
    /**
     * A new kind needs its own predicate with the exact type string; an unknown type matches none
     * of them.
     */
    @JsonIgnore public boolean isWeekOfGoalReviews() { return is("week_of_goal_reviews"); }
    // @formatter:on
}
