/*
 * Waits for an email address to be verified during profile restore, then lists the profiles found
 * for it and lets the user pick one to restore. Profiles come from one of three sources: JSON
 * extras passed in, a local sample set when fakeIt is true, or a server poll for the public UUID
 * that is retried every three seconds until it succeeds. Both the local sample set and the poll
 * result go through pollHandler.requestSuccess, which switches the view from the waiting section
 * to either the no-profiles section or a table of selectable rows. Choosing an unlocked profile
 * opens the next step, and RESULT_EXIT_FLOW coming back from later steps is passed up the chain.
 */
package com.teldatia.restore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.RestoreProfileStep3Binding;
import com.teldatia.jsonmapped.RestoreProfile;
import com.teldatia.jsonmapped.RestoreProfileProfilesData;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.node.ObjectNode;

public class RestoreProfileStep3 extends RRNoDrawActivity {
    // Result code that closes the whole restore flow
    private static final int RESULT_EXIT_FLOW = 88;

    /**
     * Email and three-digit code are only shown to the user; the public UUID is sent in the poll
     * and passed on with the secret UUID, which the poll may replace.
     */
    @InjectExtra("email")
    protected String email;
    @InjectExtra("publicUuid")
    protected String publicUuid;
    @InjectExtra(value = "secretUuid", optional = true)
    protected String secretUuid;

    @InjectExtra(value = "profilesJSON", optional = true)
    protected String profilesJSON;
    @InjectExtra("threeDigitCode")
    protected String threeDigitCode;
    @InjectExtra(value = "fakeIt", optional = true)
    protected Boolean fakeIt;

    private RestoreProfileStep3Binding binding;

    private ArrayList<RestoreProfile> profiles;
    private ArrayList<RadioGroup> radioGroups;
    /**
     * Null until a row is clicked; the restore button checks it before continuing.
     */
    private RestoreProfile selectedProfile;

    /**
     * On success, stores the profiles and the secret UUID from the server, then shows either the
     * empty-state section or the profile table and retitles the screen.
     */
    SAHTTPDelegate<RestoreProfileProfilesData> pollHandler = new SAHTTPDelegate<RestoreProfileProfilesData>() {
        @Override
        public void requestSuccess(RestoreProfileProfilesData prepareData, int index) {
            RestoreProfileStep3.this.binding.waitingSection.setVisibility(View.GONE);
            RestoreProfileStep3.this.profiles = prepareData.profiles;
            RestoreProfileStep3.this.secretUuid = prepareData.secretUuid;
            if (prepareData.profiles.size() == 0) {
                RestoreProfileStep3.this.binding.noProfilesSection.setVisibility(View.VISIBLE);
            } else {
                RestoreProfileStep3.this.resetTitle(getString(R.string.pick_profile));
                RestoreProfileStep3.this.binding.profilesSection.setVisibility(View.VISIBLE);
                populateProfilesTable();
            }
        }

        @Override
        public void requestFailed(SAHTTPDelegate.FailureType type, String message, int statusCode, HashMap<String, Object> errors) {
            // Every failure type schedules another poll 3000 ms later, with no retry limit.
            // Polling continues until a success arrives or the screen is finishing.
            if (RestoreProfileStep3.this.isFinishing()) {
                return;
            }
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    poll();
                }
            }, 3000);
        }
    };

    /**
     * Builds two sample profiles, one locked and one not, and feeds them through the same success
     * callback, so the table, selection and locked-profile dialog all run without a server.
     */
    private void doFake() {
        RestoreProfileProfilesData prepareData = new RestoreProfileProfilesData();
        prepareData.secretUuid = "-";
        prepareData.profiles = new ArrayList<RestoreProfile>();
        RestoreProfile profile = new RestoreProfile();
        profile.patientUid = "545454545";
        profile.logCount = 3;
        profile.linkCount = 1;
        profile.createdDaysAgo = 50;
        profile.lastLogDaysAgo = 10;
        profile.locked = true;
        prepareData.profiles.add(profile);
        profile = new RestoreProfile();
        profile.patientUid = "JFLKJDFK";
        profile.logCount = 1;
        profile.linkCount = 0;
        profile.createdDaysAgo = 60;
        profile.lastLogDaysAgo = 30;
        profile.locked = false;
        prepareData.profiles.add(profile);
        pollHandler.requestSuccess(prepareData, 0);
    }

    /**
     * Binds each row's profile and its position, which profileClicked uses to choose which radio
     * group to check.
     */
    private OnSingleClickListener newRowClickListener(final RestoreProfile profile, final int index) {
        return new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                profileClicked(profile, index);
            }
        };
    }

    /**
     * Holds the delayed poll retries; onDestroy clears it so no retry runs after the screen is
     * gone.
     */
    private Handler delayHandler = new Handler();

    /**
     * Sends a JSON body with only the public UUID to the "restore_profile_poll_email_verified"
     * request; the reply goes to pollHandler with index 0.
     */
    private void poll() {
        ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();
        node.put("public_uuid", publicUuid);
        new SAHTTPRequest<>("restore_profile_poll_email_verified", node, pollHandler, 0, RestoreProfileProfilesData.class, app);
    }

    private void populateProfilesTable() {
        // radioGroups is rebuilt in the same order as profiles, so list position matches row
        // index.
        radioGroups = new ArrayList<RadioGroup>();
        int index = 0;
        for (final RestoreProfile profile : this.profiles) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.restore_profile_entry, binding.profilesTable, false);
            rowView.setClickable(true);

            TextView createdTV = rowView.findViewById(R.id.dataCreated);
            TextView lastLogsTV = rowView.findViewById(R.id.dataLastLog);
            TextView logCountTV = rowView.findViewById(R.id.dataLogCount);
            TextView linkCountTV = rowView.findViewById(R.id.dataLinkCount);

            String createdAgoText;
            // Day counts of 1 read as yesterday, 0 or less as today, and anything else is
            // formatted into the x_days_ago string; 50 gives that string with 50 inserted. The
            // last-log field below uses the same rule.
            if (profile.createdDaysAgo == 1) {
                createdAgoText = getString(R.string.yesterday);
            } else if (profile.createdDaysAgo <= 0) {
                createdAgoText = getString(R.string.today);
            } else {
                createdAgoText = String.format(getString(R.string.x_days_ago), profile.createdDaysAgo);
            }
            createdTV.setText(createdAgoText);

            String lastLogDaysAgoText;
            if (profile.lastLogDaysAgo == 1) {
                lastLogDaysAgoText = getString(R.string.yesterday);
            } else if (profile.lastLogDaysAgo <= 0) {
                lastLogDaysAgoText = getString(R.string.today);
            } else {
                lastLogDaysAgoText  = String.format(getString(R.string.x_days_ago), profile.lastLogDaysAgo);
            }
            lastLogsTV.setText(lastLogDaysAgoText);

            // Locale.US keeps the counts in ASCII digits whatever the device locale is.
            logCountTV.setText(String.format(Locale.US,"%d", profile.logCount));
            linkCountTV.setText(String.format(Locale.US,"%d", profile.linkCount));

            // Locked profiles are shown in red; picking one still works, but the restore button
            // then shows a dialog instead of continuing.
            if (profile.locked) {
                createdTV.setTextColor(getResources().getColor(R.color.red));
                lastLogsTV.setTextColor(getResources().getColor(R.color.red));
                logCountTV.setTextColor(getResources().getColor(R.color.red));
                linkCountTV.setTextColor(getResources().getColor(R.color.red));
            }

            rowView.setOnClickListener(newRowClickListener(profile, index));

            binding.profilesTable.addView(rowView);

            RadioButton radioButton = rowView.findViewById(R.id.rowRadioButton);
            RadioGroup radioGroup = rowView.findViewById(R.id.rowRadioGroup);
            // The radio button cannot be clicked itself, so selection happens only through the row
            // click listener.
            radioButton.setClickable(false);
            radioGroups.add(radioGroup);
            index++;
        }
    }

    /**
     * Each row has its own RadioGroup, so the groups do not clear each other; the loop checks the
     * button in the clicked row and calls check(-1) on every other group to clear it. Clicking row
     * 1 of two checks group 1 and clears group 0.
     */
    private void profileClicked(RestoreProfile profile, int index) {
        int i = 0;
        for (RadioGroup radioGroup : radioGroups) {
            if (i == index) {
                radioGroup.check(R.id.rowRadioButton);
            } else {
                radioGroup.check(-1);
            }
            i++;
        }
        selectedProfile = profile;
    }

    /**
     * Passes both UUIDs, the email and the chosen profile, serialised to JSON, to step 4.
     */
    private void restore() {
        Intent i = new Intent(this, RestoreProfileStep4.class);
        i.putExtra("publicUuid", publicUuid);
        i.putExtra("secretUuid", secretUuid);
        i.putExtra("email", email);
        i.putExtra("profileJSON", new SAMapper().toJSON(selectedProfile));
        startActivityForResult(i, 1);
        transitionPushHorizontal();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent response) {
        super.onActivityResult(requestCode, resultCode, response);
        // Only the exit-flow code is acted on; any other result leaves this screen open so the
        // user can choose again.
        if (resultCode == RESULT_EXIT_FLOW) {
            setResult(RESULT_EXIT_FLOW);
            finish();
            transitionNone();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous step; it closes the whole restore flow.
        setResult(RESULT_EXIT_FLOW);
        finish();
    }

    @Override
    protected void onDestroy() {
        delayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = RestoreProfileStep3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.email_verification));

        binding.noProfilesSection.setVisibility(View.GONE);
        binding.profilesSection.setVisibility(View.GONE);

        binding.emailLabel.setText(email);
        // Shows the code with its characters spaced out, so "472" becomes "4 7 2". The code needs
        // at least three characters or substring throws.
        binding.threeDigitCodeLabel.setText(String.format("%s %s %s", threeDigitCode.substring(0,1), threeDigitCode.substring(1,2), threeDigitCode.substring(2,3)));
        binding.noProfilesLabel.setText(binding.noProfilesLabel.getText().toString().replace("{{email}}", email));

        // The stored count of lodged forms picks how the existing-data warning reads: hidden for
        // 0, the one_log text for 1, otherwise x_logs with the number. The {{email}} placeholder
        // is then filled in either way.
        int logCount = app.conf().getInt("lodged_form_count", 0);
        if (logCount == 0) {
            binding.existingDataLabel.setVisibility(View.GONE);
        } else if (logCount == 1) {
            binding.existingDataLabel.setText(binding.existingDataLabel.getText().toString().replace("{{x_logs}}", getString(R.string.one_log)));
        } else {
            binding.existingDataLabel.setText(binding.existingDataLabel.getText().toString().replace("{{x_logs}}", String.format(getString(R.string.x_logs), logCount)));
        }
        binding.existingDataLabel.setText(binding.existingDataLabel.getText().toString().replace("{{email}}", email));

        binding.startOverButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                setResult(RESULT_EXIT_FLOW);
                finish();
            }
        });

        binding.restoreSelectedButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // With nothing chosen, a single-profile list gets a message telling the user to
                // click that entry first; otherwise they are asked to click one of the entries.
                if (selectedProfile == null) {
                    String unselectedMessage = getString(R.string.please_click_one_of_the_entries);
                    if (profiles.size() == 1) {
                        unselectedMessage = getString(R.string.please_click_the_entry_first_to_confirm);
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(RestoreProfileStep3.this);
                    builder.setCancelable(true);
                    builder.setMessage(unselectedMessage);
                    builder.setTitle(getString(R.string.info));
                    builder.setPositiveButton(R.string.ok, null);
                    AlertDialog dialog = builder.create();
                    safeShowDialog(dialog);
                } else if (selectedProfile.locked) {
                    String unselectedMessage = getString(R.string.that_profile_locked);
                    AlertDialog.Builder builder = new AlertDialog.Builder(RestoreProfileStep3.this);
                    builder.setCancelable(true);
                    builder.setMessage(unselectedMessage);
                    builder.setTitle(getString(R.string.info));
                    builder.setPositiveButton(R.string.ok, null);
                    AlertDialog dialog = builder.create();
                    safeShowDialog(dialog);
                } else {
                    restore();
                }
            }
        });

        // When the previous step already has the profiles and the secret UUID, no poll is needed
        // and the table is built straight from the extras.
        if (profilesJSON != null && secretUuid != null) {
            RestoreProfile[] profiles = new SAMapper<RestoreProfile[]>().fromJSON(profilesJSON, RestoreProfile[].class);
            this.profiles = new ArrayList<RestoreProfile>(Arrays.asList(profiles));
            binding.waitingSection.setVisibility(View.GONE);
            if (this.profiles.size() == 0) {
                binding.noProfilesSection.setVisibility(View.VISIBLE);
            } else {
                resetTitle(getString(R.string.pick_profile));
                binding.profilesSection.setVisibility(View.VISIBLE);
                populateProfilesTable();
            }
        } else {
            // Boolean.TRUE.equals treats a missing fakeIt extra as false.
            if (Boolean.TRUE.equals(fakeIt)) {
                doFake();
            } else {
                poll();
            }
        }
    }
}
