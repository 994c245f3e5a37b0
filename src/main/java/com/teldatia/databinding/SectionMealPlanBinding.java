/*
 * Binds the section_meal_plan layout's single TextView. Each inflate overload passes the inflated
 * root to bind. bind finds that child by id and either builds the instance or throws naming the
 * missing id. The root must be a LinearLayout, and getRoot returns it.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class SectionMealPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mealPlan;

  private SectionMealPlanBinding(@NonNull LinearLayout rootView, @NonNull TextView mealPlan) {
    this.rootView = rootView;
    this.mealPlan = mealPlan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionMealPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionMealPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below when attachToParent is true.
    View root = inflater.inflate(R.layout.section_meal_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionMealPlanBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // With one lookup, a missing mealPlan is the only way to reach the throw.
    missingId: {
      id = R.id.mealPlan;
      TextView mealPlan = ViewBindings.findChildViewById(rootView, id);
      if (mealPlan == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new SectionMealPlanBinding((LinearLayout) rootView, mealPlan);
    }
    // id still holds R.id.mealPlan here, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
