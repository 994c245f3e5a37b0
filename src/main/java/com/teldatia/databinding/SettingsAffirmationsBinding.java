/*
 * Binds the settings_affirmations layout, a LinearLayout root holding three CheckBoxes and two
 * sections wrapped in ThrobberBinding and ToolbarBinding. Both inflate methods create the views
 * and pass the root to bind. bind looks up each ID in turn and wraps the throbber and toolbar
 * views in their own bindings. It throws on the first absent ID, so a caller gets either a
 * complete object or no object.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class SettingsAffirmationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox encouragementCheck;

  @NonNull
  public final CheckBox imageCheck;

  @NonNull
  public final CheckBox textCheck;

  /**
   * Holds the binding built by ThrobberBinding.bind from the view with ID throbber, not that view
   * itself.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private SettingsAffirmationsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox encouragementCheck, @NonNull CheckBox imageCheck,
      @NonNull CheckBox textCheck, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.encouragementCheck = encouragementCheck;
    this.imageCheck = imageCheck;
    this.textCheck = textCheck;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAffirmationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so XML layout attributes on the root are not turned into layout
    // parameters and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAffirmationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_affirmations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAffirmationsBinding bind(@NonNull View rootView) {
    // Lookups run in the order encouragement_check, image_check, text_check, throbber,
    // toolbar_layout. If image_check and throbber are both missing, the error names image_check,
    // because the block is left at the first null.
    int id;
    missingId: {
      id = R.id.encouragement_check;
      CheckBox encouragementCheck = ViewBindings.findChildViewById(rootView, id);
      if (encouragementCheck == null) {
        break missingId;
      }

      id = R.id.image_check;
      CheckBox imageCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageCheck == null) {
        break missingId;
      }

      id = R.id.text_check;
      CheckBox textCheck = ViewBindings.findChildViewById(rootView, id);
      if (textCheck == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, so any exception from
      // ThrobberBinding.bind surfaces before the toolbar lookup runs.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new SettingsAffirmationsBinding((LinearLayout) rootView, encouragementCheck,
          imageCheck, textCheck, binding_throbber, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
