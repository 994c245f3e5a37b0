/*
 * Holds one relationship entry, which can be built three ways: by Jackson from JSON through the
 * annotated names, from a generic map that uses the same keys, or from a Parcel. The three flags
 * are boxed Booleans, so an absent value stays null rather than false, and both the map path and
 * the Parcel path keep that null.
 */
package com.teldatia.jsonmapped.relationships;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Map;
import org.codehaus.jackson.annotate.JsonProperty;

/** A person or animal in the patient's life. */
public class Relationship implements Parcelable {
    public String name;
    public String relationship;
    @JsonProperty("positive_influence_answer_id")
    public String positiveInfluenceAnswerId;
    @JsonProperty("is_positive_influence")
    public Boolean isPositiveInfluence;
    @JsonProperty("is_hidden_from_team")
    public Boolean isHiddenFromTeam;
    @JsonProperty("is_beacon_recipient")
    public Boolean isBeaconRecipient;
    @JsonProperty("mobile_phone_number")
    public String mobilePhoneNumber;

    /** From a map with this class's JSON names, such as one stored in a beacon message. */
    public Relationship(Map<String, Object> map) {
        // Each value is cast, not converted. A key holding another type, such as a number under
        // "name", throws ClassCastException, while a missing key leaves the field null.
        name = (String) map.get("name");
        relationship = (String) map.get("relationship");
        positiveInfluenceAnswerId = (String) map.get("positive_influence_answer_id");
        isPositiveInfluence = (Boolean) map.get("is_positive_influence");
        isHiddenFromTeam = (Boolean) map.get("is_hidden_from_team");
        isBeaconRecipient = (Boolean) map.get("is_beacon_recipient");
        mobilePhoneNumber = (String) map.get("mobile_phone_number");
    }

    /**
     * Jackson uses this no-argument constructor before it fills the fields from JSON.
     */
    public Relationship() {
    }

    protected Relationship(Parcel in) {
        ClassLoader l = Relationship.class.getClassLoader();
        // Reads the seven values in the order writeToParcel wrote them. A null Boolean survives
        // because writeValue records null as its own kind of value.
        name = (String) in.readValue(l);
        relationship = (String) in.readValue(l);
        positiveInfluenceAnswerId = (String) in.readValue(l);
        isPositiveInfluence = (Boolean) in.readValue(l);
        isHiddenFromTeam = (Boolean) in.readValue(l);
        isBeaconRecipient = (Boolean) in.readValue(l);
        mobilePhoneNumber = (String) in.readValue(l);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor, so a new field has to go in the same
        // position in both.
        dest.writeValue(name);
        dest.writeValue(relationship);
        dest.writeValue(positiveInfluenceAnswerId);
        dest.writeValue(isPositiveInfluence);
        dest.writeValue(isHiddenFromTeam);
        dest.writeValue(isBeaconRecipient);
        dest.writeValue(mobilePhoneNumber);
    }

    /**
     * Android looks this field up by name to rebuild a Relationship from a Parcel.
     */
    public static final Creator<Relationship> CREATOR = new Creator<Relationship>() {
        @Override
        public Relationship createFromParcel(Parcel in) {
            return new Relationship(in);
        }

        @Override
        public Relationship[] newArray(int size) {
            return new Relationship[size];
        }
    };
}
