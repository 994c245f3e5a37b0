/*
 * Declares no fields, so binding a reply to it keeps no data.
 */
package com.teldatia.jsonmapped;

public class SetSecurityQuestionAnswersResponse {
}
