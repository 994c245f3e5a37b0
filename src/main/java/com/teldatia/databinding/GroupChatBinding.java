/*
 * Binds the group_chat layout: a FrameLayout root with an AutoCompleteTextView, an emoji
 * ImageView, an emojicons FrameLayout, an info LinearLayout, a HeightMonitorListView, a
 * participant TextView, a send bar, a send Button, an EmojiEditText, a SwipeRefreshLayout, and
 * included throbber and toolbar layouts. inflate builds the tree and passes its root to bind. bind
 * finds twelve children by id in a fixed order, wraps the two includes in nested bindings, and
 * throws on the first view it cannot find. The private constructor stores every view in a final
 * field, so the binding is fixed to one tree.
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

public final class GroupChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final FrameLayout emojicons;

  @NonNull
  public final LinearLayout infoMessage;

  /**
   * Typed as HeightMonitorListView, so the generic findChildViewById result is cast to that class;
   * a plain ListView with this id would fail at the assignment with ClassCastException.
   */
  @NonNull
  public final HeightMonitorListView listView;

  @NonNull
  public final TextView participantList;

  @NonNull
  public final LinearLayout sendBar;

  @NonNull
  public final Button sendButton;

  /**
   * An androidx.emoji EmojiEditText, so the layout must declare that class for this field to be
   * assigned.
   */
  @NonNull
  public final EmojiEditText sendText;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private GroupChatBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull ImageView emojiButton,
      @NonNull FrameLayout emojicons, @NonNull LinearLayout infoMessage,
      @NonNull HeightMonitorListView listView, @NonNull TextView participantList,
      @NonNull LinearLayout sendBar, @NonNull Button sendButton, @NonNull EmojiEditText sendText,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.emojiButton = emojiButton;
    this.emojicons = emojicons;
    this.infoMessage = infoMessage;
    this.listView = listView;
    this.participantList = participantList;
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
  public static GroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true adds it afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.group_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupChatBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup reports the missing view's name.
    int id;
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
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

      id = R.id.participantList;
      TextView participantList = ViewBindings.findChildViewById(rootView, id);
      if (participantList == null) {
        break missingId;
      }

      id = R.id.sendBar;
      LinearLayout sendBar = ViewBindings.findChildViewById(rootView, id);
      if (sendBar == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sendText;
      // Looked up after sendBar and sendButton; if it is missing, id is R.id.sendText and both
      // earlier views are discarded.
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
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Wrapped right after its null check and before the toolbar lookup, so a failure here leaves
      // toolbar_layout unchecked.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Last step before construction; every local view has been found once this line runs.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires a FrameLayout root; other root types throw ClassCastException.
      return new GroupChatBinding((FrameLayout) rootView, autotext, emojiButton, emojicons,
          infoMessage, listView, participantList, sendBar, sendButton, sendText, swipeRefreshLayout,
          binding_throbber, binding_toolbarLayout);
    }
    // Reached only through a break; for example, a missing swipe_refresh_layout is named here,
    // since the nine lookups before it succeeded and the two after it never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
