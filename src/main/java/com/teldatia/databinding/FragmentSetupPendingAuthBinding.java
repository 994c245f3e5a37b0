/*
 * Binds the fragment_setup_pending_auth layout: a ConstraintLayout holding three buttons, an info
 * text, a MaterialEditText passcode field, and throbber and toolbar includes. inflate builds the
 * tree and calls bind, which finds each view by id in a fixed order and builds the throbber and
 * toolbar nested bindings as it goes. The private constructor runs only when all seven lookups
 * succeed, so every public field of an instance is non-null. Otherwise bind throws, naming the
 * missing id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentSetupPendingAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button didntReceiveButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView infoText;

  /**
   * The layout's passcode view must be a MaterialEditText or a subclass. bind assigns the lookup
   * result to a variable of that type, so a different widget fails with ClassCastException.
   */
  @NonNull
  public final MaterialEditText passcode;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private FragmentSetupPendingAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Button didntReceiveButton, @NonNull Button doneButton,
      @NonNull TextView infoText, @NonNull MaterialEditText passcode,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.didntReceiveButton = didntReceiveButton;
    this.doneButton = doneButton;
    this.infoText = infoText;
    this.passcode = passcode;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root is inflated with default layout params and left detached.
   */
  @NonNull
  public static FragmentSetupPendingAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupPendingAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root rather than the
    // parent, which bind requires. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_setup_pending_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupPendingAuthBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Ids are tried in the order cancel, didnt_receive, done, info_text, passcode, throbber,
      // toolbar, so the first absent one in that order is the one reported.
      id = R.id.didnt_receive_button;
      Button didntReceiveButton = ViewBindings.findChildViewById(rootView, id);
      if (didntReceiveButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.passcode;
      MaterialEditText passcode = ViewBindings.findChildViewById(rootView, id);
      if (passcode == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new FragmentSetupPendingAuthBinding((ConstraintLayout) rootView, cancelButton,
          didntReceiveButton, doneButton, infoText, passcode, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // Resolves the id that failed, since id was last assigned right before the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
