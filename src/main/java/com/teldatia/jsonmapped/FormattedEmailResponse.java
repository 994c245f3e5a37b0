/*
 * An email's subject and body as plain strings, keyed by field name.
 */
package com.teldatia.jsonmapped;

public class FormattedEmailResponse {
    public String subject;
    public String body;
}
