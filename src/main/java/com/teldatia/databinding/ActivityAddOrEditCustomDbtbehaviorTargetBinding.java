/*
 * Gives typed access to the views of one edit layout: a delete button, a done button, a checkbox
 * and a text field. The throbber and toolbar sub-layouts are wrapped in their own bindings. bind
 * finds the six ids in a fixed order and throws at the first one that is missing, naming it.
 * inflate only builds the view tree and then calls bind.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Gives direct access to the views of the activity_add_or_edit_custom_dbtbehavior_target layout, so
 * callers need no findViewById.
 */
public final class ActivityAddOrEditCustomDbtbehaviorTargetBinding implements ViewBinding {
  /**
   * bind casts the root view to RelativeLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final CheckBox includeActionCheckbox;

  @NonNull
  public final EditText targetNameEdit;

  /**
   * Bound from the include id throbber_layout, not throbber as on the account screen, which is why
   * the field name differs.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private; instances come only from bind, after every view has been found.
   */
  private ActivityAddOrEditCustomDbtbehaviorTargetBinding(@NonNull RelativeLayout rootView,
      @NonNull Button deleteButton, @NonNull Button doneButton,
      @NonNull CheckBox includeActionCheckbox, @NonNull EditText targetNameEdit,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.doneButton = doneButton;
    this.includeActionCheckbox = includeActionCheckbox;
    this.targetNameEdit = targetNameEdit;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddOrEditCustomDbtbehaviorTargetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOrEditCustomDbtbehaviorTargetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added to it only when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_or_edit_custom_dbtbehavior_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOrEditCustomDbtbehaviorTargetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.includeActionCheckbox;
      CheckBox includeActionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (includeActionCheckbox == null) {
        break missingId;
      }

      id = R.id.targetNameEdit;
      EditText targetNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (targetNameEdit == null) {
        break missingId;
      }

      // The include is found as a plain View, and ThrobberBinding binds the views inside it.
      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only once all six lookups are non-null; the root is cast here.
      return new ActivityAddOrEditCustomDbtbehaviorTargetBinding((RelativeLayout) rootView,
          deleteButton, doneButton, includeActionCheckbox, targetNameEdit, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // getResourceName turns the failing id into its full "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
