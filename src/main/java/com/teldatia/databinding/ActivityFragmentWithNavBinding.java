/*
 * Binds a fragment host layout made up of an autocomplete field, a fragment container, a NavBar
 * and an included throbber, with no toolbar. inflate builds the tree and passes its root to bind.
 * bind looks up four ids in order, wraps the throbber include in its own binding, and returns the
 * filled object. If an id is absent, bind throws an exception that names the first missing one.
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
import com.teldatia.navbar.NavBar;

public final class ActivityFragmentWithNavBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Typed as NavBar, so the view found under this id must be that class or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final NavBar navBar;

  @NonNull
  public final ThrobberBinding throbber;

  /**
   * Reachable only through bind, which passes in references that are already checked.
   */
  private ActivityFragmentWithNavBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull FrameLayout fragmentContainer,
      @NonNull NavBar navBar, @NonNull ThrobberBinding throbber) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.fragmentContainer = fragmentContainer;
    this.navBar = navBar;
    this.throbber = throbber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentWithNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; a parent passed with false is used only to build
   * layout parameters.
   */
  @NonNull
  public static ActivityFragmentWithNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand afterwards, so the inflater returns the layout's own
    // RelativeLayout root.
    View root = inflater.inflate(R.layout.activity_fragment_with_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentWithNavBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block; id still holds the value that was being
    // looked up, and that value is reported.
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

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The include is found as a plain View and then wrapped, so callers reach the throbber's
      // inner views through the nested binding.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      return new ActivityFragmentWithNavBinding((RelativeLayout) rootView, autotext,
          fragmentContainer, navBar, binding_throbber);
    }
    // Produces the full package:id/name string for the message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
