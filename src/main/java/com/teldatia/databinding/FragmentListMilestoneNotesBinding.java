/*
 * Binds the fragment_list_milestone_notes layout, a FrameLayout root holding a note list, a
 * comment bar and emoji input views. It also holds two included sub-layouts. inflate inflates
 * without attaching and passes the root to bind. bind resolves the twelve required children in a
 * fixed order and builds a nested ThrobberBinding and ToolbarBinding from the throbber_layout and
 * toolbar_layout views, so their children are reached through those objects. All fields are final
 * and fixed at construction. A missing ID makes bind throw a NullPointerException naming it, and
 * nothing is built.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.SoftKeyboardHandledLinearLayout;

public final class FragmentListMilestoneNotesBinding implements ViewBinding {
  /**
   * The FrameLayout root returned by getRoot; mainContainer is a separate child inside it, not the
   * root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button addNoteButton;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout commentBar;

  /**
   * The comment input is an EmojiEditText from the AndroidX emoji library, not a plain EditText,
   * so code setting its text works with that widget class.
   */
  @NonNull
  public final EmojiEditText commentText;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final FrameLayout emojicons;

  /**
   * Typed as the app's SoftKeyboardHandledLinearLayout, so the layout must declare that class
   * under mainContainer or bind fails with ClassCastException.
   */
  @NonNull
  public final SoftKeyboardHandledLinearLayout mainContainer;

  @NonNull
  public final TextView milestoneName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button sendCommentButton;

  /**
   * throbberLayout and toolbarLayout hold nested bindings, not views; each wraps the subtree found
   * under its include ID.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentListMilestoneNotesBinding(@NonNull FrameLayout rootView,
      @NonNull Button addNoteButton, @NonNull AutoCompleteTextView autotext,
      @NonNull LinearLayout commentBar, @NonNull EmojiEditText commentText,
      @NonNull ImageView emojiButton, @NonNull FrameLayout emojicons,
      @NonNull SoftKeyboardHandledLinearLayout mainContainer, @NonNull TextView milestoneName,
      @NonNull RecyclerView recyclerView, @NonNull Button sendCommentButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addNoteButton = addNoteButton;
    this.autotext = autotext;
    this.commentBar = commentBar;
    this.commentText = commentText;
    this.emojiButton = emojiButton;
    this.emojicons = emojicons;
    this.mainContainer = mainContainer;
    this.milestoneName = milestoneName;
    this.recyclerView = recyclerView;
    this.sendCommentButton = sendCommentButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListMilestoneNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToParent false; when the caller asks for attachment,
   * the root is added afterwards, and parent must then be non-null.
   */
  @NonNull
  public static FragmentListMilestoneNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_list_milestone_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListMilestoneNotesBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow a fixed order, and id is set before each one. For instance, with the IDs
    // up to emojiButton all found but emojicons missing, control leaves the block with id equal to
    // R.id.emojicons.
    missingId: {
      id = R.id.add_note_button;
      Button addNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (addNoteButton == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.commentBar;
      LinearLayout commentBar = ViewBindings.findChildViewById(rootView, id);
      if (commentBar == null) {
        break missingId;
      }

      id = R.id.commentText;
      EmojiEditText commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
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

      id = R.id.mainContainer;
      SoftKeyboardHandledLinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.milestone_name;
      TextView milestoneName = ViewBindings.findChildViewById(rootView, id);
      if (milestoneName == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sendCommentButton;
      Button sendCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCommentButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // The include is found as a plain View so that only its ID is checked here;
      // ThrobberBinding.bind on the next step resolves the throbber's own children.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Binding the throbber subtree happens before toolbar_layout is searched for, so the toolbar
      // lookup runs only once this call has returned.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested toolbar binding is created last, after all direct children, just before the
      // whole holder is constructed.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root must be a FrameLayout for this cast. The two nested bindings replace the raw
      // include views in the constructor arguments.
      return new FragmentListMilestoneNotesBinding((FrameLayout) rootView, addNoteButton, autotext,
          commentBar, commentText, emojiButton, emojicons, mainContainer, milestoneName,
          recyclerView, sendCommentButton, binding_throbberLayout, binding_toolbarLayout);
    }
    // getResourceName turns the failing integer ID into its package:type/entry name, so the
    // exception text identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
