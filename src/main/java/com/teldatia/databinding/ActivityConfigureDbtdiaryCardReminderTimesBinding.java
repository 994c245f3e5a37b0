/*
 * Holds typed references to the views of the reminder-times layout: six checkboxes, a done button,
 * an info text and two included layouts that get bindings of their own. Callers either inflate the
 * layout through one of the two inflate methods or pass an already inflated root to bind. Both
 * paths end in bind, which finds each view by id and builds the object through the private
 * constructor. The fields are final, so the object keeps the views it found when bound and does
 * not follow later changes to the tree.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityConfigureDbtdiaryCardReminderTimesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox10am;

  @NonNull
  public final CheckBox checkbox11am;

  @NonNull
  public final CheckBox checkbox3pm;

  @NonNull
  public final CheckBox checkbox5pm;

  @NonNull
  public final CheckBox checkbox9pm;

  @NonNull
  public final CheckBox checkboxNoon;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView infoText;

  /**
   * The included throbber layout is held as its own binding rather than a plain View, so its
   * children are reached through that binding's fields.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityConfigureDbtdiaryCardReminderTimesBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox10am, @NonNull CheckBox checkbox11am, @NonNull CheckBox checkbox3pm,
      @NonNull CheckBox checkbox5pm, @NonNull CheckBox checkbox9pm, @NonNull CheckBox checkboxNoon,
      @NonNull Button doneButton, @NonNull TextView infoText, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.checkbox10am = checkbox10am;
    this.checkbox11am = checkbox11am;
    this.checkbox3pm = checkbox3pm;
    this.checkbox5pm = checkbox5pm;
    this.checkbox9pm = checkbox9pm;
    this.checkboxNoon = checkboxNoon;
    this.doneButton = doneButton;
    this.infoText = infoText;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigureDbtdiaryCardReminderTimesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigureDbtdiaryCardReminderTimesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent still
    // supplies layout params and the attaching is done by the addView below. When attachToParent
    // is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_configure_dbtdiary_card_reminder_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigureDbtdiaryCardReminderTimesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Any failed lookup jumps out of this labeled block while id still holds the id just searched,
    // so the exception names the first absent view in lookup order. For example, if the layout
    // lacks checkbox3pm, the first two lookups succeed, id is left at R.id.checkbox3pm, and the
    // message ends with that id's resource name, in the form package:id/checkbox3pm.
    missingId: {
      id = R.id.checkbox10am;
      // The result type is taken from the assignment, so a view with this id but of another class
      // causes a ClassCastException here rather than a null.
      CheckBox checkbox10am = ViewBindings.findChildViewById(rootView, id);
      if (checkbox10am == null) {
        break missingId;
      }

      id = R.id.checkbox11am;
      CheckBox checkbox11am = ViewBindings.findChildViewById(rootView, id);
      if (checkbox11am == null) {
        break missingId;
      }

      id = R.id.checkbox3pm;
      CheckBox checkbox3pm = ViewBindings.findChildViewById(rootView, id);
      if (checkbox3pm == null) {
        break missingId;
      }

      id = R.id.checkbox5pm;
      CheckBox checkbox5pm = ViewBindings.findChildViewById(rootView, id);
      if (checkbox5pm == null) {
        break missingId;
      }

      id = R.id.checkbox9pm;
      CheckBox checkbox9pm = ViewBindings.findChildViewById(rootView, id);
      if (checkbox9pm == null) {
        break missingId;
      }

      id = R.id.checkboxNoon;
      CheckBox checkboxNoon = ViewBindings.findChildViewById(rootView, id);
      if (checkboxNoon == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Runs only after the throbber view was found, so ThrobberBinding.bind is never handed null.
      ThrobberBinding throbberBinding = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayoutBinding = ToolbarBinding.bind(toolbarLayout);

      // Reached only when all ten lookups succeeded. The cast requires the root to be a
      // RelativeLayout and throws a ClassCastException for any other root class.
      return new ActivityConfigureDbtdiaryCardReminderTimesBinding((RelativeLayout) rootView,
          checkbox10am, checkbox11am, checkbox3pm, checkbox5pm, checkbox9pm, checkboxNoon,
          doneButton, infoText, throbberBinding, toolbarLayoutBinding);
    }
    // Reached only through a break, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
