/*
 * Binds the beacon info layout, a LinearLayout root with a done button and a toolbar container.
 * inflate loads the resource and passes the root to bind. bind looks up the button, then the
 * toolbar container, and wraps the latter in a nested ToolbarBinding. If either is missing,
 * binding fails with a NullPointerException naming that ID instead of returning a partial object.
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

public final class FragmentBeaconInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Only bind calls this constructor, and only after both lookups succeed and the toolbar binding
   * is built.
   */
  private FragmentBeaconInfoBinding(@NonNull LinearLayout rootView, @NonNull Button doneButton,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeaconInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeaconInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; the later addView attaches the root when
    // asked, and fails if parent is null.
    View root = inflater.inflate(R.layout.fragment_beacon_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeaconInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.done_button;
      // Checked first, so a layout missing both the button and the toolbar reports done_button.
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Built only after toolbarLayout is known to be non-null, so the nested binding never
      // receives a missing view from here.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new FragmentBeaconInfoBinding((LinearLayout) rootView, doneButton,
          binding_toolbarLayout);
    }
    // id still holds the ID of the failed lookup, which getResourceName turns into a readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
