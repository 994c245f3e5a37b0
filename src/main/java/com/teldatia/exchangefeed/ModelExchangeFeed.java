/*
 * Builds a day-by-day, patient-by-patient grid of food exchanges consumed, for display as a feed.
 * Meals come in one at a time through ModelExchangeFeed.addMealExchangesConsumed, which routes
 * each meal to the section for its date string and then to the grid for its owner id. Each grid
 * keeps one row per exchange name, with seven meal slots, a total column and a target column.
 * After all meals are in, finishedAddingMealExchangesConsumed sorts sections and rows, appends two
 * total rows to every grid and loads each grid's comments; after that no more meals are accepted.
 * Fluid values and targets are converted to imperial when the feed is not metric.
 */
package com.teldatia.exchangefeed;

import com.teldatia.Application;
import com.teldatia.db.Comment;
import com.teldatia.db.Meal;
import com.teldatia.exchangetargets.ExchangeStringUtil;
import com.teldatia.jsonmapped.ModelMealExchangesConsumed;
import com.teldatia.units.MetricImperialConversion;
import com.teldatia.util.LogWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds the date sections and a one-way finalized flag. Callers add meals first, finalize once,
 * then read the sections.
 */
public class ModelExchangeFeed {

    /**
     * Groups the patient grids for one date string. setDateStr must run before any meal is added,
     * because each new grid copies mSecondsSince1970 when it is created.
     */
    public static class ModelExchangeFeedSection {
        private ArrayList<ModelExchangePatientDayGrid> mPatientDayGrids = new ArrayList<>();
        private String mDateStr;
        private int mSecondsSince1970;

        public ModelExchangeFeedSection() {
        }

        /**
         * Parses the date as yyyy-MM-dd and turns it into epoch time. On a parse failure it logs
         * and returns -1, so the grids in that section get -1 as their virtual id.
         */
        private int getSecondsSince1970(String dateStr) {
            Date d;
            try {
                d = (new SimpleDateFormat("yyyy-MM-dd", Locale.US)).parse(dateStr);
            } catch (ParseException e) {
                LogWrapper.e(TAG, "Failed to parse date: " + dateStr, e);
                return -1;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
            calendar.setTime(d);
            long millis = calendar.getTimeInMillis();
            // The result becomes the virtual id that every grid in this section uses to look up
            // its comments. Saved comments carry this value as associated_id, so it stays the
            // int-cast millis over 1000, not the true seconds.
            return (int)millis / 1000;
        }

        /**
         * Finds the grid whose patient id equals the meal's owner id by linear search, or creates
         * and appends one, then lets that grid absorb the meal. A second meal from the same owner
         * on this date lands in the same grid.
         */
        public void addMealExchangesConsumed(Meal meal, boolean useMetric) {
            ModelExchangePatientDayGrid patientDailyGrid = null;
            for (ModelExchangePatientDayGrid iterGrid : mPatientDayGrids) {
                if (iterGrid.getPatientId() == meal.ownerId()) {
                    patientDailyGrid = iterGrid;
                    break;
                }
            }
            if (patientDailyGrid == null) {
                patientDailyGrid = new ModelExchangePatientDayGrid();
                patientDailyGrid.setPatientId(meal.ownerId());
                patientDailyGrid.setVirtualRRId(mSecondsSince1970);
                mPatientDayGrids.add(patientDailyGrid);
            }

            patientDailyGrid.addMealExchangesConsumed(meal, useMetric);
        }

        public void constructTotalRows() {
            for (ModelExchangePatientDayGrid patientDailyGrid : mPatientDayGrids) {
                patientDailyGrid.constructTotalRows();
            }
        }

        public String getDateStr() {
            return mDateStr;
        }

        public ArrayList<ModelExchangePatientDayGrid> getPatientGridDays() {
            return mPatientDayGrids;
        }

        public void setDateStr(String dateStr) {
            mDateStr = dateStr;
            mSecondsSince1970 = getSecondsSince1970(dateStr);
        }

        public void linkComments(Application application) {
            for (ModelExchangePatientDayGrid patientDailyGrid : mPatientDayGrids) {
                patientDailyGrid.linkComments(application);
            }
        }

        public void setExpanded(boolean expanded) {
            for (ModelExchangePatientDayGrid patientDailyGrid : mPatientDayGrids) {
                patientDailyGrid.setExpanded(expanded);
            }
        }

        /**
         * Orders grids by ascending patient id, so ids 12, 3, 7 become 3, 7, 12, and then orders
         * the rows inside each grid.
         */
        public void sortByPatientId() {
            Collections.sort(mPatientDayGrids, new Comparator<ModelExchangePatientDayGrid>() {
                @Override
                public int compare(ModelExchangePatientDayGrid consumedGridDay1,
                                   ModelExchangePatientDayGrid consumedGridDay2) {
                    return consumedGridDay1.getPatientId() - consumedGridDay2.getPatientId();
                }
            });
            for (ModelExchangePatientDayGrid patientDailyGrid : mPatientDayGrids) {
                patientDailyGrid.sortByDayTarget();
            }
        }
    }

    /**
     * Per-patient grid for one day. Columns 0 to 5 are meal slots, column 6 collects meals whose
     * index is outside 0 to 5, column 7 holds the row total and column 8 holds the daily target.
     */
    public static class ModelExchangePatientDayGrid {
        private int mPatientId;
        private int mVirtualRRId;
        private ArrayList<Comment> mComments = new ArrayList<>();
        /**
         * One flag per slot, set to true once any meal lands in that slot.
         */
        private ArrayList<Boolean> mMealLoggedFlags7 = new ArrayList<>();
        /**
         * Ids of the meals that landed in each slot, in the order they were added.
         */
        private ArrayList<ArrayList<Integer>> mMealIdsForMeals7 = new ArrayList<>();
        /**
         * Running regular and fluid sums per slot, later copied into the total rows.
         */
        private ArrayList<ModelExchangeMealTotal> mMealTotals7 = new ArrayList<>();
        private ArrayList<ModelExchangeRow> mExchangeRows = new ArrayList<>();

        /**
         * Sums of the daily targets from the first meal added to this grid. Later meals leave them
         * unchanged because mHasPopulatedGrandTotalTargets is then true.
         */
        private int mGrandTotalTargetMinFluid = 0;
        private int mGrandTotalTargetMinRegular = 0;
        private int mGrandTotalTargetMaxFluid = 0;
        private int mGrandTotalTargetMaxRegular = 0;
        private boolean mHasPopulatedGrandTotalTargets = false;

        private boolean mExpanded = false;
        /**
         * Set after the first meal that carries meal-by-meal targets, so those defaults are
         * applied once per grid.
         */
        private boolean mHasPopulatedDefaultMealToMealTargets = false;

        /**
         * Fills the three per-slot lists with seven entries each, so later get and set calls by
         * slot index stay in range.
         */
        ModelExchangePatientDayGrid() {
            for (int i=0; i<7; ++i) {
                mMealLoggedFlags7.add(false);
                mMealIdsForMeals7.add(new ArrayList<Integer>());
                mMealTotals7.add(new ModelExchangeMealTotal());
            }
        }

        /**
         * Creates a row for every named target set not yet present, then copies the i-th min and
         * max pair into cell i of that row. Entry 0 of each pair is the minimum and entry 1 is the
         * maximum. A null list returns before the flag is set, so a later meal can try again.
         */
        private void setDefaultMealToMealTargets(
                ArrayList<ModelMealExchangesConsumed.ModelExchangeMealByMealTargets> allMealByMealTargets) {
            if (allMealByMealTargets == null) {
                return;
            }
            for (ModelMealExchangesConsumed.ModelExchangeMealByMealTargets modelExchangeMealByMealTargets :
                    allMealByMealTargets) {
                ModelExchangeRow exchangeRow = null;
                for (ModelExchangeRow iterExchangeRow : mExchangeRows) {
                    if (iterExchangeRow.getFirstColName().equals(modelExchangeMealByMealTargets.
                            name)) {
                        exchangeRow = iterExchangeRow;
                        break;
                    }
                }
                if (exchangeRow == null) {
                    exchangeRow = new ModelExchangeRow(modelExchangeMealByMealTargets.name,
                            modelExchangeMealByMealTargets.isFluidExchange);
                    mExchangeRows.add(exchangeRow);
                }

                for (int i=0; i<modelExchangeMealByMealTargets.mealByMealMinMaxTargets.size();
                    ++i) {
                    ModelExchangeValueCell exchangeValueCell =
                            exchangeRow.getExchangeCells().get(i);
                    ArrayList<Float> minMaxTargets = modelExchangeMealByMealTargets.
                            mealByMealMinMaxTargets.get(i);
                    exchangeValueCell.setTargetMin(minMaxTargets.get(0));
                    exchangeValueCell.setTargetMax(minMaxTargets.get(1));
                }
            }
            mHasPopulatedDefaultMealToMealTargets = true;
        }

        public void addMealExchangesConsumed(Meal meal, boolean useMetric) {
            // Meal-by-meal targets are taken from the first meal that has them. The whole list is
            // converted to imperial when metric is off.
            if (!mHasPopulatedDefaultMealToMealTargets && meal.getExchangesConsumed().hasMealByMeal) {
                ArrayList<ModelMealExchangesConsumed.ModelExchangeMealByMealTargets> allMealByMealTargets =
                        meal.getExchangesConsumed().allMealByMealTargets;
                if (!useMetric) {
                    allMealByMealTargets = MetricImperialConversion.convertToImperial(
                            meal.getExchangesConsumed().allMealByMealTargets);
                }
                setDefaultMealToMealTargets(allMealByMealTargets);
            }

            int mealIdx = meal.getExchangesConsumed().mealIdx;
            // Out-of-range slots fall into the catch-all column, so a meal index of 9 or -1
            // becomes 6.
            if (mealIdx < 0 || mealIdx >= 6) {
                mealIdx = 6;
            }
            mMealLoggedFlags7.set(mealIdx, true);
            mMealIdsForMeals7.get(mealIdx).add(meal.rrId());

            for (ModelMealExchangesConsumed.ModelExchangeTargetAndConsumed exchangeTargetAndConsumed :
                    meal.getExchangesConsumed().exchangesConsumed) {
                ModelMealExchangesConsumed.ModelExchangeTargetAndConsumed exchContainer = exchangeTargetAndConsumed;
                // Only fluid exchanges are converted; regular exchanges keep their values under
                // either unit setting.
                if (exchangeTargetAndConsumed.isFluidExchange && !useMetric) {
                    exchContainer =
                            MetricImperialConversion.convertToImperial(exchangeTargetAndConsumed);
                }

                // Adds the consumed amount to the slot's regular or fluid sum, depending on the
                // fluid flag of the possibly converted entry.
                if (exchContainer.isFluidExchange) {
                    mMealTotals7.get(mealIdx).setFluid(mMealTotals7.get(mealIdx).getFluid()
                            + exchContainer.valueConsumed);
                } else {
                    mMealTotals7.get(mealIdx).setRegular(mMealTotals7.get(mealIdx).getRegular()
                            + exchContainer.valueConsumed);
                }

                // Rows are matched by exact exchange name, and an unseen name appends a new row at
                // the end.
                ModelExchangeRow exchangeRow = null;
                for (ModelExchangeRow iterExchangeRow : mExchangeRows) {
                    if (iterExchangeRow.getFirstColName().equals(exchContainer.name)) {
                        exchangeRow = iterExchangeRow;
                        break;
                    }
                }
                if (exchangeRow == null) {
                    exchangeRow = new ModelExchangeRow(exchContainer.name,
                            exchContainer.isFluidExchange);
                    mExchangeRows.add(exchangeRow);
                }

                ModelExchangeValueCell exchangeValueCell = exchangeRow.getExchangeCells().get(mealIdx);
                // A cell starts as null so that an empty slot prints as blank. The first amount
                // sets the cell, and later meals in the same slot add to it, so 1.5 then 0.5 gives
                // 2.0.
                if (exchangeValueCell.getValue() == null) {
                    exchangeValueCell.setValue(exchContainer.valueConsumed);
                } else {
                    exchangeValueCell.setValue(exchangeValueCell.getValue() +
                            exchContainer.valueConsumed);
                }
                // A meal with meal-by-meal targets overwrites this cell's targets with its own,
                // replacing any default set earlier.
                if (meal.getExchangesConsumed().hasMealByMeal) {
                    exchangeValueCell.setTargetMin(exchContainer.mealMin);
                    exchangeValueCell.setTargetMax(exchContainer.mealMax);
                }

                ModelExchangeValueCell targetCell = exchangeRow.getTargetCell();
                // The row's daily target comes from the first entry seen for that row and is kept
                // after that.
                if (targetCell.getTargetMin() == null) {
                    targetCell.setTargetMin(exchContainer.dailyMin);
                    targetCell.setTargetMax(exchContainer.dailyMax);
                }

                // Grand total targets sum only the entries of the first meal added, because the
                // flag set after this loop turns the summing off.
                if (exchContainer.isFluidExchange &&
                        !mHasPopulatedGrandTotalTargets) {
                    mGrandTotalTargetMinFluid += exchContainer.dailyMin;
                    mGrandTotalTargetMaxFluid += exchContainer.dailyMax;
                } else if (!mHasPopulatedGrandTotalTargets) {
                    mGrandTotalTargetMinRegular += exchContainer.dailyMin;
                    mGrandTotalTargetMaxRegular += exchContainer.dailyMax;
                }

                // The row total starts at 0 and adds every amount for that exchange across all
                // slots.
                ModelExchangeValueCell totalCell = exchangeRow.getTotalCell();
                if (totalCell.getValue() == null) {
                    totalCell.setValue(0f);
                }
                totalCell.setValue(totalCell.getValue() + exchContainer.valueConsumed);
            }

            // Set after the loop, so every exchange of the first meal counts toward the grand
            // targets.
            mHasPopulatedGrandTotalTargets = true;
        }

        /**
         * Appends a regular and a fluid total row, both named Total, after the exchange rows. A
         * slot cell in these rows is set only when its sum is nonzero, so an empty slot stays null
         * and prints blank, while the grand total cell is always set, even to 0. Each call appends
         * two more rows.
         */
        public void constructTotalRows() {
            ModelExchangeRow totalsRow = new ModelExchangeRow("Total", false);
            totalsRow.setIsTotalRow(true);
            mExchangeRows.add(totalsRow);

            ModelExchangeRow totalsFluidRow = new ModelExchangeRow("Total", true);
            totalsFluidRow.setIsTotalRow(true);
            mExchangeRows.add(totalsFluidRow);

            float grandTotalRegular = 0;
            float grandTotalFluid = 0;
            for (int i=0; i<7; ++i) {
                if (mMealTotals7.get(i).getRegular() != 0) {
                    grandTotalRegular += mMealTotals7.get(i).getRegular();
                    totalsRow.getExchangeCells().get(i).setValue(mMealTotals7.get(i).getRegular());
                    totalsRow.getExchangeCells().get(i).setIsTotalCell(true);
                }
                if (mMealTotals7.get(i).getFluid() != 0) {
                    grandTotalFluid += mMealTotals7.get(i).getFluid();
                    totalsFluidRow.getExchangeCells().get(i).setValue(mMealTotals7.get(i).getFluid());
                    totalsFluidRow.getExchangeCells().get(i).setIsTotalCell(true);
                }
            }

            // The grand target cells are flagged as targets, so toString renders them as a
            // min-to-max range.
            totalsRow.getTotalCell().setValue(grandTotalRegular);
            totalsRow.getTotalCell().setIsTotalCell(true);
            totalsRow.getTotalCell().setIsGrandTotalCell(true);
            totalsRow.getTargetCell().setTargetMin(mGrandTotalTargetMinRegular);
            totalsRow.getTargetCell().setTargetMax(mGrandTotalTargetMaxRegular);
            totalsRow.getTargetCell().setIsTargetCell(true);
            totalsRow.getTargetCell().setIsGrandTotalCell(true);

            totalsFluidRow.getTotalCell().setValue(grandTotalFluid);
            totalsFluidRow.getTotalCell().setIsTotalCell(true);
            totalsFluidRow.getTotalCell().setIsGrandTotalCell(true);
            totalsFluidRow.getTargetCell().setTargetMin(mGrandTotalTargetMinFluid);
            totalsFluidRow.getTargetCell().setTargetMax(mGrandTotalTargetMaxFluid);
            totalsFluidRow.getTargetCell().setIsTargetCell(true);
            totalsFluidRow.getTargetCell().setIsGrandTotalCell(true);
        }

        public ArrayList<Comment> getComments() {
            return mComments;
        }

        public ArrayList<ModelExchangeRow> getExchangeRows() {
            return mExchangeRows;
        }

        public boolean getExpanded() {
            return mExpanded;
        }

        /**
         * Returns the live list for one slot; idx must be between 0 and 6.
         */
        public ArrayList<Integer> getMealIds(int idx) {
            return mMealIdsForMeals7.get(idx);
        }

        public ArrayList<Boolean> getMealLoggedFlags7() {
            return mMealLoggedFlags7;
        }

        public int getPatientId() {
            return mPatientId;
        }

        public int getVirtualRRId() {
            return mVirtualRRId;
        }

        /**
         * Loads comments stored under the exchange_grid association with this grid's virtual id
         * and passes them through Comment.filterReplacedComments. The result replaces the current
         * list, so calling this again does not duplicate entries.
         */
        public void linkComments(Application application) {
            ArrayList<Comment> comments = Comment.commentsByAssociated(
                    "exchange_grid",
                    mVirtualRRId,
                    application.db(),
                    application.dbCryptoKey(),
                    false);

            mComments.clear();
            mComments.addAll(Comment.filterReplacedComments(comments));
        }

        public void setExpanded(boolean expanded) {
            mExpanded = expanded;
        }

        public void setPatientId(int patientId) {
            mPatientId = patientId;
        }

        public void setVirtualRRId(int virtualRRId) {
            mVirtualRRId = virtualRRId;
        }

        /**
         * Rows are sorted by daily target min in descending order. Rows without a daily target min
         * come after those that have one.
         */
        public void sortByDayTarget() {
            if (mExchangeRows == null) {
                return;
            }
            Collections.sort(mExchangeRows, new Comparator<ModelExchangeRow>() {
                @Override
                public int compare(final ModelExchangeRow object1, final ModelExchangeRow object2) {
                    ModelExchangeValueCell targetCell = object1.getTargetCell();
                    Float obj1min = targetCell.getTargetMin();
                    Float obj2min = object2.getTargetCell().getTargetMin();
                    if (obj1min == null || obj2min == null) {
                        return obj1min == null ? (obj2min == null ? 0 : 1) : -1;
                    }
                    // Larger minimums come first, so minimums of 2, null and 5 give the order 5,
                    // 2, null.
                    return Float.compare(obj2min.floatValue(), obj1min.floatValue());
                }
            });
        }
    }

    public static class ModelExchangeRow {
        private static final int TARGET_CELL_INDEX = 8;
        private static final int TOTAL_CELL_INDEX = 7;
        private ArrayList<ModelExchangeValueCell> mExchangeCells = new ArrayList<>();
        private String mFirstColName;
        private boolean mIsTotalRow = false;
        private boolean mIsFluidExchange = false;

        public ModelExchangeRow(String firstColName, boolean isFluidExchange) {
            mIsFluidExchange = isFluidExchange;
            mFirstColName = firstColName;
            // Every row has nine cells, each tagged with the row's fluid flag and with its total
            // or target role, so getTotalCell and getTargetCell can index directly.
            for (int i=0; i<9; ++i) {
                ModelExchangeValueCell cell = new ModelExchangeValueCell();
                cell.setIsFluidExchange(mIsFluidExchange);
                cell.setIsTotalCell(i == TOTAL_CELL_INDEX);
                cell.setIsTargetCell(i == TARGET_CELL_INDEX);
                mExchangeCells.add(cell);
            }
        }

        public ArrayList<ModelExchangeValueCell> getExchangeCells() {
            return mExchangeCells;
        }

        public String getFirstColName() {
            return mFirstColName;
        }

        public boolean getIsTotalRow() {
            return mIsTotalRow;
        }

        public ModelExchangeValueCell getTargetCell() {
            return mExchangeCells.get(TARGET_CELL_INDEX);
        }

        public ModelExchangeValueCell getTotalCell() {
            return mExchangeCells.get(TOTAL_CELL_INDEX);
        }

        public boolean isFluid() {
            return mIsFluidExchange;
        }

        public void setIsTotalRow(boolean value) {
            mIsTotalRow = value;
        }
    }

    /**
     * One grid cell. Its value and targets stay null until set, and null means nothing is shown.
     */
    public static class ModelExchangeValueCell {
        private Float mValue = null;
        private Float mTargetMin = null;
        private Float mTargetMax = null;

        private boolean mIsTotalCell = false;
        private boolean mIsTargetCell = false;
        private boolean mIsGrandTotalCell = false;
        private boolean mIsFluidExchange = false;

        /**
         * These target accessors are private, but the grid classes can still use them because all
         * of them are nested in the same outer class.
         */
        private Float getTargetMax() {
            return mTargetMax;
        }

        private Float getTargetMin() {
            return mTargetMin;
        }

        private void setTargetMax(float max) {
            mTargetMax = max;
        }

        private void setTargetMin(float min) {
            mTargetMin = min;
        }

        public boolean getIsFluidExchange() {
            return mIsFluidExchange;
        }

        public boolean getIsGrandTotalCell() {
            return mIsGrandTotalCell;
        }

        public boolean getIsTargetCell() {
            return mIsTargetCell;
        }

        public boolean getIsTotalCell() {
            return mIsTotalCell;
        }

        /**
         * Returns blank when either bound is missing or both are at most 0.1. It returns one value
         * when min equals max, and otherwise the neat forms of min and max joined by " - ", so 2
         * and 4 give a range.
         */
        public String getTargetString() {
            if (getTargetMin() == null || getTargetMax() == null) {
                return "";
            }
            if (getTargetMin() <= 0.1f && getTargetMax() <= 0.1f) {
                return "";
            }
            if (getTargetMin().equals(getTargetMax())) {
                return ExchangeStringUtil.neatValue(getTargetMin());
            } else {
                return String.format("%s - %s",
                        ExchangeStringUtil.neatValue(getTargetMin()),
                        ExchangeStringUtil.neatValue(getTargetMax()));
            }
        }

        public Float getValue() {
            return mValue;
        }

        public void setIsFluidExchange(boolean value) {
            mIsFluidExchange = value;
        }

        public void setIsGrandTotalCell(boolean value) {
            mIsGrandTotalCell = value;
        }

        public void setIsTargetCell(boolean value) {
            mIsTargetCell = value;
        }

        public void setIsTotalCell(boolean value) {
            mIsTotalCell = value;
        }

        public void setValue(float value) {
            mValue = value;
        }

        /**
         * Target cells show their range. Other cells show the raw float, such as 2.0, or blank
         * when unset.
         */
        public String toString() {
            if (mIsTargetCell) {
                return getTargetString();
            }
            if (getValue() == null) {
                return "";
            }
            return String.valueOf(getValue());
        }
    }

    /**
     * Per-slot sums of consumed amounts, kept apart for regular and fluid exchanges.
     */
    public static class ModelExchangeMealTotal {
        private float mRegular = 0;
        private float mFluid = 0;

        public float getFluid() {
            return mFluid;
        }

        public float getRegular() {
            return mRegular;
        }

        public void setFluid(float fluid) {
            mFluid = fluid;
        }

        public void setRegular(float regular) {
            mRegular = regular;
        }
    }


    private static final String TAG = "ModelExchangeFeed";
    private ArrayList<ModelExchangeFeedSection> mFeedSections = new ArrayList<>();
    /**
     * Set by finishedAddingMealExchangesConsumed; once it is true, adding a meal throws.
     */
    private boolean mHasBeenFinalized = false;
    private boolean mUseMetric;

    public ModelExchangeFeed(boolean useMetric) {
        mUseMetric = useMetric;
    }

    private void constructTotalRows() {
        for (ModelExchangeFeedSection section : mFeedSections) {
            section.constructTotalRows();
        }
    }

    private void linkComments(Application application) {
        for (ModelExchangeFeedSection section : mFeedSections) {
            section.linkComments(application);
        }
    }

    /**
     * Sorts sections by date string in descending order, so for yyyy-MM-dd strings the newest date
     * comes first, then sorts each section's grids and rows.
     */
    private void sortSectionsByDateAndPatientId() {
        Collections.sort(mFeedSections, new Comparator<ModelExchangeFeedSection>() {
            @Override
            public int compare(ModelExchangeFeedSection exchangeFeedSection1,
                               ModelExchangeFeedSection exchangeFeedSection2) {
                return exchangeFeedSection2.getDateStr().compareTo(exchangeFeedSection1.getDateStr());
            }
        });
        for (ModelExchangeFeedSection section : mFeedSections) {
            section.sortByPatientId();
        }
    }

    /**
     * Meals without exchange data are skipped. Otherwise the meal goes to the section whose date
     * string matches exactly, and that section is created and appended on first sight.
     */
    public void addMealExchangesConsumed(Meal meal) {
        if (mHasBeenFinalized) {
            throw new IllegalStateException("Already been finalized");
        }

        if (!meal.hasExchangesConsumed()) {
            return;
        }

        String dateStr = meal.dateString();
        ModelExchangeFeedSection feedSection = null;
        for (ModelExchangeFeedSection feedSectionIter : mFeedSections) {
            if (feedSectionIter.getDateStr().equals(dateStr)) {
                feedSection = feedSectionIter;
                break;
            }
        }
        if (feedSection == null) {
            feedSection = new ModelExchangeFeedSection();
            feedSection.setDateStr(dateStr);
            mFeedSections.add(feedSection);
        }

        feedSection.addMealExchangesConsumed(meal, mUseMetric);
    }

    /**
     * Order matters here. Rows are sorted before constructTotalRows, so both total rows are
     * appended after the sort and stay at the bottom of each grid. Comments are linked last, and
     * calling this again would add another pair of total rows to each grid.
     */
    public void finishedAddingMealExchangesConsumed(Application application) {
        sortSectionsByDateAndPatientId();
        constructTotalRows();
        linkComments(application);
        mHasBeenFinalized = true;
    }

    /**
     * Returns the live list. Read it only after finalizing, because before that the sections are
     * unsorted and have no total rows.
     */
    public ArrayList<ModelExchangeFeedSection> getFeedSections() {
        return mFeedSections;
    }

    /**
     * Sets the expanded state of every grid in every section.
     */
    public void setAllExpanded(boolean expanded) {
        for (ModelExchangeFeedSection section : mFeedSections) {
            section.setExpanded(expanded);
        }
    }
}
