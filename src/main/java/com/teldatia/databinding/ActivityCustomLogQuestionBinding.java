/*
 * Binds the custom-log-question layout: an autocomplete field, three checkboxes, two
 * MaterialEditText fields, a done button, a preview text, two custom preview widgets (a 1-to-10
 * scale and a yes/no control) and an included toolbar. Both inflate methods pass their root to
 * bind. bind looks up eleven views in order, builds a nested binding for the toolbar, and throws
 * naming the first view it cannot find. Once every view is found, the private constructor stores
 * them in final fields.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.Segmented1To10Scale;
import com.teldatia.util.SegmentedYesNo;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityCustomLogQuestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final CheckBox checkboxBehaviorLog;

  @NonNull
  public final CheckBox checkboxFeelingLog;

  @NonNull
  public final CheckBox checkboxMealLog;

  /**
   * A widget from the rengwuxian MaterialEditText library, used for both customQuestionEdit and
   * nameEdit.
   */
  @NonNull
  public final MaterialEditText customQuestionEdit;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final MaterialEditText nameEdit;

  @NonNull
  public final TextView previewQuestionText;

  /**
   * Stored as the custom Segmented1To10Scale view itself, without a nested binding.
   */
  @NonNull
  public final Segmented1To10Scale scalePreview;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Looked up last in bind, after the toolbar's nested binding has already been created.
   */
  @NonNull
  public final SegmentedYesNo yesNoPreview;

  private ActivityCustomLogQuestionBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull CheckBox checkboxBehaviorLog,
      @NonNull CheckBox checkboxFeelingLog, @NonNull CheckBox checkboxMealLog,
      @NonNull MaterialEditText customQuestionEdit, @NonNull Button doneButton,
      @NonNull MaterialEditText nameEdit, @NonNull TextView previewQuestionText,
      @NonNull Segmented1To10Scale scalePreview, @NonNull ToolbarBinding toolbarLayout,
      @NonNull SegmentedYesNo yesNoPreview) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.checkboxBehaviorLog = checkboxBehaviorLog;
    this.checkboxFeelingLog = checkboxFeelingLog;
    this.checkboxMealLog = checkboxMealLog;
    this.customQuestionEdit = customQuestionEdit;
    this.doneButton = doneButton;
    this.nameEdit = nameEdit;
    this.previewQuestionText = previewQuestionText;
    this.scalePreview = scalePreview;
    this.toolbarLayout = toolbarLayout;
    this.yesNoPreview = yesNoPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomLogQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomLogQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the addView below, which
    // throws if parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.activity_custom_log_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomLogQuestionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order shown, and the first null breaks out. For example, if autotext and
    // checkboxBehaviorLog are found but checkboxFeelingLog is not, id is left at
    // R.id.checkboxFeelingLog and the exception names it.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.checkboxBehaviorLog;
      CheckBox checkboxBehaviorLog = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBehaviorLog == null) {
        break missingId;
      }

      id = R.id.checkboxFeelingLog;
      CheckBox checkboxFeelingLog = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFeelingLog == null) {
        break missingId;
      }

      id = R.id.checkboxMealLog;
      CheckBox checkboxMealLog = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMealLog == null) {
        break missingId;
      }

      id = R.id.customQuestionEdit;
      // A view with this id that is not a MaterialEditText causes a ClassCastException at this
      // assignment rather than a break.
      MaterialEditText customQuestionEdit = ViewBindings.findChildViewById(rootView, id);
      if (customQuestionEdit == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      MaterialEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.previewQuestionText;
      TextView previewQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (previewQuestionText == null) {
        break missingId;
      }

      id = R.id.scalePreview;
      Segmented1To10Scale scalePreview = ViewBindings.findChildViewById(rootView, id);
      if (scalePreview == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar binding is built before yesNoPreview is checked. If yesNoPreview is then
      // absent, this binding is discarded when the exception is thrown.
      ToolbarBinding toolbarLayoutBinding = ToolbarBinding.bind(toolbarLayout);

      id = R.id.yesNoPreview;
      SegmentedYesNo yesNoPreview = ViewBindings.findChildViewById(rootView, id);
      if (yesNoPreview == null) {
        break missingId;
      }

      // The three CheckBox arguments share a type, and so do the two MaterialEditText ones.
      // Swapping any of them would still compile but would fill the wrong fields, so this order
      // must match the constructor's parameter order.
      return new ActivityCustomLogQuestionBinding((FrameLayout) rootView, autotext,
          checkboxBehaviorLog, checkboxFeelingLog, checkboxMealLog, customQuestionEdit, doneButton,
          nameEdit, previewQuestionText, scalePreview, toolbarLayoutBinding, yesNoPreview);
    }
    // Only reachable through a break, so id names the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
