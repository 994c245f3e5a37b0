/*
 * Wraps the list_item_relationship layout in a holder with typed references to its
 * ConstraintLayout root and five required children: three text views and two image views. Both
 * inflate overloads end in bind, which looks up the children one after another and builds the
 * holder only after every lookup succeeds. The first absent child aborts the whole bind with a
 * NullPointerException that carries its resource name, so no partly filled binding is ever
 * returned.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ListItemRelationshipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView beaconText;

  @NonNull
  public final ImageView handle;

  @NonNull
  public final ImageView hiddenIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView relationshipText;

  private ListItemRelationshipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView beaconText, @NonNull ImageView handle, @NonNull ImageView hiddenIcon,
      @NonNull TextView nameText, @NonNull TextView relationshipText) {
    this.rootView = rootView;
    this.beaconText = beaconText;
    this.handle = handle;
    this.hiddenIcon = hiddenIcon;
    this.nameText = nameText;
    this.relationshipText = relationshipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns this layout's root rather than the
    // parent. bind needs that root to find the five children. The parent still supplies layout
    // params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.list_item_relationship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRelationshipBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // Five lookups run in the order beacon_text, handle, hidden_icon, name_text,
    // relationship_text, and id is updated before each one. If, say, hidden_icon and
    // relationship_text are both absent, the third lookup breaks out first, so only hidden_icon is
    // named.
    missingId: {
      id = R.id.beacon_text;
      TextView beaconText = ViewBindings.findChildViewById(rootView, id);
      if (beaconText == null) {
        break missingId;
      }

      id = R.id.handle;
      ImageView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.hidden_icon;
      ImageView hiddenIcon = ViewBindings.findChildViewById(rootView, id);
      if (hiddenIcon == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.relationship_text;
      TextView relationshipText = ViewBindings.findChildViewById(rootView, id);
      if (relationshipText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class throws
      // ClassCastException at this point.
      return new ListItemRelationshipBinding((ConstraintLayout) rootView, beaconText, handle,
          hiddenIcon, nameText, relationshipText);
    }
    // getResourceName gives the id's full package:type/entry name, so the message identifies
    // exactly which of the five views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
