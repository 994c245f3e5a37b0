/*
 * Binds the section_frustrated layout: a CheckBox, a SeekBar and a LinearLayout found by id under
 * the root. Both inflate overloads end in bind, which either returns a binding holding all three
 * views or throws a NullPointerException naming the first one it could not find.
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

public final class SectionFrustratedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox frustratedCheckbox;

  @NonNull
  public final SeekBar frustratedScale;

  @NonNull
  public final LinearLayout frustratedScaleBox;

  /**
   * Only bind calls this private constructor, after every lookup succeeded, so the arguments are
   * non-null.
   */
  private SectionFrustratedBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox frustratedCheckbox, @NonNull SeekBar frustratedScale,
      @NonNull LinearLayout frustratedScaleBox) {
    this.rootView = rootView;
    this.frustratedCheckbox = frustratedCheckbox;
    this.frustratedScale = frustratedScale;
    this.frustratedScaleBox = frustratedScaleBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionFrustratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionFrustratedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching happens on the next lines only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.section_frustrated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionFrustratedBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // If frustratedCheckbox is found but frustratedScale is not, the break leaves id at
    // R.id.frustratedScale and the throw reports it; frustratedScaleBox is not looked up.
    missingId: {
      id = R.id.frustratedCheckbox;
      CheckBox frustratedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (frustratedCheckbox == null) {
        break missingId;
      }

      id = R.id.frustratedScale;
      SeekBar frustratedScale = ViewBindings.findChildViewById(rootView, id);
      if (frustratedScale == null) {
        break missingId;
      }

      id = R.id.frustratedScaleBox;
      LinearLayout frustratedScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (frustratedScaleBox == null) {
        break missingId;
      }

      return new SectionFrustratedBinding((LinearLayout) rootView, frustratedCheckbox,
          frustratedScale, frustratedScaleBox);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
