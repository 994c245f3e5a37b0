/*
 * Binds the yes/no question layout, whose LinearLayout root holds a question TextView and a
 * SegmentedYesNo control. Both inflate overloads build a standalone root and pass it to bind,
 * which looks up the two children in order and throws on the first one absent.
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
import com.teldatia.util.SegmentedYesNo;

public final class ViewYesNoQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final SegmentedYesNo segmentedYesNo;

  private ViewYesNoQuestionBinding(@NonNull LinearLayout rootView, @NonNull TextView questionText,
      @NonNull SegmentedYesNo segmentedYesNo) {
    this.rootView = rootView;
    this.questionText = questionText;
    this.segmentedYesNo = segmentedYesNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewYesNoQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewYesNoQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back and parent only supplies layout
    // parameters. Attaching is then done by addView, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_yes_no_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewYesNoQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.segmentedYesNo;
      SegmentedYesNo segmentedYesNo = ViewBindings.findChildViewById(rootView, id);
      if (segmentedYesNo == null) {
        break missingId;
      }

      // The cast requires bind's argument to be a LinearLayout; any other view type fails here
      // with ClassCastException.
      return new ViewYesNoQuestionBinding((LinearLayout) rootView, questionText, segmentedYesNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
