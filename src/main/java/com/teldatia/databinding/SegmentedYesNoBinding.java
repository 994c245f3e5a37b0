/*
 * Wraps a view holding a no and a yes RadioButton, found by ID, so callers reach both buttons
 * through typed fields. inflate adds the segmented_yes_no layout's views to a given parent and
 * then binds that parent. bind also works on any existing view that contains both IDs.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class SegmentedYesNoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton noButton;

  @NonNull
  public final RadioButton yesButton;

  private SegmentedYesNoBinding(@NonNull View rootView, @NonNull RadioButton noButton,
      @NonNull RadioButton yesButton) {
    this.rootView = rootView;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up noButton first and then yesButton. It throws a NullPointerException naming the first
   * ID not found, so a view missing both buttons reports only noButton.
   */
  @NonNull
  public static SegmentedYesNoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noButton;
      RadioButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.yesButton;
      RadioButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      return new SegmentedYesNoBinding(rootView, noButton, yesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The two-argument inflate attaches the layout to parent, so parent becomes the root that bind
   * searches and getRoot returns.
   */
  @NonNull
  public static SegmentedYesNoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.segmented_yes_no, parent);
    return bind(parent);
  }
}
