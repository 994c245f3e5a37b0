/*
 * Binds the view_meditation_configuration layout: inflate builds it without attaching it,
 * optionally attaches it, and bind resolves twenty required children by id, in alphabetical order
 * of their ids, stopping at the first one missing. The throbber and toolbar are included layouts
 * wrapped in nested bindings. The MaterialEditText message field and the
 * SoftKeyboardHandledLinearLayout mainView are found like built-in views. The five duration radio
 * buttons and their RadioGroup are each exposed as separate fields, so callers can read the group
 * or test a single button directly.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.SoftKeyboardHandledLinearLayout;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Holds typed references to every view of the view_meditation_configuration layout, found once in
 * bind.
 */
public final class ViewMeditationConfigurationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button deleteButton;

  /**
   * Exposed alongside the five minute buttons; bind does not check which buttons sit inside this
   * group.
   */
  @NonNull
  public final RadioGroup durationRadioGroup;

  @NonNull
  public final MaterialEditText editMessage;

  /**
   * The duration buttons are one field each (oneMin, twoMin, threeMin, fiveMin, tenMin) rather
   * than a list, so code that picks a button by duration must name each field.
   */
  @NonNull
  public final RadioButton fiveMin;

  /**
   * Typed as SoftKeyboardHandledLinearLayout, so its own methods are reachable without a cast.
   */
  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final RadioButton oneMin;

  @NonNull
  public final Button previewButton;

  @NonNull
  public final LinearLayout scheduleContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CheckBox setDuration;

  @NonNull
  public final CheckBox showExercise;

  @NonNull
  public final CheckBox showMessage;

  @NonNull
  public final RadioButton tenMin;

  @NonNull
  public final RadioButton threeMin;

  /**
   * Nested binding over the included layout found under throbber_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final Button timeButton;

  /**
   * Nested binding over the included layout found under toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final RadioButton twoMin;

  @NonNull
  public final Button useTemplate;

  /**
   * Private; only bind calls it, after every view argument has been checked non-null.
   */
  private ViewMeditationConfigurationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button deleteButton, @NonNull RadioGroup durationRadioGroup,
      @NonNull MaterialEditText editMessage, @NonNull RadioButton fiveMin,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull Button nextButton,
      @NonNull RadioButton oneMin, @NonNull Button previewButton,
      @NonNull LinearLayout scheduleContainer, @NonNull ScrollView scrollView,
      @NonNull CheckBox setDuration, @NonNull CheckBox showExercise, @NonNull CheckBox showMessage,
      @NonNull RadioButton tenMin, @NonNull RadioButton threeMin,
      @NonNull ThrobberBinding throbberLayout, @NonNull Button timeButton,
      @NonNull ToolbarBinding toolbarLayout, @NonNull RadioButton twoMin,
      @NonNull Button useTemplate) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.durationRadioGroup = durationRadioGroup;
    this.editMessage = editMessage;
    this.fiveMin = fiveMin;
    this.mainView = mainView;
    this.nextButton = nextButton;
    this.oneMin = oneMin;
    this.previewButton = previewButton;
    this.scheduleContainer = scheduleContainer;
    this.scrollView = scrollView;
    this.setDuration = setDuration;
    this.showExercise = showExercise;
    this.showMessage = showMessage;
    this.tenMin = tenMin;
    this.threeMin = threeMin;
    this.throbberLayout = throbberLayout;
    this.timeButton = timeButton;
    this.toolbarLayout = toolbarLayout;
    this.twoMin = twoMin;
    this.useTemplate = useTemplate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeditationConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeditationConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach set to false; attaching happens through addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_meditation_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeditationConfigurationBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // For example, with no ten_min in the layout, the thirteen lookups before it succeed, then the
    // block exits with id left at R.id.ten_min, and the message names it.
    missingId: {
      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.durationRadioGroup;
      RadioGroup durationRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (durationRadioGroup == null) {
        break missingId;
      }

      id = R.id.editMessage;
      MaterialEditText editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.five_min;
      RadioButton fiveMin = ViewBindings.findChildViewById(rootView, id);
      if (fiveMin == null) {
        break missingId;
      }

      id = R.id.mainView;
      // A view under mainView that is not a SoftKeyboardHandledLinearLayout fails with
      // ClassCastException at this assignment instead of being reported as missing.
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.one_min;
      RadioButton oneMin = ViewBindings.findChildViewById(rootView, id);
      if (oneMin == null) {
        break missingId;
      }

      id = R.id.previewButton;
      Button previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.scheduleContainer;
      LinearLayout scheduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.setDuration;
      CheckBox setDuration = ViewBindings.findChildViewById(rootView, id);
      if (setDuration == null) {
        break missingId;
      }

      id = R.id.showExercise;
      CheckBox showExercise = ViewBindings.findChildViewById(rootView, id);
      if (showExercise == null) {
        break missingId;
      }

      id = R.id.showMessage;
      CheckBox showMessage = ViewBindings.findChildViewById(rootView, id);
      if (showMessage == null) {
        break missingId;
      }

      id = R.id.ten_min;
      RadioButton tenMin = ViewBindings.findChildViewById(rootView, id);
      if (tenMin == null) {
        break missingId;
      }

      id = R.id.three_min;
      RadioButton threeMin = ViewBindings.findChildViewById(rootView, id);
      if (threeMin == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Wrapped immediately, so this nested binding already exists when a later lookup such as
      // timeButton fails, and it is then dropped.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.timeButton;
      Button timeButton = ViewBindings.findChildViewById(rootView, id);
      if (timeButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.two_min;
      RadioButton twoMin = ViewBindings.findChildViewById(rootView, id);
      if (twoMin == null) {
        break missingId;
      }

      id = R.id.useTemplate;
      Button useTemplate = ViewBindings.findChildViewById(rootView, id);
      if (useTemplate == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Swapping two same-typed
      // arguments, such as oneMin and twoMin, would still compile but bind the wrong buttons. The
      // root cast fails for a root that is not a RelativeLayout.
      return new ViewMeditationConfigurationBinding((RelativeLayout) rootView, deleteButton,
          durationRadioGroup, editMessage, fiveMin, mainView, nextButton, oneMin, previewButton,
          scheduleContainer, scrollView, setDuration, showExercise, showMessage, tenMin, threeMin,
          binding_throbberLayout, timeButton, binding_toolbarLayout, twoMin, useTemplate);
    }
    // Reached only by a break, so id is the last id assigned before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
