/*
 * Holds the date label and days-ago text views of a header row along with their LinearLayout root,
 * built by inflating the layout or by binding an existing view. Every path ends in bind, which
 * looks up each child by id and throws, naming the first one it cannot find.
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
 * list_item_date_header.xml} layout file.
 */
@SuppressWarnings("unused")
public final class ListItemDateHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView daysAgo;

  private ListItemDateHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView dateLabel,
      @NonNull TextView daysAgo) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.daysAgo = daysAgo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The root is attached afterwards when requested,
    // and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_date_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDateHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // date_label is checked before days_ago, so when both are missing, the message reports
      // date_label.
      id = R.id.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.days_ago;
      TextView daysAgo = ViewBindings.findChildViewById(rootView, id);
      if (daysAgo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast instead of producing the missing-view
      // error.
      return new ListItemDateHeaderBinding((LinearLayout) rootView, dateLabel, daysAgo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
