/*
 * Wraps a SeekBar in a vertical layout, with a label above it and optional first and last labels,
 * and maps the bar's progress onto a list of label strings. Progress becomes a label index by
 * scaling progress/max onto the label count, and user drags are pulled back to the nearest label
 * position. The constructor copies styled attributes into fields before init inflates the layout
 * and applies them. setLabels, setProgress and setSelectedLabelIndex each go through updateLabel
 * to refresh the shown text, and a nested Shape installed as the seek bar's background paints the
 * tick marks.
 */
package com.teldatia.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teldatia.R;

import java.util.ArrayList;

/**
 * A seek bar custom view with ticks that display its state as a text label.
 */
public class LabelTickSeekBar extends LinearLayout {

  protected static final int DEFAULT_LABEL_TEXT_COLOR = 0xFF888888; // gray
  protected static final int DEFAULT_LABEL_TEXT_SIZE_SP = 14;
  protected static final int DEFAULT_PROGRESS = 50;
  protected static final int DEFAULT_NUM_TICKS = 5;
  protected static final int DEFAULT_TICK_COLOR = 0xFF000000; // black
  protected static final int DEFAULT_TICK_WIDTH_DP = 2;
  protected static final int DEFAULT_TICK_LENGTH_DP = 5;

  protected static final Boolean DEFAULT_SHOW_MIN_MAX_LABEL = true;

  /**
   * Pixels per dp. Field initializers run after the LinearLayout constructor returns, so
   * getResources works here and the value is ready before the constructor body reads it.
   */
  protected final float DPTOPX_SCALE = getResources().getDisplayMetrics().density;

  private int mLabelTextColor;
  private float mLabelTextSize;
  private int mProgress;
  private int mNumTicks;
  private int mTickColor;
  private float mTickWidth;
  private float mTickLength;
  private boolean mShowMinMaxLabel;

  private TextView mLabelText;
  private SeekBar mSeekBar;
  private TextView mFirstLabelText;
  private TextView mLastLabelText;
  /**
   * Ordered label texts. A label's index maps to an evenly spaced progress position, so the list
   * size, not mNumTicks, decides where the bar snaps.
   */
  private ArrayList<String> mLabels;

  private OnSeekBarChangeListener mOnSeekBarChangeListener;

  public LabelTickSeekBar(Context context) {
    this(context, null);
  }

  /**
   * Snaps the current progress to the nearest label position by rounding to an index and scaling
   * it back. Example with 5 labels and max 100: progress 37 gives index round(1.48) = 1, returned
   * as round(0.25 * 100) = 25. With no labels the progress is returned unchanged.
   */
  private Integer getProgressForIndex() {
    Integer index = getSelectedLabelIndex();
    if (index == null) {
      return mSeekBar.getProgress();
    }
    return Math.round((float) index / (mLabels.size() - 1) * mSeekBar
        .getMax());
  }

  private void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.seek_bar_label_tick, this, true);

    mLabelText = findViewById(R.id.label);
    mSeekBar = findViewById(R.id.inner_seek_bar);
    ViewGroup firstLastLabelsSection = findViewById(R.id.first_last_labels_section);
    mFirstLabelText = findViewById(R.id.first_label);
    mLastLabelText = findViewById(R.id.last_label);

    mLabelText.setTextColor(mLabelTextColor);
    mFirstLabelText.setTextColor(mLabelTextColor);
    mLastLabelText.setTextColor(mLabelTextColor);
    mLabelText.setTextSize(mLabelTextSize);
    mFirstLabelText.setTextSize(mLabelTextSize);
    mLastLabelText.setTextSize(mLabelTextSize);

    // Once hidden here, the first/last section is shown again by updateFirstLastLabels when
    // labels are set.
    if (mShowMinMaxLabel && !mLabels.isEmpty()) {
      mFirstLabelText.setText(mLabels.get(0));
      mLastLabelText.setText(mLabels.get(mLabels.size() - 1));
    } else {
      firstLastLabelsSection.setVisibility(GONE);
    }

    // Registered before the initial setProgress below, so that call can refresh the label through
    // the non-user branch.
    mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
          // Allow a progress level only if it is exactly on an index tick
          setProgress(getProgressForIndex());
        } else {
          updateLabel();
        }
        // Listeners hear only about changes that map to a label, so with an empty label list
        // nothing is reported.
        if (mOnSeekBarChangeListener != null && getSelectedLabelIndex() != null) {
          mOnSeekBarChangeListener
              .onSelectedLabelChanged(LabelTickSeekBar.this, getSelectedLabelIndex(), fromUser);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        // ignore
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // ignore
      }
    });

    mSeekBar.setProgress(mProgress);

    updateBackground(); // draws tick marks
  }

  /**
   * Tick marks copy the seek bar's padding so the first and last ticks line up with the track
   * ends. The tick count is read here, when init runs or the count changes.
   */
  private void updateBackground() {
    TickShape tickShape = new TickShape(mNumTicks, mTickWidth, mTickLength);
    tickShape.setPadding(mSeekBar.getPaddingLeft(), mSeekBar.getPaddingTop(), mSeekBar.getPaddingRight(),
        mSeekBar.getPaddingBottom());
    // The drawable gets the seek bar's own padding because a background that has padding replaces
    // the view's padding when installed; copying the values keeps the track where it was.
    ShapeDrawable shapeDrawable = new ShapeDrawable(tickShape);
    shapeDrawable.setPadding(mSeekBar.getPaddingLeft(), mSeekBar.getPaddingTop(), mSeekBar.getPaddingRight(),
        mSeekBar.getPaddingBottom());
    shapeDrawable.getPaint().setColor(mTickColor);
    mSeekBar.setBackground(shapeDrawable);
  }

  private void updateFirstLastLabels() {
    if (mShowMinMaxLabel && !mLabels.isEmpty()) {
      mFirstLabelText.setText(mLabels.get(0));
      mLastLabelText.setText(mLabels.get(mLabels.size() - 1));
      findViewById(R.id.first_last_labels_section).setVisibility(VISIBLE);
    }
  }

  /**
   * Leaves the text untouched when there are no labels or the index falls outside the list.
   */
  private void updateLabel() {
    Integer index = getSelectedLabelIndex();
    if (index != null && index >= 0 && index < mLabels.size()) {
      mLabelText.setText(mLabels.get(index));
    }
  }

  public int getProgress() {
    return mSeekBar.getProgress();
  }

  public Integer getSelectedLabelIndex() {
    if (mLabels == null || mLabels.isEmpty()) {
      return null;
    }
    // Example: progress 60 of max 100 with 5 labels gives round(0.6 * 4) = round(2.4) = index 2.
    return Math.round( ((float) mSeekBar.getProgress()) / mSeekBar.getMax() * (mLabels.size() - 1));
  }

  /**
   * Read back from the label view that updateLabel writes, not recomputed from progress.
   */
  public String getSelectedLabelText() {
    return mLabelText.getText().toString();
  }

  /**
   * The list is stored by reference as given. The first/last refresh can only show that section,
   * never hide it.
   */
  public void setLabels(ArrayList<String> labels) {
    mLabels = labels;
    updateFirstLastLabels();
    updateLabel();
  }

  public void setNumTicks(int numTicks) {
    mNumTicks = numTicks;
    updateBackground();
  }

  public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
    mOnSeekBarChangeListener = onSeekBarChangeListener;
  }

  public void setProgress(int progress) {
    mSeekBar.setProgress(progress);
    updateLabel();
  }

  /**
   * Indices outside 0..size-1 are ignored. Example with 5 labels and max 100: index 3 maps to
   * round(0.75 * 100) = 75.
   */
  public void setSelectedLabelIndex(int index) {
    if (index < 0 || index > mLabels.size() - 1) {
      return;
    }
    setProgress(Math.round(((float) index) / (mLabels.size() - 1) * mSeekBar.getMax()));
  }

  public LabelTickSeekBar(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LabelTickSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public LabelTickSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setOrientation(VERTICAL);

    TypedArray a = context.obtainStyledAttributes(
        attrs,
        R.styleable.LabelTickSeekBar,
        defStyleAttr,
        defStyleRes);

    mLabels = new ArrayList<>();
    CharSequence[] labels = a.getTextArray(2);
    if (labels != null && labels.length > 0) {
      for (CharSequence label : labels) {
        mLabels.add(String.valueOf(label));
      }
    }
    mLabelTextColor = a.getColor(0,
        DEFAULT_LABEL_TEXT_COLOR);
    // getDimension yields pixels, and dividing by scaledDensity turns them back into sp, the unit
    // TextView.setTextSize(float) expects. Example: the 14 sp default at scaledDensity 2 becomes
    // 28 px and then 14 again.
    mLabelTextSize =
        a.getDimension(1, DEFAULT_LABEL_TEXT_SIZE_SP * getResources().getDisplayMetrics().scaledDensity)
            / getResources().getDisplayMetrics().scaledDensity;
    mShowMinMaxLabel = a.getBoolean(5,
        DEFAULT_SHOW_MIN_MAX_LABEL);
    mNumTicks = a.getInt(3, DEFAULT_NUM_TICKS);
    mTickColor = a.getColor(6, DEFAULT_TICK_COLOR);
    mTickWidth = a.getDimension(8,
        DEFAULT_TICK_WIDTH_DP * DPTOPX_SCALE);
    mTickLength = a.getDimension(7,
        DEFAULT_TICK_LENGTH_DP * DPTOPX_SCALE);
    mProgress = a.getInt(4,
        DEFAULT_PROGRESS);

    a.recycle();

    // init needs every field above already set, including mLabels, which it reads to fill the
    // first and last labels.
    init();
  }

  /**
   * Draws mNumTicks evenly spaced bars across the padded width, each rising from the vertical
   * center by the tick length.
   */
  private static class TickShape extends Shape {

    private int mNumTicks;
    private float mTickWidth;
    private float mTickLength;

    private int mPaddingLeft = 0;
    private int mPaddingTop = 0;
    private int mPaddingRight = 0;
    private int mPaddingBottom = 0;

    TickShape(int numTicks, float tickWidth, float tickLength) {
      mNumTicks = numTicks;
      mTickWidth = tickWidth;
      mTickLength = tickLength;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
      int width = canvas.getWidth() - mPaddingLeft - mPaddingRight;
      int height = canvas.getHeight() - mPaddingTop - mPaddingBottom;
      float yCenter = ((float) height) / 2 + mPaddingTop;
      float tickStart;
      float tickEnd;
      // Dividing the width less one tick by the number of gaps puts the last tick's right edge at
      // the right padding. Example: canvas 300 wide, padding 16 on each side, 4 px ticks, 5 ticks:
      // width 268, gap 66, starts at 16, 82, 148, 214 and 280, last end at 284 = 300 - 16.
      float gapBetweenTicks = ((float) width - mTickWidth) / (mNumTicks - 1);
      for (int i = 0; i < mNumTicks; i++) {
        // Start the first tick at mPaddingLeft, end the last one
        // at mPaddingRight.
        tickStart = mPaddingLeft + i * gapBetweenTicks;
        tickEnd = tickStart + mTickWidth;
        canvas.drawRect(
            tickStart, yCenter - mTickLength, tickEnd, yCenter,
            paint);
      }
    }

    void setPadding(int left, int top, int right, int bottom) {
      mPaddingLeft = left;
      mPaddingTop = top;
      mPaddingRight = right;
      mPaddingBottom = bottom;
    }
  }

  /**
   * Primary interface to respond to seek bar changes. The current state of the seek bar is
   * returned to the callback method.
   */
  public interface OnSeekBarChangeListener {
    /**
     * index comes from getSelectedLabelIndex. fromUser is true for a drag and false for
     * programmatic progress changes.
     */
    void onSelectedLabelChanged(LabelTickSeekBar seekBar, int index, boolean fromUser);
  }
}
