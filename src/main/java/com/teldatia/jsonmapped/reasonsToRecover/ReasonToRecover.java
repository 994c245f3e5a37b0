/*
 * Maps one reason to recover from JSON: its id, domain name, authored text and pictures. Makes it
 * Parcelable by writing the four fields to a Parcel and reading them back in the same order.
 */
package com.teldatia.jsonmapped.reasonsToRecover;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class ReasonToRecover implements Parcelable {
    public String id;
    @JsonProperty("domain_name")
    public String domainName;
    @JsonProperty("authored_text")
    public String authoredText;
    public ArrayList<ImageData> images;

    public ReasonToRecover() {
    }

    protected ReasonToRecover(Parcel in) {
        ClassLoader l = ReasonToRecover.class.getClassLoader();
        id = (String) in.readValue(l);
        domainName = (String) in.readValue(l);
        authoredText = (String) in.readValue(l);
        // Parcel reads the list back as an ArrayList. The class loader lets it find ImageData's
        // CREATOR to rebuild each picture, and a null list stays null.
        images = (ArrayList<ImageData>) in.readValue(l);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the Parcel constructor. writeValue on the list writes each
        // ImageData through its own writeToParcel.
        dest.writeValue(id);
        dest.writeValue(domainName);
        dest.writeValue(authoredText);
        dest.writeValue(images);
    }

    /**
     * Android finds this field by name when it unpacks a ReasonToRecover from a Parcel.
     */
    public static final Creator<ReasonToRecover> CREATOR = new Creator<ReasonToRecover>() {
        @Override
        public ReasonToRecover createFromParcel(Parcel in) {
            return new ReasonToRecover(in);
        }

        @Override
        public ReasonToRecover[] newArray(int size) {
            return new ReasonToRecover[size];
        }
    };
}
