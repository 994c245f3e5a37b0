/*
 * Binds the invite_clinician layout to typed view references. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up thirteen child views by resource id and wraps the
 * view at toolbar_layout in a ToolbarBinding. Callers either inflate a fresh tree or call bind on
 * a tree they already hold. Both routes end in bind, which either returns a complete binding or
 * throws NullPointerException naming the first id it could not find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Holds one view tree's lookups so callers read fields instead of repeating findViewById.
 * Instances come only from bind, because the constructor is private.
 */
public final class InviteClinicianBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed FrameLayout because bind casts the root
   * to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialEditText emailInviteClinicianNameEdit;

  @NonNull
  public final LinearLayout emailInviteContent;

  @NonNull
  public final MaterialEditText emailInviteCustomMessageEdit;

  @NonNull
  public final MaterialEditText emailInviteEmailEdit;

  @NonNull
  public final TextView knowCodeQuestion;

  @NonNull
  public final SegmentedGroup knowsLinkCodeYesNo;

  /**
   * Bound from id knowsLinkCodeYesNo_No. It is the only RadioButton field, so any other button in
   * the group must be reached through knowsLinkCodeYesNo.
   */
  @NonNull
  public final RadioButton knowsLinkCodeYesNoNo;

  @NonNull
  public final MaterialEditText linkCodeClinicianFirstNameEdit;

  @NonNull
  public final LinearLayout linkCodeContent;

  @NonNull
  public final MaterialEditText linkCodeCustomMessageEdit;

  @NonNull
  public final MaterialEditText linkCodeEdit;

  @NonNull
  public final Button nextButton;

  /**
   * Holds a ToolbarBinding rather than a View: bind wraps the view found at toolbar_layout, so the
   * toolbar's children are reached through this nested binding.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Only stores references; every null check happens in bind before this runs.
   */
  private InviteClinicianBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialEditText emailInviteClinicianNameEdit,
      @NonNull LinearLayout emailInviteContent,
      @NonNull MaterialEditText emailInviteCustomMessageEdit,
      @NonNull MaterialEditText emailInviteEmailEdit, @NonNull TextView knowCodeQuestion,
      @NonNull SegmentedGroup knowsLinkCodeYesNo, @NonNull RadioButton knowsLinkCodeYesNoNo,
      @NonNull MaterialEditText linkCodeClinicianFirstNameEdit,
      @NonNull LinearLayout linkCodeContent,
      @NonNull MaterialEditText linkCodeCustomMessageEdit, @NonNull MaterialEditText linkCodeEdit,
      @NonNull Button nextButton, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.emailInviteClinicianNameEdit = emailInviteClinicianNameEdit;
    this.emailInviteContent = emailInviteContent;
    this.emailInviteCustomMessageEdit = emailInviteCustomMessageEdit;
    this.emailInviteEmailEdit = emailInviteEmailEdit;
    this.knowCodeQuestion = knowCodeQuestion;
    this.knowsLinkCodeYesNo = knowsLinkCodeYesNo;
    this.knowsLinkCodeYesNoNo = knowsLinkCodeYesNoNo;
    this.linkCodeClinicianFirstNameEdit = linkCodeClinicianFirstNameEdit;
    this.linkCodeContent = linkCodeContent;
    this.linkCodeCustomMessageEdit = linkCodeCustomMessageEdit;
    this.linkCodeEdit = linkCodeEdit;
    this.nextButton = nextButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container, and the caller must add getRoot to a parent itself.
   */
  @NonNull
  public static InviteClinicianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, and the root is added by hand afterwards, so the returned
   * binding wraps the layout's own root rather than parent. parent still supplies layout params
   * during inflation. When attachToParent is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static InviteClinicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invite_clinician, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteClinicianBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Any failed lookup breaks out of this labeled block past the return while id still holds the
    // failing resource, so a single throw site serves all thirteen checks.
    missingId: {
      id = R.id.emailInviteClinicianNameEdit;
      MaterialEditText emailInviteClinicianNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailInviteClinicianNameEdit == null) {
        break missingId;
      }

      id = R.id.emailInviteContent;
      LinearLayout emailInviteContent = ViewBindings.findChildViewById(rootView, id);
      if (emailInviteContent == null) {
        break missingId;
      }

      id = R.id.emailInviteCustomMessageEdit;
      MaterialEditText emailInviteCustomMessageEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailInviteCustomMessageEdit == null) {
        break missingId;
      }

      id = R.id.emailInviteEmailEdit;
      MaterialEditText emailInviteEmailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailInviteEmailEdit == null) {
        break missingId;
      }

      id = R.id.know_code_question;
      TextView knowCodeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (knowCodeQuestion == null) {
        break missingId;
      }

      id = R.id.knowsLinkCodeYesNo;
      SegmentedGroup knowsLinkCodeYesNo = ViewBindings.findChildViewById(rootView, id);
      if (knowsLinkCodeYesNo == null) {
        break missingId;
      }

      id = R.id.knowsLinkCodeYesNo_No;
      RadioButton knowsLinkCodeYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (knowsLinkCodeYesNoNo == null) {
        break missingId;
      }

      id = R.id.linkCodeClinicianFirstNameEdit;
      MaterialEditText linkCodeClinicianFirstNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (linkCodeClinicianFirstNameEdit == null) {
        break missingId;
      }

      id = R.id.linkCodeContent;
      LinearLayout linkCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (linkCodeContent == null) {
        break missingId;
      }

      id = R.id.linkCodeCustomMessageEdit;
      MaterialEditText linkCodeCustomMessageEdit = ViewBindings.findChildViewById(rootView, id);
      if (linkCodeCustomMessageEdit == null) {
        break missingId;
      }

      id = R.id.linkCodeEdit;
      MaterialEditText linkCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (linkCodeEdit == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The include is first found as a plain View and is wrapped by ToolbarBinding.bind only
      // after it passes the null check.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast needs the layout root to be a FrameLayout. Any other root type throws
      // ClassCastException here, after every lookup has already succeeded.
      return new InviteClinicianBinding((FrameLayout) rootView, emailInviteClinicianNameEdit,
          emailInviteContent, emailInviteCustomMessageEdit, emailInviteEmailEdit,
          knowCodeQuestion, knowsLinkCodeYesNo, knowsLinkCodeYesNoNo,
          linkCodeClinicianFirstNameEdit, linkCodeContent, linkCodeCustomMessageEdit, linkCodeEdit,
          nextButton, binding_toolbarLayout);
    }
    // Example: if linkCodeEdit is absent, the first ten lookups pass and id holds
    // R.id.linkCodeEdit. getResourceName then gives the full name in the form
    // package:id/linkCodeEdit, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
