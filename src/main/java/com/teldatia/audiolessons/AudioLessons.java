/*
 * Shows a server-defined series of audio lessons, lets the user pick a pacing sequence, open
 * lessons and reset progress. Each onResume fetches the data with getAudioLessonData. On success
 * the pace buttons are set up, and either the intro with those buttons is shown or, once a
 * sequence is chosen, setupLessonSeqData and refreshLessonList build the lesson list.
 * mAudioLessonData, mLessons and mEntries are shared by these steps, and the list adapter holds
 * the same mEntries instance. Start Over asks for confirmation, calls the server, then clears
 * local progress in startedOver.
 */
package com.teldatia.audiolessons;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityAudioLessonsBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.AudioLessonDef;
import com.teldatia.jsonmapped.AudioLessonsDataResponse;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ButtonBottomSheetFragment;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;

public class AudioLessons extends RRNoDrawActivity {
	protected ActivityAudioLessonsBinding binding;

	public static final int ALL_DONE = 223;
	/**
	 * Request code sent with the lesson launch in doLesson.
	 */
	private static int REQUEST_CDOE_DO_LESSON = 24;

	/**
	 * The adapter holds this exact instance, so refreshLessonList clears and refills it in place
	 * rather than replacing it.
	 */
	private ArrayList<Entry> mEntries = new ArrayList<>();
	/**
	 * Null until the first successful fetch. It is changed locally when the pace or progress
	 * changes, without waiting for the server.
	 */
	private AudioLessonsDataResponse mAudioLessonData;
	/**
	 * Lessons of the chosen sequence in program order, filled by setupLessonSeqData.
	 */
	private ArrayList<AudioLessonDef> mLessons;
	/**
	 * Weekday name, month and day in the default locale, handed to DateHelper for rows with
	 * upcoming dates.
	 */
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("EEEE, MMM d");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityAudioLessonsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupActivity("Lessons");

		// All content stays hidden until the server response decides between the intro and the
		// lesson list.
		binding.listView.setVisibility(View.GONE);
		binding.introTextView.setVisibility(View.GONE);
		binding.optionButtonsContainer.setVisibility(View.GONE);

		binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Entry entryClicked = mEntries.get(position);

				// Upcoming rows ignore taps. The zero-based position is passed on as the lesson
				// number, while row labels show position + 1.
				if (entryClicked.state != EntryState.Upcoming)
					doLesson(entryClicked, position);
			}
		});

		binding.listView.setAdapter(new Adapter(this, mEntries));
	}

	/**
	 * Rows come from lesson_card, inflated in getView, not from the layout given to the
	 * superclass.
	 */
	public class Adapter extends ArrayAdapter<Entry> {
		private final Context context;
		private ArrayList<Entry> entries;

		public Adapter(Context context, ArrayList<Entry> entries) {
			super(context, R.layout.questionnaires, entries);
			this.context = context;
			this.entries = entries;
		}

		@Override
		@NotNull
		public View getView(int position, View convertView, @NotNull ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = convertView;
			// A recycled row is reused, so every view below must be reset before this entry's
			// state is applied.
			if (rowView == null)
				rowView = inflater.inflate(R.layout.lesson_card, parent, false);

			TextView numberAndDayLabel = rowView.findViewById(R.id.lessonNumberAndDayLabel);
			TextView nameLabel = rowView.findViewById(R.id.lessonNameLabel);
			TextView skippedLabel = rowView.findViewById(R.id.skippedLabel);
			ImageView completedIcon = rowView.findViewById(R.id.lessonCompletedIcon);
			ViewGroup relevantFeaturesContainer = rowView.findViewById(R.id.relevantFeaturesContainer);
			TextView relevantFeatureHeader = rowView.findViewById(R.id.relevantFeatureHeader);
			View card = rowView.findViewById(R.id.card);

			numberAndDayLabel.setVisibility(View.VISIBLE);
			nameLabel.setVisibility(View.VISIBLE);
			completedIcon.setVisibility(View.GONE);
			skippedLabel.setVisibility(View.GONE);
			relevantFeaturesContainer.setVisibility(View.GONE);
			// keep the header, drop feature buttons left from a recycled row
			relevantFeaturesContainer.removeViews(1, relevantFeaturesContainer.getChildCount() - 1);

			// Removing children from index 1 relies on the header being the container's first
			// child.
			Entry entry = entries.get(position);
			nameLabel.setText(entry.lesson.name);

			// The number label depends on the position. For example, an Available entry at
			// position 2 reads "Lesson 3", and an Upcoming one reads "Lesson 3 - " plus the day
			// text.
			if (entry.state == EntryState.Available) {
				card.setBackground(getDrawable(R.drawable.lesson_card_clickable_bg));
				numberAndDayLabel.setText(String.format(Locale.US, "Lesson %d", position + 1));
			} else if (entry.state == EntryState.Skipped) {
				numberAndDayLabel.setVisibility(View.GONE);
				card.setBackground(getDrawable(R.drawable.lesson_card_clickable_bg));
				skippedLabel.setVisibility(View.VISIBLE);
			} else if (entry.state == EntryState.Completed) {
				numberAndDayLabel.setVisibility(View.GONE);
				card.setBackground(getDrawable(R.drawable.lesson_card_clickable_bg));
				completedIcon.setVisibility(View.VISIBLE);
			} else if (entry.state == EntryState.Upcoming) {
				String prettyDate = DateHelper.prettyDayOrFormatWithTomorrow(context, entry.availableDate, mDateFormat);
				numberAndDayLabel.setText(String.format(Locale.US, "Lesson %d - %s", position + 1, prettyDate));
				card.setBackground(getDrawable(R.drawable.lesson_card_upcoming));
			}

			// Feature buttons appear only for Completed or Skipped lessons that list at least one
			// feature.
			if ((entry.state == EntryState.Skipped || entry.state == EntryState.Completed) &&
					entry.lesson.relevantFeatures != null && !entry.lesson.relevantFeatures.isEmpty()) {
				relevantFeaturesContainer.setVisibility(View.VISIBLE);

				for (AudioLessonDef.RelevantFeature rf : entry.lesson.relevantFeatures) {
					Button button = (Button)inflater.inflate(R.layout.left_align_plain_button, relevantFeaturesContainer, false);
					button.setText(rf.buttonText);
					button.setTypeface(relevantFeatureHeader.getTypeface());
					// A focusable button inside a ListView row would take the row's item clicks
					// away.
					button.setFocusable(false);

					button.setOnClickListener(new OnSingleClickListener() {
						@Override
						public void onSingleClick(View v) {
							// rf is the loop variable for this iteration, so each button handles
							// its own feature.
							handleRelevantFeature(rf);
						}
					});

					relevantFeaturesContainer.addView(button);
				}
			}

			return rowView;
		}
	}

	enum EntryState {Completed, Skipped, Available, Upcoming}

	/**
	 * completedOrSkippedDate is set only for Completed or Skipped entries, and availableDate only
	 * for Available or Upcoming ones.
	 */
	static class Entry {
		AudioLessonDef lesson;
		EntryState state;
		Date completedOrSkippedDate;
		Date availableDate;
	}

	/**
	 * The lesson definition goes to the next screen as a JSON string.
	 */
	private void doLesson(Entry entry, int lessonNumber) {
		// go to lesson
		Intent intent = new Intent(this, AudioLessonSelectFormat.class);
		SAMapper mapper = new SAMapper();
		String lessonDefJsonString = mapper.toJSON(entry.lesson);
		intent.putExtra("lesson_data_json", lessonDefJsonString);
		intent.putExtra("lesson_number", lessonNumber);
		startActivityForResult(intent, REQUEST_CDOE_DO_LESSON);
		transitionPushVertical();
	}

	/**
	 * On success the local reset happens in startedOver. Retry after a failure calls startOver,
	 * which asks for confirmation again.
	 */
	private void doStartOver() {
		binding.throbber.throbber.setVisibility(View.VISIBLE);

		ObjectNode rootNode = SAMapper.objectMapperInstance().createObjectNode();
		new SAHTTPRequest<>("recovery_path/restart_audio_lessons", rootNode, new SAHTTPDelegate<EmptyResponse>() {
			@Override
			public void requestFailed(FailureType failureType, String errorMsg, int httpStatusCode, HashMap<String, Object> debugInfo) {
				binding.throbber.throbber.setVisibility(View.GONE);

				GenericNetworkFailureDialog genericNWFailureDialog = GenericNetworkFailureDialog.createDialog(AudioLessons.this,
						new FailureRetryHandler() {
							@Override
							public void retry() {
								startOver();
							}
						});
				genericNWFailureDialog.show();
			}

			@Override
			public void requestSuccess(EmptyResponse responseObj, int httpStatusCode) {
				startedOver();
			}

		}, 2, EmptyResponse.class, app);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Fetching on every resume, including the return from a lesson, keeps completion states
		// current.
		getAudioLessonData();
	}

	/**
	 * Rebuilds all entries from mLessons and mAudioLessonData. Both must be set first, because
	 * setEntryStateAndDates reads the completed and skipped lists. invalidateOptionsMenu lets the
	 * settings item appear now that the list is visible.
	 */
	void refreshLessonList() {
		binding.listView.setVisibility(View.VISIBLE);
		binding.introTextView.setVisibility(View.GONE);
		binding.moodLinksProgramOptions.setVisibility(View.GONE);
		binding.optionButtonsContainer.setVisibility(View.GONE);
		invalidateOptionsMenu();

		mEntries.clear();

		int i = 0;
		int firstAvailableIndex = -1;
		Entry prevEntry = null;
		// prevEntry skips Skipped entries. If A is completed, B skipped and C next, C's state is
		// worked out from A.
		for (AudioLessonDef def : mLessons) {
			Entry e = new Entry();
			e.lesson = def;
			setEntryStateAndDates(e, prevEntry);
			// Only the first Available index is kept, as the scroll target.
			if (firstAvailableIndex < 0 && e.state == EntryState.Available)
				firstAvailableIndex = i;
			mEntries.add(e);
			if (e.state != EntryState.Skipped)
				prevEntry = e;
			i++;
		}

		((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();

		// No scroll happens when the first Available entry is at the top (0) or none exists (-1).
		if (firstAvailableIndex > 0)
			binding.listView.smoothScrollToPosition(firstAvailableIndex);
	}

	/**
	 * Calendar carries month and year rollover, so adding 3 days near the end of a month moves
	 * into the next one.
	 */
	public Date addDaysToDate(Date date, int days) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DATE, days);
		return c.getTime();
	}

	protected void setupFromStart() {
		binding.introTextView.setVisibility(View.VISIBLE);
		binding.optionButtonsContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * For each id in the sequence, every definition with that id is added in sequence order. Ids
	 * with no definition are dropped. The offset is written onto the shared definition object,
	 * which setEntryStateAndDates later reads.
	 */
	protected void setupLessonSeqData(ArrayList<AudioLessonsDataResponse.LessonIdAndOffset> lessonsAndOffsets) {
		mLessons = new ArrayList<>();
		for (AudioLessonsDataResponse.LessonIdAndOffset lo : lessonsAndOffsets) {
			for (AudioLessonDef def : mAudioLessonData.audioLessonDefs) {
				if (def.id.equals(lo.id)) {
					def.availableDayOffset = lo.availableDayOffset;
					mLessons.add(def);
				}
			}
		}
	}

	/**
	 * Local state switches right away. The save runs in the background, and its success response
	 * is not used.
	 */
	private void lessonPaceOptionSelected(String preferredAudioLessonSequenceId) {
		savePreferredAudioLessonSequence(preferredAudioLessonSequenceId);

		mAudioLessonData.preferredAudioLessonSequenceId = preferredAudioLessonSequenceId;

		// A null lesson list for the current config sends the user back to the intro.
		ArrayList<AudioLessonsDataResponse.LessonIdAndOffset> programLessons = mAudioLessonData.preferredSequence().programLessons(app.conf());
		if (programLessons == null)
			setupFromStart();
		else {
			setupLessonSeqData(programLessons);
			refreshLessonList();
		}
	}

	/**
	 * Kept final so the retry handler can send the same id again.
	 */
	private void savePreferredAudioLessonSequence(final String preferredAudioLessonSequenceId) {
		ObjectNode rootNode = SAMapper.objectMapperInstance().createObjectNode();
		rootNode.put("preferred_audio_lesson_sequence", preferredAudioLessonSequenceId);
		new SAHTTPRequest<>("recovery_path/save_preferred_audio_lesson_sequence", rootNode, new SAHTTPDelegate<AudioLessonsDataResponse>() {
			@Override
			public void requestFailed(FailureType failureType, String errorMsg, int httpStatusCode, HashMap<String, Object> debugInfo) {
				GenericNetworkFailureDialog genericNWFailureDialog = GenericNetworkFailureDialog.createDialog(AudioLessons.this,
						new FailureRetryHandler() {
							@Override
							public void retry() {
								savePreferredAudioLessonSequence(preferredAudioLessonSequenceId);
							}
						});
				genericNWFailureDialog.show();
			}

			@Override
			public void requestSuccess(AudioLessonsDataResponse responseObj, int httpStatusCode) {
			}

		}, 2, AudioLessonsDataResponse.class, app);
	}


	/**
	 * Holds up to four pace buttons. With two sequences, buttons 3 and 4 are hidden and buttons 1
	 * and 2 get names and handlers in order.
	 */
	private void setupOptionButtons(ArrayList<AudioLessonsDataResponse.SequenceOption> sequences) {
		ArrayList<Button> buttons = new ArrayList<>();
		buttons.add(binding.lessonPaceOption1Button);
		buttons.add(binding.lessonPaceOption2Button);
		buttons.add(binding.lessonPaceOption3Button);
		buttons.add(binding.lessonPaceOption4Button);

		for (int i = sequences.size(); i < buttons.size(); i++)
			buttons.get(i).setVisibility(View.GONE);

		int i = 0;
		for (AudioLessonsDataResponse.SequenceOption option : sequences) {
			Button b = buttons.get(i);
			b.setText(option.name);
			b.setOnClickListener(new OnSingleClickListener() {
				@Override
				public void onSingleClick(View v) {
					// option is captured per iteration, so each button selects its own sequence
					// id.
					lessonPaceOptionSelected(option.id);
				}
			});
			i++;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The settings item exists only while the lesson list shows. refreshLessonList invalidates
		// the menu so this runs again.
		if (binding.listView.getVisibility() == View.VISIBLE) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.settings_menu_white, menu);
		}

		return true;
	}

	/**
	 * Sheet index 0 is Start Over, and the rest map to sequences other than the current one. With
	 * options X, Y and Z and Y preferred, the buttons are Start Over, X and Z, and which = 2 picks
	 * sequences.get(1), which is Z.
	 */
	private void showReconfigureOptions() {
		final ArrayList<AudioLessonsDataResponse.SequenceOption> sequences = new ArrayList<>();
		final ArrayList<String> buttonNames = new ArrayList<>();
		buttonNames.add("Start Over");
		for (AudioLessonsDataResponse.SequenceOption option : mAudioLessonData.sequenceOptions) {
			if (option.id.equals(mAudioLessonData.preferredAudioLessonSequenceId))
				continue;
			sequences.add(option);
			buttonNames.add(option.name);
		}

		new ButtonBottomSheetFragment.Builder(this)
				.setButtonNames(buttonNames)
				.setHasCancelButton(true)
				.setOnButtonClickedListener(which -> {
					if (which == 0)
						startOver();
					else {
						// The sheet's button indexes are one higher than the sequences indexes
						// because of the Start Over button at index 0.
						AudioLessonsDataResponse.SequenceOption option = sequences.get(which -1);

						savePreferredAudioLessonSequence(option.id);
						mAudioLessonData.preferredAudioLessonSequenceId = option.id;

						ArrayList<AudioLessonsDataResponse.LessonIdAndOffset> programLessons = mAudioLessonData.preferredSequence().programLessons(app.conf());
						if (programLessons == null)
							setupFromStart();
						else {
							setupLessonSeqData(programLessons);
							refreshLessonList();
						}

					}
				}).show();

	}

	/**
	 * Only the positive button sends the reset request. Cancel, or dismissing the dialog, changes
	 * nothing.
	 */
	private void startOver() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setTitle(getString(R.string.are_you_sure));
		builder.setMessage(getString(R.string.starting_over_will_reset_any_progress_made));
		builder.setPositiveButton("Start Over", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				doStartOver();
			}
		});

		builder.setNeutralButton(getString(R.string.cancel), null);

		AlertDialog modal = builder.create();
		modal.show();
	}

	/**
	 * Mirrors the server reset locally: no progress and no chosen sequence, and the view goes back
	 * to the intro with the pace buttons.
	 */
	protected void startedOver() {
		binding.throbber.throbber.setVisibility(View.GONE);

		mAudioLessonData.completedLessons = new ArrayList<>();
		mAudioLessonData.skippedLessons = new ArrayList<>();
		mAudioLessonData.preferredAudioLessonSequenceId = null;
		mLessons = null;

		binding.listView.setVisibility(View.GONE);
		binding.optionButtonsContainer.setVisibility(View.VISIBLE);
		binding.introTextView.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_configure) {
			showReconfigureOptions();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private void getAudioLessonData() {
		// The delayed throbber avoids a brief flash when the response comes back quickly.
		binding.throbber.throbber.setVisibleWithDelay();

		ObjectNode rootNode = SAMapper.objectMapperInstance().createObjectNode();
		new SAHTTPRequest<>("recovery_path/audio_lessons_data", rootNode, new SAHTTPDelegate<AudioLessonsDataResponse>() {
			@Override
			public void requestFailed(FailureType failureType, String errorMsg, int httpStatusCode, HashMap<String, Object> debugInfo) {
				binding.throbber.throbber.setVisibility(View.GONE);

				GenericNetworkFailureDialog genericNWFailureDialog = GenericNetworkFailureDialog.createDialog(AudioLessons.this,
						new FailureRetryHandler() {
							@Override
							public void retry() {
								getAudioLessonData();
							}
						});
				genericNWFailureDialog.show();
			}

			@Override
			public void requestSuccess(AudioLessonsDataResponse responseObj, int httpStatusCode) {
				binding.throbber.throbber.setVisibility(View.GONE);

				// Button handlers read mAudioLessonData only when clicked, so assigning it after
				// this is enough.
				setupOptionButtons(responseObj.sequenceOptions);

				mAudioLessonData = responseObj;


				// The lesson list is shown only when a sequence is chosen and yields lessons for
				// the current config. Otherwise the user gets the intro with the pace buttons.
				if (responseObj.preferredSequence() != null) {
					// already chosen an option; use those
					ArrayList<AudioLessonsDataResponse.LessonIdAndOffset> programLessons = responseObj.preferredSequence().programLessons(app.conf());
					if (programLessons == null)
						setupFromStart();
					else {
						setupLessonSeqData(programLessons);
						refreshLessonList();
					}
				} else
					setupFromStart();

			}

		}, 2, AudioLessonsDataResponse.class, app);
	}

	/**
	 * Order of precedence: Completed, then Skipped, then makeAllAvailable, then the timing of the
	 * previous non-skipped entry. If the previous lesson is Available or Upcoming, this one is
	 * Upcoming at the previous available date plus its offset, so offsets chain. If the previous
	 * lesson was completed 1 day ago and this offset is 3, this one is Upcoming at completion plus
	 * 3 days. Any other case is Available now.
	 */
	private void setEntryStateAndDates(AudioLessons.Entry entry, Entry prevEntry) {
		for (AudioLessonsDataResponse.CompletedOrSkippedLesson completedLessonInfo : mAudioLessonData.completedLessons) {
			if (entry.lesson.id.equals(completedLessonInfo.lessonId)) {
				entry.state = EntryState.Completed;
				entry.completedOrSkippedDate = completedLessonInfo.localDate();
				return;
			}
		}

		for (AudioLessonsDataResponse.CompletedOrSkippedLesson skippedLessonInfo : mAudioLessonData.skippedLessons) {
			if (entry.lesson.id.equals(skippedLessonInfo.lessonId)) {
				entry.state = EntryState.Skipped;
				entry.completedOrSkippedDate = skippedLessonInfo.localDate();
				return;
			}
		}

		if (mAudioLessonData.makeAllAvailable) {
			entry.availableDate = new Date();
			entry.state = EntryState.Available;
		} else if (prevEntry != null && (prevEntry.state == EntryState.Available || prevEntry.state == EntryState.Upcoming)) {
			entry.state = EntryState.Upcoming;
			entry.availableDate = addDaysToDate(prevEntry.availableDate, entry.lesson.availableDayOffset);
		} else if (prevEntry != null && prevEntry.state == EntryState.Completed &&
				DateHelper.daysBetweenAbs(prevEntry.completedOrSkippedDate, new Date()) < entry.lesson.availableDayOffset) {
			entry.state = EntryState.Upcoming;
			entry.availableDate = addDaysToDate(prevEntry.completedOrSkippedDate, entry.lesson.availableDayOffset);
			// A computed date already in the past is clamped to now, so it never shows as earlier
			// than today.
			if (entry.availableDate.before(new Date()))
				entry.availableDate = new Date();
		} else {
			entry.availableDate = new Date();
			entry.state = EntryState.Available;
		}
	}

	/**
	 * Handles the "hud" and "navigate" action types. Any other action type does nothing.
	 */
	private void handleRelevantFeature(AudioLessonDef.RelevantFeature relevantFeature) {
		if ("hud".equals(relevantFeature.actionTypeId)) {
			Toast.makeText(this, relevantFeature.hudText, Toast.LENGTH_LONG).show();
		} else if ("navigate".equals(relevantFeature.actionTypeId)) {
			Intent intent = RelevantFeatureIntentResolver.getIntentForId(this, relevantFeature.actionId);
			if (intent != null) {
				// Modal targets slide in vertically. Other targets open with no transition.
				boolean presentModally = RelevantFeatureIntentResolver.showModally(relevantFeature.actionId);

				startActivity(intent);
				if (presentModally)
					transitionPushVertical();
				else
					transitionNone();
			} else {
				// Shown when no intent resolves for the action id, so the tap still gives
				// feedback.
				Toast.makeText(this, relevantFeature.buttonText, Toast.LENGTH_SHORT).show();
			}
		}

	}
}
