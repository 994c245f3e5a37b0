/*
 * Inflates or wraps the view_hunger_scale layout and keeps typed references to its LinearLayout
 * root and seven children: a SegmentedGroup, five TextViews and a nested LinearLayout. Both
 * inflate overloads pass through bind, the one place where the children are found and checked.
 * Fields are final and set only in the private constructor, so a binding's references never change
 * after bind returns.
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

public final class ViewHungerScaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentedGroup hungerOptions;

  @NonNull
  public final TextView hungerQuestion;

  @NonNull
  public final TextView maxHint;

  @NonNull
  public final TextView minHint;

  @NonNull
  public final LinearLayout minMaxHints;

  @NonNull
  public final TextView selectFromList;

  @NonNull
  public final TextView selectedText;

  private ViewHungerScaleBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedGroup hungerOptions, @NonNull TextView hungerQuestion,
      @NonNull TextView maxHint, @NonNull TextView minHint, @NonNull LinearLayout minMaxHints,
      @NonNull TextView selectFromList, @NonNull TextView selectedText) {
    this.rootView = rootView;
    this.hungerOptions = hungerOptions;
    this.hungerQuestion = hungerQuestion;
    this.maxHint = maxHint;
    this.minHint = minHint;
    this.minMaxHints = minMaxHints;
    this.selectFromList = selectFromList;
    this.selectedText = selectedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHungerScaleBinding inflate(@NonNull LayoutInflater inflater) {
    // The caller must add the returned root to a hierarchy itself; it has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHungerScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the return value the layout root; passing true would return
    // parent, and bind would then look up ids under the wrong view.
    View root = inflater.inflate(R.layout.view_hunger_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHungerScaleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If rootView is not a ViewGroup, findChildViewById returns null for every id, so the first
    // lookup fails and the message names hunger_options.
    missingId: {
      id = R.id.hunger_options;
      SegmentedGroup hungerOptions = ViewBindings.findChildViewById(rootView, id);
      if (hungerOptions == null) {
        break missingId;
      }

      id = R.id.hunger_question;
      TextView hungerQuestion = ViewBindings.findChildViewById(rootView, id);
      if (hungerQuestion == null) {
        break missingId;
      }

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

      // Only reached when all seven lookups succeeded; the LinearLayout cast throws if the root
      // has another class.
      return new ViewHungerScaleBinding((LinearLayout) rootView, hungerOptions, hungerQuestion,
          maxHint, minHint, minMaxHints, selectFromList, selectedText);
    }
    // The failing id becomes a readable resource name here, so the exception shows the name rather
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
