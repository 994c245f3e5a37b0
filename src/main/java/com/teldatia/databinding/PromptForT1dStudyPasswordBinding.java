/*
 * Inflates the prompt_for_t1d_study_password layout and keeps its codeEdit MaterialEditText and
 * message TextView as public final fields. Both inflate overloads call bind, which finds each
 * child in turn. It throws a NullPointerException naming the first missing id, and otherwise
 * builds the binding through the private constructor.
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
import com.rengwuxian.materialedittext.MaterialEditText;

public final class PromptForT1dStudyPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText codeEdit;

  @NonNull
  public final TextView message;

  private PromptForT1dStudyPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText codeEdit, @NonNull TextView message) {
    this.rootView = rootView;
    this.codeEdit = codeEdit;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptForT1dStudyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptForT1dStudyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately because inflating with attach true would return parent instead
    // of this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.prompt_for_t1d_study_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptForT1dStudyPasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // codeEdit is looked up before message, so it is the one reported when both are absent.
      id = R.id.codeEdit;
      MaterialEditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new PromptForT1dStudyPasswordBinding((LinearLayout) rootView, codeEdit, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
