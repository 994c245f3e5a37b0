/*
 * Checks one accepted address, with a dot and a plus tag in its local part, and a run of malformed
 * ones, including null, empty, a leading space and a trailing dot, each of which must be rejected.
 */
package com.teldatia.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EmailValidatorTest {

    @Test
    public void acceptsOrdinaryAddresses() {
        assertTrue(EmailValidator.getInstance().isValid("jo.smith+meals@mail.example.org"));
    }

    @Test
    public void rejectsMalformedAddresses() {
        EmailValidator v = EmailValidator.getInstance();
        for (String bad : new String[]{null, "", "jo", "jo@", "@example.org", "jo@example", "jo@example.c",
                "jo@@example.org", "jo..smith@example.org", "jo@-example.org", " jo@example.org", "jo@example.org."}) {
            // The input serves as the assertion message, naming whichever one wrongly passed.
            assertFalse(bad, v.isValid(bad));
        }
    }
}
