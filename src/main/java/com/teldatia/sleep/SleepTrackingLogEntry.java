/*
 * Lets the user create a sleep log for one night, or edit a stored one, and submits it to the
 * server. onCreate picks the night into mWhenDate and fills the clock, sliders, scales, activity
 * checkboxes, tags and note from defaults or from the stored log loaded by getEditLog. Listeners
 * keep the fields and labels in step as the user changes them. Done runs validate and then
 * addSleepLog, which rebuilds a JSON payload from the current views and posts it. After a
 * successful edit the app syncs with the server, and the old local record is deleted only if that
 * sync reports records.
 */
package com.teldatia.sleep;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.FailureRetryHandler;
import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivitySleepTrackingLogEntryBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.SleepTrackingLog;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.util.DateHelper;
import com.teldatia.util.KeyboardUtil;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.universal.UniversalString;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Add or edit a sleep tracking log
 */
public class SleepTrackingLogEntry extends RRNoDrawActivity
{
	// Date where the bedtime starts
	private Date mWhenDate;

	/**
	 * Clock hours and minutes for going to bed and getting up; getBedtime and getWaketime combine
	 * them with mWhenDate to build full dates.
	 */
	private BedtimeClockView.Time mBedTime;
	private BedtimeClockView.Time mWakeTime;
	/**
	 * Minutes from the two sliders; validate subtracts them from the time in bed.
	 */
	private int mTimeToFallAsleep;
	private int mTimeToGetOutOfBed;

	/**
	 * When present, the screen edits that stored log, and the server payload names it as the log
	 * being replaced.
	 */
	@InjectExtra(value = "editIdentifier", optional = true)
	protected BaseModelIdentifier editIdentifier;

	/**
	 * Requested night for a new entry; null or today falls back to yesterday.
	 */
	@InjectExtra(value = "entryDate", optional = true)
	protected Date entryDate;

	private ActivitySleepTrackingLogEntryBinding binding;

	@Override public void onBackPressed()
	{
		super.onBackPressed();
		// Runs after the default back handling so the vertical pop animation applies to the
		// closing screen.
		transitionPopVertical();
	}

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		binding = ActivitySleepTrackingLogEntryBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupActivity(getString(R.string.sleep_log));

		binding.selectorSelectDate.setOnClickListener(new OnSingleClickListener()
		{
			@Override public void onSingleClick(View view)
			{
				showDatePicker();
			}
		});

		binding.whenSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override public void onCheckedChanged(RadioGroup radioGroup, int i)
			{
				// Only the last-night choice resets the date here; picking a specific date goes
				// through the click listener on selectorSelectDate and the date picker.
				if (i == R.id.selectorLastNight)
				{
					mWhenDate = DateHelper.yesterday();
					binding.selectorSelectDate.setText(getString(R.string.select_date));
				}
			}
		});

		if (isEdit())
		{
			// getWaketime adds one day to mWhenDate, so the night starts one day before the stored
			// wake time: waking on the 10th gives a night of the 9th. This call also fills
			// mEditLog, which later lines read directly.
			Calendar nightCal = Calendar.getInstance();
			nightCal.setTime(getEditLog().wakeTime());
			nightCal.add(Calendar.DAY_OF_MONTH, -1);
			mWhenDate = nightCal.getTime();
		}
		else
		{
			if (entryDate != null && !DateHelper.isToday(entryDate))
			{
				mWhenDate = entryDate;
			}
			else
			{
				mWhenDate = DateHelper.yesterday();
			}
		}

		// Any night other than yesterday shows the date selector with the chosen date as its
		// label.
		if (!DateHelper.isYesterday(mWhenDate))
		{
			binding.whenSelector.check(R.id.selectorSelectDate);
			updateSelectedDate();
		}
		else
		{
			binding.whenSelector.check(R.id.selectorLastNight);
		}

		// The listener writes into mBedTime and mWakeTime, so both must be assigned before the
		// clock reports a change.
		binding.bedtimeClock.setOnClockChangedListener(new BedtimeClockView.OnClockChangedListener()
		{
			@Override public void onBedtimeChanged(int hour, int min)
			{
				mBedTime.hour = hour;
				mBedTime.min = min;
				updateTimes();
			}

			@Override public void onWakeupTimeChanged(int hour, int min)
			{
				mWakeTime.hour = hour;
				mWakeTime.min = min;
				updateTimes();
			}
		});

		// Get bedtime and wakeup time
		if (isEdit())
		{
			// mEditLog is already set because getEditLog ran in the earlier edit branch.
			mBedTime = getTime(mEditLog.bedtime());
			mWakeTime = getTime(mEditLog.wakeTime());

			binding.bedtimeClock.setTimes(mBedTime, mWakeTime);
		}
		else
		{
			// Default is 7:30 AM for waking up and 11:30 PM for bedtime
			mBedTime = new BedtimeClockView.Time();
			mBedTime.hour = 23;
			mBedTime.min = 30;

			mWakeTime = new BedtimeClockView.Time();
			mWakeTime.hour = 7;
			mWakeTime.min = 30;

			binding.bedtimeClock.setTimes(mBedTime, mWakeTime);
		}

		// Fills the bed, wake and duration labels from the seeded times.
		updateTimes();

		// Setup time to fall asleep + get out of bed slider
		binding.timeToFallAsleepBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override public void onProgressChanged(SeekBar seekBar, int i, boolean b)
			{
				binding.timeToFallAsleepLabel.setText(getString(R.string.num_minutes, i));
				mTimeToFallAsleep = i;
			}

			@Override public void onStartTrackingTouch(SeekBar seekBar)
			{

			}

			@Override public void onStopTrackingTouch(SeekBar seekBar)
			{

			}
		});

		mTimeToFallAsleep = isEdit() ? mEditLog.minutesUntilAsleep() : 10;
		binding.timeToFallAsleepBar.setProgress(mTimeToFallAsleep);

		binding.timeToGetOutOfBedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override public void onProgressChanged(SeekBar seekBar, int i, boolean b)
			{
				binding.timeToGetOutOfBedLabel.setText(getString(R.string.num_minutes, i));
				mTimeToGetOutOfBed = i;
			}

			@Override public void onStartTrackingTouch(SeekBar seekBar)
			{

			}

			@Override public void onStopTrackingTouch(SeekBar seekBar)
			{

			}
		});

		mTimeToGetOutOfBed = isEdit() ? mEditLog.minutesAfterAwake() : 10;
		binding.timeToGetOutOfBedBar.setProgress(mTimeToGetOutOfBed);

		// A scale is left unselected when the stored log has no value for it, and addSleepLog then
		// leaves that key out.
		if (isEdit())
		{
			if (getEditLog().hasSleepQuality())
			{
				binding.sleepQualityScale.selectValue(getEditLog().sleepQuality());
			}
			if (getEditLog().hasHowTiredBefore())
			{
				binding.tiredWhenWentToBedScale.selectValue(getEditLog().howTiredBefore());
			}
			if (getEditLog().hasHowTiredAfter())
			{
				binding.tiredWhenWentGotOutOfBedScale.selectValue(getEditLog().howTiredAfter());
			}
		}

		// Activities checkbox list
		for (final SleepTrackingHelper.Activity activity : SleepTrackingHelper.Activity.values())
		{
			// The alcohol activity gets no checkbox in this flavor.
			if (FlavorHelper.isBrimeVan() && activity.equals(SleepTrackingHelper.Activity.CONSUMED_ALCOHOL))
			{
				continue;
			}

			CheckBox cb = new CheckBox(this);
			// addSleepLog reads this tag back as the JSON key for the checkbox.
			cb.setTag(activity.getId());
			cb.setText(activity.getDescriptionId());
			cb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

			if (isEdit())
			{
				cb.setChecked(getEditLog().didActivity(activity));
			}

			binding.activitiesContainer.addCheckbox(cb);
		}

		// Tags
		for (String tag : getResources().getStringArray(R.array.sleep_tags))
		{
			TextView tagView = (TextView) LayoutInflater.from(this).inflate(R.layout.list_item_tag, binding.tagsContainer, false);
			tagView.setText(tag);
			tagView.setOnClickListener(new View.OnClickListener()
			{
				@Override public void onClick(View v)
				{
					v.setSelected(!v.isSelected());
				}
			});

			if (isEdit())
			{
				// A tag starts selected only if its exact display text is in the stored log's tag
				// list.
				tagView.setSelected(getEditLog().tags().contains(tag));
			}

			if (tag.equals(getString(R.string.sexual_intimacy)))
			{
				// Replaces the plain toggle for this tag. Turning it on also shows a warning
				// dialog, while turning it off shows nothing.
				tagView.setOnClickListener(new View.OnClickListener()
				{
					@Override public void onClick(View v)
					{
						v.setSelected(!v.isSelected());

						if (!v.isSelected())
						{
							return;
						}

						Context context = SleepTrackingLogEntry.this;
						AlertDialog dialog = new AlertDialog.Builder(SleepTrackingLogEntry.this).setCancelable(true)
								.setMessage(context.getString(R.string.like_all_things_any_linked_clinicians_will_see, UniversalString.getString(context, R.string.short_app_name)))
								.setTitle(R.string.warning).setPositiveButton(R.string.ok, null).create();
						dialog.show();
					}
				});
			}

			binding.tagsContainer.addView(tagView);
		}

		// Notes
		binding.noteContainer.setVisibility(View.GONE);
		binding.addNoteButton.setOnClickListener(new OnSingleClickListener()
		{
			@Override public void onSingleClick(View view)
			{
				editNote();
			}
		});

		binding.noteDone.setOnClickListener(new OnSingleClickListener()
		{
			@Override public void onSingleClick(View v)
			{
				// Closing the note editor brings back the done button that editNote hid. The
				// button label shows whether a note with text beyond whitespace exists.
				binding.noteContainer.setVisibility(View.GONE);
				if (binding.noteText.getText().toString().trim().isEmpty())
				{
					binding.addNoteButton.setText(R.string.add_note);
				}
				else
				{
					binding.addNoteButton.setText(R.string.edit_note);
				}
				binding.doneButton.setVisibility(View.VISIBLE);
				KeyboardUtil.hideKeyboard(SleepTrackingLogEntry.this, binding.noteText);
			}
		});

		if (isEdit())
		{
			if (getEditLog().hasNotes())
			{
				binding.noteText.setText(getEditLog().notes());
				binding.addNoteButton.setText(R.string.edit_note);
			}
		}

		binding.doneButton.setOnClickListener(new OnSingleClickListener()
		{
			@Override public void onSingleClick(View view)
			{
				if (!validate())
				{
					return;
				}

				addSleepLog();
			}
		});
	}

	private boolean validate()
	{
		int hoursSleeping = binding.bedtimeClock.getHourDiff();
		int minutesSleeping = binding.bedtimeClock.getMinDiff();

		// Example: 8 h 0 min in bed is 480 minutes, and 480 − 10 − 10 = 460 passes. A span of 0 h
		// 15 min gives 15 − 10 − 10 = −5, which is rejected.
		if (hoursSleeping * 60 + minutesSleeping - mTimeToFallAsleep - mTimeToGetOutOfBed < 0)
		{
			AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(true).setTitle(R.string.not_enough_time_in_bed)
					.setMessage(R.string.your_time_in_bed_is_less_than)
					.setPositiveButton(R.string.ok, null).create();
			dialog.show();

			return false;
		}

		return true;
	}

	private void addSleepLog()
	{
		// Every value is read from the views when this runs, so a retry after a failure sends
		// whatever is on screen at that moment.
		ObjectMapper mapper = SAMapper.objectMapperInstance();

		ObjectNode node = mapper.createObjectNode();

		// Locale.US keeps the digits and separators in a fixed form whatever the device locale is.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
		node.put("into_bed_time", dateFormat.format(getBedtime()));
		node.put("out_of_bed_time", dateFormat.format(getWaketime()));

		// These are read from the bars, which hold the same values as mTimeToFallAsleep and
		// mTimeToGetOutOfBed.
		node.put("mins_until_asleep", binding.timeToFallAsleepBar.getProgress());
		node.put("mins_after_awake", binding.timeToGetOutOfBedBar.getProgress());

		if (binding.sleepQualityScale.getSelectedValue() != null)
		{
			node.put("sleep_quality", binding.sleepQualityScale.getSelectedValue());
		}

		if (binding.tiredWhenWentToBedScale.getSelectedValue() != null)
		{
			node.put("how_tired_before", binding.tiredWhenWentToBedScale.getSelectedValue());
		}

		if (binding.tiredWhenWentGotOutOfBedScale.getSelectedValue() != null)
		{
			node.put("how_tired_after", binding.tiredWhenWentGotOutOfBedScale.getSelectedValue());
		}

		for (CheckBox cb : binding.activitiesContainer.getCheckboxes())
		{
			// Each checkbox tag holds the activity id and becomes a boolean JSON key. The alcohol
			// activity skipped for the BrimeVan flavor is never sent.
			node.put((String) cb.getTag(), cb.isChecked());
		}

		// Selected tags are sent by their display text, in the order they appear in the container.
		ArrayNode tags = mapper.createArrayNode();
		for (int i = 0; i < binding.tagsContainer.getChildCount(); ++i)
		{
			TextView tag = (TextView) binding.tagsContainer.getChildAt(i);
			if (tag.isSelected())
			{
				tags.add(tag.getText().toString());
			}
		}
		// The tags array is always sent, and it is empty when no tag is selected.
		node.put("tags", tags);

		// Whitespace is trimmed, and a note left blank after trimming is omitted.
		if (!binding.noteText.getText().toString().trim().isEmpty())
		{
			node.put("notes", binding.noteText.getText().toString().trim());
		}

		if (editIdentifier != null)
		{
			node.put("edit_of_sleep_tracking_log_id", editIdentifier.rrId());
		}

		// Send the local time with the log
		node.put("local_time", DateHelper.dateTimeString(new Date()));

		binding.throbber.throbber.setVisibility(View.VISIBLE);

		// Whichever callback runs hides the throbber. A new entry only shows a toast and closes,
		// while an edit continues in finalizeEdit.
		new SAHTTPRequest<>("add_sleep_tracking_log", node, new SAHTTPDelegate<EmptyResponse>()
		{
			@Override public void requestSuccess(EmptyResponse response, int statusCode)
			{
				binding.throbber.throbber.setVisibility(View.GONE);

				if (SleepTrackingLogEntry.this.isEdit())
				{
					finalizeEdit();
				}
				else
				{
					Toast.makeText(SleepTrackingLogEntry.this, R.string.submitted, Toast.LENGTH_SHORT).show();
					finish();
				}
			}

			@Override
			public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> failureJson)
			{
				binding.throbber.throbber.setVisibility(View.GONE);

				// The retry handler calls addSleepLog again, which rebuilds the payload from the
				// current views.
				genericNetworkFailureWithRetry(failureType, new FailureRetryHandler()
				{
					@Override
					public void retry()
					{
						addSleepLog();
					}
				});
			}
		}, 1, EmptyResponse.class, app);
	}

	private SleepTrackingLog mEditLog;

	/**
	 * Loads the stored log on first use and caches it. It needs editIdentifier, so it is only
	 * called in edit mode.
	 */
	private SleepTrackingLog getEditLog()
	{
		if (mEditLog == null)
		{
			mEditLog = (SleepTrackingLog) BaseModel.loadById(editIdentifier, app.db(), app.dbCryptoKey());
		}
		return mEditLog;
	}

	/**
	 * Keeps only the hour of day and the minute of the date, in the device's time zone.
	 */
	private BedtimeClockView.Time getTime(Date date)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		BedtimeClockView.Time time = new BedtimeClockView.Time();
		time.hour = cal.get(Calendar.HOUR_OF_DAY);
		time.min = cal.get(Calendar.MINUTE);

		return time;
	}

	private void updateTimes()
	{
		// Times are placed on today's calendar only for formatting. The 12-hour pattern shows, for
		// example, 23:30 as 11:30 PM.
		final SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());

		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, mBedTime.hour);
		cal.set(Calendar.MINUTE, mBedTime.min);

		binding.bedTime.setText(dateFormat.format(cal.getTime()));

		cal.set(Calendar.HOUR_OF_DAY, mWakeTime.hour);
		cal.set(Calendar.MINUTE, mWakeTime.min);

		binding.wakeTime.setText(dateFormat.format(cal.getTime()));

		// The duration comes from the clock's own difference, padded to two digits: 8 hours and 5
		// minutes shows as "08:05".
		binding.duration.setText(String.format(Locale.getDefault(), "%02d:%02d", binding.bedtimeClock.getHourDiff(), binding.bedtimeClock.getMinDiff()));
	}

	private void showKeyboard()
	{
		KeyboardUtil.showKeyboard(this, binding.noteText);
		binding.noteText.requestFocus();
	}

	/**
	 * Asks for the keyboard right away and again 50 and 100 ms later through handlers on the
	 * calling thread.
	 */
	private void forceShowKeyboard()
	{
		showKeyboard();
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				showKeyboard();
			}
		}, 100);

		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				showKeyboard();
			}
		}, 50);
	}

	private Date getBedtime()
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(mWhenDate);

		// A bed hour earlier than the wake hour means the user went to bed after midnight, so the
		// bedtime moves to the next day. With a bed time of 01:00, a wake time of 08:00 and a
		// night of the 9th, bedtime becomes 01:00 on the 10th. With 23:30 and 07:30, bedtime stays
		// at 23:30 on the 9th.
		if (mBedTime.hour < mWakeTime.hour)
		{
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}

		cal.set(Calendar.HOUR_OF_DAY, mBedTime.hour);
		cal.set(Calendar.MINUTE, mBedTime.min);

		return cal.getTime();
	}

	private Date getWaketime()
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(mWhenDate);
		// The wake time is always on the day after mWhenDate.
		cal.add(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.HOUR_OF_DAY, mWakeTime.hour);
		cal.set(Calendar.MINUTE, mWakeTime.min);

		return cal.getTime();
	}

	private boolean isEdit()
	{
		return editIdentifier != null;
	}

	private void finalizeEdit()
	{
		// The edit counts as successful only when the sync succeeds and returns at least one
		// record.
		app.syncWithServer(new SyncWithServer.SyncDelegateActivity()
		{
			@Override public void syncFinished(boolean success, int numRecordsSynced)
			{
				if (success && numRecordsSynced > 0)
				{
					editSucceeded();
				}
				else
				{
					editFailed();
				}
			}
		});
	}

	private void editNote()
	{
		binding.noteContainer.setVisibility(View.VISIBLE);
		binding.doneButton.setVisibility(View.GONE);
		forceShowKeyboard();
	}

	private void editFailed()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setMessage(getString(R.string.failed_to_complete_the_edit_please));
		builder.setTitle(R.string.hmmm);
		builder.setPositiveButton(R.string.ok, null);
		safeShowDialog(builder.create());
	}

	private void editSucceeded()
	{
		// The newest local log id is read before the old record is deleted, and it is passed back
		// as the activity's result code.
		Integer lastId = SleepTrackingLog.latestSleepTrackingLogId(app.db());

		// Delete old log
		BaseModel.deleteWithIdentifier(editIdentifier, app.db());

		setResult(lastId);
		finish();
	}

	private void showDatePicker()
	{
		// The picker opens on the current night, and the chosen date keeps that night's hour and
		// minute.
		final Calendar c = Calendar.getInstance();
		c.setTime(mWhenDate);

		DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener()
		{
			@Override
			public void onDateSet(DatePicker datePicker, int i, int i1, int i2)
			{
				Calendar cal = Calendar.getInstance();
				// The picker's month is zero-based, which matches Calendar.set, so no adjustment
				// is needed.
				cal.set(i, i1, i2);

				cal.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
				cal.set(Calendar.MINUTE, c.get(Calendar.MINUTE));

				mWhenDate = cal.getTime();

				updateSelectedDate();
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

		// Dates after yesterday cannot be picked, so today's night cannot be logged.
		dialog.getDatePicker().setMaxDate(DateHelper.yesterday().getTime());
		dialog.show();
	}

	private void updateSelectedDate()
	{
		// Used as the selector's label, for example "Tue Mar 05" in an English locale.
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd", Locale.getDefault());
		binding.selectorSelectDate.setText(dateFormat.format(mWhenDate));
	}
}
