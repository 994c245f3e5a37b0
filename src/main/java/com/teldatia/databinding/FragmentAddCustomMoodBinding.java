/*
 * Holds typed references to four views inside a layout whose root is a LinearLayout: a button, a
 * name field, a RecyclerView and a nested toolbar binding. The inflate methods inflate
 * R.layout.fragment_add_custom_mood and pass the root to bind, which resolves the ids in field
 * order and throws at the first one missing. All references are final and set once in the private
 * constructor.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentAddCustomMoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final MaterialEditText editName;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the ToolbarBinding built from the toolbar_layout view rather than the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentAddCustomMoodBinding(@NonNull LinearLayout rootView, @NonNull Button addButton,
      @NonNull MaterialEditText editName, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.editName = editName;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCustomMoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params, so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCustomMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only supplies layout params, and addView below
    // attaches when asked.
    View root = inflater.inflate(R.layout.fragment_add_custom_mood, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCustomMoodBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // With the toolbar checked last, a missing add_button is reported before any other id is
    // searched.
    missingId: {
      id = R.id.add_button;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.edit_name;
      MaterialEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Reached only after the other three lookups succeed, so the nested binding is never built
      // for a layout that lacks them.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new FragmentAddCustomMoodBinding((LinearLayout) rootView, addButton, editName,
          recyclerView, binding_toolbarLayout);
    }
    // id names the failed lookup, for example "com.teldatia:id/recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
