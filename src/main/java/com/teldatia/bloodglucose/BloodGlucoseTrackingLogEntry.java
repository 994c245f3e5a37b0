/*
 * Activity screen for recording one blood glucose reading, or editing an existing one, with a
 * value, an optional note and a time. The seek bar holds the reading as an integer, and the label
 * converts it for display when the preferred unit is not mg/dL. Done posts the reading to the
 * server. On success, a new log shows a goals web page; an edit syncs, swaps the local record and
 * finishes. If the upload fails twice, a new log is stored locally for later upload, while an edit
 * shows an error dialog. mWhenDate is the one timestamp that the radio group, the pickers, the
 * when-button label and the request all read and write.
 */
package com.teldatia.bloodglucose;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.Application;
import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityBloodGlucoseTrackingLogEntryBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.BloodGlucoseLog;
import com.teldatia.jsonmapped.AddBloodGlucoseLogResponse;
import com.teldatia.jsonmapped.ImageAffirmationResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.util.DarkWebViewHelper;
import com.teldatia.util.DateHelper;
import com.teldatia.util.KeyboardUtil;
import com.teldatia.util.OnSingleClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class BloodGlucoseTrackingLogEntry extends RRNoDrawActivity {
    private static final int REQUEST_CODE_POST_LOG = 3434;

    /**
     * Set while the when-button handler checks a radio button itself, so the group listener
     * returns early instead of resetting the date and opening a second picker.
     */
    private boolean mIgnoreSegmentedChange;
    /**
     * Tracks whether the current submit is already the retry. The failure callback reads it to
     * choose between one more attempt and giving up.
     */
    private boolean mShouldSaveLocally = false;
    private boolean mIsEdit;
    /**
     * Time of the reading. It is written by onCreate, setupForEdit, the radio listener and both
     * pickers, and read by done, saveLocally and the label.
     */
    private Date mWhenDate;
    /**
     * Loaded only in setupForEdit; done reads its id only when mIsEdit is true.
     */
    private BloodGlucoseLog mForEdit;

    @InjectExtra(value = "entryDate", optional = true)
    protected Date entryDate;
    @InjectExtra(value = "editIdentifier", optional = true)
    protected BaseModelIdentifier editIdentifier;
    private ActivityBloodGlucoseTrackingLogEntryBinding binding;

    /**
     * Parses the manual entry into seek-bar units. Text in mg/dL is taken as an integer; any other
     * unit is multiplied by 18 and rounded, so "5.5" becomes 99. A parse failure leaves 0, which
     * the range check then rejects. Only 1 to 447 is accepted. The field is cleared and hidden
     * either way, and the Done button comes back.
     */
    private void bgManualDone() {
        int newValue = 0;

        try {
            if (isUnitsMGDL()) {
                newValue = Integer.parseInt(binding.bgManualValue.getText().toString());
            } else {
                newValue = Math.round(Float.parseFloat(binding.bgManualValue.getText().toString()) * 18.f);
            }
        } catch (NumberFormatException e) {
            // nothing to do here; will break with out of range error below
        }

        // The upper bound 448 is also the seek bar's max, but 448 itself is rejected here.
        if (newValue > 0 && newValue < 448) {
            binding.bgValueSeekBar.setProgress(newValue);
            updateBGValueText();
        } else {
            if (binding.bgManualValue.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Value missing", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Value out of range", Toast.LENGTH_SHORT).show();
            }
        }

        binding.bgManualValue.setText("");
        binding.bgManualContainer.setVisibility(View.GONE);
        binding.doneButton.setVisibility(View.VISIBLE);
        KeyboardUtil.hideKeyboard(BloodGlucoseTrackingLogEntry.this, binding.bgManualValue);
    }

    /**
     * Requests an affirmation image URL and loads it into a new WebView that is never attached or
     * kept, so the content is fetched in the background. A failure is ignored.
     */
    private void cacheImageAffirmation() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode body = mapper.createObjectNode();
        body.put("supports_gifs", "1");

        new SAHTTPRequest<ImageAffirmationResponse>("image_affirmation_for_feelings_only_log", body, new SAHTTPDelegate<ImageAffirmationResponse>() {
            @Override
            public void requestSuccess(ImageAffirmationResponse responseObject, int statusCode) {
                if (responseObject.imageAffirmationUrl != null) {
                    WebView webView = new WebView(BloodGlucoseTrackingLogEntry.this);
                    webView.loadUrl(responseObject.imageAffirmationUrl);
                }
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> extras) {
                //do nothing, in the background.
            }
        }, 1, ImageAffirmationResponse.class, app
        );

    }

    /**
     * Builds the request from the current UI state each time it is called, so the retry in the
     * failure callback sends the same fields unless the user changed something meanwhile. A zero
     * reading is refused before any network call.
     */
    private void done() {
        if (binding.bgValueSeekBar.getProgress() == 0) {
            Toast.makeText(this, "Value can't be 0", Toast.LENGTH_SHORT).show();
            return;
        }

        final ObjectNode requestData = SAMapper.objectMapperInstance().createObjectNode();
        requestData.put("blood_glucose_measurement", binding.bgValueSeekBar.getProgress());

        if (!binding.noteText.getText().toString().trim().isEmpty()) {
            requestData.put("note", binding.noteText.getText().toString().trim());
        }

        if (mIsEdit) {
            requestData.put("edit_of_blood_glucose_log_id", mForEdit.rrId());
        }

        // The time is sent as local wall-clock text with a US locale, so digits stay ASCII
        // whatever the device locale; for example "2024-03-05 14:07:00".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        requestData.put("local_time", dateFormat.format(mWhenDate));

        binding.throbber.throbber.setVisibility(View.VISIBLE);

        new SAHTTPRequest<AddBloodGlucoseLogResponse>("add_blood_glucose_log", requestData, new SAHTTPDelegate<AddBloodGlucoseLogResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> extras) {
                binding.throbber.throbber.setVisibility(View.GONE);

                // The first failure retries once with mShouldSaveLocally set; only a second
                // failure reaches submitLogFailed. The flag is then reset, so a later tap gets its
                // own retry.
                if (mShouldSaveLocally) {
                    mShouldSaveLocally = false;
                    submitLogFailed(requestData);
                } else {
                    mShouldSaveLocally = true;
                    done();
                }
            }

            @Override
            public void requestSuccess(AddBloodGlucoseLogResponse responseObject, int statusCode) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // Stores a flag in the shared app configuration that the user has submitted at
                // least one form.
                app.conf().edit().putBoolean("has_lodged_a_form", true).apply();

                // An edit waits for a full sync before swapping records. A new log starts a
                // background sync and moves straight to the goals page.
                if (mIsEdit) {
                    finalizeEdit();
                } else {
                    app.syncWithServerBackground();
                    flipInGoalsView();
                }
            }
        }, 1, AddBloodGlucoseLogResponse.class, app);
    }

    /**
     * Shows a cancelable alert with only an OK button; the activity stays open so the user can try
     * again.
     */
    private void editFailed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setCancelable(true);
        builder.setMessage(getString(R.string.failed_to_complete_the_edit_please));
        builder.setTitle(R.string.hmmm);
        builder.setPositiveButton(R.string.ok, null);

        AlertDialog alert = builder.create();

        safeShowDialog(alert);
    }

    /**
     * Shows the note editor and hides Done until the note is confirmed with noteDone.
     */
    private void editNote() {
        binding.noteContainer.setVisibility(View.VISIBLE);
        binding.doneButton.setVisibility(View.GONE);
        forceShowKeyboardNote();
    }

    /**
     * Takes the newest blood glucose log in the local database as the result of the edit. Only
     * when one exists is the original record deleted, and the new record's id is passed to
     * setResult as the result code before finishing.
     */
    private void editSucceeded() {
        BaseModel newLogModel = BloodGlucoseLog.latestBloodGlucoseLog(app.db(), app.dbCryptoKey());
        if (newLogModel == null) {
            editFailed();
        } else {
            BaseModel.deleteWithIdentifier(editIdentifier, app.db());
            setResult(newLogModel.rrId());
            finish();
        }
    }

    /**
     * An edit counts as succeeded only if the sync succeeds and reports at least one new item. Any
     * other outcome goes to editFailed, and the original record is left in place.
     */
    private void finalizeEdit() {
        app.syncWithServer(new SyncWithServer.SyncDelegateActivity() {
            @Override
            public void syncFinished(boolean success, int newItemsCount) {
                if (success && newItemsCount != 0) {
                    editSucceeded();
                } else {
                    editFailed();
                }
            }
        });
    }

    /**
     * Replaces the form with the post-log goals page. invalidateOptionsMenu at the end makes
     * onCreateOptionsMenu run again, and it leaves out the settings menu while this web view is
     * visible.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void flipInGoalsView() {
        binding.doneButton.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.GONE);
        binding.goalsWebView.setVisibility(View.VISIBLE);
        binding.postLogDoneButton.setVisibility(View.VISIBLE);

        WebSettings settings = binding.goalsWebView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        DarkWebViewHelper.darkenIfNeeded(this, binding.goalsWebView);

        // The query carries the account device uuid and long-lived secret, a fresh random value r,
        // the app version, the language and theme flags. blue_theme is "0" only for the Nourishly
        // flavor when it is not the ISB variant.
        String url = app.serverBaseUrl() + "/post_log_goals/" + DateHelper.dateString() + "?" +
                "account_v2_device_uuid=" + app.accountV2DeviceUuid() + "&" +
                "account_v2_long_lived_secret=" + app.accountV2LongLivedSecret() + "&" +
                "r=" + Application.createUuid() + "&" +
                "v=" + app.version() + "&" +
                "locale=" + Locale.getDefault().getLanguage() + "&" +
                "blue_theme=" + (FlavorHelper.isNourishly() && !FlavorHelper.isNourishlyVariantISB() && !FlavorHelper.isNourishlyVariantISB() ? "0" : "1") + "&" +
                "red_theme=" + (FlavorHelper.isNourishlyVariantDiabetes() ? "1" : "0") + "&" +
                "platform=android&rewards_version=2&goals_and_coping_tactic=1&post_foot_care_checkin=1";

        binding.goalsWebView.loadUrl(url);

        invalidateOptionsMenu();
    }

    /**
     * Asks for focus and the keyboard three times: right away, after 50 ms and after 100 ms. Each
     * Handler posts to the looper of the thread that calls this method.
     */
    private void forceShowKeyboardManual() {
        showKeyboardManualValue();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboardManualValue();
            }
        }, 100);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboardManualValue();
            }
        }, 50);
    }

    private void forceShowKeyboardNote() {
        showKeyboardNote();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboardNote();
            }
        }, 100);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboardNote();
            }
        }, 50);

    }

    /**
     * The unit setting defaults to "mg/dL"; any other stored string switches input and display to
     * the divide-by-18 scale.
     */
    private boolean isUnitsMGDL() {
        return app.conf().getString("blood_glucose_preferred_unit", "mg/dL").equals("mg/dL");
    }

    private void manualEntry() {
        binding.bgManualContainer.setVisibility(View.VISIBLE);
        forceShowKeyboardManual();
    }

    /**
     * Stores the request payload as a new BloodGlucoseLog with a fresh local id and the current
     * mWhenDate. The long-lived secret key is removed if present, and the remaining JSON is then
     * copied into body_string, so body_string does not contain itself.
     */
    private void saveLocally(ObjectNode data) {
        int newrrId = BaseModel.newLocalrrId(app.db());
        int modelType = BaseModel.ModelType.BLOOD_GLUCOSE_LOG.intValue();

        data.remove("account_v2_long_lived_secret");
        data.put("body_string", data.toString());

        BaseModel model = new BloodGlucoseLog(app.db(), app.dbCryptoKey(), newrrId, modelType, mWhenDate);
        model.bulkSetAttributes(data);

        // Network listening is started only after the local save succeeds; a failed save returns
        // silently.
        if (!model.saveToDBLocal()) {
            return;
        }

        app.listenForNetworkConnect();
    }

    /**
     * Assumes editIdentifier refers to a BloodGlucoseLog, since the loaded model is cast without a
     * check. It runs after onCreate has set mWhenDate, so the record's own local time replaces
     * entryDate or the current time. The when-selector is hidden, so the time can still be changed
     * only through the when button.
     */
    private void setupForEdit() {
        mIsEdit = true;

        mForEdit = (BloodGlucoseLog) BaseModel.loadById(editIdentifier, app.db(), app.dbCryptoKey());

        binding.bgValueSeekBar.setProgress(mForEdit.bloodGlucoseMeasurement());

        if (mForEdit.hasNote()) {
            binding.noteText.setText(mForEdit.note());
            binding.addNoteButton.setText(R.string.edit_note);
        }

        mWhenDate = mForEdit.localtime();

        binding.whenSelector.setVisibility(View.GONE);
    }

    /**
     * Picks the date while keeping the hour and minute already in mWhenDate, then chains to the
     * time picker. The max date stops days after today. Seconds and milliseconds come from the
     * clock at the moment the date is set.
     */
    private void showDateTimePicker() {
        final Calendar c = Calendar.getInstance();
        c.setTime(mWhenDate);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar datetime = Calendar.getInstance();
                datetime.set(year, month, day);
                datetime.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
                datetime.set(Calendar.MINUTE, c.get(Calendar.MINUTE));

                mWhenDate = datetime.getTime();

                showTimePicker();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.getDatePicker().setMaxDate((new Date()).getTime());
        datePickerDialog.show();
    }

    private void showKeyboardManualValue() {
        binding.bgManualValue.requestFocus();
        KeyboardUtil.showKeyboard(this, binding.bgManualValue);
    }

    private void showKeyboardNote() {
        binding.noteText.requestFocus();
        KeyboardUtil.showKeyboard(this, binding.noteText);
    }

    /**
     * Works on a copy of mWhenDate, so cancelling leaves the time and the label unchanged. The
     * last argument selects a 12-hour picker, and future times on today are not blocked.
     */
    private void showTimePicker() {
        final Calendar c = Calendar.getInstance();
        c.setTime(mWhenDate);

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                c.set(Calendar.MINUTE, minute);

                mWhenDate = c.getTime();
                updateWhenButtonText();
            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false);

        timePickerDialog.show();
    }

    /**
     * Runs only after the retry has also failed. An edit keeps the screen open with an error. A
     * new log is saved locally, the user is told it will upload later, and the activity closes
     * with no transition.
     */
    private void submitLogFailed(ObjectNode data) {
        if (mIsEdit) {
            editFailed();
        } else {
            saveLocally(data);

            binding.postLogDoneButton.setVisibility(View.VISIBLE);
            binding.doneButton.setVisibility(View.GONE);
            binding.scrollView.setVisibility(View.GONE);

            Toast.makeText(this, "You seem to be offline. The log will be uploaded later", Toast.LENGTH_LONG).show();

            finish();
            transitionNone();
        }
    }

    /**
     * mg/dL shows the raw progress. Otherwise progress is divided by 18 to one decimal, so 100
     * shows as "5.6".
     */
    private void updateBGValueText() {
        if (isUnitsMGDL()) {
            binding.bgValue.setText(String.format(Locale.US, "%d", binding.bgValueSeekBar.getProgress()));
        } else {
            binding.bgValue.setText(String.format(Locale.US, "%.1f", ((float) binding.bgValueSeekBar.getProgress()) / 18.0f));
        }
    }

    /**
     * Shared by all instances and created once with the locale in effect when the class loads; it
     * gives text such as "3:05 PM".
     */
    private static SimpleDateFormat sTimeFormat = new SimpleDateFormat("h:mm aa", Locale.getDefault());

    /**
     * Compares the yyyy-MM-dd text of mWhenDate with today and yesterday, so the label turns into,
     * for example, "3:05 PM Today" or "9:40 AM Yesterday". Any other day uses a localized weekday,
     * month and day.
     */
    private void updateWhenButtonText() {
        String docDate;
        SimpleDateFormat simpleDocDateFormat;
        String yesterday;
        String today;
        String timestamp;

        simpleDocDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        today = simpleDocDateFormat.format((new Date()));

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        yesterday = simpleDocDateFormat.format(cal.getTime());

        docDate = simpleDocDateFormat.format(mWhenDate);

        if (docDate.equals(today)) {
            docDate = getString(R.string.today);
        } else if (docDate.equals(yesterday)) {
            docDate = getString(R.string.yesterday);
        } else {
            docDate = new SimpleDateFormat("EEEE MMMM d", Locale.getDefault()).format(mWhenDate);
        }

        timestamp = sTimeFormat.format(mWhenDate);
        binding.whenButton.setText(String.format("%s %s", timestamp, docDate));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result for this request code closes this screen too, whatever the result code.
        if (requestCode == REQUEST_CODE_POST_LOG) {
            finish();
            transitionNone();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityBloodGlucoseTrackingLogEntryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity("BG Log");

        // A passed entryDate fixes the day, so the selector is hidden and only the time can be
        // changed through the when button.
        if (entryDate == null) {
            mWhenDate = new Date();
        } else {
            mWhenDate = entryDate;
            binding.whenSelector.setVisibility(View.GONE);
        }

        binding.postLogDoneButton.setVisibility(View.GONE);

        // Fixes the seek-bar range that bgManualDone's range check depends on.
        binding.bgValueSeekBar.setMax(448);

        if (editIdentifier != null) {
            setupForEdit();
        } else {
            binding.bgValueSeekBar.setProgress(0);
        }

        // The unit label and value text are set after an edit may have set the progress, so the
        // loaded value shows correctly.
        binding.bgUnits.setText(app.conf().getString("blood_glucose_preferred_unit", "mg/dL"));
        updateBGValueText();

        binding.bgValueSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromTouch) {
                updateBGValueText();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.noteContainer.setVisibility(View.GONE);
        binding.bgManualContainer.setVisibility(View.GONE);

        updateWhenButtonText();

        binding.whenButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // With "previous day" checked, the user picks a date and then a time. Otherwise
                // the group is switched to "earlier today" under the ignore flag, so its listener
                // does not open a picker, and only the time picker is shown.
                if (binding.whenSelector.getCheckedRadioButtonId() == R.id.selectorPreviousDay) {
                    showDateTimePicker();
                } else {
                    mIgnoreSegmentedChange = true;
                    binding.whenSelector.check(R.id.selectorEarlierToday);
                    mIgnoreSegmentedChange = false;

                    showTimePicker();
                }
            }
        });

        binding.bgValue.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                manualEntry();
            }
        });

        binding.whenSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (mIgnoreSegmentedChange) {
                    return;
                }

                Calendar cal = Calendar.getInstance();
                cal.setTime(mWhenDate);

                // "Earlier today" keeps the current hour and minute of mWhenDate but moves the
                // date to today before asking for the time.
                if (checkedId == R.id.selectorEarlierToday) {
                    Date date = new Date();

                    Calendar datetime = Calendar.getInstance();
                    datetime.setTime(date);
                    datetime.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
                    datetime.set(Calendar.MINUTE, cal.get(Calendar.MINUTE));

                    mWhenDate = datetime.getTime();

                    showTimePicker();
                } else if (checkedId == R.id.selectorJustNow) {
                    mWhenDate = new Date();
                    updateWhenButtonText();
                } else if (checkedId == R.id.selectorPreviousDay) {
                    showDateTimePicker();
                }
            }
        });

        binding.addNoteButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                editNote();
            }
        });

        binding.noteDone.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                binding.noteContainer.setVisibility(View.GONE);

                if (binding.noteText.getText().toString().trim().isEmpty()) {
                    binding.addNoteButton.setText(R.string.add_note);
                } else {
                    binding.addNoteButton.setText(R.string.edit_note);
                }

                binding.doneButton.setVisibility(View.VISIBLE);
                KeyboardUtil.hideKeyboard(BloodGlucoseTrackingLogEntry.this, binding.noteText);
            }
        });

        binding.bgManualDone.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                bgManualDone();
            }
        });

        // The keyboard's Done action submits the manual value like the button does. Other actions
        // are not consumed.
        binding.bgManualValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    bgManualDone();
                    return true;
                } else {
                    return false;
                }
            }
        });

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                done();
            }
        });

        // Only visible once the goals page or the offline path has replaced the form.
        binding.postLogDoneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                finish();
                transitionPopVertical();
            }
        });

        // Starts the affirmation prefetch as soon as the screen is built, in parallel with the
        // user filling in the form.
        cacheImageAffirmation();
    }

    /**
     * Settings are offered only while the form is showing.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (binding.goalsWebView.getVisibility() != View.VISIBLE) {
            getMenuInflater().inflate(R.menu.settings_menu, menu);
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivity(new Intent(this, BloodGlucoseSettings.class));
        transitionPushHorizontal();
        return true;
    }

    /**
     * Rereads the unit on every resume, so a change made in the settings screen shows when the
     * user comes back. The reading itself stays the same and is only displayed differently.
     */
    @Override
    protected void onResume() {
        super.onResume();

        updateBGValueText();
        binding.bgUnits.setText(app.conf().getString("blood_glucose_preferred_unit", "mg/dL"));
    }
}
