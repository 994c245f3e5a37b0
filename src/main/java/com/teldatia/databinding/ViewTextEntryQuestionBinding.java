/*
 * Holds the answer field and question label of a text-entry question layout whose root is a
 * LinearLayout. inflate creates the layout, adds it to the parent only when attachToParent is
 * true, and then passes the root to bind. bind looks up both views by id and, if one is absent,
 * throws an exception carrying its resource name.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ViewTextEntryQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText answerText;

  @NonNull
  public final TextView questionText;

  private ViewTextEntryQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText answerText, @NonNull TextView questionText) {
    this.rootView = rootView;
    this.answerText = answerText;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextEntryQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a layout that is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextEntryQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets its layout parameters apply while the add stays
    // under this method's control. attachToParent true requires a non-null parent, or addView
    // fails.
    View root = inflater.inflate(R.layout.view_text_entry_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextEntryQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, answerText then questionText, and the labeled block exits to the error
    // with id set to the first one missing.
    missingId: {
      id = R.id.answerText;
      EditText answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // Casting requires the root to be a LinearLayout, otherwise ClassCastException is thrown.
      return new ViewTextEntryQuestionBinding((LinearLayout) rootView, answerText, questionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
