package com.teldatia.twofa;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.Application;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.twofa.CodeSentInfo;
import com.teldatia.jsonmapped.twofa.TwoFASetup;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.viewmodel.BaseViewModel;
import com.teldatia.viewmodel.RequestState;

import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Shared by the two-factor screens and their fragments. For the account's setup it holds the
 * server's TwoFASetup and the AuthSettingState that follows from it; for a login that needs a
 * code it sends the code and checks it, and an approved check stores the approved secret token
 * that the next login sends. Each request returns a LiveData of how it ended.
 */
public class TwoFactorAuthViewModel extends BaseViewModel {

    static class LoginApproved {
        @JsonProperty("login_two_factor_approved_secret_token")
        public String approvedSecretToken;
    }

    // Starts as null, which tells SetupTwoFactorAuthActivity that nothing is loaded yet.
    private MutableLiveData<AuthSettingState> mAuthSettingState = new MutableLiveData<>(null);
    private final MutableLiveData<RequestState> mSetupRequestState = new MutableLiveData<>();
    private final MutableLiveData<TwoFASetup> mSetup = new MutableLiveData<>();
    private final MutableLiveData<CodeSentInfo> mCodeSentInfo = new MutableLiveData<>();
    private final MutableLiveData<VerifyState> mVerifyState = new MutableLiveData<>();
    private String mVerifyAuthInfo;
    private String mSecretToken;
    private String mEmail;

    public TwoFactorAuthViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<AuthSettingState> getAuthSettingState() {
        return mAuthSettingState;
    }

    /**
     * Forgets the known state (later observers see only the next one) and fetches it again.
     */
    public void clearAuthSettingState() {
        mAuthSettingState = new MutableLiveData<>();
        fetchSetupData();
    }

    public LiveData<RequestState> setupRequestState() {
        return mSetupRequestState;
    }

    public LiveData<TwoFASetup> getSetup() {
        return mSetup;
    }

    public void fetchSetupData() {
        post("account_v2/get_two_factor_auth_setup", null, TwoFASetup.class, mSetupRequestState);
    }

    /**
     * Moves to entering a phone number, from the info screen or to change the number.
     */
    public void startSetup() {
        mAuthSettingState.setValue(AuthSettingState.SETUP);
    }

    /**
     * Starts setup for the phone number; the server then sends a code over the channel ("sms" or
     * "call").
     */
    public LiveData<RequestState> setup(String countryCode, String phoneNumber, String channel, String password) {
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
        body.put("country_code", countryCode);
        body.put("phone_number", phoneNumber);
        body.put("auth_channel", channel);
        body.put("password", password);
        return post("account_v2/setup_two_factor_auth", body, TwoFASetup.class, new MutableLiveData<>());
    }

    public LiveData<RequestState> authorizeCode(String code) {
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
        body.put("code", code);
        return post("account_v2/authorize_two_factor_auth_setup_code", body, TwoFASetup.class, new MutableLiveData<>());
    }

    public LiveData<RequestState> resendCode(String channel) {
        return post("account_v2/resend_two_factor_auth_setup_code", channelBody(channel), EmptyResponse.class, new MutableLiveData<>());
    }

    public LiveData<RequestState> cancel(String channel) {
        return post("account_v2/cancel_two_factor_auth_setup", channelBody(channel), EmptyResponse.class, new MutableLiveData<>());
    }

    public LiveData<RequestState> disable(String password) {
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
        body.put("password", password);
        return post("account_v2/disable_two_factor_auth", body, EmptyResponse.class, new MutableLiveData<>());
    }

    /**
     * Sets up the code check of a login that the server answered with needs_two_factor_auth.
     */
    public void setupLoginVerification(String verifyAuthInfo, String secretToken, String email) {
        mVerifyAuthInfo = verifyAuthInfo;
        mSecretToken = secretToken;
        mEmail = email;
    }

    public String getVerifyAuthInfo() {
        return mVerifyAuthInfo;
    }

    public LiveData<VerifyState> getVerifyState() {
        return mVerifyState;
    }

    public void setVerifyState(VerifyState verifyState) {
        mVerifyState.setValue(verifyState);
    }

    public LiveData<CodeSentInfo> getCodeSentInfo() {
        return mCodeSentInfo;
    }

    /**
     * Has the login's code sent over the channel ("sms" or "call").
     */
    public LiveData<RequestState> sendCode(String channel) {
        ObjectNode body = loginBody();
        body.put("auth_channel", channel);
        return post("account_v2/send_login_two_factor_auth_code", body, CodeSentInfo.class, new MutableLiveData<>());
    }

    public LiveData<RequestState> tryAuthorizeCode(String code) {
        ObjectNode body = loginBody();
        body.put("code", code);
        return post("account_v2/authorize_login_two_factor_auth_code", body, LoginApproved.class, new MutableLiveData<>());
    }

    private ObjectNode channelBody(String channel) {
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
        body.put("auth_channel", channel);
        return body;
    }

    private ObjectNode loginBody() {
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
        body.put("account_email", mEmail);
        body.put("two_factor_secret_token", mSecretToken);
        return body;
    }

    /**
     * Posts the request and applies its reply: a TwoFASetup becomes the setup and auth state, a
     * CodeSentInfo the sent code's info, and an approved login its token and VERIFIED.
     */
    private <T> LiveData<RequestState> post(String path, ObjectNode body, Class<T> replyClass, MutableLiveData<RequestState> requestState) {
        new SAHTTPRequest<>(path, body, new SAHTTPDelegate<T>() {
            @Override
            public void requestSuccess(T reply, int tag) {
                if (reply instanceof TwoFASetup) {
                    TwoFASetup setup = (TwoFASetup) reply;
                    mSetup.setValue(setup);
                    mAuthSettingState.setValue(AuthSettingState.fromString(setup.state));
                } else if (reply instanceof CodeSentInfo) {
                    mCodeSentInfo.setValue((CodeSentInfo) reply);
                } else if (reply instanceof LoginApproved) {
                    getApp().setLogin2FApprovedSecretToken(((LoginApproved) reply).approvedSecretToken);
                    mVerifyState.setValue(VerifyState.VERIFIED);
                }
                requestState.setValue(RequestState.success());
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> userInfo) {
                requestState.setValue(RequestState.failure(failureType, errorMessage, userInfo));
            }
        }, 1, replyClass, getApp());
        return requestState;
    }
}
