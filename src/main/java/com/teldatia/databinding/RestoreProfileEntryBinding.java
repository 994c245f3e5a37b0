/*
 * Holds the views of one restore_profile_entry row: four text views (dataCreated, dataLastLog,
 * dataLinkCount, dataLogCount), a radio button and a radio group, all under a LinearLayout root.
 * inflate builds the row and hands its root to bind, which finds each view by id in field order
 * and either returns a binding with every field set or throws for the first id it cannot find. The
 * class holds only view references and no row data, so callers fill the text views and read the
 * radio state through the public fields.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class RestoreProfileEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dataCreated;

  @NonNull
  public final TextView dataLastLog;

  @NonNull
  public final TextView dataLinkCount;

  @NonNull
  public final TextView dataLogCount;

  @NonNull
  public final RadioButton rowRadioButton;

  @NonNull
  public final RadioGroup rowRadioGroup;

  private RestoreProfileEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView dataCreated,
      @NonNull TextView dataLastLog, @NonNull TextView dataLinkCount, @NonNull TextView dataLogCount,
      @NonNull RadioButton rowRadioButton, @NonNull RadioGroup rowRadioGroup) {
    this.rootView = rootView;
    this.dataCreated = dataCreated;
    this.dataLastLog = dataLastLog;
    this.dataLinkCount = dataLinkCount;
    this.dataLogCount = dataLogCount;
    this.rowRadioButton = rowRadioButton;
    this.rowRadioGroup = rowRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestoreProfileEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the row is not attached and gets no layout params
    // from a parent until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestoreProfileEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against parent but not attached by the inflater; it is attached here
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.restore_profile_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestoreProfileEntryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    // findChildViewById searches the children of rootView rather than rootView itself, so each of
    // the six ids must belong to a descendant of the row's root.
    missingId: {
      id = R.id.dataCreated;
      TextView dataCreated = ViewBindings.findChildViewById(rootView, id);
      if (dataCreated == null) {
        break missingId;
      }

      id = R.id.dataLastLog;
      TextView dataLastLog = ViewBindings.findChildViewById(rootView, id);
      if (dataLastLog == null) {
        break missingId;
      }

      id = R.id.dataLinkCount;
      TextView dataLinkCount = ViewBindings.findChildViewById(rootView, id);
      if (dataLinkCount == null) {
        break missingId;
      }

      id = R.id.dataLogCount;
      TextView dataLogCount = ViewBindings.findChildViewById(rootView, id);
      if (dataLogCount == null) {
        break missingId;
      }

      // The radio button and the radio group are found independently by id; bind does not check
      // whether the button sits inside the group.
      id = R.id.rowRadioButton;
      RadioButton rowRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (rowRadioButton == null) {
        break missingId;
      }

      id = R.id.rowRadioGroup;
      RadioGroup rowRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (rowRadioGroup == null) {
        break missingId;
      }

      return new RestoreProfileEntryBinding((LinearLayout) rootView, dataCreated, dataLastLog,
          dataLinkCount, dataLogCount, rowRadioButton, rowRadioGroup);
    }
    // Turns the failing int id back into its full resource name for the message; for example, if
    // dataLogCount is the first view absent, the text ends in id/dataLogCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
