/*
 * Inflates the section_bariatric_happy layout, or binds an existing one, and keeps typed
 * references to a reason edit field, a text view and a SegmentedNoYes selector. The inflate
 * overloads hand off to bind, which resolves each child by id in turn and builds a binding only
 * when all three are found. Callers can therefore use the public fields without null checks.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.SegmentedNoYes;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class SectionBariatricHappyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText bariatricHappyReason;

  @NonNull
  public final TextView bariatricHappyReasonText;

  @NonNull
  public final SegmentedNoYes bariatricHappySelector;

  /**
   * Only bind calls this constructor, and only after all three lookups have succeeded.
   */
  private SectionBariatricHappyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText bariatricHappyReason,
      @NonNull TextView bariatricHappyReasonText,
      @NonNull SegmentedNoYes bariatricHappySelector) {
    this.rootView = rootView;
    this.bariatricHappyReason = bariatricHappyReason;
    this.bariatricHappyReasonText = bariatricHappyReasonText;
    this.bariatricHappySelector = bariatricHappySelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBariatricHappyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBariatricHappyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view by itself. When attachToParent is true the addView below
    // does it, so the parent must not be null in that case.
    View root = inflater.inflate(R.layout.section_bariatric_happy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBariatricHappyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // The views are checked in the order reason, text, selector, and id is reassigned before each
    // lookup. A break therefore reports exactly the view that failed. If both the text view and
    // the selector are missing, only the text view is named.
    missingId: {
      id = R.id.bariatric_happy_reason;
      MaterialEditText bariatricHappyReason = ViewBindings.findChildViewById(rootView, id);
      if (bariatricHappyReason == null) {
        break missingId;
      }

      id = R.id.bariatric_happy_reason_text;
      TextView bariatricHappyReasonText = ViewBindings.findChildViewById(rootView, id);
      if (bariatricHappyReasonText == null) {
        break missingId;
      }

      id = R.id.bariatric_happy_selector;
      SegmentedNoYes bariatricHappySelector = ViewBindings.findChildViewById(rootView, id);
      if (bariatricHappySelector == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws before any binding exists.
      return new SectionBariatricHappyBinding((LinearLayout) rootView, bariatricHappyReason,
          bariatricHappyReasonText, bariatricHappySelector);
    }
    // getResourceName turns the int id into the readable "package:type/entry" form used in the
    // message, for example "<package>:id/bariatric_happy_reason".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
