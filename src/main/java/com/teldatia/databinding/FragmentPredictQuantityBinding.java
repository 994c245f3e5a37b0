/*
 * Binds the fragment_predict_quantity layout, whose root is a ConstraintLayout. It holds a comment
 * area (display text, edit field, add, edit and save controls), a done button, a RecyclerView, a
 * Space, a SuggestionBar and an included toolbar. inflate builds the tree and bind checks eleven
 * ids in declaration order, wrapping the toolbar through ToolbarBinding.bind. The first missing id
 * aborts with a NullPointerException carrying its resource name. All fields are final, so the
 * binding always reflects the tree it was built from.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.suggestionbar.SuggestionBar;

public final class FragmentPredictQuantityBinding implements ViewBinding {
  /**
   * getRoot returns this ConstraintLayout, so callers that need the root's own type must use that
   * class rather than LinearLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addCommentButton;

  @NonNull
  public final LinearLayout commentSection;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final EditText editCommentText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button saveCommentButton;

  @NonNull
  public final Space spacer;

  /**
   * SuggestionBar is a custom view from this app, found by id like the platform widgets. bind
   * requires it to be present just like the others.
   */
  @NonNull
  public final SuggestionBar suggestionBar;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private constructor: instances come only from bind, which guarantees that no argument is null.
   */
  private FragmentPredictQuantityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addCommentButton, @NonNull LinearLayout commentSection,
      @NonNull TextView commentText, @NonNull Button doneButton, @NonNull TextView editButton,
      @NonNull EditText editCommentText, @NonNull RecyclerView recyclerView,
      @NonNull Button saveCommentButton, @NonNull Space spacer, @NonNull SuggestionBar suggestionBar,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addCommentButton = addCommentButton;
    this.commentSection = commentSection;
    this.commentText = commentText;
    this.doneButton = doneButton;
    this.editButton = editButton;
    this.editCommentText = editCommentText;
    this.recyclerView = recyclerView;
    this.saveCommentButton = saveCommentButton;
    this.spacer = spacer;
    this.suggestionBar = suggestionBar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPredictQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPredictQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but not attaching gives the root layout params sized for parent while still
    // returning the root itself. Attach is done by addView, and only when requested.
    View root = inflater.inflate(R.layout.fragment_predict_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPredictQuantityBinding bind(@NonNull View rootView) {
    int id;
    // With eleven lookups, the order matters for diagnosis: if comment_text and spacer are both
    // absent, only comment_text is reported, because the block exits at the first break.
    missingId: {
      id = R.id.add_comment_button;
      TextView addCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (addCommentButton == null) {
        break missingId;
      }

      id = R.id.comment_section;
      LinearLayout commentSection = ViewBindings.findChildViewById(rootView, id);
      if (commentSection == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.edit_comment_text;
      EditText editCommentText = ViewBindings.findChildViewById(rootView, id);
      if (editCommentText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save_comment_button;
      Button saveCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (saveCommentButton == null) {
        break missingId;
      }

      // A Space is required here like any other view. Removing it from the layout makes bind
      // throw, even though it shows no content.
      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The generic findChildViewById returns the SuggestionBar type directly, so no explicit cast
      // is written for this custom view.
      id = R.id.suggestionBar;
      SuggestionBar suggestionBar = ViewBindings.findChildViewById(rootView, id);
      if (suggestionBar == null) {
        break missingId;
      }

      // Last lookup. If the include is missing, the message names toolbar_layout, since id was set
      // just before this check.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar's inner views are resolved only after every outer lookup has succeeded, so an
      // error in the outer layout is always reported first.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The ConstraintLayout cast runs last. A root of a different type throws ClassCastException
      // rather than the missing-view NullPointerException.
      return new FragmentPredictQuantityBinding((ConstraintLayout) rootView, addCommentButton,
          commentSection, commentText, doneButton, editButton, editCommentText, recyclerView,
          saveCommentButton, spacer, suggestionBar, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
