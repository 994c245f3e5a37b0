/*
 * Binds the R.layout.epcot_learn_more tree, rooted at a RelativeLayout, to two TextViews and two
 * nested bindings. bind looks up para1 and para2 directly. It then finds the throbber and
 * toolbar_layout children and hands them to ThrobberBinding.bind and ToolbarBinding.bind, so
 * callers reach those subtrees through their own binding types. inflate simply feeds its new root
 * into bind, and the first missing id stops construction with a NullPointerException.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class EpcotLearnMoreBinding implements ViewBinding {
  /**
   * Unlike the other layouts in this package, this root is a RelativeLayout, which is the type
   * getRoot returns and bind casts to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView para1;

  @NonNull
  public final TextView para2;

  /**
   * Built by ThrobberBinding.bind over the throbber child view.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private EpcotLearnMoreBinding(@NonNull RelativeLayout rootView, @NonNull TextView para1,
      @NonNull TextView para2, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.para1 = para1;
    this.para2 = para2;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpcotLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpcotLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens separately so bind gets the layout
    // root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.epcot_learn_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpcotLearnMoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.para1;
      TextView para1 = ViewBindings.findChildViewById(rootView, id);
      if (para1 == null) {
        break missingId;
      }

      id = R.id.para2;
      TextView para2 = ViewBindings.findChildViewById(rootView, id);
      if (para2 == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Each nested bind runs right after its own lookup, so an exception from
      // ThrobberBinding.bind appears before toolbar_layout is even checked.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // rootView must be a RelativeLayout; a tree whose root has any other type fails this cast
      // with ClassCastException.
      return new EpcotLearnMoreBinding((RelativeLayout) rootView, para1, para2, binding_throbber,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
