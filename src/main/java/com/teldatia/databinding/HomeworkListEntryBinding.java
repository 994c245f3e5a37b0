/*
 * Binds the homework_list_entry layout, a LinearLayout row, to a holder exposing an info ImageView
 * and four TextView labels. inflate builds the row, and bind looks up each of the five ids in
 * turn. bind throws a NullPointerException naming the first id that is absent.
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

public final class HomeworkListEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final TextView requestedByPhysicianLabel;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final TextView titleLabel;

  /**
   * The four TextView parameters in a row share a type, so a swapped argument would compile; bind
   * passes them in declaration order.
   */
  private HomeworkListEntryBinding(@NonNull LinearLayout rootView, @NonNull ImageView infoButton,
      @NonNull TextView requestedByPhysicianLabel, @NonNull TextView subtitleLabel,
      @NonNull TextView timeLabel, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.infoButton = infoButton;
    this.requestedByPhysicianLabel = requestedByPhysicianLabel;
    this.subtitleLabel = subtitleLabel;
    this.timeLabel = timeLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static HomeworkListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.homework_list_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkListEntryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block records the failing id. A normal pass ends in the return, so the code
    // after the block runs only when a view is missing.
    missingId: {
      ImageView infoButton = ViewBindings.findChildViewById(rootView, R.id.infoButton);
      if (infoButton == null) {
        id = R.id.infoButton;
        break missingId;
      }
      TextView requestedByPhysicianLabel = ViewBindings.findChildViewById(rootView, R.id.requestedByPhysicianLabel);
      if (requestedByPhysicianLabel == null) {
        id = R.id.requestedByPhysicianLabel;
        break missingId;
      }
      TextView subtitleLabel = ViewBindings.findChildViewById(rootView, R.id.subtitleLabel);
      if (subtitleLabel == null) {
        id = R.id.subtitleLabel;
        break missingId;
      }
      TextView timeLabel = ViewBindings.findChildViewById(rootView, R.id.timeLabel);
      if (timeLabel == null) {
        id = R.id.timeLabel;
        break missingId;
      }
      TextView titleLabel = ViewBindings.findChildViewById(rootView, R.id.titleLabel);
      if (titleLabel == null) {
        id = R.id.titleLabel;
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new HomeworkListEntryBinding((LinearLayout) rootView, infoButton,
          requestedByPhysicianLabel, subtitleLabel, timeLabel, titleLabel);
    }
    // If titleLabel alone were missing, the first four lookups succeed, id becomes
    // R.id.titleLabel, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
