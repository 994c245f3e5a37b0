/*
 * Shows one conversation between the patient and a linked physician, lets the patient send, edit
 * and delete their own notes, and keeps the list current by polling the server every 8 seconds.
 * The conversation either comes from the app's cached list, picked by physicianOffset, or is
 * fetched in full with request code TAG_FROM_NOTIFICATION, which lets requestSuccess tell it apart
 * from polls sent with code 1. linkedPhysician.messages holds the confirmed messages, and entries
 * is the flattened list the Adapter draws, with date header rows mixed in. A sent note joins
 * entries at once as an unsaved row; the send acknowledgement later gives it a server ref and
 * moves it into linkedPhysician.messages, and poll results are dropped while that is pending.
 * Polling is started by setupBits, rescheduled after each response, and cancelled in onPause and
 * onBackPressed.
 */
package com.teldatia.messages;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.emoji.widget.EmojiTextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baoyz.actionsheet.ActionSheet;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.SoftKeyboardHandledLinearLayout;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.DirectMessagesBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.EPCOT;
import com.teldatia.db.IsolatedThought;
import com.teldatia.db.Meal;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.LinkedPhysician;
import com.teldatia.jsonmapped.NewPhysicianMessages;
import com.teldatia.jsonmapped.SendMessageResponse;
import com.teldatia.jsonmapped.TxtMessage;
import com.teldatia.navbar.NavBar;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleItemClickListener;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Acts as its own delegate for the physician_messages requests, as the emoji picker's listener
 * feeding binding.sendText, and as the swipe-to-refresh listener.
 */
public class DirectMessages extends RRNoDrawActivity implements SAHTTPDelegate<NewPhysicianMessages>,
		EmojiconGridFragment.OnEmojiconClickedListener,
		EmojiconsFragment.OnEmojiconBackspaceClickedListener, SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Request code for the full conversation load; requestSuccess and requestFailed handle any
	 * other code as a poll.
	 */
	private static final int TAG_FROM_NOTIFICATION = 843;
	/**
	 * Action put on the send acknowledgement intent; receiver is registered for it in onResume and
	 * is also called directly by SaveMessageToServerResponseHandler.
	 */
	private static final String SAVE_MESSAGE_TO_SERVER_SUCCESS = "com.teldatia.SAVE_MESSAGE_TO_SERVER_SUCCESS";
	/**
	 * Gap in seconds between message ages that starts a new date header row in setupEntries.
	 */
	private static final int MESSAGE_SENT_DATE_SHOW_TIME_INTERVAL = 300;

	/**
	 * Index into app.getCurrentMessages(), read only when no physician name came with the intent
	 * and a cached list exists.
	 */
	@InjectExtra("physicianOffset") Integer physicianOffset;
	/**
	 * Physician id that retrieveMessages sends for the full load.
	 */
	@InjectExtra(value="physicianId", optional=true) protected Integer fromNotificationPhysicianId;
	/**
	 * A non-null name selects the full-load path in onCreate and serves as the title until a
	 * response supplies one.
	 */
	@InjectExtra(value="physicianName", optional=true) protected String fromNotificationPhysicianName;
	/**
	 * When true, the NavBar is hidden in onCreate.
	 */
	@InjectExtra(value="pushed", optional=true) Boolean pushed;

	private DirectMessagesBinding binding;

	/**
	 * Created on the thread that constructs the activity, so checkNewMessagesJob runs on that
	 * thread's looper.
	 */
	private Handler timerHandler = new Handler();
	private Runnable checkNewMessagesJob = new Runnable() { public void run() { checkNewMessages(); }};
	protected EmojiconsFragment emojicons;

	/**
	 * Patient message picked in the action sheet; doDeleteMessage and messageEdited both act on
	 * it.
	 */
	private TxtMessage editingMessage;
	/**
	 * True from sendMessage until the send request succeeds or fails; requestSuccess drops all
	 * message results in the meantime.
	 */
	private boolean waitingOnSendAck = false;
	/**
	 * One list row: either a header, with headerString set and message null, or a message row.
	 */
	private class Entry {
		TxtMessage message;
		String headerString;
		/**
		 * False only for a just-sent note that is waiting for its ref; such rows are drawn in
		 * gray, and they are the rows the ack and failure paths search for.
		 */
		boolean savedToServer = true;
	}
	private LinkedPhysician linkedPhysician;
	/**
	 * Rebuilt by setupEntries and shared by reference with the Adapter, so adds and removes here
	 * appear after notifyDataSetChanged.
	 */
	private ArrayList<Entry> entries;

	/**
	 * Draws each Entry by inflating a fresh row layout for its kind; convertView is never reused.
	 */
	private class Adapter extends ArrayAdapter<Entry> {
		private final Context context;
		private final ArrayList<Entry> entries;

		public Adapter(Context context, ArrayList<Entry> en) {
			super(context, R.layout.questionnaires, en);
			this.context = context;
			this.entries = en;
		}

		@Override
		@NotNull
		@SuppressLint("ViewHolder")
		public View getView(int position, View convertView, @NotNull ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView;
			Entry e = entries.get(position);
			ImageView av;
			// Header rows are a bare TextView layout with no avatar or message.
			if (e.headerString != null) {
				rowView = inflater.inflate(R.layout.clinician_conversation_header_entry,parent, false);
				((TextView) rowView).setText(e.headerString);
				return rowView;
			}

			// Physician messages use two layouts: image affirmations, and text rows with an
			// optional button linking to a logged item.
			if (e.message.fromPhysician && e.message.isImageAffirmation()) {
				rowView = inflater.inflate(R.layout.clinician_conversation_physician_affirmation_entry,parent, false);

				AffirmationImageView iv = (AffirmationImageView) rowView.findViewWithTag("image");
				iv.setRawImageWidth(e.message.imageAffirmationWidth);
				iv.setRawImageHeight(e.message.imageAffirmationHeight);
				ImageLoader.getInstance().displayImage(e.message.imageAffirmationUrl(), iv);

				av = (ImageView) rowView.findViewWithTag("avatar");
				// The avatar drawable is looked up by name, so avatarId 4 gives
				// drawable/avatar_no_bg_4; with no physician or no avatarId the image is hidden.
				if (linkedPhysician != null && linkedPhysician.avatarId != null) {
					int drawableId = linkedPhysician.avatarId;
					av.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(drawableId),null, getPackageName()));
					av.setVisibility(View.VISIBLE);
				} else {
					av.setVisibility(View.GONE);
				}

			} else if (e.message.fromPhysician) {
				rowView = inflater.inflate(R.layout.clinician_conversation_physician_entry,parent, false);

				EmojiTextView tv = (EmojiTextView) rowView.findViewWithTag("text");
				tv.setText(e.message.text);
				av = (ImageView) rowView.findViewWithTag("avatar");
				if (linkedPhysician != null && linkedPhysician.avatarId != null) {
					int drawableId = linkedPhysician.avatarId;
					av.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(drawableId),null, getPackageName()));
					av.setVisibility(View.VISIBLE);
				} else {
					av.setVisibility(View.GONE);
				}

				// Hidden by default; each branch below shows it only once it has something to
				// display.
				View associatedContainer = rowView.findViewWithTag("associatedContainer");
				associatedContainer.setVisibility(View.GONE);
				if (e.message.hasAssociatedButton()) {
					// "EEE" is the short weekday, so this gives text like "Tue 3:05 PM" in
					// the default locale.
					SimpleDateFormat sdf = new SimpleDateFormat("EEE h:mm a");

					ImageButton button = rowView.findViewById(R.id.associatedButton);
					TextView line1TV = (TextView) rowView.findViewWithTag("associatedTextLine1");
					TextView line2TV = (TextView) rowView.findViewWithTag("associatedTextLine2");

					BaseModel associatedModel;
					// A meal id flagged as a feeling is checked first, so such a message never
					// reaches the plain meal branch.
					if (e.message.associatedMealId != null && e.message.associatedIsFeeling) {
						associatedModel = Meal.newMealWithId(e.message.associatedMealId, app.db(), app);
						associatedContainer.setVisibility(View.VISIBLE);
						if (associatedModel.localtime() == null)
							line1TV.setText("");
						else
							line1TV.setText(sdf.format(associatedModel.localtime()));
						line2TV.setVisibility(View.GONE);
						button.setImageDrawable(getResources().getDrawable(R.drawable.feeling_note_btn));
						// The tag encodes the kind and the id, for example feeling:12; Locale.US
						// keeps the digits ASCII whatever the device locale is.
						button.setTag(String.format(Locale.US, "feeling:%d", associatedModel.rrId()));
						button.setOnClickListener(associatedButtonListener);
					} else if (e.message.associatedMealId != null) {
						Meal meal = Meal.newMealWithId(e.message.associatedMealId, app.db(), app);
						if (meal.localtime() != null) {
							associatedContainer.setVisibility(View.VISIBLE);
							line1TV.setText(meal.mealName(DirectMessages.this));
							if (meal.mealAtBestGuess() == null)
								line2TV.setText("");
							else
								line2TV.setText(sdf.format(meal.mealAtBestGuess()));
							button.setImageDrawable(getResources().getDrawable(R.drawable.meal_note_btn));
							button.setTag(String.format(Locale.US, "meal:%d", meal.rrId()));
							button.setOnClickListener(associatedButtonListener);
						}
					} else if (e.message.associatedThoughtLogId != null) {
						associatedModel = IsolatedThought.newIsolatedThoughtWithId(e.message.associatedThoughtLogId  , app.db(), app);
						associatedContainer.setVisibility(View.VISIBLE);
						line1TV.setText(sdf.format(associatedModel.localtime()));
						line2TV.setVisibility(View.GONE);
						button.setImageDrawable(getResources().getDrawable(R.drawable.thought_note_btn));
						button.setTag(String.format(Locale.US, "thought:%d", associatedModel.rrId()));
						button.setOnClickListener(associatedButtonListener);
					} else if (e.message.associatedEpcotId != null) {
						associatedModel = EPCOT.newEPCOTWithId(e.message.associatedEpcotId  , app.db(), app);
						associatedContainer.setVisibility(View.VISIBLE);
						if (associatedModel.localtime() == null)
							line1TV.setText("");
						else
							line1TV.setText(sdf.format(associatedModel.localtime()));
						line2TV.setVisibility(View.GONE);
						button.setImageDrawable(getResources().getDrawable(R.drawable.questionnaire_note_btn));
						button.setTag(String.format(Locale.US, "epcot:%d", associatedModel.rrId()));
						button.setOnClickListener(associatedButtonListener);
					}
				}
			} else {
				rowView = inflater.inflate(R.layout.clinician_conversation_patient_entry,parent, false);
				EmojiTextView tv = (EmojiTextView) rowView.findViewWithTag("text");
				tv.setText(e.message.text);
				// An unsaved note stays gray until the send ack sets savedToServer.
				tv.setTextColor(getResources().getColor(e.savedToServer ? R.color.all_black : R.color.all_gray));

				av = (ImageView) rowView.findViewWithTag("avatar");
				// The patient's avatar number comes from preferences and defaults to 3.
				int avatarId = app.conf().getInt("patient_avatar_id", 3);
				av.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(avatarId),null, getPackageName()));
			}
			return rowView;
		}
	}

	private View.OnClickListener associatedButtonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};

	/**
	 * Takes the server ref from the ack and gives it to the first unsaved entry, marks that entry
	 * saved, and adds its message to linkedPhysician.messages so the next poll's highest patient
	 * ref counts it. Each ack updates one entry at most, and an intent without a ref changes
	 * nothing.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent i) {
			if (i.hasExtra("ref")) {
				int rsp_ref = i.getIntExtra("ref", 0);
				for (Entry e : entries) {
					if (e.savedToServer) {
						continue;
					}
					e.message.ref = rsp_ref;
					e.savedToServer = true;
					linkedPhysician.messages.add(e.message);
					((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
					break;
				}
			}
		}
	};

	/**
	 * Ignores both outcomes; used for requests whose result is not needed.
	 */
	private SAHTTPDelegate<EmptyResponse> devNullDelegate = new SAHTTPDelegate<EmptyResponse>() {
		@Override public void requestSuccess(EmptyResponse r, int requestCode) { }
		@Override public void requestFailed(FailureType f,String s, int requestCode, HashMap<String, Object> moreInfo) { }
	};

	/**
	 * Registered only while the activity is started. It polls at once, but only when the
	 * broadcast's physicianId matches this conversation; a missing extra reads as -1.
	 */
	protected BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent i) {
			if (linkedPhysician == null)
				return;
			if (i.getIntExtra("physicianId", -1) == linkedPhysician.physicianId.intValue())
				checkNewMessages();
		}
	};

	/**
	 * Finishes the send that sendMessage began by adding an unsaved row.
	 */
	private class SaveMessageToServerResponseHandler implements SAHTTPDelegate<SendMessageResponse> {
		@Override
		public void requestSuccess(SendMessageResponse response, int requestCode) {
			// The ack is handed straight to the receiver, so the entry is updated even while the
			// activity is not resumed.
			waitingOnSendAck = false;
			Intent bdc = new Intent();
			bdc.setAction(DirectMessages.SAVE_MESSAGE_TO_SERVER_SUCCESS);
			bdc.putExtra("ref", response.ref);
			receiver.onReceive(DirectMessages.this, bdc);

			// The server may attach a popup, which is shown after the entry has been updated.
			if (response.popupInfoDialog != null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(DirectMessages.this);
				builder.setCancelable(true);
				builder.setMessage(response.popupInfoDialog.body);
				builder.setTitle(response.popupInfoDialog.title);
				builder.setPositiveButton(response.popupInfoDialog.button, null);
				AlertDialog alert = builder.create();
				safeShowDialog(alert);
			}
		}
		@Override
		public void requestFailed(FailureType f,String s, int requestCode, HashMap<String, Object> moreInfo) {
			waitingOnSendAck = false;
			String errMessage = getString(R.string.unable_to_send_note);
			// When no network is available, this message replaces the generic one.
			if (!app.isNetworkAvailable())
				errMessage = getString(R.string.no_network);

			AlertDialog.Builder builder = new AlertDialog.Builder(DirectMessages.this);
			builder.setCancelable(true);
			builder.setMessage(errMessage);
			builder.setTitle(R.string.hmmm);
			builder.setNeutralButton(R.string.ok, null);
			AlertDialog alert = builder.create();
			safeShowDialog(alert);

			// put the unsent text back into the input and remove the message from the entry list
			for (int i=0; i < entries.size(); i++) {
				// Only the first unsaved entry is removed, which is the same entry an ack would
				// have claimed.
				if (!entries.get(i).savedToServer) {
					binding.sendText.setText(entries.get(i).message.text);
					entries.remove(i);
					((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
					break;
				}
			}
		}
	}

	/**
	 * Asks for confirmation before deleting editingMessage; only the Delete button goes on to
	 * doDeleteMessage.
	 */
	private void askAreYouSureDeleteMessage() {
		AlertDialog.Builder builder = new AlertDialog.Builder(DirectMessages.this);
		builder.setCancelable(true);
		builder.setMessage(getString(R.string.are_you_sure_you_want_to_delete_this_message));
		builder.setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				doDeleteMessage();
			}
		});
		builder.setNeutralButton(getString(R.string.cancel), null);
		AlertDialog alert = builder.create();
		safeShowDialog(alert);
	}

	/**
	 * Deletes editingMessage on the server by its ref, then removes the entry that holds that same
	 * message object; on failure, the retry dialog runs the whole request again.
	 */
	private void doDeleteMessage() {
		ObjectNode params = new ObjectMapper().createObjectNode();
		params.put("ref", editingMessage.ref);
		throbber.setVisibility(View.VISIBLE);
		new SAHTTPRequest<>("delete_physician_message", params, new SAHTTPDelegate<EmptyResponse>() {
			@Override
			public void requestSuccess(EmptyResponse unusedResponse, int requestCode) {
				throbber.setVisibility(View.GONE);
				for (int i=0; i < entries.size(); i++) {
					// Compared by identity, because editingMessage is the very object stored in
					// the entry.
					if (entries.get(i).message == editingMessage) {
						entries.remove(i);
						break;
					}
				}
				((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
			}
			@Override
			public void requestFailed(FailureType f,String s, int requestCode, HashMap<String, Object> moreInfo) {
				throbber.setVisibility(View.GONE);
				genericNetworkFailureWithRetry(f, () -> doDeleteMessage()  );
			}
		}, 0, EmptyResponse.class, app);
	}

	/**
	 * Asks the server only for messages newer than the ones already held.
	 */
	private void checkNewMessages() {
		if (linkedPhysician == null) {
			// Assume we're waiting for them.
			timerHandler.postDelayed(checkNewMessagesJob, 8000);
			return;
		}
		ObjectNode params = new ObjectMapper().createObjectNode();
		params.put("physician_id", linkedPhysician.physicianId);
		// Sends the highest ref seen in each direction, or -1 when that direction has none;
		// physician refs 5 and 9 with one patient ref 7 send 9 and 7.
		int max_from_physician = -1;
		int max_from_patient = -1;
		for (TxtMessage m : linkedPhysician.messages) {
			if (m.fromPhysician) {
				max_from_physician = Math.max(max_from_physician, m.ref);
			} else {
				max_from_patient = Math.max(max_from_patient, m.ref);
			}
		}
		params.put("min_physician_to_patient_id", max_from_physician);
		params.put("min_patient_to_physician_id", max_from_patient);
		// Request code 1 sends the response to the merge-and-repoll branch of requestSuccess. A
		// failure with this code schedules the next poll.
		new SAHTTPRequest<>("physician_messages", params, this, 1, NewPhysicianMessages.class, app);
	}

	/**
	 * Removing any queued run first keeps this call from adding a second poll behind one that is
	 * already waiting.
	 */
	private void schedulePoll() {
		timerHandler.removeCallbacks(checkNewMessagesJob);
		timerHandler.postDelayed(checkNewMessagesJob, 8000);
	}

	private String messagingDisclaimerString;
	private boolean allowDismissMessagingDisclaimer;
	private boolean hasDismissedMessagingDisclaimer = false;

	/**
	 * Hides the disclaimer for this screen, tells the server, and clears the physician's copy;
	 * showMessagingDisclaimer then hides the views because the string is now null.
	 */
	private void dismissMessagingDisclaimer() {
		messagingDisclaimerString = null;
		hasDismissedMessagingDisclaimer = true;
		new SAHTTPRequest<>("dismissed_messaging_disclaimer", null, devNullDelegate, 1, EmptyResponse.class, app);
		if (linkedPhysician != null)
			linkedPhysician.messagingDisclaimer = null;
		showMessagingDisclaimer();
	}

	/**
	 * All three views start hidden. The label shows while a string is set and the disclaimer is
	 * either not dismissable or not yet dismissed, and the dismiss button shows only when
	 * dismissal is allowed.
	 */
	private void showMessagingDisclaimer() {
		binding.messagingDisclaimer.setVisibility(View.GONE);
		binding.messagingDisclaimerLabel.setVisibility(View.GONE);
		binding.dismissMessagingDisclaimerButton.setVisibility(View.GONE);
		if (messagingDisclaimerString != null) {

			if (!allowDismissMessagingDisclaimer || !hasDismissedMessagingDisclaimer) {
				binding.messagingDisclaimerLabel.setText(messagingDisclaimerString);
				binding.messagingDisclaimerLabel.setVisibility(View.VISIBLE);
				binding.dismissMessagingDisclaimerButton.setVisibility(allowDismissMessagingDisclaimer ? View.VISIBLE : View.GONE);
				binding.messagingDisclaimer.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * True while the full load is outstanding, when linkedPhysician may still be null.
	 */
	private boolean waitingForMessages = false;

	/**
	 * Shows the info area with a no-messages line, a replies-disabled line, or both.
	 */
	private void hideShowInfoBar() {
		// waitingForMessages is tested first, so linkedPhysician is not read while it may still be
		// null.
		boolean messagesWaiting = !waitingForMessages && linkedPhysician.messages != null && !linkedPhysician.messages.isEmpty();
		// Send permission is read from the send bar's visibility, so this must run after that
		// visibility has been set.
		boolean canSend = binding.sendBar.getVisibility() == View.VISIBLE;
		binding.infoMessage.setVisibility(View.GONE);
		binding.replyDisabledLabel.setVisibility(View.GONE);
		binding.noMessagesLabel.setVisibility(View.GONE);
		if (waitingForMessages) {
			return;
		}
		if (!messagesWaiting) {
			binding.noMessagesLabel.setText(getString(R.string.no_messages, linkedPhysician.physicianName));
			binding.noMessagesLabel.setVisibility(View.VISIBLE);
			binding.infoMessage.setVisibility(View.VISIBLE);
		}
		if (!canSend) {
			binding.replyDisabledLabel.setText(getString(R.string.write_messages_disabled_info));
			binding.replyDisabledLabel.setVisibility(View.VISIBLE);
			binding.infoMessage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Picks one of two startup paths: a name from the intent or an empty cache starts a full load
	 * with the send bar hidden; otherwise the cached conversation at physicianOffset is used at
	 * once.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DirectMessagesBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// The emoji fragment is created once and placed in the emojicons container;
		// setEmojiVisibility(false) below then hides it.
		if (emojicons == null) {
			emojicons = new EmojiconsFragment();
			getSupportFragmentManager().beginTransaction()
				.replace(R.id.emojicons, emojicons).commit();
		}

		if (fromNotificationPhysicianName == null) {
			if (app.getCurrentMessages() == null) {
				setupActivity("");
				registerThrobber(binding.throbber.throbber);
				binding.sendBar.setVisibility(View.GONE);
				waitingForMessages = true;
				retrieveMessages(true);
			} else {
				// setupBits reads linkedPhysician, so it is assigned first.
				linkedPhysician = app.getCurrentMessages().get(physicianOffset);
				setupActivity(linkedPhysician.physicianName);
				registerThrobber(binding.throbber.throbber);
				setupBits();
				if (linkedPhysician.messagingDisclaimer != null) {
					messagingDisclaimerString = linkedPhysician.messagingDisclaimer;
					allowDismissMessagingDisclaimer = linkedPhysician.allowDismissMessagingDisclaimer;
				}
			}
		} else {
			setupActivity(fromNotificationPhysicianName);
			registerThrobber(binding.throbber.throbber);
			binding.sendBar.setVisibility(View.GONE);
			waitingForMessages = true;
			retrieveMessages(true);
		}
		if (Boolean.TRUE.equals(pushed)) {
			View navBar = findViewById(R.id.navBar);
			if (navBar != null && (navBar instanceof NavBar)) {
				navBar.setVisibility(View.GONE);
			}
		}

		binding.swipeRefreshLayout.setOnRefreshListener(this);

		binding.emojiButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the picker: if it is hidden it is shown, and if it is visible it is
				// hidden.
				setEmojiVisibility(emojicons.isHidden());
			}
		});
        // Cancelling the edit brings the send bar back; the edit field keeps its text.
        binding.cancelEditCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
		        binding.sendBar.setVisibility(View.VISIBLE);
		        binding.editCommentBar.setVisibility(View.GONE);
            }
        });
        binding.editCommentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    // Forces the keyboard up when the edit field gains focus, which happens
                    // through requestFocus after Edit is picked.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });

        binding.saveEditCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageEdited();
            }
        });
		setEmojiVisibility(false);

		binding.dismissMessagingDisclaimerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissMessagingDisclaimer();
			}
		});

		// Runs after the startup path is chosen so the info bar and the disclaimer match it.
		hideShowInfoBar();
		showMessagingDisclaimer();

        binding.editCommentBar.setVisibility(View.GONE);

	    binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
		    @Override
		    public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
			    Entry e = entries.get(position);
			    // Header rows have a null message and pass both branches untouched.
			    if (e.message != null && e.message.fromPhysician && e.message.isImageAffirmation()) {
				    Intent i = new Intent(DirectMessages.this, ViewAffirmationImageFullscreen.class);
				    i.putExtra("image_url", e.message.imageAffirmationUrl());
				    i.putExtra("image_width", e.message.imageAffirmationWidth);
				    i.putExtra("image_height", e.message.imageAffirmationHeight);
				    startActivity(i);
				    transitionPushHorizontal();
			    } else if (e.message != null && !e.message.fromPhysician) {
				    ArrayList<String> buttons = new ArrayList<>();
				    buttons.add(getString(R.string.delete_message));
					// Image affirmations can only be deleted, so their sheet has one button and
					// index 0 is its only choice.
					if (!e.message.isImageAffirmation())
				        buttons.add(getString(R.string.edit_message));
				    ActionSheet.createBuilder(DirectMessages.this, getSupportFragmentManager())
						    .setCancelButtonTitle(getString(R.string.cancel))
						    .setOtherButtonTitles(buttons.toArray(new String[0]))
						    .setCancelableOnTouchOutside(false)
						    .setListener(new ActionSheet.ActionSheetListener() {
							    @Override
							    public void onDismiss(ActionSheet actionSheet, boolean isCancel) { }
							    @Override
							    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
									// Set before either action, so delete and edit both work on
									// the tapped message.
									editingMessage = e.message;
									if (index == 0) {
										askAreYouSureDeleteMessage();
									} else {
										// Edit mode swaps the send bar for the edit bar, filled
										// with the message's text.
										binding.sendBar.setVisibility(View.GONE);
										binding.editCommentBar.setVisibility(View.VISIBLE);
										binding.editCommentText.setText(e.message.text);
										binding.editCommentText.requestFocus();
									}
							    }
							}).show();
			    }
		    }
	    });

        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override
            public void onSoftKeyboardShow() {
            }
            @Override
            public void onSoftKeyboardHide() {
                // Hiding the keyboard leaves edit mode the same way the cancel button does.
                binding.sendBar.setVisibility(View.VISIBLE);
                binding.editCommentBar.setVisibility(View.GONE);
            }
        });
	}

	/**
	 * Ignores blank edits and stays in edit mode. Otherwise it changes the text locally first,
	 * then sends the edit without waiting for the server's answer.
	 */
	private void messageEdited() {
		String newText = binding.editCommentText.getText().toString().trim();
		if (newText.length() == 0) {
			return;
		}
		editingMessage.text = newText;
		((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();

		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(binding.sendText.getWindowToken(), 0);

		setEmojiVisibility(false);

		ObjectNode params = new ObjectMapper().createObjectNode();
		params.put("ref", editingMessage.ref);
		params.put("text", newText);
		new SAHTTPRequest<>("edit_patient_message", params, app.devNullDelegate, 1, EmptyResponse.class, app);
		binding.sendBar.setVisibility(View.VISIBLE);
		binding.editCommentBar.setVisibility(View.GONE);

		setEmojiVisibility(false);

		// Cleared so the next edit starts from the chosen message's text.
		binding.editCommentText.setText("");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.refresh_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.popover_menu_item_refresh:
				refresh();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Swipe-to-refresh polls at once; requestSuccess and requestFailed both stop the spinner.
	 */
	@Override
	public void onRefresh() {
		checkNewMessages();
	}

	/**
	 * Shows the throbber, then polls.
	 */
	@Override protected void refresh() {
		super.refresh();
		binding.throbber.throbber.setVisibility(View.VISIBLE);
		checkNewMessages();
	}

	/**
	 * Both emoji callbacks change the send field, never the edit field.
	 */
	public void onEmojiconBackspaceClicked(View v) {
		EmojiconsFragment.backspace(binding.sendText);
	}
	public void onEmojiconClicked(Emojicon em) {
		EmojiconsFragment.input(binding.sendText, em);
	}

	/**
	 * Retry path after a failed full load; it shows the throbber at once.
	 */
	private void retrieveMessages()	{
		retrieveMessages(false);
	}

	/**
	 * Full conversation load for fromNotificationPhysicianId; the first load can delay the
	 * throbber, while a retry shows it right away.
	 */
	private void retrieveMessages(boolean showThrobberWithDelay) {
		if (showThrobberWithDelay) {
			binding.throbber.throbber.setVisibleWithDelay();
		} else {
			binding.throbber.throbber.setVisibility(View.VISIBLE);
		}
		ObjectNode params = new ObjectMapper().createObjectNode();
		params.put("physician_id", fromNotificationPhysicianId);
		new SAHTTPRequest<>("physician_messages", params, this, TAG_FROM_NOTIFICATION, NewPhysicianMessages.class, app);
	}

	/**
	 * Handles both full loads and polls, telling them apart by requestCode.
	 */
	@Override
	public void requestSuccess(NewPhysicianMessages response, int requestCode) {
		binding.throbber.throbber.setVisibility(View.GONE);
		binding.swipeRefreshLayout.setRefreshing(false);
		// While a send waits for its ack, the result is dropped; for a poll, another poll is
		// scheduled.
		if(waitingOnSendAck) {
			if (requestCode != TAG_FROM_NOTIFICATION)
				schedulePoll();
			return;
		}

		if(response.physician == null  || response.physician.messages == null) {
			if (requestCode != TAG_FROM_NOTIFICATION)
				schedulePoll();
			return; // malformed data
		}

		if (response.physician.physicianName != null)
			resetTitle(response.physician.physicianName);

		// Full load: replaces the conversation and builds the list, and setupBits also starts the
		// poll timer.
		if(requestCode == TAG_FROM_NOTIFICATION) {
			binding.throbber.throbber.setVisibility(View.GONE);
			linkedPhysician = response.physician;
			waitingForMessages = false;
			setupBits();
			// The send bar is not changed while the edit bar is showing, because the edit bar
			// takes its place.
			if (binding.editCommentBar.getVisibility() != View.VISIBLE)
				binding.sendBar.setVisibility(response.physician.canPatientSendMessages ? View.VISIBLE : View.GONE);
			if (response.physician.messagingDisclaimer != null) {
				messagingDisclaimerString = response.physician.messagingDisclaimer;
				allowDismissMessagingDisclaimer = response.physician.allowDismissMessagingDisclaimer;
			}
			hideShowInfoBar();
			showMessagingDisclaimer();
		} else {
		    boolean updateUI = false;
		    // Messages older than the hide-before date are skipped: with that date 3600 seconds
		    // ago, a message with secondsAgo 5000 is dropped and one with 1200 is kept.
		    Date hideBefore = app.hideActivityBeforeDate();
		    Long diffSeconds = null;
		    if (hideBefore != null)
		        diffSeconds = (new Date().getTime() - hideBefore.getTime()) / 1000;
			for (TxtMessage m : response.physician.messages) {
			    if (diffSeconds != null && m.secondsAgo != null && m.secondsAgo > diffSeconds)
			        continue;
				boolean messageFound = false;
				for (TxtMessage have : linkedPhysician.messages) {
					// A polled message counts as already held if a held message has the same ref,
					// or if a patient message without a ref is held.
					if (have.ref.equals(m.ref) || (!have.fromPhysician && have.ref == null)) {
						messageFound = true;
						break;
					}
				}
				// A new message goes into linkedPhysician.messages, which raises the next poll's
				// highest ref, and into entries as a row without a new date header.
				if(!messageFound) {
					linkedPhysician.messages.add(m);
					Entry e = new Entry();
					e.message = m;
					e.savedToServer = true;
					entries.add(e);
					updateUI = true;
				}
			}
			// A change in send permission alone also counts as a UI update.
			if ((binding.sendBar.getVisibility() == View.VISIBLE) != response.physician.canPatientSendMessages) {
				updateUI = true;
				if (binding.editCommentBar.getVisibility() != View.VISIBLE)
					binding.sendBar.setVisibility(response.physician.canPatientSendMessages ? View.VISIBLE : View.GONE);
			}
			if(updateUI) {
				hideShowInfoBar();
				if (binding.editCommentBar.getVisibility() != View.VISIBLE)
					binding.sendBar.setVisibility(response.physician.canPatientSendMessages ? View.VISIBLE : View.GONE);
				((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
				scrollToBottom();
			}
			if (response.physician.messagingDisclaimer != null) {
				messagingDisclaimerString = response.physician.messagingDisclaimer;
				allowDismissMessagingDisclaimer = response.physician.allowDismissMessagingDisclaimer;
			}
			showMessagingDisclaimer();
			// poll again for new messages
			schedulePoll();
		}
	}

	@Override
	public void requestFailed(FailureType f,String s, int requestCode, HashMap<String, Object> moreInfo) {
		binding.throbber.throbber.setVisibility(View.GONE);
		binding.swipeRefreshLayout.setRefreshing(false);
		if (requestCode == TAG_FROM_NOTIFICATION) {
			// A failed full load shows a dialog whose retry calls retrieveMessages().
			GenericNetworkFailureDialog.createDialog(this, () -> retrieveMessages() ).show();
		} else {
			// a failed poll is retried on the next timer tick.
			schedulePoll();
		}
	}

	/**
	 * Pairs with onStop, so new-message broadcasts are handled only while the activity is started.
	 */
	@Override
	protected void onStart() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.teldatia.direct_message.new");
		registerReceiver(refreshReceiver, filter);
		super.onStart();
	}

	@Override
	protected void onStop() {
		// The unsent text is stored for this physician before the activity stops.
		setDraftText(binding.sendText.getText().toString());
		unregisterReceiver(refreshReceiver);
		super.onStop();
	}

	@Override public void onBackPressed() {
		super.onBackPressed();
		// Stops polling when the user leaves with back.
		timerHandler.removeCallbacks(checkNewMessagesJob);
		transitionPopHorizontal();
	}

	@Override
	protected void onPause() {
		// Polling and the ack receiver stop here and are started again in onResume.
		timerHandler.removeCallbacks(checkNewMessagesJob);
		unregisterReceiver(receiver);
		super.onPause();
	}

	@Override
	protected void onResume() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(DirectMessages.SAVE_MESSAGE_TO_SERVER_SUCCESS);
		registerReceiver(receiver, filter);
		// Polling resumes only once a conversation is loaded.
		if (linkedPhysician != null)
			schedulePoll();
		super.onResume();
	}

	/**
	 * Builds entries and the adapter from linkedPhysician, restores the draft, wires the send
	 * button, starts polling and marks this physician's messages as read on the server.
	 */
	private void setupBits() {
		setupEntries();
		binding.listView.setAdapter(new Adapter(DirectMessages.this, entries));
		binding.sendText.setText(draftText());
		binding.sendBar.setVisibility(linkedPhysician.canPatientSendMessages ? View.VISIBLE : View.GONE);

		binding.sendButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {sendMessage(); }
		});

		scrollToBottom();
		timerHandler.postDelayed(checkNewMessagesJob, 8000);

		ObjectNode recall = new ObjectMapper().createObjectNode();
		recall.put("physician_id", linkedPhysician.physicianId);
		new SAHTTPRequest<>("read_all_physician_messages", recall, devNullDelegate, 1, EmptyResponse.class, app);
	}

	/**
	 * Stores the draft under message_draft_ plus the physician id; null removes the key and an
	 * empty string is stored as empty. Does nothing until a physician id is known.
	 */
	void setDraftText(String note) {
		if (linkedPhysician == null || linkedPhysician.physicianId == null) {
			return;
		}
		String sharedKey = "message_draft_" + linkedPhysician.physicianId.toString();
		SharedPreferences.Editor editor = app.conf().edit();
		if (note == null)
			editor.remove(sharedKey);
		else
			editor.putString(sharedKey, note);
		editor.apply();
	}

	/**
	 * Reads the current physician's draft, defaulting to an empty string; linkedPhysician must
	 * already be set.
	 */
	String draftText() {
		String sharedKey = "message_draft_" + linkedPhysician.physicianId.toString();
		return app.conf().getString(sharedKey, "");
	}

	/**
	 * Rebuilds entries, adding a date header before the first message and before any message more
	 * than MESSAGE_SENT_DATE_SHOW_TIME_INTERVAL seconds newer than the last header.
	 */
	private void setupEntries() {
		entries = new ArrayList<>();
		DateTimeFormatter fmt = DateTimeFormat.forPattern("MMM d, yyyy h:mm a");
		// German and Danish get a 24-hour clock, with a period between hours and minutes for
		// Danish; other languages use the 12-hour pattern.
		if (Locale.getDefault().getLanguage().equals("de"))
			fmt = DateTimeFormat.forPattern("MMM d, yyyy HH:mm");
		else if (Locale.getDefault().getLanguage().equals("da"))
			fmt = DateTimeFormat.forPattern("MMM d, yyyy HH.mm");
		boolean hadFirst = false;
		int lastDate = 0;
		for (TxtMessage m : linkedPhysician.messages) {
			// Traced with ages 1000, 800 and 600: 1000 gets a header; 800 is 200 seconds newer and
			// gets none; 600 is 400 seconds newer, so it gets a header and lastDate becomes 600.
			if (!hadFirst || lastDate - m.secondsAgo > MESSAGE_SENT_DATE_SHOW_TIME_INTERVAL) {
				Entry header = new Entry();
				// The header time is the current time minus the message's age, so it is fixed when
				// the list is built.
				DateTime msgDate = (new DateTime()).minusSeconds(m.secondsAgo);
				header.headerString = fmt.withLocale(Locale.getDefault()).print(msgDate);
				lastDate = m.secondsAgo;
				entries.add(header);
				hadFirst = true;
			}
			Entry e = new Entry();
			e.message = m;
			entries.add(e);
		}
	}

	/**
	 * Posted so it runs after the list has taken in its new data; an empty list is left as it is.
	 */
	private void scrollToBottom() {
		binding.listView.post(new Runnable() {
			@Override public void run() {
				if (binding.listView.getCount() > 0)
					binding.listView.setSelection(binding.listView.getCount() - 1);
			}});
	}

	/**
	 * Ignores blank text. Otherwise it adds the note as an unsaved row at once and then sends it;
	 * the ack and failure handlers later find this row as the first unsaved entry.
	 */
	private void sendMessage() {
		String orig = binding.sendText.getText().toString().trim();
		if (orig.length() == 0) {
			return;
		}

		final Entry entry = new Entry();
		entry.savedToServer = false;
		entry.message = new TxtMessage();
		entry.message.fromPhysician = false;
		entry.message.secondsAgo = 0;
		entry.message.text = binding.sendText.getText().toString().trim();
		entries.add(entry);
		((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();

		scrollToBottom();
		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(binding.sendText.getWindowToken(), 0);

		// Set before the request is made, so any poll that answers in the meantime is dropped.
		waitingOnSendAck = true;
		saveMessageToServer(entry.message.text, linkedPhysician.physicianId);
		setEmojiVisibility(false);

		binding.sendText.setText("");
		// The stored draft is cleared because the text has been sent.
		setDraftText("");
	}

	/**
	 * The physician id is sent as a string, and each send gets its own response handler.
	 */
	private void saveMessageToServer(String message, Integer physicianId) {
		ObjectNode params = new ObjectMapper().createObjectNode();
		params.put("physician_id", physicianId.toString());
		params.put("message_body", message);
		SaveMessageToServerResponseHandler responseHandler = new SaveMessageToServerResponseHandler();
		new SAHTTPRequest<>("message_physician", params, responseHandler, 1, SendMessageResponse.class, app);
	}

	/**
	 * Keeps the fragment, its container and the button icon in step with one another.
	 */
	private void setEmojiVisibility(boolean isVisible) {
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		if (isVisible) {
			t.show(emojicons);
			binding.emojicons.setVisibility(View.VISIBLE);
		} else {
			t.hide(emojicons);
			binding.emojicons.setVisibility(View.GONE);
		}
		t.commit();
        binding.emojiButton.setImageResource(isVisible ? R.drawable.launch_emoji_selected : R.drawable.launch_emoji);
	}

}
