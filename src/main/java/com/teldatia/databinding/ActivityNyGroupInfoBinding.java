/*
 * Gives typed access to the child views of the group-info screen layout so callers use fields
 * instead of repeated id lookups. Both inflate overloads build the view tree from
 * R.layout.activity_ny_group_info and pass its root to bind. bind resolves each child by id in a
 * fixed order and either returns a fully populated instance or throws. The throbber and
 * toolbar_layout children are wrapped in their own ThrobberBinding and ToolbarBinding instead of
 * being kept as plain views. Every field is final and is set once by the private constructor, so a
 * binding never changes after creation.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and an instance exists
 * only after all fourteen lookups have succeeded.
 */
public final class ActivityNyGroupInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button acceptInviteButton;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final Button inviteSomeoneButton;

  @NonNull
  public final Button joinGroupButton;

  @NonNull
  public final Button leaveGroupButton;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final LinearLayout membersHeader;

  @NonNull
  public final ListView membersList;

  @NonNull
  public final TextView membersTextView;

  @NonNull
  public final TextView privateTextView;

  @NonNull
  public final Button rejectInviteButton;

  /**
   * Nested binding built by ThrobberBinding.bind from the child found under R.id.throbber.
   */
  @NonNull
  public final ThrobberBinding throbber;

  /**
   * The field is named toolbarLayout while its id is R.id.toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityNyGroupInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button acceptInviteButton, @NonNull AutoCompleteTextView autotext,
      @NonNull TextView descriptionTextView, @NonNull Button inviteSomeoneButton,
      @NonNull Button joinGroupButton, @NonNull Button leaveGroupButton,
      @NonNull ImageView logoImageView, @NonNull LinearLayout membersHeader,
      @NonNull ListView membersList, @NonNull TextView membersTextView,
      @NonNull TextView privateTextView, @NonNull Button rejectInviteButton,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.acceptInviteButton = acceptInviteButton;
    this.autotext = autotext;
    this.descriptionTextView = descriptionTextView;
    this.inviteSomeoneButton = inviteSomeoneButton;
    this.joinGroupButton = joinGroupButton;
    this.leaveGroupButton = leaveGroupButton;
    this.logoImageView = logoImageView;
    this.membersHeader = membersHeader;
    this.membersList = membersList;
    this.membersTextView = membersTextView;
    this.privateTextView = privateTextView;
    this.rejectInviteButton = rejectInviteButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNyGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNyGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it. Attaching happens separately below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ny_group_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout that contains every id looked up below. Otherwise the
   * cast throws ClassCastException, or the first missing id produces a NullPointerException.
   */
  @NonNull
  public static ActivityNyGroupInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // id is assigned before each lookup, so after a break it still holds the first id that came
    // back null, and the remaining lookups are skipped. For example, if acceptInviteButton is
    // found but autotext is not, id equals R.id.autotext when control leaves the block.
    missingId: {
      id = R.id.acceptInviteButton;
      Button acceptInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptInviteButton == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.inviteSomeoneButton;
      Button inviteSomeoneButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteSomeoneButton == null) {
        break missingId;
      }

      id = R.id.joinGroupButton;
      Button joinGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (joinGroupButton == null) {
        break missingId;
      }

      id = R.id.leaveGroupButton;
      Button leaveGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveGroupButton == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.membersHeader;
      LinearLayout membersHeader = ViewBindings.findChildViewById(rootView, id);
      if (membersHeader == null) {
        break missingId;
      }

      id = R.id.membersList;
      ListView membersList = ViewBindings.findChildViewById(rootView, id);
      if (membersList == null) {
        break missingId;
      }

      id = R.id.membersTextView;
      TextView membersTextView = ViewBindings.findChildViewById(rootView, id);
      if (membersTextView == null) {
        break missingId;
      }

      id = R.id.privateTextView;
      TextView privateTextView = ViewBindings.findChildViewById(rootView, id);
      if (privateTextView == null) {
        break missingId;
      }

      id = R.id.rejectInviteButton;
      Button rejectInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectInviteButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Only the presence of the throbber view is checked here. Whatever lies inside it is left to
      // ThrobberBinding.bind.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new ActivityNyGroupInfoBinding((RelativeLayout) rootView, acceptInviteButton, autotext,
          descriptionTextView, inviteSomeoneButton, joinGroupButton, leaveGroupButton, logoImageView,
          membersHeader, membersList, membersTextView, privateTextView, rejectInviteButton,
          binding_throbber, binding_toolbarLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message can
    // name the view, for example an entry of autotext.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
