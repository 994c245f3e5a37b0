/*
 * The post-check-in payload, read from JSON by Jackson and passed between Android components as a
 * Parcelable, with its nested video info. Both classes write each field with Parcel.writeValue and
 * read the fields back in their Parcel constructors, which the CREATOR fields call. A parcel holds
 * values by position, not by name, so the write and read orders must stay in step.
 */
package com.teldatia.jsonmapped.checkin;

import android.os.Parcel;
import android.os.Parcelable;
import org.codehaus.jackson.annotate.JsonProperty;

public class PostCheckInData implements Parcelable {
    /**
     * Boxed Booleans stay null when the key is missing, and writeValue and readValue carry that
     * null through a parcel.
     */
    @JsonProperty("has_already_been_seen")
    public Boolean hasAlreadyBeenSeen;
    @JsonProperty("tree_completed")
    public Boolean treeCompleted;
    @JsonProperty("image_affirmation_url")
    public String imageAffirmationUrl;
    @JsonProperty("post_log_video_info")
    public PostLogVideoInfo postLogVideoInfo;

    public PostCheckInData() {
    }

    protected PostCheckInData(Parcel in) {
        // Passing this class's loader lets readValue find app classes such as PostLogVideoInfo
        // when it unparcels the nested value.
        ClassLoader l = PostCheckInData.class.getClassLoader();
        hasAlreadyBeenSeen = (Boolean) in.readValue(l);
        treeCompleted = (Boolean) in.readValue(l);
        imageAffirmationUrl = (String) in.readValue(l);
        // Read as a nested Parcelable: writeValue stores it with its class name, so the CREATOR of
        // PostLogVideoInfo rebuilds it.
        postLogVideoInfo = (PostLogVideoInfo) in.readValue(l);
    }

    @Override
    public int describeContents() {
        // None of the fields holds a file descriptor, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(hasAlreadyBeenSeen);
        dest.writeValue(treeCompleted);
        dest.writeValue(imageAffirmationUrl);
        dest.writeValue(postLogVideoInfo);
    }

    /**
     * Android finds this field by name when unparceling, so it must stay public static final and
     * be named CREATOR.
     */
    public static final Creator<PostCheckInData> CREATOR = new Creator<PostCheckInData>() {
        @Override
        public PostCheckInData createFromParcel(Parcel in) {
            return new PostCheckInData(in);
        }

        @Override
        public PostCheckInData[] newArray(int size) {
            return new PostCheckInData[size];
        }
    };

    /**
     * Holds two video URLs, parcelled the same way: the constructor reads them in the order
     * writeToParcel writes them.
     */
    public static class PostLogVideoInfo implements Parcelable {
        @JsonProperty("video_from_start_url")
        public String videoFromStartUrl;
        @JsonProperty("video_step_url")
        public String videoStepUrl;

        public PostLogVideoInfo() {
        }

        protected PostLogVideoInfo(Parcel in) {
            ClassLoader l = PostLogVideoInfo.class.getClassLoader();
            videoFromStartUrl = (String) in.readValue(l);
            videoStepUrl = (String) in.readValue(l);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(videoFromStartUrl);
            dest.writeValue(videoStepUrl);
        }

        public static final Creator<PostLogVideoInfo> CREATOR = new Creator<PostLogVideoInfo>() {
            @Override
            public PostLogVideoInfo createFromParcel(Parcel in) {
                return new PostLogVideoInfo(in);
            }

            @Override
            public PostLogVideoInfo[] newArray(int size) {
                return new PostLogVideoInfo[size];
            }
        };
    }
}
