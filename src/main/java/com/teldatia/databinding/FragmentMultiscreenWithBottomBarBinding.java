/*
 * Binds a layout with a RelativeLayout root to its three buttons and its ScrollView. inflate
 * produces the tree, then bind looks up the middle, next and previous buttons and the scroll view
 * in that order. bind calls the private constructor only once all four are found. There is no
 * nested binding, so every field is a view found directly in the tree, and a missing child stops
 * bind at that lookup with a NullPointerException carrying the child's resource name.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentMultiscreenWithBottomBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button multiscreenMiddleButton;

  @NonNull
  public final Button multiscreenNextButton;

  @NonNull
  public final Button multiscreenPreviousButton;

  @NonNull
  public final ScrollView scrollView;

  private FragmentMultiscreenWithBottomBarBinding(@NonNull RelativeLayout rootView,
      @NonNull Button multiscreenMiddleButton, @NonNull Button multiscreenNextButton,
      @NonNull Button multiscreenPreviousButton, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.multiscreenMiddleButton = multiscreenMiddleButton;
    this.multiscreenNextButton = multiscreenNextButton;
    this.multiscreenPreviousButton = multiscreenPreviousButton;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentMultiscreenWithBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiscreenWithBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that root is the inflated RelativeLayout rather than the parent;
    // attaching happens below, and a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.fragment_multiscreen_with_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiscreenWithBottomBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // of the block and its id is reported.
    int id;
    missingId: {
      // If only multiscreen_previous_button is absent, the first two lookups succeed and the third
      // breaks with id equal to R.id.multiscreen_previous_button, which the message then names.
      id = R.id.multiscreen_middle_button;
      Button multiscreenMiddleButton = ViewBindings.findChildViewById(rootView, id);
      if (multiscreenMiddleButton == null) {
        break missingId;
      }

      id = R.id.multiscreen_next_button;
      Button multiscreenNextButton = ViewBindings.findChildViewById(rootView, id);
      if (multiscreenNextButton == null) {
        break missingId;
      }

      id = R.id.multiscreen_previous_button;
      Button multiscreenPreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (multiscreenPreviousButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all lookups, so a root of another type fails here with
      // ClassCastException rather than with the missing-id message.
      return new FragmentMultiscreenWithBottomBarBinding((RelativeLayout) rootView,
          multiscreenMiddleButton, multiscreenNextButton, multiscreenPreviousButton, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
