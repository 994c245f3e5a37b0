/*
 * Binds the clinical_goals_accept_reject layout: a FrameLayout root with accept and reject
 * buttons, a ListView, a LinearLayout tool bar and two included layouts wrapped in ThrobberBinding
 * and ToolbarBinding. bind looks up the six children in a fixed order and wraps each included
 * layout's view as soon as it is found. The binding is built only when all six are present.
 * toolBar and toolbarLayout are separate views with different IDs: the first is a plain
 * LinearLayout, the second a nested binding. Both inflate overloads end in bind.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ClinicalGoalsAcceptRejectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final ListView listView;

  @NonNull
  public final Button rejectButton;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ClinicalGoalsAcceptRejectBinding(@NonNull FrameLayout rootView,
      @NonNull Button acceptButton, @NonNull ListView listView, @NonNull Button rejectButton,
      @NonNull ThrobberBinding throbber, @NonNull LinearLayout toolBar,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.listView = listView;
    this.rejectButton = rejectButton;
    this.throbber = throbber;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClinicalGoalsAcceptRejectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClinicalGoalsAcceptRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root returned here is the one that gets bound. Attaching
    // follows only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.clinical_goals_accept_reject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClinicalGoalsAcceptRejectBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error thrown below.
    int id;
    missingId: {
      // Lookup order is acceptButton, listView, rejectButton, throbber, toolBar, toolbar_layout.
      // After a break, id holds the first of these not found, and the error below reports it.
      id = R.id.acceptButton;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.rejectButton;
      Button rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The included throbber is wrapped at once. If a later lookup fails, this nested binding is
      // dropped along with the rest.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolBar;
      LinearLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar include is wrapped the same way and exposed as toolbarLayout.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast expects a FrameLayout root, and the arguments must follow the constructor's
      // parameter order.
      return new ClinicalGoalsAcceptRejectBinding((FrameLayout) rootView, acceptButton, listView,
          rejectButton, binding_throbber, toolBar, binding_toolbarLayout);
    }
    // getResourceName gives the package:type/entry form, so a missing toolBar is reported with a
    // name ending in id/toolBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
