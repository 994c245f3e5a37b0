/*
 * Maps an image object from JSON and lets it travel in a Bundle or Intent by writing each field to
 * a Parcel and reading it back in the same order.
 */
package com.teldatia.jsonmapped.reasonsToRecover;

import android.os.Parcel;
import android.os.Parcelable;
import org.codehaus.jackson.annotate.JsonProperty;

/** A reason's picture: a stock image by url, or the user's own photo as jpegData. */
public class ImageData implements Parcelable {
    public String type;
    public String url;
    public int width;
    public int height;
    @JsonProperty("jpeg_data")
    public String jpegData;

    /**
     * Jackson needs a no-argument constructor to create the object before it fills the fields.
     */
    public ImageData() {
    }

    protected ImageData(Parcel in) {
        ClassLoader l = ImageData.class.getClassLoader();
        type = (String) in.readValue(l);
        url = (String) in.readValue(l);
        // writeValue boxed the int dimensions, so they come back as Integer and are unboxed here.
        width = (Integer) in.readValue(l);
        height = (Integer) in.readValue(l);
        jpegData = (String) in.readValue(l);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly, because values are read back
        // by position, not by name.
        dest.writeValue(type);
        dest.writeValue(url);
        dest.writeValue(width);
        dest.writeValue(height);
        dest.writeValue(jpegData);
    }

    /**
     * Android looks up this public static field by name to rebuild ImageData objects from a
     * Parcel.
     */
    public static final Creator<ImageData> CREATOR = new Creator<ImageData>() {
        @Override
        public ImageData createFromParcel(Parcel in) {
            return new ImageData(in);
        }

        @Override
        public ImageData[] newArray(int size) {
            return new ImageData[size];
        }
    };
}
