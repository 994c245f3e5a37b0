/*
 * Stand-in for intercognition mailcheck (not served by the registries here): the default list of
 * well-known mail domains and top-level domains that MailCheck compares an address against.
 */
package com.intercognition.mailcheck.config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DefaultConfiguration {
    private static final List<String> DOMAINS = Collections.unmodifiableList(Arrays.asList(
            "gmail.com", "googlemail.com", "yahoo.com", "yahoo.co.uk", "ymail.com", "hotmail.com",
            "hotmail.co.uk", "outlook.com", "live.com", "msn.com", "aol.com", "icloud.com", "me.com",
            "mac.com", "comcast.net", "att.net", "verizon.net", "sbcglobal.net", "gmx.com", "gmx.de",
            "web.de", "protonmail.com", "bigpond.com", "optusnet.com.au", "btinternet.com"));

    private static final List<String> TOP_LEVEL_DOMAINS = Collections.unmodifiableList(Arrays.asList(
            "com", "net", "org", "edu", "gov", "info", "biz", "io", "us", "ca", "de", "uk", "co.uk",
            "com.au", "net.au", "org.au", "org.uk", "nl", "dk", "se", "no", "fr", "nz", "co.nz"));

    /** Full domains, such as gmail.com. */
    public List<String> getDomains() {
        return DOMAINS;
    }

    /** What follows the first dot of a domain, such as com or co.uk. */
    public List<String> getTopLevelDomains() {
        return TOP_LEVEL_DOMAINS;
    }
}
