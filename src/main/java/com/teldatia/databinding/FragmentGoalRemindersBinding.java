/*
 * Wraps the fragment_goal_reminders layout and exposes its five child views as typed, final
 * fields, so callers can use them without their own findViewById calls. Either inflate overload
 * inflates the layout and hands the new root to bind. bind looks up each required child in a fixed
 * order, then builds the instance through the private constructor. If any child is missing, no
 * object is created and a NullPointerException names that view's ID. Once built, the fields never
 * change and point into the single view tree that getRoot returns.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentGoalRemindersBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final RadioGroup howOftenOptions;

  @NonNull
  public final TextView howOftenText;

  @NonNull
  public final RadioGroup whatTimeOptions;

  @NonNull
  public final TextView whatTimeText;

  private FragmentGoalRemindersBinding(@NonNull ScrollView rootView, @NonNull ImageView headerImage,
      @NonNull RadioGroup howOftenOptions, @NonNull TextView howOftenText,
      @NonNull RadioGroup whatTimeOptions, @NonNull TextView whatTimeText) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.howOftenOptions = howOftenOptions;
    this.howOftenText = howOftenText;
    this.whatTimeOptions = whatTimeOptions;
    this.whatTimeText = whatTimeText;
  }

  /**
   * Returns the ScrollView that bind received, cast to ScrollView, so it is the same object as the
   * inflated root.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the layout's root gets no LayoutParams from a container, and the
   * result is never attached.
   */
  @NonNull
  public static FragmentGoalRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoalRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand afterwards so that
    // bind sees the layout's own root; when attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.fragment_goal_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoalRemindersBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup, so breaking out of this block leaves id set
    // to the first view that was not found. For example, with header_image present but
    // how_often_options absent, id holds R.id.how_often_options when the throw below runs.
    missingId: {
      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.how_often_options;
      RadioGroup howOftenOptions = ViewBindings.findChildViewById(rootView, id);
      if (howOftenOptions == null) {
        break missingId;
      }

      id = R.id.how_often_text;
      TextView howOftenText = ViewBindings.findChildViewById(rootView, id);
      if (howOftenText == null) {
        break missingId;
      }

      id = R.id.what_time_options;
      RadioGroup whatTimeOptions = ViewBindings.findChildViewById(rootView, id);
      if (whatTimeOptions == null) {
        break missingId;
      }

      id = R.id.what_time_text;
      TextView whatTimeText = ViewBindings.findChildViewById(rootView, id);
      if (whatTimeText == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ScrollView; any other root type throws
      // ClassCastException here even when all five children were found.
      return new FragmentGoalRemindersBinding((ScrollView) rootView, headerImage, howOftenOptions,
          howOftenText, whatTimeOptions, whatTimeText);
    }
    // getResourceName gives the full package:type/entry name, which makes the message readable
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
