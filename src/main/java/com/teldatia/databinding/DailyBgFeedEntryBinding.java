/*
 * Binds the daily_bg_feed_entry layout, a LinearLayout root holding a date label, an image and an
 * in-range label, into typed fields. inflate creates the view tree and passes its root to bind,
 * which looks up the three children in order and either builds the binding or throws naming the
 * first missing id.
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

/**
 * A view binding class for the {@code R.layout.daily_bg_feed_entry} file. To get an instance of this class,
 * call {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #inflate(LayoutInflater)}.
 */
public final class DailyBgFeedEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView inRangeTextView;

  private DailyBgFeedEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTextView,
      @NonNull ImageView imageView, @NonNull TextView inRangeTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.imageView = imageView;
    this.inRangeTextView = inRangeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyBgFeedEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyBgFeedEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater; a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.daily_bg_feed_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyBgFeedEntryBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the error: with imageView and inRangeTextView both absent, the
    // exception names imageView.
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.inRangeTextView;
      TextView inRangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (inRangeTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException here.
      return new DailyBgFeedEntryBinding((LinearLayout) rootView, dateTextView, imageView,
          inRangeTextView);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
