/*
 * Inflates the prompt_for_number layout and exposes its MaterialEditText as a public final field.
 * Callers either inflate through one of the two overloads, which both reach bind, or pass an
 * already inflated view to bind directly.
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

public final class PromptForNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once by the constructor, and only bind creates instances, so this is never null once
   * built.
   */
  @NonNull
  public final MaterialEditText numberEdit;

  private PromptForNumberBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText numberEdit) {
    this.rootView = rootView;
    this.numberEdit = numberEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptForNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptForNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prompt_for_number, parent, false);
    // Adding the view by hand after inflation keeps one bind path for both attached and detached
    // results.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptForNumberBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.numberEdit;
      MaterialEditText numberEdit = ViewBindings.findChildViewById(rootView, id);
      if (numberEdit == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded. The root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new PromptForNumberBinding((LinearLayout) rootView, numberEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
