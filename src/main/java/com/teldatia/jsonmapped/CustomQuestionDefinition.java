/*
 * Defines a custom question with a name, text and type, meal, feeling and behavior log flags, and
 * a read-only flag. Jackson reads it from JSON, and it is Parcelable so it can be written to and
 * rebuilt from a Parcel.
 */
package com.teldatia.jsonmapped;

import android.os.Parcel;
import android.os.Parcelable;
import org.codehaus.jackson.annotate.JsonProperty;

public class CustomQuestionDefinition implements Parcelable {
    public String name;
    public String question;
    public String type;
    @JsonProperty("meal_log")
    public boolean mealLog;
    @JsonProperty("feeling_log")
    public boolean feelingLog;
    @JsonProperty("behavior_log")
    public boolean behaviorLog;
    @JsonProperty("read_only")
    public boolean readOnly;

    public CustomQuestionDefinition() {
    }

    protected CustomQuestionDefinition(Parcel in) {
        // Reads run in the same order that writeToParcel writes; any new field must go in at the
        // same position in both methods.
        ClassLoader l = CustomQuestionDefinition.class.getClassLoader();
        name = (String) in.readValue(l);
        question = (String) in.readValue(l);
        type = (String) in.readValue(l);
        // The four flags were written boxed by writeValue, so they come back as Boolean and are
        // unboxed here.
        mealLog = (Boolean) in.readValue(l);
        feelingLog = (Boolean) in.readValue(l);
        behaviorLog = (Boolean) in.readValue(l);
        readOnly = (Boolean) in.readValue(l);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(name);
        dest.writeValue(question);
        dest.writeValue(type);
        dest.writeValue(mealLog);
        dest.writeValue(feelingLog);
        dest.writeValue(behaviorLog);
        dest.writeValue(readOnly);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild objects from a Parcel.
     */
    public static final Creator<CustomQuestionDefinition> CREATOR = new Creator<CustomQuestionDefinition>() {
        @Override
        public CustomQuestionDefinition createFromParcel(Parcel in) {
            return new CustomQuestionDefinition(in);
        }

        @Override
        public CustomQuestionDefinition[] newArray(int size) {
            return new CustomQuestionDefinition[size];
        }
    };
}
