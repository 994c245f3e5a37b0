/*
 * Holds typed references to ten views inside a layout whose root is a LinearLayout, so callers
 * read fields instead of repeating id lookups. Both inflate methods inflate
 * R.layout.fodmap_result_entry and pass the root to bind; callers that already have the view call
 * bind directly. bind resolves every id in a fixed order and either returns a binding with all
 * references filled in or throws at the first absent view, so no child-view field is ever null.
 * The only state is the final references, set once in the private constructor.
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

public final class FodmapResultEntryBinding implements ViewBinding {
  /**
   * Root handed to bind, narrowed to LinearLayout by the cast there, and exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final LinearLayout levelBox;

  @NonNull
  public final TextView levelTextView;

  @NonNull
  public final TextView serveSizeHumanText;

  @NonNull
  public final TextView serveSizeOuncesText;

  @NonNull
  public final LinearLayout servingSizeContainer;

  @NonNull
  public final LinearLayout subFodmapsHighBox;

  @NonNull
  public final TextView subFodmapsHighTextView;

  @NonNull
  public final LinearLayout subFodmapsMediumBox;

  @NonNull
  public final TextView subFodmapsMediumTextView;

  /**
   * Private, so bind is the only way to create an instance, and bind calls this only after every
   * lookup has passed its null check.
   */
  private FodmapResultEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull LinearLayout levelBox,
      @NonNull TextView levelTextView, @NonNull TextView serveSizeHumanText,
      @NonNull TextView serveSizeOuncesText, @NonNull LinearLayout servingSizeContainer,
      @NonNull LinearLayout subFodmapsHighBox, @NonNull TextView subFodmapsHighTextView,
      @NonNull LinearLayout subFodmapsMediumBox, @NonNull TextView subFodmapsMediumTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.levelBox = levelBox;
    this.levelTextView = levelTextView;
    this.serveSizeHumanText = serveSizeHumanText;
    this.serveSizeOuncesText = serveSizeOuncesText;
    this.servingSizeContainer = servingSizeContainer;
    this.subFodmapsHighBox = subFodmapsHighBox;
    this.subFodmapsHighTextView = subFodmapsHighTextView;
    this.subFodmapsMediumBox = subFodmapsMediumBox;
    this.subFodmapsMediumTextView = subFodmapsMediumTextView;
  }

  /**
   * Returns the narrower LinearLayout type instead of View, so callers can use LinearLayout
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static FodmapResultEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FodmapResultEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the returned view is the layout root, not the parent;
    // the parent is still passed so the root's layout attributes become layout params of that
    // parent's type.
    View root = inflater.inflate(R.layout.fodmap_result_entry, parent, false);
    if (attachToParent) {
      // The parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FodmapResultEntryBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order and stop at the first null: if both levelBox and
    // subFodmapsHighBox were absent, only levelBox is reported and the eight ids after it are
    // never searched.
    missingId: {
      id = R.id.descriptionTextView;
      // findChildViewById searches below rootView rather than matching rootView itself, and the
      // result is cast to the declared type on assignment, so a view with this id but another
      // class throws ClassCastException instead of breaking out.
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.levelBox;
      LinearLayout levelBox = ViewBindings.findChildViewById(rootView, id);
      if (levelBox == null) {
        break missingId;
      }

      id = R.id.levelTextView;
      TextView levelTextView = ViewBindings.findChildViewById(rootView, id);
      if (levelTextView == null) {
        break missingId;
      }

      id = R.id.serveSizeHumanText;
      TextView serveSizeHumanText = ViewBindings.findChildViewById(rootView, id);
      if (serveSizeHumanText == null) {
        break missingId;
      }

      id = R.id.serveSizeOuncesText;
      TextView serveSizeOuncesText = ViewBindings.findChildViewById(rootView, id);
      if (serveSizeOuncesText == null) {
        break missingId;
      }

      id = R.id.servingSizeContainer;
      LinearLayout servingSizeContainer = ViewBindings.findChildViewById(rootView, id);
      if (servingSizeContainer == null) {
        break missingId;
      }

      id = R.id.subFodmapsHighBox;
      LinearLayout subFodmapsHighBox = ViewBindings.findChildViewById(rootView, id);
      if (subFodmapsHighBox == null) {
        break missingId;
      }

      id = R.id.subFodmapsHighTextView;
      TextView subFodmapsHighTextView = ViewBindings.findChildViewById(rootView, id);
      if (subFodmapsHighTextView == null) {
        break missingId;
      }

      id = R.id.subFodmapsMediumBox;
      LinearLayout subFodmapsMediumBox = ViewBindings.findChildViewById(rootView, id);
      if (subFodmapsMediumBox == null) {
        break missingId;
      }

      id = R.id.subFodmapsMediumTextView;
      TextView subFodmapsMediumTextView = ViewBindings.findChildViewById(rootView, id);
      if (subFodmapsMediumTextView == null) {
        break missingId;
      }

      // Assumes the bound root is a LinearLayout; a root of another type throws ClassCastException
      // here, after all ten lookups have succeeded.
      return new FodmapResultEntryBinding((LinearLayout) rootView, descriptionTextView, levelBox,
          levelTextView, serveSizeHumanText, serveSizeOuncesText, servingSizeContainer,
          subFodmapsHighBox, subFodmapsHighTextView, subFodmapsMediumBox,
          subFodmapsMediumTextView);
    }
    // Reached only through a break, so id holds the missing view's id. The message reads like
    // "Missing required view with ID: com.teldatia:id/levelBox".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked exception, so nothing forces callers to handle it and a layout
    // that lacks a required view fails on its first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
