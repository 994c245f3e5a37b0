/*
 * General-purpose entry with optional bold, main and extra text lines found by tag in one of two
 * meal_view_entry layouts. The constructors decide which strings are present and whether the
 * tighter-padded layout is used, and bind hides each line whose string is null.
 */
package com.teldatia.logs.modelview;

import android.view.View;
import android.widget.TextView;

import com.teldatia.R;

public class DefaultEntry implements Entry {
  private String mBoldStr;
  private CharSequence mTextStr;
  private String mExtraStr;
  private TextView mBoldText;
  private TextView mText;
  private TextView mExtraText;
  private boolean mIsHalfHeight;

  /**
   * Accepting a CharSequence lets styled text keep its spans when it is set on the TextView.
   */
  public DefaultEntry(CharSequence textStr) {
    mIsHalfHeight = false;
    this.mTextStr = textStr;
  }

  public DefaultEntry(String textStr) {
    mIsHalfHeight = false;
    this.mTextStr = textStr;
  }

  /**
   * The three-string form always chooses the less-padded layout; use the four-argument form to
   * choose the padding.
   */
  public DefaultEntry(String boldStr, String textStr, String fadeStr) {
    this.mBoldStr = boldStr;
    this.mTextStr = textStr;
    this.mExtraStr = fadeStr;
    this.mIsHalfHeight = true;
  }

  public DefaultEntry(String boldStr, String textStr, String extraStr, boolean halfHeight) {
    this.mBoldStr = boldStr;
    this.mTextStr = textStr;
    this.mExtraStr = extraStr;
    this.mIsHalfHeight = halfHeight;
  }

  public Entry.Type getType() {
    return Entry.Type.DEFAULT;
  }

  public int getLayout() {
    // True selects meal_view_entry_less_padding, false selects meal_view_entry.
    return mIsHalfHeight ? R.layout.meal_view_entry_less_padding : R.layout.meal_view_entry;
  }

  public void findViews(View entryView) {
    mBoldText = (TextView) entryView.findViewWithTag("boldText");
    mText = (TextView) entryView.findViewWithTag("text");
    mExtraText = (TextView) entryView.findViewWithTag("extraText");
  }

  public void bind() {
    // Only null hides a line, so an empty string still takes up a visible, blank TextView.
    mBoldText.setVisibility(mBoldStr == null ? View.GONE : View.VISIBLE);
    mText.setVisibility(mTextStr == null ? View.GONE : View.VISIBLE);
    mExtraText.setVisibility(mExtraStr == null ? View.GONE : View.VISIBLE);

    if (mBoldStr != null) {
      mBoldText.setText(mBoldStr);
    }
    if (mTextStr != null) {
      mText.setText(mTextStr);
    }
    if (mExtraStr != null) {
      mExtraText.setText(mExtraStr);
    }
  }
}
