/*
 * Wraps dialog_write_your_own, a LinearLayout root holding an edit_text_own EditText, and exposes
 * both as fields. inflate builds the tree and hands its root to bind, which finds the EditText
 * once or throws naming the missing id.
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

public final class DialogWriteYourOwnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextOwn;

  private DialogWriteYourOwnBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextOwn) {
    this.rootView = rootView;
    this.editTextOwn = editTextOwn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWriteYourOwnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWriteYourOwnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root take layout parameters from it
    // without being added. addView below attaches it only when asked, and needs a non-null parent
    // then.
    View root = inflater.inflate(R.layout.dialog_write_your_own, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWriteYourOwnBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.edit_text_own;
      EditText editTextOwn = ViewBindings.findChildViewById(rootView, id);
      if (editTextOwn == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException.
      return new DialogWriteYourOwnBinding((LinearLayout) rootView, editTextOwn);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the error names the
    // layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
