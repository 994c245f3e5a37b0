/*
 * Gathers the sections of a safety plan into one JSON-mapped object and reports through hasData
 * whether any section holds content. Each section is judged by its own hasData, so a plan whose
 * sections are all null or empty reports no data.
 */
package com.teldatia.safetyplan.model;

import org.codehaus.jackson.annotate.JsonProperty;

public class SafetyPlanModel {
    @JsonProperty("warning_signs")
    public SafetyPlanWarningSigns warningSigns;
    @JsonProperty("coping_skills")
    public SafetyPlanCopingSkills copingSkills;
    /**
     * Has no JsonProperty, so Jackson binds this field, like professionals, under its field name.
     */
    public SafetyPlanDistractions distractions;
    @JsonProperty("ask_for_help")
    public SafetyPlanAskForHelp askForHelp;
    @JsonProperty("suicide_prevention_services")
    public SafetyPlanSuicidePreventionServices suicidePreventionServices;
    public SafetyPlanProfessionals professionals;
    @JsonProperty("safe_environment")
    public SafetyPlanSafeEnvironment safeEnvironment;
    @JsonProperty("most_important_thing")
    public SafetyPlanMostImportantThing mostImportantThing;
    /**
     * Boxed so that an absent key stays null. hasData never reads it, so this flag alone cannot
     * make the plan count as having data.
     */
    @JsonProperty("share_safety_plan_with_team")
    public Boolean shareSafetyPlanWithTeam;

    /**
     * Checks the sections in declaration order and stops at the first one that is non-null and
     * reports data.
     */
    public boolean hasData() {
        if (warningSigns != null && warningSigns.hasData()) {
            return true;
        }
        if (copingSkills != null && copingSkills.hasData()) {
            return true;
        }
        if (distractions != null && distractions.hasData()) {
            return true;
        }
        if (askForHelp != null && askForHelp.hasData()) {
            return true;
        }
        if (suicidePreventionServices != null && suicidePreventionServices.hasData()) {
            return true;
        }
        if (professionals != null && professionals.hasData()) {
            return true;
        }
        if (safeEnvironment != null && safeEnvironment.hasData()) {
            return true;
        }
        if (mostImportantThing != null && mostImportantThing.hasData()) {
            return true;
        }

        return false;
    }
}
