/*
 * Wraps the percentage picker layout: two arrow images, two text views and an editable percent
 * input. inflate places the layout's views inside a given parent, and bind then looks each view up
 * beneath that parent, which becomes the root. The lookups stop at the first missing id, which is
 * then reported by its resource name.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ViewPercentagePickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView label;

  @NonNull
  public final EditText percentInput;

  @NonNull
  public final ImageView upArrow;

  private ViewPercentagePickerBinding(@NonNull View rootView, @NonNull ImageView downArrow,
      @NonNull TextView extraText, @NonNull TextView label, @NonNull EditText percentInput,
      @NonNull ImageView upArrow) {
    this.rootView = rootView;
    this.downArrow = downArrow;
    this.extraText = extraText;
    this.label = label;
    this.percentInput = percentInput;
    this.upArrow = upArrow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPercentagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; the returned view is ignored because bind searches
    // parent directly.
    inflater.inflate(R.layout.view_percentage_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPercentagePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.down_arrow;
      ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.extra_text;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      // Example: if only the label is missing, down_arrow and extra_text have already been found,
      // id now holds R.id.label, and the exception message ends with that id's resource name.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.percent_input;
      EditText percentInput = ViewBindings.findChildViewById(rootView, id);
      if (percentInput == null) {
        break missingId;
      }

      id = R.id.up_arrow;
      ImageView upArrow = ViewBindings.findChildViewById(rootView, id);
      if (upArrow == null) {
        break missingId;
      }

      // Reached only when all five views were found.
      return new ViewPercentagePickerBinding(rootView, downArrow, extraText, label, percentInput,
          upArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
