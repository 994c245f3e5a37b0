/*
 * Binds the image_affirmation_picker layout, a FrameLayout root, to a holder exposing a ListView
 * plus nested bindings for the throbber and toolbar sub-layouts. bind checks the list, then the
 * throbber, then the toolbar. It wraps each included sub-layout in its own binding as soon as it
 * is found, and throws naming the first missing id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ImageAffirmationPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listView;

  /**
   * The throbber and toolbar fields use the same ThrobberBinding and ToolbarBinding types as
   * HelpUsBinding and HomeBinding, so code written against those nested holders works with each of
   * these screens.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ImageAffirmationPickerBinding(@NonNull FrameLayout rootView, @NonNull ListView listView,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageAffirmationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageAffirmationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_affirmation_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageAffirmationPickerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Lookup order is listView, throbber, then toolbar_layout. For example, with both throbber and
    // toolbar absent, the message names throbber.
    missingId: {
      ListView listView = ViewBindings.findChildViewById(rootView, R.id.listView);
      if (listView == null) {
        id = R.id.listView;
        break missingId;
      }
      View throbber = ViewBindings.findChildViewById(rootView, R.id.throbber);
      if (throbber == null) {
        id = R.id.throbber;
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);
      View toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);
      if (toolbarLayout == null) {
        id = R.id.toolbar_layout;
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);
      // The root must be a FrameLayout for this cast to succeed.
      return new ImageAffirmationPickerBinding((FrameLayout) rootView, listView, binding_throbber,
          binding_toolbarLayout);
    }
    // This is reached only through a break, with id holding the failing view's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
