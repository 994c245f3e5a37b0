/*
 * Gives typed access to the section_happy layout: a LinearLayout root holding a CheckBox, a
 * SeekBar and a second LinearLayout. Both inflate overloads build the view tree and pass it to
 * bind. bind finds each child by id and returns a binding only when all three exist; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class SectionHappyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox happyCheckbox;

  @NonNull
  public final SeekBar happyScale;

  @NonNull
  public final LinearLayout happyScaleBox;

  private SectionHappyBinding(@NonNull LinearLayout rootView, @NonNull CheckBox happyCheckbox,
      @NonNull SeekBar happyScale, @NonNull LinearLayout happyScaleBox) {
    this.rootView = rootView;
    this.happyCheckbox = happyCheckbox;
    this.happyScale = happyScale;
    this.happyScaleBox = happyScaleBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHappyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHappyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent can still supply layout params while the root view
    // itself is returned; attaching is then done by hand, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.section_happy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHappyBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its id for the error message.
    int id;
    // Each break skips the return and reaches the throw; if the check box and seek bar are found
    // but happyScaleBox is not, id is R.id.happyScaleBox and that name is reported.
    missingId: {
      id = R.id.happyCheckbox;
      CheckBox happyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (happyCheckbox == null) {
        break missingId;
      }

      id = R.id.happyScale;
      SeekBar happyScale = ViewBindings.findChildViewById(rootView, id);
      if (happyScale == null) {
        break missingId;
      }

      id = R.id.happyScaleBox;
      LinearLayout happyScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (happyScaleBox == null) {
        break missingId;
      }

      return new SectionHappyBinding((LinearLayout) rootView, happyCheckbox, happyScale,
          happyScaleBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
