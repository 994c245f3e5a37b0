/*
 * Holds typed references to the views of a survey screen: an autocomplete field, a
 * SoftKeyboardHandledLinearLayout main container, a RecyclerView, and included throbber and
 * toolbar layouts. Callers get an instance from inflate, which creates the view tree, or from
 * bind, which resolves each child under a given root. bind throws naming the first missing view,
 * so a returned binding has every field set.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.SoftKeyboardHandledLinearLayout;

public final class ActivityTakeUnitedHealthcareSurveyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The included throbber is found under the id throbber_layout rather than throbber, so a layout
   * that uses the other id will not bind.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityTakeUnitedHealthcareSurveyBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull SoftKeyboardHandledLinearLayout mainView,
      @NonNull RecyclerView recyclerView, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.mainView = mainView;
    this.recyclerView = recyclerView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attach set to false, which meets the non-null parent
   * precondition of the other overload.
   */
  @NonNull
  public static ActivityTakeUnitedHealthcareSurveyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakeUnitedHealthcareSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_take_united_healthcare_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeUnitedHealthcareSurveyBinding bind(@NonNull View rootView) {
    // Carries the last attempted lookup out of the block for the error message; when all five
    // views are present, the block returns and id goes unused.
    int id;
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Built as soon as the view is found, before the toolbar lookup; if toolbar_layout is then
      // missing, this nested binding is dropped when the exception is thrown.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The RelativeLayout cast matches the return type of getRoot and fails for a different root
      // class.
      return new ActivityTakeUnitedHealthcareSurveyBinding((RelativeLayout) rootView, autotext,
          mainView, recyclerView, binding_throbberLayout, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
