/*
 * Gives typed access to the layout promt_for_schone_klinik_code: the LinearLayout root, a
 * MaterialEditText codeEdit and a TextView message. Both inflate overloads end in bind, which
 * finds each child by ID. If a child is absent, bind throws with the resource name of the first
 * missing one, so a returned binding never holds a null view.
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

public final class PromtForSchoneKlinikCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText codeEdit;

  @NonNull
  public final TextView message;

  private PromtForSchoneKlinikCodeBinding(@NonNull LinearLayout rootView,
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
  public static PromtForSchoneKlinikCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromtForSchoneKlinikCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the new root rather than parent; parent still
    // supplies layout params, and attaching happens in the next step only if asked.
    View root = inflater.inflate(R.layout.promt_for_schone_klinik_code, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, so a caller
      // passing true must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromtForSchoneKlinikCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found;
    // codeEdit is checked before message.
    missingId: {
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

      return new PromtForSchoneKlinikCodeBinding((LinearLayout) rootView, codeEdit, message);
    }
    // Turns the numeric ID into a name of the form package:id/entry, e.g. ending in id/message
    // when only message is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
