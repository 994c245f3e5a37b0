/*
 * Renders a list of clinician and app notifications as rows of three kinds: medication reminders,
 * a prompt to review shared logs, and a generic title-and-subtitle cell for every other type.
 * getItemViewType sorts each position into one of those kinds, and getView sends it to the
 * matching builder, so recycled rows only ever receive their own layout. Medication rows post the
 * chosen dose state to the server and drop the notification once the server accepts it. Review
 * rows either record a review time or open a review screen, removing the row in both cases.
 * Binding a generic row can also write app state for some notification types.
 */
package com.teldatia.notifications;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.teldatia.Application;
import com.teldatia.FailureRetryHandler;
import com.teldatia.FlavorConfig;
import com.teldatia.FlavorConfigInterface;
import com.teldatia.R;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.helpers.LoggingGoalsHelper;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.Notification;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.supporters.SupporterHelper;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.DateHelper;
import com.teldatia.util.universal.UniversalString;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.ocpsoft.pretty.time.PrettyTime;

/**
 * Row adapter whose data is the caller's notification list, shared with the ArrayAdapter
 * superclass.
 */
public class ClinicianNotificationAdapter extends ArrayAdapter<Notification> {
    private final Context mContext; // A duplicate of the private mContext (but android makes you access it through getContext() )
    /**
     * The same list object handed to the superclass, so remove() calls from the click handlers
     * shrink the list that getCount, getItem and getView read here.
     */
    private ArrayList<Notification> mNotifications;

    /**
     * Taken once from the context at construction and used to write the link flag when a
     * link-accepted row is bound.
     */
    private Application mApp = null;

    ClinicianNotificationAdapter(Context context, ArrayList<Notification> notifications) {
        super(context, R.layout.questionnaires, notifications);
        mContext = context;
        mNotifications = notifications;
        mApp = ContextUtil.getApp(getContext());
    }

    /**
     * PrettyTime phrases a time after the reference as "... from now", which happens when
     * secondsAgo is negative. Such a result is replaced with the localized "moments ago" text, so
     * a row never claims a future time.
     */
    private String fixFuture(String timeAgoStr){
        if (timeAgoStr.contains("from now")){
            return getString(R.string.moments_ago);
        }
        return timeAgoStr;
    }

    private Application getApp() {
        return mApp;
    }

    @NonNull
    private View getMedicationView(int position, View convertView, @NonNull ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            rowView = inflater.inflate(R.layout.notification_cell_medication_reminder, parent, false);
        }
        TextView title = (TextView) rowView.findViewById(R.id.title);
        TextView subtitle = (TextView) rowView.findViewById(R.id.subtitle);
        Button takenOnTime = (Button) rowView.findViewById(R.id.taken_on_time_button);
        Button takenLate = (Button) rowView.findViewById(R.id.taken_late_button);
        Button skipped = (Button) rowView.findViewById(R.id.skipped_button);

        final Notification notification = getItem(position);

        // A null item leaves the row unbound and without click listeners.
        if(notification == null){ return rowView; }
        title.setText(getString(R.string.medication_reminder_name, notification.medicationName));

        // localtime is expected as "yyyy-MM-dd HH:mm". Today's or yesterday's dose shows a prefix
        // plus a 12-hour time, for example "Today, 08:30 AM". Older doses show the weekday, for
        // example "Monday, 08:30 AM".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        DateFormat dayFormat = new SimpleDateFormat("EEEE, hh:mm a", Locale.getDefault());
        DateFormat timeFormat =  new SimpleDateFormat("hh:mm a", Locale.getDefault());

        try {
            Date date = sdf.parse(notification.localtime);
            if(DateHelper.isToday(date)) {
                String timeStr = timeFormat.format(date);
                subtitle.setText(String.format("%s, %s", getString(R.string.today), timeStr));
            } else if(DateHelper.isYesterday(date)) {
                String timeStr = timeFormat.format(date);
                subtitle.setText(String.format("%s, %s", getString(R.string.yesterday), timeStr));
            } else {
                subtitle.setText(dayFormat.format(date));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        setMedicationButtonOnClickListener(takenOnTime, notification, "taken_on_time");
        setMedicationButtonOnClickListener(takenLate, notification, "taken_late");
        setMedicationButtonOnClickListener(skipped, notification, "skipped");

        return rowView;
    }

    @NonNull
    private View getReviewSharedLogsView(int position, View convertView, @NonNull ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            rowView = inflater.inflate(R.layout.notification_cell_review_shared_logs, parent, false);
        }
        TextView title = (TextView) rowView.findViewById(R.id.title);
        TextView subtitle = (TextView) rowView.findViewById(R.id.subtitle);
        Button ignoreButton = (Button) rowView.findViewById(R.id.ignore_button);
        Button reviewButton = (Button) rowView.findViewById(R.id.review_button);

        final Notification notification = getItem(position);

        if (notification == null){return rowView;}

        // A reference of epoch zero makes the formatted date a pure offset. With secondsAgo 7200
        // the date is -7,200,000 ms, two hours before the reference, so the result reads "2 hours
        // ago".
        PrettyTime prettyTime = new PrettyTime(new Date(0));
        String timeAgo = prettyTime.format(new Date(notification.secondsAgo*-1000));
        subtitle.setText(getString(R.string.last_review_time, fixFuture(timeAgo)));

        ignoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignoring counts as a review done now, so the stored last-review time moves
                // forward before the row is dropped.
                SupporterHelper supporterHelper = new SupporterHelper(getContext());
                supporterHelper.setLastReviewNow();
                remove(notification);
            }
        });

        reviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is removed before the review screen opens. The screen class comes from
                // the flavor config, so each build variant can supply its own.
                remove(notification);
                Intent intent = new Intent(getContext(),
                        FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.REVIEW_SHARED_LOGS));
                getContext().startActivity(intent);

                // The slide-from-bottom transition has to be applied to the activity that just
                // started the intent, which is why the activity is looked up from the context.
                ContextUtil.findActivity(getContext())
                        .overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
            }
        });
        return rowView;
    }

    /**
     * Each button captures its own notification and state string, so a click on a recycled row
     * reports the notification that row was last bound to.
     */
    private void setMedicationButtonOnClickListener(Button button, final Notification n, final String taken) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                ClinicianNotificationAdapter.this.setMedicationDose(n, taken);
            }
        });
    }

    /**
     * Sends the dose id (the notification's refId) with the chosen state. The request object is
     * created and not kept, and the result reaches the delegate below.
     */
    private void setMedicationDose(final Notification n, final String taken) {
        ObjectNode objectNode = new ObjectMapper().createObjectNode();
        objectNode.put("medication_dose_id", n.refId);
        objectNode.put("state", taken);
        SAHTTPDelegate<EmptyResponse> delegate = new SAHTTPDelegate<EmptyResponse>(){
            @Override public void requestFailed(SAHTTPDelegate.FailureType failType, String failString, int responseCode, HashMap<String,Object> failMap){
                // A failure shows a generic network dialog. Its retry calls this method again with
                // the same notification and state, so the user can repeat as often as needed.
                GenericNetworkFailureDialog.createDialog(ClinicianNotificationAdapter.this.getContext(), new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        ClinicianNotificationAdapter.this.setMedicationDose(n, taken);
                    }
                }).show();
            }
            @Override public void requestSuccess(EmptyResponse result, int responseCode){
                // The row disappears only after the server accepts the state, so a failed request
                // leaves it in the list.
                ClinicianNotificationAdapter.this.remove(n);
            }
        };
        new SAHTTPRequest<EmptyResponse>("medications/set_medication_dose", objectNode, delegate, 1, EmptyResponse.class, ContextUtil.getApp(getContext()));
    }

    @NonNull @Override public Context getContext(){ return mContext; }
    @Override public int getCount(){ return mNotifications.size(); }

    /**
     * Must match the kinds returned by getItemViewType (0, 1 and 2), otherwise convertView
     * recycling could hand a medication layout to a generic row.
     */
    @Override public int getViewTypeCount(){
        return 3;
    }

    @Override public int getItemViewType(int position) {
        Notification notification = getItem(position);
        // Medication reminders are checked first, so a notification matching both predicates is
        // shown as a medication row. Null items fall through to the generic kind 0.
        if (notification != null && notification.isMedicationReminder()) return 1;
        if (notification != null && notification.isReviewSharedLogs()) return 2;
        return 0;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull final ViewGroup parent) {
        if (getItemViewType(position) == 1) { return getMedicationView(position, convertView, parent); }
        if (getItemViewType(position) == 2) { return getReviewSharedLogsView(position, convertView, parent); }

        View rowView = convertView;
        if(rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            rowView = inflater.inflate(R.layout.clinician_notification_cell, parent, false);
        }
        // The generic cell finds its two text views by the tags "lhs" and "rhs" rather than by id.
        TextView title = (TextView) rowView.findViewWithTag("lhs");
        TextView subtitle = (TextView) rowView.findViewWithTag("rhs");

        // out of range check
        if((position < 0) || (position >= mNotifications.size())){
            title.setText("");
            subtitle.setText("");
            return rowView;
        }

        Notification notification = mNotifications.get(position);

        // Set subtitle description type message and time ago string
        if(notification.secondsAgo != null) {
            PrettyTime prettyTime = new PrettyTime(new Date(0));
            String timeAgo = prettyTime.format(new Date(-1000*notification.secondsAgo));
            timeAgo = fixFuture(timeAgo);
            if(notification.type.equals("dashboard_link_invite")){
                subtitle.setText(String.format("%s %s %s", getString(R.string.from), notification.clinicName, timeAgo));
            } else if(notification.isAppreciationLetterSolicitation()) {
                subtitle.setText(getContext().getString(R.string.from_app_name_when,
                        UniversalString.getString(getContext(), R.string.app_name), timeAgo));
            } else if((notification.physicianName != null) && (!notification.physicianName.isEmpty())){
                subtitle.setText(String.format("%s %s %s", getString(R.string.by), notification.physicianName, timeAgo));
            } else {
                subtitle.setText(timeAgo);
            }
        } else if(notification.type.equals("dashboard_link_invite")){
            subtitle.setText(String.format("%s %s", getString(R.string.from), notification.clinicName));
        } else if((notification.physicianName!=null) && (!notification.physicianName.isEmpty())) {
            subtitle.setText(String.format("%s %s", getString(R.string.by), notification.physicianName));
        } else {
            subtitle.setText("");
        }

        // Set title description type message
        if (notification.isMealPlan()) {
            title.setText(getString(R.string.new_meal_plan_suggestion));
        } else if (notification.isMealPlanChanged()) {
            title.setText(getString(R.string.meal_plan_changed));
        } else if (notification.isMealPlanV2New()) {
            title.setText(getString(R.string.meal_planv2_new));
        } else if (notification.isMealPlanV2Modified()) {
            title.setText(getString(R.string.meal_planv2_modified));
        } else if (notification.isMealPlanV2Archived()) {
            title.setText(getString(R.string.meal_planv2_archived));
        } else if (notification.isLoggingGoals()) {
            title.setText(getString(R.string.new_logging_goals));
            // Binding this row also stores the notification's logging goals through the helper.
            // This runs each time the row is drawn, not only once.
            LoggingGoalsHelper loggingGoalsHelper1 = new LoggingGoalsHelper(getContext());
            loggingGoalsHelper1.setLoggingGoalsFromNotification(notification.loggingGoals);
        } else if (notification.isClinicalGoals()) {
            title.setText(getString(R.string.new_clinical_goals));
        } else if (notification.isLogSectionConfigSuggestion()) {
            title.setText(getString(R.string.new_log_configuration_suggestion));
        } else if (notification.isLogSectionConfigChanged()) {
            title.setText(getString(R.string.new_log_configuration));
        } else if (notification.isRPLoggingConfigChanged()) {
            title.setText(getString(R.string.new_logging_and_tracking_configuration));
        } else if (notification.isLinkInvite()) {
            title.setText(getString(notification.isSponsor ? R.string.sponsor_or_mentor_link_invite : R.string.clinician_link_invite));
        } else if (notification.isDashboardLinkInvite()) {
            title.setText(getString(R.string.clinic_dashboard_link_invite));
        } else if (notification.isLinkInviteAccepted()) {
            // Binding a link-accepted row saves "is_linked2" as true in the app preferences.
            // apply() writes it in the background.
            getApp().conf().edit().putBoolean("is_linked2", true).apply();
            title.setText(getString(R.string.link_invite_accepted_));
        } else if (notification.isLinkInviteRejected()) {
            title.setText(getString(R.string.link_invite_declined_));
        } else if (notification.isDiabetesFootCarePromptSetup()){
            // This replaces the subtitle chosen above with a fixed line about diabetes.
            title.setText(R.string.optionally_setup_foot_care_routine);
            subtitle.setText(R.string.important_for_diabetes);
        } else if (notification.isRequestEDEQ()){
            title.setText(notification.message);
        } else if (notification.isSharedDocument()){
            title.setText("Shared Document");
        } else if(notification.isTimeForEPCOT()){
            title.setText(notification.message);
        } else if(notification.isTimeForEDEQ()){
            title.setText(notification.message);
        } else if (notification.isAudioLessonAvailable()){
            title.setText("Audio Lesson Available");
            // The lesson name replaces the subtitle chosen above.
            subtitle.setText(notification.audioLessonName);
        } else if (notification.isSurveyRequest()){
            title.setText(notification.message);
        } else {
            title.setText(notification.message);
        }
        return rowView;
    }

    /**
     * When the caller passes the list the adapter already holds, clearing it first would empty the
     * source before the copy. The contents are only replaced for a different list, and the views
     * are refreshed either way.
     */
    void setNotificationInfo(ArrayList<Notification> notifications){
        if(notifications != mNotifications) {
            mNotifications.clear();
            mNotifications.addAll(notifications);
        }
        notifyDataSetChanged();
    }

    private String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }

    /**
     * The varargs are passed straight to Context.getString as format arguments for the resource.
     */
    private String getString(@StringRes int resId, Object... args) {
        return getContext().getString(resId, args);
    }

    @Nullable
    @Override
    public Notification getItem(int position) {
        // Reads the shared list directly, so positions follow any removals made through the
        // superclass.
        return mNotifications.get(position);
    }
}
