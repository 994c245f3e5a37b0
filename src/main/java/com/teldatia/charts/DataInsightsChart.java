/*
 * Shows a bar chart of meal records grouped into categories and counted for one chosen kind of
 * behaviour over a week, month or year. onCreate wires the controls and restores the saved
 * selections, then updateChart computes the date range and starts a PullDataTask. The task loads
 * meals off the main thread, groups them with one categorize method and fills each group's count
 * with one count method. onPostExecute hands the groups to renderGraph, which rebuilds the
 * BarChart. The two spinners map to the InsightValue and InsightCategory enums by position, so
 * spinner order and enum order must agree.
 */
package com.teldatia.charts;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.DataInsightsChartBinding;
import com.teldatia.db.Meal;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.SpinnerAdapterWithHint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Users with fewer than two lodged forms see only the propaganda view; everyone else gets the
 * chart, the period arrows and the two selectors.
 */
public class DataInsightsChart extends RRNoDrawActivity implements OnChartValueSelectedListener {
    private DataInsightsChartBinding binding;
	/**
	 * Holds the chart currently attached to chart1 so renderGraph can remove it before adding a
	 * new one; null until the first render.
	 */
	protected BarChart mChart;
    
    /**
     * Set by setDateRange and passed to the task by updateChart; the task clones both before use.
     */
    private Date startDate;
	private Date endDate;
	
	/**
	 * Runs the delayed listener wiring in onCreate on the main thread.
	 */
	private Handler delayHandler = new Handler();
	
	/**
	 * This offset is never reset when the timespan toggle changes, so an offset of -3 taken in
	 * week mode means three months back after switching to month mode.
	 */
	private int dateRangeOffset = 0; // e.g., -3 means three weeks/months/years ago, 3 means three weeks/months/years in the future

	/** called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// configure activity layout
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		binding = DataInsightsChartBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setupActivity(getString(R.string.insights));

		registerThrobber(binding.throbber.throbber);
		// The cached count only decides whether the database is counted again: once it reaches two
		// it is never recounted, so the chart stays enabled even if meals are later removed.
		int actualCount = app.conf().getInt("lodged_form_count", 0);
		if (actualCount < 2) {
			// A cached count below two is refreshed from the database so a user who has just
			// lodged a second form gets the chart.
			int formCount = Meal.totalCount(app.db());
			SharedPreferences.Editor editor = app.conf().edit();
			editor.putInt("lodged_form_count", formCount);
			if (formCount > 0) {
				editor.putString("has_lodged_a_form", "yes");
			}
			editor.apply();
			// With fewer than two forms the method returns here, before any listener, selector or
			// chart is set up, so none of the later code runs for such users.
			if (formCount < 2) {
				binding.propaganda.setVisibility(View.VISIBLE);
				resetTitle(getString(R.string.charts));
				binding.chartAndControlsContainer.setVisibility(View.GONE);
				return;
			}
		}
		binding.propaganda.setVisibility(View.GONE);
		SharedPreferences.Editor editor = app.conf().edit();
		editor.putInt("last_chart_show_idx", 0);
		editor.apply();

		// Each arrow press shifts the offset by one period and redraws; updateChart turns the
		// offset into a range and also hides the next button once the range reaches the present.
		binding.previousButton.setOnClickListener(new OnSingleClickListener() {
			public void onSingleClick(View view) {
				--dateRangeOffset;
				updateChart();
			}
		});
		binding.nextButton.setOnClickListener(new OnSingleClickListener() {
			public void onSingleClick(View view) {
				++dateRangeOffset;
				updateChart();
			}
		});
		// The events and trends tabs open sibling chart activities with CLEAR_TOP, and
		// transitionNone drops the animation so the switch looks like a tab change.
		binding.tabEventsButton.setOnClickListener(new OnSingleClickListener() {
			public void onSingleClick(View view) {
				Intent intent = new Intent(DataInsightsChart.this, DataEventsChart.class);
				intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				transitionNone();
			}
		});
		binding.tabTrendsButton.setOnClickListener(new OnSingleClickListener() {
			public void onSingleClick(View view) {
				Intent intent = new Intent(DataInsightsChart.this, DataTrendsChart.class);
				intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				transitionNone();
			}
		});

		// The adapters must be set before loadPreferences, because setSelection indexes into their
		// option lists.
		setupLeftSelector();
		setupRightSelector();
		loadPreferences();
		// The first draw uses the selections just restored; the listeners are still unattached at
		// this point, so restoring them did not save or redraw anything.
		updateChart();

		// attach the change listeners only after the initial selections have been applied
		delayHandler.postDelayed(new Runnable() {
			// Without this delay, setSelection and check from loadPreferences could fire these
			// listeners and start extra save and redraw rounds on top of the one above.
			public void run() {
				binding.weeklyMonthlyToggle
						.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
							public void onCheckedChanged(RadioGroup group, int checkedId) {
								// Each listener saves before redrawing so the stored selections
								// always match what the chart shows.
								savePreferences();
								updateChart();
							}
						});

				binding.showMealsToggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						savePreferences();
						updateChart();
					}
				});

				binding.rightSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View view, int position,
							long id) {
						savePreferences();
						updateChart();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

				binding.leftSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View view, int position,
							long id) {
						savePreferences();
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
	 * The activity passes four parameters to execute: start date, end date, InsightCategory and
	 * InsightValue, in that order. Grouping and counting run in doInBackground; the result reaches
	 * the main thread through the categorized field.
	 */
	private class PullDataTask extends AsyncTask<Object, Void, Boolean> { // params, progress, result
		
		/**
		 * Written by doInBackground and read by onPostExecute. The framework orders these two
		 * calls, so no extra locking is used.
		 */
		ArrayList<InsightCategoryContainer> categorized;
		
		/**
		 * Each count method has the same form: for every group, count the meals whose flag is true
		 * and store the total with setFrequencyOfDisordered, replacing any earlier value. Only one
		 * runs per task, so that single counter holds whichever behaviour was chosen. Here the
		 * flag is hasDisorderedBehaviour, used for V_ALL.
		 */
		private void countDisordered() {
			for (InsightCategoryContainer i : categorized) {
				int count = 0;
				for (Meal m : i.meals()) {
					if (m.hasDisorderedBehaviour()) {
						++count;
					}
				}
				i.setFrequencyOfDisordered(count);
			}
		}
		
		/**
		 * Same pass as countDisordered but tests purged(); selected by V_PURGE_V.
		 */
		private void countPurgedV() {
			for (InsightCategoryContainer i : categorized) {
				int count = 0;
				for (Meal m : i.meals()) {
					if (m.purged()) {
						++count;
					}
				}
				i.setFrequencyOfDisordered(count);
			}
		}
		
		/**
		 * Counts meals where tookLaxatives() is true; selected by V_PURGE_L.
		 */
		private void countPurgedL() {
			for (InsightCategoryContainer i : categorized) {
				int count = 0;
				for (Meal m : i.meals()) {
					if (m.tookLaxatives()) {
						++count;
					}
				}
				i.setFrequencyOfDisordered(count);
			}
		}
		
		/**
		 * Counts meals marked restricted; selected by V_RESTRICT.
		 */
		private void countRestrict() {
			for (InsightCategoryContainer i : categorized) {
				int count = 0;
				for (Meal m : i.meals()) {
					if (m.restricted()) {
						++count;
					}
				}
				i.setFrequencyOfDisordered(count);
			}
		}
		
		/**
		 * Counts meals where tookDietPills() is true; selected by V_DIET_PILLS.
		 */
		private void countDietPills() {
			for (InsightCategoryContainer i : categorized) {
				int count = 0;
				for (Meal m : i.meals()) {
					if (m.tookDietPills()) {
						++count;
					}
				}
				i.setFrequencyOfDisordered(count);
			}
		}
		
		/**
		 * Counts meals flagged excessiveExercise; selected by V_EXCESSIVE_EXERCISE.
		 */
		private void countExcessiveExercise() {
			for (InsightCategoryContainer i : categorized) {
				int count = 0;
				for (Meal m : i.meals()) {
					if (m.excessiveExercise()) {
						++count;
					}
				}
				i.setFrequencyOfDisordered(count);
			}
		}
		
		/**
		 * Counts meals flagged excessiveAlcohol; selected by V_EXCESSIVE_ALCOHOL.
		 */
		private void countAlcohol() {
			for (InsightCategoryContainer i : categorized) {
				int count = 0;
				for (Meal m : i.meals()) {
					if (m.excessiveAlcohol()) {
						++count;
					}
				}
				i.setFrequencyOfDisordered(count);
			}
		}
		
		/**
		 * Counts meals flagged chewedAndSpat; selected by V_CHEW_AND_SPIT.
		 */
		private void countChewAndSpit() {
			for (InsightCategoryContainer i : categorized) {
				int count = 0;
				for (Meal m : i.meals()) {
					if (m.chewedAndSpat()) {
						++count;
					}
				}
				i.setFrequencyOfDisordered(count);
			}
		}
		
		/**
		 * Counts meals where wasSkipped() is true; selected by V_MEAL_SKIP.
		 */
		private void countMealSkip() {
			for (InsightCategoryContainer i : categorized) {
				int count = 0;
				for (Meal m : i.meals()) {
					if (m.wasSkipped()) {
						++count;
					}
				}
				i.setFrequencyOfDisordered(count);
			}
		}

		/**
		 * Counts meals where binged() is true; selected by V_BINGE.
		 */
		private void countBinged() {
			for (InsightCategoryContainer i : categorized) {
				int count = 0;
				for (Meal m : i.meals()) {
					if (m.binged()) {
						++count;
					}
				}
				i.setFrequencyOfDisordered(count);
			}
		}

		/**
		 * Groups meals by their meal name. Breakfast, lunch and dinner always come first in that
		 * order, even when empty, so the bars keep fixed places. Any other names follow in HashMap
		 * order, which is not fixed. Meals with a null or empty name go under the not-specified
		 * label.
		 */
		ArrayList<InsightCategoryContainer> categorizeByMealType(ArrayList<Meal> meals) {
			ArrayList<InsightCategoryContainer> result = new ArrayList<>();
			HashMap<String, ArrayList<Meal>> containers = new HashMap<>();

			ArrayList<String> keys = new ArrayList<>();
			keys.add(getString(R.string.meal_name_hint_breakfast));
			keys.add(getString(R.string.meal_name_hint_lunch));
			keys.add(getString(R.string.meal_name_hint_dinner));
			for (String k : keys) {
				containers.put(k, new ArrayList<Meal>());
			}

			// Names are matched exactly, so a name differing only in case or spacing from a fixed
			// key becomes its own bar.
			for (Meal m : meals) {
				String mealName = m.mealName(DataInsightsChart.this);
				if (mealName == null || mealName.length() == 0) {
					mealName = getString(R.string.not_specified);
				}
				if (mealName.length() > 0) {
					ArrayList<Meal> mea = containers.get(mealName);
					if (mea == null) {
						mea = new ArrayList<>();
						containers.put(mealName, mea);
					}
					mea.add(m);
				}
			}
			// Removing each fixed key here keeps the loop below from adding it a second time.
			for (String k : keys) {
				InsightCategoryContainer icc = new InsightCategoryContainer();
				icc.setCategoryName(k);
				for (Meal m : containers.get(k)) {
					icc.addMeal(m);
				}
				containers.remove(k);
				result.add(icc);
			}
			// Only keys that are not fixed remain at this point; each becomes one extra bar after
			// the fixed ones.
			for (String k : containers.keySet()) {
				InsightCategoryContainer icc = new InsightCategoryContainer();
				icc.setCategoryName(k);
				for (Meal m : containers.get(k)) {
					icc.addMeal(m);
				}
				result.add(icc);
			}
			return result;
		}

		/**
		 * Same grouping as categorizeByMealType but keyed on ateWith(), with the "alone" label as
		 * the only fixed first bar.
		 */
		ArrayList<InsightCategoryContainer> categorizeByMealCompanion(ArrayList<Meal> meals) {
			ArrayList<InsightCategoryContainer> result = new ArrayList<>();
			HashMap<String, ArrayList<Meal>> containers = new HashMap<>();

			ArrayList<String> keys = new ArrayList<>();
			keys.add(getString(R.string.who_with_alone));
			for (String k : keys) {
				containers.put(k, new ArrayList<Meal>());
			}

			for (Meal m : meals) {
				String mealName = m.ateWith();
				if (mealName == null || mealName.length() == 0) {
					mealName = getString(R.string.not_specified);
				}
				if (mealName.length() > 0) {
					ArrayList<Meal> mea = containers.get(mealName);
					if (mea == null) {
						mea = new ArrayList<>();
						containers.put(mealName, mea);
					}
					mea.add(m);
				}
			}
			for (String k : keys) {
				InsightCategoryContainer icc = new InsightCategoryContainer();
				icc.setCategoryName(k);
				for (Meal m : containers.get(k)) {
					icc.addMeal(m);
				}
				containers.remove(k);
				result.add(icc);
			}
			for (String k : containers.keySet()) {
				InsightCategoryContainer icc = new InsightCategoryContainer();
				icc.setCategoryName(k);
				for (Meal m : containers.get(k)) {
					icc.addMeal(m);
				}
				result.add(icc);
			}
			return result;
		}

		/**
		 * Same grouping keyed on location(), with "home" as the only fixed first bar.
		 */
		ArrayList<InsightCategoryContainer> categorizeByLocation(ArrayList<Meal> meals) {
			ArrayList<InsightCategoryContainer> result = new ArrayList<>();
			HashMap<String, ArrayList<Meal>> containers = new HashMap<>();

			ArrayList<String> keys = new ArrayList<>();
			keys.add(getString(R.string.where_home));
			for (String k : keys) {
				containers.put(k, new ArrayList<Meal>());
			}

			for (Meal m : meals) {
				String mealName = m.location();
				if (mealName == null || mealName.length() == 0) {
					mealName = getString(R.string.not_specified);
				}
				if (mealName.length() > 0) {
					ArrayList<Meal> mea = containers.get(mealName);
					if (mea == null) {
						mea = new ArrayList<>();
						containers.put(mealName, mea);
					}
					mea.add(m);
				}
			}
			for (String k : keys) {
				InsightCategoryContainer icc = new InsightCategoryContainer();
				icc.setCategoryName(k);
				for (Meal m : containers.get(k)) {
					icc.addMeal(m);
				}
				containers.remove(k);
				result.add(icc);
			}
			for (String k : containers.keySet()) {
				InsightCategoryContainer icc = new InsightCategoryContainer();
				icc.setCategoryName(k);
				for (Meal m : containers.get(k)) {
					icc.addMeal(m);
				}
				result.add(icc);
			}
			return result;
		}

		/**
		 * Builds seven containers from Monday to Sunday and places each meal by its localtime().
		 * Meals without a time are dropped.
		 */
		ArrayList<InsightCategoryContainer> categorizeByDayOfWeek(ArrayList<Meal> meals) {
			ArrayList<InsightCategoryContainer> result = new ArrayList<>();
			result.add(new InsightCategoryContainer(getString(R.string.monday)));
			result.add(new InsightCategoryContainer(getString(R.string.tuesday)));
			result.add(new InsightCategoryContainer(getString(R.string.wednesday)));
			result.add(new InsightCategoryContainer(getString(R.string.thursday)));
			result.add(new InsightCategoryContainer(getString(R.string.friday)));
			result.add(new InsightCategoryContainer(getString(R.string.saturday)));
			result.add(new InsightCategoryContainer(getString(R.string.sunday)));

			for (Meal m1 : meals) {
				Date ateAt = m1.localtime();
				if (ateAt != null) {
					Calendar calAteAt = Calendar.getInstance();
					calAteAt.setTime(ateAt);
					// Calendar numbers Sunday as 1 and Monday as 2, so subtracting 2 makes Monday
					// 0. Sunday gives -1, which the wrap below turns into 6, the last container.
					int ateDay = calAteAt.get(Calendar.DAY_OF_WEEK) - 2; // sun = 1.
					if (ateDay < 0) {
						ateDay += 7;
					}
					ateDay %= result.size(); // keep the index within the seven day containers
					result.get(ateDay).addMeal(m1);
				}
			}

			return result;
		}

		/**
		 * Splits the day into eight three-hour buckets using mealAtBestGuess(). Meals without a
		 * time are left out.
		 */
		ArrayList<InsightCategoryContainer> categorizeByTimeOfDay(ArrayList<Meal> meals) {
			ArrayList<InsightCategoryContainer> result = new ArrayList<>();

			result.add(new InsightCategoryContainer(getString(R.string.time_period_midnight_to_3)));
			result.add(new InsightCategoryContainer(getString(R.string.time_period_3_to_6)));
			result.add(new InsightCategoryContainer(getString(R.string.time_period_6_to_9)));
			result.add(new InsightCategoryContainer(getString(R.string.time_period_9_to_noon)));
			result.add(new InsightCategoryContainer(getString(R.string.time_period_noon_to_3pm)));
			result.add(new InsightCategoryContainer(getString(R.string.time_period_3pm_to_6pm)));
			result.add(new InsightCategoryContainer(getString(R.string.time_period_6pm_to_9pm)));
			result.add(new InsightCategoryContainer(getString(R.string.time_period_9pm_to_midnight)));

			for (Meal m : meals) {
				Date mealAt = m.mealAtBestGuess();
				if (mealAt != null) {
					Calendar calMealAt = Calendar.getInstance();
					calMealAt.setTime(mealAt);
					int hod = calMealAt.get(Calendar.HOUR_OF_DAY);
					// Example: 14:30 has HOUR_OF_DAY 14, and 14 / 3 = 4, the noon-to-3pm bucket.
					// Hours 0 to 23 give indexes 0 to 7.
					int targetContainer = hod / 3; // three-hour buckets
					if (targetContainer < result.size()) {
						result.get(targetContainer).addMeal(m);
					}
				}
			}

			return result;
		}

		/**
		 * Same grouping keyed on overallFeeling(). The seven feeling labels lead in the listed
		 * order, from depressed up to the top label, so the bars run along that scale.
		 */
		ArrayList<InsightCategoryContainer> categorizeByOverallFeeling(ArrayList<Meal> meals) {
			ArrayList<InsightCategoryContainer> result = new ArrayList<>();
			HashMap<String, ArrayList<Meal>> containers = new HashMap<>();

			ArrayList<String> keys = new ArrayList<>();
			keys.add(getString(R.string.depressed));
			keys.add(getString(R.string.feeling_tick_value_down_in_the_dumps));
			keys.add(getString(R.string.feeling_tick_value_flat));
			keys.add(getString(R.string.feeling_tick_value_average));
			keys.add(getString(R.string.feeling_tick_value_good));
			keys.add(getString(R.string.feeling_tick_value_great));
			keys.add(getString(R.string.feeling_tick_value_rocking_the_world));
			for (String k : keys) {
				containers.put(k, new ArrayList<Meal>());
			}

			for (Meal m : meals) {
				String mealName = m.overallFeeling();
				if (mealName == null || mealName.length() == 0) {
					mealName = getString(R.string.not_specified);
				}
				if (mealName.length() > 0) {
					ArrayList<Meal> mea = containers.get(mealName);
					if (mea == null) {
						mea = new ArrayList<>();
						containers.put(mealName, mea);
					}
					mea.add(m);
				}
			}
			for (String k : keys) {
				InsightCategoryContainer icc = new InsightCategoryContainer();
				icc.setCategoryName(k);
				for (Meal m : containers.get(k)) {
					icc.addMeal(m);
				}
				containers.remove(k);
				result.add(icc);
			}
			for (String k : containers.keySet()) {
				InsightCategoryContainer icc = new InsightCategoryContainer();
				icc.setCategoryName(k);
				for (Meal m : containers.get(k)) {
					icc.addMeal(m);
				}
				result.add(icc);
			}
			return result;
		}

		/**
		 * Unlike the other keyed groupings, a meal is added once for each feeling answered yes, so
		 * it can appear in several bars or in none; "sad" is the only fixed first bar.
		 */
		ArrayList<InsightCategoryContainer> categorizeByFeelings(ArrayList<Meal> meals) {
			ArrayList<InsightCategoryContainer> result = new ArrayList<>();
			HashMap<String, ArrayList<Meal>> containers = new HashMap<>();

			ArrayList<String> keys = new ArrayList<>();
			keys.add(getString(R.string.sad));
			for (String k : keys) {
				containers.put(k, new ArrayList<Meal>());
			}

			for (Meal m : meals) {
				for (String f : m.feelingsAnsweredYes(DataInsightsChart.this)) {
					// Blank feelings are skipped rather than sent to not-specified, so a meal with
					// no feelings adds to no bar.
					if (f == null || f.length() <= 0) { continue; }
					ArrayList<Meal> mea = containers.get(f);
					if (mea == null) {
						mea = new ArrayList<>();
						containers.put(f, mea);
					}
					mea.add(m);
				}
			}
			for (String k : keys) {
				InsightCategoryContainer icc = new InsightCategoryContainer();
				icc.setCategoryName(k);
				for (Meal m : containers.get(k)) {
					icc.addMeal(m);
				}
				containers.remove(k);
				result.add(icc);
			}
			for (String k : containers.keySet()) {
				InsightCategoryContainer icc = new InsightCategoryContainer();
				icc.setCategoryName(k);
				for (Meal m : containers.get(k)) {
					icc.addMeal(m);
				}
				result.add(icc);
			}
			return result;
		}

		/**
		 * Returns false without touching categorized if the parameter count is wrong; otherwise it
		 * fetches the meals in the range, groups them by the category and fills the counts for the
		 * value.
		 */
		public Boolean doInBackground(final Object... params) {
			if (params.length != 4) {
				return false; // sanity
			}

			// work on copies of the mutable date parameters
			Date startDateLocal = (Date) ((Date) params[0]).clone();
			Date endDateLocal = (Date) ((Date) params[1]).clone();

			// pull the data
			ArrayList<Meal> meals = Meal.meals(startDateLocal, endDateLocal,
					app.db(), app.dbCryptoKey());

			// These casts depend on updateChart passing the enums in this order.
			InsightCategory categ = (InsightCategory) params[2];
			InsightValue value = (InsightValue) params[3];

			// Starts as an empty list so C_COUNT, the dummy category or any unmatched case renders
			// an empty chart.
			categorized = new ArrayList<>();
			switch (categ) {
				case C_MEAL_COMPANION:
					categorized = categorizeByMealCompanion(meals); break;
				case C_LOCATION:
					categorized = categorizeByLocation(meals); break;
				case C_OVERALL_FEELING:
					categorized = categorizeByOverallFeeling(meals); break;
				case C_INDIVIDUAL_FEELINGS:
					categorized = categorizeByFeelings(meals); break;
				case C_MEAL_TYPE:
					categorized = categorizeByMealType(meals); break;
				case C_DAY_OF_WEEK:
					categorized = categorizeByDayOfWeek(meals); break;
				case C_TIME_OF_DAY:
					categorized = categorizeByTimeOfDay(meals); break;
				case C_COUNT: // for completeness
				default:
					break;
			}

			// V_DUMMY and V_COUNT run no count method here.
			switch (value) {
				case V_PURGE_L:
					countPurgedL(); break;
				case V_PURGE_V:
					countPurgedV(); break;
				case V_RESTRICT:
					countRestrict(); break;
				case V_DIET_PILLS:
					countDietPills(); break;
				case V_EXCESSIVE_EXERCISE:
					countExcessiveExercise(); break;
				case V_EXCESSIVE_ALCOHOL:
					countAlcohol(); break;
				case V_CHEW_AND_SPIT:
					countChewAndSpit(); break;
				case V_ALL:
					countDisordered(); break;
				case V_BINGE:
					countBinged(); break;
				case V_MEAL_SKIP:
					countMealSkip(); break;
				case V_COUNT: // for completeness
				default:
					break;
			}

			return true;
		}

		/**
		 * Runs on the main thread, so it can hide the throbber and rebuild the chart view
		 * directly.
		 */
		protected void onPostExecute(final Boolean success) {
			binding.throbber.throbber.setVisibility(View.GONE);
			renderGraph(categorized);
		}
	}

	/**
	 * The single colour used for plain bars and, in the two-colour set, for the behaviour part of
	 * each stacked bar.
	 */
	private int[] getColorsOne() {
		return new int[] { Color.rgb(152, 134, 255) };
	}
	/**
	 * Two colours for stacked bars: the first colours the behaviour count, the grey one colours
	 * the rest of the meals.
	 */
	private int[] getColorsTwo() {
	    return new int[] { Color.rgb(152, 134, 255), Color.rgb(208, 208, 208) };
	}
	
	/**
	 * Restores the four selections saved by savePreferences. The toggles store a child index, not
	 * a view id, and an index with no child falls back to the month and no buttons.
	 */
	private void loadPreferences() {
		int leftSelected = app.conf().getInt("data_insights_selected_left", 0);
		binding.leftSelector.setSelection(leftSelected);
		
		int rightSelected = app.conf().getInt("data_insights_selected_right", 0);
		binding.rightSelector.setSelection(rightSelected);
		
		int timespanSel = app.conf().getInt("data_insights_selected_timespan", 0);
		View childAt = binding.weeklyMonthlyToggle.getChildAt(timespanSel);
		if (null != childAt) {
			binding.weeklyMonthlyToggle.check(childAt.getId());
		}
		else {
			binding.weeklyMonthlyToggle.check(R.id.weeklyMonthlyToggle_month);
		}
		
		int showMealsSel = app.conf().getInt("data_insights_selected_show_meals", 0);
		childAt = binding.showMealsToggle.getChildAt(showMealsSel);
		if (null != childAt) {
			binding.showMealsToggle.check(childAt.getId());
		}
		else {
			binding.showMealsToggle.check(R.id.showMealsToggle_no);
		}
	}
	
    /**
     * Radio groups are saved as the index of the checked child among the group's children, the
     * form loadPreferences reads back with getChildAt.
     */
    private void savePreferences() {
		SharedPreferences.Editor editor = app.conf().edit();
		editor.putInt("data_insights_selected_left", binding.leftSelector.getSelectedItemPosition());
		editor.putInt("data_insights_selected_right", binding.rightSelector.getSelectedItemPosition());
		// With nothing checked the id is -1, and the index stored is then normally -1, which
		// loadPreferences treats as having no child.
		editor.putInt("data_insights_selected_timespan", binding.weeklyMonthlyToggle.indexOfChild(findViewById(binding.weeklyMonthlyToggle.getCheckedRadioButtonId())));
		editor.putInt("data_insights_selected_show_meals", binding.showMealsToggle.indexOfChild(findViewById(binding.showMealsToggle.getCheckedRadioButtonId())));
		editor.apply();
	}

	/**
	 * Sets startDate, endDate and the date label from the checked timespan and dateRangeOffset.
	 * Every branch starts from midnight at the start of yesterday. The last branch, used when
	 * neither week nor month is checked, covers a whole year.
	 */
	private void setDateRange() {
		if (binding.weeklyMonthlyToggle.getCheckedRadioButtonId() == R.id.weeklyMonthlyToggle_week) {
			Calendar justBeforeMidnight = Calendar.getInstance();
			justBeforeMidnight.setTime(new Date()); // now
			justBeforeMidnight.set(Calendar.HOUR_OF_DAY, 0);
			justBeforeMidnight.set(Calendar.MINUTE, 0);
			justBeforeMidnight.set(Calendar.SECOND, 0);
			justBeforeMidnight.set(Calendar.MILLISECOND, 0);
			justBeforeMidnight.add(Calendar.DAY_OF_YEAR, -1); // midnight at the start of yesterday

			// The offset moves whole weeks before the snap to Monday; an offset of -2 moves back
			// 14 days first.
			justBeforeMidnight.add(Calendar.DAY_OF_YEAR, dateRangeOffset * 7);
			// Calendar resolves this within the week that holds the current date, using its
			// first-day-of-week setting, so the Monday found can differ by locale when yesterday
			// is a Sunday.
			justBeforeMidnight.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

			// The calendar is reused: first read for the start, then moved on for the end.
			startDate = justBeforeMidnight.getTime();
			// endDate is just before the midnight that begins the following Monday, so it falls on
			// the Sunday: the meals query includes the whole of its end day.
			justBeforeMidnight.add(Calendar.DAY_OF_YEAR, 7);
			justBeforeMidnight.add(Calendar.MILLISECOND, -1);
			endDate = justBeforeMidnight.getTime();
            
            DateFormat fmtForDisplay = new SimpleDateFormat("EEE d MMM");
            binding.dateLabel.setText(String.format("%s - %s", fmtForDisplay.format(startDate), fmtForDisplay.format(endDate)));
		}
		else if (binding.weeklyMonthlyToggle.getCheckedRadioButtonId() == R.id.weeklyMonthlyToggle_month) { // month instead of week
			// Month mode: because it starts from yesterday, on the first of a month an offset of 0
			// still shows the previous month; for example, on 1 March it shows February.
			Calendar justBeforeMidnight = Calendar.getInstance();
			justBeforeMidnight.setTime(new Date()); // now
			justBeforeMidnight.set(Calendar.HOUR_OF_DAY, 0);
			justBeforeMidnight.set(Calendar.MINUTE, 0);
			justBeforeMidnight.set(Calendar.SECOND, 0);
			justBeforeMidnight.set(Calendar.MILLISECOND, 0);
			justBeforeMidnight.add(Calendar.DAY_OF_YEAR, -1); // midnight at the start of yesterday
			
			// Months are added before the day is set to 1, which avoids any clamping of a
			// day-of-month such as the 31st.
			justBeforeMidnight.add(Calendar.MONTH, dateRangeOffset);
			justBeforeMidnight.set(Calendar.DAY_OF_MONTH, 1);
			
			startDate = justBeforeMidnight.getTime();
			justBeforeMidnight.add(Calendar.MONTH, 1); // one month after
			// Like the week branch, endDate falls on the last day of the month, here at the
			// midnight that begins it.
			justBeforeMidnight.add(Calendar.DAY_OF_YEAR, -1); // last day of the month
			endDate = justBeforeMidnight.getTime();
			
			DateFormat fmtForDisplay = new SimpleDateFormat("MMMM yyyy");
			binding.dateLabel.setText(fmtForDisplay.format(startDate));
		}
		else {
			// Year mode: the range runs from 1 January at midnight to the midnight that starts 31
			// December.
			Calendar justBeforeMidnight = Calendar.getInstance();
			justBeforeMidnight.setTime(new Date()); // now
			justBeforeMidnight.set(Calendar.HOUR_OF_DAY, 0);
			justBeforeMidnight.set(Calendar.MINUTE, 0);
			justBeforeMidnight.set(Calendar.SECOND, 0);
			justBeforeMidnight.set(Calendar.MILLISECOND, 0);
			justBeforeMidnight.add(Calendar.DAY_OF_YEAR, -1); // midnight at the start of yesterday
			
			justBeforeMidnight.add(Calendar.YEAR, dateRangeOffset);
			// The year is shifted first, then the day is set to 1, giving 1 January of the target
			// year.
			justBeforeMidnight.set(Calendar.DAY_OF_YEAR, 1);

			
			startDate = justBeforeMidnight.getTime();
			justBeforeMidnight.add(Calendar.YEAR, 1); // one year after
			justBeforeMidnight.add(Calendar.DAY_OF_YEAR, -1); // last day of the year
			endDate = justBeforeMidnight.getTime();
			
			DateFormat fmtForDisplay = new SimpleDateFormat("yyyy");
			binding.dateLabel.setText(fmtForDisplay.format(startDate));
		}
		// INVISIBLE keeps the button's space in the layout. The button is hidden once the range
		// end is at or after the current time.
		binding.nextButton.setVisibility(endDate.compareTo(new Date()) >= 0 ? View.INVISIBLE : View.VISIBLE);
	}
	
	/**
	 * Gives the left-spinner label for each value; the dummy entry and any unmatched value get an
	 * empty string.
	 */
	protected String valueString(InsightValue val) {
		switch (val) {
		case V_DUMMY: return ""; 
		case V_ALL: return getString(R.string.chart_disordered_behavior);
		case V_BINGE: return getString(R.string.chart_binged);
		case V_CHEW_AND_SPIT: return getString(R.string.chart_chew_and_spit);
		case V_DIET_PILLS: return getString(R.string.chart_diet_pills);
		case V_EXCESSIVE_ALCOHOL: return getString(R.string.chart_excessive_alcohol);
		case V_EXCESSIVE_EXERCISE: return getString(R.string.chart_excessive_exercise);
		case V_MEAL_SKIP: return getString(R.string.chart_meal_skip);
		case V_PURGE_L: return getString(R.string.chart_purge_l);
		case V_PURGE_V: return getString(R.string.chart_purge_v);
		case V_RESTRICT: return getString(R.string.chart_restrict);
		case V_COUNT: // for completeness
		default: break;
		}
		return "";
	}
	
	/**
	 * Builds one label per value with index below V_COUNT, eleven in all, including the empty
	 * dummy label last. A spinner position is therefore also an index into values().
	 */
	protected String[] leftSelectorOptions() {
		ArrayList<String> opts = new ArrayList<>();
		for (int i = 0; i < InsightValue.V_COUNT.getValue(); ++i) {
			opts.add(valueString(InsightValue.values()[i]));
		}
		return opts.toArray(new String[opts.size()]);
	}

	/**
	 * Gives the right-spinner label for each category; here V_DUMMY is the InsightCategory
	 * constant of that name, not the InsightValue one.
	 */
	protected String categoryString(InsightCategory categ) {
		switch (categ) {
		case C_DAY_OF_WEEK: return getString(R.string.chart_day_of_week);
		case C_TIME_OF_DAY: return getString(R.string.chart_time_of_day); 
		case C_INDIVIDUAL_FEELINGS: return getString(R.string.chart_individual_feelings);
		case C_LOCATION: return getString(R.string.chart_location);
		case C_MEAL_COMPANION: return getString(R.string.chart_meal_companions);
		case C_MEAL_TYPE: return getString(R.string.chart_meal_type);
		case C_OVERALL_FEELING: return getString(R.string.chart_overall_feeling);
		case V_DUMMY: return ""; 
		case C_COUNT: // for completeness
		default:
			break;
		}
		return "";
	}

	/**
	 * Eight labels for the indexes below C_COUNT, with the dummy category's empty label last.
	 */
	protected String[] rightSelectorOptions() {
		ArrayList<String> opts = new ArrayList<>();
		for (int i = 0; i < InsightCategory.C_COUNT.getValue(); ++i) {
			opts.add(categoryString(InsightCategory.values()[i]));
		}
		return opts.toArray(new String[opts.size()]);
	}
	
	/**
	 * The left spinner picks the value to count and the right spinner picks the grouping;
	 * updateChart reads both by position.
	 */
	private void setupLeftSelector() {
		SpinnerAdapterWithHint leftAdapter = new SpinnerAdapterWithHint(DataInsightsChart.this, R.layout.sa_simple_spinner_item, leftSelectorOptions());
		leftAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		binding.leftSelector.setAdapter(leftAdapter);
	}
	private void setupRightSelector() {
		SpinnerAdapterWithHint rightAdapter = new SpinnerAdapterWithHint(DataInsightsChart.this, R.layout.sa_simple_spinner_item, rightSelectorOptions());
		rightAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		binding.rightSelector.setAdapter(rightAdapter);
	}

	/**
	 * A new task starts on every call. Two quick changes can run two tasks, and the chart shows
	 * whichever finishes last.
	 */
	private void updateChart() {
		setDateRange();
		binding.throbber.throbber.setVisibleWithDelay();
		PullDataTask pdt = new PullDataTask();
		// The spinner positions index straight into values(), which relies on ordinals matching
		// the option lists built above.
		pdt.execute(startDate, endDate, InsightCategory.values()[binding.rightSelector.getSelectedItemPosition()], InsightValue.values()[binding.leftSelector.getSelectedItemPosition()]);
	}

	/**
	 * Throws away the previous BarChart and builds a new one each time, so no setting from an
	 * earlier render carries over. Bars are either single values or, with show-meals on, stacks of
	 * count plus the remaining meals. The y-axis top and label count are then set so the gridlines
	 * fall on whole numbers.
	 */
	private void renderGraph(ArrayList<InsightCategoryContainer> icc) {
		if (null != mChart) {
			binding.chart1.removeView(mChart);
		}
	    mChart = new BarChart(this);
	    mChart.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        binding.chart1.addView(mChart);

	    mChart.setOnChartValueSelectedListener(this);
	    mChart.setDrawBarShadow(false);
	    mChart.setDrawValueAboveBar(true);
	    mChart.setDescription("");
	    mChart.setMaxVisibleValueCount(60);
	    mChart.setPinchZoom(false);
	    mChart.setDrawGridBackground(false);
	    
        // The font is loaded from assets on every render.
        Typeface tf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

	    XAxis xl = mChart.getXAxis();
	    xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setTypeface(tf);
        xl.setDrawGridLines(false);
        // Category names are rotated 270 degrees so long labels fit below narrow bars.
        xl.setLabelRotationAngle(270f);
        xl.setTextColor(getResources().getColor(R.color.high_contrast_text_color));
	    
	    MyYAxisValueFormatter customFormatter = new MyYAxisValueFormatter();
	    YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(tf);
	    leftAxis.setValueFormatter(customFormatter);
	    leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
	    leftAxis.setSpaceTop(15f); // 15%
	    leftAxis.setTextColor(getResources().getColor(R.color.high_contrast_text_color));

	    YAxis rightAxis = mChart.getAxisRight();
	    rightAxis.setDrawGridLines(false);
        rightAxis.setTypeface(tf);
	    rightAxis.setValueFormatter(customFormatter);
	    rightAxis.setSpaceTop(15f);
	    rightAxis.setTextColor(getResources().getColor(R.color.high_contrast_text_color));

	    Legend l = mChart.getLegend();
	    l.setEnabled(false);
	    
	    // xVals and yVals run in parallel: the entry at x-index i is drawn under the label at
	    // position i.
	    ArrayList<String> xVals = new ArrayList<>();

	    ArrayList<BarEntry> yVals = new ArrayList<>();

	    // Starting at 2 keeps a low range for small or empty data; after the +1 below the axis
	    // reaches at least 3.
	    int maxValue = 2;
	    for (int i = 0; i < icc.size(); ++i) {
	    	String categName = icc.get(i).categoryName();
	    	xVals.add(categName);
	    	// Containers that report a float value are drawn as one plain bar of that value,
	    	// ignoring the show-meals toggle; the value is rounded to feed maxValue.
	    	if (icc.get(i).useFloatValue()) {
	    		yVals.add(new BarEntry(icc.get(i).floatValue(), i));
	    		maxValue = Math.max(Math.round(icc.get(i).floatValue()), maxValue);
	    	}
	    	else if (binding.showMealsToggle.getCheckedRadioButtonId() == R.id.showMealsToggle_yes) {
	    		// A stacked entry splits a group's meals into those counted for the behaviour and
	    		// the rest. For example, 2 of 5 meals stack as [2, 3], so the bar's height equals
	    		// the meal count used for maxValue.
	    		yVals.add(new BarEntry(new float[] { icc.get(i).frequencyOfDisordered(), icc.get(i).meals().size() - icc.get(i).frequencyOfDisordered() }, i));
	    		maxValue = Math.max(icc.get(i).meals().size(), maxValue);
	    	}
	    	else {
	    		yVals.add(new BarEntry(icc.get(i).frequencyOfDisordered(), i));
	    		maxValue = Math.max(icc.get(i).frequencyOfDisordered(), maxValue);
	    	}
	    }

	    // The label "DataSet" is never shown because the legend is disabled above.
	    BarDataSet set1 = new BarDataSet(yVals, "DataSet");
	    set1.setBarSpacePercent(35f);
	    // The colour count matches the bar shape: two colours for the two-part stacks, one for
	    // plain bars.
	    if (binding.showMealsToggle.getCheckedRadioButtonId() == R.id.showMealsToggle_yes) {
		    set1.setColors(getColorsTwo());
	    }
	    else {
		    set1.setColors(getColorsOne());
	    }
	    set1.setValueFormatter(new MyValueFormatter());

	    ArrayList<BarDataSet> dataSets = new ArrayList<>();
	    dataSets.add(set1);

	    BarData data = new BarData(xVals, dataSets);
	    data.setValueTextSize(10f);
	    data.setValueTypeface(tf);
	    // Taps are ignored because highlighting is off and onValueSelected is empty.
	    data.setHighlightEnabled(false);
	    
	    mChart.setPinchZoom(false);
	    mChart.setScaleEnabled(false);
	    mChart.setNoDataTextDescription("");
	    
	    // Data is set before the axis limits below; invalidate at the end redraws with both in
	    // place.
	    mChart.setData(data);
		
        // pick a y-axis maximum and label count that give whole-number steps
        maxValue += 1;
        // Worked cases after the +1: a top bar of 5 gives 6, so labels read 0 to 6 in steps of 1.
        // A top of 12 gives 13, shown up to 16 with nine labels in steps of 2. A top of 18 gives
        // 19, shown up to 21 with eight labels in steps of 3.
        if (maxValue > 16) {
        	if (maxValue <= 21) {
        		maxValue = 21;
        		leftAxis.setLabelCount(7 + 1, true);
            	leftAxis.setAxisMaxValue(maxValue);
            	rightAxis.setLabelCount(7 + 1, true);
            	rightAxis.setAxisMaxValue(maxValue);
        	}
        	else {
        		// we'll use ranges of 8
        		int lastVal = 16;
        		// Raises the top to the next multiple of 8 at or above maxValue; for example, 31
        		// becomes 32. With nine labels the step is then a whole number, 4 for 32 and 5 for
        		// 40.
        		while (lastVal < maxValue) {
        			lastVal += 8;
        		}
        		maxValue = lastVal;
            	leftAxis.setLabelCount(8 + 1, true);
            	leftAxis.setAxisMaxValue(maxValue);
            	rightAxis.setLabelCount(8 + 1, true);
            	rightAxis.setAxisMaxValue(maxValue);
        	}
    	}
    	else if (maxValue > 10) {
    		maxValue = 16;
    		leftAxis.setLabelCount(8 + 1, true);
    		leftAxis.setAxisMaxValue(maxValue);
        	rightAxis.setLabelCount(8 + 1, true);
        	rightAxis.setAxisMaxValue(maxValue);
    	}
		else {
        	// Up to 10 the axis runs from 0 to maxValue with one label per integer, so the step is
        	// exactly 1.
        	leftAxis.setLabelCount(maxValue + 1, true);
        	leftAxis.setAxisMaxValue(maxValue);
        	rightAxis.setLabelCount(maxValue + 1, true);
        	rightAxis.setAxisMaxValue(maxValue);
		}

        mChart.invalidate();
	}

	/**
	 * Required by OnChartValueSelectedListener; selection does nothing on this chart.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
	}

	@Override public void onNothingSelected() { }

    /**
     * Ordinals and values must match the left spinner positions, because updateChart uses
     * values()[position] and leftSelectorOptions loops by getValue.
     */
    enum InsightValue {
		V_ALL(0),

		// Must ensure integers and order are consistent with spinner option
		V_PURGE_V(1), V_BINGE(2), V_PURGE_L(3), V_RESTRICT(4),V_DIET_PILLS(5), V_EXCESSIVE_EXERCISE(6), V_EXCESSIVE_ALCOHOL(7), V_CHEW_AND_SPIT(8), V_MEAL_SKIP(9),
		/**
		 * V_DUMMY is still listed in the spinner, with an empty label, and counts nothing if
		 * selected.
		 */
		V_DUMMY(10),
		/**
		 * V_COUNT is the number of spinner entries and is never itself offered as an option.
		 */
		V_COUNT(11);

		private final int value;
		
		private InsightValue(int analysisValue) {
			value = analysisValue;
		}
		
		public int getValue() {
			return value;
		}
	}

	/**
	 * Same contract as InsightValue for the right spinner: each ordinal must equal both its value
	 * and its option position.
	 */
	enum InsightCategory {
		// Must ensure integers and order are consistent with spinner option
		C_MEAL_TYPE(0), C_MEAL_COMPANION(1), C_LOCATION(2), C_DAY_OF_WEEK(3), C_TIME_OF_DAY(4), C_OVERALL_FEELING(5),
		C_INDIVIDUAL_FEELINGS(6),
		/**
		 * Selecting this entry makes doInBackground fall through to its default branch, which
		 * leaves an empty list and draws no bars.
		 */
		V_DUMMY(7),
		/**
		 * The number of right-spinner entries; it bounds the loop in rightSelectorOptions.
		 */
		C_COUNT(8);

		private final int value;
		
		private InsightCategory(int analysisValue) {
			value = analysisValue;
		}
		
		public int getValue() {
			return value;
		}
	}
}
