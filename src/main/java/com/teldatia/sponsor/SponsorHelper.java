/*
 * Answers whether any linked physician is marked as sponsor, caching the answer in shared
 * preferences so the next start shows the last known value immediately. The first call to
 * isLinkedWithSponsor creates the LiveData and sends one "all_physician_messages" request. Later
 * calls on the same instance return that LiveData without asking again.
 */
package com.teldatia.sponsor;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.Application;
import com.teldatia.jsonmapped.AllPhysicianMessagesResponse;
import com.teldatia.jsonmapped.LinkedPhysician;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ContextUtil;

import java.util.HashMap;

/**
 * Whether the user is linked with a sponsor: a linked physician marked as sponsor.
 */
public class SponsorHelper {
    private static final String CONF_KEY = "is_linked_with_sponsor";

    private final Application mApp;
    private final SharedPreferences mConf;
    private MutableLiveData<Boolean> mIsLinkedWithSponsor;

    public SponsorHelper(Context context) {
        mApp = ContextUtil.getApp(context);
        mConf = Application.getConf(context);
    }

    /**
     * Holds the last known answer at once, then the server's once it replies.
     */
    public LiveData<Boolean> isLinkedWithSponsor() {
        if (mIsLinkedWithSponsor == null) {
            // Starts from the stored answer, or false if none was ever saved.
            mIsLinkedWithSponsor = new MutableLiveData<>(mConf.getBoolean(CONF_KEY, false));
            new SAHTTPRequest<>("all_physician_messages", null, new SAHTTPDelegate<AllPhysicianMessagesResponse>() {
                @Override
                public void requestSuccess(AllPhysicianMessagesResponse retval, int tag) {
                    boolean linked = false;
                    if (retval.linkedPhysicians != null) {
                        for (LinkedPhysician physician : retval.linkedPhysicians) {
                            // True if at least one physician has isSponsor set to true; a null
                            // flag counts as false.
                            linked |= Boolean.TRUE.equals(physician.isSponsor);
                        }
                    }
                    // Saved before the LiveData is set, so a later helper starts from this answer.
                    mConf.edit().putBoolean(CONF_KEY, linked).apply();
                    mIsLinkedWithSponsor.setValue(linked);
                }

                @Override
                public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> userInfo) {
                }
            }, 1, AllPhysicianMessagesResponse.class, mApp);
        }
        return mIsLinkedWithSponsor;
    }
}
