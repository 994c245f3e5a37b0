/*
 * Wraps the content backlog tooltip layout, which exposes no child views, only its LinearLayout
 * root. inflate creates the layout and hands it to bind, which checks it for null and casts it.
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

public final class ContentBacklogTooltipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ContentBacklogTooltipBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBacklogTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBacklogTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned root is the tooltip itself, even when the caller
    // asks for it to be added to parent.
    View root = inflater.inflate(R.layout.content_backlog_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBacklogTooltipBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check makes a null root fail
    // with a named message before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentBacklogTooltipBinding((LinearLayout) rootView);
  }
}
