/*
 * Holds the location text and select control of a card layout, with the select control typed as a
 * TextView. inflate adds the layout into the given parent and binds against that parent, so
 * getRoot returns the parent. bind throws naming the first required view it cannot find.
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

public final class ViewWhereCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView selectButton;

  private ViewWhereCardBinding(@NonNull View rootView, @NonNull TextView locationText,
      @NonNull TextView selectButton) {
    this.rootView = rootView;
    this.locationText = locationText;
    this.selectButton = selectButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWhereCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced at runtime. The two-argument inflate
    // attaches to a non-null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_where_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewWhereCardBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup control leaves the labeled block, and id still holds the missing view's
    // id, checked as location_text first and then select_button.
    missingId: {
      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.select_button;
      TextView selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      // No cast is made here, so any View that contains both children is accepted as the root.
      return new ViewWhereCardBinding(rootView, locationText, selectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
