/*
 * Binds a layout whose LinearLayout root holds an action button, a MaterialEditText field, an info
 * text view and a toolbar. inflate builds the tree and passes its root to bind. bind finds the
 * three views and the toolbar in that order and wraps the toolbar in a ToolbarBinding before
 * calling the private constructor. A missing child makes bind throw a NullPointerException naming
 * its id, so a binding is either complete or not made at all.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentMostImportantThingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * Typed as MaterialEditText, so a view with id edit1 of another class makes the lookup in bind
   * throw ClassCastException rather than return null.
   */
  @NonNull
  public final MaterialEditText edit1;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentMostImportantThingBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionButton, @NonNull MaterialEditText edit1, @NonNull TextView infoText,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.edit1 = edit1;
    this.infoText = infoText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMostImportantThingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMostImportantThingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the inflated LinearLayout that the cast in
    // bind expects. With a null parent, attachToParent must be false, or addView throws.
    View root = inflater.inflate(R.layout.fragment_most_important_thing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMostImportantThingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.edit1;
      MaterialEditText edit1 = ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only after all four lookups succeed; a root that is not a LinearLayout passes them
      // and then fails with ClassCastException at this cast instead of with the missing-id
      // message.
      return new FragmentMostImportantThingBinding((LinearLayout) rootView, actionButton, edit1,
          infoText, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
