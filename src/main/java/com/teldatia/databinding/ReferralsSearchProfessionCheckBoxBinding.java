/*
 * Wraps the referrals_search_profession_check_box layout, whose root is a single CheckBox. The
 * inflate overloads inflate the layout and pass it to bind. bind casts the root and stores the
 * same CheckBox in both rootView and professionTherapists.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;

public final class ReferralsSearchProfessionCheckBoxBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox professionTherapists;

  private ReferralsSearchProfessionCheckBoxBinding(@NonNull CheckBox rootView,
      @NonNull CheckBox professionTherapists) {
    this.rootView = rootView;
    this.professionTherapists = professionTherapists;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralsSearchProfessionCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralsSearchProfessionCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Adding to it happens below, only when asked, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.referrals_search_profession_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralsSearchProfessionCheckBoxBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the checkbox itself, so no child lookup runs; a root of another type throws
    // ClassCastException.
    CheckBox professionTherapists = (CheckBox) rootView;

    return new ReferralsSearchProfessionCheckBoxBinding((CheckBox) rootView, professionTherapists);
  }
}
