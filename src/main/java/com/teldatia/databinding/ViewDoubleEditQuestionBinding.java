/*
 * Inflates the double-edit-question layout straight into a caller-supplied parent and binds two
 * EditTexts and two TextViews found beneath it. Unlike the bindings with their own root, getRoot
 * here returns that parent container. Callers must therefore provide the parent to inflate, and
 * the child lookups search everything under it.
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

public final class ViewDoubleEditQuestionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText edit1;

  @NonNull
  public final EditText edit2;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private ViewDoubleEditQuestionBinding(@NonNull View rootView, @NonNull EditText edit1,
      @NonNull EditText edit2, @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.edit1 = edit1;
    this.edit2 = edit2;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDoubleEditQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks explicitly despite the @NonNull annotation, so a null parent fails with message
    // "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent
    // immediately.
    inflater.inflate(R.layout.view_double_edit_question, parent);
    // The parent, not a new view, becomes the binding's root. Lookups therefore also see any views
    // parent already held, and the first match for each id is taken.
    return bind(parent);
  }

  @NonNull
  public static ViewDoubleEditQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.edit1;
      EditText edit1 = ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      id = R.id.edit2;
      EditText edit2 = ViewBindings.findChildViewById(rootView, id);
      if (edit2 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type is accepted as root.
      return new ViewDoubleEditQuestionBinding(rootView, edit1, edit2, text1, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
