/*
 * Binds the fragment_predict_desc layout under a LinearLayout root: a ConstraintLayout button
 * group, a meal photo ImageView, next and skip buttons, a RecyclerView and an included toolbar.
 * inflate builds the tree and bind resolves each child in a fixed order. The toolbar is wrapped by
 * ToolbarBinding.bind to give nested access. Any absent id stops the build with a
 * NullPointerException naming that id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentPredictDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the ConstraintLayout container itself, so callers can change the group as a whole
   * while still reaching nextButton and skipButton directly.
   */
  @NonNull
  public final ConstraintLayout buttonGroup;

  @NonNull
  public final ImageView mealPhoto;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentPredictDescBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout buttonGroup, @NonNull ImageView mealPhoto,
      @NonNull Button nextButton, @NonNull RecyclerView recyclerView, @NonNull Button skipButton,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.mealPhoto = mealPhoto;
    this.nextButton = nextButton;
    this.recyclerView = recyclerView;
    this.skipButton = skipButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPredictDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPredictDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_predict_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPredictDescBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonGroup;
      // buttonGroup is searched under the root like every other view, and nextButton and
      // skipButton are later found in the same search even if they sit inside this group.
      ConstraintLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.meal_photo;
      ImageView mealPhoto = ViewBindings.findChildViewById(rootView, id);
      if (mealPhoto == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The include is found as a plain View, because its type is settled by the toolbar layout
      // rather than by this one.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested bind runs after all of this layout's own views are confirmed. A failure among
      // the outer views is therefore reported before the toolbar's contents are examined.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The constructor is reached only after all six lookups succeed. The root must be a
      // LinearLayout, or the cast throws ClassCastException after those checks have passed.
      return new FragmentPredictDescBinding((LinearLayout) rootView, buttonGroup, mealPhoto,
          nextButton, recyclerView, skipButton, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
