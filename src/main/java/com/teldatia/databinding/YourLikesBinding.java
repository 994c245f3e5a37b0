/*
 * Binds the your-likes screen: a RelativeLayout root with an examples Button, a NavBar, a
 * TextView, a RecyclerView, and the throbber and toolbar sub-layouts held as nested bindings.
 * inflate creates the screen detached, adds it to the parent only when asked, and passes the new
 * root to bind. bind resolves the six ids in order, converts the two included views with their own
 * bind methods, and throws naming the first id it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

public final class YourLikesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button examplesButton;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final TextView propaganda;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ThrobberBinding throbber;

  /**
   * Built by ToolbarBinding.bind from the view with id toolbar_layout; this class does not keep
   * the raw view.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private YourLikesBinding(@NonNull RelativeLayout rootView, @NonNull Button examplesButton,
      @NonNull NavBar navBar, @NonNull TextView propaganda, @NonNull RecyclerView recyclerView,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.examplesButton = examplesButton;
    this.navBar = navBar;
    this.propaganda = propaganda;
    this.recyclerView = recyclerView;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YourLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YourLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout's own root. attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.your_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YourLikesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.examplesButton;
      Button examplesButton = ViewBindings.findChildViewById(rootView, id);
      if (examplesButton == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.propaganda;
      TextView propaganda = ViewBindings.findChildViewById(rootView, id);
      if (propaganda == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.throbber;
      // Found as a plain View because only ThrobberBinding.bind needs it; the water-log screen's
      // binding looks up the same throbber id.
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only when all six lookups succeed. The cast requires rootView to be a
      // RelativeLayout.
      return new YourLikesBinding((RelativeLayout) rootView, examplesButton, navBar, propaganda,
          recyclerView, binding_throbber, binding_toolbarLayout);
    }
    // Example: if examplesButton is found but navBar is absent, id is R.id.navBar and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
