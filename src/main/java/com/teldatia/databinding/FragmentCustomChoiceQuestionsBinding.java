/*
 * Binds the custom choice question layout, a LinearLayout root, to its question TextView and a
 * SegmentedGroup selector from an external library. Callers obtain it through inflate or bind;
 * bind checks the views in field order and throws on the first one missing, so a returned binding
 * has no null fields.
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

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentCustomChoiceQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView question;

  /**
   * selector is typed as SegmentedGroup, so the layout's view with id selector must be that class
   * or a subclass or the assignment in bind throws ClassCastException; the long-choice binding
   * uses the same id with a RadioGroup.
   */
  @NonNull
  public final SegmentedGroup selector;

  private FragmentCustomChoiceQuestionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView question, @NonNull SegmentedGroup selector) {
    this.rootView = rootView;
    this.question = question;
    this.selector = selector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomChoiceQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomChoiceQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the flag rather than the inflater, so when the flag is false parent
    // only supplies layout params and may be null.
    View root = inflater.inflate(R.layout.fragment_custom_choice_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomChoiceQuestionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.selector;
      SegmentedGroup selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      return new FragmentCustomChoiceQuestionsBinding((LinearLayout) rootView, question, selector);
    }
    // getResourceName gives the full form, e.g. "com.teldatia:id/selector", which the
    // message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
