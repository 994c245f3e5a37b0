/*
 * Gives typed access to the views of the activity_add_custom_question layout, a LinearLayout root
 * holding four add buttons and an included toolbar. The inflate overloads create the layout and
 * delegate to bind. bind looks up the buttons in order, reuses the root as outerView, binds the
 * toolbar include, and throws naming the first missing child.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityAddCustomQuestionBinding implements ViewBinding {
  /**
   * Typed LinearLayout, unlike the RelativeLayout roots of the sibling bindings, so getRoot() here
   * returns a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addCustomFeelingButton;

  @NonNull
  public final Button addCustomScaleButton;

  @NonNull
  public final Button addCustomTextEntryButton;

  @NonNull
  public final Button addCustomYesNoButton;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout outerView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityAddCustomQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull Button addCustomFeelingButton, @NonNull Button addCustomScaleButton,
      @NonNull Button addCustomTextEntryButton, @NonNull Button addCustomYesNoButton,
      @NonNull LinearLayout outerView, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addCustomFeelingButton = addCustomFeelingButton;
    this.addCustomScaleButton = addCustomScaleButton;
    this.addCustomTextEntryButton = addCustomTextEntryButton;
    this.addCustomYesNoButton = addCustomYesNoButton;
    this.outerView = outerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCustomQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCustomQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is non-null, it only shapes the root's layout params here; attaching waits for
    // the addView below.
    View root = inflater.inflate(R.layout.activity_add_custom_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCustomQuestionBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.addCustomFeelingButton;
      Button addCustomFeelingButton = ViewBindings.findChildViewById(rootView, id);
      if (addCustomFeelingButton == null) {
        break missingId;
      }

      id = R.id.addCustomScaleButton;
      Button addCustomScaleButton = ViewBindings.findChildViewById(rootView, id);
      if (addCustomScaleButton == null) {
        break missingId;
      }

      id = R.id.addCustomTextEntryButton;
      Button addCustomTextEntryButton = ViewBindings.findChildViewById(rootView, id);
      if (addCustomTextEntryButton == null) {
        break missingId;
      }

      id = R.id.addCustomYesNoButton;
      Button addCustomYesNoButton = ViewBindings.findChildViewById(rootView, id);
      if (addCustomYesNoButton == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it sits between the button lookups and the
      // toolbar lookup without affecting which id an error can report.
      LinearLayout outerView = (LinearLayout) rootView;

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Nested binding for the include; the outer class stores this wrapper, not the raw toolbar
      // View.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Both rootView and outerView receive the same cast root; a root of another type has already
      // thrown ClassCastException at the earlier outerView cast.
      return new ActivityAddCustomQuestionBinding((LinearLayout) rootView, addCustomFeelingButton,
          addCustomScaleButton, addCustomTextEntryButton, addCustomYesNoButton, outerView,
          binding_toolbarLayout);
    }
    // For example, if only addCustomYesNoButton is missing, three lookups succeed, the fourth
    // breaks out, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
