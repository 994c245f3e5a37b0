/*
 * Exposes the activity_exchanges_feed layout as typed fields: a recycler list, a swipe refresh
 * layout, two bars each holding an edit field with buttons, an image button and a frame, and the
 * included feed selector, throbber and toolbar layouts. Both inflate overloads build the tree and
 * end in bind. bind resolves the fourteen children in alphabetical order of ID and hands them to
 * the private constructor. The three included layouts arrive as their own bindings.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Typed handle onto the activity_exchanges_feed layout. Each field is looked up by its ID when bind
 * runs.
 */
public final class ActivityExchangesFeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelEditCommentButton;

  @NonNull
  public final LinearLayout commentBar;

  @NonNull
  public final EditText commentText;

  @NonNull
  public final LinearLayout editCommentBar;

  @NonNull
  public final EditText editCommentText;

  @NonNull
  public final ImageView emojiButton;

  /**
   * emojiButton and emojicons are separate IDs. The ordering is case-sensitive, so emojiButton,
   * with its capital B, is checked before emojicons.
   */
  @NonNull
  public final FrameLayout emojicons;

  /**
   * The three included layouts are stored as bindings, and their children are reached through
   * them.
   */
  @NonNull
  public final FeedSelectorsBinding feedSelectorsLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button saveEditCommentButton;

  @NonNull
  public final Button sendCommentButton;

  /**
   * SwipeRefreshLayout and RecyclerView are the AndroidX classes, so bind casts to them. A layout
   * using other classes under these IDs fails with ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Only bind calls this. Neighbouring parameters share types such as EditText, LinearLayout and
   * Button, so a swapped argument would still compile.
   */
  private ActivityExchangesFeedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelEditCommentButton, @NonNull LinearLayout commentBar,
      @NonNull EditText commentText, @NonNull LinearLayout editCommentBar,
      @NonNull EditText editCommentText, @NonNull ImageView emojiButton,
      @NonNull FrameLayout emojicons, @NonNull FeedSelectorsBinding feedSelectorsLayout,
      @NonNull RecyclerView recyclerView, @NonNull Button saveEditCommentButton,
      @NonNull Button sendCommentButton, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.cancelEditCommentButton = cancelEditCommentButton;
    this.commentBar = commentBar;
    this.commentText = commentText;
    this.editCommentBar = editCommentBar;
    this.editCommentText = editCommentText;
    this.emojiButton = emojiButton;
    this.emojicons = emojicons;
    this.feedSelectorsLayout = feedSelectorsLayout;
    this.recyclerView = recyclerView;
    this.saveEditCommentButton = saveEditCommentButton;
    this.sendCommentButton = sendCommentButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangesFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent-derived layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangesFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached below rather than by the inflater, and bind sees the same root either
    // way.
    View root = inflater.inflate(R.layout.activity_exchanges_feed, parent, false);
    // A true attachToParent needs a non-null parent. The root is added before bind, so a failing
    // bind leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangesFeedBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // Because id is declared outside the block and set before every break, it is definitely
    // assigned afterwards. If commentText and sendCommentButton are both missing, only commentText
    // is reported, since it comes first alphabetically.
    missingId: {
      id = R.id.cancelEditCommentButton;
      // Each assignment casts the generic result, so a view of a different class under this ID
      // throws ClassCastException rather than the missing-view error.
      Button cancelEditCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditCommentButton == null) {
        break missingId;
      }

      id = R.id.commentBar;
      LinearLayout commentBar = ViewBindings.findChildViewById(rootView, id);
      if (commentBar == null) {
        break missingId;
      }

      id = R.id.commentText;
      EditText commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.editCommentBar;
      LinearLayout editCommentBar = ViewBindings.findChildViewById(rootView, id);
      if (editCommentBar == null) {
        break missingId;
      }

      id = R.id.editCommentText;
      EditText editCommentText = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.feed_selectors_layout;
      View feedSelectorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedSelectorsLayout == null) {
        break missingId;
      }
      // Wrapping happens as soon as the view is found, so FeedSelectorsBinding.bind runs before
      // recyclerView is looked up.
      FeedSelectorsBinding binding_feedSelectorsLayout = FeedSelectorsBinding.bind(feedSelectorsLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveEditCommentButton;
      Button saveEditCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (saveEditCommentButton == null) {
        break missingId;
      }

      id = R.id.sendCommentButton;
      Button sendCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCommentButton == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast assumes the layout root is a RelativeLayout; any other root fails here.
      return new ActivityExchangesFeedBinding((RelativeLayout) rootView, cancelEditCommentButton,
          commentBar, commentText, editCommentBar, editCommentText, emojiButton, emojicons,
          binding_feedSelectorsLayout, recyclerView, saveEditCommentButton, sendCommentButton,
          swipeRefreshLayout, binding_throbber, binding_toolbarLayout);
    }
    // Reached only by a break. getResourceName gives the package:type/entry name, so a missing
    // recyclerView is reported as id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is not caught here and leaves through bind and both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
