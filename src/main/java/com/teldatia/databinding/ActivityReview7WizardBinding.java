/*
 * Binds the wizard layout, which has a fragment container, a progress bar, a toolbar and a
 * throbber. inflate creates the layout and passes the root to bind. bind resolves children by id
 * in order, and on success builds the instance through the private constructor. The root is kept
 * twice: privately for getRoot and again as the public rootView field, both holding the same
 * object.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.SoftKeyboardHandledLinearLayout;

public final class ActivityReview7WizardBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same root object as the public rootView field.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Container view for the wizard's fragments. bind requires it to be present.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainViewport;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Set from the root passed to bind rather than from a lookup, so it can never be reported as
   * missing.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ThrobberBinding throbber;

  /**
   * Held as a plain Toolbar, unlike the throbber, which is wrapped in a nested binding.
   */
  @NonNull
  public final Toolbar topToolbar;

  /**
   * Private, so every instance comes from bind with all views present.
   */
  private ActivityReview7WizardBinding(@NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout fragmentContainer, @NonNull SoftKeyboardHandledLinearLayout mainViewport,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rootView,
      @NonNull ThrobberBinding throbber, @NonNull Toolbar topToolbar) {
    this.rootLayout = rootLayout;
    this.fragmentContainer = fragmentContainer;
    this.mainViewport = mainViewport;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.throbber = throbber;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityReview7WizardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReview7WizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only on request. Passing attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_review7_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReview7WizardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    // A failed lookup leaves this block with id still naming the missing view, and control goes on
    // to the throw.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.mainViewport;
      SoftKeyboardHandledLinearLayout mainViewport = ViewBindings.findChildViewById(rootView, id);
      if (mainViewport == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast runs before the throbber lookup. With a root that is not a RelativeLayout, the
      // first three lookups can succeed and bind then throws ClassCastException here, before
      // reaching throbber.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The nested binding resolves the views inside the throbber.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.top_toolbar;
      Toolbar topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // Both the first and the fifth arguments are the same root view, cast twice.
      return new ActivityReview7WizardBinding((RelativeLayout) rootView, fragmentContainer,
          mainViewport, progressBar, rootView_, binding_throbber, topToolbar);
    }
    // Builds the message from the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
