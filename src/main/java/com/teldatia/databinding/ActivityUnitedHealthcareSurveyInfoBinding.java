/*
 * Gives typed access to a layout with two buttons and two included sub-layouts, a throbber and a
 * toolbar. inflate builds the tree and passes its root to bind. bind resolves the buttons, then
 * wraps each included root in its own binding type, and either returns a complete instance or
 * throws for the first missing view.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityUnitedHealthcareSurveyInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button dontAskButton;

  @NonNull
  public final Button takeSurveyButton;

  /**
   * Nested binding taken from the view with ID throbber_layout; ThrobberBinding.bind resolves that
   * layout's own children.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityUnitedHealthcareSurveyInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button dontAskButton, @NonNull Button takeSurveyButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.dontAskButton = dontAskButton;
    this.takeSurveyButton = takeSurveyButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnitedHealthcareSurveyInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitedHealthcareSurveyInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout parameters, while false leaves attaching to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_united_healthcare_survey_info, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitedHealthcareSurveyInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before each lookup, so a break reports the missing view; e.g. if both buttons are
    // found but throbber_layout is absent, the message names throbber_layout and toolbar_layout is
    // never checked.
    missingId: {
      id = R.id.dont_ask_button;
      Button dontAskButton = ViewBindings.findChildViewById(rootView, id);
      if (dontAskButton == null) {
        break missingId;
      }

      id = R.id.take_survey_button;
      Button takeSurveyButton = ViewBindings.findChildViewById(rootView, id);
      if (takeSurveyButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Built before the toolbar lookup, so an exception here stops bind before toolbar_layout is
      // checked.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only after all four lookups succeed; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityUnitedHealthcareSurveyInfoBinding((RelativeLayout) rootView, dontAskButton,
          takeSurveyButton, binding_throbberLayout, binding_toolbarLayout);
    }
    // getResourceName gives the full "package:type/entry" name and throws
    // Resources.NotFoundException if id matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
