/*
 * Binds the fragment_enjoyable_start layout, a LinearLayout root with a single required button.
 * Both inflate overloads end in bind, which either returns the binding or throws a
 * NullPointerException naming the missing button id.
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

public final class FragmentEnjoyableStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the view with id button_2.
   */
  @NonNull
  public final Button button2;

  private FragmentEnjoyableStartBinding(@NonNull LinearLayout rootView, @NonNull Button button2) {
    this.rootView = rootView;
    this.button2 = button2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnjoyableStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnjoyableStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_enjoyable_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnjoyableStartBinding bind(@NonNull View rootView) {
    // Unlike the other bind methods, the missing name is resolved inside the block, which works
    // because only one lookup can fail.
    String missingId;
    missingId: {
      Button button2 = ViewBindings.findChildViewById(rootView, R.id.button_2);
      if (button2 == null) {
        missingId = rootView.getResources().getResourceName(R.id.button_2);
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayout.
      return new FragmentEnjoyableStartBinding((LinearLayout) rootView, button2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
