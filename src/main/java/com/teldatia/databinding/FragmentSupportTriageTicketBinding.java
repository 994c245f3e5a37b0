/*
 * Binds the support triage ticket form. inflate builds the tree from
 * fragment_support_triage_ticket and passes it to bind. bind gathers two text views, two
 * MaterialEditText inputs, a submit button and the included toolbar into one holder alongside the
 * LinearLayout root. It resolves the six ids one after another and stops at the first that is
 * absent, so a binding is either complete or never created. All fields are final and public, and
 * fragments read and wire the inputs through them directly.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentSupportTriageTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView defaultText;

  @NonNull
  public final MaterialEditText emailEdit;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final MaterialEditText messageEdit;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private FragmentSupportTriageTicketBinding(@NonNull LinearLayout rootView,
      @NonNull TextView defaultText, @NonNull MaterialEditText emailEdit,
      @NonNull TextView infoText, @NonNull MaterialEditText messageEdit,
      @NonNull Button submitButton, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.defaultText = defaultText;
    this.emailEdit = emailEdit;
    this.infoText = infoText;
    this.messageEdit = messageEdit;
    this.submitButton = submitButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportTriageTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportTriageTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never lets the inflater attach; the root is
    // added manually only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_support_triage_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportTriageTicketBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to that view's resource id.
    int id;
    missingId: {
      id = R.id.default_text;
      TextView defaultText = ViewBindings.findChildViewById(rootView, id);
      if (defaultText == null) {
        break missingId;
      }

      id = R.id.email_edit;
      // findChildViewById is generic, so the result is cast to MaterialEditText on assignment; a
      // view of another class under this id throws ClassCastException instead of breaking out.
      MaterialEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.message_edit;
      MaterialEditText messageEdit = ViewBindings.findChildViewById(rootView, id);
      if (messageEdit == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar view is bound through ToolbarBinding, so its children are reached through the
      // nested binding, not through this class.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentSupportTriageTicketBinding((LinearLayout) rootView, defaultText, emailEdit,
          infoText, messageEdit, submitButton, binding_toolbarLayout);
    }
    // For example, if every view down to message_edit is found but submit_button is not, id holds
    // submit_button's id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
