package com.teldatia.agreements;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * An agreement document: its name, the server path of its PDF (with a query, since
 * ViewAgreementFragment appends the account's credentials with "&") and, once signed, how long ago
 * that was.
 */
public class SignedAgreement implements Parcelable {
    public String name;
    @JsonProperty("url_path")
    public String urlPath;
    @JsonProperty("signed_seconds_ago")
    public Integer signedSecondsAgo;

    public SignedAgreement() {
    }

    SignedAgreement(String name, String urlPath) {
        this.name = name;
        this.urlPath = urlPath;
    }

    protected SignedAgreement(Parcel in) {
        name = in.readString();
        urlPath = in.readString();
        signedSecondsAgo = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(urlPath);
        dest.writeValue(signedSecondsAgo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SignedAgreement> CREATOR = new Creator<SignedAgreement>() {
        @Override
        public SignedAgreement createFromParcel(Parcel in) {
            return new SignedAgreement(in);
        }

        @Override
        public SignedAgreement[] newArray(int size) {
            return new SignedAgreement[size];
        }
    };
}
