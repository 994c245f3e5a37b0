/*
 * Binds the prompt_for_exchange_type layout, a LinearLayout holding one MaterialEditText, to a
 * typed field. Both inflate methods end in bind, which returns a holder only if exchangeEdit is
 * found under the root and otherwise throws with that ID's resource name.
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

public final class PromptForExchangeTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText exchangeEdit;

  private PromptForExchangeTypeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText exchangeEdit) {
    this.rootView = rootView;
    this.exchangeEdit = exchangeEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptForExchangeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptForExchangeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root unattached so bind receives it. With attachToParent true the
    // root is added afterward, which requires a non-null parent.
    View root = inflater.inflate(R.layout.prompt_for_exchange_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptForExchangeTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named.
    int id;
    // With only one lookup, the only ID ever reported is exchangeEdit, in the form
    // package:id/exchangeEdit.
    missingId: {
      id = R.id.exchangeEdit;
      MaterialEditText exchangeEdit = ViewBindings.findChildViewById(rootView, id);
      if (exchangeEdit == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another type throws ClassCastException.
      return new PromptForExchangeTypeBinding((LinearLayout) rootView, exchangeEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
