/*
 * Turns the section_when_other layout into a holder whose whenOtherButton field is the layout's
 * Button. inflate produces the views from the layout and forwards the root to bind. bind looks up
 * the Button, wraps it together with the root, and throws when the Button is absent. A root that
 * was inflated elsewhere can go straight to bind.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class SectionWhenOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button whenOtherButton;

  private SectionWhenOtherBinding(@NonNull LinearLayout rootView, @NonNull Button whenOtherButton) {
    this.rootView = rootView;
    this.whenOtherButton = whenOtherButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionWhenOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionWhenOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with attachToParent true, the addView below needs a non-null
    // parent or it throws.
    View root = inflater.inflate(R.layout.section_when_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionWhenOtherBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      Button whenOtherButton = ViewBindings.findChildViewById(rootView, R.id.whenOtherButton);
      if (whenOtherButton == null) {
        id = R.id.whenOtherButton;
        break missingId;
      }

      // Reached only when the Button was found, so the holder never stores a null button.
      return new SectionWhenOtherBinding((LinearLayout) rootView, whenOtherButton);
    }
    // getResourceName turns the failing id into its package:type/entry name, which forms the end
    // of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
