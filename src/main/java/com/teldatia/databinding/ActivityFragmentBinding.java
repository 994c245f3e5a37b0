/*
 * Binds the fragment host layout: an autocomplete text field, the container that holds fragments,
 * and an included throbber wrapped in its own binding. The inflate overloads build the view tree
 * and pass its root to bind. bind checks the three ids in order and throws, naming the first one
 * that is missing; otherwise it returns an object that holds the views it found.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ThrobberBinding throbber;

  /**
   * Reachable only through bind, after all three lookups have returned non-null.
   */
  private ActivityFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull FrameLayout fragmentContainer,
      @NonNull ThrobberBinding throbber) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.fragmentContainer = fragmentContainer;
    this.throbber = throbber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it after inflation.
   */
  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the inflater returns the layout's own root, which bind
    // casts to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out to the error path, where id still holds the id that was being
    // looked up.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The throbber include is exposed through its nested binding rather than as a bare View.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      return new ActivityFragmentBinding((RelativeLayout) rootView, autotext, fragmentContainer,
          binding_throbber);
    }
    // Converts the numeric id into package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
