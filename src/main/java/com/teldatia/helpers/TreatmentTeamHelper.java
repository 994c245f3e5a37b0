package com.teldatia.helpers;

import android.content.Context;

import com.teldatia.Application;

/**
 * The words for the user's treatment team and its members, in the forms that sentences need:
 * lc (all lower case) or uc (first letter upper case), singular or plural, with "your", and
 * possessive.
 */
public class TreatmentTeamHelper {
    private static final String MEMBER = "clinician";
    private static final String MEMBERS = "clinicians";
    private static final String TEAM = "treatment team";

    public TreatmentTeamHelper(Context context) {
    }

    private static String uc(String s) {
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    public String lcSingTeamMember() {
        return MEMBER;
    }

    public String ucSingTeamMember() {
        return uc(MEMBER);
    }

    public String ucYourSingTeamMember(Application app) {
        return uc("your " + MEMBER);
    }

    public String ucYourSingPossessiveTeamMember() {
        return uc("your " + MEMBER + "'s");
    }

    public String lcYourSingPossessiveTeamMember(Application app) {
        return "your " + MEMBER + "'s";
    }

    public String lcYourPluralTeamWb() {
        return "your " + MEMBERS;
    }

    public String lcPluralTeamMembersShort() {
        return MEMBERS;
    }

    public String ucPluralTeamMembersShort() {
        return uc(MEMBERS);
    }

    public String lcPluralTeamMembersLong() {
        return MEMBERS + " and other members of your " + TEAM;
    }

    public String ucTeam() {
        return uc(TEAM);
    }
}
