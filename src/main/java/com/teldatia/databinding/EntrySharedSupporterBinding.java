/*
 * Wraps one shared-supporter entry layout: a ConstraintLayout root holding an avatar image, a name
 * label and an unshare button. Inflate loads the layout and hands its root to bind. Bind looks up
 * the three views in order and only then calls the private constructor, so a constructed binding
 * never holds a missing view.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class EntrySharedSupporterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button unshareButton;

  private EntrySharedSupporterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView name, @NonNull Button unshareButton) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.unshareButton = unshareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntrySharedSupporterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntrySharedSupporterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the entry's own root comes back; when attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.entry_shared_supporter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntrySharedSupporterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run avatar, name, then unshare_button; if name and unshare_button were both absent,
    // the message would name name.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The lookup uses the id unshare_button even though the field is named unshareButton, so
      // renaming that id in the layout means changing this line as well.
      id = R.id.unshare_button;
      Button unshareButton = ViewBindings.findChildViewById(rootView, id);
      if (unshareButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout,
      // even when all three children were found.
      return new EntrySharedSupporterBinding((ConstraintLayout) rootView, avatar, name,
          unshareButton);
    }
    // id holds whichever lookup failed last, and getResourceName expands it to the full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
