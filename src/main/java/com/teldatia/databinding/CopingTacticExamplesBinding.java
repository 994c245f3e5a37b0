/*
 * Binds the coping tactic examples layout to a done button, a list view and an included toolbar.
 * inflate creates the layout and passes its root to bind. bind finds the three children in order,
 * binds the toolbar through ToolbarBinding, and throws naming the first missing ID; the
 * FrameLayout root is kept for getRoot.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class CopingTacticExamplesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so instances exist only after bind has found all three children.
   */
  private CopingTacticExamplesBinding(@NonNull FrameLayout rootView, @NonNull Button doneButton,
      @NonNull ListView listView, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.listView = listView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopingTacticExamplesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopingTacticExamplesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so the returned root is always this layout's
    // root. A true attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.coping_tactic_examples, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopingTacticExamplesBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // id is assigned before each lookup, so a break carries the ID of whichever view was missing.
    missingId: {
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested bind can itself throw if a view required inside the toolbar layout is absent.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new CopingTacticExamplesBinding((FrameLayout) rootView, doneButton, listView,
          binding_toolbarLayout);
    }
    // For example, if doneButton is found but listView is not, id is the listView ID, and the
    // NullPointerException message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
