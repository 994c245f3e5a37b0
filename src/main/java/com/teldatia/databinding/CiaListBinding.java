/*
 * Binds the cia_list layout: a FrameLayout root containing a header text view, a ListView and an
 * included toolbar layout. bind looks up the three children in order and wraps the toolbar's view
 * in a ToolbarBinding. Only then does it build the instance, so every field is non-null and
 * toolbarLayout gives typed access to the nested toolbar. Both inflate overloads end in bind.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class CiaListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ListView list;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private CiaListBinding(@NonNull FrameLayout rootView, @NonNull TextView header,
      @NonNull ListView list, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.header = header;
    this.list = list;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CiaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CiaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching happens below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.cia_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CiaListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error thrown below.
    int id;
    missingId: {
      // id tracks the current lookup, so the error below names the first missing child in the
      // order header, list, toolbar_layout.
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The found toolbar view is wrapped by ToolbarBinding.bind, so callers reach its children
      // through toolbarLayout rather than through a plain View.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast expects a FrameLayout root, and the arguments follow the constructor's parameter
      // order.
      return new CiaListBinding((FrameLayout) rootView, header, list, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
