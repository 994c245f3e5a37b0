/*
 * Wraps the fragment_log_learn_more layout in typed fields so callers reach the close button, the
 * log text and the included toolbar without repeated id lookups. Both inflate methods end in bind,
 * and bind can also be called directly on a view that was already inflated. bind resolves every
 * child id before the private constructor stores the results.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Each instance holds references into one inflated view tree and is only built by bind, so every
 * field is non-null once construction returns.
 */
public final class FragmentLogLearnMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView logInfo;

  /**
   * The included toolbar is exposed as its own nested binding rather than as a raw View.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentLogLearnMoreBinding(@NonNull LinearLayout rootView,
      @NonNull Button closeButton, @NonNull TextView logInfo,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.logInfo = logInfo;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the addView below does it, so attachToParent true needs
    // a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_log_learn_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogLearnMoreBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id names it in the exception.
    int id;
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.log_info;
      TextView logInfo = ViewBindings.findChildViewById(rootView, id);
      if (logInfo == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires the layout's root to be a LinearLayout; any other root type passed to
      // bind raises ClassCastException here.
      return new FragmentLogLearnMoreBinding((LinearLayout) rootView, closeButton, logInfo,
          binding_toolbarLayout);
    }
    // Example: if close_button and log_info resolve but toolbar_layout does not, id still holds
    // R.id.toolbar_layout, so that full resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
