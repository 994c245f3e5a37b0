/*
 * Binds a fragment host layout made up of an autocomplete field, a fragment container, an included
 * throbber and an included toolbar, with no NavBar. inflate creates the tree and hands its root to
 * bind. bind looks up the four ids in a fixed order, wraps both includes in nested bindings, and
 * returns the filled object. If any id is absent, bind throws an exception naming the first one
 * missing.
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

public final class ActivityFragmentWithToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ThrobberBinding throbber;

  /**
   * Nested binding for the toolbar include; callers reach the views inside that include through
   * its fields.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so every instance comes from bind with all four references already checked for
   * non-null.
   */
  private ActivityFragmentWithToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull FrameLayout fragmentContainer,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.fragmentContainer = fragmentContainer;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityFragmentWithToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it after inflation.
   */
  @NonNull
  public static ActivityFragmentWithToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root itself, which bind can cast
    // to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_fragment_with_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentWithToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a lookup fails the break leaves it holding the
    // missing view's id.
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
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar include is checked last, so when both includes are missing the throbber is the
      // one reported.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Built only once every lookup has returned non-null, so no field of the result is null.
      return new ActivityFragmentWithToolbarBinding((RelativeLayout) rootView, autotext,
          fragmentContainer, binding_throbber, binding_toolbarLayout);
    }
    // Turns the numeric id into its package:id/name form so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
