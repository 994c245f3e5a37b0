/*
 * Gives typed access to the views of the groups profile screen layout: an avatar image, its
 * clickable container, a done button, a MaterialEditText name field, and the nested throbber and
 * toolbar bindings. inflate creates the tree from R.layout.activity_ny_groups_profile and
 * delegates to bind. bind either returns an instance with all six references set or throws for the
 * first missing id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityNyGroupsProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout avatarClickable;

  @NonNull
  public final Button doneButton;

  /**
   * MaterialEditText comes from the com.rengwuxian.materialedittext library, so the layout must
   * use that class under R.id.nameEdit.
   */
  @NonNull
  public final MaterialEditText nameEdit;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityNyGroupsProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatar, @NonNull LinearLayout avatarClickable,
      @NonNull Button doneButton, @NonNull MaterialEditText nameEdit,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarClickable = avatarClickable;
    this.doneButton = doneButton;
    this.nameEdit = nameEdit;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNyGroupsProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNyGroupsProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and a true attachToParent requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.activity_ny_groups_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNyGroupsProfileBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // id tracks the current lookup, so a break leaves it naming the first view not found. If
    // doneButton were missing, nameEdit, throbber and toolbar_layout would be skipped.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarClickable;
      LinearLayout avatarClickable = ViewBindings.findChildViewById(rootView, id);
      if (avatarClickable == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      // A view of another class under R.id.nameEdit fails the generic cast here instead of
      // yielding null.
      MaterialEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only when all lookups succeeded, and the cast assumes a RelativeLayout root.
      return new ActivityNyGroupsProfileBinding((RelativeLayout) rootView, avatar, avatarClickable,
          doneButton, nameEdit, binding_throbber, binding_toolbarLayout);
    }
    // The numeric id is turned into a resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
