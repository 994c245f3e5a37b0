/*
 * Inflates the section_arfid_regular_food layout, or wraps one already inflated, and keeps typed
 * references to two radio buttons and the segmented group that holds them. Both inflate overloads
 * end in bind, the only place the child views are looked up, so a new view field needs both a
 * lookup there and a constructor parameter. Once built, a binding never changes, and getRoot hands
 * back the layout's root.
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

public final class SectionArfidRegularFoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton newButton;

  @NonNull
  public final RadioButton regularButton;

  @NonNull
  public final SegmentedGroup regularNewSelector;

  private SectionArfidRegularFoodBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton newButton, @NonNull RadioButton regularButton,
      @NonNull SegmentedGroup regularNewSelector) {
    this.rootView = rootView;
    this.newButton = newButton;
    this.regularButton = regularButton;
    this.regularNewSelector = regularNewSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionArfidRegularFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout_ attributes are dropped until some parent later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionArfidRegularFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params and the view is not attached yet. Attaching
    // happens just below, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.section_arfid_regular_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionArfidRegularFoodBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // Lookups run in a fixed order and id always holds the one last tried. If newButton is found
    // but regularButton is not, the exception names only regularButton, and regularNewSelector is
    // never searched.
    missingId: {
      id = R.id.newButton;
      RadioButton newButton = ViewBindings.findChildViewById(rootView, id);
      if (newButton == null) {
        break missingId;
      }

      id = R.id.regularButton;
      RadioButton regularButton = ViewBindings.findChildViewById(rootView, id);
      if (regularButton == null) {
        break missingId;
      }

      id = R.id.regularNewSelector;
      SegmentedGroup regularNewSelector = ViewBindings.findChildViewById(rootView, id);
      if (regularNewSelector == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SectionArfidRegularFoodBinding((LinearLayout) rootView, newButton, regularButton,
          regularNewSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
