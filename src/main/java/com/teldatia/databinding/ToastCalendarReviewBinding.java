/*
 * Inflates or wraps the toast_calendar_review layout and exposes toastLayoutRoot and the
 * weekReviewTitle TextView. toastLayoutRoot is the root view itself, cast to LinearLayout, so only
 * the title needs a lookup. bind throws naming week_review_title when that lookup finds nothing.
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

public final class ToastCalendarReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout toastLayoutRoot;

  @NonNull
  public final TextView weekReviewTitle;

  private ToastCalendarReviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout toastLayoutRoot, @NonNull TextView weekReviewTitle) {
    this.rootView = rootView;
    this.toastLayoutRoot = toastLayoutRoot;
    this.weekReviewTitle = weekReviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCalendarReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCalendarReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root. A caller passing attachToParent true
    // must also pass a non-null parent.
    View root = inflater.inflate(R.layout.toast_calendar_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCalendarReviewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The cast happens before any lookup. A root of the wrong type fails with ClassCastException
      // here, before the title is even searched for.
      LinearLayout toastLayoutRoot = (LinearLayout) rootView;

      TextView weekReviewTitle = ViewBindings.findChildViewById(rootView, R.id.week_review_title);
      if (weekReviewTitle == null) {
        id = R.id.week_review_title;
        break missingId;
      }

      // toastLayoutRoot and getRoot() return the same LinearLayout instance.
      return new ToastCalendarReviewBinding((LinearLayout) rootView, toastLayoutRoot,
          weekReviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
