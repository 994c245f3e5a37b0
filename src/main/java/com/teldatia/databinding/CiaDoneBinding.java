/*
 * Wraps the view tree of the cia_done layout, whose root is a LinearLayout holding a button, two
 * text views and a LinearLayout nav bar, and exposes those children as typed final fields. Both
 * inflate overloads end in bind. bind looks each child up by ID once and hands them all to the
 * private constructor, so an instance exists only when every child was found. Callers keep the
 * instance and reach views through its fields instead of searching the tree again.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class CiaDoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView doneScore;

  @NonNull
  public final TextView doneSd;

  @NonNull
  public final LinearLayout navBar;

  private CiaDoneBinding(@NonNull LinearLayout rootView, @NonNull Button doneButton,
      @NonNull TextView doneScore, @NonNull TextView doneSd, @NonNull LinearLayout navBar) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.doneScore = doneScore;
    this.doneSd = doneSd;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CiaDoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CiaDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attaching is done by hand below, so the root returned by the
    // inflater is the same object bind receives. Passing parent still lets the inflater build
    // layout params for it.
    View root = inflater.inflate(R.layout.cia_done, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CiaDoneBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error thrown below.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the ID of the first child not
      // found. The lookup order here decides which ID gets reported.
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.done_score;
      TextView doneScore = ViewBindings.findChildViewById(rootView, id);
      if (doneScore == null) {
        break missingId;
      }

      id = R.id.done_sd;
      TextView doneSd = ViewBindings.findChildViewById(rootView, id);
      if (doneSd == null) {
        break missingId;
      }

      id = R.id.navBar;
      LinearLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type throws ClassCastException here.
      return new CiaDoneBinding((LinearLayout) rootView, doneButton, doneScore, doneSd, navBar);
    }
    // getResourceName returns the package:type/entry form, so a missing done_sd is reported with a
    // name ending in id/done_sd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
