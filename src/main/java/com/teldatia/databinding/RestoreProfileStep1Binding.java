/*
 * Binds the restore_profile_step_1 layout under a RelativeLayout root: a header and a thank-you
 * text, a done section, two buttons, a scroll view, and two included layouts for a throbber and a
 * toolbar. inflate builds the view tree and passes its root to bind, which looks up each id in
 * field order and stops at the first absent one with an exception naming it. The two included
 * layouts are found as plain views and each handed to its own binding class, so their inner views
 * are reached through the nested binding objects rather than through fields of this class.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class RestoreProfileStep1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout done;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button restoreFromButton;

  @NonNull
  public final Button restoreToButton;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView thankyou;

  /**
   * Nested binding for the included throbber layout; its own views are reached through this
   * object.
   */
  @NonNull
  public final ThrobberBinding throbber;

  /**
   * Nested binding for the included toolbar layout, found under the resource id toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private RestoreProfileStep1Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout done,
      @NonNull TextView header, @NonNull Button restoreFromButton, @NonNull Button restoreToButton,
      @NonNull ScrollView scroll, @NonNull TextView thankyou, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.done = done;
    this.header = header;
    this.restoreFromButton = restoreFromButton;
    this.restoreToButton = restoreToButton;
    this.scroll = scroll;
    this.thankyou = thankyou;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestoreProfileStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no layout params from a parent; the caller must add getRoot()
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestoreProfileStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then attaches only on request; attachToParent
    // true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.restore_profile_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestoreProfileStep1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.done;
      LinearLayout done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.restoreFromButton;
      Button restoreFromButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreFromButton == null) {
        break missingId;
      }

      id = R.id.restoreToButton;
      Button restoreToButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreToButton == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.thankyou;
      TextView thankyou = ViewBindings.findChildViewById(rootView, id);
      if (thankyou == null) {
        break missingId;
      }

      // The include is fetched as a plain View and checked for null before ThrobberBinding.bind
      // receives it, so a missing include is reported here under the id throbber.
      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      // The resource id uses an underscore, toolbar_layout, while the field is toolbarLayout; when
      // the toolbar is missing, the exception shows the underscore form.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws a
      // ClassCastException here instead of the missing-view message.
      return new RestoreProfileStep1Binding((RelativeLayout) rootView, done, header,
          restoreFromButton, restoreToButton, scroll, thankyou, binding_throbber,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
