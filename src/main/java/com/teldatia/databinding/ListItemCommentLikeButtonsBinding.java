/*
 * Holds the comment and like buttons of a row along with their LinearLayout root, built by
 * inflating the layout or by binding an existing view. Both inflate overloads call bind. bind
 * resolves each button by id and throws, naming the first id it cannot find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * This class holds all of the {@link View}s that compose the {@code
 * list_item_comment_like_buttons.xml} layout file.
 */
@SuppressWarnings("unused")
public final class ListItemCommentLikeButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button commentButton;

  @NonNull
  public final Button likeButton;

  private ListItemCommentLikeButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull Button commentButton, @NonNull Button likeButton) {
    this.rootView = rootView;
    this.commentButton = commentButton;
    this.likeButton = likeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCommentLikeButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCommentLikeButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root suitable layout params without attaching it. Attaching happens
    // next and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_comment_like_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCommentLikeButtonsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // commentButton is checked before likeButton, so if both are absent, the error names
      // commentButton.
      id = R.id.commentButton;
      Button commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.likeButton;
      Button likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type fails at this cast rather than with the
      // missing-view message.
      return new ListItemCommentLikeButtonsBinding((LinearLayout) rootView, commentButton,
          likeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
