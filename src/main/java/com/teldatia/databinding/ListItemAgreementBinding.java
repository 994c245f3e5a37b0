/*
 * Holds the two text views of the agreement row and the LinearLayout at its root, created either
 * by inflating the layout or by binding a view that is already inflated. Both inflate overloads
 * end in bind. bind looks up each child by id and fails with the resource name of the first one it
 * cannot find.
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

/**
 * This class holds all of the {@link View}s that compose the {@code
 * list_item_agreement.xml} layout file.
 */
@SuppressWarnings("unused")
public final class ListItemAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView timeAgo;

  private ListItemAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull TextView timeAgo) {
    this.rootView = rootView;
    this.name = name;
    this.timeAgo = timeAgo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching but still passes parent, so the root gets layout params suited to
    // it. Attaching happens afterwards, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.list_item_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAgreementBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Ids are checked in this order, so if both views are absent, the error names name, not
      // time_ago.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time_ago;
      TextView timeAgo = ViewBindings.findChildViewById(rootView, id);
      if (timeAgo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast instead of producing the missing-view
      // error.
      return new ListItemAgreementBinding((LinearLayout) rootView, name, timeAgo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
