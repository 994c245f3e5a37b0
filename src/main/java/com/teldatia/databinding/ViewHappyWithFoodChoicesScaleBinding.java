/*
 * Inflates or wraps the view_happy_with_food_choices_scale layout and holds references to its
 * LinearLayout root and seven children: five TextViews, a nested LinearLayout and a
 * SegmentedGroup. inflate always runs its result through bind, so both entry points share one
 * validation path. bind resolves children in a fixed order and either returns a fully populated
 * binding or throws, so a partly filled instance cannot exist.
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

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ViewHappyWithFoodChoicesScaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView maxHint;

  @NonNull
  public final TextView minHint;

  @NonNull
  public final LinearLayout minMaxHints;

  @NonNull
  public final SegmentedGroup options;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView selectFromList;

  @NonNull
  public final TextView selectedText;

  private ViewHappyWithFoodChoicesScaleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView maxHint, @NonNull TextView minHint, @NonNull LinearLayout minMaxHints,
      @NonNull SegmentedGroup options, @NonNull TextView question,
      @NonNull TextView selectFromList, @NonNull TextView selectedText) {
    this.rootView = rootView;
    this.maxHint = maxHint;
    this.minHint = minHint;
    this.minMaxHints = minMaxHints;
    this.options = options;
    this.question = question;
    this.selectFromList = selectFromList;
    this.selectedText = selectedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHappyWithFoodChoicesScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHappyWithFoodChoicesScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; attaching is deferred so the returned
    // view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.view_happy_with_food_choices_scale, parent, false);
    // When true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree carries these ids and whose root is a LinearLayout; it does not
   * check which layout the view came from.
   */
  @NonNull
  public static ViewHappyWithFoodChoicesScaleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The order here decides which id is reported: if both max_hint and selected_text were absent,
    // only max_hint would be named.
    missingId: {
      id = R.id.max_hint;
      TextView maxHint = ViewBindings.findChildViewById(rootView, id);
      if (maxHint == null) {
        break missingId;
      }

      id = R.id.min_hint;
      TextView minHint = ViewBindings.findChildViewById(rootView, id);
      if (minHint == null) {
        break missingId;
      }

      id = R.id.min_max_hints;
      LinearLayout minMaxHints = ViewBindings.findChildViewById(rootView, id);
      if (minMaxHints == null) {
        break missingId;
      }

      id = R.id.options;
      SegmentedGroup options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.select_from_list;
      TextView selectFromList = ViewBindings.findChildViewById(rootView, id);
      if (selectFromList == null) {
        break missingId;
      }

      id = R.id.selected_text;
      TextView selectedText = ViewBindings.findChildViewById(rootView, id);
      if (selectedText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of a different class throws ClassCastException.
      return new ViewHappyWithFoodChoicesScaleBinding((LinearLayout) rootView, maxHint, minHint,
          minMaxHints, options, question, selectFromList, selectedText);
    }
    // getResourceName turns the int id into its package:type/entry form, so a missing
    // selected_text yields a message ending in "id/selected_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
