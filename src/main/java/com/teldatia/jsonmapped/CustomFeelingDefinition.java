/*
 * A feeling definition with an icon name, five tick labels and two flags, mapped from JSON by
 * Jackson and written to a Parcel as a Parcelable. The Parcel constructor must read the fields in
 * exactly the order writeToParcel writes them. CREATOR is the static field Android uses to rebuild
 * instances. getIconAsDrawableResourceId resolves the icon name to a drawable id each time it is
 * called.
 */
package com.teldatia.jsonmapped;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class CustomFeelingDefinition implements Parcelable {
    public String name;
    public String icon;
    public String tick1;
    public String tick2;
    public String tick3;
    public String tick4;
    public String tick5;
    @JsonProperty("enable_reason")
    public boolean enableReason;
    @JsonProperty("read_only")
    public boolean readOnly;

    /** The drawable named by icon, or 0 when there is none. */
    @JsonIgnore
    public int getIconAsDrawableResourceId(Context context) {
        // getIdentifier searches this package's drawables and returns 0 when it finds nothing, so
        // 0 covers both a null icon and an unknown name.
        return icon == null ? 0 : context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
    }

    public CustomFeelingDefinition() {
    }

    protected CustomFeelingDefinition(Parcel in) {
        // Reads must follow writeToParcel's order exactly. A field added to one method but not at
        // the same place in the other shifts every read after it.
        ClassLoader l = CustomFeelingDefinition.class.getClassLoader();
        name = (String) in.readValue(l);
        icon = (String) in.readValue(l);
        tick1 = (String) in.readValue(l);
        tick2 = (String) in.readValue(l);
        tick3 = (String) in.readValue(l);
        tick4 = (String) in.readValue(l);
        tick5 = (String) in.readValue(l);
        // writeValue stored each flag boxed, so it comes back as a Boolean and is unboxed into the
        // field.
        enableReason = (Boolean) in.readValue(l);
        readOnly = (Boolean) in.readValue(l);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(name);
        dest.writeValue(icon);
        dest.writeValue(tick1);
        dest.writeValue(tick2);
        dest.writeValue(tick3);
        dest.writeValue(tick4);
        dest.writeValue(tick5);
        dest.writeValue(enableReason);
        dest.writeValue(readOnly);
    }

    /**
     * Android finds this public static field by name when it unmarshals objects, so it must stay
     * named CREATOR.
     */
    public static final Creator<CustomFeelingDefinition> CREATOR = new Creator<CustomFeelingDefinition>() {
        @Override
        public CustomFeelingDefinition createFromParcel(Parcel in) {
            return new CustomFeelingDefinition(in);
        }

        @Override
        public CustomFeelingDefinition[] newArray(int size) {
            return new CustomFeelingDefinition[size];
        }
    };
}
