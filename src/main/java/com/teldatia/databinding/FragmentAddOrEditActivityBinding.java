/*
 * Binds the views of the fragment_add_or_edit_activity layout (a button, a text field, an icon, a
 * list and an included toolbar) to non-null fields. inflate builds the layout and hands its root
 * to bind, which looks each view up by ID in order. bind either returns a complete instance or
 * throws a NullPointerException naming the first missing ID.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentAddOrEditActivityBinding implements ViewBinding {
  /**
   * Unlike the other fragment bindings, this root is a LinearLayout, and bind's cast requires the
   * layout to start with one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final MaterialEditText editName;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Exposed as ToolbarBinding so the included toolbar's children are reached through that object.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentAddOrEditActivityBinding(@NonNull LinearLayout rootView, @NonNull Button addButton,
      @NonNull MaterialEditText editName, @NonNull ImageView icon,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.editName = editName;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddOrEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddOrEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand when asked, so bind always gets the layout's own
    // root; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_or_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddOrEditActivityBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so a break here leaves it on the view that was not found.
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

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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
      // Wrapping can throw too, if the included toolbar lacks one of its own views.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Only reached after all five lookups succeed; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentAddOrEditActivityBinding((LinearLayout) rootView, addButton, editName,
          icon, recyclerView, binding_toolbarLayout);
    }
    // A missing icon, for example, gives a message ending in ":id/icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
