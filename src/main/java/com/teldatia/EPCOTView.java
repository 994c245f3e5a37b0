/*
 * Shows one stored questionnaire result as a read-only list of answered questions, followed by the
 * comment thread attached to it, and lets the user post new comments or edit their own. onCreate
 * loads the EPCOT record and builds the question list, tagging each question with a scale
 * attribute and a trend against the previous result. doFilter rebuilds the shared entries list
 * that the Adapter renders. Posting goes through sendComment to saveCommentToServer, and
 * SaveMessageToServerResponseHandler splices the server's reply back into entries. editingComment
 * is the shared state that decides whether a post replaces an existing comment, and dataChanged
 * and addedComment feed the result returned in onBackPressed.
 */
package com.teldatia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.emoji.widget.EmojiTextView;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.EpcotViewBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.Comment;
import com.teldatia.db.EPCOT;
import com.teldatia.jsonmapped.AddCommentResponse;
import com.teldatia.jsonmapped.WireComment;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.OnSingleItemClickListener;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Implements the emoji picker callbacks so picked emoji go into the comment field, and the sync
 * listener so comments can be refreshed after a background sync started from onCreate.
 */
public class EPCOTView extends RRNoDrawActivity implements
		EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener,
		SyncWithServer.SyncListener {
	/**
	 * Identifies the record to show; onCreate loads it with BaseModel.loadById before anything
	 * else reads epcot.
	 */
	@InjectExtra("baseModelIdentifier")
	protected BaseModelIdentifier baseModelIdentifier;

	/**
	 * When explicitly TRUE, onCreate scrolls to the last row; a null or absent extra does nothing.
	 */
	@InjectExtra(optional = true, value = "scrollToComments")
	protected Boolean scrollToComments;

	/**
	 * When explicitly TRUE, onCreate starts a background sync and syncFinished reloads the
	 * comments, and ignoreCommentDelay also returns true for every linkComments call.
	 */
	@InjectExtra(optional = true, value = "doSyncThenScrollToComments")
	protected Boolean doSyncThenScrollToComments;

	protected EmojiconsFragment emojicons;

	/**
	 * None hides the trend icon and is used when there is no previous result to compare against.
	 */
	protected enum Trend {
		Up, Down, Flat, None
	}

	private class Question {
		/**
		 * One-based question number, matching the index into questionText plus one and the numbers
		 * in the scale lists in onCreate.
		 */
		public int id;
		/**
		 * Score read from epcot.scoreForQuestion; -1 leaves the radio group in the row unchecked.
		 */
		public int answer;
		int previousAnswer;
		Trend trend;
		public String text;
		/**
		 * Scale key compared against FilterAttribute.id in doFilter; after onCreate removes the
		 * unlisted questions, every kept question has one.
		 */
		public String attr;
	}
	/**
	 * One list row, which is either a question or a comment; getItemViewType and getView tell them
	 * apart by whether comment is non-null.
	 */
	private class Entry {
		public Question question;
		public Comment comment;
	}

	private class FilterAttribute {
		FilterAttribute(String label, String id) {
			this.id = id;
			this.label = label;
		}
		String id;
		String label;
	}

	/**
	 * Currently selected filter; onCreate sets it to the "all" entry before the first doFilter, so
	 * doFilter never sees it null.
	 */
	private FilterAttribute filterAttribute;
	/**
	 * Set once a comment is saved; makes onBackPressed return result code 3 with extras instead of
	 * RESULT_OK.
	 */
	private boolean dataChanged = false;
	private boolean addedComment = false;
	/**
	 * Order matters: selectFilter shows the labels in this order and maps the tapped index
	 * straight back into this list.
	 */
	private ArrayList<FilterAttribute> filterAttributes = new ArrayList<>();
	private ArrayList<Question> questions = new ArrayList<>();
	/**
	 * The same list instance is handed to the Adapter, so every change made here must be followed
	 * by notifyDataSetChanged to show up.
	 */
	private ArrayList<Entry> entries = new ArrayList<>();
	/**
	 * Comment being edited; non-null only after tapping one of the caller's own comments, and
	 * cleared by a plain send or by the keyboard hiding.
	 */
	private Comment editingComment;
	private EpcotViewBinding binding;
	private EPCOT epcot;

	/**
	 * Renders entries with two layouts, one for question rows and one for comment rows.
	 */
	private class Adapter extends ArrayAdapter<Entry> {
		private ArrayList<Entry> entries;

		public Adapter(Context context, ArrayList<Entry> entries) {
			super(context, R.layout.epcot_question, entries);
			this.entries = entries;
		}


		/**
		 * Builds a comment row and, as a side effect, clears the comment's unread flag the first
		 * time the row is drawn.
		 */
		private View getCommentView(int position, View convertView, ViewGroup parent) {
			Comment comment = entries.get(position).comment;
			if (comment.unreadFlag()) {
				comment.setUnreadFlag(false, true);
			}
			View view;
			view = convertView;

			if (view == null) {
				LayoutInflater vi;
				vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(R.layout.clinician_conversation_physician_entry, parent, false);
			}
			((EmojiTextView)view.findViewWithTag("text")).setText(comment.text());

			ImageView userPicture;
			userPicture = (ImageView)view.findViewWithTag("avatar");

			TextView userName;
			userName = (TextView)view.findViewWithTag("author");

			View associatedContainer;
			associatedContainer = view.findViewWithTag("associatedContainer");
			associatedContainer.setVisibility(View.GONE);


			// The avatar is found by resource name, so an avatar id of 4 looks up
			// "drawable/avatar_no_bg_4" in this package.
			int iconId;
			iconId = comment.avatarId(app);
			userPicture.setImageResource(
					getResources().getIdentifier(
							"drawable/avatar_no_bg_" + Integer.toString(iconId), null, getPackageName()));

			userName.setText(comment.authorName(this.getContext()));
			return view;
		}

		/**
		 * Two view types keep ListView from handing a recycled question layout to a comment row or
		 * the reverse, which would break the tag and id lookups.
		 */
		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return entries.get(position).comment != null ? 1 : 0;
		}

		@Override
		public @NonNull View getView(int position, View convertView, @NonNull ViewGroup parent) {
			if (entries.get(position).comment != null) {
				return getCommentView(position, convertView, parent);
			}

			View view;
			view = convertView;

			if (view == null) {
				LayoutInflater vi;
				vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(R.layout.epcot_question, parent, false);
			}
			Question question;
			question = entries.get(position).question;
			if (question != null) {
				TextView label;
				label = (TextView) view.findViewById(R.id.label);
				if (label != null) {
					label.setText(question.text);
				}


				ImageView trendIcon;

				trendIcon = (ImageView) view.findViewById(R.id.trendIcon);


				// Trend.None hides the icon; the other three values pick up, down or flat artwork.
				trendIcon.setVisibility(question.trend == Trend.None ? View.GONE : View.VISIBLE);
				if (question.trend == Trend.Down) {
					trendIcon.setImageResource(R.drawable.trend_down);
				} else if (question.trend == Trend.Up) {
					trendIcon.setImageResource(R.drawable.trend_up);
				} else if (question.trend == Trend.Flat) {
					trendIcon.setImageResource(R.drawable.trend_flat);
				}

				RadioGroup answer;
				answer = (RadioGroup) view.findViewById(R.id.answer);
				// The group and every button are disabled so the answers stay read-only on this
				// screen.
				answer.setEnabled(false);
				for (int i = 0; i < answer.getChildCount(); i++) {
					answer.getChildAt(i).setEnabled(false);
				}
				// Records the row position on the group so code holding only the view can find its
				// entry.
				answer.setTag(position);

				// Recycled views keep their old check, so it is cleared before applying this row's
				// answer.
				answer.clearCheck();

				if (question.answer != -1) {
					// Radio buttons are tagged with their score as a decimal string, so an answer
					// of 2 finds the button tagged "2"; if no button has that tag the group stays
					// empty.
					RadioButton button = (RadioButton)answer.findViewWithTag(String.format(Locale.US, "%d", question.answer));
					if (button != null) {
						answer.check(button.getId());
					}
				}

			}
			return view;
		}
	}

	/**
	 * Rebuilds entries from scratch: the questions whose attr matches the filter id (every
	 * question for "all"), then every comment of the record after them. For example, the "purging"
	 * filter yields its six questions followed by the comments.
	 */
	private void doFilter() {
		entries.clear();
		String attrToPick = filterAttribute.id;
		for (Question question : this.questions) {
			if (attrToPick.equals("all") || question.attr.equals(attrToPick)) {
				Entry entry = new Entry();
				entry.question = question;
				entries.add(entry);
			}
		}
		for (Comment comment : epcot.comments()) {
			Entry entry = new Entry();
			entry.comment = comment;
			entries.add(entry);
		}
		reloadTable();
	}

	/**
	 * Boolean.TRUE.equals treats a missing extra as false rather than throwing on unboxing a null.
	 */
	private boolean ignoreCommentDelay() {
		return Boolean.TRUE.equals(doSyncThenScrollToComments);
	}

	/**
	 * The adapter is null until onCreate sets it, in which case there is nothing to refresh.
	 */
	private void reloadTable() {
		BaseAdapter adapter = ((BaseAdapter)binding.listView.getAdapter());
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Sends the comment text to the server as an add_comment request tied to this record; the
	 * reply is handled by SaveMessageToServerResponseHandler.
	 */
	private void saveCommentToServer(String text, boolean editing) {
		binding.throbber.throbber.setVisibility(View.VISIBLE);
		ObjectNode parameters;
		parameters = (new ObjectMapper()).createObjectNode();

		parameters.put("text", text);

		// The pattern yields a timestamp such as "yyyy-MM-dd HH:mm:ss" in device local time;
		// Locale.US keeps the digits ASCII whatever the device language.
		@SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat;
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		String timestamp = dateFormat.format(new Date());
		parameters.put("local_time", timestamp);



		parameters.put("associated_id", epcot.rrId());
		parameters.put("associated_type", "epcot");

		// Only an edit that still has a target comment asks the server to replace it; otherwise
		// the post is a new comment.
		if (editingComment != null && editing) {
			parameters.put("replaces_comment_id", editingComment.rrId());
		}

		// The handler is built here so its replacedComment captures editingComment as it is at
		// send time.
		final SaveMessageToServerResponseHandler delegate = new SaveMessageToServerResponseHandler();
		new SAHTTPRequest<>("add_comment", parameters, delegate, 1, AddCommentResponse.class, app);
	}

	private class SaveMessageToServerResponseHandler implements
			SAHTTPDelegate <AddCommentResponse>{
		/**
		 * Copied when the handler is constructed, so later changes to editingComment, such as the
		 * keyboard hiding, cannot change what this reply updates.
		 */
		private final Comment replacedComment = editingComment;

		@Override
		public void requestFailed(FailureType failureType,
								  String errorMessage, int status,
								  HashMap<String, Object> fields) {
			binding.throbber.throbber.setVisibility(View.GONE);
		}

		@Override
		public void requestSuccess(AddCommentResponse successObject,
								   int status) {

			binding.throbber.throbber.setVisibility(View.GONE);
			// A reply without a comment leaves the list as it was.
			if (successObject.comment == null) {
				return;
			}
			Comment comment = Comment.createFromResponseData(successObject.comment, app.db(), app.dbCryptoKey());
			dataChanged = true;
			// Relinks the record's comments so the list rebuilt later by doFilter or syncFinished
			// includes the saved comment.
			epcot.linkComments(ignoreCommentDelay());
			// A new comment is appended to the end of the list; an edit swaps the new comment into
			// the row holding the replaced object, matched by reference.
			if (replacedComment == null) {
				Entry entry = new Entry();
				entry.comment = comment;
				entries.add(entry);
				addedComment = true;
			} else {
				for (Entry entry : entries) {
					if (entry.comment != null && entry.comment == replacedComment) {
						entry.comment = comment;
					}
				}
			}

			((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
			// Only new comments scroll into view; an edit keeps the current scroll position.
			if (replacedComment == null) {
				scrollToBottom();
			}

		}
	}

	/**
	 * Posting defers the scroll until the list has laid out the rows just added, so getCount
	 * covers them.
	 */
	private void scrollToBottom() {
		binding.listView.post(new Runnable() {
			@Override
			public void run() {
				if (binding.listView.getCount() > 0) {
					// Select the last row so it will scroll into view...
					binding.listView.setSelection(binding.listView.getCount() - 1);
				}
			}
		});
	}


	/**
	 * Shows the filter labels in a dialog; the tapped index "which" picks the FilterAttribute at
	 * the same position, and doFilter rebuilds the rows.
	 */
	private void selectFilter() {
		ArrayList<String> arr;
		arr = new ArrayList<>();
		for (FilterAttribute attr : filterAttributes) {
			arr.add(attr.label);
		}

		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.pick_a_scale_score_to_filter_by))
				.setItems(arr.toArray(new String[arr.size()]), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						filterAttribute = filterAttributes.get(which);
						doFilter();
						reloadTable();
					}
				});
		AlertDialog dialog;
		dialog = builder.create();
		dialog.show();
	}

	/**
	 * Sends the text of whichever bar is in use, ignoring blank or whitespace-only input. Hides
	 * the keyboard and both bars, restores the toolbar, then clears both fields after the trimmed
	 * text has been passed on.
	 */
	private void sendComment(boolean editing) {
		boolean empty;
		EditText editText;
		editText = editing ? binding.editCommentText : binding.commentText;

		empty = editText.getText().toString().trim().length()  == 0;
		if (empty) {
			return;
		}

		// A plain send must not carry a leftover edit target, or the server would be asked to
		// replace that comment.
		if (!editing) {
			editingComment = null;
		}

		InputMethodManager imm;
		imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(binding.commentText.getWindowToken(), 0);
		binding.commentBar.setVisibility(View.GONE);
		binding.editCommentBar.setVisibility(View.GONE);
		binding.toolBar.setVisibility(View.VISIBLE);

		editText = editing ? binding.editCommentText : binding.commentText;
		saveCommentToServer(editText.getText().toString().trim(), editing);
		setEmojiVisibility(false);
		binding.commentText.setText("");
		binding.editCommentText.setText("");
	}

	/**
	 * Shows or hides the emoji fragment and its container together and swaps the emoji button icon
	 * to match.
	 */
	private void setEmojiVisibility(boolean visibility) {
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		if (visibility) {
			t.show(emojicons);
			binding.emojicons.setVisibility(View.VISIBLE);
		} else {
			t.hide(emojicons);
			binding.emojicons.setVisibility(View.GONE);
		}
		t.commit();

		binding.emojiButton.setImageResource(visibility ? R.drawable.launch_emoji_selected : R.drawable.launch_emoji);
	}

	/**
	 * Returns result code 3 with the record id and change flags when a comment was saved here,
	 * otherwise RESULT_OK, so the caller knows whether to refresh.
	 */
	@Override
	public void onBackPressed() {
		if (dataChanged) {

			Intent i = new Intent();
			i.putExtra("epcotId", epcot.rrId());
			i.putExtra("dataChanged", true);
			if (addedComment) {
				i.putExtra("addedComment", true);
			}
			setResult(3, i);
		} else {
			setResult(RESULT_OK);
		}
		finish();
		transitionPopHorizontal();
	}

	/**
	 * Order matters: the record is loaded before its title, comments and scores are read, and the
	 * adapter and filterAttribute are set before the first doFilter fills the list.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.binding = EpcotViewBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupActivity("");
		// The fragment is created and placed into the emojicons container only while the field is
		// still unset.
		if (emojicons == null) {
			emojicons = new EmojiconsFragment();
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.emojicons, emojicons)
					.commit();
		}

		binding.filterButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				selectFilter();
			}
		});

		epcot = (EPCOT) BaseModel.loadById(baseModelIdentifier, app.db(), app.dbCryptoKey());
		epcot.linkComments(ignoreCommentDelay());

		SimpleDateFormat f;
		f = new SimpleDateFormat("MMM d, yyyy");

		// The title prefix depends on isEPCOT7, followed by the record's local time formatted as
		// month abbreviation, day and year.
		resetTitle((epcot.isEPCOT7() ? "EPCOT " : "EPSI ") + f.format(epcot.localtime()));
		// Index i holds the text of question i + 1.
		final String[] questionText = {
				getString(R.string.epcot_i_did_not_like_how_clothes_fit_the_shape_of_my_body),
				getString(R.string.epcot_i_tried_to_exclude_unhealthy_foods_from_my_diet),
				getString(R.string.epcot_i_ate_when_i_was_not_hungry),
				getString(R.string.epcot_people_told_me_that_i_do_not_eat_very_much),
				getString(R.string.epcot_i_felt_that_i_needed_to_exercise_nearly_every_day),
				getString(R.string.epcot_people_would_be_surprised_if_they_knew_how_little_i_ate),
				getString(R.string.epcot_i_used_muscle_building_supplements),
				getString(R.string.epcot_i_pushed_myself_extremely_hard_when_i_exercised),
				getString(R.string.epcot_i_snacked_throughout_the_evening_without_realizing_it),
				getString(R.string.epcot_i_got_full_more_easily_than_most_people),
				getString(R.string.epcot_i_considered_taking_diuretics_to_lose_weight),
				getString(R.string.epcot_i_tried_on_different_outfits_because_i_did_not_like_how_i_looked),
				getString(R.string.epcot_i_thought_laxatives_are_a_good_way_to_lose_weight),
				getString(R.string.epcot_i_thought_that_obese_people_lack_self_control),
				getString(R.string.epcot_i_thought_about_taking_steroids_as_a_way_to_get_more_muscular),
				getString(R.string.epcot_i_used_diet_teas_or_cleansing_teas_to_lose_weight),
				getString(R.string.epcot_i_used_diet_pills),
				getString(R.string.epcot_i_did_not_like_how_my_body_looked),
				getString(R.string.epcot_i_ate_until_i_was_uncomfortably_full),
				getString(R.string.epcot_i_felt_that_overweight_people_are_lazy),
				getString(R.string.epcot_i_counted_the_calories_of_foods_i_ate),
				getString(R.string.epcot_i_planned_my_days_around_exercising),
				getString(R.string.epcot_i_thought_my_butt_was_too_big),
				getString(R.string.epcot_i_did_not_like_the_size_of_my_thighs),
				getString(R.string.epcot_i_wished_the_shape_of_my_body_was_different),
				getString(R.string.epcot_i_was_disgusted_by_the_sight_of_an_overweight_person_wearing_tight_clothes),
				getString(R.string.epcot_i_made_myself_vomit_in_order_to_lose_weight),
				getString(R.string.epcot_i_did_not_notice_how_much_i_ate_until_after_i_had_finished_eating),
				getString(R.string.epcot_i_considered_taking_a_muscle_building_supplement),
				getString(R.string.epcot_i_felt_that_overweight_people_are_unattractive),
				getString(R.string.epcot_i_engaged_in_strenuous_exercise_at_least_five_days_per_week),
				getString(R.string.epcot_i_thought_my_muscles_were_too_small),
				getString(R.string.epcot_i_got_full_after_eating_what_most_people_would_consider_a_small_amount_of_food),
				getString(R.string.epcot_i_was_not_satisfied_with_the_size_of_my_hips),
				getString(R.string.epcot_i_used_protein_supplements),
				getString(R.string.epcot_people_encouraged_me_to_eat_more),
				getString(R.string.epcot_if_someone_offered_me_food_i_felt_that_i_could_not_resist_eating_it),
				getString(R.string.epcot_i_was_disgusted_by_the_sight_of_obese_people),
				getString(R.string.epcot_i_stuffed_myself_with_food_to_the_point_of_feeling_sick),
				getString(R.string.epcot_i_tried_to_avoid_foods_with_high_calorie_content),
				getString(R.string.epcot_i_exercised_to_the_point_of_exhaustion),
				getString(R.string.epcot_i_used_diuretics_in_order_to_lose_weight),
				getString(R.string.epcot_i_skipped_two_meals_in_a_row),
				getString(R.string.epcot_i_ate_as_if_i_was_on_auto_pilot),
				getString(R.string.epcot_i_ate_a_very_large_amount_of_food_in_a_short_period_of_time_eg_within_2_hours)
		};

		// Scale membership by one-based question number; each question kept after the removal step
		// appears in exactly one of these six lists.
		List<Integer> bodyDissatisfaction = Arrays.asList(1,12,18,23,24,25, 34);
		List<Integer> bingeEating = Arrays.asList(3,9,19,28,37,39,44,45);
		List<Integer> cognitiveRestraint = Arrays.asList(2,21,40);
		List<Integer> purging = Arrays.asList(11,13,16,17,27,42);
		List<Integer> restricting = Arrays.asList(4,6,10,33,36,43);
		List<Integer> excessiveExercise = Arrays.asList(5,8,22,31,41);


		EPCOT lastEpcot;
		lastEpcot = epcot.previousEpcot();
		// Builds all 45 questions with their score and, when a previous record exists, a trend
		// from trendIcon comparing the current score with the earlier one.
		for (int i = 0; i < 45; i++) {

			Question question;
			question = new Question();
			int answerValue;
			answerValue = epcot.scoreForQuestion(i + 1);
			String text;
			text = questionText[i];

			question.id = i + 1;
			question.answer = answerValue;
			question.text = text;

			if (lastEpcot != null) {
				question.trend = trendIcon(answerValue, lastEpcot.scoreForQuestion(i + 1));
			} else {
				question.trend = Trend.None;
				question.previousAnswer = -1;
			}



			if (bodyDissatisfaction.contains(question.id)) {
				question.attr = "body_dissatisfaction";
			}
			if (bingeEating.contains(question.id)) {
				question.attr = "binge_eating";
			}
			if (cognitiveRestraint.contains(question.id)) {
				question.attr = "cognitive_restraint";
			}
			if (purging.contains(question.id)) {
				question.attr = "purging";
			}
			if (restricting.contains(question.id)) {
				question.attr = "restricting";
			}
			if (excessiveExercise.contains(question.id)) {
				question.attr = "excessive_exercise";
			}

			questions.add(question);
		}

		// These ten numbers are exactly the questions that no scale list names, so removing them
		// guarantees doFilter never compares a null attr; 35 questions remain.
		List<Integer> questionsToRemove = Arrays.asList(7,15,29,32,35,14,20,26,30,38);
		// The index only advances when nothing is removed, because remove shifts the next item
		// into position i.
		for (int i = 0; i < questions.size(); ) {

			if (questionsToRemove.contains(questions.get(i).id)) {
				questions.remove(i);
			} else {
				i++;
			}
		}

		// The first entry, "all", is the default filter and matches every question in doFilter.
		filterAttributes.add(new FilterAttribute(getString(R.string.all), "all"));
		filterAttributes.add(new FilterAttribute(getString(R.string.epcot_body_dissatisfaction), "body_dissatisfaction"));
		filterAttributes.add(new FilterAttribute(getString(R.string.epcot_binge_eating), "binge_eating"));
		filterAttributes.add(new FilterAttribute(getString(R.string.epcot_cognitive_restraint), "cognitive_restraint"));
		filterAttributes.add(new FilterAttribute(getString(R.string.epcot_purging), "purging"));
		filterAttributes.add(new FilterAttribute(getString(R.string.epcot_restricting), "restricting"));
		filterAttributes.add(new FilterAttribute(getString(R.string.epcot_excessive_exercise), "excessive_exercise"));

		filterAttribute = filterAttributes.get(0);
		binding.listView.setAdapter(new Adapter(this, entries));

		// Opens the new-comment bar and hides the toolbar and the edit bar, so only one input bar
		// shows at a time.
		binding.commentButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				binding.commentBar.setVisibility(View.VISIBLE);
				binding.commentText.requestFocus();
				binding.editCommentBar.setVisibility(View.GONE);
				binding.toolBar.setVisibility(View.GONE);
			}
		});
		binding.sendCommentButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendComment(false);
			}
		});

		binding.saveEditCommentButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendComment(true);
			}
		});

		// Abandons an edit without sending; editingComment is cleared later when the keyboard
		// hides.
		binding.cancelEditCommentButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				binding.commentBar.setVisibility(View.GONE);
				binding.editCommentBar.setVisibility(View.GONE);
				binding.toolBar.setVisibility(View.VISIBLE);
				InputMethodManager imm;
				imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(binding.editCommentText.getWindowToken(), 0);
			}
		});

		binding.commentBar.setVisibility(View.GONE);
		binding.editCommentBar.setVisibility(View.GONE);
		// isHidden reflects the fragment's current state, so each tap flips the picker.
		binding.emojiButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				setEmojiVisibility(emojicons.isHidden());
			}
		});

		// Focusing either comment field forces the soft keyboard open.
		binding.editCommentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

					InputMethodManager imm2;
					imm2 = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
					imm2.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

				}
			}
		});

		binding.commentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

					InputMethodManager imm2;
					imm2 = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
					imm2.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

				}
			}
		});

		setEmojiVisibility(false);
		doFilter();

		// Acknowledges the record's comments once they are on screen; syncFinished repeats this
		// after a refresh.
		ackAssociatedComments(epcot);

		binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
			@Override
			public void onSoftKeyboardShow() {
			}

			// Closing the keyboard closes both input bars and drops any edit target, so the next
			// send is a new comment.
			@Override
			public void onSoftKeyboardHide() {
				binding.commentBar.setVisibility(View.GONE);
				binding.editCommentBar.setVisibility(View.GONE);
				binding.toolBar.setVisibility(View.VISIBLE);
				editingComment = null;
			}
		});

		// Only comments for which isFromCaller is true can be edited; taps on question rows or
		// other people's comments do nothing.
		binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
			@Override
			public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
				Entry entry = entries.get(position);
				if (entry.comment != null && entry.comment.isFromCaller()) {
					editingComment = entry.comment;
					binding.commentBar.setVisibility(View.GONE);
					binding.editCommentBar.setVisibility(View.VISIBLE);
					binding.editCommentText.setText(entry.comment.text());
					binding.editCommentText.requestFocus();
					binding.toolBar.setVisibility(View.GONE);
				}
			}
		});

		if (Boolean.TRUE.equals(scrollToComments)) {
			scrollToBottom();
		}

		// The listener is registered before the sync starts so syncFinished is not missed.
		if (Boolean.TRUE.equals(doSyncThenScrollToComments)) {
			app.registerSyncListener(this);
			app.syncWithServerBackground();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		app.unregisterSyncListener(this);
	}
	/**
	 * Emoji input and backspace always act on the new-comment field, not the edit field.
	 */
	@Override
	public void onEmojiconBackspaceClicked(View v) {
		EmojiconsFragment.backspace(binding.commentText);
	}


	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		EmojiconsFragment.input(binding.commentText, emojicon);
	}

	/**
	 * Replaces only the comment rows with the relinked comments, keeping the filtered question
	 * rows in place, then acknowledges them and scrolls to the newest.
	 */
	@Override
	public void syncFinished(boolean success, int status) {
		epcot.linkComments(ignoreCommentDelay());

		// The index only advances when nothing is removed, because remove shifts the next entry
		// into position i.
		for (int i = 0; i < entries.size();) {
			if (entries.get(i).comment != null) {
				entries.remove(i);
			} else {
				i++;
			}
		}
		for (Comment comment : epcot.comments()) {
			Entry entry = new Entry();
			entry.comment = comment;
			entries.add(entry);
		}
		ackAssociatedComments(epcot);

		((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
		scrollToBottom();
	}

	/**
	 * score1 is the current answer and score2 the previous one: 2 then 3 gives Down, 3 then 2
	 * gives Up, and equal scores give Flat.
	 */
	Trend trendIcon(int score1, int score2) {
		if (score1 < score2) {
			return Trend.Down;
		} else if (score2 < score1) {
			return Trend.Up;
		} else {
			return Trend.Flat;
		}
	}
}
