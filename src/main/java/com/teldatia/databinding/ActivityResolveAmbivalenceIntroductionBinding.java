/*
 * Wraps the introduction screen of the ambivalence exercise: its RelativeLayout root, two text
 * labels, a start-exercise button, and nested throbber and toolbar bindings. Whether built from
 * inflate or from an existing tree, an instance comes only out of bind. bind looks the five
 * children up in turn and throws on the first that is absent, so the public fields are never null.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityResolveAmbivalenceIntroductionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView primaryLabel;

  @NonNull
  public final TextView secondaryLabel;

  @NonNull
  public final Button startExerciseButton;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityResolveAmbivalenceIntroductionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView primaryLabel, @NonNull TextView secondaryLabel,
      @NonNull Button startExerciseButton, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.startExerciseButton = startExerciseButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResolveAmbivalenceIntroductionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No container: the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResolveAmbivalenceIntroductionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; the addView below does it when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_resolve_ambivalence_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResolveAmbivalenceIntroductionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID looked up, so a break reports the first missing view. For
    // example, it reports secondaryLabel when primaryLabel exists and secondaryLabel does not.
    missingId: {
      id = R.id.primaryLabel;
      TextView primaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryLabel == null) {
        break missingId;
      }

      id = R.id.secondaryLabel;
      TextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      id = R.id.startExerciseButton;
      Button startExerciseButton = ViewBindings.findChildViewById(rootView, id);
      if (startExerciseButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The throbber and, below, the toolbar are nested layouts, so each found view becomes the
      // root of its own binding.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ActivityResolveAmbivalenceIntroductionBinding((RelativeLayout) rootView,
          primaryLabel, secondaryLabel, startExerciseButton, binding_throbber,
          binding_toolbarLayout);
    }
    // The missing view is named by its resource name, taken from id as the break left it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
