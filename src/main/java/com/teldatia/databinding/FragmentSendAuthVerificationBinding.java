/*
 * Gives typed access to the views of the fragment_send_auth_verification layout. Either inflate
 * overload builds the tree and hands its root to bind, and bind can also be called on a tree
 * inflated elsewhere. bind looks up seven children by id and turns the throbber and toolbar
 * includes into nested bindings. Only then does it call the private constructor, so an instance
 * exists only when every field is non-null. The root must be a ConstraintLayout holding each id,
 * or bind throws.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentSendAuthVerificationBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as ConstraintLayout because bind casts the root view to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton autoCallButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final RadioButton textMsgButton;

  /**
   * Holds a nested binding rather than a view, so the include's own children are reached through
   * this field.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final RadioGroup verificationSelector;

  private FragmentSendAuthVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton autoCallButton, @NonNull TextView infoText,
      @NonNull Button sendButton, @NonNull RadioButton textMsgButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull RadioGroup verificationSelector) {
    this.rootView = rootView;
    this.autoCallButton = autoCallButton;
    this.infoText = infoText;
    this.sendButton = sendButton;
    this.textMsgButton = textMsgButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.verificationSelector = verificationSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent, so the root gets default layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentSendAuthVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendAuthVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the layout root itself, which bind needs,
    // while the parent still supplies layout params. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_send_auth_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendAuthVerificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // Lookups run in a fixed order, so when several views are missing the exception names the
    // first one tried. For example, a tree lacking both info_text and send_button reports
    // info_text.
    missingId: {
      id = R.id.auto_call_button;
      RadioButton autoCallButton = ViewBindings.findChildViewById(rootView, id);
      if (autoCallButton == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.text_msg_button;
      RadioButton textMsgButton = ViewBindings.findChildViewById(rootView, id);
      if (textMsgButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Built as soon as its view is found, so if a later lookup fails this nested binding is
      // simply dropped.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.verification_selector;
      RadioGroup verificationSelector = ViewBindings.findChildViewById(rootView, id);
      if (verificationSelector == null) {
        break missingId;
      }

      // If every child is present but the root is not a ConstraintLayout, this throws
      // ClassCastException rather than the missing-view error.
      return new FragmentSendAuthVerificationBinding((ConstraintLayout) rootView, autoCallButton,
          infoText, sendButton, textMsgButton, binding_throbberLayout, binding_toolbarLayout,
          verificationSelector);
    }
    // id still holds the value set just before the failed lookup, so this resolves the missing
    // view's name in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
