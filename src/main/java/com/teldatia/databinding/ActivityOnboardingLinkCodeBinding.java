/*
 * Gives typed access to the link-code screen's done button and its MaterialEditText field, built
 * either by inflating activity_onboarding_link_code or by binding an existing tree. Both inflate
 * overloads end in bind, which looks up the two children by ID and only then constructs the
 * instance, so a returned binding always has both fields set.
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
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityOnboardingLinkCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final MaterialEditText linkCodeEdit;

  private ActivityOnboardingLinkCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button doneButton, @NonNull MaterialEditText linkCodeEdit) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.linkCodeEdit = linkCodeEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingLinkCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingLinkCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields the layout's own root, which is what
    // bind and its LinearLayout cast expect; attachment, when asked for, follows through addView.
    View root = inflater.inflate(R.layout.activity_onboarding_link_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingLinkCodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.linkCodeEdit;
      MaterialEditText linkCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (linkCodeEdit == null) {
        break missingId;
      }

      return new ActivityOnboardingLinkCodeBinding((LinearLayout) rootView, doneButton,
          linkCodeEdit);
    }
    // Reached only after a break, with id naming the failed lookup: if doneButton is found but
    // linkCodeEdit is not, the exception names linkCodeEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
