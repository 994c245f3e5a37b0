/*
 * Gives typed access to the three buttons of the fragment_post_discharge_description layout, whose
 * root is a LinearLayout. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each button by id and throws a NullPointerException naming the first id it cannot
 * find. Once built, the binding only holds final references, which callers read through the public
 * fields and getRoot.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentPostDischargeDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonInterested;

  @NonNull
  public final Button buttonNotInterested;

  @NonNull
  public final Button buttonWatchVideo;

  private FragmentPostDischargeDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonInterested, @NonNull Button buttonNotInterested,
      @NonNull Button buttonWatchVideo) {
    this.rootView = rootView;
    this.buttonInterested = buttonInterested;
    this.buttonNotInterested = buttonNotInterested;
    this.buttonWatchVideo = buttonWatchVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostDischargeDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostDischargeDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; with true, LayoutInflater returns
    // parent instead, and bind would search the wrong view. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_post_discharge_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostDischargeDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the failing id in it. For example, if
    // button_not_interested is absent, the message ends with id/button_not_interested and
    // button_watch_video is never looked up.
    missingId: {
      id = R.id.button_interested;
      Button buttonInterested = ViewBindings.findChildViewById(rootView, id);
      if (buttonInterested == null) {
        break missingId;
      }

      id = R.id.button_not_interested;
      Button buttonNotInterested = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotInterested == null) {
        break missingId;
      }

      id = R.id.button_watch_video;
      Button buttonWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (buttonWatchVideo == null) {
        break missingId;
      }

      return new FragmentPostDischargeDescriptionBinding((LinearLayout) rootView, buttonInterested,
          buttonNotInterested, buttonWatchVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
