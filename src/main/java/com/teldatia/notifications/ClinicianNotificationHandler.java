/*
 * Shows the clinician notification list inside a container the caller supplies, and turns a tap on
 * a row into whatever screen and acknowledgement that kind of notification needs.
 * getNotificationList builds the list view lazily. It reuses a tagged ListView already in the
 * container, or inflates and adds a new one, then binds an adapter over the application's
 * clinician notification list and sends taps to clinicianNotificationClicked. That method looks up
 * the tapped notification by position in the same application list and tests its kind in a fixed
 * order. For the first kind that matches, it starts an activity with JSON or plain extras,
 * acknowledges the notification (locally, on the server through a request whose outcome is
 * ignored, or both), or does both. Callers keep the view in step with that list through
 * refreshList, createViewIfNeeded and setListHidden.
 */
package com.teldatia.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.AnimRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.teldatia.Application;
import com.teldatia.EDEQ;
import com.teldatia.FlavorConfig;
import com.teldatia.FlavorConfigInterface;
import com.teldatia.LogConfigurationChanged;
import com.teldatia.LogConfigurationSuggestion;
import com.teldatia.R;
import com.teldatia.RRBaseActivity;
import com.teldatia.agreements.PatientAgreementRequest;
import com.teldatia.agreements.SignPatientAgreementActivity;
import com.teldatia.appreciation.AppreciationLetterSolicitationActivity;
import com.teldatia.audiolessons.AudioLessons;
import com.teldatia.db.BaseModel;
import com.teldatia.dynamicsurveys.DoSurvey;
import com.teldatia.dynamicsurveys.SelectLevelOfCare;
import com.teldatia.epcot.QuestionnaireActivity;
import com.teldatia.goals.ClinicalGoalsAcceptOrReject;
import com.teldatia.goals.LoggingGoalsAcceptOrReject;
import com.teldatia.helpers.BaseModelHelper;
import com.teldatia.jsonmapped.ClinicalGoal;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.Notification;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.dynamicsurveys.Survey;
import com.teldatia.jsonmapped.dynamicsurveys.Surveys;
import com.teldatia.mealplanning.MealPlanAcceptOrReject;
import com.teldatia.mealplanning.MealPlanChanged;
import com.teldatia.medicalquestionnaires.MedicalQuestionnaireHome;
import com.teldatia.medicalquestionnaires.QuestionnaireType;
import com.teldatia.meditations.MeditationActivity;
import com.teldatia.messages.DirectMessages;
import com.teldatia.messages.TeamMessages;
import com.teldatia.nourishly.groups.NyGroupInfo;
import com.teldatia.postdischarge.SchoenKlinikPostDischargeActivity;
import com.teldatia.programgoalsskills.ProgramGoalsAndSkillsWeek;
import com.teldatia.programgoalsskills.ProgramGoalsReview;
import com.teldatia.review7.midweek.Review7MidweekGoalsReview;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.settings.RpLoggingConfigurationChanged;
import com.teldatia.unitedhealthcare.UnitedHealthcareIsMember;
import com.teldatia.unitedhealthcare.UnitedHealthcareMemberDetails;
import com.teldatia.util.ButtonBottomSheetFragment;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleItemClickListener;
import com.teldatia.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class ClinicianNotificationHandler {
    /**
     * Marks the notification ListView inside the holder, so a later handler given the same holder
     * finds and reuses that view instead of adding a second list.
     */
    private static final String NOTIFICATION_CONTENT_TAG = "topContentNotifications";

    /**
     * Used to inflate the list, build intents and dialogs, and launch every activity except the
     * one started for a result.
     */
    private Context mContext;
    /**
     * Stays null until getActivity first finds an activity behind mContext.
     */
    private Activity mActivity;
    /**
     * Filled lazily by getApp. Holds the notification list, the local acknowledgement calls, the
     * database and sync.
     */
    private Application mApp;
    /**
     * Parent that the notification ListView is added to, or searched for by tag.
     */
    private ViewGroup mTopContentHolder;

    /**
     * Set once by getNotificationList and reused on every later call.
     */
    protected ListView clinicianNotificationList;
    /**
     * Built lazily by getAdapter over the application's notification list.
     */
    protected ClinicianNotificationAdapter clinicianNotificationListAdapter;

    /**
     * Only stores its arguments. No view is looked up or inflated until a public method runs.
     */
    public ClinicianNotificationHandler(Context context, ViewGroup topContentHolder) {
        mContext = context;
        mTopContentHolder = topContentHolder;
    }

    /**
     * Sends the notification's ref to the server and marks it acknowledged locally right away. The
     * local ack does not wait for the request, so it stands even if the request fails.
     */
    private void ackAcceptOrRejectNotification(Notification notification) {
        ObjectNode oNode = SAMapper.objectMapperInstance().createObjectNode();
        oNode.put("ref", notification.ref);
        new SAHTTPRequest<>("ack_accept_or_rejected_physician_invite",
                oNode, devNullDelegate, 1, EmptyResponse.class, getApp());
        getApp().notificationAckedByNotification(notification);
    }

    /**
     * Same pattern as the invite ack but with a different endpoint. It serves EDEQ requests and is
     * also the fallback for any kind that no earlier branch matches.
     */
    private void ackNotificationByRef(Notification notification) {
        ObjectNode oNode = SAMapper.objectMapperInstance().createObjectNode();
        oNode.put("ref", notification.ref);
        new SAHTTPRequest<>("ack_physician_to_patient_notification",
                oNode, devNullDelegate, 1, EmptyResponse.class, getApp());
        getApp().notificationAckedByNotification(notification);
    }

    /**
     * Builds a dismissable one-button dialog. The OK button has a null listener, so pressing it
     * just closes the dialog.
     */
    private void cantFindDialog(String title, String message) {
        AlertDialog.Builder btnDialogBuilder = new AlertDialog.Builder(getContext());
        btnDialogBuilder.setCancelable(true);
        btnDialogBuilder.setMessage(message);
        btnDialogBuilder.setTitle(title);
        btnDialogBuilder.setNeutralButton(R.string.ok, null);
        AlertDialog btnDialog = btnDialogBuilder.create();
        safeShowDialog(btnDialog);
    }

    /**
     * The list is fetched fresh here rather than taken from the adapter, so a position from a
     * stale list is checked against the current size. An out-of-range tap, or a null list, does
     * nothing. Kinds are tested in order and only the first match runs.
     */
    private void clinicianNotificationClicked(int position) {
        ArrayList<Notification> notifications = getApp().getClinicianNotifications();
        if (notifications != null && position >= 0 && position < notifications.size()) {
            Notification notification = notifications.get(position);

            if (notification.isMealPlan()) {
                Intent intent = new Intent(getContext(), MealPlanAcceptOrReject.class);
                // The meal plan is serialized to a JSON string because an Intent extra cannot
                // carry the object itself.
                intent.putExtra("mealPlanJSON", (new SAMapper()).toJSON(notification.mealPlan));
                intent.putExtra("physicianId", notification.physicianId);
                startActivity(intent);
            } else if (notification.isMealPlanChanged()) {
                Intent intent = new Intent(getContext(), MealPlanChanged.class);
                intent.putExtra("mealPlanJSON", (new SAMapper()).toJSON(notification.mealPlan));
                intent.putExtra("physicianId", notification.physicianId);
                startActivity(intent);
            } else if (notification.isMealPlanV2New() || notification.isMealPlanV2Modified() || notification.isMealPlanV2Archived()) {
                getApp().notificationAckedByNotification(notification);
                new SAHTTPRequest<>("ack_meal_plan_changed_v2", null, devNullDelegate,
                        1, EmptyResponse.class, getApp());
                // The bottom sheet needs a FragmentActivity host. With any other host, only the
                // two acks happen and nothing is shown.
                if (getActivity() != null && getActivity() instanceof FragmentActivity) {
                    new ButtonBottomSheetFragment.Builder(getActivity())
                            .setButtonNames(new String[]{"View", "Got It"})
                            .setOnButtonClickedListener(index -> {
                                // Index 0 is "View" and opens the flavour's weekly meal-plan
                                // screen. "Got It" only closes the sheet, since the ack has
                                // already been sent.
                                if (index == 0) {
                                    startActivity(new Intent(getContext(), FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.WEEKLY_MEAL_PLAN_ACTIVITY)));
                                }
                            }).show();
                }
            } else if (notification.isAudioLessonAvailable()) {
                getApp().notificationAckedByNotification(notification);
                startActivity(new Intent(getContext(), AudioLessons.class));
                // The sa_none pair is passed as both enter and exit animation for this launch.
                overridePendingTransition(R.anim.sa_none, R.anim.sa_none);

                ObjectNode json = SAMapper.objectMapperInstance().createObjectNode();
                // This server ack is keyed by today's local date string, not by the notification's
                // ref.
                json.put("local_date", DateHelper.dateString());
                new SAHTTPRequest<>("ack_rp_audio_lesson_notification",
                        json, getApp().devNullDelegate, 0,
                        EmptyResponse.class, getApp());
            } else if (notification.isLoggingGoals()) {
                Intent intent = new Intent(getContext(), LoggingGoalsAcceptOrReject.class);
                intent.putExtra("loggingGoalsJSON", (new SAMapper()).toJSON(notification.loggingGoals));
                intent.putExtra("physicianId", notification.physicianId);
                startActivity(intent);
            } else if (notification.isClinicalGoals()) {
                Intent intent = new Intent(getContext(), ClinicalGoalsAcceptOrReject.class);
                // clinicalGoals is a collection, so it is copied into an array and the target
                // screen receives a JSON array. An empty collection gives an empty array.
                intent.putExtra("clinicalGoalsJSON", (new SAMapper()).toJSON(notification.clinicalGoals.toArray(new ClinicalGoal[notification.clinicalGoals.size()])));
                intent.putExtra("physicianId", notification.physicianId);
                startActivity(intent);
            } else if (notification.isLogSectionConfigSuggestion()) {
                Intent intent = new Intent(getContext(), LogConfigurationSuggestion.class);
                intent.putExtra("logConfigJSON", (new SAMapper()).toJSON(notification.logConfig));
                intent.putExtra("physicianId", notification.physicianId);
                startActivity(intent);
            } else if (notification.isLogSectionConfigChanged()) {
                Intent intent = new Intent(getContext(), LogConfigurationChanged.class);
                intent.putExtra("physicianId", notification.physicianId);
                startActivity(intent);
            }  else if (notification.isRPLoggingConfigChanged()) {
                Intent intent = new Intent(getContext(), RpLoggingConfigurationChanged.class);
                intent.putExtra("physicianId", notification.physicianId);
                startActivity(intent);
            } else if (notification.isLinkInvite() || notification.isDashboardLinkInvite()) {
                // Both invite kinds open the flavour's clinician-links screen, and neither is
                // acknowledged here.
                startActivity(new Intent(getContext(), FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.CLINICIAN_LINKS)));
            } else if (notification.isLinkInviteAccepted() || notification.isLinkInviteRejected()) {
                // Accepted or rejected outcomes open no screen; they are only acknowledged.
                ackAcceptOrRejectNotification(notification);
            } else if (notification.isRequestEDEQ()) {
                ackNotificationByRef(notification);
                startActivity(new Intent(getContext(), EDEQ.class));
            } else if (notification.isTimeForEPCOT()) {
                startActivity(new Intent(getContext(), QuestionnaireActivity.class));
                // Acknowledged locally by type instead of by this notification, and only after the
                // questionnaire screen is started.
                getApp().notificationAckedByType(notification.type);
            } else if (notification.isTimeForEDEQ()) {
                ackNotificationByRef(notification);
                Intent intent = new Intent(getContext(), EDEQ.class);
                // The null check comes first, so a notification without a physician name skips the
                // flag. Only an exact, case-sensitive match with that name marks the EDEQ as a
                // research-study run.
                if (notification.physicianName != null && notification.physicianName.equals("Stanford")) {
                    intent.putExtra("forResearchStudy", true);
                }
                startActivity(intent);
            } else if (notification.isNewNote()) {
                Intent intent = new Intent(getContext(), DirectMessages.class);
                intent.putExtra("physicianOffset", -1);
                intent.putExtra("physicianName", notification.physicianName);
                intent.putExtra("physicianId", notification.physicianId);
                // The local ack happens before the messages screen starts, so the list no longer
                // holds this note when the user comes back.
                getApp().notificationAckedByNotification(notification);
                startActivity(intent);
            } else if (notification.isTeamChatMessage()) {
                // Team chat notifications are not acknowledged here. This branch only opens the
                // team messages screen with the comment delay turned off.
                Intent intent = new Intent(getContext(), TeamMessages.class);
                intent.putExtra("ignoreCommentDelay", true);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else if (notification.isSupporterMessage()) {
                // Acknowledged even when supporterIdAndName is null. In that case nothing opens,
                // and the tap just clears the notification.
                getApp().notificationAckedByNotification(notification);
                if (notification.supporterIdAndName != null) {
                    Intent intent = new Intent(getContext(), TeamMessages.class);
                    intent.putExtra("pushed", false);
                    intent.putExtra("supporter_id", notification.supporterIdAndName.supporterId);
                    intent.putExtra("name", notification.supporterIdAndName.name);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            } else if (notification.isCommunityGroupInvite()) {
                getApp().notificationAckedByNotification(notification);
                startActivity(new Intent(getContext(), FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.NY_GROUP_HOME)));
                overridePendingTransition(R.anim.sa_none, R.anim.sa_none);
            } else if (notification.isComment()) {
                // The server ack takes a list of comment ids, so the single id is wrapped in a
                // one-element array under "comment_ids".
                ObjectNode json = SAMapper.objectMapperInstance().createObjectNode();
                ArrayNode arrayNode = json.arrayNode();
                arrayNode.add(notification.commentId);
                json.put("comment_ids", arrayNode);
                new SAHTTPRequest<>("ack_comments_by_id", json, devNullDelegate, 1, EmptyResponse.class, getApp());
                getApp().notificationAckedByNotification(notification);

                // Declared final so the sync callback below can read it. If the commented item is
                // already on the device it opens at once. Otherwise a sync runs, and then
                // viewIntentOrAlert either opens the item or shows a "can't find" dialog.
                final BaseModel.ModelType modelType = BaseModel.ModelType.fromAssocType(notification.commentAssociatedType);
                Intent intent = viewIntent(modelType, notification.commentAssociatedId);
                if (intent != null) {
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    // we might not yet have the object on device, try retrieving then loading
                    getApp().syncWithServer(new SyncWithServer.SyncDelegateActivity() {
                        @Override
                        public void syncFinished(boolean changedData, int serverSyncStatus) {
                            Intent intent = viewIntentOrAlert(modelType, notification.commentAssociatedId);
                            if (intent != null) {
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            }
                        }
                    });
                }
            } else if (notification.isNewWeekOfGoals()) {
                startActivity(new Intent(getContext(), ProgramGoalsAndSkillsWeek.class));
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
                getApp().notificationAckedByNotification(notification);
            } else if (notification.isWeekOfGoalReviews()) {
                getApp().notificationAckedByNotification(notification);
                Intent intent = new Intent(getContext(), ProgramGoalsReview.class);
                intent.putExtra("infoHTML", notification.review7MidWeekGoalInfoHTML);
                intent.putExtra("goalsJSON", (new SAMapper()).toJSON(notification.review7MidWeekGoals));
                intent.putExtra("saveUuid", notification.saveUuid);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
            } else if (notification.isSurveyRequest()) {
                // Looks through surveyList for the survey whose text exactly equals
                // surveyToComplete. It opens DoSurvey only when that survey has at least one
                // entry. The result comes back to the host activity under request code 22.
                boolean didOpenSurvey = false;
                Surveys surveyRequest = notification.surveyRequest;
                if (surveyRequest.surveyToComplete != null) {
                    for (Survey survey : surveyRequest.surveyList) {
                        if (survey.text.equals(notification.surveyRequest.surveyToComplete)) {
                            if (survey.entries != null && survey.entries.size() > 0) {
                                Intent intent = new Intent(getContext(), DoSurvey.class);
                                intent.putExtra("surveyJSON", (new SAMapper()).toJSON(survey));
                                intent.putExtra("surveyRequestJSON", (new SAMapper()).toJSON(notification.surveyRequest));
                                startActivityForResult(intent, 22);
                                didOpenSurvey = true;
                            }
                        }
                    }
                }
                // Reached when surveyToComplete is null, when no survey text matches, or when the
                // match has no entries.
                if (!didOpenSurvey) {
                    // if there is no specific survey mentioned to fill out exactly, then let
                    // them choose which survey to fill out for this type of care
                    Intent intent = new Intent(getContext(), SelectLevelOfCare.class);
                    intent.putExtra("surveysJSON", (new SAMapper()).toJSON(notification.surveyRequest));
                    startActivity(intent);
                }
            } else if (notification.isReview7MidWeekGoalReview()) {
                // Acknowledged locally by type before the review screen opens.
                getApp().notificationAckedByType(notification.type);
                Intent intent = new Intent(getContext(), Review7MidweekGoalsReview.class);
                intent.putExtra("reviewNumber", notification.review7MidWeekGoalReviewNumber);
                intent.putExtra("infoHTML", notification.review7MidWeekGoalInfoHTML);
                intent.putExtra("goalsJSON", (new SAMapper()).toJSON(notification.review7MidWeekGoals));
                startActivity(intent);
            } else if (notification.isMeditation()) {
                Intent intent = new Intent(getContext(), MeditationActivity.class);
                intent.putExtra("meditation_extra", notification.meditation);
                startActivity(intent);
            } else if (notification.isUnitedHealthcareMemberIdRequest()) {
                Intent intent = new Intent(getContext(), UnitedHealthcareMemberDetails.class);
                intent.putExtra("intro_paragraph", notification.introParagraph);
                startActivity(intent);
            } else if (notification.isPrivateGroupInvite()) {
                // Opens the group details as a non-member and non-admin. The invite and its group
                // are serialized into two separate JSON extras.
                Intent intent = new Intent(getContext(), NyGroupInfo.class);
                intent.putExtra("invite_json", new SAMapper().toJSON(notification.privateGroupInvite));
                intent.putExtra("group_model_json", new SAMapper().toJSON(notification.privateGroupInvite.group));
                intent.putExtra("is_member", false);
                intent.putExtra("is_admin", false);
                startActivity(intent);
            } else if (notification.isUnitedHealthcareMemberAskRequest()) {
                Intent intent = new Intent(getContext(), UnitedHealthcareIsMember.class);
                intent.putExtra("intro_paragraph", notification.introParagraph);
                intent.putExtra("details_intro_paragraph", notification.detailsIntroParagraph);
                startActivity(intent);
            } else if (notification.isSchoenKlinikPostDischargeAdvert()) {
                // Records an analytics event, then sends the server ack, then opens the screen.
                // The ref is also passed to the screen.
                RRAnalytics.event("SchoenKlinikPostDischarge", "Clicked", "ViewFromNotification", RRAnalytics.valueStr1("notification"), "Heer0eik");
                ObjectNode json = SAMapper.objectMapperInstance().createObjectNode();
                json.put("ref", notification.ref);
                new SAHTTPRequest<>("ack_schoen_klinik_post_discharge_notification",
                        json, devNullDelegate, 1, EmptyResponse.class, getApp());

                Intent intent = new Intent(getContext(), SchoenKlinikPostDischargeActivity.class);
                intent.putExtra("ref", notification.ref);
                startActivity(intent);
            } else if (notification.isAppreciationLetterSolicitation()) {
                // Same sequence as the post-discharge branch: an analytics event, a server ack by
                // ref, then the screen with the physician's id, names and profession.
                RRAnalytics.event("AppreciationLetterSolicitationNotif", "Clicked", "ViewFromNotification", RRAnalytics.valueStr1("notification"), "kuB7naip");
                ObjectNode json = SAMapper.objectMapperInstance().createObjectNode();
                json.put("ref", notification.ref);
                new SAHTTPRequest<>("ack_appreciation_letter_solicitation_notification",
                        json, devNullDelegate, 1, EmptyResponse.class, getApp());

                Intent intent = new Intent(getContext(), AppreciationLetterSolicitationActivity.class);
                intent.putExtra("physician_id", notification.physicianId);
                intent.putExtra("physician_first_name", notification.physicianFirstName);
                intent.putExtra("physician_full_name", notification.physicianFullName);
                intent.putExtra("physician_profession", notification.physicianProfession);
                startActivity(intent);
            } else if (notification.isExpectationMgmtChange()) {
                ObjectNode json = SAMapper.objectMapperInstance().createObjectNode();
                // This server ack is keyed by the physician id rather than the notification ref.
                json.put("physician_id", notification.physicianId);
                new SAHTTPRequest<>("ack_expectation_management_change",
                        json, devNullDelegate, 1, EmptyResponse.class, getApp());

                // TextUtils.isEmpty treats both null and "" as empty, so the dialog appears only
                // when there is text to show. The local ack below runs either way.
                if (!TextUtils.isEmpty(notification.expectationText)) {
                    ExpectationChangedDialogFragment.newInstance(notification.physicianName,
                            notification.expectationText).show(((RRBaseActivity) getActivity())
                            .getSupportFragmentManager(), "expectation_changed");
                }
                getApp().notificationAckedByNotification(notification);
            } else if (notification.isSharedDocument()) {
                // Captured as a final local so the sync callback can use it. The document may not
                // be on the device yet, so a sync always runs first.
                final int refId = notification.refId;

                // we might not yet have the object on device, try retrieving then loading
                getApp().syncWithServer(new SyncWithServer.SyncDelegateActivity() {
                    @Override
                    public void syncFinished(boolean changedData, int serverSyncStatus) {
                        // Uses the silent lookup. If the document is still missing after the sync,
                        // nothing opens and no dialog is shown.
                        Intent intent = viewIntent(BaseModel.ModelType.SHARED_DOCUMENT, refId);
                        if (intent != null) {
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }
                    }
                });

                // This ack is sent right after the sync starts, without waiting for the sync to
                // finish.
                ObjectNode json = SAMapper.objectMapperInstance().createObjectNode();
                json.put("shared_document_id", refId);
                new SAHTTPRequest<>("ack_shared_document_notification",
                        json, devNullDelegate, 1, EmptyResponse.class, getApp());

            } else if (notification.isDiabetesFootCareCheckIn()
                    && FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.DIABETES_FOOT_CARE) != null) {
                // Reached only when the flavour supplies a class for this screen. Otherwise a
                // check-in falls through to the later tests and, if none match, to the fallback
                // ack.
                startActivity(new Intent(getContext(), FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.DIABETES_FOOT_CARE)));
                return;
            } else if (notification.isDiabetesFootCarePromptSetup()) {
                startActivity(new Intent(getContext(), FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.DIABETES_FOOT_CARE)));
                // The setup prompt is not acknowledged on the server. A boolean is stored in the
                // app's preferences instead.
                getApp().conf().edit().putBoolean("has_acked_diabetes_foot_care_setup_notification", true).apply();
            } else if (notification.isQuestionnaireRequest()) {
                // An unrecognised questionnaire type string gives null, and the tap then does
                // nothing.
                QuestionnaireType type = QuestionnaireType.fromStrType(notification.questionnaireType);
                if (type != null) {
                    startActivity(MedicalQuestionnaireHome.getQuestionnaireIntent(mContext, type));
                }
            } else if (notification.isPatientAgreementRequest()) {
                Intent intent = new Intent(getContext(), SignPatientAgreementActivity.class);
                // The request is built from the notification and placed as a Parcelable inside a
                // nested Bundle. The target screen has to read the "bundle" extra first, then
                // "agreement_request" from it.
                PatientAgreementRequest request = PatientAgreementRequest.fromNotification(notification);
                Bundle bundle = new Bundle();
                bundle.putParcelable("agreement_request", request);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            } else {
                // Any kind not matched above is acknowledged through the physician-to-patient
                // endpoint, and no screen opens.
                ackNotificationByRef(notification);
            }
        }
    }

    /**
     * Caches the first activity found. If none is found, the field stays null and the lookup is
     * tried again on the next call.
     */
    private Activity getActivity() {
        if (mActivity == null)
            mActivity = ContextUtil.findActivity(getContext());
        return mActivity;
    }

    /**
     * The adapter starts with the list as it is at first call. refreshList later pushes the
     * current list into it.
     */
    private ClinicianNotificationAdapter getAdapter() {
        if (clinicianNotificationListAdapter == null)
            clinicianNotificationListAdapter = new ClinicianNotificationAdapter(getContext(), getApp().getClinicianNotifications());
        return clinicianNotificationListAdapter;
    }

    /**
     * Resolved from the context once and cached for every later call.
     */
    private Application getApp() {
        if (mApp == null)
            mApp = ContextUtil.getApp(getContext());
        return mApp;
    }

    private ViewGroup getContentHolder() {
        return mTopContentHolder;
    }

    private Context getContext() {
        return mContext;
    }

    /**
     * The first call does all the setup and later calls return the cached view. A tagged list
     * already in the holder is reused; otherwise one is inflated and added. Either way, this
     * handler's adapter and click listener are attached.
     */
    private ListView getNotificationList() {
        if (clinicianNotificationList == null) {
            clinicianNotificationList = (ListView)getContentHolder().findViewWithTag(NOTIFICATION_CONTENT_TAG);
            if (clinicianNotificationList != null) {
                // Detaches any adapter a previous owner left on the reused view before this
                // handler's adapter is set below.
                clinicianNotificationList.setAdapter(null);
            } else {
                // Inflated with attachToRoot false, then tagged and added by hand. This lets the
                // tag be set before the view joins the holder.
                clinicianNotificationList =
                        (ListView)LayoutInflater.from(getContext())
                                .inflate(R.layout.clinician_notifications_list_view,
                                        getContentHolder(), false);
                clinicianNotificationList.setTag(NOTIFICATION_CONTENT_TAG);
                getContentHolder().addView(clinicianNotificationList);
            }

            clinicianNotificationList.setAdapter(getAdapter());
            clinicianNotificationList.setOnItemClickListener(new OnSingleItemClickListener() {
                @Override
                public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the row position is passed on. The dispatcher looks the notification up
                    // again in the application list.
                    clinicianNotificationClicked(position);
                }
            });
        }
        return clinicianNotificationList;
    }

    /**
     * Does nothing when no activity can be found behind the context.
     */
    private void overridePendingTransition(@AnimRes int enterAnim, @AnimRes int exitAnim) {
        if (getActivity() != null) {
            getActivity().overridePendingTransition(enterAnim, exitAnim);
        }
    }

    /**
     * Gives every server ack a delegate with empty callbacks, so successes and failures are both
     * ignored. Local ack state is never rolled back when a request fails.
     */
    private SAHTTPDelegate<EmptyResponse> devNullDelegate = new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, String failMessage, int serverStatus, HashMap<String, Object> extras) {

        }

        @Override
        public void requestSuccess(EmptyResponse result, int serverStatus) {
        }
    };

    /**
     * Launches through the stored context rather than the activity, unlike startActivityForResult.
     */
    private void startActivity(Intent intent) {
        getContext().startActivity(intent);
    }

    /**
     * Goes through the activity so the result reaches that activity's onActivityResult.
     */
    private void startActivityForResult(Intent intent, int intentRequestCode) {
        getActivity().startActivityForResult(intent, intentRequestCode);
    }

    /**
     * Returns null when the record is not in the local database. Otherwise it adds
     * doSyncThenScrollToComments to the model's view intent.
     */
    private Intent viewIntent(BaseModel.ModelType type, int refId) {
        if (!BaseModel.hasRecordWithTypeAndId(type, refId, getApp().db())) {
            return null;
        }
        Intent intent = BaseModelHelper.getViewIntent(getContext(), type, refId);
        intent.putExtra("doSyncThenScrollToComments", true);
        return intent;
    }

    /**
     * Same as viewIntent, but a miss also shows a dialog. For a type whose assocType() is "X", the
     * title reads "Can't find X log".
     */
    private Intent viewIntentOrAlert(BaseModel.ModelType type, int refId) {
        if (!BaseModel.hasRecordWithTypeAndId(type, refId, getApp().db())) {
            cantFindDialog("Can't find " + type.assocType() + " log", "We couldn't find that " + type.assocType() + " log");
            return null;
        }
        Intent intent = BaseModelHelper.getViewIntent(getContext(), type, refId);
        intent.putExtra("doSyncThenScrollToComments", true);
        return intent;
    }

    /**
     * Calling this creates and attaches the list if it does not exist yet, even when there are no
     * notifications.
     */
    public boolean areNotificationsVisible() {
        if (getNotificationList() == null) {
            return false;
        }
        return getNotificationList().getVisibility() == View.VISIBLE;
    }

    /**
     * Nothing is inflated while the notification list is empty. Later calls, once notifications
     * arrive, create the view.
     */
    public void createViewIfNeeded() {
        if (!getApp().getClinicianNotifications().isEmpty()) {
            getNotificationList();
        }
    }

    // return true if there are clinician notifications to show
    public boolean refreshList() {
        // The first call may inflate and attach the list. An empty list sets the view to GONE, and
        // the adapter always gets the current list.
        if (getNotificationList() == null) {
            return false;
        }
        boolean empty = getApp().getClinicianNotifications().isEmpty();
        getNotificationList().setVisibility(empty ? View.GONE : View.VISIBLE);
        getAdapter().setNotificationInfo(getApp().getClinicianNotifications());
        return !empty;
    }

    /**
     * Any exception thrown while showing is printed and dropped, so a dialog that fails to show
     * does not end the caller's work.
     */
    protected void safeShowDialog(AlertDialog btnDialog) {
        try {
            btnDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unhiding makes the list visible only when there are notifications. Both paths create the
     * list if it does not exist yet.
     */
    public void setListHidden(boolean hidden) {
        if (hidden) {
            getNotificationList().setVisibility(View.GONE);
        } else {
            getNotificationList().setVisibility(getApp().getClinicianNotifications().isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
