/*
 * Holds typed references to the views of a finish-setup screen: a button, a navigation bar, a
 * throbber and a toolbar. inflate creates the layout and routes it through bind. bind checks the
 * four children in order and throws on the first one that is absent. Otherwise the private
 * constructor stores them, and getRoot returns the root.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

/**
 * Immutable once built. Each field is set once, in the constructor.
 */
public final class ActivityReview7FinishSetupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button finishSetupButton;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Only bind invokes this constructor, after it has confirmed that all four child views exist.
   */
  private ActivityReview7FinishSetupBinding(@NonNull RelativeLayout rootView,
      @NonNull Button finishSetupButton, @NonNull NavBar navBar, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.finishSetupButton = finishSetupButton;
    this.navBar = navBar;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReview7FinishSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and so with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReview7FinishSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_review7_finish_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReview7FinishSetupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    // Each lookup that fails breaks to the throw, and id records which lookup it was. For example,
    // if the button is found but navBar is absent, the message names navBar.
    missingId: {
      id = R.id.finishSetupButton;
      Button finishSetupButton = ViewBindings.findChildViewById(rootView, id);
      if (finishSetupButton == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Wraps the throbber in its own binding to reach its inner views.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Built only when all four children are present. The root is cast to RelativeLayout at this
      // step.
      return new ActivityReview7FinishSetupBinding((RelativeLayout) rootView, finishSetupButton,
          navBar, binding_throbber, binding_toolbarLayout);
    }
    // Converts the id of the missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
