/*
 * Wraps the list_item_quantity layout in a holder with typed references to its LinearLayout root
 * and three required child views. Both inflate overloads build the view tree and then pass its
 * root to bind, so a caller holding an already inflated view can call bind directly and get the
 * same checks. bind looks up every child first and builds the holder only once all three are
 * found, so a returned binding never has a null field.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ListItemQuantityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView foodName;

  @NonNull
  public final EditText quantityEditText;

  @NonNull
  public final TextView quantityText;

  private ListItemQuantityBinding(@NonNull LinearLayout rootView, @NonNull TextView foodName,
      @NonNull EditText quantityEditText, @NonNull TextView quantityText) {
    this.rootView = rootView;
    this.foodName = foodName;
    this.quantityEditText = quantityEditText;
    this.quantityText = quantityText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can derive layout params from
    // it without adding the view. This also makes inflate return the layout root rather than the
    // parent, which is what bind must receive. Attaching, when asked for, is done on the next
    // lines.
    View root = inflater.inflate(R.layout.list_item_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemQuantityBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // Lookups run in the order food_name, quantity_edit_text, quantity_text, and id always holds
    // the last one tried. If both quantity_edit_text and quantity_text are absent, only
    // quantity_edit_text is named in the message.
    missingId: {
      id = R.id.food_name;
      TextView foodName = ViewBindings.findChildViewById(rootView, id);
      if (foodName == null) {
        break missingId;
      }

      id = R.id.quantity_edit_text;
      EditText quantityEditText = ViewBindings.findChildViewById(rootView, id);
      if (quantityEditText == null) {
        break missingId;
      }

      id = R.id.quantity_text;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of reaching the holder.
      return new ListItemQuantityBinding((LinearLayout) rootView, foodName, quantityEditText,
          quantityText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
