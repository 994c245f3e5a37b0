/*
 * Holds typed references to the views of the stool tracking setup screen, so callers do not repeat
 * id lookups. Callers either inflate the layout through an inflate overload or pass an already
 * inflated root to bind. Both paths end in bind, which finds each required child by id, wraps the
 * included throbber and toolbar views in nested bindings, and builds the immutable instance. If a
 * child is missing, bind stops and throws an exception that names its resource id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityStoolTrackingSetupBinding implements ViewBinding {
  /**
   * Private, so callers read the root through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView afterLoggingPara;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final RadioGroup terminologyRadioGroup;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityStoolTrackingSetupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView afterLoggingPara, @NonNull AutoCompleteTextView autotext,
      @NonNull LinearLayout checkboxContainer, @NonNull Button doneButton,
      @NonNull RadioGroup terminologyRadioGroup, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.afterLoggingPara = afterLoggingPara;
    this.autotext = autotext;
    this.checkboxContainer = checkboxContainer;
    this.doneButton = doneButton;
    this.terminologyRadioGroup = terminologyRadioGroup;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoolTrackingSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoolTrackingSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit
    // parent, while the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_stool_tracking_setup, parent, false);
    // When this is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoolTrackingSetupBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that was not found.
    int id;
    // Lookups run in field order and the first null breaks out of the block; if both autotext and
    // doneButton were absent, the error would name autotext.
    missingId: {
      id = R.id.afterLoggingPara;
      TextView afterLoggingPara = ViewBindings.findChildViewById(rootView, id);
      if (afterLoggingPara == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.checkboxContainer;
      LinearLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.terminologyRadioGroup;
      RadioGroup terminologyRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (terminologyRadioGroup == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast assumes the layout root is a RelativeLayout; any other root class fails here with
      // ClassCastException.
      return new ActivityStoolTrackingSetupBinding((RelativeLayout) rootView, afterLoggingPara,
          autotext, checkboxContainer, doneButton, terminologyRadioGroup, binding_throbber,
          binding_toolbarLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
