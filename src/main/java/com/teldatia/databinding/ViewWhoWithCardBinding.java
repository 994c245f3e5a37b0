/*
 * Holds typed references to the views of the who-with-card layout, found by id beneath a host
 * view. inflate adds that layout's views straight into a caller-given parent and then binds the
 * parent itself, so the binding's root is the parent and not a newly created view. bind checks the
 * six child views one at a time and builds the binding only when all are present; otherwise it
 * throws, naming the first one it could not find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ViewWhoWithCardBinding implements ViewBinding {
  /**
   * Either the parent passed to inflate or the view passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton alone;

  @NonNull
  public final RadioButton family;

  @NonNull
  public final RadioButton friends;

  @NonNull
  public final RadioButton other;

  @NonNull
  public final TextView otherText;

  @NonNull
  public final SegmentedGroup whoSelector;

  private ViewWhoWithCardBinding(@NonNull View rootView, @NonNull RadioButton alone,
      @NonNull RadioButton family, @NonNull RadioButton friends, @NonNull RadioButton other,
      @NonNull TextView otherText, @NonNull SegmentedGroup whoSelector) {
    this.rootView = rootView;
    this.alone = alone;
    this.family = family;
    this.friends = friends;
    this.other = other;
    this.otherText = otherText;
    this.whoSelector = whoSelector;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWhoWithCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated views are attached to it and it becomes the
    // root; a null parent fails here with the message "parent" instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_who_with_card, parent);
    return ViewWhoWithCardBinding.bind(parent);
  }

  @NonNull
  public static ViewWhoWithCardBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up last, so breaking out of this block leaves it set to the
    // first view that was not found.
    missingId: {
      id = R.id.alone;
      RadioButton alone = ViewBindings.findChildViewById(rootView, id);
      if (alone == null) {
        break missingId;
      }

      id = R.id.family;
      RadioButton family = ViewBindings.findChildViewById(rootView, id);
      if (family == null) {
        break missingId;
      }

      id = R.id.friends;
      RadioButton friends = ViewBindings.findChildViewById(rootView, id);
      if (friends == null) {
        break missingId;
      }

      id = R.id.other;
      RadioButton other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.other_text;
      TextView otherText = ViewBindings.findChildViewById(rootView, id);
      if (otherText == null) {
        break missingId;
      }

      id = R.id.who_selector;
      SegmentedGroup whoSelector = ViewBindings.findChildViewById(rootView, id);
      if (whoSelector == null) {
        break missingId;
      }

      return new ViewWhoWithCardBinding(rootView, alone, family, friends, other, otherText,
          whoSelector);
    }
    // Example: if alone and family resolve but friends does not, id is R.id.friends and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
