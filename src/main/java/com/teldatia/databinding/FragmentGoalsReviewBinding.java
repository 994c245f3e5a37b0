/*
 * Binds the fragment_goals_review layout, whose root is a NestedScrollView that holds a
 * LinearLayout with the container ID. Both inflate overloads inflate the layout without attaching
 * it, attach it by hand if asked, and then pass the root to bind. bind needs only one child
 * lookup. The scrollView field is not looked up at all: it is the root view itself.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentGoalsReviewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentGoalsReviewBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout container, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.container = container;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoalsReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because the root is added with
   * parent.addView after inflation.
   */
  @NonNull
  public static FragmentGoalsReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_goals_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoalsReviewBinding bind(@NonNull View rootView) {
    int id;
    // Only container is searched for, so a failure can only ever report the container ID.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is reused as scrollView instead of being searched for, so scrollView and
      // getRoot() return the same object. A root that is not a NestedScrollView fails this cast
      // with ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new FragmentGoalsReviewBinding((NestedScrollView) rootView, container, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
