/*
 * Binds the fragment_what_have_you_been_up_to layout: a LinearLayout root with a RecyclerView,
 * four buttons, a header TextView, a note container LinearLayout, an EditText and an included
 * toolbar. inflate builds the view tree and passes its root to bind. bind resolves every child by
 * id in a fixed order and wraps the toolbar view in a nested ToolbarBinding. The first absent view
 * stops the lookups and raises a NullPointerException naming it; otherwise the private constructor
 * stores all views in final fields.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentWhatHaveYouBeenUpToBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView activityRecyclerView;

  @NonNull
  public final Button addNoteButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final Button editActivitiesButton;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final LinearLayout noteContainer;

  @NonNull
  public final Button noteDone;

  @NonNull
  public final EditText noteText;

  /**
   * Holds the result of ToolbarBinding.bind on the toolbar_layout child, not the raw view.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentWhatHaveYouBeenUpToBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityRecyclerView, @NonNull Button addNoteButton,
      @NonNull Button doneButton, @NonNull Button editActivitiesButton,
      @NonNull TextView headerLabel, @NonNull LinearLayout noteContainer,
      @NonNull Button noteDone, @NonNull EditText noteText, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.activityRecyclerView = activityRecyclerView;
    this.addNoteButton = addNoteButton;
    this.doneButton = doneButton;
    this.editActivitiesButton = editActivitiesButton;
    this.headerLabel = headerLabel;
    this.noteContainer = noteContainer;
    this.noteDone = noteDone;
    this.noteText = noteText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatHaveYouBeenUpToBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, which leaves
    // the caller to add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatHaveYouBeenUpToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, is used here only for layout params; the addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_what_have_you_been_up_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatHaveYouBeenUpToBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup reports the missing view's name.
    int id;
    missingId: {
      id = R.id.activity_recycler_view;
      RecyclerView activityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerView == null) {
        break missingId;
      }

      id = R.id.add_note_button;
      Button addNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (addNoteButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.edit_activities_button;
      Button editActivitiesButton = ViewBindings.findChildViewById(rootView, id);
      if (editActivitiesButton == null) {
        break missingId;
      }

      id = R.id.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.note_container;
      LinearLayout noteContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteContainer == null) {
        break missingId;
      }

      id = R.id.note_done;
      Button noteDone = ViewBindings.findChildViewById(rootView, id);
      if (noteDone == null) {
        break missingId;
      }

      id = R.id.note_text;
      EditText noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Looked up as a plain View because it is handed to ToolbarBinding.bind next, and only after
      // this null check passes.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs after the null check, so it is never given a null view, and it is the last step
      // before construction.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new FragmentWhatHaveYouBeenUpToBinding((LinearLayout) rootView, activityRecyclerView,
          addNoteButton, doneButton, editActivitiesButton, headerLabel, noteContainer, noteDone,
          noteText, binding_toolbarLayout);
    }
    // For example, if note_text is absent, id still equals R.id.note_text, so the message names
    // that view rather than one found earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
