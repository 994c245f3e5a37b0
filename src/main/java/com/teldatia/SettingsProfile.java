/*
 * Shows and edits the user's profile on one settings screen: name, last name, age, location,
 * gender and avatar are loaded from app.conf() in onCreate and written back by save(). save() runs
 * when a text field loses focus, when the gender choice changes and when the activity pauses. It
 * stores the values locally first, then posts them on a SubmitTask, whose result goes to
 * saveSuccess or saveFailed on the main thread. The screen also opens the avatar and
 * marketing-consent screens for results, opens the data-request, bulk-delete and hide-before-date
 * screens, and runs a full resync that reports back through syncFinished with a bounded retry.
 */
package com.teldatia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.accountv2.GDPRDataRequest;
import com.teldatia.databinding.SettingsProfileBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.Meal;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.GDPRHasMarketingConsent;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.Http;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.util.BasicNameValuePair;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

public class SettingsProfile extends RRNoDrawActivity implements SyncWithServer.SyncDelegateActivity {

    private final static int AVATAR_REQUEST_CODE = 1444;
    private final static int MARKETING_CONSENT_REQUEST_CODE = 1324;

    private SettingsProfileBinding binding;

    /**
     * All four text fields share this listener, so each field is saved as soon as the user leaves
     * it, not on every keystroke.
     */
    private View.OnFocusChangeListener saveListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View view, boolean hasFocus){
            if (!hasFocus) {
                save();
            }
        }
    };

    /**
     * Counts failed sync attempts since the last resync(); syncFinished compares it with its limit
     * of 3.
     */
    private int syncRetryCount = 0;

    protected String response = "";

    /**
     * Returns the tag of the checked button, or "" when nothing is checked (id -1). The tag is
     * cast to String, so every button in the group needs a String tag. A checked id with no
     * matching view throws IllegalStateException.
     */
    private String getCheckedTag(final RadioGroup group){
        String result = "";

        int checkedButtonId = group.getCheckedRadioButtonId();
        if (checkedButtonId == -1){
            return result;
        }

        View rb = findViewById(checkedButtonId);

        if(rb != null){
            Object o = rb.getTag();

            result = (String)o;
        } else {
            throw new IllegalStateException("Find view from getCheckedTag is null");
        }
        return result;
    }

    private void getMarketingConsentStatus() {
        final ObjectNode answer = null;
        // No reference to the request is kept, so the result reaches this screen only through the
        // delegate. The consent row was set GONE in onCreate and is shown only on success; a
        // failure is ignored and the row stays hidden.
        new SAHTTPRequest<>("get_gdpr_has_marketing_consent", answer,
                new SAHTTPDelegate<GDPRHasMarketingConsent>() {
                    public void requestSuccess(GDPRHasMarketingConsent parsed, final int requestUID) {
                        binding.marketingConsentContainer.setVisibility(View.VISIBLE);
                        if (parsed.hasMarketingConsent) {
                            binding.marketingConsentValue.setText(R.string.consented);
                        } else {
                            binding.marketingConsentValue.setText(R.string.no_consent);
                        }
                    }

                    public void requestFailed(FailureType failureType, String response, int responseCode, HashMap<String, Object> extraInfo) {
                    }
                }, 1, GDPRHasMarketingConsent.class, app);
    }

    /**
     * This can run several times per visit. Each call hides the keyboard, then writes the trimmed
     * fields to app.conf() before the network post, so the local copy survives a failed post.
     */
    private void save(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.firstName.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(binding.lastName.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(binding.age.getWindowToken(), 0);

        final String firstName = binding.firstName.getText().toString().trim();
        final String lastName = binding.lastName.getText().toString().trim();
        final String location = binding.location.getText().toString().trim();
        final String age = binding.age.getText().toString().trim();

        // The server gets "F", "M" or "NB" by checked button id, and "-" when none is checked.
        // Locally the checked button's tag is stored instead, and onCreate uses it to re-check the
        // same button.
        String sex = "-";
        if (binding.genderMaleFemale.getCheckedRadioButtonId() == R.id.genderMaleFemale_Female){
            sex = "F"; 
        }
        if (binding.genderMaleFemale.getCheckedRadioButtonId() == R.id.genderMaleFemale_Male){
            sex = "M"; 
        }
        if (binding.genderMaleFemale.getCheckedRadioButtonId() == R.id.genderMaleFemale_NonBinary){
            sex = "NB"; 
        }

        SharedPreferences.Editor edit = app.conf().edit();
        edit.putString("patient_name", firstName);
        edit.putString("patient_last_name", lastName);
        edit.putString("patient_location", location);
        edit.putString("patient_age",age);

        edit.putString("patient_gender_tag", getCheckedTag(binding.genderMaleFemale));
        edit.apply();

	    // Default -1 means no avatar is stored. A stored 1 is also sent as -1, so the server gets
	    // the same value as when nothing is stored; updateAvatarImage likewise shows image 1 in
	    // both cases.
	    int avatarId = app.conf().getInt("patient_avatar_id",-1);

	    if (avatarId == 1) {
	        avatarId = -1;
	    }

	    final int avatarIdToSend = avatarId;

        // The device uuid and long-lived secret go with every post. avatar_id is sent as a decimal
        // string, e.g. 3 becomes "3".
        ArrayList<BasicNameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("account_v2_device_uuid", app.accountV2DeviceUuid()));
        nvps.add(new BasicNameValuePair("account_v2_long_lived_secret", app.accountV2LongLivedSecret()));
        nvps.add(new BasicNameValuePair("name", firstName));
        nvps.add(new BasicNameValuePair("last_name", lastName));
        nvps.add(new BasicNameValuePair("age", age));
        nvps.add(new BasicNameValuePair("location", location));
        nvps.add(new BasicNameValuePair("gender", sex));
	    nvps.add(new BasicNameValuePair("avatar_id", Integer.toString(avatarIdToSend)));
	    nvps.add(new BasicNameValuePair("version_2", Integer.toString(1)));

        // A new task is created on each call because an AsyncTask instance can execute only once;
        // the post itself runs off the main thread.
        SubmitTask task = new SubmitTask();
        task.execute(app.serverBaseUrl() + "/save_profile_settings", nvps);
    }

   private void saveFailed() {
        binding.throbber.throbber.setVisibility(View.GONE);

        // The retry action calls save() again, which re-reads the current field values rather than
        // resending the old ones.
        safeShowDialog(GenericNetworkFailureDialog.createDialog(
                SettingsProfile.this,
                () -> save()
            ));
    }

    private void saveSuccess(boolean webLoginEmailSent) {
        binding.throbber.throbber.setVisibility(View.GONE);

        // Only the reply "success|web_login_email_sent" shows the confirmation dialog; a plain
        // "success" just hides the spinner.
        if (webLoginEmailSent){
            AlertDialog.Builder builder = new AlertDialog.Builder(SettingsProfile.this);
            builder.setCancelable(true);
            builder.setMessage(getString(R.string.you_have_been_sent_a_confirmation));
            builder.setTitle(getString(R.string.email_sent));
            builder.setPositiveButton(R.string.ok, null);

            safeShowDialog(builder.create());
        }
    }

    /**
     * Checks the button whose tag equals resourceName and returns true. It returns false, leaving
     * the group unchanged, for an empty name, for no matching tag, or for a matching view that is
     * not a RadioButton.
     */
    private boolean setRadioButtonChecked(RadioGroup radioGroup, String resourceName) {
        boolean res = false;
        if (resourceName.length() > 0) {
            try {
                RadioButton radioButton = radioGroup.findViewWithTag(resourceName);
                if (radioButton != null) {
                    radioButton.setChecked(true);
                    res = true;
                }
            } catch (ClassCastException e) {
                //It wasn't a RadioButton
            }
        }
        return res;
    }

    private void updateAvatarImage(){
	    int avatarId = app.conf().getInt("patient_avatar_id",1);

	    // With no stored id the image is avatar 1. For example, id 4 resolves
	    // "drawable/avatar_no_bg_4"; getIdentifier returns 0 if no drawable has that name.
	    final String imageResourceName = "drawable/" + "avatar_no_bg_" + Integer.toString(avatarId);
	    int imageResource = getResources().getIdentifier(imageResourceName, null, getPackageName());
	    binding.avatar.setImageResource(imageResource);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

	    if (requestCode == AVATAR_REQUEST_CODE){
	        // resultCode is not checked for this request. A null Intent leaves the stored avatar
	        // and the image unchanged.
	        if (data != null){
	            SharedPreferences.Editor edit = app.conf().edit();
	            // A missing extra gives 0. The id is stored locally first, then sent through
	            // app.devNullDelegate, so the server's reply is not acted on. The image is then
	            // refreshed from the stored value.
	            int newAvatarId = data.getIntExtra("avatar_id",0);
	            edit.putInt("patient_avatar_id",newAvatarId);
                edit.apply();

                ObjectNode req = SAMapper.objectMapperInstance().createObjectNode();
                req.put("avatar_id",newAvatarId);
                new SAHTTPRequest<EmptyResponse>(
                    "set_avatar_id",
                    req,
                    app.devNullDelegate,
                    1,
                    EmptyResponse.class,
                    app
                );

	            updateAvatarImage();
	        }
	    }

	    if (requestCode == MARKETING_CONSENT_REQUEST_CODE) {
	        // This screen reads 20 as consented and 21 as not consented. Any other code, including
	        // a cancel, leaves the label unchanged.
	        if (resultCode == 20) {
                binding.marketingConsentValue.setText(R.string.consented);
            } else if (resultCode == 21) {
                binding.marketingConsentValue.setText(R.string.no_consent);
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.title_profile));

	    updateAvatarImage();

	    binding.firstName.setText(this.app.conf().getString("patient_name", ""));
	    binding.lastName.setText(this.app.conf().getString("patient_last_name", ""));
		binding.age.setText(this.app.conf().getString("patient_age", ""));
	    binding.location.setText(this.app.conf().getString("patient_location", ""));

	    String genderTag = this.app.conf().getString("patient_gender_tag", "");
	    // The saved gender is restored before any listener is attached, so re-checking it does not
	    // fire onCheckedChanged and trigger a save.
	    if (genderTag.length() > 0) setRadioButtonChecked(binding.genderMaleFemale, genderTag);

	    binding.firstName.setOnFocusChangeListener(saveListener);
	    binding.lastName.setOnFocusChangeListener(saveListener);
	    binding.age.setOnFocusChangeListener(saveListener);
	    binding.location.setOnFocusChangeListener(saveListener);

	    // A gender change saves at once instead of waiting for a text field to lose focus.
	    binding.genderMaleFemale.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i){
                save();
            }
        });

	    binding.avatar.setOnClickListener(new OnSingleClickListener() {
		    @Override
		    public void onSingleClick(View v) {
			    Intent intent = new Intent(SettingsProfile.this, SettingsAvatar.class);
			    startActivityForResult(intent, AVATAR_REQUEST_CODE);
			    transitionPushHorizontal();
		    }
	    });

        binding.resyncButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                resync();
            }
        });

        // The data-request button and the consent query below apply only with Europe hosting.
        binding.requestAllDataButton.setVisibility(
            app.useEuropeHosting() ? View.VISIBLE : View.GONE
        );
        binding.marketingConsentContainer.setVisibility(View.GONE);

        binding.requestAllDataButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                final Intent intent = new Intent(SettingsProfile.this, GDPRDataRequest.class);
                startActivity(intent);
                transitionPushVertical();
            }
        });

        binding.marketingConsentButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                final Intent intent = new Intent(SettingsProfile.this, GDPRMarketingConsent.class);
                startActivityForResult(intent, MARKETING_CONSENT_REQUEST_CODE);
                transitionPushVertical();
            }
        });

        binding.bulkDeleteButton.setOnClickListener(
            new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    final Intent intent = new Intent(
                        SettingsProfile.this,
                        BulkDeleteLogs.class
                    );

                    startActivity(intent);
                    transitionPushVertical();
                }
            }
        );

        binding.hideMessagesAndLogsBeforeDateButton.setOnClickListener(
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        final Intent intent = new Intent(
                                SettingsProfile.this,
                                HideMessagesAndLogsBeforeDate.class
                        );

                        startActivity(intent);
                        transitionPushVertical();
                    }
                }
        );

        if (app.useEuropeHosting()){
            getMarketingConsentStatus();
        }
    }
    
    protected void onPause() {
        super.onPause();

        // Saving on pause catches an edit in a field that still has focus, because that field has
        // not yet sent a focus-lost event.
        this.save();
    }

    protected void onResume() {
        super.onResume();

        // The label shows only whether the key exists, not its value. It is set on every resume,
        // so it is current after returning from HideMessagesAndLogsBeforeDate.
        if (app.conf().contains("hide_activity_before_date")) {
            binding.hideMessagesAndLogsBeforeDateStateLabel.setText(R.string.on);
        } else {
            binding.hideMessagesAndLogsBeforeDateStateLabel.setText(R.string.off);
        }
    }

    protected void resync(){
        binding.throbber.throbber.setVisibility(View.VISIBLE);

        // Local log data is deleted before the sync starts, and the retry count is reset so this
        // resync gets its full set of attempts.
        BaseModel.deleteAllLogData(app.db());

        this.syncRetryCount = 0;
        app.syncWithServer(this);
    }

    /**
     * The first and second failures each start another sync; the third stops, since the count
     * reaches 3. So at most three attempts follow one resync(). Success does not reset the count
     * here.
     */
    public void syncFinished(boolean success, int newRecordCount){
        binding.throbber.throbber.setVisibility(View.GONE);

        if (success){
            // lodged_form_count is overwritten with the current Meal total. has_lodged_a_form is
            // only ever set, never cleared, so it stays after a later count of 0.
            int lodgedFormCount = Meal.totalCount(app.db());
            
            SharedPreferences.Editor edit = app.conf().edit();
            edit.putInt("lodged_form_count", lodgedFormCount);

            if (lodgedFormCount > 0){
                // Remember we have had at least one log in the database
                edit.putString("has_lodged_a_form", "yes");
            }
            edit.apply();
        } else {
            this.syncRetryCount = this.syncRetryCount + 1;
            int maxRetries = 3;
            if (this.syncRetryCount < maxRetries){
                app.syncWithServer(this);
            }
        }
    }

    /**
     * Expects exactly two params, the URL and the form fields. It returns 0 for failure, 1 for
     * "success" and 2 for "success|web_login_email_sent"; onPostExecute then runs on the main
     * thread.
     */
    private class SubmitTask extends AsyncTask<Object, Void, Integer> {

        @Override
        protected Integer doInBackground(Object... messages){
            int length = messages.length;
            
            if (length != 2) return 0;

            String url = (String) messages[0];
            ArrayList<BasicNameValuePair> nvps = (ArrayList<BasicNameValuePair>) messages[1];

            Http http = Http.getInstance();
            String html = http.postFormBody(url, nvps);
            
            SettingsProfile.this.response = html;

            // Only these two exact strings count as success. A null body, any other text or extra
            // whitespace gives 0, and so does a wrong argument count.
            if (html != null){
                if ("success".equals(html)){
                    return 1;
                } else if (html.equals("success|web_login_email_sent")){
                    return 2;
                }
            }

            return 0;
        }

        @Override
        protected void onPostExecute(Integer result){
            // Any positive code is a success; only code 2 makes saveSuccess show the email-sent
            // dialog.
            if (result.intValue() > 0){
                saveSuccess((result.intValue() == 2));
            } else {
                saveFailed();
            }
        }
    }

}
