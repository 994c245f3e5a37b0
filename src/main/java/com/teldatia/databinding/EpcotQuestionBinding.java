/*
 * Exposes the required children of R.layout.epcot_question under its LinearLayout root: a
 * SegmentedGroup answer, a TextView label and an ImageView trendIcon. inflate builds the tree and
 * routes it through bind, which looks up answer, label and trendIcon in that order. The first one
 * not found ends bind with a NullPointerException naming it; otherwise all three go to the private
 * constructor. Each inflate call produces an independent view tree and binding.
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

import info.hoang8f.android.segmented.SegmentedGroup;

public final class EpcotQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Segmented control from the info.hoang8f library, found under the id answer.
   */
  @NonNull
  public final SegmentedGroup answer;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView trendIcon;

  private EpcotQuestionBinding(@NonNull LinearLayout rootView, @NonNull SegmentedGroup answer,
      @NonNull TextView label, @NonNull ImageView trendIcon) {
    this.rootView = rootView;
    this.answer = answer;
    this.label = label;
    this.trendIcon = trendIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpcotQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpcotQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done in the next step so bind gets the layout root instead of parent; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.epcot_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpcotQuestionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.answer;
      SegmentedGroup answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.trendIcon;
      ImageView trendIcon = ViewBindings.findChildViewById(rootView, id);
      if (trendIcon == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; binding any other view here throws
      // ClassCastException.
      return new EpcotQuestionBinding((LinearLayout) rootView, answer, label, trendIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
