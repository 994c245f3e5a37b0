/*
 * Binds the day_star layout, whose content is inflated straight into a parent the caller supplies.
 * That parent then serves as the binding's root, and bind looks for the TextView under
 * R.id.day_text inside it.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class DayStarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dayText;

  private DayStarBinding(@NonNull View rootView, @NonNull TextView dayText) {
    this.rootView = rootView;
    this.dayText = dayText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DayStarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // An explicit check despite the annotation, so a null parent fails at once with the message
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new content to parent, so no separate addView is
    // needed, and bind searches parent itself instead of a new root.
    inflater.inflate(R.layout.day_star, parent);
    return bind(parent);
  }

  @NonNull
  public static DayStarBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.day_text;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      // No cast is made, so any view type is accepted as the root.
      return new DayStarBinding(rootView, dayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
