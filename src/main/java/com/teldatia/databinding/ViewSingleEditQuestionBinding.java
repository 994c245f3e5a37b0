/*
 * Holds the edit field and text view of a single-answer question layout, along with a root view.
 * inflate adds the layout to the given parent and then binds against that parent, so getRoot
 * returns the parent itself. bind fails with the resource name of the first required view it
 * cannot find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ViewSingleEditQuestionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView text;

  private ViewSingleEditQuestionBinding(@NonNull View rootView, @NonNull EditText edit,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.edit = edit;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleEditQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime because @NonNull is not enforced. The two-argument LayoutInflater.inflate
    // attaches the layout to a non-null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_single_edit_question, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSingleEditQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps out of the labeled block to the error below, with id still holding
    // the missing view's id. Lookups run in order, so a missing edit is reported before text.
    missingId: {
      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewSingleEditQuestionBinding(rootView, edit, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
