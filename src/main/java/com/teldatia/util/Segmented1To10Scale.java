/*
 * A segmented radio group whose checked button maps to an integer by its id, scale_zero through
 * scale_ten giving 0 through 10. The constructor reads a maximum and minimum (defaults 10 and 1),
 * then init inflates the child buttons and removes those outside the bounds by child position. Two
 * switch statements convert between button ids and integers in each direction. A checked-change
 * listener forwards every change, including those made through selectValue, to the registered
 * OnSelectedValueChangedListener.
 */
package com.teldatia.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class Segmented1To10Scale extends SegmentedGroup {

  /**
   * Primary interface to respond to selection changes.
   */
  public interface OnSelectedValueChangedListener {
    void onSelectedValueChanged(Segmented1To10Scale scale, Integer value);
  }

  private Integer mMinValue = 1;
  private Integer mMaxValue = 10;

  private OnSelectedValueChangedListener mOnSelectedValueChangedListener;

  /**
   * Passes null attributes, so the default bounds of 10 and 1 apply.
   */
  public Segmented1To10Scale(Context context) {
    this(context, null);
  }

  private void init() {
    // Inflate child radio buttons.
    LayoutInflater.from(getContext()).inflate(R.layout.segmented_one_to_ten, this, true);

    // Removes children from the high end first so the indices still to be removed don't shift.
    // With max 8, the children at 10 and then 9 are removed.
    for (int dex = 10; dex > mMaxValue; dex--) {
      removeViewAt(dex);
    }
    // Each removal shifts the rest down, so index 0 is removed mMinValue times. The default
    // minimum of 1 removes one child.
    for (int dex = 0; dex < mMinValue; dex++) {
      removeViewAt(0);
    }

    setOnCheckedChangeListener((radioGroup, radioButtonId) -> {
      if (mOnSelectedValueChangedListener != null) {
        mOnSelectedValueChangedListener.onSelectedValueChanged(Segmented1To10Scale.this,
            getSelectedValue());
      }
    });
  }

  /**
   * Returns null when no button is checked or the checked id has no mapping.
   */
  public Integer getSelectedValue() {
    switch (getCheckedRadioButtonId()) {
      case R.id.scale_zero: return 0;
      case R.id.scale_one: return 1;
      case R.id.scale_two: return 2;
      case R.id.scale_three: return 3;
      case R.id.scale_four: return 4;
      case R.id.scale_five: return 5;
      case R.id.scale_six: return 6;
      case R.id.scale_seven: return 7;
      case R.id.scale_eight: return 8;
      case R.id.scale_nine: return 9;
      case R.id.scale_ten: return 10;
      default: return null;
    }
  }

  /**
   * null clears the selection, while values outside 0..10 leave it as it was.
   */
  public void selectValue(Integer value) {
    if (value == null) {
      clearCheck();
      return;
    }

    switch (value) {
      case 0: check(R.id.scale_zero); return;
      case 1: check(R.id.scale_one); return;
      case 2: check(R.id.scale_two); return;
      case 3: check(R.id.scale_three); return;
      case 4: check(R.id.scale_four); return;
      case 5: check(R.id.scale_five); return;
      case 6: check(R.id.scale_six); return;
      case 7: check(R.id.scale_seven); return;
      case 8: check(R.id.scale_eight); return;
      case 9: check(R.id.scale_nine); return;
      case 10: check(R.id.scale_ten); return;
    }
  }

  public void setOnSelectedValueChangedListener(
      OnSelectedValueChangedListener onSelectedValueChangedListener) {
    mOnSelectedValueChangedListener = onSelectedValueChangedListener;
  }

  public Segmented1To10Scale(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray a = context.getTheme().obtainStyledAttributes(
        attrs, R.styleable.Segmented1To10Scale, 0, 0);

    try {
      mMaxValue = a.getInt(0, 10);
      mMinValue = a.getInt(1, 1);
    } finally {
      a.recycle();
    }

    init();
  }
}
