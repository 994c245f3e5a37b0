/*
 * Binds the dialog_get_password layout, whose only required child is a MaterialEditText under a
 * LinearLayout root. Either inflate overload inflates the layout unattached, optionally adds the
 * root to the parent and passes it to bind. bind returns the binding or throws an exception naming
 * the missing ID.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class DialogGetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always non-null once built, since bind returns only after finding it.
   */
  @NonNull
  public final MaterialEditText password;

  private DialogGetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText password) {
    this.rootView = rootView;
    this.password = password;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is separate from inflating here, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_get_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetPasswordBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out of the block and reports its ID.
    int id;
    missingId: {
      id = R.id.password;
      MaterialEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root class throws ClassCastException.
      return new DialogGetPasswordBinding((LinearLayout) rootView, password);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
