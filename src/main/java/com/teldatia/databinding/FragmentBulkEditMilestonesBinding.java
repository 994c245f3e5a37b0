/*
 * Holds typed references to the views of the fragment_bulk_edit_milestones layout: three buttons,
 * a text view, a RecyclerView and two included layouts under a RelativeLayout root. Either inflate
 * overload builds the view tree and passes it to bind, or a caller can pass an existing root
 * straight to bind. bind finds each required child, wraps the throbber and toolbar includes in
 * their own bindings, and builds the holder. A missing child makes bind throw rather than return a
 * partial binding, so every public field is non-null once an instance exists.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentBulkEditMilestonesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button middleButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView text;

  /**
   * Wraps the included throbber layout instead of holding a plain View, so its children are
   * reached through ThrobberBinding's own fields.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final Button topButton;

  private FragmentBulkEditMilestonesBinding(@NonNull RelativeLayout rootView,
      @NonNull Button middleButton, @NonNull Button nextButton,
      @NonNull RecyclerView recyclerView, @NonNull TextView text,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull Button topButton) {
    this.rootView = rootView;
    this.middleButton = middleButton;
    this.nextButton = nextButton;
    this.recyclerView = recyclerView;
    this.text = text;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.topButton = topButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBulkEditMilestonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBulkEditMilestonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent's layout params size the
    // root without attaching it yet. Attaching happens below only on request, so a caller passing
    // true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bulk_edit_milestones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBulkEditMilestonesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. Breaking out of this block therefore leaves id
    // naming the first view that was not found, in the order listed here.
    missingId: {
      id = R.id.middle_button;
      Button middleButton = ViewBindings.findChildViewById(rootView, id);
      if (middleButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so ThrobberBinding.bind is never handed null.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.top_button;
      Button topButton = ViewBindings.findChildViewById(rootView, id);
      if (topButton == null) {
        break missingId;
      }

      return new FragmentBulkEditMilestonesBinding((RelativeLayout) rootView, middleButton,
          nextButton, recyclerView, text, binding_throbberLayout, binding_toolbarLayout,
          topButton);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name, so the
    // exception message names the missing view and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
