/*
 * Turns push-message payloads into user notifications or in-app broadcasts. MyFcmListenerService
 * passes each message as an Intent to enqueueWork, and onHandleWork reads its extras. A payload
 * with "alert" is mapped by its "action" value to a target Intent and a channel id, then posted
 * through sendNotification or sendVideoCallNotification. A payload with "silent_action" becomes a
 * broadcast instead. On API 26+, createNotificationChannels must have registered a channel id
 * before notifications naming it can appear. All posting paths share standardNotificationBuilder
 * and take their notification id from getNotifyId.
 */
package com.teldatia.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.teldatia.EntryActivity;
import com.teldatia.FlavorConfig;
import com.teldatia.FlavorConfigInterface;
import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.db.BaseModel;
import com.teldatia.helpers.BaseModelHelper;
import com.teldatia.messages.DirectMessages;
import com.teldatia.messages.TeamMessages;
import com.teldatia.videocall.DeclineReceiver;
import com.teldatia.videocall.VideoCallActivity;

import java.util.Objects;

public class GcmIntentService extends JobIntentService {

  /**
   * These ids link createNotificationChannels, getNotifyId and setChannelId, so all three must
   * change together; Android keeps a channel's user settings under its id, so renaming one creates
   * a new channel.
   */
  public static final String MESSAGE_CHANNEL_ID = "message";
  public static final String LINK_CHANNEL_ID = "invite";
  public static final String COMMENT_CHANNEL_ID = "comment";
  public static final String LOGS_REVIEWED_CHANNEL_ID = "logs_reviewed";
  public static final String VIDEO_CALL_CHANNEL_ID = "video_call";
  public static final String WEEKLY_REVIEW_CHANNEL_ID = "weekly_review";
  public static final String PLACES_TO_AVOID_CHANNEL_ID = "places_to_avoid";
  public static final String DAILY_SCHEDULE_CHANNEL_ID = "daily_schedule";
  public static final String EVENT_REMINDER_CHANNEL_ID = "event_reminder";
  public static final String MEDICATION_REMINDER_CHANNEL_ID = "medication_reminder";
  public static final String MISCELLANIOUS_CHANNEL_ID = "miscellaneous_";
  private static final String TAG = GcmIntentService.class.getSimpleName();

  /**
   * JobIntentService requires the same job id on every enqueue for a given service class.
   */
  public static final int JOB_ID = 1;

  /**
   * Returns null below API 26, where NotificationChannel does not exist; its only caller has
   * already returned on those versions. The pattern {0, 100, 200, 300} means no delay, vibrate 100
   * ms, pause 200 ms, vibrate 300 ms.
   */
  private static NotificationChannel buildNotificationChannel(
      String id, String name, String description, int importance) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return null;
    }
    NotificationChannel channel = new NotificationChannel(id, name, importance);
    channel.setDescription(description);
    channel.enableLights(true);
    channel.setLightColor(Color.BLUE);
    channel.enableVibration(true);
    channel.setVibrationPattern(new long[]{0, 100, 200, 300});
    return channel;
  }

  /**
   * Calling this again with an existing id only updates the name and description; Android keeps
   * the importance, sound and vibration from first creation, so changed settings reach existing
   * installs only under a new id.
   */
  public static void createNotificationChannels(Context context) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return;
    }
    NotificationManager notificationManager = (NotificationManager)
        context.getSystemService(Context.NOTIFICATION_SERVICE);

    // This is the same preferences file that onHandleWork reads for the passcode.
    SharedPreferences sharedPreferences = context.getSharedPreferences("com.teldatia.preferences", MODE_PRIVATE);

    NotificationChannel mChannel;

    // Incoming Video Calls
    Resources resources = context.getResources();
    Uri ringtoneUri = new Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(resources.getResourcePackageName(R.raw.phone_ringing))
        .appendPath(resources.getResourceTypeName(R.raw.phone_ringing))
        .appendPath(resources.getResourceEntryName(R.raw.phone_ringing))
        .build();
    // Marks the ringtone as a call-like communication request rather than an ordinary notification
    // sound.
    AudioAttributes audioAttributes = new AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_REQUEST)
        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
        .build();
    String name = context.getString(R.string.video_channel_name);  // The user-visible name of the channel.
    String description = context.getString(R.string.video_channel_description);  // The user-visible description of the channel.
    int importance = NotificationManager.IMPORTANCE_HIGH;
    // Built inline rather than through buildNotificationChannel because it needs a custom sound
    // and a longer pattern. The array is a 0 ms delay followed by seven pairs of 1000 ms vibrate
    // and 500 ms pause, about 10.5 s in total.
    mChannel = new NotificationChannel(VIDEO_CALL_CHANNEL_ID, name, importance);
    mChannel.setDescription(description);
    mChannel.enableLights(true);
    mChannel.setLightColor(Color.BLUE);
    mChannel.enableVibration(true);
    mChannel.setSound(ringtoneUri, audioAttributes);
    mChannel.setVibrationPattern(new long[]{0, 1_000, 500, 1_000, 500, 1_000, 500, 1_000, 500, 1_000, 500, 1_000, 500, 1_000, 500});
    notificationManager.createNotificationChannel(mChannel);

    // New Messages
    mChannel = buildNotificationChannel(
        MESSAGE_CHANNEL_ID,
        context.getString(R.string.message_channel_name),
        context.getString(R.string.message_channel_description),
        NotificationManager.IMPORTANCE_HIGH);
    // Cannot throw here, because the method returned early below API 26, the only case where
    // buildNotificationChannel gives null.
    Objects.requireNonNull(mChannel);
    notificationManager.createNotificationChannel(mChannel);

    // Invites
    mChannel = buildNotificationChannel(
        LINK_CHANNEL_ID,
        context.getString(R.string.invite_channel_name),
        context.getString(R.string.invite_channel_description),
        NotificationManager.IMPORTANCE_HIGH);
    Objects.requireNonNull(mChannel);
    notificationManager.createNotificationChannel(mChannel);

    // New Comments
    mChannel = buildNotificationChannel(
        COMMENT_CHANNEL_ID,
        context.getString(R.string.comment_channel_name),
        context.getString(R.string.comment_channel_description),
        NotificationManager.IMPORTANCE_HIGH);
    Objects.requireNonNull(mChannel);
    notificationManager.createNotificationChannel(mChannel);

    // Logs Reviewed
    mChannel = buildNotificationChannel(
        LOGS_REVIEWED_CHANNEL_ID,
        context.getString(R.string.logs_reviewed_channel_name),
        context.getString(R.string.logs_reviewed_channel_description),
        NotificationManager.IMPORTANCE_HIGH);
    Objects.requireNonNull(mChannel);
    notificationManager.createNotificationChannel(mChannel);

    // Weekly Review
    boolean enrolledInReview7 = sharedPreferences.getBoolean(
        "review7_enrolled",
        false
    );
    if (FlavorHelper.isTeldaTia() && enrolledInReview7) {
      mChannel = buildNotificationChannel(
          WEEKLY_REVIEW_CHANNEL_ID,
          context.getString(R.string.weekly_review_channel_name),
          context.getString(R.string.weekly_review_channel_description),
          NotificationManager.IMPORTANCE_HIGH);
      Objects.requireNonNull(mChannel);
      notificationManager.createNotificationChannel(mChannel);
    }

    // Places to Avoid
    if (FlavorHelper.isBrimeVan()) {
      mChannel = buildNotificationChannel(
          PLACES_TO_AVOID_CHANNEL_ID,
          context.getString(R.string.places_to_avoid_channel_name),
          context.getString(R.string.places_to_avoid_channel_description),
          NotificationManager.IMPORTANCE_HIGH);
      Objects.requireNonNull(mChannel);
      notificationManager.createNotificationChannel(mChannel);
    }

    // Daily Schedule
    if (FlavorHelper.isBrimeVan() || FlavorHelper.isMoodLinks()) {
      mChannel = buildNotificationChannel(
          DAILY_SCHEDULE_CHANNEL_ID,
          context.getString(R.string.daily_schedule_channel_name),
          context.getString(R.string.daily_schedule_channel_description),
          NotificationManager.IMPORTANCE_HIGH);
      Objects.requireNonNull(mChannel);
      notificationManager.createNotificationChannel(mChannel);
    }

    // BrimeVan Event Reminders
    if (FlavorHelper.isBrimeVan()) {
      mChannel = buildNotificationChannel(
          EVENT_REMINDER_CHANNEL_ID,
          context.getString(R.string.event_remidner_channel_name),
          context.getString(R.string.event_reminder_channel_description),
          NotificationManager.IMPORTANCE_HIGH);
      Objects.requireNonNull(mChannel);
      notificationManager.createNotificationChannel(mChannel);
    }

    // Medication Reminders
    mChannel = buildNotificationChannel(
        MEDICATION_REMINDER_CHANNEL_ID,
        context.getString(R.string.medication_reminder_channel_name),
        context.getString(R.string.medication_reminder_channel_description),
        NotificationManager.IMPORTANCE_HIGH);
    Objects.requireNonNull(mChannel);
    notificationManager.createNotificationChannel(mChannel);

    // Miscellaneous
    mChannel = buildNotificationChannel(
        MISCELLANIOUS_CHANNEL_ID,
        context.getString(R.string.misc_channel_name),
        context.getString(R.string.misc_chennel_description),
        NotificationManager.IMPORTANCE_HIGH);
    Objects.requireNonNull(mChannel);
    notificationManager.createNotificationChannel(mChannel);
  }

  /**
   * Entry point for callers outside the service; work is queued and later delivered to
   * onHandleWork on a background thread.
   */
  public static void enqueueWork(@NonNull Context context, @NonNull Intent work) {
    enqueueWork(context, GcmIntentService.class, JOB_ID, work);
  }

  /**
   * Gives each channel one fixed notification id, so a new notification replaces the one still
   * shown on the same channel. For example, two messages from different supporters both get 6, and
   * only the second stays visible. A null or unknown channel gets 9.
   */
  private static int getNotifyId(String channel) {
    if (channel == null) {
      return 9;
    }
    switch (channel) {
      case MESSAGE_CHANNEL_ID:
        return 6;
      case LINK_CHANNEL_ID:
        return 7;
      case COMMENT_CHANNEL_ID:
        return 8;
      case LOGS_REVIEWED_CHANNEL_ID:
        return 10;
      case WEEKLY_REVIEW_CHANNEL_ID:
        return 12;
      case PLACES_TO_AVOID_CHANNEL_ID:
        return 13;
      case DAILY_SCHEDULE_CHANNEL_ID:
        return 14;
      case EVENT_REMINDER_CHANNEL_ID:
        return 15;
      case MEDICATION_REMINDER_CHANNEL_ID:
        return 16;
      case MISCELLANIOUS_CHANNEL_ID:
        return 17;
      case VIDEO_CALL_CHANNEL_ID:
        return 18;
    }
    return 9;
  }

  /**
   * Posts an ordinary notification whose tap launches the given intent.
   */
  private void sendNotification(String msg, boolean playSound, Intent intent, String channel) {
    NotificationManager mNotificationManager =
        (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

    final Notification.Builder builder = standardNotificationBuilder(msg, playSound, intent, channel);
    mNotificationManager.notify(getNotifyId(channel), builder.build());
  }

  /**
   * Adds a custom layout with answer and ignore buttons on top of the standard builder. Both
   * buttons and the delete intent carry the same notification id, 18 for the video channel.
   */
  private void sendVideoCallNotification(String msg, boolean playSound, Intent intent, String channel) {
    NotificationManager mNotificationManager =
        (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

    final Notification.Builder builder = standardNotificationBuilder(msg, playSound, intent, channel);

    RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_video_call);

    // Set before the PendingIntent is created, because a PendingIntent keeps the extras the intent
    // had at that moment.
    intent.putExtra("notificationId", getNotifyId(channel));
    // With request code 0 and FLAG_CANCEL_CURRENT, any earlier matching answer intent is
    // cancelled, so only the newest call's extras, such as its room id, can be launched.
    PendingIntent answerCallIntent = PendingIntent.getActivity(
        this,
        0,
        intent,
        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE
    );

    Intent declineIntent = new Intent(
        this,
        DeclineReceiver.class
    );
    // Copies every call extra so DeclineReceiver sees the same call data as the answer path.
    // FLAG_UPDATE_CURRENT below keeps one decline token and replaces its extras with this call's.
    declineIntent.putExtras(intent.getExtras());
    declineIntent.putExtra("notificationId", getNotifyId(channel));
    PendingIntent declineCallIntent = PendingIntent.getBroadcast(
        this,
        0,
        declineIntent,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
    );
    contentView.setTextViewText(R.id.content_title, msg);
    contentView.setOnClickPendingIntent(R.id.answer_button, answerCallIntent);
    contentView.setOnClickPendingIntent(R.id.ignore_button, declineCallIntent);
    builder.setContent(contentView);
    // Swiping the notification away fires the same broadcast as pressing ignore.
    builder.setDeleteIntent(declineCallIntent);

    mNotificationManager.notify(getNotifyId(channel), builder.build());
  }

  /**
   * Static so it can be posted with any Context from outside the service. It uses the
   * miscellaneous channel, so its id is 17 and it replaces any other miscellaneous notification
   * still shown. The id extra is stored as an Integer and may be null.
   */
  public static void sendWhyAtPlaceNotification(Context context, Integer rjeId) {
    NotificationManager mNotificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    Intent whyNearOrAtPlaceIntent = new Intent(
        context,
        FlavorConfig.getInstance().getVariantClass(
            FlavorConfigInterface.VariantType.WHY_NEAR_OR_AT_PLACE_ACTIVITY));
    whyNearOrAtPlaceIntent.putExtra("region_event_id_extra", rjeId);

    final Notification.Builder builder = standardNotificationBuilder(
        context,
        context.getString(R.string.near_a_place_to_avoid),
        true,
        whyNearOrAtPlaceIntent,
        MISCELLANIOUS_CHANNEL_ID
    );
    mNotificationManager.notify(getNotifyId(MISCELLANIOUS_CHANNEL_ID), builder.build());
  }

  private Notification.Builder standardNotificationBuilder(String msg,
                                                           boolean playSound,
                                                           Intent intent,
                                                           String channel) {
    return standardNotificationBuilder(this, msg, playSound, intent, channel);
  }

  /**
   * Uses msg as the visible title, a fixed string as the ticker, and an empty body. Adds
   * FLAG_ACTIVITY_CLEAR_TOP to the caller's intent, so an existing copy of the target activity is
   * brought forward with the activities above it closed.
   */
  private static Notification.Builder standardNotificationBuilder(Context context,
                                                                  String msg,
                                                                  boolean playSound,
                                                                  Intent intent,
                                                                  String channel) {
    final Notification.Builder builder = new Notification.Builder(context);
    String title = context.getString(R.string.rr_notification);
    long when = System.currentTimeMillis();
    builder.setAutoCancel(true);
    builder.setWhen(when);
    // Sound is added only when the caller asks for it; onHandleWork asks only when the payload's
    // "sound" value is exactly "true".
    if (playSound) {
      builder.setSound(Uri.parse("android.resource://com.teldatia/2131755014"));
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    PendingIntent contentIntent = PendingIntent.getActivity(context,
        (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_MUTABLE);
    builder.setContentTitle(msg);
    builder.setTicker(title);
    builder.setContentIntent(contentIntent);
    builder.setContentText("");
    builder.setSmallIcon(R.drawable.ic_stat_notification);
    final Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
    builder.setLargeIcon(icon);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // On API 26+, a null channel, as in the unknown-action path, leaves the channel id unset.
      if (channel != null) {
        builder.setChannelId(channel);
      }
    }
    return builder;
  }

  /**
   * Payload values arrive as strings. Ids are parsed with Integer.parseInt and default to "-1"
   * when absent, so a missing id becomes -1 while a non-numeric one throws NumberFormatException.
   */
  @Override
  protected void onHandleWork(@NonNull Intent intent) {
    BaseBundle extras = intent.getExtras();
    // Null or empty extras skip all handling and go straight to completeWakefulIntent.
    if (extras != null && !extras.isEmpty()) {
      SharedPreferences prefs = getSharedPreferences("com.teldatia.preferences", MODE_PRIVATE);
      // When a payload has both keys, "alert" wins and the silent action is ignored.
      if (extras.containsKey("alert")) {
        // A missing action becomes "", which falls to the default case: EntryActivity, a null
        // channel, and notification id 9.
        String action = extras.getString("action", "");
        Intent notifyIntent;
        // A four-digit lockscreen passcode keeps notifications from opening content screens directly
        boolean passcodeLocked = prefs.getString("lockscreen_passcode", "").length() == 4;
        String channel;

        // Each case chooses the launch target and channel. Most content screens fall back to
        // EntryActivity when passcodeLocked is set, but the video call cases never check it.
        switch (action) {
          case "linking":
            notifyIntent = new Intent(this, EntryActivity.class);
            channel = LINK_CHANNEL_ID;
            break;
          case "invite_accepted":
            if (passcodeLocked) {
              notifyIntent = new Intent(this, EntryActivity.class);
            } else {
              notifyIntent = new Intent(
                  this,
                  FlavorConfig.getInstance().getVariantClass(
                      FlavorConfigInterface.VariantType.CLINICIAN_LINKS
                  )
              );
            }
            channel = LINK_CHANNEL_ID;
            break;
          case "link_invite":
            if (passcodeLocked) {
              notifyIntent = new Intent(this, EntryActivity.class);
            } else {
              notifyIntent = new Intent(
                  this,
                  FlavorConfig.getInstance().getVariantClass(
                      FlavorConfigInterface.VariantType.CLINICIAN_LINKS
                  )
              );
            }
            channel = LINK_CHANNEL_ID;
            break;
          case "new_message_from_supporter":
            String supporterName;
            int supporterId;
            // For example, a supporter_id of "42" yields 42 and an absent one yields -1. The "-"
            // name default keeps the extra non-null.
            supporterId = Integer.parseInt(extras.getString("supporter_id", "-1"));
            supporterName = extras.getString("supporter_name", "-");
            if (passcodeLocked) {
              notifyIntent = new Intent(this, EntryActivity.class);
            } else {
              notifyIntent = new Intent(this, TeamMessages.class);
            }
            notifyIntent.putExtra("pushed", false);
            notifyIntent.putExtra("supporter_id", supporterId);
            notifyIntent.putExtra("name", supporterName);
            channel = MESSAGE_CHANNEL_ID;
            break;
          case "new_message_from_sponsor":
            String sponsorName;
            int sponsorId;
            sponsorId = Integer.parseInt(extras.getString("physician_id", "-1"));
            sponsorName = extras.getString("physician_name", "-");
            if (passcodeLocked) {
              notifyIntent = new Intent(this, EntryActivity.class);
            } else {
              notifyIntent = new Intent(this, TeamMessages.class);
            }
            notifyIntent.putExtra("pushed", false);
            notifyIntent.putExtra("sponsor_id", sponsorId);
            notifyIntent.putExtra("name", sponsorName);
            channel = MESSAGE_CHANNEL_ID;
            break;
          case "new_team_chat_message":
            if (passcodeLocked) {
              notifyIntent = new Intent(this, EntryActivity.class);
            } else {
              notifyIntent = new Intent(this, TeamMessages.class);
            }
            notifyIntent.putExtra("ignoreCommentDelay", true);
            channel = MESSAGE_CHANNEL_ID;
            break;
          case "new_message_from_physician":
            int physicianId = Integer.parseInt(extras.getString("physician_id", "-1"));
            String physicianName = extras.getString("physician_name", "-");
            if (passcodeLocked) {
              notifyIntent = new Intent(this, EntryActivity.class);
            } else {
              notifyIntent = new Intent(this, DirectMessages.class);
            }
            notifyIntent.putExtra("physicianId", physicianId);
            notifyIntent.putExtra("physicianName", physicianName);
            notifyIntent.putExtra("physicianOffset", -1);
            channel = MESSAGE_CHANNEL_ID;
            break;
          // Both review actions open the entry screen on the weekly review channel.
          case "review7_goals_reminder":
          case "weekly_review":
            notifyIntent = new Intent(this, EntryActivity.class);
            channel = WEEKLY_REVIEW_CHANNEL_ID;
            break;
          case "places_to_avoid":
            notifyIntent = new Intent(this, EntryActivity.class);
            channel = PLACES_TO_AVOID_CHANNEL_ID;
            break;
          // Falls back to EntryActivity when the type is missing, the passcode is set,
          // fromAssocType does not recognise the type, or getViewIntent returns null. Only a real
          // view intent gets the scroll-to-comments extra.
          case "new_comment_from_physician":
            String associatedType = extras.getString("comment_associated_type");
            int associatedId = Integer.parseInt(extras.getString("comment_associated_id", "-1"));
            BaseModel.ModelType associatedModelType = BaseModel.ModelType.fromAssocType(associatedType);

            if (associatedType == null || passcodeLocked) {
              notifyIntent = new Intent(this, EntryActivity.class);
            } else {
              if (associatedModelType != null) {
                notifyIntent = BaseModelHelper.getViewIntent(
                    this,
                    associatedModelType,
                    associatedId
                );
              } else {
                notifyIntent = null;
              }
              if (notifyIntent == null) {
                notifyIntent = new Intent(this, EntryActivity.class);
              } else {
                notifyIntent.putExtra("doSyncThenScrollToComments", true);
              }
            }
            channel = COMMENT_CHANNEL_ID;
            break;
          case "logs_reviewed":
            notifyIntent = new Intent(this, EntryActivity.class);
            channel = LOGS_REVIEWED_CHANNEL_ID;
            break;
          case "daily_schedule":
            notifyIntent = new Intent(this, EntryActivity.class);
            channel = DAILY_SCHEDULE_CHANNEL_ID;
            break;
          case "event_reminder":
            notifyIntent = new Intent(this, EntryActivity.class);
            channel = EVENT_REMINDER_CHANNEL_ID;
            break;
          case "medication_reminder":
            notifyIntent = new Intent(this, EntryActivity.class);
            channel = MEDICATION_REMINDER_CHANNEL_ID;
            break;
          case "miscellaneous":
            notifyIntent = new Intent(this, EntryActivity.class);
            channel = MISCELLANIOUS_CHANNEL_ID;
            break;
          // The room id defaults to "" and the group id to -1 when absent; VideoCallActivity
          // builds the intent from them.
          case "private_group_video_call":
            int groupId = Integer.parseInt(extras.getString("gp_group_id", "-1"));
            String roomId = extras.getString("jitsi_room_id", "");
            notifyIntent = VideoCallActivity.getGroupCallLaunchIntent(this, roomId, groupId);
            channel = VIDEO_CALL_CHANNEL_ID;
            break;
          case "video_call_from_physician":
            int physicianIdForCall = Integer.parseInt(extras.getString("physician_id", "-1"));
            String jitsiRoomId = extras.getString("jitsi_room_id", "");
            notifyIntent = VideoCallActivity.getPhysicianCallLaunchIntent(
                this,
                jitsiRoomId,
                physicianIdForCall
            );
            channel = VIDEO_CALL_CHANNEL_ID;
            break;
          default:
            notifyIntent = new Intent(this, EntryActivity.class);
            channel = null;
        }
        // Added after the switch so every branch's intent carries the original action and the
        // notification marker.
        notifyIntent.putExtra("action", action);
        notifyIntent.putExtra("isFromNotification", true);
        // The null check comes first because the default case leaves channel null. Only the video
        // channel gets the answer and decline layout.
        if (channel != null && channel.equals(VIDEO_CALL_CHANNEL_ID)) {
          sendVideoCallNotification(
              extras.getString("alert"),
              extras.getString("sound", "false").equals("true"),
              notifyIntent,
              channel
          );
        } else {
          sendNotification(
              extras.getString("alert"),
              extras.getString("sound", "false").equals("true"),
              notifyIntent,
              channel
          );
        }
      } else if (extras.containsKey("silent_action")) {
        String action = extras.getString("silent_action");
        Intent broadcastIntent;
        if (action != null) {
          switch (action) {
            case "new_physician_message":
              // Default -1 when the payload has no physician_id.
              int physicianIdForMessage = Integer.parseInt(extras.getString("physician_id", "-1"));
              broadcastIntent = new Intent();
              broadcastIntent.setAction("com.teldatia.direct_message.new");
              broadcastIntent.putExtra("physicianId", physicianIdForMessage);
              sendBroadcast(broadcastIntent);
              break;
            case "new_group_chat_message":
              int groupChatId = Integer.parseInt(
                  extras.getString(
                      "group_chat_id",
                      "-1"
                  )
              );
              broadcastIntent = new Intent();
              broadcastIntent.setAction("com.teldatia.group_chat_message.new");
              broadcastIntent.putExtra("groupChatRef", groupChatId);
              sendBroadcast(broadcastIntent);
              break;
            // Both actions send the same broadcast, with no extras.
            case "new_message_from_sponsor":
            case "new_team_chat_message":
              broadcastIntent = new Intent();
              broadcastIntent.setAction("com.teldatia.team_chat_message.new");
              sendBroadcast(broadcastIntent);
              break;
            case "clinician_links_changed":
              broadcastIntent = new Intent();
              broadcastIntent.setAction("com.teldatia.clinician_links.refresh");
              sendBroadcast(broadcastIntent);
              break;
            case "jitsi_call_ended_by_physician":
              broadcastIntent = new Intent();
              broadcastIntent.setAction("com.teldatia.video_call.call_ended_by_physician");
              sendBroadcast(broadcastIntent);
              break;
          }
        }
      }
    }
    // Runs on every path, including empty extras. It releases a wake lock only if the intent was
    // started through WakefulBroadcastReceiver and does nothing otherwise.
    WakefulBroadcastReceiver.completeWakefulIntent(intent);
  }
}
