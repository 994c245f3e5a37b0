/*
 * Binds the support triage screen, whose only required children are a fragment container and an
 * included throbber. The inflate overloads create the view tree and hand it to bind. bind either
 * returns a complete binding or throws an exception that names the first view it cannot find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivitySupportTriageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ThrobberBinding throbber;

  private ActivitySupportTriageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ThrobberBinding throbber) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.throbber = throbber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportTriageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportTriageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params; attaching happens below, only when requested,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_support_triage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportTriageBinding bind(@NonNull View rootView) {
    int id;
    // There are two lookups, with the fragment container first; the labeled block lets either miss
    // jump to the shared error path while id still holds the missing view's id.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivitySupportTriageBinding((RelativeLayout) rootView, fragmentContainer,
          binding_throbber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
