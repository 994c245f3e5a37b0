/*
 * Binds the crisis-support layout: two buttons, an info text, a NavBar custom view and an included
 * toolbar. The two inflate methods lead into bind. bind looks up the five views in order and
 * breaks out on the first absent one, reporting it by resource name. A successful bind passes the
 * views to the private constructor. Only the toolbar gets a nested binding. The other four are
 * stored as the view objects themselves.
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
import com.teldatia.navbar.NavBar;

public final class ActivityCrisisSupportNumbersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button callButton;

  @NonNull
  public final TextView info;

  /**
   * Held as the NavBar view itself, unlike the toolbar, which is wrapped in its own binding class.
   */
  @NonNull
  public final NavBar navBar;

  @NonNull
  public final Button textButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityCrisisSupportNumbersBinding(@NonNull LinearLayout rootView,
      @NonNull Button callButton, @NonNull TextView info, @NonNull NavBar navBar,
      @NonNull Button textButton, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.info = info;
    this.navBar = navBar;
    this.textButton = textButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrisisSupportNumbersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrisisSupportNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout params. The addView below attaches
    // only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_crisis_support_numbers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrisisSupportNumbersBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Field names differ from some layout ids. If the layout lacks call_button, id stays
    // R.id.call_button and the message shows call_button, not callButton.
    missingId: {
      id = R.id.call_button;
      Button callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.navBar;
      // A view with this id that is not a NavBar causes a ClassCastException at this assignment.
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.text_button;
      Button textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayoutBinding = ToolbarBinding.bind(toolbarLayout);

      // Reached after all five lookups succeed. The root must be a LinearLayout for this cast to
      // pass.
      return new ActivityCrisisSupportNumbersBinding((LinearLayout) rootView, callButton, info,
          navBar, textButton, toolbarLayoutBinding);
    }
    // id still holds the id of the view whose lookup returned null, and it is turned into a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
