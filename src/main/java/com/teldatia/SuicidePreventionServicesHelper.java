/*
 * Answers which crisis phone and text lines to offer for a country, from a fixed table held in
 * this class. Each lookup scans the whole table and keeps the rows of the given country and kind,
 * in table order. It builds a fresh SuicidePreventionService for each row, and the crisis-line
 * getters take the first of those. The context passed to the constructor is not used.
 */
package com.teldatia;

import android.content.Context;

import java.util.ArrayList;

/**
 * The crisis phone and text lines known for each country, by ISO 3166-1 alpha-2 code ("US"). A
 * country's first line of a kind is its crisis line of that kind; a country with none gets an
 * empty list and a null crisis line.
 */
public class SuicidePreventionServicesHelper {
    /**
     * Values of the kind column; these are matched exactly, unlike the country code.
     */
    private static final String PHONE = "phone";
    private static final String TEXT = "text";

    /** Country, kind, name, number, button text, info text, first message (text lines). */
    private static final String[][] SERVICES = {
            {"US", PHONE, "988 Suicide & Crisis Lifeline", "988", "Call 988", "The 988 Suicide & Crisis Lifeline gives free, confidential support, any time of day.", null},
            {"US", TEXT, "Crisis Text Line", "741741", "Text HOME to 741741", "Crisis Text Line: text HOME to 741741 to reach a trained crisis counselor, any time of day.", "HOME"},
            {"US", TEXT, "988 Suicide & Crisis Lifeline", "988", "Text 988", "Text 988 to reach the 988 Suicide & Crisis Lifeline.", ""},
            {"CA", PHONE, "9-8-8 Suicide Crisis Helpline", "988", "Call 988", "9-8-8 Suicide Crisis Helpline: call any time of day.", null},
            {"CA", TEXT, "9-8-8 Suicide Crisis Helpline", "988", "Text 988", "Text 988 to reach the 9-8-8 Suicide Crisis Helpline.", ""},
            {"GB", PHONE, "Samaritans", "116123", "Call 116 123", "Samaritans: call 116 123 free, any time of day.", null},
            {"GB", TEXT, "Shout", "85258", "Text SHOUT to 85258", "Shout: text SHOUT to 85258 for free, confidential support, any time of day.", "SHOUT"},
            {"IE", PHONE, "Samaritans", "116123", "Call 116 123", "Samaritans: call 116 123 free, any time of day.", null},
            {"IE", TEXT, "Text About It", "50808", "Text HELLO to 50808", "Text About It: text HELLO to 50808, any time of day.", "HELLO"},
            {"AU", PHONE, "Lifeline", "131114", "Call 13 11 14", "Lifeline: call 13 11 14, any time of day.", null},
            {"AU", TEXT, "Lifeline", "0477131114", "Text 0477 13 11 14", "Lifeline: text 0477 13 11 14.", ""},
            {"NZ", PHONE, "Need to talk? 1737", "1737", "Call 1737", "Need to talk? Call 1737 free, any time of day.", null},
            {"NZ", TEXT, "Need to talk? 1737", "1737", "Text 1737", "Need to talk? Text 1737 free, any time of day.", ""},
            {"DE", PHONE, "TelefonSeelsorge", "08001110111", "0800 111 0 111 anrufen", "TelefonSeelsorge: kostenlos und rund um die Uhr erreichbar.", null},
            {"DK", PHONE, "Livslinien", "70201201", "Ring 70 201 201", "Livslinien: anonym r\u00e5dgivning til mennesker i selvmordskrise.", null},
    };

    public SuicidePreventionServicesHelper(Context context) {
    }

    /**
     * Returns a new list on each call, empty when the country has no phone row, so the caller may
     * keep or change it freely.
     */
    public ArrayList<SuicidePreventionService> getPhoneServices(String countryCode) {
        return services(countryCode, PHONE);
    }

    public ArrayList<SuicidePreventionService> getTextServices(String countryCode) {
        return services(countryCode, TEXT);
    }

    /**
     * Table order decides the answer: a country with several phone rows gets the one listed first.
     */
    public SuicidePreventionService getCrisisPhoneService(String countryCode) {
        ArrayList<SuicidePreventionService> services = getPhoneServices(countryCode);
        return services.isEmpty() ? null : services.get(0);
    }

    /**
     * The same rule holds for text lines. "US" has two text rows: only the first is returned here,
     * while getTextServices returns both.
     */
    public SuicidePreventionService getCrisisTextService(String countryCode) {
        ArrayList<SuicidePreventionService> services = getTextServices(countryCode);
        return services.isEmpty() ? null : services.get(0);
    }

    private static ArrayList<SuicidePreventionService> services(String countryCode, String kind) {
        ArrayList<SuicidePreventionService> services = new ArrayList<>();
        for (String[] s : SERVICES) {
            // The country match ignores case, so "us" and "US" find the same rows. A null or
            // unknown code matches no row and yields an empty list.
            if (s[0].equalsIgnoreCase(countryCode) && s[1].equals(kind)) {
                // Columns 2 to 6 map in order to display name, number, button text, info text and
                // first message. A phone row's null message is passed on as it is.
                services.add(new SuicidePreventionService(s[2], s[3], s[4], s[5], s[6]));
            }
        }
        return services;
    }
}
