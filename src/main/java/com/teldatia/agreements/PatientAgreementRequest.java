package com.teldatia.agreements;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldatia.jsonmapped.Notification;

import java.util.Locale;

/**
 * A clinician's request that the patient sign an agreement, taken from its notification: the
 * request's id (the notification's refId) and the message that asks for the signature.
 */
public class PatientAgreementRequest implements Parcelable {
    public int id;
    public String message;

    public static PatientAgreementRequest fromNotification(Notification notification) {
        PatientAgreementRequest request = new PatientAgreementRequest();
        request.id = notification.refId;
        request.message = notification.message;
        return request;
    }

    /** The agreement to be signed, as ViewAgreementFragment shows it. */
    public SignedAgreement agreement() {
        return new SignedAgreement(null, String.format(Locale.US,
                "/rr_patient/patient_agreement_request_pdf?patient_agreement_request_id=%d", id));
    }

    PatientAgreementRequest() {
    }

    protected PatientAgreementRequest(Parcel in) {
        id = in.readInt();
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PatientAgreementRequest> CREATOR = new Creator<PatientAgreementRequest>() {
        @Override
        public PatientAgreementRequest createFromParcel(Parcel in) {
            return new PatientAgreementRequest(in);
        }

        @Override
        public PatientAgreementRequest[] newArray(int size) {
            return new PatientAgreementRequest[size];
        }
    };
}
