/*
 * Connects the diabetes foot care layout to typed references. inflate builds the tree from
 * R.layout.activity_diabetes_foot_care and passes its root to bind, which finds five required
 * children and hands them to the private constructor. Lookups run in a fixed order, and the first
 * missing id stops bind with a NullPointerException naming it. The ids use underscore names, such
 * as action_button, that map to camelCase fields. The throbber and toolbar_layout views are
 * wrapped in ThrobberBinding and ToolbarBinding.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityDiabetesFootCareBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so another top element type fails with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView overviewText;

  /**
   * Found under the id stop_reminders and typed as a Button.
   */
  @NonNull
  public final Button stopReminders;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Only bind calls this, once every lookup returned non-null.
   */
  private ActivityDiabetesFootCareBinding(@NonNull RelativeLayout rootView,
      @NonNull Button actionButton, @NonNull TextView overviewText, @NonNull Button stopReminders,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.overviewText = overviewText;
    this.stopReminders = stopReminders;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root given to bind, unchanged.
    return rootView;
  }

  @NonNull
  public static ActivityDiabetesFootCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiabetesFootCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout's own root rather than the parent;
    // attaching is done below.
    View root = inflater.inflate(R.layout.activity_diabetes_foot_care, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes addView throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiabetesFootCareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step records its id before searching, so a break leaves the failed one in id. If
    // overview_text is missing, action_button has passed, and stop_reminders, throbber and
    // toolbar_layout are not searched.
    missingId: {
      id = R.id.action_button;
      // The lookup searches below rootView and casts to Button, so a view with this id of another
      // class throws a ClassCastException.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.overview_text;
      TextView overviewText = ViewBindings.findChildViewById(rootView, id);
      if (overviewText == null) {
        break missingId;
      }

      id = R.id.stop_reminders;
      Button stopReminders = ViewBindings.findChildViewById(rootView, id);
      if (stopReminders == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Runs only after the throbber view was found; the nested bind may throw on its own missing
      // children.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only when all five lookups succeeded.
      return new ActivityDiabetesFootCareBinding((RelativeLayout) rootView, actionButton,
          overviewText, stopReminders, binding_throbber, binding_toolbarLayout);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
