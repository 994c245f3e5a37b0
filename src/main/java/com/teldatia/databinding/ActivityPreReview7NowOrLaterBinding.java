/*
 * Binds the now-or-later screen, exposing three choice buttons, a header TextView, the
 * later_buttons container, the root as mainView, and an included toolbar through a nested
 * ToolbarBinding. inflate builds activity_pre_review7_now_or_later and passes it to bind. bind
 * resolves the children by ID in field order and builds the instance only when every lookup
 * succeeds. rootView and mainView refer to the same LinearLayout, so changes made through either
 * affect the whole screen.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityPreReview7NowOrLaterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDoNow;

  @NonNull
  public final Button buttonDoTomorrow;

  @NonNull
  public final Button buttonDoTonight;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final LinearLayout laterButtons;

  /**
   * Always the same object as rootView, since bind takes it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityPreReview7NowOrLaterBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDoNow, @NonNull Button buttonDoTomorrow, @NonNull Button buttonDoTonight,
      @NonNull TextView headerText, @NonNull LinearLayout laterButtons,
      @NonNull LinearLayout mainView, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonDoNow = buttonDoNow;
    this.buttonDoTomorrow = buttonDoTomorrow;
    this.buttonDoTonight = buttonDoTonight;
    this.headerText = headerText;
    this.laterButtons = laterButtons;
    this.mainView = mainView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreReview7NowOrLaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreReview7NowOrLaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the layout's own root with parent-derived
    // layout params, not the parent.
    View root = inflater.inflate(R.layout.activity_pre_review7_now_or_later, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreReview7NowOrLaterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.button_do_now;
      Button buttonDoNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonDoNow == null) {
        break missingId;
      }

      id = R.id.button_do_tomorrow;
      Button buttonDoTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (buttonDoTomorrow == null) {
        break missingId;
      }

      id = R.id.button_do_tonight;
      Button buttonDoTonight = ViewBindings.findChildViewById(rootView, id);
      if (buttonDoTonight == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.later_buttons;
      LinearLayout laterButtons = ViewBindings.findChildViewById(rootView, id);
      if (laterButtons == null) {
        break missingId;
      }

      // No lookup or null check is needed because mainView is the root passed in. This cast runs
      // before the toolbar lookup, so a root that is not a LinearLayout throws ClassCastException
      // before toolbar_layout is tried.
      LinearLayout mainView = (LinearLayout) rootView;

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar view is only checked for presence; resolving its children is left to
      // ToolbarBinding.bind.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new ActivityPreReview7NowOrLaterBinding((LinearLayout) rootView, buttonDoNow,
          buttonDoTomorrow, buttonDoTonight, headerText, laterButtons, mainView,
          binding_toolbarLayout);
    }
    // Example: if the three buttons and header_text resolve but later_buttons does not, id is
    // R.id.later_buttons and the NullPointerException names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
