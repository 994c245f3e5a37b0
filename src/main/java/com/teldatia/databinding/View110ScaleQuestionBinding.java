/*
 * Binds the view_1_10_scale_question layout, exposing its question TextView and a
 * Segmented1To10Scale view alongside the root LinearLayout. inflate creates the tree and hands the
 * root to bind. bind resolves both children by id and throws NullPointerException with the
 * resource name of the first missing one.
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
import com.teldatia.util.Segmented1To10Scale;

public final class View110ScaleQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final Segmented1To10Scale segmentedScale;

  private View110ScaleQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView questionText, @NonNull Segmented1To10Scale segmentedScale) {
    this.rootView = rootView;
    this.questionText = questionText;
    this.segmentedScale = segmentedScale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View110ScaleQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View110ScaleQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_1_10_scale_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View110ScaleQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is questionText, then segmentedScale; id holds the id currently being searched,
      // so the error after a break names the missing view.
      id = R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.segmentedScale;
      // findChildViewById returns a generic type, so the cast to Segmented1To10Scale happens on
      // this assignment, and a view of another class at this id throws ClassCastException.
      Segmented1To10Scale segmentedScale = ViewBindings.findChildViewById(rootView, id);
      if (segmentedScale == null) {
        break missingId;
      }

      return new View110ScaleQuestionBinding((LinearLayout) rootView, questionText,
          segmentedScale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
