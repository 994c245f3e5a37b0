/*
 * Binds a layout whose root is a NestedScrollView to its checkbox container, its image and its
 * text view. inflate builds the tree and passes the root to bind. bind looks up the three children
 * in order, then reuses the root itself as scrollView before calling the private constructor. A
 * missing child makes bind throw a NullPointerException naming its id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.review7.view.CheckboxContainerView;

public final class FragmentObstaclesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckboxContainerView checkboxContainer;

  @NonNull
  public final ImageView obstaclesImage;

  @NonNull
  public final TextView obstaclesText;

  /**
   * Refers to the same object as rootView: bind takes it from the root rather than from a child
   * lookup, so getRoot and this field return one view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private FragmentObstaclesBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckboxContainerView checkboxContainer, @NonNull ImageView obstaclesImage,
      @NonNull TextView obstaclesText, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.checkboxContainer = checkboxContainer;
    this.obstaclesImage = obstaclesImage;
    this.obstaclesText = obstaclesText;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObstaclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObstaclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_obstacles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObstaclesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.checkbox_container;
      // CheckboxContainerView is a project view class; the lookup only checks that a view with
      // this id exists and has that type.
      CheckboxContainerView checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.obstacles_image;
      ImageView obstaclesImage = ViewBindings.findChildViewById(rootView, id);
      if (obstaclesImage == null) {
        break missingId;
      }

      id = R.id.obstacles_text;
      TextView obstaclesText = ViewBindings.findChildViewById(rootView, id);
      if (obstaclesText == null) {
        break missingId;
      }

      // No id lookup is done for this field, so it can never be reported missing; a root that is
      // not a NestedScrollView fails here with ClassCastException instead.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new FragmentObstaclesBinding((NestedScrollView) rootView, checkboxContainer,
          obstaclesImage, obstaclesText, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
