/*
 * Binds the fragment_height_questions layout, whose root is a LinearLayout, to six typed child
 * fields. These are two RadioButtons for the unit choice, a SegmentedGroup from the segmented
 * library, two MaterialEditText inputs and a TextView. inflate creates the view tree and defers to
 * bind, which looks the children up one by one. The first missing ID stops the lookup and ends in
 * a NullPointerException, so a binding is created only when all six views are present.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentHeightQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both unit RadioButtons and the unitSelector group are separate fields, so callers can read a
   * button's checked state directly without going through the group.
   */
  @NonNull
  public final RadioButton centimeters;

  @NonNull
  public final MaterialEditText edit1;

  @NonNull
  public final MaterialEditText edit2;

  @NonNull
  public final RadioButton feetAndInches;

  @NonNull
  public final TextView text;

  @NonNull
  public final SegmentedGroup unitSelector;

  private FragmentHeightQuestionsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton centimeters, @NonNull MaterialEditText edit1,
      @NonNull MaterialEditText edit2, @NonNull RadioButton feetAndInches, @NonNull TextView text,
      @NonNull SegmentedGroup unitSelector) {
    this.rootView = rootView;
    this.centimeters = centimeters;
    this.edit1 = edit1;
    this.edit2 = edit2;
    this.feetAndInches = feetAndInches;
    this.text = text;
    this.unitSelector = unitSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeightQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; when attachToParent is true the root is added afterwards,
   * so parent must not be null in that case.
   */
  @NonNull
  public static FragmentHeightQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_height_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeightQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in alphabetical ID order: centimeters, edit1, edit2, feet_and_inches, text,
    // unit_selector. If both edit1 and text are missing, only edit1 is reported, because the first
    // failed lookup exits the block.
    missingId: {
      id = R.id.centimeters;
      RadioButton centimeters = ViewBindings.findChildViewById(rootView, id);
      if (centimeters == null) {
        break missingId;
      }

      id = R.id.edit1;
      MaterialEditText edit1 = ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      id = R.id.edit2;
      MaterialEditText edit2 = ViewBindings.findChildViewById(rootView, id);
      if (edit2 == null) {
        break missingId;
      }

      id = R.id.feet_and_inches;
      RadioButton feetAndInches = ViewBindings.findChildViewById(rootView, id);
      if (feetAndInches == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.unit_selector;
      // findChildViewById is generic, so the lookup result is typed from this variable. A view
      // with this ID but another class would fail with ClassCastException rather than the
      // missing-view exception.
      SegmentedGroup unitSelector = ViewBindings.findChildViewById(rootView, id);
      if (unitSelector == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed, whether it came from inflate or
      // was passed to bind directly.
      return new FragmentHeightQuestionsBinding((LinearLayout) rootView, centimeters, edit1, edit2, feetAndInches, text, unitSelector);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
