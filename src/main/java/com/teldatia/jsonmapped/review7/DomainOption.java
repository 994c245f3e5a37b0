/*
 * Maps one domain choice from JSON, with its text, a prompt for details and the stock images
 * offered for it. Carries it through a Parcel by writing the four fields and reading them back in
 * order.
 */
package com.teldatia.jsonmapped.review7;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

/** A life area a reason to recover can be about. */
public class DomainOption implements Parcelable {
    public String id;
    public String text;
    @JsonProperty("details_prompt")
    public String detailsPrompt;
    @JsonProperty("image_options")
    public ArrayList<ImageOption> imageOptions;

    public DomainOption() {
    }

    protected DomainOption(Parcel in) {
        ClassLoader l = DomainOption.class.getClassLoader();
        id = (String) in.readValue(l);
        text = (String) in.readValue(l);
        detailsPrompt = (String) in.readValue(l);
        // Parcel reads the list back as an ArrayList. The class loader lets it rebuild each
        // ImageOption through that class's CREATOR, and a null list stays null.
        imageOptions = (ArrayList<ImageOption>) in.readValue(l);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor. Each ImageOption in the list is
        // written through its own writeToParcel.
        dest.writeValue(id);
        dest.writeValue(text);
        dest.writeValue(detailsPrompt);
        dest.writeValue(imageOptions);
    }

    /**
     * Android finds this field by name to rebuild a DomainOption from a Parcel.
     */
    public static final Creator<DomainOption> CREATOR = new Creator<DomainOption>() {
        @Override
        public DomainOption createFromParcel(Parcel in) {
            return new DomainOption(in);
        }

        @Override
        public DomainOption[] newArray(int size) {
            return new DomainOption[size];
        }
    };
}
