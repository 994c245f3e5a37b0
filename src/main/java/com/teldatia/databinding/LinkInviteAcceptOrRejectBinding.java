/*
 * Binds the widgets of the link_invite_accept_or_reject layout to typed final fields, so callers
 * never need findViewById or casts. Both inflate overloads inflate the layout and hand its root to
 * bind. bind looks up all fifteen required children by id and wraps the throbber and
 * toolbar_layout subtrees in their own binding objects. It calls the private constructor only once
 * every lookup has succeeded. If any lookup fails it throws instead of returning a partial object,
 * so every public field of an instance is non-null.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Instances hold only view references fixed at construction; nothing here reads or changes the
 * widgets' text, state or listeners.
 */
public final class LinkInviteAcceptOrRejectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final TextView clinicNameLabel;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout headerBox;

  @NonNull
  public final TextView linkCodeLabel;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView messageFromLabel;

  @NonNull
  public final TextView messageFromTextView;

  @NonNull
  public final MaterialEditText messageToTextView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final Button rejectButton;

  /**
   * Not a widget itself but the binding for the throbber subtree, so its inner views are reached
   * through this object.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final TextView timeAgoLabel;

  /**
   * Binding for the subtree found under id toolbar_layout; it is built the same way as throbber.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private so that instances come only from bind, which has already checked that each argument
   * was found in the tree.
   */
  private LinkInviteAcceptOrRejectBinding(@NonNull FrameLayout rootView,
      @NonNull Button acceptButton, @NonNull AutoCompleteTextView autotext,
      @NonNull TextView clinicNameLabel, @NonNull TextView header, @NonNull LinearLayout headerBox,
      @NonNull TextView linkCodeLabel, @NonNull LinearLayout mainContainer,
      @NonNull TextView messageFromLabel, @NonNull TextView messageFromTextView,
      @NonNull MaterialEditText messageToTextView, @NonNull TextView nameLabel,
      @NonNull Button rejectButton, @NonNull ThrobberBinding throbber,
      @NonNull TextView timeAgoLabel, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.autotext = autotext;
    this.clinicNameLabel = clinicNameLabel;
    this.header = header;
    this.headerBox = headerBox;
    this.linkCodeLabel = linkCodeLabel;
    this.mainContainer = mainContainer;
    this.messageFromLabel = messageFromLabel;
    this.messageFromTextView = messageFromTextView;
    this.messageToTextView = messageToTextView;
    this.nameLabel = nameLabel;
    this.rejectButton = rejectButton;
    this.throbber = throbber;
    this.timeAgoLabel = timeAgoLabel;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the XML root's layout_ attributes have no container to build LayoutParams
   * from, so they are dropped until the view is added somewhere.
   */
  @NonNull
  public static LinkInviteAcceptOrRejectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkInviteAcceptOrRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToRoot false, and the view is added by hand below,
    // so the value bound is the inflated layout itself; with attachToRoot true the inflater would
    // return parent instead. A non-null parent still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.link_invite_accept_or_reject, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all the required ids. The root itself must be a FrameLayout,
   * or the cast in the constructor call throws ClassCastException.
   */
  @NonNull
  public static LinkInviteAcceptOrRejectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so after a break the variable names exactly the
    // view that failed. Lookups run in field order: if both autotext and header are absent, the
    // error names autotext.
    missingId: {
      id = R.id.acceptButton;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.clinicNameLabel;
      TextView clinicNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (clinicNameLabel == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerBox;
      LinearLayout headerBox = ViewBindings.findChildViewById(rootView, id);
      if (headerBox == null) {
        break missingId;
      }

      id = R.id.linkCodeLabel;
      TextView linkCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (linkCodeLabel == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.messageFromLabel;
      TextView messageFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageFromLabel == null) {
        break missingId;
      }

      id = R.id.messageFromTextView;
      TextView messageFromTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageFromTextView == null) {
        break missingId;
      }

      id = R.id.messageToTextView;
      MaterialEditText messageToTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageToTextView == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.rejectButton;
      Button rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Any exception thrown while binding the throbber's own children propagates out of bind
      // unchanged.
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

      // Reached only when all fifteen lookups returned non-null views, which is what makes the
      // @NonNull field annotations hold.
      return new LinkInviteAcceptOrRejectBinding((FrameLayout) rootView, acceptButton, autotext,
          clinicNameLabel, header, headerBox, linkCodeLabel, mainContainer, messageFromLabel,
          messageFromTextView, messageToTextView, nameLabel, rejectButton, binding_throbber,
          timeAgoLabel, binding_toolbarLayout);
    }
    // getResourceName turns the int id into its package:type/name form, so the message shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
