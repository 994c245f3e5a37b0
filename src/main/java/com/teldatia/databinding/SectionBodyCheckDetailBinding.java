/*
 * Inflates or takes the section_body_check_detail layout and holds its root LinearLayout with five
 * CheckedTextView children found by id. inflate builds the view tree and hands its root to bind,
 * which looks each child up and wraps them all in a holder with final fields. The constructor is
 * private, so a holder exists only once every lookup has succeeded; otherwise bind throws and
 * names the first id it could not find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class SectionBodyCheckDetailBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts the view it receives to LinearLayout, so a root of any other
   * type fails with ClassCastException before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView bodyCheckDetailCheckBoxCheckedBodyInMirror;

  @NonNull
  public final CheckedTextView bodyCheckDetailCheckBoxComparedBodyWithOthers;

  @NonNull
  public final CheckedTextView bodyCheckDetailCheckBoxMeasuredBody;

  @NonNull
  public final CheckedTextView bodyCheckDetailCheckBoxOther;

  @NonNull
  public final CheckedTextView bodyCheckDetailCheckBoxPinchedBody;

  private SectionBodyCheckDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView bodyCheckDetailCheckBoxCheckedBodyInMirror,
      @NonNull CheckedTextView bodyCheckDetailCheckBoxComparedBodyWithOthers,
      @NonNull CheckedTextView bodyCheckDetailCheckBoxMeasuredBody,
      @NonNull CheckedTextView bodyCheckDetailCheckBoxOther,
      @NonNull CheckedTextView bodyCheckDetailCheckBoxPinchedBody) {
    this.rootView = rootView;
    this.bodyCheckDetailCheckBoxCheckedBodyInMirror = bodyCheckDetailCheckBoxCheckedBodyInMirror;
    this.bodyCheckDetailCheckBoxComparedBodyWithOthers = bodyCheckDetailCheckBoxComparedBodyWithOthers;
    this.bodyCheckDetailCheckBoxMeasuredBody = bodyCheckDetailCheckBoxMeasuredBody;
    this.bodyCheckDetailCheckBoxOther = bodyCheckDetailCheckBoxOther;
    this.bodyCheckDetailCheckBoxPinchedBody = bodyCheckDetailCheckBoxPinchedBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBodyCheckDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBodyCheckDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true inflate would return the parent instead of the
    // layout root, and bind would search the wrong tree; parent is still passed so the root gets
    // layout params from it.
    View root = inflater.inflate(R.layout.section_body_check_detail, parent, false);
    if (attachToParent) {
      // Attached in a separate step; attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBodyCheckDetailBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first null stops the chain, so if both the mirror and
      // the pinched view were absent only the mirror id would be reported.
      id = R.id.bodyCheckDetailCheckBox_checked_body_in_mirror;
      CheckedTextView bodyCheckDetailCheckBoxCheckedBodyInMirror = ViewBindings.findChildViewById(rootView, id);
      if (bodyCheckDetailCheckBoxCheckedBodyInMirror == null) {
        break missingId;
      }

      id = R.id.bodyCheckDetailCheckBox_compared_body_with_others;
      CheckedTextView bodyCheckDetailCheckBoxComparedBodyWithOthers = ViewBindings.findChildViewById(rootView, id);
      if (bodyCheckDetailCheckBoxComparedBodyWithOthers == null) {
        break missingId;
      }

      id = R.id.bodyCheckDetailCheckBox_measured_body;
      CheckedTextView bodyCheckDetailCheckBoxMeasuredBody = ViewBindings.findChildViewById(rootView, id);
      if (bodyCheckDetailCheckBoxMeasuredBody == null) {
        break missingId;
      }

      id = R.id.bodyCheckDetailCheckBox_other;
      CheckedTextView bodyCheckDetailCheckBoxOther = ViewBindings.findChildViewById(rootView, id);
      if (bodyCheckDetailCheckBoxOther == null) {
        break missingId;
      }

      id = R.id.bodyCheckDetailCheckBox_pinched_body;
      CheckedTextView bodyCheckDetailCheckBoxPinchedBody = ViewBindings.findChildViewById(rootView, id);
      if (bodyCheckDetailCheckBoxPinchedBody == null) {
        break missingId;
      }

      return new SectionBodyCheckDetailBinding((LinearLayout) rootView,
          bodyCheckDetailCheckBoxCheckedBodyInMirror, bodyCheckDetailCheckBoxComparedBodyWithOthers,
          bodyCheckDetailCheckBoxMeasuredBody, bodyCheckDetailCheckBoxOther,
          bodyCheckDetailCheckBoxPinchedBody);
    }
    // Reached only through a break, with id still holding the lookup that returned null;
    // getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
