/*
 * Binds the fragment_add_triggers layout, whose LinearLayout root holds an add-trigger TextView
 * and a LinearLayout container, to typed fields. inflate creates the tree and passes its root to
 * bind, which looks up both children. bind builds the binding only when both are found; otherwise
 * it throws with the missing ID's resource name.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentAddTriggersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addTriggerButton;

  @NonNull
  public final LinearLayout triggerListContainer;

  private FragmentAddTriggersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addTriggerButton, @NonNull LinearLayout triggerListContainer) {
    this.rootView = rootView;
    this.addTriggerButton = addTriggerButton;
    this.triggerListContainer = triggerListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddTriggersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddTriggersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root that bind expects. The
    // manual addView attaches it afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_triggers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddTriggersBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // If add_trigger_button is missing, the break happens with id still set to it, so
      // trigger_list_container is never checked and the error names add_trigger_button.
      id = R.id.add_trigger_button;
      TextView addTriggerButton = ViewBindings.findChildViewById(rootView, id);
      if (addTriggerButton == null) {
        break missingId;
      }

      id = R.id.trigger_list_container;
      LinearLayout triggerListContainer = ViewBindings.findChildViewById(rootView, id);
      if (triggerListContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentAddTriggersBinding((LinearLayout) rootView, addTriggerButton,
          triggerListContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
