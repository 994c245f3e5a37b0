/*
 * Gives typed access to the views of the fragment_pick_goals layout. Both inflate overloads build
 * the view tree and pass it to bind, which finds each required child by id and either throws for
 * the first one absent or hands them all to the private constructor. The root is itself a
 * DecentScrollView, so it fills both the private root field and the public scrollView field.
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
import com.teldatia.review7.view.CheckboxContainerView;
import com.teldatia.util.ActionMaterialEdit;
import com.teldatia.util.DecentScrollView;

public final class FragmentPickGoalsBinding implements ViewBinding {
  @NonNull
  private final DecentScrollView rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final CheckboxContainerView checkboxContainer;

  @NonNull
  public final TextView goalActionText;

  @NonNull
  public final ActionMaterialEdit ownGoal;

  @NonNull
  public final LinearLayout ownGoalWrapper;

  @NonNull
  public final DecentScrollView scrollView;

  /**
   * Private, so bind is the only way an instance is made, and only after every view has been
   * found.
   */
  private FragmentPickGoalsBinding(@NonNull DecentScrollView rootView, @NonNull View bottomView,
      @NonNull CheckboxContainerView checkboxContainer, @NonNull TextView goalActionText,
      @NonNull ActionMaterialEdit ownGoal, @NonNull LinearLayout ownGoalWrapper,
      @NonNull DecentScrollView scrollView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.checkboxContainer = checkboxContainer;
    this.goalActionText = goalActionText;
    this.ownGoal = ownGoal;
    this.ownGoalWrapper = ownGoalWrapper;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public DecentScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to that parent
    // without adding the view, which is why attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_pick_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickGoalsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so breaking out of this labeled block leaves id naming
    // the view that was not found; checks run in field order and stop at the first gap.
    missingId: {
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.checkbox_container;
      CheckboxContainerView checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.goal_action_text;
      TextView goalActionText = ViewBindings.findChildViewById(rootView, id);
      if (goalActionText == null) {
        break missingId;
      }

      id = R.id.own_goal;
      ActionMaterialEdit ownGoal = ViewBindings.findChildViewById(rootView, id);
      if (ownGoal == null) {
        break missingId;
      }

      id = R.id.own_goal_wrapper;
      LinearLayout ownGoalWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ownGoalWrapper == null) {
        break missingId;
      }

      // The scroll view is the root itself, not a child, and findChildViewById searches only below
      // the root, so it is taken by casting; a root of any other type throws ClassCastException
      // here.
      DecentScrollView scrollView = (DecentScrollView) rootView;

      return new FragmentPickGoalsBinding((DecentScrollView) rootView, bottomView,
          checkboxContainer, goalActionText, ownGoal, ownGoalWrapper, scrollView);
    }
    // getResourceName turns the numeric id into its package:id/entry name so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
