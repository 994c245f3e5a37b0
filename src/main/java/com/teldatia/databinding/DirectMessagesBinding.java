/*
 * Wraps the direct_messages layout, a FrameLayout root holding a message list, send and
 * edit-comment bars, an emoji panel, disclaimer and info labels, and two included sub-layouts, and
 * exposes each as a public field. inflate builds the tree and passes its root to bind. bind looks
 * up all twenty-one required views in a fixed order. It either returns a fully populated binding
 * or throws an exception naming the first view it could not find. The throbber and toolbar
 * includes are wrapped in their own binding objects, so callers reach their children through those
 * nested bindings.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiEditText;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.HeightMonitorListView;
import com.teldatia.R;
import com.teldatia.SoftKeyboardHandledLinearLayout;

public final class DirectMessagesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button cancelEditCommentButton;

  @NonNull
  public final Button dismissMessagingDisclaimerButton;

  @NonNull
  public final LinearLayout editCommentBar;

  @NonNull
  public final EmojiEditText editCommentText;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final FrameLayout emojicons;

  @NonNull
  public final LinearLayout infoMessage;

  /**
   * Typed as the app's HeightMonitorListView rather than a plain ListView, so bind's lookup
   * returns that type directly without a cast at the call site.
   */
  @NonNull
  public final HeightMonitorListView listView;

  /**
   * Both mainView and sendBar use SoftKeyboardHandledLinearLayout; a layout that changes either to
   * another type would break the typed lookup.
   */
  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final LinearLayout messagingDisclaimer;

  @NonNull
  public final TextView messagingDisclaimerLabel;

  @NonNull
  public final TextView noMessagesLabel;

  @NonNull
  public final TextView replyDisabledLabel;

  @NonNull
  public final Button saveEditCommentButton;

  @NonNull
  public final SoftKeyboardHandledLinearLayout sendBar;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final EmojiEditText sendText;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds the included throbber as a nested binding rather than a bare view; its own fields give
   * access to the included children.
   */
  @NonNull
  public final ThrobberBinding throbber;

  /**
   * Nested binding for the included toolbar layout, built from the include's root view during
   * bind.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * The constructor is private, so instances come only from bind, which passes a non-null value
   * for every field.
   */
  private DirectMessagesBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button cancelEditCommentButton,
      @NonNull Button dismissMessagingDisclaimerButton, @NonNull LinearLayout editCommentBar,
      @NonNull EmojiEditText editCommentText, @NonNull ImageView emojiButton,
      @NonNull FrameLayout emojicons, @NonNull LinearLayout infoMessage,
      @NonNull HeightMonitorListView listView, @NonNull SoftKeyboardHandledLinearLayout mainView,
      @NonNull LinearLayout messagingDisclaimer, @NonNull TextView messagingDisclaimerLabel,
      @NonNull TextView noMessagesLabel, @NonNull TextView replyDisabledLabel,
      @NonNull Button saveEditCommentButton, @NonNull SoftKeyboardHandledLinearLayout sendBar,
      @NonNull Button sendButton, @NonNull EmojiEditText sendText,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.cancelEditCommentButton = cancelEditCommentButton;
    this.dismissMessagingDisclaimerButton = dismissMessagingDisclaimerButton;
    this.editCommentBar = editCommentBar;
    this.editCommentText = editCommentText;
    this.emojiButton = emojiButton;
    this.emojicons = emojicons;
    this.infoMessage = infoMessage;
    this.listView = listView;
    this.mainView = mainView;
    this.messagingDisclaimer = messagingDisclaimer;
    this.messagingDisclaimerLabel = messagingDisclaimerLabel;
    this.noMessagesLabel = noMessagesLabel;
    this.replyDisabledLabel = replyDisabledLabel;
    this.saveEditCommentButton = saveEditCommentButton;
    this.sendBar = sendBar;
    this.sendButton = sendButton;
    this.sendText = sendText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. addView below attaches the root only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.direct_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectMessagesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The lookup order decides which id the error names when several views are missing, because
      // the first miss breaks out. For example, with sendButton and sendText both absent, the
      // message names sendButton.
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.cancelEditCommentButton;
      Button cancelEditCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditCommentButton == null) {
        break missingId;
      }

      id = R.id.dismissMessagingDisclaimerButton;
      Button dismissMessagingDisclaimerButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissMessagingDisclaimerButton == null) {
        break missingId;
      }

      id = R.id.editCommentBar;
      LinearLayout editCommentBar = ViewBindings.findChildViewById(rootView, id);
      if (editCommentBar == null) {
        break missingId;
      }

      id = R.id.editCommentText;
      EmojiEditText editCommentText = ViewBindings.findChildViewById(rootView, id);
      if (editCommentText == null) {
        break missingId;
      }

      id = R.id.emojiButton;
      ImageView emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.emojicons;
      FrameLayout emojicons = ViewBindings.findChildViewById(rootView, id);
      if (emojicons == null) {
        break missingId;
      }

      id = R.id.infoMessage;
      LinearLayout infoMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      id = R.id.listView;
      HeightMonitorListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.messagingDisclaimer;
      LinearLayout messagingDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (messagingDisclaimer == null) {
        break missingId;
      }

      id = R.id.messagingDisclaimerLabel;
      TextView messagingDisclaimerLabel = ViewBindings.findChildViewById(rootView, id);
      if (messagingDisclaimerLabel == null) {
        break missingId;
      }

      id = R.id.noMessagesLabel;
      TextView noMessagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (noMessagesLabel == null) {
        break missingId;
      }

      id = R.id.replyDisabledLabel;
      TextView replyDisabledLabel = ViewBindings.findChildViewById(rootView, id);
      if (replyDisabledLabel == null) {
        break missingId;
      }

      id = R.id.saveEditCommentButton;
      Button saveEditCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (saveEditCommentButton == null) {
        break missingId;
      }

      id = R.id.sendBar;
      SoftKeyboardHandledLinearLayout sendBar = ViewBindings.findChildViewById(rootView, id);
      if (sendBar == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sendText;
      EmojiEditText sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.throbber;
      // The include is fetched as a plain View because only its presence is checked here; the
      // nested binding maps its children next.
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so ThrobberBinding.bind never
      // receives a missing include.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Same pattern as the throbber: the toolbar include is checked for presence first, then
      // wrapped in its own binding.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast assumes the layout root is a FrameLayout; another root type throws
      // ClassCastException even when every child was found.
      return new DirectMessagesBinding((FrameLayout) rootView, autotext, cancelEditCommentButton,
          dismissMessagingDisclaimerButton, editCommentBar, editCommentText, emojiButton, emojicons,
          infoMessage, listView, mainView, messagingDisclaimer, messagingDisclaimerLabel,
          noMessagesLabel, replyDisabledLabel, saveEditCommentButton, sendBar, sendButton, sendText,
          swipeRefreshLayout, binding_throbber, binding_toolbarLayout);
    }
    // Reached only through a break, with id still holding the resource that failed its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
