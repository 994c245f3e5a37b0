/*
 * Holds the views of the activity_settings_conditions layout: a ListView, a done button and two
 * included sub-layouts, with a RelativeLayout root. inflate builds the tree and passes it to bind,
 * which looks up the four ids in order. If any is missing, bind throws naming the first missing
 * one instead of returning a partly filled object.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivitySettingsConditionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView checkboxList;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivitySettingsConditionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView checkboxList, @NonNull Button doneButton, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.checkboxList = checkboxList;
    this.doneButton = doneButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it;
    // otherwise parent is used only for layout parameters.
    View root = inflater.inflate(R.layout.activity_settings_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsConditionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // checkboxList is checked first, so if it and doneButton are both absent, the exception names
    // checkboxList.
    missingId: {
      id = R.id.checkboxList;
      ListView checkboxList = ViewBindings.findChildViewById(rootView, id);
      if (checkboxList == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The throbber binding is built before toolbar_layout is checked, so a missing toolbar is
      // reported only after this bind call has already run.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast needs the layout root to be a RelativeLayout, or ClassCastException is thrown.
      return new ActivitySettingsConditionsBinding((RelativeLayout) rootView, checkboxList,
          doneButton, binding_throbber, binding_toolbarLayout);
    }
    // id still holds the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
