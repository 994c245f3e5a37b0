/*
 * Binds the fragment_fill_gaps layout, a LinearLayout root holding two TextViews, a LinearLayout
 * container, an inner ScrollView and an UnrecordedBehaviorCheckboxView. Both inflate overloads end
 * in bind, which resolves the five children by id in field order. bind then builds the binding
 * through the private constructor or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.review7.view.UnrecordedBehaviorCheckboxView;

public final class FragmentFillGapsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView otherBehaviorsText;

  /**
   * A nested LinearLayout, distinct from the root, which is exposed only through getRoot.
   */
  @NonNull
  public final LinearLayout recordedBehaviorContainer;

  /**
   * A child ScrollView looked up under the camel-case id scrollView, not the root of this layout.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Project view class, so the view under unrecorded_behavior_checkboxes must be that type or the
   * lookup's cast fails.
   */
  @NonNull
  public final UnrecordedBehaviorCheckboxView unrecordedBehaviorCheckboxes;

  private FragmentFillGapsBinding(@NonNull LinearLayout rootView, @NonNull TextView headerText,
      @NonNull TextView otherBehaviorsText, @NonNull LinearLayout recordedBehaviorContainer,
      @NonNull ScrollView scrollView,
      @NonNull UnrecordedBehaviorCheckboxView unrecordedBehaviorCheckboxes) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.otherBehaviorsText = otherBehaviorsText;
    this.recordedBehaviorContainer = recordedBehaviorContainer;
    this.scrollView = scrollView;
    this.unrecordedBehaviorCheckboxes = unrecordedBehaviorCheckboxes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFillGapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFillGapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attachToParent true requires it to be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_fill_gaps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFillGapsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Five lookups run with id reassigned before each. If both the container and the checkbox view
    // are missing, the break happens at recorded_behavior_container, so that id is the one
    // reported.
    missingId: {
      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.other_behaviors_text;
      TextView otherBehaviorsText = ViewBindings.findChildViewById(rootView, id);
      if (otherBehaviorsText == null) {
        break missingId;
      }

      id = R.id.recorded_behavior_container;
      LinearLayout recordedBehaviorContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordedBehaviorContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.unrecorded_behavior_checkboxes;
      // The typed lookup casts on assignment, so a different view class under this id throws a
      // ClassCastException.
      UnrecordedBehaviorCheckboxView unrecordedBehaviorCheckboxes =
          ViewBindings.findChildViewById(rootView, id);
      if (unrecordedBehaviorCheckboxes == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, otherwise a ClassCastException is thrown.
      return new FragmentFillGapsBinding((LinearLayout) rootView, headerText, otherBehaviorsText,
          recordedBehaviorContainer, scrollView, unrecordedBehaviorCheckboxes);
    }
    // Converts the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
