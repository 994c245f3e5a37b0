/*
 * Ties the activity_medication_reminder layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up each required child by id, wraps the throbber and toolbar
 * subtrees in their own bindings, and hands everything to the private constructor. Every field is
 * final and set only in that constructor, so a binding holds the views of the one tree it was
 * bound to. A missing child stops bind with a NullPointerException naming that id, so no partly
 * filled instance is built.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

public final class ActivityMedicationReminderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addMedicationButton;

  @NonNull
  public final Button enableRemindersButton;

  @NonNull
  public final LinearLayout enableRemindersContainer;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button logMedicationButton;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is a nested binding for the included throbber layout, not a View; the views inside that
   * layout are reached through its own fields.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityMedicationReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addMedicationButton, @NonNull Button enableRemindersButton,
      @NonNull LinearLayout enableRemindersContainer, @NonNull TextView infoText,
      @NonNull Button logMedicationButton, @NonNull NavBar navBar,
      @NonNull RecyclerView recyclerView, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addMedicationButton = addMedicationButton;
    this.enableRemindersButton = enableRemindersButton;
    this.enableRemindersContainer = enableRemindersContainer;
    this.infoText = infoText;
    this.logMedicationButton = logMedicationButton;
    this.navBar = navBar;
    this.recyclerView = recyclerView;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the outer RelativeLayout that bind received and cast; every other field was found
    // beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityMedicationReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no layout params from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicationReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than parent, and bind
    // receives that root; parent still supplies layout params. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_medication_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicationReminderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_medication_button;
      // findChildViewById searches below rootView, so these ids must belong to its descendants.
      // The lookups run in this fixed order, and the first one that yields null is the id
      // reported.
      Button addMedicationButton = ViewBindings.findChildViewById(rootView, id);
      if (addMedicationButton == null) {
        break missingId;
      }

      id = R.id.enableRemindersButton;
      Button enableRemindersButton = ViewBindings.findChildViewById(rootView, id);
      if (enableRemindersButton == null) {
        break missingId;
      }

      id = R.id.enableRemindersContainer;
      LinearLayout enableRemindersContainer = ViewBindings.findChildViewById(rootView, id);
      if (enableRemindersContainer == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.log_medication_button;
      Button logMedicationButton = ViewBindings.findChildViewById(rootView, id);
      if (logMedicationButton == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The throbber is found as a plain View and handed to ThrobberBinding.bind, which maps the
      // views inside that included layout.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // This is reached only when every lookup succeeded. The cast requires the layout root to be
      // a RelativeLayout, otherwise a ClassCastException is thrown here.
      return new ActivityMedicationReminderBinding((RelativeLayout) rootView, addMedicationButton,
          enableRemindersButton, enableRemindersContainer, infoText, logMedicationButton, navBar,
          recyclerView, binding_throbber, binding_toolbarLayout);
    }
    // id still holds the value set just before the failing lookup. getResourceName turns it into
    // package:type/entry form, so a missing navBar yields a message ending in id/navBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
