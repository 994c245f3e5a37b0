/*
 * Binds the edeq_done layout, which holds five score text views (eating, global, restraint, shape
 * and weight) along with a done button and a navigation bar. Callers either inflate it or bind an
 * existing root. Either way, bind must find all seven children or it throws, so the public fields
 * are never null once a binding exists. The binding holds only references into the view tree and
 * keeps no state of its own.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class EdeqDoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final LinearLayout navBar;

  /**
   * The five score fields are plain TextViews; the binding itself never sets their text.
   */
  @NonNull
  public final TextView scoreEating;

  @NonNull
  public final TextView scoreGlobal;

  @NonNull
  public final TextView scoreRestraint;

  @NonNull
  public final TextView scoreShape;

  @NonNull
  public final TextView scoreWeight;

  private EdeqDoneBinding(@NonNull LinearLayout rootView, @NonNull Button doneButton,
      @NonNull LinearLayout navBar, @NonNull TextView scoreEating, @NonNull TextView scoreGlobal,
      @NonNull TextView scoreRestraint, @NonNull TextView scoreShape,
      @NonNull TextView scoreWeight) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.navBar = navBar;
    this.scoreEating = scoreEating;
    this.scoreGlobal = scoreGlobal;
    this.scoreRestraint = scoreRestraint;
    this.scoreShape = scoreShape;
    this.scoreWeight = scoreWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdeqDoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is not attached and its XML layout params are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdeqDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps inflate returning the layout's root. With true it would return the
    // parent, which bind would then treat as this layout.
    View root = inflater.inflate(R.layout.edeq_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdeqDoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookups run in field order, so if score_shape and score_weight were both absent, score_shape
    // is the one reported.
    missingId: {
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.navBar;
      LinearLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.score_eating;
      TextView scoreEating = ViewBindings.findChildViewById(rootView, id);
      if (scoreEating == null) {
        break missingId;
      }

      id = R.id.score_global;
      TextView scoreGlobal = ViewBindings.findChildViewById(rootView, id);
      if (scoreGlobal == null) {
        break missingId;
      }

      id = R.id.score_restraint;
      TextView scoreRestraint = ViewBindings.findChildViewById(rootView, id);
      if (scoreRestraint == null) {
        break missingId;
      }

      id = R.id.score_shape;
      TextView scoreShape = ViewBindings.findChildViewById(rootView, id);
      if (scoreShape == null) {
        break missingId;
      }

      id = R.id.score_weight;
      TextView scoreWeight = ViewBindings.findChildViewById(rootView, id);
      if (scoreWeight == null) {
        break missingId;
      }

      return new EdeqDoneBinding((LinearLayout) rootView, doneButton, navBar, scoreEating,
          scoreGlobal, scoreRestraint, scoreShape, scoreWeight);
    }
    // Reached only through a break, when id still holds the resource id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
