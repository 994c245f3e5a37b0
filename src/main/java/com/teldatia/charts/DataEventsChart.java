/*
 * Shows one Monday-to-Sunday week of logged meals as a line chart with one x slot per hour,
 * plotting either overall feeling or energy level on a 0 to 10 scale, as chosen in a spinner.
 * updateChart works out the week from dateRangeOffset through setDateRange, clears mMeals and
 * starts PullDataTask, which loads, filters and sorts the meals off the UI thread and then hands
 * them to renderGraph. renderGraph rebuilds the chart view from mMeals, startDate and endDate. A
 * spinner change redraws from the loaded meals, or reloads if none are held. The previous and next
 * buttons shift the week, and two tab buttons switch to the insights and trends charts.
 */
package com.teldatia.charts;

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
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.DataEventsChartBinding;
import com.teldatia.db.Meal;
import com.teldatia.util.LogWrapper;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.SpinnerAdapterWithHint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class DataEventsChart extends RRNoDrawActivity implements OnChartValueSelectedListener {
    /**
     * Ordinal suffixes indexed directly by day of month, as parsed in renderGraph (1 to 31), so 21
     * gives "st" and 11 to 13 give "th".
     */
    private static String[] suffixes = { //  0   1   2   3   4   5   6   7   8   9
            "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th",
            //  10  11  12  13  14  15  16  17  18  19
            "th", "th", "th", "th", "th", "th", "th", "th", "th", "th",
            //  20  21  22  23  24  25  26  27  28  29
            "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th",
            //  30  31
            "th", "st"
    };

    /**
     * Each value equals a spinner position, and V_COUNT is the number of options built by
     * selectorOptions; V_DUMMY is offered as a third option whose label is an empty string.
     */
    enum SelectorValue {
        V_OVERALL_FEELING(0),
        V_ENERGY(1),
        V_DUMMY(2),
        V_COUNT(3);

        private final int value;
        SelectorValue(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }

    private LineChart mChart;
    /**
     * Week offset from the current week: 0 is this week and each step is seven days, with negative
     * values in the past.
     */
    private int dateRangeOffset = 0;
    /**
     * Used only to delay attaching the spinner listener in onCreate.
     */
    private Handler delayHandler = new Handler();
    /**
     * Half-open window set by setDateRange: Monday midnight up to the next Monday midnight, read
     * by PullDataTask and renderGraph.
     */
    private Date startDate, endDate;
    /**
     * Null while a load is pending (updateChart clears it), so the spinner listener can tell
     * whether a redraw alone is enough.
     */
    private ArrayList<Meal> mMeals;
    private DataEventsChartBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataEventsChartBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();
        setContentView(rootView);

        setupActivity(getString(R.string.events));
        registerThrobber(binding.throbber.throbber);

        // Stores 1 under last_chart_show_idx each time this screen is created.
        SharedPreferences.Editor sharedPrefsEditor = app.conf().edit();
        sharedPrefsEditor.putInt("last_chart_show_idx", 1);
        sharedPrefsEditor.apply();

        binding.previousButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Steps back one week and reloads; setDateRange recomputes the window from the new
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
        binding.tabInsightsButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(DataEventsChart.this, DataInsightsChart.class);
                // REORDER_TO_FRONT brings an existing instance of the tab's activity to the front
                // rather than stacking a new one on each switch.
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                DataEventsChart.this.startActivity(intent);
                transitionNone();
            }
        });
        binding.tabTrendsButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(DataEventsChart.this, DataTrendsChart.class);
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                DataEventsChart.this.startActivity(intent);
                transitionNone();
            }
        });
        // The adapter must be in place before any load finishes, because renderGraph reads the
        // spinner's selected position.
        setupSelector();
        updateChart();

        // We need to wait here just a tad before turning on the listener. Otherwise it immediately
        // fires, and we don't want to reload the graph by accident yet before we want it.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(
                            AdapterView<?> parent,
                            View view,
                            int pos,
                            long id) {
                        // With meals already loaded only the drawing changes, so no new query is
                        // run; with none held, the week is loaded again.
                        if (mMeals != null) {
                            renderGraph();
                        } else {
                            updateChart();
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        }, 400);
    }

    /**
     * Labels are built in enum order, so spinner position i matches the SelectorValue whose value
     * is i.
     */
    protected String[] selectorOptions() {
        ArrayList<String> strings = new ArrayList<>();
        for (int i=0; i< SelectorValue.V_COUNT.getValue(); ++i) {
            strings.add(valueString(SelectorValue.values()[i]));
        }
        return strings.toArray(new String[strings.size()]);
   }

    protected String valueString(SelectorValue val) {
        switch (val) {
            case V_OVERALL_FEELING:
                return getString(R.string.overall_feeling);
            case V_ENERGY:
                return getString(R.string.energy_level);
            default:
                return "";
        }
    }

    /**
     * Rebuilds the chart from scratch each time, removing the previous LineChart view so only one
     * stays in the container. It needs mMeals, startDate and endDate to be set, which holds when
     * it is reached from onPostExecute or from the spinner listener's non-null branch.
     */
    private void renderGraph() {
        if (mChart != null) binding.chart1.removeView(mChart);
        mChart = new LineChart(this);
        mChart.setNoDataText(getString(R.string.no_chart_data_available));
        mChart.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        binding.chart1.addView(mChart);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawGridBackground(false);
        mChart.setDescription("");
        mChart.setNoDataTextDescription("");
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setPinchZoom(true);
        mChart.getLegend().setEnabled(false);

        Typeface openSans = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(openSans);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelsToSkip(0);
        xAxis.setTextColor(getResources().getColor(R.color.high_contrast_text_color));

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        // Fixes the y range to 0 to 10 with 11 labels, one per whole score, whatever the data
        // holds.
        leftAxis.setAxisMaxValue(10);
        leftAxis.setAxisMinValue(0);
        leftAxis.setStartAtZero(false);
        leftAxis.setLabelCount(11, true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextColor(getResources().getColor(R.color.high_contrast_text_color));
        leftAxis.setValueFormatter(new MyYAxisValueFormatter());
        leftAxis.setDrawLimitLinesBehindData(true);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        List<LineDataSet> dataSets;
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> vals1 = new ArrayList<Entry>();
        ArrayList<Entry> vals2 = new ArrayList<Entry>();
        SimpleDateFormat dayFormat = new SimpleDateFormat("d");
        SimpleDateFormat dayNameFormat = new SimpleDateFormat("EEE");
        // One x slot per hour of the window; a normal Monday-to-Monday week gives 7 × 24 = 168
        // slots.
        int numHoursToPlot = Days.daysBetween(new DateTime(startDate), new DateTime(endDate)).getDays() * 24;

        Calendar hourIterator = Calendar.getInstance();

        // Each slot gets a label, but only noon of each day carries text, so the day's name sits
        // mid-day. For example, i = 36 is day 36/24 = 1 at hour 12, labelled with the date of the
        // second day.
        for (int i = 0; i < numHoursToPlot; ++i) {
            int hourInDay = i % 24;
            if (hourInDay == 12) {
                hourIterator.setTime(startDate);
                hourIterator.add(Calendar.DAY_OF_YEAR, i/24);
                Date hourIteratorDate = hourIterator.getTime();
                String dayOfTheWeek = dayNameFormat.format(hourIteratorDate);
                int dayNumber = Integer.parseInt(dayFormat.format(hourIteratorDate));
                String suffix = suffixes[dayNumber];
                String finalDateRepresentation = String.format("%s %s", String.valueOf(dayNumber) + suffix, dayOfTheWeek);
                // In Danish the weekday comes first and the number takes a trailing period instead
                // of an English suffix.
                if (Locale.getDefault().getLanguage().equals("da") || Locale.getDefault().getLanguage().equals("da")) {
                    finalDateRepresentation = String.format("%s %s.", dayOfTheWeek, String.valueOf(dayNumber));
                }
                xVals.add(finalDateRepresentation);
            }
            else {
                xVals.add("");
            }
            // A dashed vertical line marks each midnight after the first, so a 168-slot week gets
            // lines at 24, 48, …, 144, six in all.
            if (hourInDay == 0 && i != 0) {
                LimitLine ll = new LimitLine(i, "");
                ll.setLineWidth(1f);
                ll.setLineColor(getResources().getColor(R.color.all_light_gray));
                ll.enableDashedLine(10f, 10f, 0f);
                xAxis.addLimitLine(ll);
            }
        }

        // Places each meal on its hour slot by truncating the offset from startDate, so a meal 2 h
        // 59 min after start lands on slot 2.
        for (Meal meal : mMeals) {
            long mealOffsetFromStart = meal.mealAtBestGuess().getTime() - startDate.getTime();
            int hoursFromStart = (int)TimeUnit.MILLISECONDS.toHours(mealOffsetFromStart);
            // In energy mode, meals without an energy answer are left out entirely rather than
            // plotted at some default.
            if (binding.selector.getSelectedItemPosition() == SelectorValue.V_ENERGY.getValue()
                    && !meal.answeredEnergetic()) {
                continue;
            }
            float value = meal.overallFeeling0to10();
            if (binding.selector.getSelectedItemPosition() == SelectorValue.V_ENERGY.getValue()) {
                value = meal.energyLevel0to10();
            }
            // The meal is attached to its entry as data; meals with disordered behaviour are also
            // added to a second set at the same point, drawn on top as a larger red circle.
            vals1.add(new Entry(value, hoursFromStart, meal));
            if (meal.hasDisorderedBehaviour()) {
                vals2.add(new Entry(value, hoursFromStart, meal));
            }
        }

        LineDataSet set1 = new LineDataSet(vals1, getString(R.string.chart_line_logs));
        LineDataSet set2 = new LineDataSet(vals2, getString(R.string.chart_line_disordered));
        // remove values
        set1.setValueFormatter(new MyNullValueFormatter());
        set2.setValueFormatter(new MyNullValueFormatter());

        set1.setColor(getResources().getColor(R.color.all_green));
        set1.setCircleColor(getResources().getColor(R.color.high_contrast_background_color));
        set1.setLineWidth(1f);
        set1.setCircleSize(4f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setFillAlpha(65);
        set1.setFillColor(Color.BLACK);

        set2.setColor(getResources().getColor(R.color.primary_background_color));
        set2.setCircleColor(Color.RED);
        set2.setLineWidth(1f);
        set2.setCircleSize(6f);
        set2.setDrawCircleHole(false);

        dataSets = new ArrayList<>();
        dataSets.add(set1);
        dataSets.add(set2);

        LineData data = new LineData(xVals, dataSets);
        // The visible range and the centring below act on the data, so it is set first.
        mChart.setData(data);
        // A 720-hour cap exceeds a week's 168 slots, so the whole week fits on screen.
        mChart.setVisibleXRangeMaximum(24 * 30);
        mChart.centerViewTo(numHoursToPlot - 24 * 15, 5f, YAxis.AxisDependency.LEFT);
        // Zooming is turned off only after the view is set up, which leaves the chart fixed at
        // this scale.
        mChart.setPinchZoom(false);
        mChart.setScaleEnabled(false);
    }

    /**
     * Required by OnChartValueSelectedListener; selecting a point has no effect.
     */
    @Override
    public void onValueSelected(Entry e, int d, Highlight highlight) {
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * Computes startDate and endDate from dateRangeOffset, updates the date label, and shows the
     * next button only for weeks already over.
     */
    private void setDateRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DATE, -1);
        // Steps back one day before snapping to Monday, then shifts by whole weeks, so
        // dateRangeOffset counts weeks from the current one and negative values go into the past.
        // The calendar's week starts on Sunday whatever the locale, so the snap lands on the
        // Monday of the current week.
        calendar.add(Calendar.DATE, 7 * dateRangeOffset);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Worked through: with today a Sunday, the step back gives Saturday, and that Sunday-start
        // week's Monday is six days before today; with today a Monday, the step back gives Sunday
        // and the snap returns today.
        startDate = calendar.getTime();

        // endDate is the following Monday midnight and is exclusive: the task keeps meals before
        // it, not at it.
        calendar.add(Calendar.DATE, 7);
        endDate = calendar.getTime();
        SimpleDateFormat qq = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        LogWrapper.d("START DATE", qq.format(startDate));

        // The label steps back one day so it names the last day shown, Monday to Sunday, rather
        // than the exclusive end.
        calendar.add(Calendar.DATE, -1);
        SimpleDateFormat df = new SimpleDateFormat("EEE d MMM");
        String from = df.format(startDate);
        String to = df.format(calendar.getTime());
        binding.dateLabel.setText(String.format("%s - %s", from, to));

        // For the current week endDate lies in the future, so the button hides and the offset
        // cannot pass 0 by this button.
        binding.nextButton.setVisibility(endDate.compareTo(new Date()) < 0 ? View.VISIBLE : View.INVISIBLE);
    }

    private void setupSelector() {
        SpinnerAdapterWithHint selectorAdapter = new SpinnerAdapterWithHint(
                this, R.layout.sa_simple_spinner_item, selectorOptions());
        selectorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.selector.setAdapter(selectorAdapter);
    }

    /**
     * The dates must be set before the task starts, because they are passed to it; clearing mMeals
     * makes a spinner change during loading start a reload instead of drawing the previous week.
     */
    private void updateChart() {
        setDateRange();
        mMeals = null;
        binding.throbber.throbber.setVisibleWithDelay();
        new PullDataTask().execute(startDate, endDate);
    }

    /**
     * Takes the start and end Dates as its two parameters and returns false if it gets any other
     * count. The result list is filled on a background thread and read in onPostExecute on the UI
     * thread.
     */
    private class PullDataTask extends AsyncTask<Object, Void, Boolean> {
        ArrayList<Meal> meals;

        @Override
        protected Boolean doInBackground(Object... params) {
            if (params.length != 2) {
                return false;
            }
            // The query gets copies of the dates, so anything done to its arguments cannot change
            // startDate or endDate.
            ArrayList<Meal> allMeals = Meal.meals((Date)((Date)params[0]).clone(), (Date)((Date)params[1]).clone(), app.db(), app.dbCryptoKey());
            meals = new ArrayList<>();
            final SimpleDateFormat mealTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            for (Meal m : allMeals) {
                Date logTime = m.mealAtBestGuess(mealTimeFormat);
                // Keeps meals whose best-guess time falls within the given start and end, counting
                // the start as inside and the end as outside.
                if (logTime.compareTo((Date)params[0]) >= 0 && logTime.compareTo((Date)params[1]) < 0) {
                    meals.add(m);
                }
            }
            // Sorted by the same best-guess time used for filtering, earliest first.
            Collections.sort(meals, new Comparator<Meal>() {
                public int compare(Meal meal1, Meal meal2) {
                    return meal1.mealAtBestGuess(mealTimeFormat).compareTo(meal2.mealAtBestGuess(mealTimeFormat));
                }
            });
            return true;
        }

        /**
         * Hides the throbber shown by updateChart, publishes the meals, then draws; the success
         * flag is not consulted.
         */
        protected void onPostExecute(Boolean success) {
            binding.throbber.throbber.setVisibility(View.GONE);
            mMeals = meals;
            renderGraph();
        }
    }
}
