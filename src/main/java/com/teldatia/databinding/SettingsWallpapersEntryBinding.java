/*
 * Wraps the settings_wallpapers_entry layout, whose binding exposes only its root LinearLayout.
 * There are no child lookups, so bind cannot fail for a missing id. It fails only for a null root
 * or a root of another type.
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

public final class SettingsWallpapersEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SettingsWallpapersEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsWallpapersEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent to base its layout parameters on.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsWallpapersEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.settings_wallpapers_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsWallpapersEntryBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, and without lookups nothing else would touch rootView.
    // This check makes a null argument fail here, by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the root is not a LinearLayout.
    return new SettingsWallpapersEntryBinding((LinearLayout) rootView);
  }
}
