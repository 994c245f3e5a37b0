/*
 * Jackson model of one clinician search result, plus helpers that format its contact, location and
 * search matches. Parsing picks the class from "source", and a missing "source" gives this base
 * class. Writing puts the type name back ("referral_target" or "monarch"), so JSON passed between
 * screens reads back as the same class. setupForSearchParameters stores its text in
 * matchingSearchDetails, which hasMatchingSearchDetails then reports on.
 */
package com.teldatia.referrals;

import android.text.TextUtils;

import com.teldatia.jsonmapped.ReferralSearchParametersData;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;
import org.codehaus.jackson.annotate.JsonTypeName;

/**
 * One clinician of a referral search, as search_for_clinician sends it. A result whose "source" is
 * "monarch" parses as ReferralMonarchSearchResult. locationForDisplayIndex and
 * matchingSearchDetails are set on the device and travel with the JSON between the screens.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "source", defaultImpl = ReferralSearchResult.class)
@JsonSubTypes({@JsonSubTypes.Type(value = ReferralSearchResult.ReferralMonarchSearchResult.class, name = "monarch")})
@JsonTypeName("referral_target")
public class ReferralSearchResult {
    @JsonProperty("referral_target_entity_id")
    public long referralTargetEntityId;
    /** The clinic's contact (admissions); never null. */
    @JsonProperty("contact")
    public ReferralSearchResultContact contactDetails = new ReferralSearchResultContact();
    /** Set when the clinician takes new-patient requests through the app. */
    @JsonProperty("contact_physician")
    public ReferralSearchResultContact contactPhysician;
    @JsonProperty("website_url")
    public String websiteURLString;
    @JsonProperty("clinic_description")
    public String clinicDescription;
    @JsonProperty("image_url")
    public String imageURL;
    @JsonProperty("accepting_new_patients")
    public boolean acceptingNewPatients;
    @JsonProperty("lead_preferences")
    public LeadPreferences leadPreferences = new LeadPreferences();
    @JsonProperty("insurance_accepted")
    public ArrayList<String> insuranceAccepted;
    // The field name is itself the JSON key "locations". For the subtype, Jackson fills it through
    // setLocations instead.
    public ArrayList<ReferralSearchResultLocation> locations = new ArrayList<>();
    // Defaults to 0, the first location.
    @JsonProperty("location_for_display_index")
    public int locationForDisplayIndex;
    @JsonProperty("matching_search_details")
    public String matchingSearchDetails;

    public static class ReferralSearchResultContact {
        @JsonProperty("first_name")
        public String firstName;
        @JsonProperty("last_name")
        public String lastName;
        /** Professional title, e.g. "PhD". */
        public String title;
        public String email;
        @JsonProperty("phone_number")
        public String phoneNumber;

        /**
         * Joins the non-empty parts of first and last name with one space. For example, first
         * "Ann" with last null gives "Ann".
         */
        public String constructName() {
            StringBuilder name = new StringBuilder();
            for (String part : new String[]{firstName, lastName}) {
                if (part != null && !part.isEmpty()) {
                    name.append(name.length() > 0 ? " " : "").append(part);
                }
            }
            return name.toString();
        }
    }

    public static class LeadPreferences {
        @JsonProperty("telemedicine_or_local")
        public ArrayList<String> telemedicineOrLocal;
        @JsonProperty("treatment_settings")
        public ArrayList<String> treatmentSettings;
        @JsonProperty("conditions_treated")
        public ArrayList<String> conditionsTreated;
        @JsonProperty("age_ranges")
        public ArrayList<String> ageRanges;
        @JsonProperty("payments_accepted")
        public ArrayList<String> paymentsAccepted;
    }

    public static class ReferralSearchResultLocation {
        @JsonProperty("referral_target_location_id")
        public long referralTargetLocationId;
        @JsonProperty("clinic_name")
        public String clinicName;
        public String address;
        public String city;
        public String state;
        public String zip;

        /** Street, city and "state zip", leaving out the empty parts. */
        public String fullAddress() {
            // A null state or zip counts as empty, and the trim drops the joining space, so state
            // "CA" with no zip gives "CA".
            String stateZip = ((state == null ? "" : state) + " " + (zip == null ? "" : zip)).trim();
            StringBuilder full = new StringBuilder();
            // For example, address "1 Main St", no city, state "CA" and zip "94110" give "1 Main
            // St, CA 94110".
            for (String part : new String[]{address, city, stateZip}) {
                if (part != null && !part.isEmpty()) {
                    full.append(full.length() > 0 ? ", " : "").append(part);
                }
            }
            return full.toString();
        }
    }

    /** A clinician from the Monarch directory, known by Monarch ids. */
    @JsonTypeName("monarch")
    public static class ReferralMonarchSearchResult extends ReferralSearchResult {
        @JsonProperty("monarch_clinician_id")
        public String monarchClinicianId;

        /** Its locations are Monarch offices. */
        public void setLocations(ArrayList<ReferralMonarchSearchResultLocation> monarchLocations) {
            // Jackson uses this setter for "locations" on the subtype, so each entry parses as
            // ReferralMonarchSearchResultLocation and keeps its office id. The copy stores them in
            // the base class's list type.
            locations = new ArrayList<>(monarchLocations);
        }
    }

    public static class ReferralMonarchSearchResultLocation extends ReferralSearchResultLocation {
        @JsonProperty("monarch_office_id")
        public String monarchOfficeId;
    }

    public ReferralSearchResultContact contact() {
        return contactDetails;
    }

    @JsonIgnore
    public boolean isAcceptingNewPatients() {
        return acceptingNewPatients;
    }

    /** True when the contact dialog would offer at least one way to reach the clinician. */
    public boolean hasContactDetails() {
        // Any one way is enough: a physician contact, an email containing "@", a phone number
        // longer than five characters, or a website longer than four. For example, "555-1234"
        // counts as a phone number and "12345" does not.
        return contactPhysician != null
                || (contact().email != null && contact().email.contains("@"))
                || (contact().phoneNumber != null && contact().phoneNumber.length() > 5)
                || (websiteURLString != null && websiteURLString.length() > 4);
    }

    // False for null and empty text alike.
    public boolean hasMatchingSearchDetails() {
        return matchingSearchDetails != null && !matchingSearchDetails.isEmpty();
    }

    /** The picked location, or null when there is none at that index. */
    public ReferralSearchResultLocation locationForDisplay() {
        // Both ends are checked, so an empty locations list or an out-of-range index returns null
        // instead of throwing.
        return locationForDisplayIndex >= 0 && locationForDisplayIndex < locations.size() ? locations.get(locationForDisplayIndex) : null;
    }

    /** The clinician's name and title, e.g. "Ann Lee, PhD". */
    public String nameForDisplay() {
        String name = contact().constructName();
        String title = contact().title;
        // With no title, only the name is returned.
        if (title == null || title.isEmpty()) {
            return name;
        }
        // With a title but no name, only the title is returned, for example "PhD".
        return name.isEmpty() ? title : name + ", " + title;
    }

    public String displayImageURL() {
        // An empty URL maps to null, so callers test only for null.
        return imageURL == null || imageURL.isEmpty() ? null : imageURL;
    }

    /**
     * Lists the chosen filter options that this clinician offers ("Matches: Aetna, Adults"), or
     * none when nothing chosen matches.
     */
    public void setupForSearchParameters(ReferralSearchParametersData parameters) {
        // Collects every option the clinician lists across insurance and the lead preferences,
        // skipping null lists.
        ArrayList<String> offered = new ArrayList<>();
        for (ArrayList<String> list : new ArrayList[]{insuranceAccepted, leadPreferences.telemedicineOrLocal,
                leadPreferences.treatmentSettings, leadPreferences.conditionsTreated, leadPreferences.ageRanges,
                leadPreferences.paymentsAccepted}) {
            if (list != null) {
                offered.addAll(list);
            }
        }
        ArrayList<String> matches = new ArrayList<>();
        // Missing parameters, optional filters or filter list all leave matches empty.
        if (parameters != null && parameters.optionalFilters != null && parameters.optionalFilters.filters != null) {
            for (ReferralSearchParametersData.ReferralSearchOptionalFilter filter : parameters.optionalFilters.filters) {
                for (String option : filter.selectedOptions) {
                    // Matches follow the order of the chosen options, and each is listed once. For
                    // example, insurance ["Aetna"], age ranges ["Adults"] and chosen ["Adults",
                    // "Aetna", "Adults"] give "Matches: Adults, Aetna".
                    if (offered.contains(option) && !matches.contains(option)) {
                        matches.add(option);
                    }
                }
            }
        }
        // The value is null, not empty text, when nothing matches, so hasMatchingSearchDetails
        // returns false.
        matchingSearchDetails = matches.isEmpty() ? null : "Matches: " + TextUtils.join(", ", matches);
    }
}
