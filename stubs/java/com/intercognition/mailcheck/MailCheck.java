/*
 * Stand-in for intercognition mailcheck (not served by the registries here): suggests the nearest
 * known domain for a mistyped email address, by edit distance over the configuration's domains,
 * falling back to the nearest known top-level domain.
 */
package com.intercognition.mailcheck;

import com.intercognition.mailcheck.config.DefaultConfiguration;

import java.util.List;
import java.util.Locale;

public class MailCheck {
    /** Largest edit distance still taken for a typo of a whole domain. */
    private static final int DOMAIN_THRESHOLD = 2;
    /** Largest edit distance still taken for a typo of a top-level domain. */
    private static final int TOP_LEVEL_THRESHOLD = 1;

    private final DefaultConfiguration configuration;

    public MailCheck(DefaultConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Returns the address with its domain corrected, or null when the address has no domain, its
     * domain is already known, or no known domain or top-level domain is near enough.
     */
    public EmailAddress suggest(String email) {
        if (email == null) {
            return null;
        }
        String trimmed = email.trim();
        int at = trimmed.lastIndexOf('@');
        if (at <= 0 || at == trimmed.length() - 1) {
            return null;
        }
        String user = trimmed.substring(0, at);
        String domain = trimmed.substring(at + 1).toLowerCase(Locale.US);

        String closest = closest(domain, configuration.getDomains(), DOMAIN_THRESHOLD);
        if (closest != null) {
            return closest.equals(domain) ? null : new EmailAddress(user, closest);
        }

        int dot = domain.indexOf('.');
        if (dot <= 0 || dot == domain.length() - 1) {
            return null;
        }
        String name = domain.substring(0, dot);
        String topLevel = domain.substring(dot + 1);
        String closestTopLevel = closest(topLevel, configuration.getTopLevelDomains(), TOP_LEVEL_THRESHOLD);
        if (closestTopLevel == null || closestTopLevel.equals(topLevel)) {
            return null;
        }
        return new EmailAddress(user, name + "." + closestTopLevel);
    }

    /** The candidate nearest to value within the threshold (the first of equals), or null. */
    private static String closest(String value, List<String> candidates, int threshold) {
        String best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (String candidate : candidates) {
            int distance = distance(value, candidate);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = candidate;
            }
        }
        return bestDistance <= threshold ? best : null;
    }

    /** Edit distance counting insertions, deletions, substitutions and adjacent swaps. */
    static int distance(String a, String b) {
        int[][] d = new int[a.length() + 1][b.length() + 1];
        for (int i = 0; i <= a.length(); i++) {
            d[i][0] = i;
        }
        for (int j = 0; j <= b.length(); j++) {
            d[0][j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                int best = Math.min(Math.min(d[i - 1][j] + 1, d[i][j - 1] + 1), d[i - 1][j - 1] + cost);
                if (i > 1 && j > 1 && a.charAt(i - 1) == b.charAt(j - 2) && a.charAt(i - 2) == b.charAt(j - 1)) {
                    best = Math.min(best, d[i - 2][j - 2] + 1);
                }
                d[i][j] = best;
            }
        }
        return d[a.length()][b.length()];
    }
}
