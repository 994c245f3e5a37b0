/*
 * Inflates the prompt_photo_prediction_more layout and keeps its moreTextEdit, a plain EditText,
 * as a public final field. The inflate overloads end in bind, which resolves the field or throws a
 * NullPointerException naming the missing id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class PromptPhotoPredictionMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText moreTextEdit;

  private PromptPhotoPredictionMoreBinding(@NonNull LinearLayout rootView,
      @NonNull EditText moreTextEdit) {
    this.rootView = rootView;
    this.moreTextEdit = moreTextEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptPhotoPredictionMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptPhotoPredictionMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached against parent so the root gets layout params from it, then added below
    // only when asked.
    View root = inflater.inflate(R.layout.prompt_photo_prediction_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptPhotoPredictionMoreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.moreTextEdit;
      // findChildViewById is generic, so the result is typed by this assignment. A view of an
      // unrelated class under this id would throw ClassCastException here.
      EditText moreTextEdit = ViewBindings.findChildViewById(rootView, id);
      if (moreTextEdit == null) {
        break missingId;
      }

      // The root view must be a LinearLayout for this cast to succeed.
      return new PromptPhotoPredictionMoreBinding((LinearLayout) rootView, moreTextEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
