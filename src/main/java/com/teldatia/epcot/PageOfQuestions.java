package com.teldatia.epcot;

import java.util.List;

/**
 * The questions shown together on one page of the questionnaire, and how they are asked.
 */
public class PageOfQuestions {
  public enum Type {FOUR_FREQUENCY, DOUBLE_EDIT, SINGLE_EDIT, EATING_DISORDER_FREE, YES_NO, CUSTOM_CHOICE, CUSTOM_LONG_CHOICE}

  public final Type type;
  public final List<Question> questions;

  public PageOfQuestions(Type type, List<Question> questions) {
    this.type = type;
    this.questions = questions;
  }

  /** True when every question on the page is skipped by an earlier answer. */
  boolean isSkipped(List<Question> all) {
    for (Question q : questions) {
      if (!q.isSkipped(all)) {
        return false;
      }
    }
    return true;
  }

  boolean isAnswered(List<Question> all) {
    for (Question q : questions) {
      if (!q.isSkipped(all) && (q.answer == null || q.answer.trim().isEmpty())) {
        return false;
      }
    }
    return true;
  }
}
