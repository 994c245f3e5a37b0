/*
 * Builds a GridLayout that shows one patient's day of exchange data in one of two layouts, along
 * with the comments attached to that day. setPatientDayGrid stores the model and the comment
 * controller, then updateUI clears the grid and rebuilds it. The collapsed layout shows headers, a
 * consumed row, a target row and a logged-meals sentence. The expanded layout shows meal-slot
 * headers, a row of logged-meal ticks and one row per exchange row. Comment and like buttons, then
 * the comments, go below either layout, spanning the column count the earlier rows recorded in
 * mNumCols. Sending or editing a comment posts JSON to the server, and a successful reply stores
 * the comment locally and rebuilds the grid.
 */
package com.teldatia.exchangefeed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.emoji.widget.EmojiTextView;
import androidx.gridlayout.widget.GridLayout;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.Comment;
import com.teldatia.db.Meal;
import com.teldatia.jsonmapped.AddCommentResponse;
import com.teldatia.logs.modelview.MealView;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ContextUtil;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The deprecation warning is suppressed because colours are read through the single-argument
 * Resources.getColor. Every child view is placed with explicit row and column specs, so the
 * rebuild order in updateUI decides the final layout.
 */
@SuppressWarnings("deprecation")
public class ExchangePatientDayGridLayout extends GridLayout {

    /**
     * Holds the day model that every add* method reads. It is also the expanded/collapsed flag
     * that toggleExpanded flips. It stays null until setPatientDayGrid runs.
     */
    private ModelExchangeFeed.ModelExchangePatientDayGrid mPatientDayGrid;
    /**
     * Opens the comment and edit bars. It is set only by setPatientDayGrid, so the button and
     * comment click handlers depend on that call.
     */
    private ExchangesFeed.CommentController mCommentController;
    /**
     * Created once in init. It is passed to the controller's bars and also called directly by the
     * like button, so every send or edit ends in saveCommentToServer.
     */
    private ExchangesFeed.CommentListener mCommentListener;
    private Application mApp;
    /**
     * Width in grid columns of the widest row built so far. The full-width rows below the data use
     * it as their column span.
     */
    private int mNumCols = 0;

    public ExchangePatientDayGridLayout(Context context) {
        this(context, null);
    }

    public ExchangePatientDayGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so init always runs and the comment listener
     * exists before any view can be clicked.
     */
    public ExchangePatientDayGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Requires setPatientDayGrid to have run first, because the flag lives on the model rather
     * than on this view. Flipping it persists with the model and triggers a full rebuild.
     */
    public void toggleExpanded() {
        boolean expanded = mPatientDayGrid.getExpanded();
        mPatientDayGrid.setExpanded(!expanded);
        updateUI();
    }

    /**
     * Looks up the Application through the context once and caches it for database, crypto-key and
     * request use.
     */
    private Application getApp() {
        if (mApp == null) {
            mApp = ContextUtil.getApp(getContext());
        }
        return mApp;
    }

    /**
     * Every rebuild starts from an empty grid. mNumCols is reset so a narrower layout after a
     * toggle does not inherit the wider span from the previous layout.
     */
    private void updateUI() {
        removeAllViews();
        mNumCols = 0;
        // Expanded rows are: row 0 headers, row 1 logged ticks, and rows 2 up to one less than the
        // value addMealData returns for exchange rows. The buttons go on the returned row and the
        // comments start one row below it.
        if (mPatientDayGrid.getExpanded()) {
            addNameView();
            addExpandedVerticalHeaders();
            addLoggedRow();
            int nextRow = addMealData();
            addCommentLikeButtons(nextRow);
            addComments(nextRow + 1);
        } else {
            // Collapsed rows are fixed: row 0 headers, 1 consumed, 2 target, 3 logged-meals
            // sentence, 4 buttons, 5 onward comments. The header, total and target calls must come
            // before the sentence so mNumCols is final when it is used as a span.
            addNameView();
            addCollapsedVerticalHeaders();
            addTotalData();
            addTargetData();
            addLoggedMealsMessage();
            addCommentLikeButtons(4);
            addComments(5);
        }

    }

    /**
     * This is the entry point that makes the view usable. It stores the model and controller and
     * builds the grid immediately in whichever mode the model's expanded flag holds.
     */
    public void setPatientDayGrid(final ModelExchangeFeed.ModelExchangePatientDayGrid patientDayGrid, ExchangesFeed.CommentController commentController) {
        mPatientDayGrid = patientDayGrid;
        mCommentController = commentController;
        updateUI();
    }

    /**
     * These process-wide caches are filled from the first context that asks for them and then
     * shared by every instance.
     */
    private static List<String> sMealNames = null;
    private static List<String> sShortMealNames = null;

    /**
     * Builds a seven-entry list in slot order: breakfast, morning snack, lunch, afternoon snack,
     * dinner, evening snack, other. Indexes into the model's meal-logged flags map onto this
     * order.
     */
    private static List<String> getMealNames(Context context) {
        if (sMealNames == null) {
            sMealNames = new ArrayList<>(7);
            sMealNames.add(context.getString(R.string.meal_name_hint_breakfast));
            sMealNames.add(context.getString(R.string.meal_name_hint_morning_snack));
            sMealNames.add(context.getString(R.string.meal_name_hint_lunch));
            sMealNames.add(context.getString(R.string.meal_name_hint_afternoon_snack));
            sMealNames.add(context.getString(R.string.meal_name_hint_dinner));
            sMealNames.add(context.getString(R.string.meal_name_hint_evening_snack));
            sMealNames.add(context.getString(R.string.other));
        }
        return sMealNames;
    }

    /**
     * Builds the same seven slots, but all three snack positions use the one generic snack string.
     * These labels are short enough for the vertical headers.
     */
    private static List<String> getShortMealNames(Context context) {
        if (sShortMealNames == null) {
            sShortMealNames = new ArrayList<>(7);
            sShortMealNames.add(context.getString(R.string.meal_name_hint_breakfast));
            sShortMealNames.add(context.getString(R.string.meal_name_hint_snack));
            sShortMealNames.add(context.getString(R.string.meal_name_hint_lunch));
            sShortMealNames.add(context.getString(R.string.meal_name_hint_snack));
            sShortMealNames.add(context.getString(R.string.meal_name_hint_dinner));
            sShortMealNames.add(context.getString(R.string.meal_name_hint_snack));
            sShortMealNames.add(context.getString(R.string.other));
        }
        return sShortMealNames;
    }

    /**
     * Turns per-slot logged flags into one localized sentence built from the full meal names.
     */
    private String getMealsLoggedString(ArrayList<Boolean> mealFlags) {
        List<String> mealNames = new ArrayList<>();
        // The loop stops at whichever list is shorter. Flags beyond the seventh are ignored, and a
        // shorter flag list simply names fewer meals.
        for (int i = 0; i < mealFlags.size() && i < getMealNames(getContext()).size(); i++) {
            if (mealFlags.get(i)) {
                mealNames.add(getMealNames(getContext()).get(i));
            }
        }

        String[] mealNamesArray = mealNames.toArray(new String[mealNames.size()]);

        String mealsText;
        // With zero, one or two names, a dedicated resource is used. With three or more, all but
        // the last are joined with ", ". For example, flags true at indexes 0, 2 and 4 give the
        // breakfast and lunch names joined as the first argument and the dinner name as the
        // second.
        if (mealNames.size() == 0) {
            mealsText = getString(R.string.no_meals_logged);
        } else if (mealNames.size() == 1) {
            mealsText = getString(R.string.one_meal_logged, mealNames.get(0));
        } else if (mealNames.size() == 2){
            mealsText = getString(R.string.two_or_more_meals_logged, mealNames.get(0), mealNames.get(1));
        } else
            mealsText = getString(R.string.two_or_more_meals_logged, TextUtils.join(", ", mealNames.subList(0, mealNames.size() - 1)), mealNames.get(mealNames.size() - 1));
        return mealsText;
    }

    /**
     * Only the exact strings "Carbohydrates" and "Vegetables" are shortened to their resource
     * labels. Any other name passes through unchanged.
     */
    private String getShortColName(String colName, boolean addMeasurementUnits) {
        if (colName.equals("Carbohydrates"))
            colName = getString(R.string.carbs);
        else if (colName.equals("Vegetables"))
            colName = getString(R.string.veg);
        // Fluid rows get a unit suffix in the format "name (unit)", choosing ml or floz according
        // to Application.useMetricUnits.
        return addMeasurementUnits ? String.format("%s (%s)", colName, getString(Application.useMetricUnits() ? R.string.ml : R.string.floz)) : colName;
    }

    /**
     * The expanded headers are the seven short meal names plus day total and day target. They fill
     * columns 1 through 9, and column 0 holds the name view.
     */
    private void addExpandedVerticalHeaders() {
        List<String> collapsedHeaderNames = new ArrayList<>(getShortMealNames(getContext()));
        collapsedHeaderNames.add(getString(R.string.day_total));
        collapsedHeaderNames.add(getString(R.string.day_target));
        int colNum = 1;
        for (int col = 0; col < collapsedHeaderNames.size(); col++) {
            VerticalTextView verticalTextView = (VerticalTextView) LayoutInflater.from(getContext()).inflate(R.layout.list_item_vertical_header, this, false);
            verticalTextView.setText(collapsedHeaderNames.get(col));
            // Colour depends on position in the list: the last header (target) is low-contrast and
            // the one before it (total) is green. Adding a header after these two would shift
            // which header gets each colour.
            if (col == collapsedHeaderNames.size() - 1)
                verticalTextView.setTextColor(getColor(R.color.low_contrast_text_color));
            else if (col == collapsedHeaderNames.size() - 2)
                verticalTextView.setTextColor(getColor(R.color.green_text_color));
            // Headers sit at the bottom of row 0 with column weight 1, so columns share the width
            // evenly.
            Spec gridRow = spec(0, 1, BOTTOM, 1f);
            Spec gridCol = spec(colNum, 1, FILL, 1f);
            addView(verticalTextView, new LayoutParams(gridRow, gridCol));
            colNum++;
        }
        // colNum is one past the last used column, so nine headers make it 10. That equals the
        // column count including column 0.
        updateNumCols(colNum);
    }

    /**
     * One collapsed header per exchange row, in column order, matching the columns that
     * addTotalData and addTargetData fill. Total rows are shown in green.
     */
    private void addCollapsedVerticalHeaders() {
        int colNum = 1;
        for (ModelExchangeFeed.ModelExchangeRow row : mPatientDayGrid.getExchangeRows()) {
            String label = getShortColName(row.getFirstColName(), row.isFluid());
            VerticalTextView verticalTextView = (VerticalTextView) LayoutInflater.from(getContext()).inflate(R.layout.list_item_vertical_header, this, false);
            verticalTextView.setText(label);
            if (row.getIsTotalRow()) {
                verticalTextView.setTextColor(getColor(R.color.green_text_color));
            }
            Spec gridRow = spec(0, 1, BOTTOM, 1f);
            Spec gridCol = spec(colNum, 1, FILL, 1f);
            addView(verticalTextView, new LayoutParams(gridRow, gridCol));
            colNum++;
        }
        updateNumCols(colNum);
    }

    /**
     * Adds the fixed name label to row 0, column 0, right-aligned. Its row weight is 0, unlike the
     * headers.
     */
    private void addNameView() {
        TextView nameView = new TextView(getContext());
        nameView.setText(getString(R.string.name));
        nameView.setTextColor(getColor(R.color.theme_color_primary_dark));
        // Converts 5 dp to whole pixels for the current screen density; the cast truncates the
        // fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        nameView.setPadding(padding, padding, padding, padding);
        Spec gridRow = spec(0, 1, BOTTOM, 0f);
        Spec gridCol = spec(0, 1, RIGHT, 1f);
        addView(nameView, new LayoutParams(gridRow, gridCol));
    }

    /**
     * Opens the meal detail screen for one meal id, passing a MEALS identifier under the
     * "baseModelIdentifier" extra. It then sets the slide transition on the hosting activity.
     */
    private void startMealViewActivity(int mealId) {
        Intent intent = new Intent(getContext(), MealView.class);
        intent.putExtra("baseModelIdentifier", new BaseModelIdentifier(mealId, BaseModel.ModelType.MEALS));
        getContext().startActivity(intent);
        ContextUtil.findActivity(getContext()).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Fills row 1 in expanded mode. Column 0 is a label, and each meal slot i gets column i + 1
     * with either a tick button or a bordered blank cell.
     */
    public void addLoggedRow() {
        TextView loggedTextView = getColTextView(false, false);
        loggedTextView.setText(getString(R.string.logged));
        Spec gridRow = spec(1, 1, FILL, 1f);
        Spec gridCol1 = spec(0, 1, FILL, 1f);
        addView(loggedTextView, new LayoutParams(gridRow, gridCol1));
        int col = 1;
        for (int i = 0;i < mPatientDayGrid.getMealLoggedFlags7().size();i++) {
            boolean loggedMeal = mPatientDayGrid.getMealLoggedFlags7().get(i);
            // The ids are captured per slot so each tick's click handler opens the meals of its
            // own slot.
            final ArrayList<Integer> mealIds = mPatientDayGrid.getMealIds(i);
            if (loggedMeal) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.tick_button, this, false);
                ImageButton button = (ImageButton) view.findViewById(R.id.image_button);
                view.setBackgroundResource(R.drawable.border_left_top);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Exactly one id opens the meal directly. Any other count, zero included,
                        // goes to the chooser dialog.
                        if (mealIds.size() == 1) {
                            startMealViewActivity(mealIds.get(0));
                        } else {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setTitle(R.string.multiple_logs);
                            final ArrayList<Meal> meals = Meal.meals(mealIds, getApp());
                            // When no Meal objects load for the ids, the click does nothing and no
                            // dialog appears.
                            if (meals.size() == 0) {
                                return;
                            }
                            // Entry 0 is a summary line holding the id count and the first meal's
                            // name, and entries 1 onward are the meals. With two meals the array
                            // has three items, and tapping item 2 opens meals.get(1).
                            String[] mealSummaries = new String[meals.size() + 1];
                            mealSummaries[0] = getString(R.string.multiple_meals_logged, mealIds.size(), meals.get(0).mealName(getContext()));
                            for (int j = 1;j < meals.size() + 1; j++) {
                                mealSummaries[j] = meals.get(j - 1).foodAndDrink();
                            }
                            builder.setItems(mealSummaries, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Tapping the summary entry opens nothing. As a list-item
                                    // click it still closes the dialog.
                                    if (which == 0) {
                                        return;
                                    } else {
                                        startMealViewActivity(meals.get(which - 1).rrId());
                                    }
                                }
                            });
                            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    }
                });
                Spec gridRow1 = spec(1, 1, FILL, 1f);
                Spec gridCol = spec(col, 1, FILL, 1f);
                addView(view, new LayoutParams(gridRow1, gridCol));
            } else {
                TextView paddedItem = new TextView(getContext());
                paddedItem.setBackgroundResource(R.drawable.border_left_top);
                Spec gridRow2 = spec(1, 1, FILL, 1f);
                Spec gridCol2 = spec(col, 1, FILL, 1f);
                // Add a blank view so the border renders correctly
                addView(paddedItem, new LayoutParams(gridRow2, gridCol2));
            }
            col++;
        }
        // Pads row 1 out to column 9 so the border drawables line up with the nine expanded
        // headers. With seven slots this adds blank cells at columns 8 and 9.
        for (;col <= 9;col++) {
            // Add a blank view so the border renders correctly
            TextView paddedItem = new TextView(getContext());
            paddedItem.setBackgroundResource(R.drawable.border_left_top);
            Spec gridRow3 = spec(1, 1, FILL, 1f);
            Spec gridCol3 = spec(col, 1, FILL, 1f);
            addView(paddedItem, new LayoutParams(gridRow3, gridCol3));
        }
    }

    /**
     * Puts the logged-meals sentence on row 3 across all mNumCols columns, left-aligned.
     */
    private void addLoggedMealsMessage() {
        TextView loggedMealsTextView = getLoggedTextView();
        loggedMealsTextView.setText(getMealsLoggedString(mPatientDayGrid.getMealLoggedFlags7()));
        Spec gridRow1 = spec(3, 1, CENTER, 1f);
        Spec gridCol1 = spec(0, mNumCols, LEFT, 1f);
        addView(loggedMealsTextView, new LayoutParams(gridRow1, gridCol1));
    }

    /**
     * Fills collapsed row 1 with the consumed label and each exchange row's total cell. The
     * columns match addCollapsedVerticalHeaders.
     */
    private void addTotalData() {
        TextView totalTextView = getTotalTextView();
        totalTextView.setText(getString(R.string.consumed));
        totalTextView.setBackgroundResource(R.drawable.border_top);
        Spec gridRow = spec(1, 1, FILL, 1f);
        Spec gridCol = spec(0, 1, FILL, 1f);
        addView(totalTextView, new LayoutParams(gridRow, gridCol));
        int colNum = 1;
        for (ModelExchangeFeed.ModelExchangeRow row : mPatientDayGrid.getExchangeRows()) {
            ModelExchangeFeed.ModelExchangeValueCell valueCell = row.getTotalCell();
            TextView numberTextView = getTotalTextView();
            numberTextView.setText(valueCell.toString());
            Spec gridRow2 = spec(1, 1, FILL, 1f);
            Spec gridCol2 = spec(colNum, 1, FILL, 1f);
            addView(numberTextView, new LayoutParams(gridRow2, gridCol2));
            colNum++;
        }
        updateNumCols(colNum);
    }

    /**
     * Fills collapsed row 2 with the target label and each exchange row's target cell, using the
     * top-and-bottom border style that closes off the table.
     */
    private void addTargetData() {
        TextView targetTextView = getTargetTextView();
        targetTextView.setText(getString(R.string.day_target));
        targetTextView.setBackgroundResource(R.drawable.border_top_bottom);
        Spec gridRow = spec(2, 1, FILL, 1f);
        Spec gridCol = spec(0, 1, FILL, 1f);
        addView(targetTextView, new LayoutParams(gridRow, gridCol));
        int colNum = 1;
        for (ModelExchangeFeed.ModelExchangeRow row : mPatientDayGrid.getExchangeRows()) {
            ModelExchangeFeed.ModelExchangeValueCell valueCell = row.getTargetCell();
            TextView numberTextView = getTargetTextView();
            numberTextView.setText(valueCell.toString());
            Spec gridRow2 = spec(2, 1, FILL, 1f);
            Spec gridCol2 = spec(colNum, 1, FILL, 1f);
            addView(numberTextView, new LayoutParams(gridRow2, gridCol2));
            colNum++;
        }
        updateNumCols(colNum);
    }

    /**
     * Builds one grid row per exchange row, starting at row 2. The label goes in column 0 and the
     * row's cells fill columns 1 onward.
     */
    private int addMealData() {
        // Starting at 2 leaves row 0 for headers and row 1 for the logged ticks.
        int rowNum = 2;
        for (int i = 0; i < mPatientDayGrid.getExchangeRows().size(); i++) {
            final ModelExchangeFeed.ModelExchangeRow row = mPatientDayGrid.getExchangeRows().get(i);
            boolean lastRow = i == mPatientDayGrid.getExchangeRows().size() - 1;
            String label = getShortColName(row.getFirstColName(), row.isFluid());
            TextView rowTextView = getColTextView(row.getIsTotalRow(), lastRow);
            rowTextView.setText(label);
            Spec gridRow2 = spec(rowNum, 1, FILL, 1f);
            Spec gridCol2 = spec(0, 1, FILL, 1f);
            addView(rowTextView, new LayoutParams(gridRow2, gridCol2));
            int colNum = 1;
            for (ModelExchangeFeed.ModelExchangeValueCell valueCell : row.getExchangeCells()) {
                // Total, target and grand-total cells become plain text views styled by kind. Any
                // other cell becomes the composite value-with-target view, which is already filled
                // in.
                View numberTextView = valueCell.getIsTotalCell() || valueCell.getIsTargetCell() || valueCell.getIsGrandTotalCell() ? getValueTextView(valueCell.getIsTotalCell(), valueCell.getIsTargetCell(), valueCell.getIsGrandTotalCell(), lastRow) : getValueWithTargetView(valueCell);
                if (valueCell.getIsTotalCell() || valueCell.getIsTargetCell() || valueCell.getIsGrandTotalCell()) {
                    ((TextView) numberTextView).setText(valueCell.toString());
                } else if (lastRow) {
                    // Only composite cells on the last row need their border replaced here. Plain
                    // cells got the bottom border through getValueTextView's last-cell flag.
                    numberTextView.setBackgroundResource(R.drawable.border_left_top_bottom);
                }
                Spec gridRow3 = spec(rowNum, 1, FILL, 1f);
                Spec gridCol3 = spec(colNum, 1, FILL, 1f);
                addView(numberTextView, new LayoutParams(gridRow3, gridCol3));
                colNum++;
            }
            rowNum++;
        }
        // Returns one past the last data row, so three exchange rows return 5. The caller places
        // the buttons there.
        return rowNum;
    }

    private int getColor(@ColorRes int colorId) {
        return getContext().getResources().getColor(colorId);
    }

    /**
     * A call with only an id resolves here rather than to the varargs overload, so it reads the
     * plain unformatted string.
     */
    private String getString(@StringRes int stringId) {
        return getContext().getString(stringId);
    }

    /**
     * Formats the resource with the given arguments, as getMealsLoggedString and the chooser
     * summary need.
     */
    public String getString(@StringRes int stringId, Object ...formatArgs) {
        return getResources().getString(stringId, formatArgs);
    }

    /**
     * Inflates with this grid as parent but without attaching, so the layout params come from the
     * XML. Callers then add the view with their own row and column specs.
     */
    private TextView getGeneralTextView() {
        return (TextView) LayoutInflater.from(getContext()).inflate(R.layout.list_item_text_view, this, false);
    }

    private TextView getTargetTextView() {
        TextView textView = getGeneralTextView();
        textView.setTextColor(getResources().getColor(R.color.low_contrast_text_color));
        textView.setBackgroundResource(R.drawable.border_left_top_bottom);
        return textView;
    }

    private TextView getTotalTextView() {
        TextView textView = getGeneralTextView();
        textView.setTextColor(getResources().getColor(R.color.green_text_color));
        textView.setBackgroundResource(R.drawable.border_left_top);
        return textView;
    }

    /**
     * Makes a row label: green for total rows, otherwise black. It is end-aligned, and the last
     * row's label gets a bottom border as well.
     */
    private TextView getColTextView(boolean isTotal, boolean isLastCell) {
        TextView textView = getGeneralTextView();
        textView.setTextColor(getColor(isTotal ? R.color.green_text_color : R.color.all_black));
        textView.setBackgroundResource(isLastCell ? R.drawable.border_top_bottom : R.drawable.border_top);
        textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        return textView;
    }

    private TextView getLoggedTextView() {
        TextView textView = getGeneralTextView();
        textView.setTextColor(getResources().getColor(R.color.low_contrast_text_color));
        textView.setGravity(Gravity.START);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    /**
     * Total takes precedence over target in the colour choice, and other cells are high-contrast.
     * Grand total only adds bold and keeps the colour from that choice.
     */
    private TextView getValueTextView(boolean isTotal, boolean isTarget, boolean isGrandTotalCell, boolean isLastCell) {
        TextView textView = getGeneralTextView();
        int colorId = isTotal ? R.color.green_text_color : (isTarget ? R.color.low_contrast_text_color : R.color.high_contrast_text_color);
        if (isGrandTotalCell)
            textView.setTypeface(null, Typeface.BOLD);
        textView.setTextColor(getColor(colorId));
        textView.setBackgroundResource(isLastCell ? R.drawable.border_left_top_bottom : R.drawable.border_left_top);
        return textView;
    }

    /**
     * Inflates the composite cell and fills both its value text and its target text from the cell.
     */
    private View getValueWithTargetView(ModelExchangeFeed.ModelExchangeValueCell valueCell) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.list_item_value_with_target, this, false);
        TextView valueView = (TextView) view.findViewById(R.id.value);
        TextView targetView = (TextView) view.findViewById(R.id.target);
        valueView.setText(valueCell.toString());
        targetView.setText(valueCell.getTargetString());
        return view;
    }

    /**
     * The comment button opens the controller's comment bar with this view's listener. The like
     * button sends its fixed text at once. The row spans every column.
     */
    private void addCommentLikeButtons(int rowNum) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View commentLikeButtons = inflater.inflate(R.layout.list_item_comment_like_buttons, this, false);
        Button commentButton = (Button) commentLikeButtons.findViewById(R.id.commentButton);
        commentButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommentController.showCommentBar(mCommentListener);
            }
        });

        Button likeButton = (Button) commentLikeButtons.findViewById(R.id.likeButton);
        likeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hex literal is decoded to a UTF-8 string and sent as a new comment with no
                // edit target.
                mCommentListener.onSendComment(fromHex("f09f918d"));
            }
        });

        Spec gridRow = spec(rowNum, 1, CENTER, 1f);
        Spec gridCol = spec(0, mNumCols, LEFT, 1f);
        addView(commentLikeButtons, new LayoutParams(gridRow, gridCol));
    }

    /**
     * Adds one full-width row per comment, starting at the given row, in the order getComments
     * returns them.
     */
    private void addComments(int startingRowNum) {
        int rowNum = startingRowNum;
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int marginRightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        for (final Comment comment : mPatientDayGrid.getComments()) {
            final View commentView = LayoutInflater.from(getContext()).inflate(R.layout.conversation_entry_wrapper, this, false);
            final View contentView = commentView.findViewById(R.id.contentView);
            contentView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            // Each comment's content width is the screen width minus 10 dp, rather than the grid's
            // own width.
            contentView.getLayoutParams().width = screenWidth - marginRightPx;

            final EmojiTextView text = (EmojiTextView) commentView.findViewWithTag("text");
            text.setText(comment.text());
            // The caller's own comments get a transparent background, and everyone else's get the
            // primary background colour.
            commentView.setBackgroundColor(getResources().getColor(comment.isFromCaller() ? R.color.transparent : R.color.primary_background_color));
            final ImageView avatarView = (ImageView) commentView.findViewWithTag("avatar");
            final TextView authorView = (TextView) commentView.findViewWithTag("author");
            final View associatedContainer = commentView.findViewWithTag("associatedContainer");
            associatedContainer.setVisibility(View.GONE);


            int avatarId = comment.avatarId(getApp());
            // The avatar drawable is looked up by name, combining "avatar_no_bg_" with the
            // author's avatar id.
            avatarView.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(avatarId), null, getContext().getPackageName()));
            authorView.setText(comment.authorName(getContext()));
            // Only the caller's own comments can be tapped, and tapping opens the edit bar for
            // that comment.
            if (comment.isFromCaller()) {
                commentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCommentController.showEditCommentBar(mCommentListener, comment);
                    }
                });
            }

            Spec gridRow = spec(rowNum, 1, CENTER, 1f);
            Spec gridCol = spec(0, mNumCols, LEFT, 1f);
            addView(commentView, new LayoutParams(gridRow, gridCol));
            rowNum++;
        }
    }

    // Increases mNumCols only if colNum is greater than mNumCols.
    private void updateNumCols(int colNum) {
        if (colNum > mNumCols)
            mNumCols = colNum;
    }

    /**
     * Decodes a hex string to bytes, then reads them as UTF-8. Either failure is printed and
     * yields an empty string.
     */
    private String fromHex(String hex) {
        byte[] bytes = null;
        try {
            bytes = Hex.decodeHex(hex.toCharArray());
        } catch (DecoderException e) {
            e.printStackTrace();
            return "";
        }
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Both listener paths pass false for the do-not-disturb delay. onSendComment is for new
     * comments, and onEditComment passes the comment to replace.
     */
    private void init() {
        mCommentListener = new ExchangesFeed.CommentListener() {
            @Override
            public void onEditComment(String content, Comment comment) {
                saveCommentToServer(content, comment, false);
            }

            @Override
            public void onSendComment(String content) {
                saveCommentToServer(content, false);
            }

            @Override
            public void onCancel() {

            }
        };
    }

    private void saveCommentToServer(String text, boolean delayUntilNonDoNotDisturbTime) {
        saveCommentToServer(text, null, delayUntilNonDoNotDisturbTime);
    }

    /**
     * Builds the add_comment request body: the text, the delay flag, the device's local wall time,
     * and the grid's virtual id with type "exchange_grid" as the association.
     */
    private void saveCommentToServer(final String text, final Comment comment, boolean delayUntilNonDoNotDisturbTime) {
        // Create json
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode json = mapper.createObjectNode();
        json.put("text", text);
        json.put("delay_until_non_do_not_disturb_time", delayUntilNonDoNotDisturbTime);
        // Formats the current time in the device's default time zone. Locale.US keeps the digits
        // and separators fixed whatever the user's locale.
        String localTimezone = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        json.put("local_time", localTimezone);
        json.put("associated_id", mPatientDayGrid.getVirtualRRId());
        json.put("associated_type", "exchange_grid");
        // Only edits carry replaces_comment_id, which links the new text to the comment it
        // replaces.
        if (comment != null) {
            json.put("replaces_comment_id", comment.rrId());
        }
        SaveMessageToServerResponseHandler responseHandler = new SaveMessageToServerResponseHandler();
        // Hands the JSON, the result type and the handler to SAHTTPRequest under the "add_comment"
        // name, with 1 as its numeric argument.
        new SAHTTPRequest<>("add_comment", json, responseHandler, 1, AddCommentResponse.class, getApp());
    }

    /**
     * Receives the add_comment result for this grid instance.
     */
    private class SaveMessageToServerResponseHandler implements SAHTTPDelegate<AddCommentResponse> {

        @Override
        public void requestSuccess(AddCommentResponse responseObject, int responseCode) {
            // When the reply includes a comment, it is stored in the local database with the app's
            // crypto key. The model's comments are then relinked before the rebuild so the new
            // entry appears.
            if (responseObject.comment != null) {
                Comment.createFromResponseData(responseObject.comment, getApp().db(), getApp().dbCryptoKey());
                mPatientDayGrid.linkComments(getApp());
                updateUI();
            }
        }

        @Override
        public void requestFailed(FailureType failureType, String responseMessage, int responseCode, HashMap<String, Object> responseValidation) {

        }
    }

}
