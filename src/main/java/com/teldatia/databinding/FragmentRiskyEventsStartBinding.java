/*
 * Binds the risky-events start layout and exposes its three buttons: add an activity, add a
 * situation, and toggle the home-screen option. inflate produces the root and defers to bind,
 * which requires all three buttons and reports the first missing one by its resource name.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentRiskyEventsStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addActivityButton;

  @NonNull
  public final Button addSituationButton;

  @NonNull
  public final Button toggleShowHomeScreenButton;

  private FragmentRiskyEventsStartBinding(@NonNull LinearLayout rootView,
      @NonNull Button addActivityButton, @NonNull Button addSituationButton,
      @NonNull Button toggleShowHomeScreenButton) {
    this.rootView = rootView;
    this.addActivityButton = addActivityButton;
    this.addSituationButton = addSituationButton;
    this.toggleShowHomeScreenButton = toggleShowHomeScreenButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRiskyEventsStartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRiskyEventsStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_risky_events_start, parent, false);
    // attachToParent true requires a non-null parent; the inflate call above never attaches, so
    // the view is added only here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRiskyEventsStartBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // Lookups run add_activity_button, then add_situation_button, then
    // toggle_show_home_screen_button; if the first two are both missing, only add_activity_button
    // is named.
    missingId: {
      id = R.id.add_activity_button;
      Button addActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (addActivityButton == null) {
        break missingId;
      }

      id = R.id.add_situation_button;
      Button addSituationButton = ViewBindings.findChildViewById(rootView, id);
      if (addSituationButton == null) {
        break missingId;
      }

      id = R.id.toggle_show_home_screen_button;
      Button toggleShowHomeScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleShowHomeScreenButton == null) {
        break missingId;
      }

      // All three lookups succeeded by this point, so every argument is non-null; the root must be
      // a LinearLayout or the cast throws.
      return new FragmentRiskyEventsStartBinding((LinearLayout) rootView, addActivityButton,
          addSituationButton, toggleShowHomeScreenButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
