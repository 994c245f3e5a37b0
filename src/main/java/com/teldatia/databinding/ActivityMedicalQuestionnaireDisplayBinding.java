/*
 * Wraps the activity_medical_questionnaire_display layout in an object whose final fields give
 * typed access to its search field, close button, details text, a SoftKeyboardHandledLinearLayout
 * main container, and the included throbber and toolbar. inflate produces the tree and delegates
 * to bind. bind resolves each id in a set order and throws on the first missing one, so
 * construction only happens once all six lookups succeed.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.SoftKeyboardHandledLinearLayout;

public final class ActivityMedicalQuestionnaireDisplayBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot typed as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView detailsText;

  /**
   * Held as the app's own SoftKeyboardHandledLinearLayout type, so the view under mainView must be
   * of that class or a subclass for bind's cast to pass.
   */
  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  /**
   * Binding for the included throbber layout rather than a single view.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityMedicalQuestionnaireDisplayBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button closeButton,
      @NonNull TextView detailsText, @NonNull SoftKeyboardHandledLinearLayout mainView,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.closeButton = closeButton;
    this.detailsText = detailsText;
    this.mainView = mainView;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicalQuestionnaireDisplayBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicalQuestionnaireDisplayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always gets the layout root; attaching is done on the next
    // lines only on request.
    View root = inflater.inflate(R.layout.activity_medical_questionnaire_display, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it unguarded.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicalQuestionnaireDisplayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.detailsText;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.mainView;
      // The generic lookup is cast to SoftKeyboardHandledLinearLayout on assignment; a plain
      // LinearLayout under this id throws ClassCastException.
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Built right after the throbber root is found, before the toolbar lookup.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Requires the root element to be a FrameLayout.
      return new ActivityMedicalQuestionnaireDisplayBinding((FrameLayout) rootView, autotext,
          closeButton, detailsText, mainView, binding_throbber, binding_toolbarLayout);
    }
    // If autotext and closeButton are found but detailsText is not, id is R.id.detailsText and the
    // exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
