/*
 * Holds typed references to the views of the list_item_exchange_target_with_remove layout: a
 * LinearLayout root with add and remove buttons, a name text and three value texts. Both inflate
 * overloads end in bind. bind looks up each required child by id and either builds the holder or
 * throws, naming the first id it could not find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ListItemExchangeTargetWithRemoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView remainingMealValue;

  @NonNull
  public final TextView remainingValue;

  @NonNull
  public final ImageView removeButton;

  @NonNull
  public final TextView value;

  /**
   * Called only from bind after all six lookups succeed, so no field is ever null.
   */
  private ListItemExchangeTargetWithRemoveBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addButton, @NonNull TextView name, @NonNull TextView remainingMealValue,
      @NonNull TextView remainingValue, @NonNull ImageView removeButton, @NonNull TextView value) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.name = name;
    this.remainingMealValue = remainingMealValue;
    this.remainingValue = remainingValue;
    this.removeButton = removeButton;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemExchangeTargetWithRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemExchangeTargetWithRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can give the root the parent's layout
    // params. Attaching is then done by hand, which throws NullPointerException if attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.list_item_exchange_target_with_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemExchangeTargetWithRemoveBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a view is absent the break leaves with id still
    // holding that view's id, and the message below names its resource.
    missingId: {
      id = R.id.add_button;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remaining_meal_value;
      TextView remainingMealValue = ViewBindings.findChildViewById(rootView, id);
      if (remainingMealValue == null) {
        break missingId;
      }

      id = R.id.remaining_value;
      TextView remainingValue = ViewBindings.findChildViewById(rootView, id);
      if (remainingValue == null) {
        break missingId;
      }

      id = R.id.remove_button;
      ImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ListItemExchangeTargetWithRemoveBinding((LinearLayout) rootView, addButton, name,
          remainingMealValue, remainingValue, removeButton, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
