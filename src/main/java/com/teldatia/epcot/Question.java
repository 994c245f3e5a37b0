package com.teldatia.epcot;

import java.util.ArrayList;
import java.util.List;

/**
 * One questionnaire question: its id ("question_N" within its type), the running number it is
 * shown with, the choices it offers when not the standard frequency scale, and the answer given.
 */
public class Question {
  public enum Type {STANDARD, ADDITIONAL, HMSA}

  public final int effectiveIndex;
  public final String questionId;
  public final Type type;
  /** Null until answered: a frequency 0-4 for standard questions, else the typed text or chosen choice. */
  public String answer;
  public final List<String> answerChoices = new ArrayList<>();

  private Type skipType;
  private String skipQuestionId;
  private String skipAnswer;

  public Question(int effectiveIndex, String questionId, Type type) {
    this.effectiveIndex = effectiveIndex;
    this.questionId = questionId;
    this.type = type;
  }

  /** The question is skipped when the question questionId of type was answered with answer. */
  public void setSkipData(Type type, String questionId, String answer) {
    skipType = type;
    skipQuestionId = questionId;
    skipAnswer = answer;
  }

  public void addAnswerChoice(String choice) {
    answerChoices.add(choice);
  }

  boolean isSkipped(List<Question> all) {
    if (skipQuestionId == null) {
      return false;
    }
    for (Question q : all) {
      if (q.type == skipType && q.questionId.equals(skipQuestionId)) {
        return skipAnswer.equals(q.answer);
      }
    }
    return false;
  }
}
