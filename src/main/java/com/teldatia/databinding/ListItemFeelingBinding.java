/*
 * Holds typed references to the views of the list_item_feeling layout: a ConstraintLayout root
 * with a checkbox, an icon, a name text and a LabelTickSeekBar. inflate delegates to bind, which
 * finds the four children by id in a fixed order and throws on the first one that is missing.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.LabelTickSeekBar;

public final class ListItemFeelingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final LabelTickSeekBar seekBar;

  /**
   * Reached only from bind, once all four lookups have succeeded.
   */
  private ListItemFeelingBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView icon, @NonNull TextView name, @NonNull LabelTickSeekBar seekBar) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.icon = icon;
    this.name = name;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFeelingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFeelingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_feeling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFeelingBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the break carry the missing id out of the block, so the
    // thrown message names the first absent view by resource name; for example, the seek bar when
    // it alone is missing.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      LabelTickSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new ListItemFeelingBinding((ConstraintLayout) rootView, checkbox, icon, name, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
