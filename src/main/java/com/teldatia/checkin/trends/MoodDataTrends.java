/*
 * Shows one Monday-to-Sunday week of mood and activity check-ins as columns of icons, one column
 * per day, with previous and next buttons moving between weeks. Each button press changes
 * dateRangeOffset and calls updateChart, which works out startDate and endDate in setDateRange and
 * hands them to PullDataTask. The task loads the check-ins and sorts them into days off the main
 * thread. Back on the main thread it replaces mMoodsByDay and mActivitiesByDay and calls
 * reloadChart, which either shows the empty label or rebuilds the icons through clearAndReload.
 */
package com.teldatia.checkin.trends;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.activity.Activity;
import com.teldatia.checkin.Mood;
import com.teldatia.databinding.ActivityMoodDataTrendsBinding;
import com.teldatia.db.MoodAndActivityCheckIn;
import com.teldatia.util.DateHelper;
import com.teldatia.util.LogWrapper;
import com.teldatia.util.OnSingleClickListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import org.florescu.android.util.PixelUtil;
import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

public class MoodDataTrends extends RRNoDrawActivity
{

	private ActivityMoodDataTrendsBinding binding;

	//0 is current week, -1 is last week, etc.
	private int dateRangeOffset = 0;

	/**
	 * startDate is midnight on the Monday of the shown week, and endDate is midnight on the Monday
	 * seven days later; setDateRange writes both and the query uses them.
	 */
	private Date startDate;
	private Date endDate;

	/**
	 * Seven lists, index 0 for Monday, replaced as a whole in PullDataTask.onPostExecute; they
	 * start empty, so hasEntries reports nothing until the first load finishes.
	 */
	ArrayList<ArrayList<Activity>> mActivitiesByDay = new ArrayList<ArrayList<Activity>>();
	ArrayList<ArrayList<Mood>> mMoodsByDay = new ArrayList<ArrayList<Mood>>();

	/**
	 * Filled in onCreate with columns 0 to 6, so index i here lines up with day index i in the
	 * data lists.
	 */
	ArrayList<ViewGroup> moodDayViewGroups = new ArrayList<ViewGroup>();
	ArrayList<ViewGroup> activityDayViewGroups = new ArrayList<ViewGroup>();

	/**
	 * Each row is emptied first, otherwise every reload would add another copy of the icons; then
	 * day i's moods go into mood column i and its activities into activity column i, in the order
	 * the task sorted them. This needs seven day lists, which reloadChart ensures by calling this
	 * only after hasEntries finds an entry.
	 */
	private void clearAndReload()
	{
		for(ViewGroup moodRow : moodDayViewGroups) {
			moodRow.removeAllViews();
		}
		for(ViewGroup activityRow : activityDayViewGroups) {
			activityRow.removeAllViews();
		}
		// One dp converted to pixels once and shared by every button's padding.
		final int padding = PixelUtil.dpToPx(this, 1);

		for(int i = 0; i < 7; ++i) {
			for(final Mood m : mMoodsByDay.get(i)){
				ViewGroup row = moodDayViewGroups.get(i);

				SquareImageButton imageButton = new SquareImageButton(this);
				imageButton.setImageDrawable(m.getDrawable(this));
				imageButton.setBackgroundColor(Color.TRANSPARENT);
				imageButton.setPadding(padding, padding, padding, padding);
				imageButton.setScaleType(ImageView.ScaleType.FIT_XY);

				row.addView(imageButton);

				imageButton.setOnClickListener(new OnSingleClickListener() {
					@Override
					public void onSingleClick(View v) {
						// Tapping an icon names it in a short toast, since the grid shows only its
						// drawable.
						Toast.makeText(MoodDataTrends.this, m.getName(), Toast.LENGTH_SHORT).show();
					}
				});
			}

			for(final Activity a : mActivitiesByDay.get(i)) {
				ViewGroup row = activityDayViewGroups.get(i);
				SquareImageButton imageButton = new SquareImageButton(this);
				imageButton.setImageDrawable(a.getDrawable(this));
				imageButton.setBackgroundColor(Color.TRANSPARENT);
				imageButton.setPadding(padding, padding, padding, padding);
				imageButton.setScaleType(ImageView.ScaleType.FIT_XY);

				row.addView(imageButton);

				imageButton.setOnClickListener(new OnSingleClickListener() {
					@Override
					public void onSingleClick(View v) {
						Toast.makeText(MoodDataTrends.this, a.getName(), Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}

	/**
	 * Returns true as soon as any day in either list holds an entry; null or empty outer lists, as
	 * left by a task that was given the wrong number of dates, count as no entries.
	 */
	private boolean hasEntries() {
		if(mMoodsByDay == null || mActivitiesByDay == null)
			return false;

		for(ArrayList<Mood> dailyList : mMoodsByDay) {
			if(!dailyList.isEmpty()) {
				return true;
			}
		}
		for(ArrayList<Activity> dailyList : mActivitiesByDay) {
			if(!dailyList.isEmpty()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * The icons are rebuilt only when there is something to show; otherwise the chart is hidden
	 * and the no-entries label takes its place.
	 */
	private void reloadChart()
	{
		if(!hasEntries()) {
			binding.noEntriesLabel.setVisibility(View.VISIBLE);
			binding.chartContainer.setVisibility(View.GONE);
		}
		else {
			binding.noEntriesLabel.setVisibility(View.GONE);
			binding.chartContainer.setVisibility(View.VISIBLE);
			clearAndReload();
		}
	}



	private void setDateRange()
	{
		// Joda weeks run Monday to Sunday, so this is the Monday on or before today.
		LocalDate startOfWeek = new LocalDate().withDayOfWeek(DateTimeConstants.MONDAY);

		Calendar cal = Calendar.getInstance();
		cal.setFirstDayOfWeek(Calendar.SUNDAY);
		cal.setTime(startOfWeek.toDate());

		// Clearing the time fields puts startDate and endDate at midnight, so the range covers
		// whole days.
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		// Setting DAY_OF_WEEK below picks the Monday inside the Calendar's week, which starts on
		// Sunday as set above; stepping back one day here lands on the Sunday before that Monday.
		cal.add(Calendar.DAY_OF_YEAR, -1);

		//Apply the offset
		cal.add(Calendar.DAY_OF_YEAR, dateRangeOffset * DateTimeConstants.DAYS_PER_WEEK);

		//Move to the Monday of that week
		cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

		//Set this as the start date
		startDate = cal.getTime();

		// For offset -1 seen from the week of Monday the 15th, the step back gives Sunday the
		// 14th, the offset gives Sunday the 7th, and DAY_OF_WEEK gives Monday the 8th as
		// startDate; this line then gives Monday the 15th as endDate.
		cal.add(Calendar.DAY_OF_YEAR, 7);
		endDate = cal.getTime();

		LogWrapper.d("START DATE",  new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(startDate));

		//Move back to make the displayed date one day less.
		cal.add(Calendar.DAY_OF_YEAR, -1);

		//Adjust dateText
		DateFormat dateFormat=  new SimpleDateFormat("EEE d MMM");
		// cal now sits on the Sunday before endDate, so the label reads Monday to Sunday, with day
		// and month names in the default locale.
		binding.dateLabel.setText(String.format("%s - %s", dateFormat.format(startDate), dateFormat.format(cal.getTime())));

		// Next is hidden once the week ends now or later, which always holds for offset 0, so
		// paging stops at the current week; INVISIBLE keeps its space in the layout.
		binding.nextButton.setVisibility(endDate.compareTo(new Date()) >= 0 ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * setDateRange must run before the task starts, because the task is handed the startDate and
	 * endDate it writes.
	 */
	private void updateChart() {
		binding.throbber.throbber.setVisibleWithDelay();
		setDateRange();
		binding.throbber.throbber.setVisibleWithDelay();
		PullDataTask pullDataTask = new PullDataTask();
		pullDataTask.execute(startDate, endDate);
	}

	/**
	 * Fills its own lists on a background thread and passes them to the activity's fields only in
	 * onPostExecute, so the main thread never reads half-filled lists.
	 */
	private class PullDataTask extends AsyncTask<Object, Void, Boolean> {

		ArrayList<ArrayList<Activity>> activitiesByDay;
		ArrayList<ArrayList<Mood>> moodsByDay;

		@Override
		protected Boolean doInBackground(Object... params) {

			// Set before the argument check, so onPostExecute gets non-null lists even when the
			// call is rejected.
			activitiesByDay = new ArrayList<ArrayList<Activity>>();
			moodsByDay = new ArrayList<ArrayList<Mood>>();

			if(params.length != 2)
				return false;

			// Clones are passed, so whatever the query does to its dates leaves the task's
			// parameters unchanged for the day indexing below.
			ArrayList<MoodAndActivityCheckIn> moodAndActivityCheckIns =
					MoodAndActivityCheckIn.findByDateRange((Date)((Date)params[0]).clone(), (Date)((Date)params[1]).clone(), app.db(), app.dbCryptoKey());

			//Sort the check-ins
			Collections.sort(moodAndActivityCheckIns, new Comparator<MoodAndActivityCheckIn>() {
				@Override
				public int compare(MoodAndActivityCheckIn lhs, MoodAndActivityCheckIn rhs) {
					// Sorting by local time makes each day's icons appear in check-in order.
					return lhs.localtime().compareTo(rhs.localtime());
				}
			});

			//Build individual days' moods
			moodsByDay = new ArrayList<ArrayList<Mood>>();
			activitiesByDay = new ArrayList<ArrayList<Activity>>();
			for(int i = 0; i < 7; ++i) {
				moodsByDay.add(new ArrayList<Mood>());
				activitiesByDay.add(new ArrayList<Activity>());
			}

			//Fill each day with its mood and activities
			for(MoodAndActivityCheckIn checkIn : moodAndActivityCheckIns) {
				// The day index comes from DateHelper.daysBetweenAbs from startDate; only values 0
				// to 6 match one of the seven buckets, and other check-ins are skipped.
				int curDay = DateHelper.daysBetweenAbs((Date)params[0], checkIn.localtime());
				if(curDay >= 0 && curDay <= 6) {
					moodsByDay.get(curDay).addAll(checkIn.moods());
					activitiesByDay.get(curDay).addAll(checkIn.activities());
				}
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Runs on the main thread, so the fields and views can be changed safely here.
			binding.throbber.throbber.setVisibility(View.GONE);
			mActivitiesByDay = activitiesByDay;
			mMoodsByDay = moodsByDay;

			reloadChart();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The binding must be inflated and set as content before the listeners, the findViewById
		// lookups and updateChart, which all use its views.
		binding = ActivityMoodDataTrendsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
        setupActivity(getString(R.string.trends));


		binding.previousButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				// Each press moves one week, and updateChart recomputes the range from the new
				// offset.
				--dateRangeOffset;
				updateChart();
			}
		});

		binding.nextButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				++dateRangeOffset;
				updateChart();
			}
		});

		// Order matters: column 0 shows day index 0, the Monday.
		moodDayViewGroups.add((ViewGroup)findViewById(R.id.moodColumn0));
		moodDayViewGroups.add((ViewGroup)findViewById(R.id.moodColumn1));
		moodDayViewGroups.add((ViewGroup)findViewById(R.id.moodColumn2));
		moodDayViewGroups.add((ViewGroup)findViewById(R.id.moodColumn3));
		moodDayViewGroups.add((ViewGroup)findViewById(R.id.moodColumn4));
		moodDayViewGroups.add((ViewGroup)findViewById(R.id.moodColumn5));
		moodDayViewGroups.add((ViewGroup)findViewById(R.id.moodColumn6));

		activityDayViewGroups.add((ViewGroup)findViewById(R.id.activityColumn0));
		activityDayViewGroups.add((ViewGroup)findViewById(R.id.activityColumn1));
		activityDayViewGroups.add((ViewGroup)findViewById(R.id.activityColumn2));
		activityDayViewGroups.add((ViewGroup)findViewById(R.id.activityColumn3));
		activityDayViewGroups.add((ViewGroup)findViewById(R.id.activityColumn4));
		activityDayViewGroups.add((ViewGroup)findViewById(R.id.activityColumn5));
		activityDayViewGroups.add((ViewGroup)findViewById(R.id.activityColumn6));

		updateChart();
	}

}
