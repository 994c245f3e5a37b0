/*
 * Builds a menu of logging choices: it inflates its layout, gathers each LogMenuItem child into
 * mAllItems, and wires each item to open a logging screen, run a goals request, show a choice
 * sheet or show an explainer. Each item's visibility follows its type's isEnabled check, which
 * runs at init and whenever the menu is shown. The first onSizeChanged with visible items derives
 * a height per entry. After that, a change in which items are visible lets checkSizeFits either
 * stack the items in one column or pair them into two-column rows, and it acts only when
 * FlavorHelper.isBrimeVan() is true. Screens are launched through startActivity, which adds a
 * vertical push transition when the host is an RRBaseActivity.
 */
package com.teldatia.navbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teldatia.Application;
import com.teldatia.CheckInAble;
import com.teldatia.FlavorConfig;
import com.teldatia.FlavorConfigInterface;
import com.teldatia.FlavorHelper;
import com.teldatia.LogEntry;
import com.teldatia.R;
import com.teldatia.RRBaseActivity;
import com.teldatia.dysfunctionalthought.DysfunctionalThoughtLogEntry;
import com.teldatia.explainers.FirstExplainerDialogFragment;
import com.teldatia.explainers.LogExplainerType;
import com.teldatia.goals.ManageGoals;
import com.teldatia.helpers.BacklogTooltipHelper;
import com.teldatia.jsonmapped.GoalsForReview;
import com.teldatia.jsonmapped.Review7Goal;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.photosofmeals.PhotosOfMealsChooseMeal;
import com.teldatia.programgoalsskills.ProgramGoalsReview;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.thought.IsolatedThoughtLogEntry;
import com.teldatia.util.ButtonBottomSheetFragment;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class LogTypeMenu extends LogMenu {
    /**
     * Every LogMenuItem that is a direct child at init, in layout order. It is the master list,
     * because rearranging moves items out of this view into rows and back.
     */
    ArrayList<LogMenuItem> mAllItems;
    /**
     * Set by the first onSizeChanged that finds at least one visible item. Until then
     * hideShowEntries only sets visibilities and never rearranges.
     */
    private boolean mHasCalculatedHeightPerEntry = false;
    /**
     * Height of one entry, taken from the first measured layout; for example a height of 600 px
     * with 6 visible items gives 100.
     */
    private int mHeightPerEntry;
    private Application mApp; // accessor handles lazy creation
    /**
     * Only the first switch to two columns is deferred by a posted runnable; later switches run at
     * once.
     */
    private boolean mIsFirstLayout = true;

    public LogTypeMenu(Context context) {
        this(context, (AttributeSet) null);
    }

    public LogTypeMenu(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LogTypeMenu(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void changeVisibility(boolean visible) {
        // Enablement is checked again on every show; hiding leaves the items as they are.
        super.changeVisibility(visible);
        if (visible) {
            hideShowEntries();
        }
    }

    @Override
    protected void init() {
        // The layout is inflated into this view before the lookups below, so the views they search
        // for exist.
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_log_type_menu, this, true);
        super.init();

        // The meal picture and the meal heading both open the full LogEntry form with feelings
        // included; each may be absent from the layout, hence the null checks.
        ImageView mealImageView = (ImageView) findViewWithTag("log_menu_meal_image");
        if (mealImageView != null) {
            mealImageView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent intent = new Intent(getContext(), LogEntry.class);
                    intent.putExtra("fullForm", true);
                    intent.putExtra("FeelingsOnly", false);
                    startActivity(intent);
                    fastHide();
                }
            });
        }

        TextView mealHeading = (TextView) findViewWithTag("log_menu_meal_heading");
        if (mealHeading != null) {
            mealHeading.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent intent = new Intent(getContext(), LogEntry.class);
                    intent.putExtra("fullForm", true);
                    intent.putExtra("FeelingsOnly", false);
                    startActivity(intent);
                    fastHide();
                }
            });
        }

        ImageView photoImage = (ImageView) findViewById(R.id.log_menu_photo);
        if (photoImage != null) {
            photoImage.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent intent = new Intent(getContext(), PhotosOfMealsChooseMeal.class);
                    startActivity(intent);
                    fastHide();
                }
            });
        }

        // Only direct children are scanned, so items must sit at the top level of the inflated
        // layout at this point.
        mAllItems = new ArrayList<>();
        for (int i=0; i<getChildCount(); i++) {
            if (getChildAt(i) instanceof LogMenuItem) {
                mAllItems.add((LogMenuItem) getChildAt(i));
            }
        }

        // The per-entry height is not known yet, so this call only sets visibilities and never
        // rearranges.
        hideShowEntries();

        // Each item gets one of three click handlers, chosen by its type: exercise, goals, or any
        // other type.
        for (int i=0; i<getChildCount(); i++) {
            if (getChildAt(i) instanceof LogMenuItem) {
                final LogMenuItem logMenuItem = (LogMenuItem) getChildAt(i);
                if (logMenuItem.getType() == LogMenuItemType.EXERCISE) {
                    logMenuItem.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An explainer is shown if the type still needs one; otherwise control
                            // passes to switchToLogDayMenu.
                            if (logMenuItem.getType().needsExplainer(getContext())) {
                                showExplainerDialog(logMenuItem);
                            } else {
                                switchToLogDayMenu();
                            }
                        }
                    });
                } else if (logMenuItem.getType() == LogMenuItemType.GOALS) {
                    logMenuItem.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each click sends a new request for the goals to review. A failure
                            // only logs a warning, and the menu stays open.
                            SAHTTPRequest<GoalsForReview> request = new SAHTTPRequest<>("program_and_clinical_goals_for_review",
                                    null, new SAHTTPDelegate<GoalsForReview>() {
                                @Override
                                public void requestFailed(FailureType type, String errorBody, int http, HashMap<String, Object> headers) {
                                    Log.w(BackLogMenu.class.getSimpleName(), "Unable to fetch goals for review");
                                }

                                @Override
                                public void requestSuccess(GoalsForReview json, int http) {
                                    Review7Goal[] goals = json.goals;
                                    // A null or empty list opens ManageGoals limited to clinical
                                    // goals. Otherwise the goals are serialized to JSON and
                                    // passed, with the info HTML and save id, to
                                    // ProgramGoalsReview.
                                    if (goals == null || goals.length <= 0) {
                                        Intent intent = new Intent(getContext(), ManageGoals.class);
                                        intent.putExtra("showJustClinicalGoals", true);
                                        // This calls the context directly, so unlike the other
                                        // branch it skips the push transition that startActivity
                                        // adds.
                                        getContext().startActivity(intent);
                                        fastHide();
                                    } else {
                                        Intent intent = new Intent(getContext(), ProgramGoalsReview.class);
                                        intent.putExtra("infoHTML", json.infoHtml);
                                        intent.putExtra("goalsJSON", new SAMapper().toJSON(json.goals));
                                        intent.putExtra("saveUuid", json.saveUuid);
                                        startActivity(intent);
                                        fastHide();
                                    }
                                }
                            }, 0, GoalsForReview.class, getApp());
                        }
                    });
                } else {
                    logMenuItem.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // dbtThoughtLogs can be true only when the diary card is enabled; both
                            // default to false when the keys are absent.
                            boolean dbtDiaryCard = getApp().conf().getBoolean("dbt_diary_card_enabled", false);
                            boolean dbtThoughtLogs = dbtDiaryCard && getApp().conf().getBoolean("dbt_allow_thought_logs", false);

                            // The back-log tooltip is cleared before any explainer check, so it is
                            // cleared even when the explainer is shown instead.
                            if (logMenuItem.getType().equals(LogMenuItemType.BACK_LOG_MEAL)) {
                                BacklogTooltipHelper tooltipHelper = new BacklogTooltipHelper(getContext());
                                tooltipHelper.clearBackLogToolTip();
                            }
                            // Branch order matters: an explainer takes precedence over every
                            // type-specific path, and the THOUGHTS case with a diary card but no
                            // thought logs must be tested before the general THOUGHTS choice.
                            if (logMenuItem.getType().needsExplainer(getContext())) {
                                showExplainerDialog(logMenuItem);
                            } else if (logMenuItem.getType() == LogMenuItemType.FEELINGS && isEnabledAngerLog()){
                                // The menu is hidden before the sheet appears.
                                changeVisibility(false, false);
                                new ButtonBottomSheetFragment.Builder(getContext())
                                        .setButtonNames(new int[]{R.string.feelings_log, R.string.anger_log})
                                        .setHasCancelButton(true)
                                        .setOnButtonClickedListener(which -> {
                                            // Button index 0 opens the feelings-only LogEntry
                                            // form; index 1 opens the anger log class that
                                            // FlavorConfig supplies for the variant.
                                            if (which.intValue() == 0){
                                                Intent intent = new Intent(getContext(), LogEntry.class);
                                                intent.putExtra("fullForm", true);
                                                intent.putExtra("FeelingsOnly", true);
                                                startActivity(intent);
                                            } else {
                                                startActivity(new Intent(getContext(), FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.ANGER_LOG_ENTRY)));
                                            }
                                        }).show();
                            } else if (logMenuItem.getType() == LogMenuItemType.THOUGHTS && isEnabledDysfunctionalThoughtLogFromThoughts() && dbtDiaryCard && !dbtThoughtLogs) {
                                startActivity(new Intent(getContext(), DysfunctionalThoughtLogEntry.class));
                            } else if (logMenuItem.getType() == LogMenuItemType.THOUGHTS && isEnabledDysfunctionalThoughtLogFromThoughts()){
                                changeVisibility(false, false);
                                new ButtonBottomSheetFragment.Builder(getContext())
                                        .setButtonNames(new int[]{R.string.dysfunctional_thought_record, R.string.thought_log})
                                        .setOnButtonClickedListener(which -> {
                                            if (which.intValue() == 0){
                                                startActivity(new Intent(getContext(), DysfunctionalThoughtLogEntry.class));
                                            } else {
                                                startActivity(new Intent(getContext(), IsolatedThoughtLogEntry.class));
                                            }
                                        })
                                        .setHasCancelButton(true)
                                        .show();
                            } else {
                                // Fallback: the type supplies its own intent. A null intent makes
                                // the click do nothing and leaves the menu open.
                                Intent intent = logMenuItem.getType().getIntent(getContext());
                                if (intent != null) {
                                    changeVisibility(false, false);
                                    // An intent with action "rp_checkin" is never launched. It
                                    // triggers a check-in on the host context when that context is
                                    // CheckInAble; otherwise nothing starts.
                                    if (intent.getAction() != null && intent.getAction().equals("rp_checkin")) {
                                        if (getContext() instanceof CheckInAble) {
                                            ((CheckInAble) getContext()).doCheckinNow();
                                        }
                                    } else {
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Resolves the Application from the context on first use and caches it in mApp.
     */
    private Application getApp() {
        if (mApp == null) {
            mApp = ContextUtil.getApp(getContext());
        }

        return mApp;
    }

    protected boolean isEnabledAngerLog() {
        // The anger log requires this flavor and a config flag that defaults to true when absent.
        return FlavorHelper.isBrimeVan() && Application.getConf(getContext()).getBoolean("logging_enable_anger", true);
    }

    protected boolean isEnabledDysfunctionalThoughtLogFromThoughts() {
        // The choice of a thought record is offered in two flavors regardless of locale, and in a
        // third only when the default locale's language is English.
        return FlavorHelper.isBrimeVan() || FlavorHelper.isMoodLinks() || (FlavorHelper.isTeldaTia() && Locale.getDefault().getLanguage().equals("en"));
    }

    /**
     * Puts every item back as a full-width direct child with 18sp text, in master order. Hidden
     * items are added too and keep their GONE state.
     */
    private void arrangeOneColumn() {
        removeItemsAndRows();

        for (LogMenuItem logMenuItem : mAllItems) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) logMenuItem.getLayoutParams();
            // Weight 0 with MATCH_PARENT undoes the weighted width that arrangeTwoColumns sets.
            lp.weight = 0;
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.LEFT;
            logMenuItem.setLayoutParams(lp);
            logMenuItem.setTextSizeSP(18);

            addView(logMenuItem);
        }
    }

    /**
     * Pairs the visible items in order into horizontal rows tagged "row". For example, five
     * visible items give rows (1,2), (3,4) and (5), with item 5 alone in its row.
     */
    private void arrangeTwoColumns() {
        removeItemsAndRows();

        ArrayList<LogMenuItem> tempList = new ArrayList<>();

        for (LogMenuItem logMenuItem: mAllItems) {
            // Text shrinks to 15sp on all items, hidden ones included.
            logMenuItem.setTextSizeSP(15);

            // Hidden items are left out and stay detached until a later rearrangement.
            if (logMenuItem.getVisibility() == View.VISIBLE) {
                tempList.add(logMenuItem);
            }
        }

        while (! tempList.isEmpty()) {
            LogMenuItem left = tempList.get(0);
            tempList.remove(0);
            LogMenuItem right = null;

            if (! tempList.isEmpty()) {
                right = tempList.get(0);
                tempList.remove(0);
            }

            LinearLayout row = new LinearLayout(getContext());
            row.setTag("row");
            row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams leftLayoutParams = (LinearLayout.LayoutParams) left.getLayoutParams();
            leftLayoutParams.weight = 1;
            // Width 0 with weight 1 on both children splits the row's width equally between the
            // pair.
            leftLayoutParams.width = 0;
            leftLayoutParams.gravity = Gravity.LEFT;
            left.setLayoutParams(leftLayoutParams);
            row.addView(left);

            if (right != null) {
                LinearLayout.LayoutParams rightLayoutParams = (LinearLayout.LayoutParams) right.getLayoutParams();
                rightLayoutParams.weight = 1;
                rightLayoutParams.width = 0;
                rightLayoutParams.gravity = Gravity.RIGHT;
                right.setLayoutParams(rightLayoutParams);
                row.addView(right);
            }

            addView(row);
        }
    }

    private void checkSizeFits(int numEntries) {
        // Does nothing outside this flavor, where the inflated layout is kept. The cast below
        // requires the menu's context to be an Activity.
        if (FlavorHelper.isBrimeVan()) {
            int total = numEntries * mHeightPerEntry;

            Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            // Multiplying before dividing keeps the integer limit exact; for example, a 2000 px
            // display gives 1500, so 16 entries of 100 px (1600) switch to two columns.
            int maxHeight = (75 * size.y) / 100;

            if (total > maxHeight) {
                // The first overflow posts the rearrangement 100 ms later instead of running it
                // inside the onSizeChanged call that led here; later overflows rearrange at once.
                if (mIsFirstLayout) {
                    mIsFirstLayout = false;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            arrangeTwoColumns();
                        }
                    }, 100L);
                } else {
                    arrangeTwoColumns();
                }
            } else {
                // When the entries fit, the items return to one column, undoing any earlier
                // pairing.
                arrangeOneColumn();
            }
        }
    }

    /**
     * Clears all items and rows so that either arrange method can rebuild from scratch.
     */
    private void removeItemsAndRows() {
        // make sure views are not attached to other parents
        for (LogMenuItem logMenuItem : mAllItems) {
            // An item's parent may be this view or a row, so it is removed from whichever holds
            // it.
            if (logMenuItem.getParent() != null) {
                ((ViewGroup) logMenuItem.getParent()).removeView(logMenuItem);
            }
        }

        // remove existing rows
        ArrayList<View> tempList = new ArrayList<>();
        // Rows are collected first and removed afterwards, because removing them inside this loop
        // would shift the child indexes.
        for (int i=0; i<getChildCount(); i++) {
            if (getChildAt(i).getTag() != null && getChildAt(i).getTag().equals("row")) {
                tempList.add(getChildAt(i));
            }
        }

        for (View v: tempList) {
            removeView(v);
        }
    }

    /**
     * Shows each item whose type is enabled and hides the rest with GONE. The layout is
     * reconsidered only if some visibility actually changed and the per-entry height is already
     * known.
     */
    private void hideShowEntries() {
        boolean changed = false;
        int numEntriesVisible = 0;
        for (LogMenuItem logMenuItem : mAllItems) {
            int oldVisibility = logMenuItem.getVisibility();
            logMenuItem.setVisibility(logMenuItem.getType().isEnabled(getContext()) ? View.VISIBLE : View.GONE);
            if (oldVisibility != logMenuItem.getVisibility()) {
                changed = true;
            }

            if (logMenuItem.getVisibility() == View.VISIBLE) {
                numEntriesVisible++;
            }
        }

        if (changed && mHasCalculatedHeightPerEntry) {
            checkSizeFits(numEntriesVisible);
        }
    }

    private void showExplainerDialog(final LogMenuItem logMenuItem) {
        FirstExplainerDialogFragment dialog = new FirstExplainerDialogFragment();
        Bundle bundle = new Bundle();
        // The explainer receives the type's ordinal under "type_arg".
        bundle.putInt("type_arg", logMenuItem.getType().getExplainerType().ordinal());
        dialog.setArguments(bundle);
        dialog.setOnButtonPressedListener(new FirstExplainerDialogFragment.OnButtonPressedListener() {
            @Override
            public void logButtonPressed(LogExplainerType type) {
                // The log button calls performClick on the item, so its click handler runs again;
                // the other button does nothing.
                logMenuItem.performClick();
            }

            @Override
            public void otherButtonPressed(LogExplainerType type) {
            }
        });
        // The context must resolve to a FragmentActivity through ContextUtil for the dialog to be
        // shown.
        dialog.show(ContextUtil.findFragmentActivity(getContext()).getSupportFragmentManager(), "explainer");
    }

    protected void startActivity(Intent intent) {
        // Every launch in this menu that goes through here gets a vertical push transition when
        // the host is an RRBaseActivity.
        getContext().startActivity(intent);
        if (getContext() instanceof RRBaseActivity) {
            ((RRBaseActivity) getContext()).transitionPushVertical();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Measuring happens until a size change finds visible items. Example: h = 600 with 6
        // visible gives 100 per entry. With none visible nothing is stored, so checkSizeFits sees
        // a total of 0, keeps one column, and the next size change tries again.
        if (! mHasCalculatedHeightPerEntry) {
            int numEntries = 0;
            for (LogMenuItem logMenuItem: mAllItems) {
                if (logMenuItem.getVisibility() == View.VISIBLE) {
                    numEntries++;
                }
            }

            if (numEntries > 0) {
                mHasCalculatedHeightPerEntry = true;
                mHeightPerEntry = h/numEntries;
            }

            checkSizeFits(numEntries);
        }
    }
}
