/*
 * Holds the activity_settings_surgery_date layout's date picker, done button and included toolbar
 * under a LinearLayout root. inflate builds the tree and delegates to bind, which checks
 * date_picker, doneButton and toolbar_layout in that order and throws at the first that is absent.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivitySettingsSurgeryDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivitySettingsSurgeryDateBinding(@NonNull LinearLayout rootView,
      @NonNull DatePicker datePicker, @NonNull Button doneButton,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.doneButton = doneButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsSurgeryDateBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsSurgeryDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only informs the layout parameters. addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_settings_surgery_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsSurgeryDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Order matters for the message: if date_picker resolves but doneButton does not, the third
    // lookup never runs and doneButton is the id named.
    missingId: {
      id = R.id.date_picker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast needs a LinearLayout root; any other type throws ClassCastException.
      return new ActivitySettingsSurgeryDateBinding((LinearLayout) rootView, datePicker, doneButton,
          binding_toolbarLayout);
    }
    // getResourceName turns the numeric id kept from the failed lookup into a resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
