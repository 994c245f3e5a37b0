/*
 * Binds the activity_medical_questionnaire_home layout: a list, the app's NavBar, and nested
 * bindings for the included throbber and toolbar, under a RelativeLayout root. inflate builds the
 * tree and passes its root to bind, which looks up the four ids in order. bind either returns a
 * fully populated instance or throws naming the first id it could not find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

public final class ActivityMedicalQuestionnaireHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  /**
   * Typed as the app's NavBar class, so the view with this id must be one for the cast in bind to
   * pass.
   */
  @NonNull
  public final NavBar navBar;

  /**
   * Unlike the other screens' throbber fields, this is a ThrobberLowerBinding. The included layout
   * under the throbber id must therefore match what ThrobberLowerBinding.bind expects.
   */
  @NonNull
  public final ThrobberLowerBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityMedicalQuestionnaireHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listView, @NonNull NavBar navBar, @NonNull ThrobberLowerBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.listView = listView;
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
  public static ActivityMedicalQuestionnaireHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicalQuestionnaireHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the root handed to bind is always the layout's own root.
    View root = inflater.inflate(R.layout.activity_medical_questionnaire_home, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicalQuestionnaireHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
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
      // The same throbber id is bound with ThrobberLowerBinding here, not ThrobberBinding.
      ThrobberLowerBinding binding_throbber = ThrobberLowerBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ActivityMedicalQuestionnaireHomeBinding((RelativeLayout) rootView, listView,
          navBar, binding_throbber, binding_toolbarLayout);
    }
    // With listView found but navBar absent, id is R.id.navBar and the throbber and toolbar
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
