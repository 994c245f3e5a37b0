/*
 * Binds a section layout made of a LinearLayout root and one MaterialEditText. The inflate
 * overloads inflate the layout and call bind. bind requires the edit text to be found under the
 * root and throws otherwise.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class SectionAboutPatientCondHowLongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText aboutPatientCondHowLong;

  private SectionAboutPatientCondHowLongBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText aboutPatientCondHowLong) {
    this.rootView = rootView;
    this.aboutPatientCondHowLong = aboutPatientCondHowLong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAboutPatientCondHowLongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAboutPatientCondHowLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated root instead of the parent, which is what bind
    // needs. The parent is used only for layout params before the optional addView.
    View root = inflater.inflate(R.layout.section_about_patient_cond_how_long, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionAboutPatientCondHowLongBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.aboutPatientCondHowLong;
      // Only one view is required, so the exception, when thrown, names this id.
      MaterialEditText aboutPatientCondHowLong = ViewBindings.findChildViewById(rootView, id);
      if (aboutPatientCondHowLong == null) {
        break missingId;
      }

      return new SectionAboutPatientCondHowLongBinding((LinearLayout) rootView,
          aboutPatientCondHowLong);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
