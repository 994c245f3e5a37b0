/*
 * Holds the LinearLayout root of the section_normalized_portions layout with a SegmentedGroup
 * selector and three RadioButtons. inflate builds the tree and passes it to bind. bind looks up
 * all four views by id and throws naming the first one absent, so no public field is null on a
 * built object.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionNormalizedPortionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton mostlyButton;

  @NonNull
  public final RadioButton noButton;

  @NonNull
  public final SegmentedGroup normalizedPortionsSelector;

  @NonNull
  public final RadioButton yesButton;

  private SectionNormalizedPortionsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton mostlyButton, @NonNull RadioButton noButton,
      @NonNull SegmentedGroup normalizedPortionsSelector, @NonNull RadioButton yesButton) {
    this.rootView = rootView;
    this.mostlyButton = mostlyButton;
    this.noButton = noButton;
    this.normalizedPortionsSelector = normalizedPortionsSelector;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionNormalizedPortionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionNormalizedPortionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.section_normalized_portions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionNormalizedPortionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as mostly_button, no_button, normalized_portions_selector, yes_button and stop
    // at the first miss. If no_button is absent, id holds R.id.no_button and the exception names
    // it without checking the last two.
    missingId: {
      id = R.id.mostly_button;
      RadioButton mostlyButton = ViewBindings.findChildViewById(rootView, id);
      if (mostlyButton == null) {
        break missingId;
      }

      id = R.id.no_button;
      RadioButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.normalized_portions_selector;
      SegmentedGroup normalizedPortionsSelector = ViewBindings.findChildViewById(rootView, id);
      if (normalizedPortionsSelector == null) {
        break missingId;
      }

      id = R.id.yes_button;
      RadioButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // The buttons are found by id anywhere under the root, so nothing checks that they sit
      // inside the selector.
      return new SectionNormalizedPortionsBinding((LinearLayout) rootView, mostlyButton, noButton,
          normalizedPortionsSelector, yesButton);
    }
    // getResourceName turns the id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
