/*
 * Stand-in for intercognition mailcheck (not served by the registries here): an address split
 * into the part before the last '@' and the domain; toString gives it back whole.
 */
package com.intercognition.mailcheck;

public class EmailAddress {
    private final String user;
    private final String domain;

    EmailAddress(String user, String domain) {
        this.user = user;
        this.domain = domain;
    }

    @Override
    public String toString() {
        return user + "@" + domain;
    }
}
