/*
 * Binds the success-list layout, whose only required child is a RecyclerView, to a typed holder.
 * inflate builds the tree from the layout resource and passes its root to bind. bind finds the
 * list by id and returns the binding, or throws naming the id when the list is absent. getRoot
 * returns the top FrameLayout.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentSaveSuccessesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView successListView;

  private FragmentSaveSuccessesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView successListView) {
    this.rootView = rootView;
    this.successListView = successListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveSuccessesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveSuccessesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done separately, so bind receives the
    // inflated root and not the parent; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_save_successes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveSuccessesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.success_list_view;
      RecyclerView successListView = ViewBindings.findChildViewById(rootView, id);
      if (successListView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentSaveSuccessesBinding((FrameLayout) rootView, successListView);
    }
    // With a single lookup, id here can only be R.id.success_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
