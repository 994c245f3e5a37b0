/*
 * Maps each of eight questionnaire kinds to the JSON asset it is loaded from, to the lowercase key
 * used to name it as text, and to its display title, short description and info text. strType and
 * fromStrType are inverse: each constant's key converts back to the same constant, so a value
 * written with strType can be read back with fromStrType. Display strings mostly come from Android
 * string resources through the given Context, while EDQOL's come from literal strings in the code.
 */
package com.teldatia.medicalquestionnaires;

import android.content.Context;

import com.teldatia.R;

public enum QuestionnaireType {
  POST_PROGRAM, RECOVERY_CAPITAL_SCALE, RECOVERY_CAPITAL_PLAN, CRAFFT_SCREENER, AUDIT_SELF_REPORT, PHQ9, GAD7, EDQOL;

  /**
   * Each constant has a case, so the null after the switch is reached only if a constant is added
   * without one.
   */
  public String assetsFilename() {
    switch (this) {
      case POST_PROGRAM:
        return "medical_questionnaire_addiction_post_program.json";
      case RECOVERY_CAPITAL_SCALE:
        return "medical_questionnaire_recovery_capital_scale.json";
      case RECOVERY_CAPITAL_PLAN:
        return "medical_questionnaire_recovery_capital_plan.json";
      case CRAFFT_SCREENER:
        return "medical_questionnaire_crafft_screener.json";
      case AUDIT_SELF_REPORT:
        return "medical_questionnaire_audit_self_report.json";
      case PHQ9:
        return "medical_questionnaire_phq9.json";
      case GAD7:
        return "medical_questionnaire_gad7.json";
      case EDQOL:
        return "medical_questionnaire_edqol.json";
    }
    return null;
  }

  /**
   * RECOVERY_CAPITAL_PLAN has no case here, so it gets the empty string from the fallback, as it
   * also does in info; callers showing this text should allow for an empty value.
   */
  public String desc(Context context) {
    switch (this) {
      case POST_PROGRAM:
        return context.getString(R.string.routine_outcome_monitoring);
      case RECOVERY_CAPITAL_SCALE:
        return context.getString(R.string.a_look_at_where_you_stand);
      case CRAFFT_SCREENER:
        return context.getString(R.string.substance_use_screening_tool);
      case AUDIT_SELF_REPORT:
        return context.getString(R.string.alcohol_use_questionnaire);
      case PHQ9:
        return context.getString(R.string.patient_health_questionnaire);
      case GAD7:
        return context.getString(R.string.general_anxiety_disorder);
      case EDQOL:
         return "Eating Disorder Quality of Life";
    }
    return "";
  }

  public String info(Context context) {
    switch (this) {
      case POST_PROGRAM:
        return context.getString(R.string.addiction_post_program_info);
      case RECOVERY_CAPITAL_SCALE:
        return context.getString(R.string.recovery_capital_scale_info);
      case CRAFFT_SCREENER:
        return context.getString(R.string.crafft_screener_info);
      case AUDIT_SELF_REPORT:
        return context.getString(R.string.audit_self_report_info);
      case PHQ9:
        return context.getString(R.string.phq9_info);
      case GAD7:
        return context.getString(R.string.gad7_info);
      case EDQOL:
        return "EDQOL is a disease-specific questionnaire designed to measure health-related quality of life in eating disorder patients.";
    }
    return "";
  }

  /**
   * Matching is exact and case-sensitive: "phq9" gives PHQ9, but "PHQ9" or "phq-9" gives null. A
   * null strType throws NullPointerException, because a switch on a String dereferences it.
   */
  public static QuestionnaireType fromStrType(String strType) {
    switch (strType) {
      case "addiction_post_program":
        return POST_PROGRAM;
      case "recovery_capital_scale":
        return RECOVERY_CAPITAL_SCALE;
      case "recovery_capital_plan":
        return RECOVERY_CAPITAL_PLAN;
      case "crafft_screener":
        return CRAFFT_SCREENER;
      case "audit_self_report":
        return AUDIT_SELF_REPORT;
      case "phq9":
        return PHQ9;
      case "gad7":
        return GAD7;
      case "edqol": return EDQOL;
    }
    return null;
  }

  /**
   * Must stay in step with fromStrType: changing a key here without changing it there breaks
   * reading stored or received values back.
   */
  public String strType() {
    switch (this) {
      case POST_PROGRAM:
      return "addiction_post_program";
      case RECOVERY_CAPITAL_SCALE:
        return "recovery_capital_scale";
      case RECOVERY_CAPITAL_PLAN:
        return "recovery_capital_plan";
      case CRAFFT_SCREENER:
        return "crafft_screener";
      case AUDIT_SELF_REPORT:
        return "audit_self_report";
      case PHQ9:
        return "phq9";
      case GAD7:
        return "gad7";
      case EDQOL :
         return "edqol";
    }
    return null;
  }

  /**
   * Unlike desc and info, every constant has a title here, so the empty-string fallback is not
   * reached for the current constants.
   */
  public String title(Context context) {
    switch (this) {
      case POST_PROGRAM:
        return context.getString(R.string.post_program);
      case RECOVERY_CAPITAL_SCALE:
        return context.getString(R.string.recovery_capital_scale);
      case RECOVERY_CAPITAL_PLAN:
        return context.getString(R.string.recovery_capital_plan);
      case CRAFFT_SCREENER:
        return context.getString(R.string.crafft_screener);
      case AUDIT_SELF_REPORT:
        return context.getString(R.string.audit_self_report);
      case PHQ9:
        return context.getString(R.string.phq9);
      case GAD7:
        return context.getString(R.string.gad7);
      case EDQOL:
        return "EDQOL";
    }
    return "";
  }
}
