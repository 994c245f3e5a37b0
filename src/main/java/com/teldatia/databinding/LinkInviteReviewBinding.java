/*
 * Binds the widgets of the link_invite_review layout to typed final fields in the same way. The
 * inflate overloads inflate the layout and pass the root to bind. bind checks eleven required ids
 * in field order, wraps throbber and toolbar_layout in nested bindings, and throws a
 * NullPointerException naming the first id it cannot find. A returned instance therefore always
 * has every field set, and its FrameLayout root is reachable only through getRoot.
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
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Exposes two edit fields and three buttons for the review screen, but attaches no listeners or
 * values to them; callers wire those after binding.
 */
public final class LinkInviteReviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button cancelInviteButton;

  @NonNull
  public final MaterialEditText customMessageEdit;

  @NonNull
  public final MaterialEditText emailEdit;

  @NonNull
  public final Button inviteLocalEmailButton;

  @NonNull
  public final Button inviteRREmailButton;

  @NonNull
  public final TextView linkCodeLabel;

  @NonNull
  public final TextView nameLabel;

  /**
   * Nested binding rather than a view; any widgets inside the throbber are reached through it.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final TextView timeAgoLabel;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Reachable only from bind, after every argument has been found.
   */
  private LinkInviteReviewBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button cancelInviteButton,
      @NonNull MaterialEditText customMessageEdit, @NonNull MaterialEditText emailEdit,
      @NonNull Button inviteLocalEmailButton, @NonNull Button inviteRREmailButton,
      @NonNull TextView linkCodeLabel, @NonNull TextView nameLabel,
      @NonNull ThrobberBinding throbber, @NonNull TextView timeAgoLabel,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.cancelInviteButton = cancelInviteButton;
    this.customMessageEdit = customMessageEdit;
    this.emailEdit = emailEdit;
    this.inviteLocalEmailButton = inviteLocalEmailButton;
    this.inviteRREmailButton = inviteRREmailButton;
    this.linkCodeLabel = linkCodeLabel;
    this.nameLabel = nameLabel;
    this.throbber = throbber;
    this.timeAgoLabel = timeAgoLabel;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkInviteReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkInviteReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout root, not parent, is what gets bound;
    // parent, when given, only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.link_invite_review, parent, false);
    // addView is called only on request, and it needs a non-null parent when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, or the final cast fails with ClassCastException even when all
   * children are present.
   */
  @NonNull
  public static LinkInviteReviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The id is assigned before each lookup, so a break leaves it holding the failing view's id;
    // for example, a tree missing only emailEdit reports emailEdit.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.cancelInviteButton;
      Button cancelInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelInviteButton == null) {
        break missingId;
      }

      id = R.id.customMessageEdit;
      MaterialEditText customMessageEdit = ViewBindings.findChildViewById(rootView, id);
      if (customMessageEdit == null) {
        break missingId;
      }

      id = R.id.emailEdit;
      MaterialEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.inviteLocalEmailButton;
      Button inviteLocalEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteLocalEmailButton == null) {
        break missingId;
      }

      id = R.id.inviteRREmailButton;
      Button inviteRREmailButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteRREmailButton == null) {
        break missingId;
      }

      id = R.id.linkCodeLabel;
      TextView linkCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (linkCodeLabel == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Exceptions from binding the throbber's inner views propagate unchanged.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.timeAgoLabel;
      TextView timeAgoLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeAgoLabel == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Runs only when every lookup above succeeded.
      return new LinkInviteReviewBinding((FrameLayout) rootView, autotext, cancelInviteButton,
          customMessageEdit, emailEdit, inviteLocalEmailButton, inviteRREmailButton, linkCodeLabel,
          nameLabel, binding_throbber, timeAgoLabel, binding_toolbarLayout);
    }
    // Converts the numeric id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
