/*
 * Gives typed access to a FrameLayout row with three TextViews, for game, name and value, the
 * key/value entry shape plus a game label. inflate builds the row, leaves it detached unless
 * attachToParent is true, and passes it to bind. bind looks up gameTextView, nameTextView and
 * valueTextView in that order and builds the instance only when all three are present.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FodmapLeaderboardEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView gameTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView valueTextView;

  private FodmapLeaderboardEntryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView gameTextView, @NonNull TextView nameTextView,
      @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.gameTextView = gameTextView;
    this.nameTextView = nameTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FodmapLeaderboardEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the row is returned unattached, and its root layout params are not generated
    // for a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FodmapLeaderboardEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater never attaches the row; the addView below does so only
    // on request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fodmap_leaderboard_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FodmapLeaderboardEntryBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a row missing nameTextView and valueTextView but not
    // gameTextView reports nameTextView, the first failure reached.
    missingId: {
      id = R.id.gameTextView;
      TextView gameTextView = ViewBindings.findChildViewById(rootView, id);
      if (gameTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // Succeeds only when the root is a FrameLayout; otherwise the cast throws
      // ClassCastException.
      return new FodmapLeaderboardEntryBinding((FrameLayout) rootView, gameTextView, nameTextView,
          valueTextView);
    }
    // Turns the failing numeric id into its full package:type/entry name so the
    // NullPointerException message identifies which view is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
