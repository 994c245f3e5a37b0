/*
 * Binds the activity_meditations layout to typed fields using the same flow: inflate creates the
 * tree, bind finds seven required children by id in a fixed order, and the private constructor
 * stores them. The throbber view is wrapped in ThrobberLowerBinding and the toolbar in
 * ToolbarBinding, so those two fields expose nested bindings instead of views. If a child is
 * absent, bind ends with a NullPointerException naming the first absent id, and no instance is
 * created.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

public final class ActivityMeditationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addMeditationButton;

  @NonNull
  public final Button doBreathingExercise;

  @NonNull
  public final Button doMeditation;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is typed ThrobberLowerBinding even though it is looked up with the same R.id.throbber
   * that the medication reminder binding wraps in ThrobberBinding.
   */
  @NonNull
  public final ThrobberLowerBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityMeditationsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addMeditationButton, @NonNull Button doBreathingExercise,
      @NonNull Button doMeditation, @NonNull NavBar navBar, @NonNull RecyclerView recyclerView,
      @NonNull ThrobberLowerBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addMeditationButton = addMeditationButton;
    this.doBreathingExercise = doBreathingExercise;
    this.doMeditation = doMeditation;
    this.navBar = navBar;
    this.recyclerView = recyclerView;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to bind, which is the parent of all the looked-up views.
    return rootView;
  }

  @NonNull
  public static ActivityMeditationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeditationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind needs. The attaching
    // is then done by hand, and that requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_meditations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeditationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_meditation_button;
      // Each lookup sets id before searching, so a break leaves id pointing at the view that was
      // not found. For example, if doMeditation is absent, the first two lookups pass and id ends
      // as R.id.do_meditation.
      Button addMeditationButton = ViewBindings.findChildViewById(rootView, id);
      if (addMeditationButton == null) {
        break missingId;
      }

      id = R.id.do_breathing_exercise;
      Button doBreathingExercise = ViewBindings.findChildViewById(rootView, id);
      if (doBreathingExercise == null) {
        break missingId;
      }

      id = R.id.do_meditation;
      Button doMeditation = ViewBindings.findChildViewById(rootView, id);
      if (doMeditation == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The found throbber View is passed to ThrobberLowerBinding.bind to map the views inside
      // that included layout.
      ThrobberLowerBinding binding_throbber = ThrobberLowerBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The constructor runs only after all seven lookups succeed. The cast fails with
      // ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityMeditationsBinding((RelativeLayout) rootView, addMeditationButton,
          doBreathingExercise, doMeditation, navBar, recyclerView, binding_throbber,
          binding_toolbarLayout);
    }
    // Converts the remembered id into its package:type/entry resource name so the exception names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
