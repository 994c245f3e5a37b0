/*
 * Wraps the views of the pick_from_program_templates layout in typed fields, so callers skip
 * repeated id lookups. A caller gets an instance from inflate, which inflates the layout and then
 * calls bind, or from bind on a root inflated elsewhere. bind finds a done button, a scroll view
 * and a radio group, plus two included layouts that it wraps in ThrobberBinding and
 * ToolbarBinding. It throws a NullPointerException naming the first id it cannot find. The fields
 * are final and set only in the private constructor, so a binding stays tied to the view tree it
 * was built from.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class PickFromProgramTemplatesBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to RelativeLayout, so the layout's top
   * element must be one or the cast fails.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ScrollView moduleScrollView;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Holds the binding built from the included throbber view, not the raw included View.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private PickFromProgramTemplatesBinding(@NonNull RelativeLayout rootView,
      @NonNull Button doneButton, @NonNull ScrollView moduleScrollView,
      @NonNull RadioGroup radioGroup, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.moduleScrollView = moduleScrollView;
    this.radioGroup = radioGroup;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root gets no parent-derived layout params and is left detached.
   */
  @NonNull
  public static PickFromProgramTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, so a given parent only shapes the layout params; attaching is
   * done here with addView. Passing attachToParent true with a null parent fails at that call.
   */
  @NonNull
  public static PickFromProgramTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pick_from_program_templates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in a fixed order and the block stops at the first miss. If both doneButton and
   * radioGroup were absent, the exception would name only doneButton.
   */
  @NonNull
  public static PickFromProgramTemplatesBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.moduleScrollView;
      ScrollView moduleScrollView = ViewBindings.findChildViewById(rootView, id);
      if (moduleScrollView == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The throbber is wrapped right after it is found, before toolbar_layout is checked, so
      // ThrobberBinding.bind runs even when a later lookup then fails.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new PickFromProgramTemplatesBinding((RelativeLayout) rootView, doneButton,
          moduleScrollView, radioGroup, binding_throbber, binding_toolbarLayout);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
