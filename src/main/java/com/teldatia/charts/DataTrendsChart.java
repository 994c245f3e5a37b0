/*
 * Draws a six-week line chart of per-week values taken from logged meals: the number of meals, or
 * how many meals carry a chosen behaviour or diabetes flag, optionally as a percentage of that
 * week's meals. onCreate wires the buttons, fills the selector, restores the saved choices and
 * calls updateChart. updateChart computes the date window from the page offset, saves the choices
 * and starts PullDataTask. The task loads and buckets meals off the main thread, and its
 * onPostExecute sets the navigation buttons and passes the weeks to renderGraph. The page offset,
 * the start and end dates and the current chart view are activity state shared by these steps.
 */
package com.teldatia.charts;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.DataTrendsChartBinding;
import com.teldatia.db.Meal;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.SpinnerAdapterWithHint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * The chart value listener methods are implemented as empty handlers, so tapping a point does
 * nothing beyond the library's own highlight.
 */
public class DataTrendsChart extends RRNoDrawActivity implements OnChartValueSelectedListener {
	private DataTrendsChartBinding binding;
	/**
	 * Number of week buckets per page, and also the paging step: setDateRange moves the window by
	 * WEEKS_PER_SCREEN - 1 weeks per page, so neighbouring pages share one week.
	 */
	private static int WEEKS_PER_SCREEN = 6;

	/**
	 * A fresh chart view is created on every render; this keeps the previous one so it can be
	 * removed from the container first.
	 */
	private LineChart mChart;

	// attaches the selector listeners after a short delay
	private Handler delayHandler = new Handler();

	/**
	 * startDate is the Monday that begins the window and endDate is exclusive, 42 days later; both
	 * are rewritten by setDateRange before every load.
	 */
	private Date startDate, endDate;
	/**
	 * Zero is the newest page; the previous button lowers it and the next button raises it, and
	 * next is only shown while it is nonzero.
	 */
	private int dateRangeOffset = 0;


	/**
	 * Must run after setupSelector, because setSelection needs the adapter's entries to exist.
	 */
	private void loadPreferences() {
		int selected = app.conf().getInt("data_trends_selected", 0);

		binding.selector.setSelection(selected);

		// With the T1D section enabled, the stored spinner position is replaced by the position of
		// the bolus insulin option.
		if (app.conf().getBoolean("full_form_enable_t1dSection", false)) {
			int selectedT1D = SelectorValue.T_T1D_INSULIN_DOSED.getValue();
			binding.selector.setSelection(selectedT1D);
		}

		selected = app.conf().getInt("data_trends_view_percent", 0);
		// The saved value is the radio button's child index, not its view id, matching
		// savePreferences; an index with no child gives null and falls back to count.
		View chosenView = binding.countOrPercentSelector.getChildAt(selected);
		if (chosenView != null) {
			binding.countOrPercentSelector.check(chosenView.getId());
		} else {
			// default to count
			binding.countOrPercentSelector.check(R.id.countOrPercentSelector_count);
		}
	}

	/**
	 * Builds a new LineChart from the week containers, swapping it into the chart1 container so
	 * only one chart is ever attached.
	 */
	private void renderGraph(final ArrayList<InsightCategoryContainer> categorizedMeals) {
		if (mChart != null) {
			binding.chart1.removeView(mChart);
		}

		mChart = new LineChart(this);
		mChart.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		binding.chart1.addView(mChart);

		mChart.setOnChartValueSelectedListener(this);
		mChart.setDrawGridBackground(false);
		mChart.setDescription("");
		mChart.setNoDataTextDescription("");

		// enable touch gestures
		mChart.setTouchEnabled(true);

		// enable scaling and dragging
		mChart.setDragEnabled(true);
		mChart.setPinchZoom(true);

		mChart.getLegend().setEnabled(false);


		Typeface tf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

		XAxis xAxis = mChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setTypeface(tf);
		xAxis.setDrawGridLines(false);
		xAxis.setLabelRotationAngle(270f);
		xAxis.setTextColor(getResources().getColor(R.color.high_contrast_text_color));


		YAxis leftAxis = mChart.getAxisLeft();
		leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines

		leftAxis.setAxisMinValue(0f);
		leftAxis.setStartAtZero(false);

		leftAxis.setLabelCount(11, true);		// total axis labels
		leftAxis.enableGridDashedLine(10f, 10f, 0f);
		leftAxis.setTextColor(getResources().getColor(R.color.high_contrast_text_color)); // set label color
		// Same rule as updateChart, which makes the axis and point formatters agree with the
		// values the task produced; meals logged is always shown as a count.
		boolean usePct = SelectorValue.values()[binding.selector.getSelectedItemPosition()] != SelectorValue.T_MEALS_LOGGED &&
				binding.countOrPercentSelector.getCheckedRadioButtonId() == R.id.countOrPercentSelector_percentage;
		if (usePct) {
			leftAxis.setValueFormatter(new MyYAxisPctValueFormatter());
		} else {
			leftAxis.setValueFormatter(new MyYAxisValueFormatter());
		}

		leftAxis.setDrawLimitLinesBehindData(true);

		YAxis rightAxis = mChart.getAxisRight();
		rightAxis.setEnabled(false);

		ArrayList<String> xVals = new ArrayList<String>();
		ArrayList<Entry> yVals = new ArrayList<Entry>();
		// Starting at 2 keeps an axis range of at least 0 to 2 when every week is zero.
		int maxVal = 2;

		int i;

		// each week takes two x slots: an empty spacer and its label
		for (i = 0; i < categorizedMeals.size(); i++) {
			xVals.add("");
			if (i != 0) {
				LimitLine llXAxis = new LimitLine(2 * i, "");
				llXAxis.setLineWidth(1f);
				llXAxis.setLineColor(getResources().getColor(R.color.all_light_gray));
				llXAxis.enableDashedLine(10f, 10f, 0f);
				xAxis.addLimitLine(llXAxis);
			}
			xVals.add(categorizedMeals.get(i).categoryName());
			// The y value is the week's computed frequency and the x index is the odd slot 2i + 1.
			yVals.add(new BarEntry(categorizedMeals.get(i).frequencyOfDisordered(), 2 * i + 1));

			maxVal = Math.max(categorizedMeals.get(i).frequencyOfDisordered(), maxVal);
		}

		xVals.add("");
		LimitLine llXAxis = new LimitLine(2 * i, "");
		llXAxis.setLineWidth(1f);
		llXAxis.setLineColor(getResources().getColor(R.color.all_light_gray));
		llXAxis.enableDashedLine(10f, 10f, 0f);
		xAxis.addLimitLine(llXAxis);

		// Picks a label count and axis maximum with whole-number steps. Examples: max 4 gives 5
		// labels plus one, range 0 to 5 in steps of 1; max 12 gives 8 + 1 labels up to 16, steps
		// of 2; max 18 gives 7 + 1 labels up to 21, steps of 3; max 30 raises maxLabel from 16 to
		// 24 and then 32, giving 9 labels in steps of 4.
		int axisCnt = maxVal + 1; // +1 for zero
		int maxLabel = 16;
		if (usePct) {
			// Percentages always use 0 to 100, which with the extra label below gives 11 labels in
			// steps of 10.
			leftAxis.setLabelCount(10, true);
			maxLabel = 100;
		} else if (axisCnt <= 10) {
			leftAxis.setLabelCount(axisCnt, true);
			maxLabel = axisCnt;
		} else if (axisCnt <= 16) {
			leftAxis.setLabelCount(8, true);
			maxLabel = 16;
		} else if (axisCnt <= 21) {
			leftAxis.setLabelCount(7, true);
			maxLabel = 21;
		} else {
			leftAxis.setLabelCount(8, true);

			while (maxLabel < axisCnt) maxLabel += 8;
		}
		// Adds the zero label, so n steps need n + 1 labels.
		leftAxis.setLabelCount(leftAxis.getLabelCount() + 1, true); // one more label for zero
		leftAxis.setAxisMaxValue(maxLabel);


		LineDataSet set1;
		set1 = new LineDataSet(yVals, "");
		if (usePct) {
			set1.setValueFormatter(new MyPctValueFormatter());
		} else {
			set1.setValueFormatter(new MyValueFormatter());
		}
		set1.setColor(getResources().getColor(R.color.all_green));
		set1.setCircleColor(getResources().getColor(R.color.high_contrast_background_color));
		set1.setLineWidth(1f);
		set1.setCircleSize(4f);
		set1.setDrawCircleHole(false);
		set1.setValueTextSize(9f);
		set1.setFillAlpha(65);
		set1.setFillColor(getResources().getColor(R.color.high_contrast_background_color));

		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(set1); // add the datasets

		// create a data object with the datasets
		LineData data = new LineData(xVals, dataSets);

		// set data
		mChart.setPinchZoom(false);
		mChart.setScaleEnabled(false);

		mChart.setData(data);
	}


	/**
	 * Saves the spinner position and the radio button's index among its siblings, the form
	 * loadPreferences reads back.
	 */
	private void savePreferences() {
		SharedPreferences.Editor edit = app.conf().edit();
		edit.putInt("data_trends_selected", binding.selector.getSelectedItemPosition());
		int id = binding.countOrPercentSelector.getCheckedRadioButtonId();
		View radioButton = findViewById(id);
		edit.putInt("data_trends_view_percent", binding.countOrPercentSelector.indexOfChild(radioButton));
		edit.apply();
	}

	/**
	 * endDate is exclusive, so one day is subtracted to show the last day inside the window. For
	 * example, a window starting Monday 1 ends on the label at Sunday 42 days later minus one,
	 * that is Sunday 41 days after the start.
	 */
	private void setDateLabels() {
		Calendar calendarEnd = Calendar.getInstance();
		calendarEnd.setTime(endDate);
		calendarEnd.add(Calendar.DAY_OF_YEAR, -1);

		DateFormat fmt = new SimpleDateFormat("EEE d MMM");
		binding.dateLabel.setText(String.format("%s - %s", fmt.format(startDate), fmt.format(calendarEnd.getTime())));
	}

	private void setDateRange() {
		// Position 0 is meals logged, which has no percentage form, so the count/percent choice is
		// hidden there.
		binding.countOrPercentSelector.setVisibility(binding.selector.getSelectedItemPosition() == 0 ? View.INVISIBLE : View.VISIBLE);

		binding.nextButton.setVisibility(dateRangeOffset != 0 ? View.VISIBLE : View.INVISIBLE);
		// Examples: offset 0 gives -35 days, offset -1 gives -70 and offset 1 gives 0. Each page
		// step is 35 days, five weeks, against a six-week window.
		int daysOffset = 7 * (WEEKS_PER_SCREEN - 1) * (dateRangeOffset - 1);

		// set up the calendar to the correct offset week
		Calendar calendarNow = Calendar.getInstance();
		calendarNow.setFirstDayOfWeek(Calendar.SUNDAY);
		calendarNow.setTime(new Date());
		calendarNow.set(Calendar.HOUR_OF_DAY, 0);
		calendarNow.set(Calendar.MINUTE, 0);
		calendarNow.set(Calendar.SECOND, 0);
		calendarNow.set(Calendar.MILLISECOND, 0);
		// Worked case for a Wednesday at offset 0: the day before is Tuesday, 35 days earlier is a
		// Tuesday five weeks back, and its Monday starts the window. Adding 42 days lands on next
		// Monday, so the current week is the last bucket. On a Sunday, stepping back a day keeps
		// that Sunday inside the week that ends with it.
		calendarNow.add(Calendar.DAY_OF_YEAR, -1);

		calendarNow.add(Calendar.DAY_OF_YEAR, daysOffset);

		// After stepping back one day from midnight and then by the page offset, this moves to the
		// Monday of that calendar week. The week starts on Sunday whatever the locale.
		// The end date is six whole weeks later and is exclusive.
		calendarNow.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		startDate = calendarNow.getTime();

		// Six steps of 7 days, 42 days in total.
		for (int i = 0; i < WEEKS_PER_SCREEN; i++) {
			calendarNow.add(Calendar.DAY_OF_YEAR, 7);
		}
		endDate = calendarNow.getTime();

		setDateLabels();
	}

	/**
	 * The spinner's positions are used as SelectorValue ordinals by updateChart and renderGraph,
	 * so the option list must keep enum order.
	 */
	private void setupSelector() {
		ArrayAdapter<String> adapter;
		adapter = new SpinnerAdapterWithHint(this, R.layout.sa_simple_spinner_item, selectorOptions());
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		binding.selector.setAdapter(adapter);
	}

	/**
	 * Runs the database load and counting in the background; doInBackground fills the fields below
	 * and onPostExecute reads them on the main thread.
	 */
	private class PullDataTask extends AsyncTask<Object, Void, Boolean> {
		private int firstMealId;
		private int lowestVisibleMealId;
		/**
		 * Shadows the activity's startDate with a clone, so paging that happens during the load
		 * does not change the window this task buckets into.
		 */
		private Date startDate;
		ArrayList<InsightCategoryContainer> categorized;

		/**
		 * Creates six containers labelled with each week's start date, then files each loaded meal
		 * under its week by day distance from startDate.
		 */
		private void placeMeals(final ArrayList<Meal> allMeals) {
			SimpleDateFormat mmdd = new SimpleDateFormat("d MMM");

			Calendar calendar = Calendar.getInstance();
			calendar.setTime(startDate);

			for (int i = 0; i < WEEKS_PER_SCREEN; i++) {
				if (i != 0) {
					calendar.add(Calendar.DAY_OF_YEAR, 7);
				}

				String weekStart = mmdd.format(calendar.getTime());

				InsightCategoryContainer cat = new InsightCategoryContainer(String.format(getString(R.string.wk_x), weekStart));
				categorized.add(cat);
			}

			// place the meal in the correct week based on how many days separate it from the startDate
			for (final Meal meal : allMeals) {
				int daysApart = Days.daysBetween(new DateTime(startDate), new DateTime(meal.localtime())).getDays();
				// Example: a meal 9 days after startDate gives 9 / 7 = 1, the second week.
				int weekOffset = daysApart / 7;

				if (weekOffset < 0 || weekOffset >= WEEKS_PER_SCREEN) continue; // outside the shown weeks

				categorized.get(weekOffset).addMeal(meal);
			}
		}

		/**
		 * For meals logged, the plotted value is simply the number of meals in the week.
		 */
		private void countMealsLogged() {
			for (InsightCategoryContainer week : categorized) {
				week.setFrequencyOfDisordered(week.meals().size());
			}
		}

		/**
		 * This and each count method after it overwrite every week's frequency with the number of
		 * its meals for which one flag holds; the weeks' meal lists are not changed.
		 */
		private void countDisordered() {
			for (InsightCategoryContainer week : categorized) {
				int mealsFrequencyOfDisordered = 0;

				for (Meal meal : week.meals()) {
					if (!meal.hasDisorderedBehaviour()) continue;

					mealsFrequencyOfDisordered++;
				}

				week.setFrequencyOfDisordered(mealsFrequencyOfDisordered);
			}
		}

		private void countPurgedV() {
			for (InsightCategoryContainer week : categorized) {
				int mealsFrequencyOfDisordered = 0;

				for (Meal meal : week.meals()) {
					if (!meal.purged()) continue;

					mealsFrequencyOfDisordered++;
				}

				week.setFrequencyOfDisordered(mealsFrequencyOfDisordered);
			}
		}

		private void countBinged() {
			for (InsightCategoryContainer week : categorized) {
				int mealsFrequencyOfDisordered = 0;

				for (Meal meal : week.meals()) {
					if (!meal.binged()) continue;

					mealsFrequencyOfDisordered++;
				}

				week.setFrequencyOfDisordered(mealsFrequencyOfDisordered);
			}
		}

		private void countPurgedL() {
			for (InsightCategoryContainer week : categorized) {
				int mealsFrequencyOfDisordered = 0;

				for (Meal meal : week.meals()) {
					if (!meal.tookLaxatives()) continue;

					mealsFrequencyOfDisordered++;
				}

				week.setFrequencyOfDisordered(mealsFrequencyOfDisordered);
			}
		}

		private void countRestrict() {
			for (InsightCategoryContainer week : categorized) {
				int mealsFrequencyOfDisordered = 0;

				for (Meal meal : week.meals()) {
					if (!meal.restricted()) continue;

					mealsFrequencyOfDisordered++;
				}

				week.setFrequencyOfDisordered(mealsFrequencyOfDisordered);
			}
		}

		private void countDietPills() {
			for (InsightCategoryContainer week : categorized) {
				int mealsFrequencyOfDisordered = 0;

				for (Meal meal : week.meals()) {
					if (!meal.tookDietPills()) continue;

					mealsFrequencyOfDisordered++;
				}

				week.setFrequencyOfDisordered(mealsFrequencyOfDisordered);
			}
		}

		private void countExcessiveExercise() {
			for (InsightCategoryContainer week : categorized) {
				int mealsFrequencyOfDisordered = 0;

				for (Meal meal : week.meals()) {
					if (!meal.excessiveExercise()) continue;
					mealsFrequencyOfDisordered++;
				}

				week.setFrequencyOfDisordered(mealsFrequencyOfDisordered);
			}
		}

		private void countAlcohol() {
			for (InsightCategoryContainer week : categorized) {
				int mealsFrequencyOfDisordered = 0;

				for (Meal meal : week.meals()) {
					if (!meal.excessiveAlcohol()) continue;
					mealsFrequencyOfDisordered++;
				}

				week.setFrequencyOfDisordered(mealsFrequencyOfDisordered);
			}
		}

		private void countChewAndSpit() {
			for (InsightCategoryContainer week : categorized) {
				int mealsFrequencyOfDisordered = 0;

				for (Meal meal : week.meals()) {
					if (!meal.chewedAndSpat()) continue;
					mealsFrequencyOfDisordered++;
				}

				week.setFrequencyOfDisordered(mealsFrequencyOfDisordered);
			}
		}

		private void countMealSkip() {
			for (InsightCategoryContainer week : categorized) {
				int mealsFrequencyOfDisordered = 0;

				for (Meal meal : week.meals()) {
					if (!meal.wasSkipped()) continue;
					mealsFrequencyOfDisordered++;
				}

				week.setFrequencyOfDisordered(mealsFrequencyOfDisordered);
			}
		}

		/**
		 * A meal counts only if it answered one of the two insulin questions and was also marked
		 * as adequately dosed.
		 */
		private void countT1DInsulinDosed() {
			for (InsightCategoryContainer week : categorized) {
				int mealsFrequencyOfDisordered = 0;

				for (Meal meal : week.meals()) {
					if (meal.t1dAnsweredDidTakeInsulin() || meal.t1dDidTakeLessInsulinThanNeeded()) {
						if (meal.t1dDidAdequatelyDoseInsulin()) {
							mealsFrequencyOfDisordered++;
						}
					}
				}

				week.setFrequencyOfDisordered(mealsFrequencyOfDisordered);
			}
		}

		/**
		 * Counts meals that answered the basal question and recorded taking basal insulin.
		 */
		private void countT1DBasalInsulinDosed() {
			for (InsightCategoryContainer week : categorized) {
				int mealsFrequencyOfDisordered = 0;

				for (Meal meal : week.meals()) {
					if (meal.t1dAnsweredDidTakeBasal()) {
						if (meal.t1dDidTakeBasal()) {
							mealsFrequencyOfDisordered++;
						}
					}
				}

				week.setFrequencyOfDisordered(mealsFrequencyOfDisordered);
			}
		}

		/**
		 * Counts meals that answered the blood-glucose question and recorded a check.
		 */
		private void countT1DCheckedBG() {
			for (InsightCategoryContainer week : categorized) {
				int totalDidCheckedBG = 0;

				for (Meal meal : week.meals()) {
					if (meal.t1dAnsweredDidCheckBG()) {
						if (meal.t1dDidCheckBG()) {
							totalDidCheckedBG++;
						}
					}
				}

				week.setFrequencyOfDisordered(totalDidCheckedBG);
			}
		}

		@Override
		protected Boolean doInBackground(Object... params) {
			// Parameters arrive in the order updateChart passes them: start date, end date,
			// SelectorValue and the percentage flag.
			if (params.length != 4) return false;

			startDate = (Date) ((Date) params[0]).clone();
			Date endDate = (Date) ((Date) params[1]).clone();
			SelectorValue selected = (SelectorValue) params[2];
			boolean usePct = (Boolean) params[3];

			// The window is start inclusive and end exclusive in the activity; the query uses the
			// app database and its crypto key.
			final ArrayList<Meal> allMeals = Meal.meals(startDate, endDate, app.db(), app.dbCryptoKey());

			categorized = new ArrayList<InsightCategoryContainer>();
			placeMeals(allMeals);

			switch (selected) {
				case T_MEALS_LOGGED:
					countMealsLogged();
					break;
				case T_DISORDERED_BEHAVIOURS:
					countDisordered();
					break;
				case T_PURGE_V:
					countPurgedV();
					break;
				case T_BINGE:
					countBinged();
					break;
				case T_PURGE_L:
					countPurgedL();
					break;
				case T_RESTRICT:
					countRestrict();
					break;
				case T_DIET_PILLS:
					countDietPills();
					break;
				case T_EXCESSIVE_EXERCISE:
					countExcessiveExercise();
					break;
				case T_EXCESSIVE_ALCOHOL:
					countAlcohol();
					break;
				case T_CHEW_AND_SPIT:
					countChewAndSpit();
					break;
				case T_MEAL_SKIP:
					countMealSkip();
					break;
				case T_T1D_INSULIN_DOSED:
					countT1DInsulinDosed();
					break;
				case T_T1D_BASAL_INSULIN_DOSED:
					countT1DBasalInsulinDosed();
					break;
				case T_T1D_CHECKED_BG:
					countT1DCheckedBG();
					break;
			}

			// if not using absolute counts then process into %
			if (usePct) {
				for (InsightCategoryContainer week : categorized) {
					if (week.meals().size() == 0) {
						week.setFrequencyOfDisordered(0);
					} else {
						// Integer division truncates: 2 flagged meals out of 3 gives 66. Weeks
						// without meals are set to 0 above, which avoids dividing by zero.
						week.setFrequencyOfDisordered((week.frequencyOfDisordered() * 100 / week.meals().size()));
					}
				}
			}

			// drop the weeks before the one holding the very first meal
			firstMealId = Meal.firstMealId(app.db());
			// Weeks are searched from last to first for the meal whose id is firstMealId. If it
			// sits in week 3, weeks 0 to 2 are removed, each time from the front. If it is not
			// found, minContainer stays -1 and nothing is removed.
			if (firstMealId > 0) {
				int minContainer = -1;

				boolean found = false;
				for (int i = categorized.size() - 1; !found && i >= 0; i--) {
					for (Meal meal : categorized.get(i).meals()) {
						if (meal.rrId() == firstMealId) {
							minContainer = i;
							found = true;
							break;
						}
					}
				}

				for (int i = 0; i < minContainer; i++) {
					categorized.remove(0);
				}
			}

			// find the lowest meal id in this range; none means no navigation buttons
			lowestVisibleMealId = 0;
			for (InsightCategoryContainer week : categorized) {
				for (Meal meal : week.meals()) {
					// Zero means no meal seen yet, so the first meal is always taken; after that
					// only smaller ids replace it.
					if (lowestVisibleMealId != 0 && meal.rrId() >= lowestVisibleMealId) continue;

					lowestVisibleMealId = meal.rrId();
				}
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			binding.throbber.throbber.setVisibility(View.GONE);

			// With no meals left in the range, previous is hidden and next follows the page offset.
			if (lowestVisibleMealId == 0) {
				binding.previousButton.setVisibility(View.INVISIBLE);
				binding.nextButton.setVisibility(dateRangeOffset != 0 ? View.VISIBLE : View.INVISIBLE);
			} else {
				// Once the earliest stored meal is on screen, no older data exists, so previous is
				// hidden.
				binding.previousButton.setVisibility(firstMealId >= lowestVisibleMealId ? View.INVISIBLE : View.VISIBLE);
			}

			// Weeks trimmed above are not drawn, so a page can show fewer than six points.
			renderGraph(categorized);
		}
	}

	/**
	 * setDateRange must run before the task starts, because startDate and endDate are read from
	 * the fields it sets. Each call starts a new task.
	 */
	private void updateChart() {
		setDateRange();
		savePreferences();
		binding.throbber.throbber.setVisibleWithDelay();

		// percentages only apply to behaviour counts, not to meals logged
		boolean usePct = SelectorValue.values()[binding.selector.getSelectedItemPosition()] != SelectorValue.T_MEALS_LOGGED &&
				binding.countOrPercentSelector.getCheckedRadioButtonId() == R.id.countOrPercentSelector_percentage;

		new PullDataTask().execute(startDate, endDate, SelectorValue.values()[binding.selector.getSelectedItemPosition()], usePct);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs full screen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DataTrendsChartBinding binding = DataTrendsChartBinding.inflate(getLayoutInflater());
		this.binding = binding;
		setContentView(binding.getRoot());

		setupActivity(getString(R.string.trends));
		registerThrobber(binding.throbber.throbber);

		SharedPreferences.Editor edit = app.conf().edit();
		// Records the value 2 under last_chart_show_idx each time this screen is created.
		edit.putInt("last_chart_show_idx", 2);
		edit.apply();

		binding.previousButton.setOnClickListener(new OnSingleClickListener() {
			public void onSingleClick(View v) {
				// Lowering the offset moves the window back five weeks.
				dateRangeOffset--;
				updateChart();
			}
		});

		binding.nextButton.setOnClickListener(new OnSingleClickListener() {
			public void onSingleClick(View v) {
				dateRangeOffset++;
				updateChart();
			}
		});

		binding.tabInsightsButton.setOnClickListener(new OnSingleClickListener() {
			public void onSingleClick(View v) {
				Intent intent = new Intent(DataTrendsChart.this, DataInsightsChart.class);
				// FLAG_ACTIVITY_NO_HISTORY keeps the opened chart activity out of the back stack
				// once the user leaves it.
				intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(intent);
				transitionNone();
			}
		});

		binding.tabEventsButton.setOnClickListener(new OnSingleClickListener() {
			public void onSingleClick(View v) {
				Intent intent = new Intent(DataTrendsChart.this, DataEventsChart.class);
				intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(intent);
				transitionNone();
			}
		});

		// Order matters: the adapter must exist before loadPreferences selects in it, and the
		// first updateChart must see the restored choices.
		setupSelector();
		loadPreferences();

		// draw the chart once, then attach the change listeners after a short delay
		updateChart();


		// The selection and check changes made by loadPreferences can be delivered after layout;
		// attaching the listeners 400 ms later stops them from starting a second load right after
		// the first.
		delayHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				binding.countOrPercentSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						updateChart();
					}
				});

				binding.selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						updateChart();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
			}
		}, 400);
	}

	/**
	 * Empty; no detail view is shown for a tapped point.
	 */
	@Override
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
	}

	@Override
	public void onNothingSelected() {
	}

	/**
	 * Each value equals its ordinal and its spinner position, which updateChart and renderGraph
	 * use through values()[position]. T_COUNT's value bounds the option list and T_DUMMY's label
	 * is empty.
	 */
	enum SelectorValue {
		T_MEALS_LOGGED(0),
		T_DISORDERED_BEHAVIOURS(1),
		T_PURGE_V(2),
		T_BINGE(3),
		T_PURGE_L(4),
		T_RESTRICT(5),
		T_DIET_PILLS(6),
		T_EXCESSIVE_EXERCISE(7),
		T_EXCESSIVE_ALCOHOL(8),
		T_CHEW_AND_SPIT(9),
		T_MEAL_SKIP(10),
		T_T1D_INSULIN_DOSED(11),
		T_T1D_BASAL_INSULIN_DOSED(12),
		T_T1D_CHECKED_BG(13),
		T_DUMMY(14),
		T_COUNT(15);

		private final int value;

		private SelectorValue(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * The three T1D labels are literal text, not resources; T_DUMMY and T_COUNT fall through to
	 * the empty string.
	 */
	protected String valueString(SelectorValue selectorValue) {
		switch (selectorValue) {
			case T_MEALS_LOGGED:
				return getString(R.string.meals_logged);
			case T_DISORDERED_BEHAVIOURS:
				return getString(R.string.disordered_behaviour);
			case T_PURGE_V:
				return getString(R.string.purge_v);
			case T_BINGE:
				return getString(R.string.binged);
			case T_PURGE_L:
				return getString(R.string.purge_l);
			case T_RESTRICT:
				return getString(R.string.restrict);
			case T_DIET_PILLS:
				return getString(R.string.diet_pills_);
			case T_EXCESSIVE_EXERCISE:
				return getString(R.string.excessive_exercise__);
			case T_EXCESSIVE_ALCOHOL:
				return getString(R.string.excessive_alcohol_);
			case T_CHEW_AND_SPIT:
				return getString(R.string.chew_spit);
			case T_MEAL_SKIP:
				return getString(R.string.meal_skip);
			case T_T1D_INSULIN_DOSED:
				return "Insulin Adequately Dosed (Bolus)";
			case T_T1D_BASAL_INSULIN_DOSED:
				return "Dosed Insulin (Long-Acting/Basal)";
			case T_T1D_CHECKED_BG:
				return "Checked BG";
		}

		return "";
	}

	/**
	 * With the T1D section on, values 0 to 14 give 15 options, the last being T_DUMMY's empty
	 * label. Without it, values 0 to 10 give 11 options plus the empty entry, 12 in total.
	 */
	protected String[] selectorOptions() {
		ArrayList<String> selectorOptions = new ArrayList<String>();

		if (app.conf().getBoolean("full_form_enable_t1dSection", false)) {
			for (int i=0; i<SelectorValue.T_COUNT.getValue(); i++) {
				selectorOptions.add(valueString(SelectorValue.values()[i]));
			}
		} else {
			for (int i=0; i<SelectorValue.T_T1D_INSULIN_DOSED.getValue(); i++) {
				selectorOptions.add(valueString(SelectorValue.values()[i]));
			}

			selectorOptions.add(""); // trailing empty entry
		}

		return selectorOptions.toArray(new String[selectorOptions.size()]);
	}
}
