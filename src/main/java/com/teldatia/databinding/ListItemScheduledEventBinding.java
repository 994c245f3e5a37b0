/*
 * Wraps the list_item_scheduled_event layout in a holder with typed references to its LinearLayout
 * root and three required text views. Both inflate overloads finish by calling bind on the
 * inflated root. bind looks up every child before constructing anything, so a returned binding has
 * all fields set, and a missing child stops it with a NullPointerException naming that child.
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

public final class ListItemScheduledEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView eventName;

  private ListItemScheduledEventBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateText, @NonNull TextView details, @NonNull TextView eventName) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.details = details;
    this.eventName = eventName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemScheduledEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemScheduledEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. With attachToRoot false, inflate returns the
    // layout root that bind needs, and attaching is handled below.
    View root = inflater.inflate(R.layout.list_item_scheduled_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemScheduledEventBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // Children are looked up in the order date_text, details, event_name. If details and
    // event_name are both missing, the break happens at details, and that is the only name
    // reported.
    missingId: {
      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.event_name;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new ListItemScheduledEventBinding((LinearLayout) rootView, dateText, details,
          eventName);
    }
    // getResourceName expands the id into its full package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
