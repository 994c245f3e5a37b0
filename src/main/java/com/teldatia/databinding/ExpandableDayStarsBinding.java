/*
 * Binds the collapse and expand images of a layout that is inflated straight into a
 * caller-supplied parent. The parent itself serves as the root view, so this binding owns no
 * container of its own, and bind throws if either image cannot be found under it.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ExpandableDayStarsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView dayStarsCollapse;

  @NonNull
  public final ImageView dayStarsExpand;

  private ExpandableDayStarsBinding(@NonNull View rootView, @NonNull ImageView dayStarsCollapse,
      @NonNull ImageView dayStarsExpand) {
    this.rootView = rootView;
    this.dayStarsCollapse = dayStarsCollapse;
    this.dayStarsExpand = dayStarsExpand;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableDayStarsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException named "parent" before
    // inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so parent, not the inflated view,
    // is what bind searches and returns as root.
    inflater.inflate(R.layout.expandable_day_stars, parent);
    return bind(parent);
  }

  @NonNull
  public static ExpandableDayStarsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the break reports the first missing image, collapse before
      // expand.
      id = R.id.dayStarsCollapse;
      ImageView dayStarsCollapse = ViewBindings.findChildViewById(rootView, id);
      if (dayStarsCollapse == null) {
        break missingId;
      }

      id = R.id.dayStarsExpand;
      ImageView dayStarsExpand = ViewBindings.findChildViewById(rootView, id);
      if (dayStarsExpand == null) {
        break missingId;
      }

      return new ExpandableDayStarsBinding(rootView, dayStarsCollapse, dayStarsExpand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
