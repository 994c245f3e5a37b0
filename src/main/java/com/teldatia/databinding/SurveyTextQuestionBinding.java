/*
 * Inflates or wraps the survey_text_question layout and holds typed references to its root and
 * four children: an EditText, two TextViews and an ImageView. Every inflate path ends in bind.
 * bind resolves the children one by one and stops at the first that is absent, turning its ID into
 * a resource name for the exception. A successfully built instance therefore has all four fields
 * set.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class SurveyTextQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView requiredLabel;

  @NonNull
  public final ImageView trendIcon;

  private SurveyTextQuestionBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull TextView label, @NonNull TextView requiredLabel, @NonNull ImageView trendIcon) {
    this.rootView = rootView;
    this.editText = editText;
    this.label = label;
    this.requiredLabel = requiredLabel;
    this.trendIcon = trendIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyTextQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyTextQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives parent-derived layout params but returns
    // the layout root itself, which bind must receive.
    View root = inflater.inflate(R.layout.survey_text_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyTextQuestionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in a fixed order: editText, label, requiredLabel, trendIcon. If both label and
    // trendIcon are absent, only label is reported because the first break ends the block.
    missingId: {
      EditText editText = ViewBindings.findChildViewById(rootView, R.id.editText);
      if (editText == null) {
        id = R.id.editText;
        break missingId;
      }

      TextView label = ViewBindings.findChildViewById(rootView, R.id.label);
      if (label == null) {
        id = R.id.label;
        break missingId;
      }

      TextView requiredLabel = ViewBindings.findChildViewById(rootView, R.id.requiredLabel);
      if (requiredLabel == null) {
        id = R.id.requiredLabel;
        break missingId;
      }

      ImageView trendIcon = ViewBindings.findChildViewById(rootView, R.id.trendIcon);
      if (trendIcon == null) {
        id = R.id.trendIcon;
        break missingId;
      }

      // Only reachable when all four lookups returned non-null. The root must be a LinearLayout or
      // the cast throws.
      return new SurveyTextQuestionBinding((LinearLayout) rootView, editText, label, requiredLabel,
          trendIcon);
    }
    // Only the breaks above reach this point. The ID recorded by the failing check becomes a name
    // like com.teldatia:id/requiredLabel in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
