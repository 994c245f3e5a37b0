/*
 * Gives typed access to the views of a form layout: three MaterialEditText inputs, five buttons,
 * an auto-complete field, a text paragraph, a keyboard-aware container and two included
 * sub-layouts. inflate builds the tree and passes its root to bind, which resolves thirteen
 * children in a fixed order. The two included sub-layouts are exposed as their own binding
 * objects, ThrobberBinding and ToolbarBinding, not as raw views. The caller gets either a fully
 * populated instance or an exception naming the first view that was missing.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.SoftKeyboardHandledLinearLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityUnitedHealthcareMemberDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button askLaterButton;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button dateOfBirthButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final MaterialEditText firstNameEdit;

  @NonNull
  public final MaterialEditText lastNameEdit;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final MaterialEditText memberIDEdit;

  @NonNull
  public final Button notMemberButton;

  /**
   * Nested binding built by ThrobberBinding.bind from the included layout's root view.
   */
  @NonNull
  public final ThrobberBinding throbber;

  /**
   * Nested binding for the view whose resource ID is toolbar_layout; failure messages show that
   * ID, not this field name.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView topPara;

  @NonNull
  public final Button useExistingNameButton;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private ActivityUnitedHealthcareMemberDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button askLaterButton, @NonNull AutoCompleteTextView autotext,
      @NonNull Button dateOfBirthButton, @NonNull Button doneButton,
      @NonNull MaterialEditText firstNameEdit, @NonNull MaterialEditText lastNameEdit,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull MaterialEditText memberIDEdit,
      @NonNull Button notMemberButton, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TextView topPara,
      @NonNull Button useExistingNameButton) {
    this.rootView = rootView;
    this.askLaterButton = askLaterButton;
    this.autotext = autotext;
    this.dateOfBirthButton = dateOfBirthButton;
    this.doneButton = doneButton;
    this.firstNameEdit = firstNameEdit;
    this.lastNameEdit = lastNameEdit;
    this.mainView = mainView;
    this.memberIDEdit = memberIDEdit;
    this.notMemberButton = notMemberButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.topPara = topPara;
    this.useExistingNameButton = useExistingNameButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnitedHealthcareMemberDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitedHealthcareMemberDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout parameters from that container, while false leaves
    // attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_united_healthcare_member_details, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitedHealthcareMemberDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was missing; e.g.
    // if everything through firstNameEdit is found but lastNameEdit is not, id holds
    // R.id.lastNameEdit and the later IDs are never checked.
    missingId: {
      id = R.id.askLaterButton;
      Button askLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (askLaterButton == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.dateOfBirthButton;
      Button dateOfBirthButton = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.firstNameEdit;
      MaterialEditText firstNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEdit == null) {
        break missingId;
      }

      id = R.id.lastNameEdit;
      MaterialEditText lastNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEdit == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.memberIDEdit;
      MaterialEditText memberIDEdit = ViewBindings.findChildViewById(rootView, id);
      if (memberIDEdit == null) {
        break missingId;
      }

      id = R.id.notMemberButton;
      Button notMemberButton = ViewBindings.findChildViewById(rootView, id);
      if (notMemberButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      // The included layout is fetched as a plain View, because only its root is needed here; the
      // nested binding then resolves its own children.
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Runs before the later lookups, so any exception from ThrobberBinding.bind surfaces before
      // toolbar_layout and the remaining IDs are checked.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Wraps the included toolbar root the same way; any exception from ToolbarBinding.bind
      // propagates out of this method.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.topPara;
      TextView topPara = ViewBindings.findChildViewById(rootView, id);
      if (topPara == null) {
        break missingId;
      }

      id = R.id.useExistingNameButton;
      Button useExistingNameButton = ViewBindings.findChildViewById(rootView, id);
      if (useExistingNameButton == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityUnitedHealthcareMemberDetailsBinding((RelativeLayout) rootView,
          askLaterButton, autotext, dateOfBirthButton, doneButton, firstNameEdit, lastNameEdit,
          mainView, memberIDEdit, notMemberButton, binding_throbber, binding_toolbarLayout, topPara,
          useExistingNameButton);
    }
    // getResourceName gives the full "package:type/entry" name and throws
    // Resources.NotFoundException if id matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
