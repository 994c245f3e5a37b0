/*
 * Binds the notifications reply into one flat object: a list of Notification entries plus
 * counters, feature flags and nested blocks such as RefreshProfile, DailyHygieneData and a raw
 * JsonNode. @JsonProperty ties each field to its snake_case JSON key. The boxed fields (Integer,
 * Boolean) stay null when their key is missing, so a caller can tell "not sent" apart from false
 * or 0. The primitive int and boolean fields fall back to 0 or false. Nothing here is computed,
 * and readers use the fields directly.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.annotate.JsonProperty;
import com.teldatia.hygiene.DailyHygieneData;

public class NotificationsResponse {
    /**
     * Bound by its field name, and null when the reply has no notifications key, so check for null
     * before iterating.
     */
    public ArrayList<Notification> notifications;
    @JsonProperty("account_v2_status")
    public Integer accountV2Status;
    /**
     * Boxed, so a missing key (null) is distinct from an explicit false.
     */
    @JsonProperty("needs_full_resync")
    public Boolean needsFullResync;
    /**
     * The primitive counters read as 0 when their key is missing, the same value as a real zero.
     */
    @JsonProperty("enjoyable_activities_upcoming_count")
    public int enjoyableActivitiesUpcomingCount;
    @JsonProperty("enjoyable_activities_reviewable_count")
    public int enjoyableActivitiesReviewableCount;
    @JsonProperty("event_preparation_upcoming_count")
    public int eventPreparationUpcomingCount;
    @JsonProperty("event_preparation_reviewable_count")
    public int eventPreparationReviewableCount;
    @JsonProperty("linked_with_alsana")
    public Boolean linkedWithAlsana;
    @JsonProperty("show_custom_log_questions_first")
    public Boolean showCustomLogQuestionsFirst;
    @JsonProperty("uncompleted_homework_assignments_count")
    public int uncompletedHomeworkAssignmentsCount;
    @JsonProperty("completed_homework_assignment_types")
    public ArrayList<String> completedHomeworkAssignmentTypes;
    /**
     * Null unless the reply carries a refresh_profile object.
     */
    @JsonProperty("refresh_profile")
    public RefreshProfile refreshProfile;
    @JsonProperty("needs_custom_question_definitions_refresh")
    public boolean needsCustomQuestionDefinitionsRefresh;
    @JsonProperty("limit_rr_backlog_meals")
    public Boolean limitRRBacklogMeals;
    @JsonProperty("epsi_collection_schedule")
    public String epsiCollectionSchedule;
    @JsonProperty("dbt_diary_card_enabled")
    public boolean dbtDiaryCardEnabled;
    @JsonProperty("dbt_allow_thought_logs")
    public Boolean dbtAllowThoughtLogs;
    @JsonProperty("dbt_allow_coping_skills")
    public Boolean dbtAllowCopingSkills;
    @JsonProperty("is_or_was_unc_nourishly_patient")
    public boolean isOrWasUNCNourishlyPatient;
    @JsonProperty("nps_trigger_tag")
    public String npsTriggerTag;
    @JsonProperty("latest_motivation_value")
    public Integer latestMotivationValue;
    @JsonProperty("latest_motivation_local_time")
    public String latestMotivationLocalTime;
    @JsonProperty("configure_for_erc_residential")
    public Boolean configureForERCResidential;
    @JsonProperty("daily_hygiene_data")
    public DailyHygieneData dailyHygieneData;
    @JsonProperty("gp_is_in_group")
    public boolean gpIsInGroup;
    @JsonProperty("gp_group_unread_count")
    public int gpGroupUnreadCount;
    @JsonProperty("enable_medication_log_in_popup_menu")
    public Boolean enableMedicationLogInPopupMenu;
    @JsonProperty("is_diabetes_foot_care_configured")
    public Boolean isDiabetesFootCareConfigured;
    @JsonProperty("is_linked_with_supporters")
    public Boolean isLinkedWithSupporters;
    /**
     * Kept as an untyped JsonNode tree, so its inner keys are read by hand rather than bound to a
     * class.
     */
    @JsonProperty("daily_self_care_data")
    public JsonNode dailySelfCareData;
    @JsonProperty("has_signed_patient_notifications")
    public boolean hasSignedPatientNotifications;
}
