/*
 * Developer settings screen for switching the backend server, toggling a hidden-option preference,
 * creating a throwaway test account, and resetting or time-shifting server-side check-ins, lessons
 * and surveys. onCreate loads the current state into the radio groups and buttons, hides buttons
 * that don't apply to the build flavor, and wires each button to a private helper. Account
 * creation is a chain of callbacks: fastCreateAccount, then prepAccount, doCreateAccount,
 * accountCreated, and finally setupNameAndIcon, which opens the home screen. Most helpers send one
 * SAHTTPRequest and, on success, change the local database or the shared preferences from
 * app.conf(), then start a background sync.
 */
package com.teldatia.settings;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.BuildConfig;
import com.teldatia.FlavorConfig;
import com.teldatia.FlavorConfigInterface;
import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.SettingsDevelopmentBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.RpDailyCheckIn;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.helpers.ServerSetting;
import com.teldatia.homework.UncompletedHomeworkAssignments;
import com.teldatia.jsonmapped.CreateAccountResponse;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.SetSecurityQuestionAnswersResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.unitedhealthcare.UnitedHealthcareMemberDetails;
import com.teldatia.unitedhealthcare.survey.UnitedHealthcareSurveyViewModel;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class SettingsDevelopment extends RRNoDrawActivity {

    /**
     * Maps the reply of the delete-latest-check-in request; a null id is read as meaning the
     * server reported no deleted row, so local data is left alone.
     */
    static class DeleteLatestCheckinResponse {
        public Integer id;
    }

    /**
     * Created lazily by getSurveyViewModel on first use; stays null until one of the survey
     * time-shift buttons is pressed.
     */
    private UnitedHealthcareSurveyViewModel mSurveyViewModel;

    /**
     * Shown when the create request succeeds but accountCreated is not TRUE, which covers both
     * false and a missing value.
     */
    private void accountAlreadyExists() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(true);
        alert.setTitle(R.string.already_exists);
        alert.setMessage(getString(R.string.account_with_email_already_exists));
        alert.setNeutralButton(R.string.ok, null);
        safeShowDialog(alert.create());
    }

    /**
     * Second step of the account chain, run only after the server confirms the new account. It
     * answers the first two offered security questions with the random words, and on success moves
     * on to setupNameAndIcon. The array must hold at least two entries, or the indexing below
     * throws.
     */
    private void accountCreated(final String[] securityQuestions, final String question1Answer, final String question2Answer, final String patientName) {
        final String q1 = securityQuestions[0];
        final String q2 = securityQuestions[1];


        // The request body is an object whose questions_and_answers array holds two objects, each
        // with question_text and answer_text, in question order.
        final ObjectMapper mapper = new ObjectMapper();
        final ObjectNode requestNode = mapper.createObjectNode();
        final ArrayNode questionsAndAnswers = requestNode.arrayNode();
        final ObjectNode questionOne = requestNode.objectNode();
        final ObjectNode questionTwo = requestNode.objectNode();
        questionOne.put("question_text", q1);
        questionOne.put("answer_text", question1Answer);
        questionTwo.put("question_text", q2);
        questionTwo.put("answer_text", question2Answer);
        questionsAndAnswers.add(questionOne);
        questionsAndAnswers.add(questionTwo);
        requestNode.put("questions_and_answers", questionsAndAnswers);

        final SAHTTPRequest<SetSecurityQuestionAnswersResponse> request = new SAHTTPRequest<>("account_v2/account_v2_set_security_question_answers",
                requestNode, new SAHTTPDelegate<SetSecurityQuestionAnswersResponse>() {
            @Override
            public void requestFailed(FailureType type, String serverReason, int httpResponseCode, HashMap<String, Object> requestParameters) {
                // On failure the chain stops here; only the spinner is hidden, and the account
                // stays created with no security answers or name saved.
                binding.throbber.throbber.setVisibility(View.GONE);
            }

            @Override
            public void requestSuccess(SetSecurityQuestionAnswersResponse response, int httpResponseCode) {
                setupNameAndIcon(patientName);
            }
        }, 1, SetSecurityQuestionAnswersResponse.class, app);
    }

    /**
     * Upper-cases only the first character, so "field" becomes "Field". An empty string would
     * throw, but callers only pass words from the non-empty pool.
     */
    private String capitalize(String s) {
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    private SettingsDevelopmentBinding binding;
    private ServerSetting mServerSetting;

    /**
     * Asks the server to delete every recovery-path check-in. Only after success does it clear the
     * local copies and the lodged flag, so a failed request leaves local and server data matching.
     */
    private void deleteAllRpCheckIns() {
        SAHTTPRequest<EmptyResponse> request = new SAHTTPRequest<>("recovery_path/delete_all_checkins",
                null, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType type, String serverReason, int httpResponseCode, HashMap<String, Object> requestParameters) {
            }

            @Override
            public void requestSuccess(EmptyResponse response, int httpResponseCode) {
                // Local rows are removed before the sync so that no deleted check-in survives on
                // the device.
                BaseModel.deleteWithType(BaseModel.ModelType.RP_DAILY_CHECK_IN, app.db());
                // The flag is removed rather than set to false, so any later read falls back to
                // its default.
                app.conf().edit().remove("has_lodged_a_rp_daily_checkin").apply();
                app.syncWithServerBackground();
                Toast.makeText(SettingsDevelopment.this, "Done", Toast.LENGTH_SHORT).show();
            }
        }, 1, EmptyResponse.class, app);
    }

    /**
     * Deletes only the newest check-in on the server; the reply carries the id that was removed,
     * which is then dropped from the local database.
     */
    private void deleteLatestRpCheckIn() {
        SAHTTPRequest<DeleteLatestCheckinResponse> request = new SAHTTPRequest<>("recovery_path/delete_latest_rp_checkin",
                null, new SAHTTPDelegate<DeleteLatestCheckinResponse>() {
            @Override
            public void requestFailed(FailureType type, String serverReason, int httpResponseCode, HashMap<String, Object> requestParameters) {
                Toast.makeText(SettingsDevelopment.this, "Failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(DeleteLatestCheckinResponse response, int httpResponseCode) {
                Integer id = response.id;
                if (id != null) {
                    BaseModel.deleteWithId(id, BaseModel.ModelType.RP_DAILY_CHECK_IN, app.db());
                    // After the local delete, a latest id of 0 is treated as meaning no check-ins
                    // remain, so the lodged flag is cleared too.
                    int latestCheckInId = RpDailyCheckIn.latestRpDailyCheckInId(app.db());
                    if (latestCheckInId == 0) {
                        app.conf().edit().remove("has_lodged_a_rp_daily_checkin").apply();
                    }
                    app.syncWithServerBackground();
                }
                // Shown even when the server returned no id and nothing changed locally.
                Toast.makeText(SettingsDevelopment.this, "Done", Toast.LENGTH_SHORT).show();
            }
        }, 1, DeleteLatestCheckinResponse.class, app);
    }

    /**
     * Sends the account-create request with the chosen email and a fixed password. It shows the
     * spinner until the reply arrives. The remaining arguments are carried through to the later
     * steps of the chain.
     */
    private void doCreateAccount(String desiredEmail, String patientName, String answer1, String answer2) {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode node = mapper.createObjectNode();
        node.put("account_email", desiredEmail);
        node.put("account_password", "password");

        String androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The device id is sent only when it is present and not equal to this one fixed value;
        // otherwise the field is omitted from the body.
        if (androidId != null && !androidId.equals("9774d56d682e549c")) {
            node.put("android_device_id", androidId);
        }

        SAHTTPRequest<CreateAccountResponse> request = new SAHTTPRequest<>("account_v2/account_v2_create",
                node, new SAHTTPDelegate<CreateAccountResponse>() {
            @Override
            public void requestFailed(FailureType type, String serverReason, int httpResponseCode, HashMap<String, Object> requestParameters) {
                binding.throbber.throbber.setVisibility(View.GONE);

            }

            @Override
            public void requestSuccess(CreateAccountResponse response, int httpResponseCode) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // Boolean.TRUE.equals handles a null accountCreated without unboxing, sending it
                // to the already-exists branch.
                if (Boolean.TRUE.equals(response.accountCreated)) {
                    app.conf().edit().putString("patient_email", desiredEmail).apply();
                    // Status 1 is one of the two values for which onCreate hides the fast-create
                    // button, so the button stays hidden on later visits as well.
                    app.setAccountV2Status(1);
                    binding.fastCreateAccountButton.setVisibility(View.INVISIBLE);
                    accountCreated(response.securityQuestionOptions, answer1, answer2, patientName);
                } else {
                    accountAlreadyExists();
                }
            }
        }, 1, CreateAccountResponse.class, app);
    }

    /**
     * First step of fast account creation: offers the email templates as a pick list and passes
     * the chosen one, still holding its [random] placeholder, to prepAccount.
     */
    private void fastCreateAccount() {
        final String[] emailFormats = new String[] {
                "tester.one+[random]@mail.example",
                "tester.two+[random]@mail.example",
                "tester.three+[random]@mail.example",
                "tester.four+[random]@inbox.example",
                "tester.five+[random]@inbox.example",
                "tester.six+[random]@mail.example",
                "[random]@example.com"
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Pick Email Format");
        builder.setItems(emailFormats, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String email = emailFormats[which];
                prepAccount(email);
            }
        });
        safeShowDialog(builder.create());
    }

    /**
     * The factory is given this activity, and the provider is scoped to it, so repeated calls
     * return the same instance while the activity lives.
     */
    private UnitedHealthcareSurveyViewModel getSurveyViewModel() {
        if (mSurveyViewModel == null) {
            mSurveyViewModel = new ViewModelProvider(this, new AllFlavorsViewModelFactory(this)).get(UnitedHealthcareSurveyViewModel.class);
        }
        return mSurveyViewModel;
    }

    private void prepAccount(String emailTemplate) {
        final List<String> threeRandomWords = threeRandomWords();
        final String patientName = capitalize(threeRandomWords.get(0));
        final String answer1 = threeRandomWords.get(1);
        final String answer2 = threeRandomWords.get(2);
        String email = threeRandomWords.get(0) + "-" + threeRandomWords.get(1) + "-" + threeRandomWords.get(2);
        email = emailTemplate.replace("[random]", email);
        String body = String.format("Email: %s\nName: %s\nSecurity Answer #1: %s\nSecurity Answer #2: %s",
                email, patientName, answer1, answer2);
        // Copied into a final local so the click listener can capture it, because email is
        // reassigned above.
        final String finalEmail = email;

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Confirm");
        alert.setMessage(body);
        alert.setPositiveButton("Do It", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                doCreateAccount(finalEmail, patientName, answer1, answer2);
            }
        });
        alert.setNeutralButton("Cancel", null);
        safeShowDialog(alert.create());
    }

    /**
     * Last step of the account chain: it stores a random avatar and the name locally, and for the
     * isBrimeVan flavor also marks onboarding done and saves every app desire. It then posts the
     * name and avatar, and on success opens the home screen.
     */
    private void setupNameAndIcon(final String patientName) {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        final ObjectNode node = mapper.createObjectNode();

        // nextInt(12) returns 0 to 11, so avatarId is always between 1 and 12 inclusive.
        int avatarId = new Random().nextInt(12) + 1;
        SharedPreferences.Editor editor = app.conf().edit();
        editor.putInt("patient_avatar_id", avatarId);
        editor.putString("patient_name", patientName);

        editor.putString("patient_last_name", "Smith");

        // The same fourteen desire ids are written twice: as a string set in preferences, and as
        // an array sent to the server below. Both lists must be kept in step when one is changed.
        if (FlavorHelper.isBrimeVan()) {
            HashSet<String> set = new HashSet<>();
            set.add("connect_to_care_team");
            set.add("connect_to_loved_ones");
            set.add("connect_to_sponsor_or_mentor");
            set.add("encouragement_and_affirmations");
            set.add("sobriety_tracking");
            set.add("relapse_prevention");
            set.add("cravings_urges_and_triggers");
            set.add("emotions_and_feelings");
            set.add("enjoyable_activities");
            set.add("interperonsal_relationshipos");
            set.add("avoiding_high_risk");
            set.add("daily_check_ins");
            set.add("online_community_and_support");
            set.add("community_meeting_finder");
            editor.putBoolean("RP_ONBOARD_COMPLETE", true);
            editor.putStringSet("rp_app_desire_ids", set);
            editor.putBoolean("logging_enable_abstinent_days", true);
            editor.putBoolean("logging_enable_morning_checkin", true);
            editor.putBoolean("logging_enable_evening_checkin", true);
            editor.putBoolean("onboarding_desires_done", true);
            editor.putBoolean("show_enjoyable_activities_on_home_screen", true);

            final ObjectNode n = SAMapper.objectMapperInstance().createObjectNode();
            ArrayNode desireIds = mapper.createArrayNode();
            desireIds.add("connect_to_care_team");
            desireIds.add("connect_to_loved_ones");
            desireIds.add("connect_to_sponsor_or_mentor");
            desireIds.add("encouragement_and_affirmations");
            desireIds.add("sobriety_tracking");
            desireIds.add("relapse_prevention");
            desireIds.add("cravings_urges_and_triggers");
            desireIds.add("emotions_and_feelings");
            desireIds.add("enjoyable_activities");
            desireIds.add("interperonsal_relationshipos");
            desireIds.add("avoiding_high_risk");
            desireIds.add("daily_check_ins");
            desireIds.add("online_community_and_support");
            desireIds.add("community_meeting_finder");
            n.put("desire_ids", desireIds);
            // The desires request runs on its own with empty callbacks, so a failure there neither
            // stops the chain nor reports anything.
            SAHTTPRequest<EmptyResponse> r = new SAHTTPRequest<>("recovery_path/save_recovery_app_desires",
                    n, new SAHTTPDelegate<EmptyResponse>() {
                @Override
                public void requestFailed(FailureType type, String serverReason, int httpResponseCode, HashMap<String, Object> requestParameters) {

                }

                @Override
                public void requestSuccess(EmptyResponse response, int httpResponseCode) {
                }
            }, 1, EmptyResponse.class, app);
        }
        // Applied once after the flavor block, so the avatar, name and any onboarding flags are
        // committed together.
        editor.apply();

        node.put("patient_name", patientName);
        node.put("patient_last_name", "Smith");
        // The same avatarId stored in preferences above is sent here, keeping the local and server
        // avatar in step.
        node.put("avatar_id", avatarId);

        SAHTTPRequest<EmptyResponse> request = new SAHTTPRequest<>("save_name_and_avatar",
                node, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType type, String serverReason, int httpResponseCode, HashMap<String, Object> requestParameters) {
                binding.throbber.throbber.setVisibility(View.GONE);
            }

            @Override
            public void requestSuccess(EmptyResponse response, int httpResponseCode) {
                binding.throbber.throbber.setVisibility(View.GONE);
                Toast.makeText(SettingsDevelopment.this, "Account created", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(SettingsDevelopment.this, FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.HOME));
                // CLEAR_TOP with SINGLE_TOP reuses an existing home activity and removes the
                // screens above it, including this one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                SettingsDevelopment.this.transitionNone();
            }
        }, 1, EmptyResponse.class, app);
    }


    /**
     * Asks the server to move every check-in back by the given number of hours (24 or 6 from the
     * buttons). On success it drops all local check-ins and syncs, so the shifted copies are
     * fetched fresh rather than merged with stale times.
     */
    private void timeShiftRpCheckIns(int hours) {
        final ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();
        node.put("hours", hours);

        SAHTTPRequest<EmptyResponse> request = new SAHTTPRequest<>("recovery_path/time_shift_all_checkins",
                node, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType type, String serverReason, int httpResponseCode, HashMap<String, Object> requestParameters) {
            }

            @Override
            public void requestSuccess(EmptyResponse response, int httpResponseCode) {
                BaseModel.deleteWithType(BaseModel.ModelType.RP_DAILY_CHECK_IN, app.db());
                app.syncWithServerBackground();
                Toast.makeText(SettingsDevelopment.this, "Done", Toast.LENGTH_SHORT).show();
            }
        }, 1, EmptyResponse.class, app);
    }

    /**
     * Sends an empty body; the endpoint itself fixes the shift at 24 hours for skipped and
     * completed audio lessons.
     */
    private void timeShiftRpLessons() {
        final ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();

        SAHTTPRequest<EmptyResponse> request = new SAHTTPRequest<>("recovery_path/time_shift_skipped_and_completed_audio_lessons_back_24_hours",
                node, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType type, String serverReason, int httpResponseCode, HashMap<String, Object> requestParameters) {
                Toast.makeText(SettingsDevelopment.this, "Failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(EmptyResponse response, int httpResponseCode) {
                Toast.makeText(SettingsDevelopment.this, "Done", Toast.LENGTH_SHORT).show();
            }
        }, 1, EmptyResponse.class, app);
    }

    /**
     * Observes the result of the view model's one-day shift. On failure the dialog's retry calls
     * this method again, which starts a new request and a new observation.
     */
    private void timeShiftSurveys1Day() {
        getSurveyViewModel().devTimeShiftSurveys1Day().observe(this, resultState -> {
            if (resultState.isSuccess) {
                Toast.makeText(SettingsDevelopment.this, "Surveys time-shifted", Toast.LENGTH_SHORT).show();
            } else {
                GenericNetworkFailureDialog.createDialog(SettingsDevelopment.this, () -> timeShiftSurveys1Day()).show();
            }
        });
    }

    /**
     * Same flow as timeShiftSurveys1Day, but it calls the one-month shift and retries that one.
     */
    private void timeShiftSurveys1Month() {
        getSurveyViewModel().devTimeShiftSurveys1Month().observe(this, resultState -> {
            if (resultState.isSuccess) {
                Toast.makeText(SettingsDevelopment.this, "Surveys time-shifted", Toast.LENGTH_SHORT).show();
            } else {
                GenericNetworkFailureDialog.createDialog(SettingsDevelopment.this, () -> timeShiftSurveys1Month()).show();
            }
        });
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SettingsDevelopmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.developer_settings));
        mServerSetting = new ServerSetting(this);

        // The checks run in order, so any setting that is not prod, develop or staging shows as
        // localhost.
        if (mServerSetting.isProd()) {
            binding.serverGroup.check(R.id.button_prod);
        } else if (mServerSetting.isDevelop()) {
            binding.serverGroup.check(R.id.button_develop);
        } else if (mServerSetting.isStaging()) {
            binding.serverGroup.check(R.id.button_staging);
        } else {
            binding.serverGroup.check(R.id.button_localhost);
        }
        // The listener is attached only after the initial check() above. Attaching it first would
        // make the initial selection write the server setting back.
        binding.serverGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Button ids map to server codes: prod 0, develop 1, localhost 2, staging 3. Any
                // other id leaves -1 and nothing is saved.
                int setting = -1;
                //noinspection SwitchIntDef
                switch (checkedId) {
                    case R.id.button_localhost:
                        setting = 2;
                        break;
                    case R.id.button_develop:
                        setting = 1;
                        break;
                    case R.id.button_staging:
                        setting = 3;
                        break;
                    case R.id.button_prod:
                        setting = 0;
                        break;
                }
                if (setting != -1) {
                    mServerSetting.setServerSetting(setting);
                }
            }
        });

        // A missing preference reads as false, so the visible option is selected by default.
        boolean hideNonProdOption = app.conf().getBoolean("invisible_non_prod_easter_egg_box", false);
        if (hideNonProdOption) {
            binding.visiblyShowNonProdYesNo.check(R.id.visiblyShowNonProdYesNo_invisible);
        } else {
            binding.visiblyShowNonProdYesNo.check(R.id.visiblyShowNonProdYesNo_visible);
        }
        binding.visiblyShowNonProdYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stores true only when the invisible option is chosen; every other id stores
                // false.
                boolean newValue = checkedId == R.id.visiblyShowNonProdYesNo_invisible;
                app.conf().edit().putBoolean("invisible_non_prod_easter_egg_box", newValue).apply();
            }
        });

        // Recovery-path buttons are only meaningful for the isBrimeVan flavor, and the survey and
        // member buttons only for the isTeldaTia flavor; the others are removed from layout.
        if (!FlavorHelper.isBrimeVan()) {
            binding.deleteAllRPCheckinsButton.setVisibility(View.GONE);
            binding.deleteLatestRPCheckinButton.setVisibility(View.GONE);
            binding.timeShiftRPCheckins24Button.setVisibility(View.GONE);
            binding.timeShiftRPCheckins6Button.setVisibility(View.GONE);
            binding.timeShiftRPLessons.setVisibility(View.GONE);
        }
        if (!FlavorHelper.isTeldaTia()) {
            binding.setUnitedMemberDetailsButton.setVisibility(View.GONE);
            binding.shiftUnitedMemberSurveys1MonthButton.setVisibility(View.GONE);
            binding.shiftUnitedMemberSurveys1DayButton.setVisibility(View.GONE);
        }

        binding.fastCreateAccountButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                fastCreateAccount();
            }
        });
        binding.deleteAllRPCheckinsButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                deleteAllRpCheckIns();
            }
        });
        binding.deleteLatestRPCheckinButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                deleteLatestRpCheckIn();
            }
        });
        binding.timeShiftRPCheckins24Button.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                timeShiftRpCheckIns(24);
            }
        });
        binding.timeShiftRPCheckins6Button.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                timeShiftRpCheckIns(6);
            }
        });
        binding.timeShiftRPLessons.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                timeShiftRpLessons();
            }
        });
        binding.setUnitedMemberDetailsButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent i = new Intent(SettingsDevelopment.this, UnitedHealthcareMemberDetails.class);
                i.putExtra("intro_paragraph", "All links with UnitedHealthcare members are free for providers. {physician_name} has asked you provide your member details so they can take advantage of this.");
                startActivity(i);
            }
        });
        binding.showHomework.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(SettingsDevelopment.this, UncompletedHomeworkAssignments.class);
                startActivity(intent);
            }
        });
        binding.shiftUnitedMemberSurveys1MonthButton.setOnClickListener(view -> timeShiftSurveys1Month());
        binding.shiftUnitedMemberSurveys1DayButton.setOnClickListener(view -> timeShiftSurveys1Day());

        // Fast create is offered only when the account status is neither 1 nor 2; doCreateAccount
        // sets 1 after success.
        boolean showFastCreate = app.accountV2Status() != 1 && app.accountV2Status() != 2;
        binding.fastCreateAccountButton.setVisibility(showFastCreate ? View.VISIBLE : View.GONE);
        int buildNumber = BuildConfig.VERSION_CODE;
        String version = app.version();

        binding.versionAndBuildTextView.setText(String.format("Version: %s BuildNumber %s",version, buildNumber));

        // Uses a plain click listener, and the exception thrown inside it is not caught, so a
        // press crashes the process.
        binding.forceCrashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                throw new RuntimeException("Test Crash");
            }
        });

        binding.clearAllDataAndCloseButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                // clearApplicationUserData erases all of this app's data and ends its process, so
                // nothing after this call runs in the current session.
                am.clearApplicationUserData();
            }
        });

        binding.readFromPatientDataProvider.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Collects and logs the content-provider authorities declared by two specific
                // installed packages. The list is only logged and is not used by the query below.
                List<String> providers = new ArrayList<>();
                List<PackageInfo> packages = getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
                for (PackageInfo packageInfo : packages) {
                    if ("com.teldatia.clinician".equals(packageInfo.packageName) || "com.nourishly.clinician".equals(packageInfo.packageName)) {
                        ProviderInfo[] packageProviderInfos = packageInfo.providers;
                        if (packageProviderInfos != null) {
                            for (ProviderInfo providerInfo : packageProviderInfos) {
                                providers.add(providerInfo.authority);
                                Log.d("Example", "provider: " + providerInfo.authority);
                            }
                        }
                    }
                }

                // Queries a fixed content URI and reads one column from the first row if there is
                // one. A null cursor or an empty result is skipped, and the cursor is closed
                // whenever it is non-null.
                Cursor cursor = getContentResolver().query(Uri.parse("content://com.nourishly.clinician.patientexperience/data"),
                        null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    cursor.getColumnCount();
                    String value = cursor.getString(cursor.getColumnIndex("explore_clinician_device_uuid"));
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        });
    }

    /*
     * Pool of 500 words to pick from.
     */
    ArrayList<String> threeRandomWords() {
        // The pool has 100 rows of 5 words, matching the 500 noted above. Some entries contain
        // hyphens, which then appear in generated emails.
        String[] words = {
                "start", "seemly", "complain", "eggnog", "field",
                "lunch", "toes", "reminiscent", "clean", "trade",
                "abstracted", "boorish", "painstaking", "vengeful", "zippy",
                "education", "kind", "oil", "hellish", "glove",
                "dusty", "utopian", "trust", "cherry", "battle",
                "experience", "scream", "exercise", "wool", "jobless",
                "idiotic", "decorous", "racial", "private", "hill",
                "shelter", "peel", "cats", "ruddy", "self",
                "science", "rainstorm", "government", "fry", "impulse",
                "air", "sudden", "abject", "zonked", "plate",
                "kittens", "degree", "careless", "future", "peaceful",
                "rotten", "afterthought", "ski", "wood", "rustic",
                "secret", "glass", "dad", "employ", "birds",
                "straight", "normal", "x-ray", "obsolete", "acrid",
                "safe", "queue", "cannon", "squash", "material",
                "multiply", "honey", "agree", "ball", "kill",
                "sand", "fancy", "vulgar", "jolly", "cruel",
                "woman", "receipt", "tranquil", "knotty", "form",
                "husky", "sheep", "right", "spiffy", "sack",
                "crush", "fire", "fallacious", "fascinated", "development",
                "plot", "underwear", "joyous", "worried", "sister",
                "hall", "dress", "arrange", "vein", "scorch",
                "truculent", "glow", "rose", "scale", "intelligent",
                "bike", "nail", "bruise", "adorable", "zoo",
                "slap", "trip", "fairies", "shape", "rock",
                "vest", "jealous", "listen", "exist", "tease",
                "pale", "futuristic", "gray", "hang", "thought",
                "pat", "general", "legs", "swing", "flash",
                "thrill", "nappy", "harsh", "hallowed", "harbor",
                "trouble", "haunt", "zip", "dapper", "bad",
                "crawl", "cakes", "silent", "sweltering", "toothbrush",
                "income", "rightful", "oatmeal", "apparel", "extra-small",
                "second", "mint", "lush", "lamp", "spotty",
                "clammy", "psychedelic", "unruly", "terrify", "defiant",
                "follow", "scent", "scratch", "glorious", "mean",
                "conscious", "stamp", "cheerful", "free", "blushing",
                "gate", "parallel", "angle", "excuse", "consist",
                "finger", "tall", "vase", "expansion", "well-made",
                "important", "wakeful", "boundless", "elbow", "ducks",
                "move", "film", "jittery", "dogs", "amazing",
                "invent", "cream", "hard-to-find", "tax", "dizzy",
                "house", "incredible", "itchy", "mark", "knowledge",
                "jumpy", "dead", "star", "ajar", "bury",
                "direful", "hand", "tasty", "camera", "deliver",
                "juggle", "cover", "ocean", "petite", "even",
                "spicy", "applaud", "basketball", "half", "observation",
                "pets", "bird", "slope", "suspend", "tart",
                "welcome", "drawer", "delicious", "sea", "eggs",
                "include", "thick", "church", "bounce", "nut",
                "umbrella", "irritate", "mushy", "simple", "fool",
                "two", "hissing", "giraffe", "anger", "discover",
                "mindless", "page", "stream", "choke", "rifle",
                "simplistic", "innate", "nervous", "wild", "foamy",
                "train", "can", "iron", "elastic", "educated",
                "pump", "trousers", "toe", "glamorous", "arrive",
                "clever", "concentrate", "blue", "yak", "hair",
                "satisfy", "grieving", "machine", "aberrant", "suggest",
                "fax", "boil", "place", "teeth", "cushion",
                "wry", "celery", "squeal", "strap", "beef",
                "spill", "compete", "bizarre", "workable", "dream",
                "ignore", "gather", "tight", "ice", "hurry",
                "smelly", "tricky", "pear", "stomach", "maniacal",
                "sin", "hose", "teaching", "question", "word",
                "kettle", "subsequent", "tense", "cattle", "fail",
                "needle", "heavy", "cars", "enter", "seat",
                "six", "ugly", "downtown", "account", "next",
                "oceanic", "growth", "inquisitive", "wooden", "spark",
                "rice", "voiceless", "raise", "bore", "quixotic",
                "locket", "touch", "branch", "improve", "pizzas",
                "evanescent", "carve", "suppose", "damage", "mere",
                "big", "funny", "ask", "waves", "meddle",
                "time", "earsplitting", "allow", "baby", "brief",
                "anxious", "rural", "flashy", "call", "sparkling",
                "insect", "sort", "excite", "daughter", "intend",
                "excited", "dashing", "tacky", "jog", "language",
                "attractive", "colossal", "second-hand", "event", "well-groomed",
                "courageous", "mountain", "grade", "tiger", "change",
                "relieved", "canvas", "limping", "support", "observe",
                "loose", "gullible", "clear", "dime", "last",
                "momentous", "dock", "ignorant", "ludicrous", "super",
                "standing", "heal", "stem", "giant", "help",
                "edge", "juicy", "collect", "alleged", "hideous",
                "venomous", "delightful", "vessel", "shock", "white",
                "gaudy", "polish", "cagey", "public", "uppity",
                "three", "island", "true", "divide", "arrogant",
                "holiday", "left", "meek", "thoughtful", "food",
                "unfasten", "skin", "chunky", "flagrant", "bath",
                "cobweb", "relation", "possess", "sick", "existence",
                "crash", "sofa", "refuse", "car", "embarrassed",
                "driving", "toad", "knowledgeable", "magnificent", "calendar",
                "easy", "country", "many", "alert", "lowly",
                "slip", "sail", "boring", "snotty", "purpose",
                "exchange", "somber", "announce", "tough", "pour",
                "alive", "ambiguous", "new", "bathe", "disappear",
                "knit", "nebulous", "screw", "maid", "abashed",
                "frail", "deeply", "reject", "parsimonious", "weak",
                "crack", "fearless", "good", "instinctive", "weary",
                "afford", "lettuce", "awesome", "apathetic", "loss",
                "fade", "point", "waggish", "stupendous", "cemetery",
                "suck", "staking", "didactic", "line", "butter"
        };
        ArrayList<String> list = new ArrayList<String>();
        // A new Random per call, and each pick is independent, so the three words can repeat. The
        // list always has exactly three entries.
        Random rand = new Random();
        for (int i = 0; i < 3; i++) {
            list.add(words[rand.nextInt(words.length)]);
        }
        return list;
    }

}
