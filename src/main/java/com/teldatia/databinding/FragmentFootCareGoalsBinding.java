/*
 * Binds the fragment_foot_care_goals layout: a LinearLayout root holding goalsWebView,
 * postCheckInDoneButton and an included toolbar_layout. Both inflate variants lead into bind. bind
 * finds each child by id in a fixed order and wraps the toolbar view in ToolbarBinding. It throws
 * with the resource name of the first view it cannot find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentFootCareGoalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView goalsWebView;

  @NonNull
  public final Button postCheckInDoneButton;

  /**
   * Kept as a nested binding so the toolbar's own children are reachable through it.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentFootCareGoalsBinding(@NonNull LinearLayout rootView,
      @NonNull WebView goalsWebView, @NonNull Button postCheckInDoneButton,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.goalsWebView = goalsWebView;
    this.postCheckInDoneButton = postCheckInDoneButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFootCareGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFootCareGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the layout root comes back and feeds bind; it is added
    // to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_foot_care_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFootCareGoalsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and leaves id set to the failed lookup,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.goalsWebView;
      WebView goalsWebView = ViewBindings.findChildViewById(rootView, id);
      if (goalsWebView == null) {
        break missingId;
      }

      id = R.id.postCheckInDoneButton;
      Button postCheckInDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (postCheckInDoneButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is bound only after its view was found, so ToolbarBinding.bind never receives
      // null from this method.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new FragmentFootCareGoalsBinding((LinearLayout) rootView, goalsWebView,
          postCheckInDoneButton, binding_toolbarLayout);
    }
    // Reached only through a break. For example, if the web view exists but the button does not,
    // id still holds R.id.postCheckInDoneButton and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
