/*
 * Maps an image choice from JSON, with its remote path and its integer width and height. Writes it
 * to a Parcel and back field by field.
 */
package com.teldatia.jsonmapped.review7;

import android.os.Parcel;
import android.os.Parcelable;
import org.codehaus.jackson.annotate.JsonProperty;

/** A stock image; remotePath is relative to the server's base url. */
public class ImageOption implements Parcelable {
    @JsonProperty("remote_path")
    public String remotePath;
    public int width;
    public int height;

    /**
     * Jackson needs this no-argument constructor to create the object before it sets the fields.
     */
    public ImageOption() {
    }

    protected ImageOption(Parcel in) {
        ClassLoader l = ImageOption.class.getClassLoader();
        remotePath = (String) in.readValue(l);
        // writeValue boxed the dimensions, so they come back as Integer and are unboxed on
        // assignment.
        width = (Integer) in.readValue(l);
        height = (Integer) in.readValue(l);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This must keep the same order as the Parcel constructor, which reads by position.
        dest.writeValue(remotePath);
        dest.writeValue(width);
        dest.writeValue(height);
    }

    /**
     * Android looks this field up by name to rebuild an ImageOption from a Parcel.
     */
    public static final Creator<ImageOption> CREATOR = new Creator<ImageOption>() {
        @Override
        public ImageOption createFromParcel(Parcel in) {
            return new ImageOption(in);
        }

        @Override
        public ImageOption[] newArray(int size) {
            return new ImageOption[size];
        }
    };
}
