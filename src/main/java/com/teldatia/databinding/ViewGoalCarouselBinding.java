/*
 * Inflates or wraps the view_goal_carousel layout and keeps typed references to its RelativeLayout
 * root, two ImageButtons, an ImageView and a TextView. Both inflate overloads end in bind, which
 * finds every child by id once, so callers read the public fields instead of searching the tree
 * again. A binding is returned only when all four children exist; otherwise bind throws and names
 * the first id it could not find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ViewGoalCarouselBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton carouselLeft;

  @NonNull
  public final ImageButton carouselRight;

  @NonNull
  public final ImageView goalImage;

  @NonNull
  public final TextView goalText;

  private ViewGoalCarouselBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton carouselLeft, @NonNull ImageButton carouselRight,
      @NonNull ImageView goalImage, @NonNull TextView goalText) {
    this.rootView = rootView;
    this.carouselLeft = carouselLeft;
    this.carouselRight = carouselRight;
    this.goalImage = goalImage;
    this.goalText = goalText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoalCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoalCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root rather than parent, which
    // is the view bind needs; parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.view_goal_carousel, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGoalCarouselBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup breaks out at the first null, so later ids are never checked and only that first
    // one appears in the message.
    missingId: {
      id = R.id.carousel_left;
      ImageButton carouselLeft = ViewBindings.findChildViewById(rootView, id);
      if (carouselLeft == null) {
        break missingId;
      }

      id = R.id.carousel_right;
      ImageButton carouselRight = ViewBindings.findChildViewById(rootView, id);
      if (carouselRight == null) {
        break missingId;
      }

      id = R.id.goal_image;
      ImageView goalImage = ViewBindings.findChildViewById(rootView, id);
      if (goalImage == null) {
        break missingId;
      }

      id = R.id.goal_text;
      TextView goalText = ViewBindings.findChildViewById(rootView, id);
      if (goalText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ViewGoalCarouselBinding((RelativeLayout) rootView, carouselLeft, carouselRight,
          goalImage, goalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
