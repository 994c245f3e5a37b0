/*
 * Wraps the community coping tactics layout so callers get typed references to its add button,
 * list view, nav bar and the included throbber and toolbar layouts. Either inflate overload
 * creates the layout and hands its root to bind; a caller that already holds the view can call
 * bind directly. bind looks up every required child by ID and throws at the first one that is
 * absent. Fields are set once in the private constructor, so a returned instance never holds a
 * null view.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.navbar.NavBar;

public final class CommunityCopingTacticsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addCopingTacticButton;

  @NonNull
  public final ListView listView;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private CommunityCopingTacticsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addCopingTacticButton, @NonNull ListView listView, @NonNull NavBar navBar,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addCopingTacticButton = addCopingTacticButton;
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
  public static CommunityCopingTacticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityCopingTacticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still uses parent for layout params but returns the layout root instead
    // of parent. The addView below then attaches it; passing true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.community_coping_tactics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityCopingTacticsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // so only a complete set of views reaches the return.
    missingId: {
      id = R.id.addCopingTacticButton;
      Button addCopingTacticButton = ViewBindings.findChildViewById(rootView, id);
      if (addCopingTacticButton == null) {
        break missingId;
      }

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
      // The included layout is bound through its own binding, whose bind can also throw for a view
      // missing inside it.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new CommunityCopingTacticsBinding((RelativeLayout) rootView, addCopingTacticButton,
          listView, navBar, binding_throbber, binding_toolbarLayout);
    }
    // id still holds the last ID tried. If the button and list are found but navBar is not, the
    // message names navBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
