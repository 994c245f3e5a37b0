/*
 * Binds the help_us layout to a holder exposing its RelativeLayout root, three text views, a
 * rating button, a NavBar and two nested bindings for the throbber and toolbar sub-layouts.
 * inflate builds the view tree and hands its root to bind. bind resolves each child id in a fixed
 * order, wraps the two included sub-layouts in their own binding classes, and throws on the first
 * id it cannot find. Callers then reach views through the final public fields instead of repeated
 * lookups.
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
import com.teldatia.navbar.NavBar;

public final class HelpUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView askClinicianSignupText;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final Button ratingButton;

  @NonNull
  public final TextView starRatingText;

  /**
   * This is a nested holder rather than a raw view, so callers reach the throbber layout's
   * children through it.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView writeForumText;

  private HelpUsBinding(@NonNull RelativeLayout rootView, @NonNull TextView askClinicianSignupText,
      @NonNull NavBar navBar, @NonNull Button ratingButton, @NonNull TextView starRatingText,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TextView writeForumText) {
    this.rootView = rootView;
    this.askClinicianSignupText = askClinicianSignupText;
    this.navBar = navBar;
    this.ratingButton = ratingButton;
    this.starRatingText = starRatingText;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.writeForumText = writeForumText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters while returning
    // the layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.help_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpUsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path with id set. A pass
    // with no missing view ends in the return, so the code after the block runs only on a missing
    // view.
    missingId: {
      TextView askClinicianSignupText = ViewBindings.findChildViewById(rootView, R.id.ask_clinician_signup_text);
      if (askClinicianSignupText == null) {
        id = R.id.ask_clinician_signup_text;
        break missingId;
      }
      NavBar navBar = ViewBindings.findChildViewById(rootView, R.id.navBar);
      if (navBar == null) {
        id = R.id.navBar;
        break missingId;
      }
      Button ratingButton = ViewBindings.findChildViewById(rootView, R.id.ratingButton);
      if (ratingButton == null) {
        id = R.id.ratingButton;
        break missingId;
      }
      TextView starRatingText = ViewBindings.findChildViewById(rootView, R.id.star_rating_text);
      if (starRatingText == null) {
        id = R.id.star_rating_text;
        break missingId;
      }
      View throbber = ViewBindings.findChildViewById(rootView, R.id.throbber);
      if (throbber == null) {
        id = R.id.throbber;
        break missingId;
      }
      // The found view is wrapped as a ThrobberBinding at once, so any failure inside
      // ThrobberBinding.bind surfaces here, before the toolbar and forum-text lookups run.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);
      View toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);
      if (toolbarLayout == null) {
        id = R.id.toolbar_layout;
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);
      TextView writeForumText = ViewBindings.findChildViewById(rootView, R.id.write_forum_text);
      if (writeForumText == null) {
        id = R.id.write_forum_text;
        break missingId;
      }
      return new HelpUsBinding((RelativeLayout) rootView, askClinicianSignupText, navBar,
          ratingButton, starRatingText, binding_throbber, binding_toolbarLayout, writeForumText);
    }
    // getResourceName turns the int id into its package:type/entry name, so a missing
    // write_forum_text is reported by that name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
