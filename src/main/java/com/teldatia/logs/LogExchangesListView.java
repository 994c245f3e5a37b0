/*
 * A list view that shows a day's exchange targets as rows with add and remove buttons, keeps the
 * entered amount for each target in its adapter, and builds a submission from those amounts.
 * setExchangeDayTargets must be called first: updateAdapter, the meal helpers and getSubmitDetails
 * all read mExchangeDayTargets without a null check. Each call to updateAdapter builds a new
 * adapter, so amounts entered so far are replaced by the consumed values passed in. Fluid amounts
 * are held in millilitres when metric units are on and in fluid ounces otherwise, and they are
 * converted back to metric only when the submission is built. The view sets its own height to the
 * total height of all its rows.
 */
package com.teldatia.logs;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.exchangetargets.ExchangeStringUtil;
import com.teldatia.jsonmapped.ModelExchangeDayTarget;
import com.teldatia.jsonmapped.ModelExchangeDayTargets;
import com.teldatia.jsonmapped.ModelExchangeMealMinMax;
import com.teldatia.jsonmapped.ModelMealExchangesConsumed;
import com.teldatia.jsonmapped.ModelSubmitExchangeDetails;
import com.teldatia.units.MetricImperialConversion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LogExchangesListView extends ListView {
    /**
     * Number of meals per day; meal indexes must fall in 0..5 and a target's mealTargets must hold
     * exactly this many entries to be used.
     */
    private static final Integer NUM_MEALS = 6;

    private Application mApp;
    private boolean mAllowHalfIncrements;
    private ModelExchangeDayTargets mExchangeDayTargets;
    private ModelMealExchangesConsumed mExchangesConsumed;
    /**
     * -1 means no meal is selected, which makes showMealTargets false.
     */
    private int mMealIndex = -1;

    public LogExchangesListView(Context context) {
        super(context);
    }

    public LogExchangesListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LogExchangesListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Targets with a daily max above zero are listed first; the rest stay hidden behind a "show
     * more" row until it is tapped. The new adapter starts with an empty value map and is seeded
     * only from mExchangesConsumed.
     */
    private void updateAdapter() {
        ArrayList<ModelExchangeDayTarget> enabledList = new ArrayList<ModelExchangeDayTarget>();
        ArrayList<ModelExchangeDayTarget> disabledList = new ArrayList<ModelExchangeDayTarget>();
        for (ModelExchangeDayTarget target : mExchangeDayTargets.exchangeDayTargets) {
            if (target.dailyMax > 0.0f) {
                enabledList.add(target);
            } else {
                disabledList.add(target);
            }
        }
        ExchangesListAdapter adapter = new ExchangesListAdapter(enabledList, disabledList, Application.useMetricUnits());
        if (mExchangesConsumed != null && mExchangesConsumed.exchangesConsumed != null && !mExchangesConsumed.exchangesConsumed.isEmpty()) {
            adapter.setConsumed(mExchangesConsumed.exchangesConsumed);
        }
        setAdapter(adapter);
        // The observer recomputes the height when "show more" reveals the hidden rows and
        // notifyDataSetChanged fires.
        getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                setListViewHeightBasedOnChildren();
            }
        });
        setListViewHeightBasedOnChildren();
    }

    /**
     * Inflates and measures every row with an unspecified measure spec, then sets the height to
     * the sum plus the dividers between rows. For example, three rows of 48px with a 2px divider
     * give 144 + 2 * 2 = 148px.
     */
    private void setListViewHeightBasedOnChildren() {
        Adapter listAdapter = getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, this);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = totalHeight + (getDividerHeight() * (listAdapter.getCount() - 1));
        setLayoutParams(params);
        requestLayout();
    }

    /**
     * mealIdx is sent as stored, so it is -1 when no meal was selected.
     */
    public ModelSubmitExchangeDetails getSubmitDetails() {
        ModelSubmitExchangeDetails details = new ModelSubmitExchangeDetails();
        details.hasMealByMeal = mExchangeDayTargets.hasMealByMeal;
        details.mealIdx = mMealIndex;
        details.exchanges = getSubmitExchanges();
        details.allMealByMealTargets = getSubmitMealByMealTargets();
        return details;
    }

    /**
     * Only targets that pass isInteresting are sent. Each entry takes its value from the current
     * adapter, and its meal min and max only when a valid meal is selected.
     */
    private ArrayList<ModelSubmitExchangeDetails.ModelSubmitExchanges> getSubmitExchanges() {
        ArrayList<ModelSubmitExchangeDetails.ModelSubmitExchanges> submitExchangesList = new ArrayList<ModelSubmitExchangeDetails.ModelSubmitExchanges>();
        ExchangesListAdapter adapter = (ExchangesListAdapter) getAdapter();
        for (ModelExchangeDayTarget target : mExchangeDayTargets.exchangeDayTargets) {
            if (!isInteresting(target)) {
                continue;
            }
            ModelSubmitExchangeDetails.ModelSubmitExchanges exchanges = new ModelSubmitExchangeDetails.ModelSubmitExchanges();
            exchanges.isFluidExchange = target.isFluidExchange;
            exchanges.name = target.name;
            exchanges.dailyMax = target.dailyMax;
            exchanges.dailyMin = target.dailyMin;
            exchanges.value = adapter.getValueForTarget(target.name);
            if (hasMealValues(target)) {
                Float mealMin = getMealMinValue(target);
                Float mealMax = getMealMaxValue(target);
                exchanges.mealMin = mealMin == null ? 0.0f : mealMin;
                exchanges.mealMax = mealMax == null ? 0.0f : mealMax;
            }
            // Fluid amounts entered in fluid ounces are converted, and the returned object
            // replaces the entry.
            if (needsMetricConversion(target)) {
                exchanges = MetricImperialConversion.convertToMetric(exchanges);
            }
            submitExchangesList.add(exchanges);
        }
        return submitExchangesList;
    }

    /**
     * Unlike getSubmitExchanges, this covers every target, including disabled ones. The per-meal
     * targets list is set only when the day uses meal-by-meal targets.
     */
    private ArrayList<ModelSubmitExchangeDetails.ModelSubmitMealTargets> getSubmitMealByMealTargets() {
        ArrayList<ModelSubmitExchangeDetails.ModelSubmitMealTargets> mealByMealTargetsList = new ArrayList<>();
        for (ModelExchangeDayTarget target : mExchangeDayTargets.exchangeDayTargets) {
            ModelSubmitExchangeDetails.ModelSubmitMealTargets mealTargets = new ModelSubmitExchangeDetails.ModelSubmitMealTargets();
            mealTargets.name = target.name;
            mealTargets.isFluidExchange = target.isFluidExchange;
            if (mExchangeDayTargets.hasMealByMeal) {
                mealTargets.targets = getAllMealTargets(target, needsMetricConversion(target));
            }
            mealByMealTargetsList.add(mealTargets);
        }
        return mealByMealTargetsList;
    }

    /**
     * Returns one [min, max] pair per meal entry, in stored order. The flag passed in is
     * needsMetricConversion(target), so fluid-ounce targets are converted to millilitres.
     */
    private ArrayList<ArrayList<Float>> getAllMealTargets(ModelExchangeDayTarget target, boolean useMetric) {
        ArrayList<ArrayList<Float>> mealTargets = new ArrayList<>();
        for (ModelExchangeMealMinMax modelMealTarget : target.mealTargets) {
            ArrayList<Float> minMax = new ArrayList<>();
            if (useMetric) {
                minMax.add(MetricImperialConversion.convertFlOzToMl(modelMealTarget.min));
                minMax.add(MetricImperialConversion.convertFlOzToMl(modelMealTarget.max));
            } else {
                minMax.add(modelMealTarget.min);
                minMax.add(modelMealTarget.max);
            }
            mealTargets.add(minMax);
        }
        return mealTargets;
    }

    /**
     * True only for fluid targets while imperial units are on, because only those values are held
     * in fluid ounces.
     */
    private boolean needsMetricConversion(ModelExchangeDayTarget target) {
        return target.isFluidExchange && !Application.useMetricUnits();
    }

    private float getValue(ModelExchangeDayTarget target) {
        return ((ExchangesListAdapter) getAdapter()).getValueForTarget(target.name);
    }

    /**
     * The null return covers the case with no valid meal; hasMealValues makes the get below stay
     * in bounds.
     */
    private Float getMealMinValue(ModelExchangeDayTarget target) {
        if (!hasMealValues(target)) {
            return null;
        }
        return target.mealTargets.get(mMealIndex).min;
    }

    private Float getMealMaxValue(ModelExchangeDayTarget target) {
        if (!hasMealValues(target)) {
            return null;
        }
        return target.mealTargets.get(mMealIndex).max;
    }

    /**
     * The 0.1 threshold treats tiny float values as zero. A target counts if its daily min, daily
     * max or entered value reaches 0.1. Failing that, it counts only when a meal is selected and
     * that meal's min or max exceeds 0.1. For example, daily 0/0, value 0 and meal max 2 still
     * make the target count.
     */
    private boolean isInteresting(ModelExchangeDayTarget target) {
        if (target.dailyMin >= 0.1f || target.dailyMax >= 0.1f || getValue(target) >= 0.1f) {
            return true;
        }
        if (!showMealTargets()) {
            return false;
        }
        Float minMeal = getMealMinValue(target);
        Float maxMeal = getMealMaxValue(target);
        return (minMeal != null && minMeal > 0.1f) || (maxMeal != null && maxMeal > 0.1f);
    }

    public void setApp(Application app) {
        mApp = app;
    }

    /**
     * Rebuilds the adapter at once, so this must come before any other call that reads the
     * targets.
     */
    public void setExchangeDayTargets(ModelExchangeDayTargets targets, ModelMealExchangesConsumed consumed, boolean allowHalfIncrements) {
        mAllowHalfIncrements = allowHalfIncrements;
        mExchangeDayTargets = targets;
        mExchangesConsumed = consumed;
        updateAdapter();
    }

    /**
     * Returns early on an unchanged index, which keeps the entered amounts. Any other index
     * rebuilds the adapter, and the amounts are reset to the consumed values.
     */
    public void setMealTarget(int mealIndex) {
        if (mealIndex == mMealIndex) {
            return;
        }
        mMealIndex = mealIndex;
        updateAdapter();
    }

    public boolean showMealTargets() {
        return mExchangeDayTargets.hasMealByMeal && (mMealIndex >= 0 && mMealIndex < NUM_MEALS);
    }

    /**
     * Needs exactly NUM_MEALS entries so that mealTargets.get(mMealIndex) is in bounds whenever
     * showMealTargets is true.
     */
    private boolean hasMealValues(ModelExchangeDayTarget target) {
        return showMealTargets() && target.mealTargets != null && target.mealTargets.size() == NUM_MEALS;
    }

    /**
     * Positions run through the enabled targets first. After them comes either every disabled
     * target or a single "show more" row at index enabledCount. With 4 enabled and 2 hidden
     * targets the count is 5 and position 4 is "show more"; after a tap the count is 6.
     */
    private class ExchangesListAdapter extends BaseAdapter {

        /**
         * Step for one tap on a fluid row in millilitres; in fluid ounces the step is 1.
         */
        private static final int ML_FLUID_CHANGE = 50;

        private boolean mUseMetric = true;

        private Map<String, Float> mExchangeValues = new HashMap<String, Float>();
        private ArrayList<ModelExchangeDayTarget> mDisabledDayTargets;
        private ArrayList<ModelExchangeDayTarget> mEnabledDayTargets;
        private boolean mShowDisabled = false;

        public ExchangesListAdapter(ArrayList<ModelExchangeDayTarget> enabledExchanges, ArrayList<ModelExchangeDayTarget> disabledExchanges, boolean useMetric) {
            mEnabledDayTargets = enabledExchanges;
            mDisabledDayTargets = disabledExchanges;
            // With nothing to hide, the "show more" row never appears.
            if (disabledExchanges.isEmpty()) {
                mShowDisabled = true;
            }
            mUseMetric = useMetric;
        }

        @Override
        public int getCount() {
            return mShowDisabled ? (mEnabledDayTargets.size() + mDisabledDayTargets.size()) : mEnabledDayTargets.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            if (position < mEnabledDayTargets.size()) {
                return mEnabledDayTargets.get(position);
            }
            // Returns null for the "show more" position; getView handles that position before it
            // calls getItem.
            return mShowDisabled ? mDisabledDayTargets.get(position - mEnabledDayTargets.size()) : null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Type 1 marks the "show more" row. getViewTypeCount is not overridden, so a recycled view
         * may be of either kind, and getView checks its class before reusing it.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == mEnabledDayTargets.size() && !mShowDisabled) {
                return 1;
            }
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewGroup v;
            final TargetViewHolder viewHolder;
            if (getItemViewType(position) == 1) {
                TextView textView;
                // A recycled TextView can be reused here, because the inflated target rows are
                // ViewGroups, not TextViews.
                if (convertView != null && convertView instanceof TextView) {
                    textView = (TextView) convertView;
                } else {
                    textView = new TextView(getContext());
                }
                textView.setText(R.string.show_more);
                textView.setTextColor(getResources().getColor(R.color.theme_color_primary));
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the disabled targets; the observer registered in updateAdapter
                        // then resizes the list.
                        mShowDisabled = true;
                        notifyDataSetChanged();
                    }
                });
                return textView;
            }

            if (convertView != null && convertView instanceof ViewGroup) {
                v = (ViewGroup) convertView;
                viewHolder = (TargetViewHolder) v.getTag();
            } else {
                v = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.list_item_exchange_target_with_remove, parent, false);
                viewHolder = new TargetViewHolder();
                viewHolder.nameText = (TextView) v.findViewById(R.id.name);
                viewHolder.valueText = (TextView) v.findViewById(R.id.value);
                viewHolder.remainingMealValueText = (TextView) v.findViewById(R.id.remaining_meal_value);
                // Visibility is decided only when the row is inflated, so a recycled row keeps the
                // visibility it was given then.
                if (!showMealTargets()) {
                    viewHolder.remainingMealValueText.setVisibility(GONE);
                }
                viewHolder.remainingValueText = (TextView) v.findViewById(R.id.remaining_value);
                viewHolder.addValue = (ImageView) v.findViewById(R.id.add_button);
                viewHolder.removeValue = (ImageView) v.findViewById(R.id.remove_button);
                v.setTag(viewHolder);
            }

            // The row's current target is captured, so the listeners set below, which replace
            // those from any earlier binding, change this target.
            final ModelExchangeDayTarget target = (ModelExchangeDayTarget) getItem(position);
            viewHolder.nameText.setText(target.name);
            setValueText(target, viewHolder);
            setRemainingText(target, viewHolder);
            setRemainingMealText(target, viewHolder);
            // After a change only this row's texts are refreshed; the adapter does not notify, so
            // the height is not recomputed.
            viewHolder.addValue.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v2) {
                    increaseValueForTarget(target);
                    setValueText(target, viewHolder);
                    setRemainingText(target, viewHolder);
                    setRemainingMealText(target, viewHolder);
                }
            });
            viewHolder.removeValue.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    decreaseValueForTarget(target);
                    setValueText(target, viewHolder);
                    setRemainingText(target, viewHolder);
                    setRemainingMealText(target, viewHolder);
                }
            });
            return v;
        }

        private void setRemainingMealText(ModelExchangeDayTarget target, TargetViewHolder viewHolder) {
            if (!hasMealValues(target)) {
                viewHolder.remainingMealValueText.setText("");
                return;
            }
            // hasMealValues() ensures target.mealTargets holds an entry at mMealIndex.
            float min = target.mealTargets.get(mMealIndex).min;
            float max = target.mealTargets.get(mMealIndex).max;
            // The meal's remaining amount uses the entered value alone, while the daily figure
            // below also adds countOnDate.
            String remainingText = getStringForMinMax(getValueForTarget(target.name), target.isFluidExchange, min, max);
            viewHolder.remainingMealValueText.setText(remainingText);
        }

        private void setRemainingText(ModelExchangeDayTarget target, TargetViewHolder viewHolder) {
            String remainingText = getStringForMinMax(getValueForTarget(target.name) + target.countOnDate, target.isFluidExchange, target.dailyMin, target.dailyMax);
            viewHolder.remainingValueText.setText(remainingText);
        }

        /**
         * An empty string is returned when max is 0.1 or less. Equal min and max give a single
         * remaining amount, shown as 0 below 0.1 unless negatives are allowed. Otherwise the
         * result is a "min - max" range with the min part floored at 0. For example, min 2, max 4
         * and current 1 format 1 and 3 as a range. When the max remainder is 0.1 or less, a single
         * value is shown instead.
         */
        private String getStringForMinMax(float current, boolean isFluid, float min, float max) {
            if (max <= 0.1f) {
                return "";
            }
            if (max == min) {
                float remaining = max - current;
                return getStringForValue(remaining < 0.1f && !mExchangeDayTargets.allowDailyRemainingToGoNegative ? 0.0f : remaining, isFluid);
            }
            float minRemaining = min - current;
            minRemaining = minRemaining < 0.1f ? 0.0f : minRemaining;
            float maxRemaining = max - current;
            if (maxRemaining <= 0.1f) {
                maxRemaining = mExchangeDayTargets.allowDailyRemainingToGoNegative ? maxRemaining : 0.0f;
                return getStringForValue(maxRemaining, isFluid);
            }
            return String.format("%s - %s", getStringForValue(minRemaining, isFluid), getStringForValue(maxRemaining, isFluid));
        }

        private void setValueText(ModelExchangeDayTarget target, TargetViewHolder viewHolder) {
            Float value = getValueForTarget(target.name);
            viewHolder.valueText.setText(getStringForValue(value, target.isFluidExchange));
        }

        private String getStringForValue(float value, boolean isFluid) {
            if (isFluid) {
                return getFluidString(value);
            }
            return ExchangeStringUtil.neatValue(value);
        }

        private int getFluidChange() {
            return mUseMetric ? ML_FLUID_CHANGE : 1;
        }

        /**
         * Fluids are rounded to whole units, and a value of 0.1 or less is shown without a unit.
         * Locale.US keeps the digits ASCII whatever the device locale.
         */
        private String getFluidString(float value) {
            return value <= 0.1f ? String.format(Locale.US, "%d", Math.round(value)) : String.format(Locale.US, "%d%s", Math.round(value), getFluidUnits());
        }

        /**
         * The fluid-ounce label gets a leading space and the millilitre label does not.
         */
        private String getFluidUnits() {
            return mUseMetric ? getContext().getString(R.string.ml) : " " + getContext().getString(R.string.floz);
        }

        private void increaseValueForTarget(ModelExchangeDayTarget target) {
            Float value = getValueForTarget(target.name);
            float change = getTargetChange(target);
            putValueForTarget(target.name, value + change);
        }

        private void decreaseValueForTarget(ModelExchangeDayTarget target) {
            Float value = getValueForTarget(target.name);
            float change = getTargetChange(target);
            putValueForTarget(target.name, value - change);
        }

        /**
         * Fluids step by 50 ml or 1 fl oz. Other targets step by 0.5 when half increments are
         * allowed, and by 1 otherwise.
         */
        private float getTargetChange(ModelExchangeDayTarget target) {
            if (target.isFluidExchange) {
                return getFluidChange();
            } else if (mAllowHalfIncrements) {
                return 0.5f;
            }
            return 1.0f;
        }

        /**
         * Values below -0.1 are dropped, so the stored value stays as it was. For example, 0.5
         * minus a step of 1 gives -0.5 and leaves 0.5 in place. The small tolerance still accepts
         * float results slightly below zero.
         */
        private void putValueForTarget(String name, Float value) {
            if (value < -0.1f) {
                return;
            }
            mExchangeValues.put(name, value);
        }

        /**
         * A target that has not been set reads as 0.
         */
        public Float getValueForTarget(String name) {
            return mExchangeValues.containsKey(name) ? mExchangeValues.get(name) : 0.0f;
        }

        /**
         * Consumed fluid amounts are converted from millilitres to fluid ounces when imperial
         * units are on, so they match the display and the step. Items are keyed by name, so a
         * later item with the same name overwrites an earlier one, and negative amounts are
         * dropped by putValueForTarget.
         */
        public void setConsumed(ArrayList<ModelMealExchangesConsumed.ModelExchangeTargetAndConsumed> consumedList) {
            for (ModelMealExchangesConsumed.ModelExchangeTargetAndConsumed item : consumedList) {
                float consumedValue = item.valueConsumed;
                if (!Application.useMetricUnits() && item.isFluidExchange) {
                    consumedValue = MetricImperialConversion.convertMlToFlOz(consumedValue);
                }
                putValueForTarget(item.name, consumedValue);
            }
        }
    }

    /**
     * Stored in each inflated row's tag, so a recycled row skips the findViewById lookups.
     */
    private class TargetViewHolder {
        TextView nameText;
        TextView valueText;
        TextView remainingValueText;
        TextView remainingMealValueText;
        ImageView addValue;
        ImageView removeValue;
    }
}
