/*
 * Holds typed references to ten views inside a layout whose root is a LinearLayout: a button, an
 * icon, a name field, a checkbox, five separate text fields for tick values and a nested toolbar
 * binding. The inflate methods inflate R.layout.fragment_add_custom_feeling and pass the root to
 * bind, which looks up each id in field order and throws at the first one missing. The toolbar
 * view is found last and wrapped through ToolbarBinding.bind before the instance is built. All
 * references are final and set once by the private constructor, which only bind calls.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentAddCustomFeelingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ImageView feelingIcon;

  @NonNull
  public final MaterialEditText feelingName;

  @NonNull
  public final CheckBox reasonChecked;

  /**
   * The five tick value fields are separate final fields rather than an array, so code that treats
   * them as a sequence must list them by name, from tickValue1 to tickValue5.
   */
  @NonNull
  public final MaterialEditText tickValue1;

  @NonNull
  public final MaterialEditText tickValue2;

  @NonNull
  public final MaterialEditText tickValue3;

  @NonNull
  public final MaterialEditText tickValue4;

  @NonNull
  public final MaterialEditText tickValue5;

  /**
   * Stores the nested binding made from the toolbar_layout view, not the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentAddCustomFeelingBinding(@NonNull LinearLayout rootView,
      @NonNull Button doneButton, @NonNull ImageView feelingIcon,
      @NonNull MaterialEditText feelingName, @NonNull CheckBox reasonChecked,
      @NonNull MaterialEditText tickValue1, @NonNull MaterialEditText tickValue2,
      @NonNull MaterialEditText tickValue3, @NonNull MaterialEditText tickValue4,
      @NonNull MaterialEditText tickValue5, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.feelingIcon = feelingIcon;
    this.feelingName = feelingName;
    this.reasonChecked = reasonChecked;
    this.tickValue1 = tickValue1;
    this.tickValue2 = tickValue2;
    this.tickValue3 = tickValue3;
    this.tickValue4 = tickValue4;
    this.tickValue5 = tickValue5;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Returns LinearLayout, matching the cast applied to the root in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCustomFeelingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params; the caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCustomFeelingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind gets the layout root; the parent, when given, only shapes
    // the layout params.
    View root = inflater.inflate(R.layout.fragment_add_custom_feeling, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCustomFeelingBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // The tick fields are checked from 1 to 5, so if tick_value_2 and tick_value_4 were both
    // absent, only tick_value_2 would be reported.
    missingId: {
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.feeling_icon;
      ImageView feelingIcon = ViewBindings.findChildViewById(rootView, id);
      if (feelingIcon == null) {
        break missingId;
      }

      id = R.id.feeling_name;
      // The lookup result is cast to MaterialEditText on assignment; a view with this id of
      // another class throws ClassCastException instead of breaking out.
      MaterialEditText feelingName = ViewBindings.findChildViewById(rootView, id);
      if (feelingName == null) {
        break missingId;
      }

      id = R.id.reason_checked;
      CheckBox reasonChecked = ViewBindings.findChildViewById(rootView, id);
      if (reasonChecked == null) {
        break missingId;
      }

      id = R.id.tick_value_1;
      MaterialEditText tickValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tickValue1 == null) {
        break missingId;
      }

      id = R.id.tick_value_2;
      MaterialEditText tickValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tickValue2 == null) {
        break missingId;
      }

      id = R.id.tick_value_3;
      MaterialEditText tickValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tickValue3 == null) {
        break missingId;
      }

      id = R.id.tick_value_4;
      MaterialEditText tickValue4 = ViewBindings.findChildViewById(rootView, id);
      if (tickValue4 == null) {
        break missingId;
      }

      id = R.id.tick_value_5;
      MaterialEditText tickValue5 = ViewBindings.findChildViewById(rootView, id);
      if (tickValue5 == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs only after the nine other lookups have succeeded, because the toolbar is the last id
      // checked.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view exception.
      return new FragmentAddCustomFeelingBinding((LinearLayout) rootView, doneButton, feelingIcon,
          feelingName, reasonChecked, tickValue1, tickValue2, tickValue3, tickValue4, tickValue5,
          binding_toolbarLayout);
    }
    // id is the one assigned just before the failed lookup, giving a message such as "Missing
    // required view with ID: com.teldatia:id/tick_value_3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
