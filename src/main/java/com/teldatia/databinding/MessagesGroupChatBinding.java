/*
 * Wraps a layout whose root is a LinearLayout and exposes only that root, with no child views
 * looked up. The inflate overloads build the tree and end in bind, which callers holding an
 * inflated view may also call directly.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.R;

public final class MessagesGroupChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MessagesGroupChatBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attachment happens in the check below.
    View root = inflater.inflate(R.layout.messages_group_chat, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesGroupChatBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a LinearLayout.
    return new MessagesGroupChatBinding((LinearLayout) rootView);
  }
}
