/*
 * Inflates or binds the log_calendar layout, exposing its RelativeLayout root, a ListView and a
 * nested ThrobberBinding for the included throbber. Both inflate overloads end in bind. bind finds
 * listView and then throbber by id and throws with the name of the first one that is absent. The
 * found throbber view is passed to ThrobberBinding.bind, and the resulting binding is what gets
 * stored.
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

public final class LogCalendarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ThrobberBinding throbber;

  private LogCalendarBinding(@NonNull RelativeLayout rootView, @NonNull ListView listView,
      @NonNull ThrobberBinding throbber) {
    this.rootView = rootView;
    this.listView = listView;
    this.throbber = throbber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent's layout parameters apply. The view is added only on
    // request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.log_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.throbber;
      // Looked up as a plain View because the field stores a nested binding rather than the view
      // itself.
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Runs only after the throbber view is known to be present.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      // The cast requires the layout's root to be a RelativeLayout.
      return new LogCalendarBinding((RelativeLayout) rootView, listView, binding_throbber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
