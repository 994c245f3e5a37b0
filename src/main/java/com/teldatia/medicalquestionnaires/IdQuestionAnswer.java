package com.teldatia.medicalquestionnaires;

import java.util.ArrayList;

/**
 * One answered question of a medical questionnaire, as kept in its "questions_and_answers".
 */
public class IdQuestionAnswer {
  public String id;
  public String question;
  public ArrayList<String> answer;
}
