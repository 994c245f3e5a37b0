package com.teldatia.fiveminute;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityFiveMinuteLogEntryBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.FiveMinuteLog;
import com.teldatia.jsonmapped.ImageAffirmationResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.util.ButtonBottomSheetFragment;
import com.teldatia.util.DarkWebViewHelper;
import com.teldatia.util.OnSingleClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class FiveMinuteLogEntry extends RRNoDrawActivity {
    private ActivityFiveMinuteLogEntryBinding binding;
    /**
     * The log being edited, loaded in setupForEdit; it is read only when mIsEdit is true.
     */
    private FiveMinuteLog mForEdit;

    @InjectExtra(value = "editIdentifier", optional = true)
    protected BaseModelIdentifier editIdentifier;

    /**
     * Chooses which field group submit sends; setupMorning and setupEvening set it.
     */
    private boolean isMorningLog = true;
    /**
     * Once set by a non-empty submit, back leaves without asking to confirm.
     */
    private boolean mHasClickedSubmit = false;
    private boolean mIsEdit = false;
    /**
     * Retry marker for submit: false before the first attempt, true during the single retry, reset
     * to false when that retry fails too.
     */
    private boolean mShouldSaveLocally = false;

    /**
     * Builds a new list of all nine input views, morning and evening alike, whichever are visible,
     * so counts and keyboard hiding cover every field.
     */
    private ArrayList<TextView> allTextViews() {
        ArrayList<TextView> all = new ArrayList<>();
        all.add(binding.morningGrateful1TextView);
        all.add(binding.morningGrateful2TextView);
        all.add(binding.morningGrateful3TextView);
        all.add(binding.morningMakeGreat1TextView);
        all.add(binding.morningMakeGreat2TextView);
        all.add(binding.morningMakeGreat3TextView);
        all.add(binding.morningIAmTextView);
        all.add(binding.eveningAmazingTodayTextView);
        all.add(binding.eveningReflectMakeBetterTextView);
        return all;
    }

    /**
     * Hides the form and done button until the user picks an entry type in the bottom sheet;
     * button 0 is morning and any other index is evening.
     */
    private void askMorningOrEvening() {
        binding.doneButton.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.GONE);

        new ButtonBottomSheetFragment.Builder(this)
                .setButtonNames(new int[]{ R.string.morning_entry, R.string.evening_entry })
                .setOnButtonClickedListener(buttonIndex -> {
                    if (buttonIndex == 0) {
                        setupMorning();
                    } else {
                        setupEvening();
                    }
                }).show();
    }

    /**
     * Asks the server for an image affirmation with GIF support flagged, and loads any returned
     * URL into a WebView that is never added to the layout, so nothing is shown here. A failed
     * request is ignored.
     */
    private void cacheImageAffirmation() {
        ObjectNode on = (new ObjectMapper()).createObjectNode();
        on.put("supports_gifs", "1");
        new SAHTTPRequest<>("image_affirmation_for_feelings_only_log", on, new SAHTTPDelegate<ImageAffirmationResponse>() {
            @Override
            public void requestSuccess(ImageAffirmationResponse responseObject, int statusCode) {
                        if (responseObject.imageAffirmationUrl != null) {
                            WebView wv = new WebView(FiveMinuteLogEntry.this);
                            wv.loadUrl(responseObject.imageAffirmationUrl);
                        }
            }

            @Override
            public void requestFailed(FailureType ft, String message, int statusCode, HashMap<String, Object> errorJsonMap) {

            }
        }, 1, ImageAffirmationResponse.class, app);
    }

    /**
     * Zero-padded "HH:mm:ss" strings sort in time order, so string comparison works: "09:30:00" is
     * before "12:00:00" and gives morning, "16:00:01" is after "16:00:00" and gives evening, and
     * "16:00:00" itself falls through to asking.
     */
    private void checkTimeOfDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
        String timeNow = sdf.format(new Date());
        if (timeNow.compareTo("12:00:00") < 0) {
            setupMorning();
        } else if (timeNow.compareTo("16:00:00") > 0) {
            setupEvening();
        } else {
            askMorningOrEvening();
        }
    }

    /**
     * Calls the matching setup method before filling the fields, so the other group's sections are
     * hidden and isMorningLog matches the loaded log.
     */
    private void fillInWithLog(FiveMinuteLog log) {
        if (log.isMorningLog()) {
            setupMorning();
            binding.morningGrateful1TextView.setText(log.morningGrateful1());
            binding.morningGrateful2TextView.setText(log.morningGrateful2());
            binding.morningGrateful3TextView.setText(log.morningGrateful3());
            binding.morningMakeGreat1TextView.setText(log.morningMakeGreat1());
            binding.morningMakeGreat2TextView.setText(log.morningMakeGreat2());
            binding.morningMakeGreat3TextView.setText(log.morningMakeGreat3());
            binding.morningIAmTextView.setText(log.morningIAm());
        } else {
            setupEvening();
            binding.eveningAmazingTodayTextView.setText(log.eveningAmazingToday());
            binding.eveningReflectMakeBetterTextView.setText(log.eveningReflectMakeBetter());
        }
    }

    /**
     * Runs a full sync and treats it as a success only when it succeeded and uploaded at least one
     * item; otherwise the failure dialog is shown.
     */
    private void finalizeEditOrSave() {
        app.syncWithServer(new SyncWithServer.SyncDelegateActivity() {
            @Override
            public void syncFinished(boolean succeeded, int uploadCount) {
                if (!succeeded || uploadCount == 0) {
                    saveFailed();
                    return;
                }

                saveSucceeded();
            }
        });
    }

    /**
     * True when all nine fields hold more than 20 characters in total, e.g. 21 characters across
     * any fields; onBackPressed uses this to decide whether to confirm.
     */
    private boolean hasSpentSignificantEffort() {
        int totalChars = 0;
        for (TextView tv : allTextViews()) {
            totalChars += tv.getText().length();
        }
        return (totalChars > 20);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            for (TextView tv : allTextViews()) {
                imm.hideSoftInputFromWindow(tv.getWindowToken(), 0);
            }
        }
    }

    /**
     * Shows a cancelable error dialog; the activity stays open with the user's text intact.
     */
    private void saveFailed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(getString(R.string.failed_to_complete_the_edit_please));
        builder.setTitle(R.string.hmmm);
        builder.setPositiveButton(R.string.ok, null);
        safeShowDialog(builder.create());
    }

    /**
     * Takes a new local id, drops the long-lived secret key, then stores the JSON of the remaining
     * object under "body_string" before the same fields are bulk-set on a new local log dated now.
     */
    private void saveLocally(ObjectNode postObj) {
        int localID = BaseModel.newLocalrrId(app.db());
        int modelType = BaseModel.ModelType.CRAVINGS_AND_URGES_LOG.intValue();

        postObj.remove("account_v2_long_lived_secret");
        postObj.put("body_string", postObj.toString());

        FiveMinuteLog m = new FiveMinuteLog(app.db(), app.dbCryptoKey(), localID, modelType, new Date());
        m.bulkSetAttributes(postObj);
        // If the local write fails, the network listener is not started.
        if (!m.saveToDBLocal()) {
            return;
        }

        app.listenForNetworkConnect();
    }

    /**
     * Looks up the newest stored five-minute log, which after the sync is taken to be the
     * submitted one, deletes the edited record it replaces, and returns the new id to the caller
     * as "five_minute_log_id".
     */
    private void saveSucceeded() {
        BaseModel model = FiveMinuteLog.latestFiveMinuteLog(app.db(), app.dbCryptoKey());
        if (model == null) {
            saveFailed();
            return;
        }

        if (editIdentifier != null) {
            BaseModel.deleteWithIdentifier(editIdentifier, app.db());
        }

        Intent resultIntent = new Intent();
        resultIntent.putExtra("five_minute_log_id", model.rrId());
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Gives each direct child of the section container the card background drawable.
     */
    private void setupCardBackgrounds() {
        for (int i = 0; i < binding.sectionContainer.getChildCount(); i++) {
            View child = binding.sectionContainer.getChildAt(i);
            child.setBackgroundColor(ContextCompat.getColor(this, R.color.primary_background_color));
            child.setBackgroundResource(R.drawable.log_card_bg);
        }
    }

    /**
     * Hides only the morning sections.
     */
    private void setupEvening() {
        isMorningLog = false;
        binding.doneButton.setVisibility(View.VISIBLE);
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.morningIAmSection.setVisibility(View.GONE);
        binding.morningGratefulSection.setVisibility(View.GONE);
        binding.morningMakeGreatSection.setVisibility(View.GONE);
    }

    /**
     * Hides only the evening sections.
     */
    private void setupMorning() {
        isMorningLog = true;
        binding.doneButton.setVisibility(View.VISIBLE);
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.eveningAmazingTodaySection.setVisibility(View.GONE);
        binding.eveningReflectMakeBetterSection.setVisibility(View.GONE);
    }

    /**
     * Builds the post-log page URL from the server base URL, device uuid, long-lived secret and
     * the new log id, then swaps the form for the web view container; its done button only
     * finishes the activity.
     */
    private void showPostLog(int logId) {
        String postLogJSUrl = String.format(Locale.US, "%s/rr_patient_post_log_v2/post_five_minute_log_webview?account_v2_device_uuid=%s&account_v2_long_lived_secret=%s&five_minute_log_id=%d",
                app.serverBaseUrl(),
                app.accountV2DeviceUuid(),
                app.accountV2LongLivedSecret(),
                logId);

        DarkWebViewHelper.darkenIfNeeded(this, binding.postLogLayout.postLogWebView);
        binding.postLogLayout.postLogWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.postLogLayout.postLogWebView.getSettings().setJavaScriptEnabled(true);
        binding.postLogLayout.postLogWebView.loadUrl(postLogJSUrl);

        binding.postLogLayout.postLogDoneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        binding.scrollView.setVisibility(View.GONE);
        binding.postLogLayout.postLogContainer.setVisibility(View.VISIBLE);
    }

    /**
     * With no text in any field, it closes without posting. Otherwise it sends either the morning
     * or the evening fields, trimmed, with a local time that is the original log's time when
     * editing and the current time for a new entry.
     */
    private void submit() {
        hideKeyboard();

        int totalChars = 0;
        for (TextView tv : allTextViews()) {
            totalChars += tv.getText().length();
        }

        if (totalChars == 0) {
            finish();
            transitionPopVertical();
            return;
        }
        mHasClickedSubmit = true;

        ObjectNode postData = (new ObjectMapper()).createObjectNode();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        if (mIsEdit) {
            postData.put("local_time", sdf.format(mForEdit.localtime()));
        } else {
            postData.put("local_time", sdf.format(new Date()));
        }
        if (isMorningLog) {
            postData.put("is_morning_log", true);
            postData.put("morning_grateful_1", binding.morningGrateful1TextView.getText().toString().trim());
            postData.put("morning_grateful_2", binding.morningGrateful2TextView.getText().toString().trim());
            postData.put("morning_grateful_3", binding.morningGrateful3TextView.getText().toString().trim());
            postData.put("morning_make_great_1", binding.morningMakeGreat1TextView.getText().toString().trim());
            postData.put("morning_make_great_2", binding.morningMakeGreat2TextView.getText().toString().trim());
            postData.put("morning_make_great_3", binding.morningMakeGreat3TextView.getText().toString().trim());
            postData.put("morning_i_am", binding.morningIAmTextView.getText().toString().trim());
        } else {
            postData.put("is_morning_log", false);
            postData.put("evening_amazing_today", binding.eveningAmazingTodayTextView.getText().toString().trim());
            postData.put("evening_reflect_make_better", binding.eveningReflectMakeBetterTextView.getText().toString().trim());
        }

        // The progress indicator stays visible until one of the callbacks below hides it.
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("add_five_minute_log", postData, new SAHTTPDelegate<FiveMinuteLogResponse>() {
            @Override
            public void requestSuccess(FiveMinuteLogResponse responseObject, int statusCode) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // Records in app preferences that a form has been lodged.
                app.conf().edit().putBoolean("has_lodged_a_form", true).apply();
                if (mIsEdit) {
                    finalizeEditOrSave();
                } else {
                    app.syncWithServerBackground();
                    showPostLog(responseObject.logId);
                }
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode,
                                      HashMap<String, Object> errorJsonMap) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // The first failure resubmits, rebuilding postData from the current fields; only a
                // failure of that retry reaches submitLogFailed, and the flag is reset so a later
                // submit again gets one retry.
                if (mShouldSaveLocally) {
                    mShouldSaveLocally = false;
                    submitLogFailed(postData);
                } else {
                    mShouldSaveLocally = true;
                    submit(); // retry once; a second failure saves the log locally
                }
            }
        }, 1, FiveMinuteLogResponse.class, app);
    }

    /**
     * An edit is never saved locally: it only shows the failure dialog and keeps the form open. A
     * new entry is stored for later upload, a toast is shown and the activity closes.
     */
    private void submitLogFailed(ObjectNode postData) {
        if (mIsEdit) {
            saveFailed();
            return;
        }

        saveLocally(postData);

        binding.doneButton.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.GONE);
        Toast.makeText(this, R.string.offline_log_upload_later, Toast.LENGTH_LONG).show();

        finish();
        transitionNone();
    }

    /**
     * Leaves at once after a submit, while editing, or when 20 or fewer characters were typed.
     * Otherwise it asks for confirmation, and the only action button leaves with RESULT_CANCELED,
     * while the cancel button keeps the form.
     */
    @Override
    public void onBackPressed() {
        if (mHasClickedSubmit || mIsEdit || !hasSpentSignificantEffort()) {
            super.onBackPressed();
            transitionPopVertical();
            return;
        }

        new ButtonBottomSheetFragment.Builder(this)
                .setButtonNames(new int[]{ R.string.leave_without_submitting })
                .setHasCancelButton(true)
                .setOnButtonClickedListener(buttonIndex -> {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                    transitionPopVertical();
                }).show();
    }

    /**
     * The binding must be inflated before any setup step, since every helper reads views through
     * it. The image affirmation request is sent on every creation, including edits.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFiveMinuteLogEntryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.quick_journal));

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                submit();
            }
        });

        cacheImageAffirmation();

        setupCardBackgrounds();

        if (editIdentifier != null) {
            setupForEdit();
        } else {
            checkTimeOfDay();
        }
    }

    /**
     * Marks edit mode, which changes submit's time source, success path and failure handling, then
     * loads the log by identifier and fills in the form.
     */
    void setupForEdit() {
        mIsEdit = true;
        mForEdit = (FiveMinuteLog) BaseModel.loadById(editIdentifier, app.db(), app.dbCryptoKey());
        fillInWithLog(mForEdit);
    }
}
