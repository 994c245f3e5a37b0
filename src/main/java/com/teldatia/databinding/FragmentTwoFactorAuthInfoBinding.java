/*
 * Gives typed access to the views of a layout with an info text, a setup button and an included
 * toolbar. bind searches the tree under the given root for each id in a fixed order and casts the
 * root to LinearLayout. The inflate overloads first create that tree from
 * fragment_two_factor_auth_info and then hand it to bind.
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

public final class FragmentTwoFactorAuthInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button setupButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentTwoFactorAuthInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infoText, @NonNull Button setupButton,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.setupButton = setupButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a filled holder only if info_text, setupButton and toolbar_layout are all found.
   * Otherwise it throws NullPointerException naming the first id that is absent.
   */
  @NonNull
  public static FragmentTwoFactorAuthInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // This id is written setupButton, unlike the snake_case ids around it, so the layout must
      // declare exactly that name for the lookup to match.
      id = R.id.setupButton;
      Button setupButton = ViewBindings.findChildViewById(rootView, id);
      if (setupButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new FragmentTwoFactorAuthInfoBinding((LinearLayout) rootView, infoText, setupButton,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentTwoFactorAuthInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoFactorAuthInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so bind receives the layout's own
    // root. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_two_factor_auth_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
