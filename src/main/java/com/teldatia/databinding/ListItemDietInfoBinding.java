/*
 * Wraps the diet info row, a layout made of a single TextView that serves as both the root and the
 * title. inflate builds that view and bind wraps it.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;

/**
 * This class holds all of the {@link View}s that compose the {@code
 * list_item_diet_info.xml} layout file.
 */
@SuppressWarnings("unused")
public final class ListItemDietInfoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private ListItemDietInfoBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDietInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDietInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params only. Attachment is done by hand next and requires parent to
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_diet_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDietInfoBinding bind(@NonNull View rootView) {
    // Null is caught here because the annotation is not checked at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // title is the root view itself rather than a child, so getRoot() and title return the same
    // TextView. Changing one changes what the other shows.
    TextView title = (TextView) rootView;

    return new ListItemDietInfoBinding((TextView) rootView, title);
  }
}
