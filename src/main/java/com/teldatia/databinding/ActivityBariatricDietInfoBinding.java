/*
 * Binds the activity_bariatric_diet_info layout: a ConstraintLayout root holding a FrameLayout
 * container and the included throbber. inflate builds the tree and calls bind. bind finds both
 * children by id, wraps the throbber in its own binding, and throws with the missing id's name if
 * either child is absent.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityBariatricDietInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ThrobberBinding throbber;

  private ActivityBariatricDietInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ThrobberBinding throbber) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.throbber = throbber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBariatricDietInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBariatricDietInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent gives layout params only, and addView below attaches
    // when asked, so passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bariatric_diet_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBariatricDietInfoBinding bind(@NonNull View rootView) {
    // Breaks out at the first required child that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Checked after fragment_container, so if both children are missing, the error names
      // fragment_container.
      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      // The cast requires the layout's root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown here, after both lookups have passed.
      return new ActivityBariatricDietInfoBinding((ConstraintLayout) rootView, fragmentContainer,
          binding_throbber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
