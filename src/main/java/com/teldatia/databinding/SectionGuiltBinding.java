/*
 * Binds the section_guilt layout to a CheckBox, a SeekBar and a LinearLayout, all looked up by id
 * under the inflated root. The inflate overloads create the tree and delegate to bind, which
 * returns a binding only when every view is present, so callers can use its public fields without
 * null checks.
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

public final class SectionGuiltBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox guiltCheckbox;

  @NonNull
  public final SeekBar guiltScale;

  @NonNull
  public final LinearLayout guiltScaleBox;

  /**
   * Private, so a binding can only come from bind, which passes views it has already checked for
   * null.
   */
  private SectionGuiltBinding(@NonNull LinearLayout rootView, @NonNull CheckBox guiltCheckbox,
      @NonNull SeekBar guiltScale, @NonNull LinearLayout guiltScaleBox) {
    this.rootView = rootView;
    this.guiltCheckbox = guiltCheckbox;
    this.guiltScale = guiltScale;
    this.guiltScaleBox = guiltScaleBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionGuiltBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionGuiltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_guilt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionGuiltBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // The order is guiltCheckbox, guiltScale, guiltScaleBox; the first null breaks out with id at
    // that view, so a layout lacking guiltCheckbox reports only that id even if the others are
    // missing too.
    missingId: {
      id = R.id.guiltCheckbox;
      CheckBox guiltCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (guiltCheckbox == null) {
        break missingId;
      }

      id = R.id.guiltScale;
      SeekBar guiltScale = ViewBindings.findChildViewById(rootView, id);
      if (guiltScale == null) {
        break missingId;
      }

      id = R.id.guiltScaleBox;
      LinearLayout guiltScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (guiltScaleBox == null) {
        break missingId;
      }

      return new SectionGuiltBinding((LinearLayout) rootView, guiltCheckbox, guiltScale,
          guiltScaleBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
