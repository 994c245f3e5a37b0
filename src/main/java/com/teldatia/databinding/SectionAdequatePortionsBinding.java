/*
 * Binds a question section with a prompt TextView, a SegmentedGroup selector and three answer
 * RadioButtons under a LinearLayout root. inflate creates the tree, and bind resolves the five
 * children in a fixed order: selector, text, then the mostly, no and yes buttons. bind throws on
 * the first one absent, so a returned binding always carries all five references.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionAdequatePortionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentedGroup adequatePortionsSelector;

  @NonNull
  public final TextView adequatePortionsText;

  @NonNull
  public final RadioButton mostlyButton;

  @NonNull
  public final RadioButton noButton;

  @NonNull
  public final RadioButton yesButton;

  private SectionAdequatePortionsBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedGroup adequatePortionsSelector, @NonNull TextView adequatePortionsText,
      @NonNull RadioButton mostlyButton, @NonNull RadioButton noButton,
      @NonNull RadioButton yesButton) {
    this.rootView = rootView;
    this.adequatePortionsSelector = adequatePortionsSelector;
    this.adequatePortionsText = adequatePortionsText;
    this.mostlyButton = mostlyButton;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionAdequatePortionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionAdequatePortionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the section root itself; the parent only supplies layout params
    // until addView attaches the root, when asked.
    View root = inflater.inflate(R.layout.section_adequate_portions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionAdequatePortionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids use snake_case while the fields use camelCase, so each lookup below uses the
      // layout id, not the field name.
      id = R.id.adequate_portions_selector;
      SegmentedGroup adequatePortionsSelector = ViewBindings.findChildViewById(rootView, id);
      if (adequatePortionsSelector == null) {
        break missingId;
      }

      id = R.id.adequate_portions_text;
      TextView adequatePortionsText = ViewBindings.findChildViewById(rootView, id);
      if (adequatePortionsText == null) {
        break missingId;
      }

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

      // For example, if the no and yes buttons are both absent, the lookups stop at no_button and
      // the message names it; yes_button is never searched.
      id = R.id.yes_button;
      RadioButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all five lookups succeed.
      return new SectionAdequatePortionsBinding((LinearLayout) rootView, adequatePortionsSelector,
          adequatePortionsText, mostlyButton, noButton, yesButton);
    }
    // This line and the throw below run only after a break, with id holding the failing lookup's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
