/*
 * Configures a line chart whose x axis counts hours from a start date and whose y values are
 * scaled feeling scores. setData builds one x slot per hour across the inclusive day range, labels
 * only the midday slot of each day, and draws a limit line at each midnight between days. Each
 * datum is placed at its whole-hour offset from the start. Datums flagged as disordered are also
 * copied into a second data set that is drawn with larger circles. Once the data is set, the view
 * is limited to a 30-day window, centred relative to the end, and scaling is turned off.
 */
package com.teldatia.review7.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.teldatia.R;
import com.teldatia.charts.MyNullValueFormatter;
import com.teldatia.charts.MyYAxisValueFormatter;
import com.teldatia.jsonmapped.review7.EventsChartDatum;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class LineChartView extends LineChart implements OnChartValueSelectedListener {
    /**
     * Kept so that setData can add day-boundary limit lines to the axis configured in
     * initLineChart.
     */
    private XAxis mXAxis;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initLineChart();
    }

    private void initLineChart() {
        // Registers this view as its own selection listener; the callbacks at the end are empty,
        // so taps on values have no effect.
        setOnChartValueSelectedListener(this);
        setDrawGridBackground(false);
        setDescription("");
        setNoDataTextDescription("");

        // enable touch gestures
        setTouchEnabled(true);

        // enable dragging
        setDragEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        setPinchZoom(true);

        Legend legend = getLegend();
        legend.setEnabled(false);

        // Loaded from the app's assets; createFromAsset throws if the font file is not there.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");

        // configure xAxis
        mXAxis = getXAxis();
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setTypeface(typeface);
        mXAxis.setDrawGridLines(false);
        // Skipping no labels lets every x slot draw its label, and the empty strings leave all but
        // the midday slots blank.
        mXAxis.setLabelsToSkip(0);

        // configure yAxis
        YAxis leftAxis = getAxisLeft();
        leftAxis.removeAllLimitLines();
        // The left axis is fixed from 0 to 11, with 11 labels forced onto that range and the
        // topmost label not drawn.
        leftAxis.setAxisMaxValue(11);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setStartAtZero(false);
        leftAxis.setLabelCount(11, true);
        leftAxis.setDrawTopYLabelEntry(false);
        leftAxis.enableGridDashedLine(0, 100, 0);
        leftAxis.setValueFormatter(new MyYAxisValueFormatter());
        leftAxis.setDrawLimitLinesBehindData(true);

        YAxis rightAxis = getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Ordinal suffixes indexed directly by day of month; days run 1 to 31, so index 0 is never
     * read.
     */
    private static String[] suffixes = new String[] {
               /*0     1      2      3      4      5      6      7      8      9  */
            "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th",
               /*10    11    12    13    14    15    16    17    18    19  */
            "th", "th", "th", "th", "th", "th", "th", "th", "th", "th",
               /*20    21    22    23    24    25    26    27    28    29  */
            "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th",
               /*30    31  */
            "th", "st"
    };

    /**
     * Rebuilds the labels, limit lines and both data sets from the given range. For a start on the
     * 1st and an end on the 7th, daysBetween gives 6, dayRange is 7 and there are 168 hourly
     * slots.
     */
    public void setData(Date startDate, Date endDate, ArrayList<EventsChartDatum> entries) throws ParseException {
        // set data
        ArrayList<String> xValues = new ArrayList<>();
        ArrayList<Entry> yValues = new ArrayList<>();
        ArrayList<Entry> disorderedValues = new ArrayList<>();

        DateFormat monthDayFormat = new SimpleDateFormat("d");
        DateFormat dayOfWeekFormat = new SimpleDateFormat("EEE");

        DateTime start = new DateTime(startDate);
        DateTime end = new DateTime(endDate);
        Days days = Days.daysBetween(start, end);
        // Adds one so that both the start day and the end day get 24 slots.
        int dayRange = days.getDays() + 1;

        // Add x-axis labels for 24 hours for each day
        Calendar cal = Calendar.getInstance();
        for (int i = 0; i < dayRange * 24; i += 1) {
            // Only hour 12 of each day gets a label, placing it at midday; for example, i = 36 is
            // day 1 at noon.
            if (i % 24 == 12) { // center it
                cal.setTime(startDate);
                cal.add(Calendar.DAY_OF_YEAR, i / 24); // checked for i being an int, division will always get floored
                Date date = cal.getTime();

                // Example: 1st Fri, 5th Sun, etc.
                int dayOfMonth = Integer.parseInt(monthDayFormat.format(date));
                String dayDate = dayOfMonth + suffixes[dayOfMonth];
                String label = String.format("%s %s", dayDate, dayOfWeekFormat.format(date));
                xValues.add(label);
            } else {
                xValues.add("");
            }

            // Multiples of 24 mark midnight; 0 is left out so that no line is drawn on the left
            // edge.
            if (i % 24 == 0 && i != 0) { //  == 24 dawn of new day
                int fronted = i;
                LimitLine ll = new LimitLine(fronted, "");
                ll.setLineWidth(1f);
                ll.setLineColor(getResources().getColor(R.color.rbm_sep_gray));
                mXAxis.addLimitLine(ll);
            }
        }

        // x-axis as hours x-axis value = 0 - 168 for 7 days
        for (EventsChartDatum datum : entries) {
            // Multiplying by 10 moves the score onto the left axis scale, so a score of 0.6 plots
            // at 6.
            float mood = datum.feelingScale * 10f;
            long diff = datum.getDate().getTime() - startDate.getTime();
            // toHours truncates, so a datum 90 minutes after the start lands in slot 1; this hour
            // count is the x index, matching the slots built above.
            long hours = TimeUnit.MILLISECONDS.toHours(diff);
            yValues.add(new Entry(mood, (int) hours, datum));
            // Disordered entries are plotted twice: once in the main line and again in set2.
            if (datum.hasDisordered) {
                disorderedValues.add(new Entry(mood, (int) hours, datum));
            }
        }

        final LineDataSet set1 = new LineDataSet(yValues, getContext().getString(R.string.chart_line_logs));
        final LineDataSet set2 = new LineDataSet(disorderedValues, getContext().getString(R.string.chart_line_disordered));
        set1.setValueFormatter(new MyNullValueFormatter());
        set2.setValueFormatter(new MyNullValueFormatter());

        set1.setColor(R.color.all_green);
        set1.setCircleColor(Color.BLACK);

        set1.setLineWidth(1f);
        set1.setColor(Color.GREEN);

        set1.setCircleSize(2f);
        set1.setDrawCircleHole(true);
        set1.setCircleColorHole(Color.BLUE);

        set1.setValueTextSize(9f);

        set1.setFillAlpha(65);
        set1.setFillColor(Color.GREEN);

        // set2 uses a white line and circles of size 4 with red holes, twice the circle size of
        // set1, so disordered points are marked on top of the main line.
        set2.setColor(Color.WHITE);
        set2.setCircleColor(Color.BLACK);
        set2.setLineWidth(1f);
        set2.setCircleSize(4f);
        set2.setDrawCircleHole(true);
        set2.setCircleColorHole(Color.RED);

        ArrayList<LineDataSet> sets = new ArrayList<>();
        sets.add(set1);
        sets.add(set2);

        LineData data = new LineData(xValues, sets);
        // The visible range and the centring below act on the data, so it is set first.
        setData(data);

        // At most 720 hourly slots are visible at once, so a longer range has to be dragged.
        setVisibleXRangeMaximum(24 * 30); // allow 30 days to display
        // This is fifteen days (360 slots) before the last slot. For a 30-day range it is slot
        // 360, the middle, so the window ends at the last day. For ranges under 15 days the value
        // is negative.
        int centered = dayRange * 24 - (24 * 15); // center 15 days before the end
        // A y value of 5 centres the view vertically near the middle of the 0 to 11 axis.
        centerViewTo(centered, 5f, YAxis.AxisDependency.LEFT);

        // Turned off after positioning so the user can still drag but cannot zoom, overriding the
        // pinch zoom enabled in initLineChart.
        setPinchZoom(false);
        setScaleEnabled(false);
    }

    /**
     * Required by OnChartValueSelectedListener; selecting a value does nothing.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}
