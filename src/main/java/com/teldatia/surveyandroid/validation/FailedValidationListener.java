/*
 * Receives the message describing why a validator refused a survey.
 */
package com.teldatia.surveyandroid.validation;

public interface FailedValidationListener {
    void validationFailed(String message);
}
