/*
 * Gives typed access to the views of a form layout. It holds two radio buttons, a radio group, a
 * country code picker, two MaterialEditText fields, an info text, a next button, and included
 * throbber and toolbar layouts. bind resolves all ten ids in a fixed order and wraps the two
 * included layouts in their own bindings. It hands everything to the private constructor, so a
 * holder exists only with every view present. The inflate overloads create the tree and then call
 * bind.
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

import com.hbb20.CountryCodePicker;
import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Every public field is final and set once by the constructor, so a holder keeps pointing at the
 * views from the tree it was bound to.
 */
public final class FragmentTwoFactorAuthSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton autoCallButton;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final MaterialEditText password;

  @NonNull
  public final MaterialEditText phoneEdit;

  @NonNull
  public final RadioButton textMsgButton;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final RadioGroup verificationSelector;

  private FragmentTwoFactorAuthSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton autoCallButton, @NonNull CountryCodePicker ccp,
      @NonNull TextView infoText, @NonNull Button nextButton, @NonNull MaterialEditText password,
      @NonNull MaterialEditText phoneEdit, @NonNull RadioButton textMsgButton,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull RadioGroup verificationSelector) {
    this.rootView = rootView;
    this.autoCallButton = autoCallButton;
    this.ccp = ccp;
    this.infoText = infoText;
    this.nextButton = nextButton;
    this.password = password;
    this.phoneEdit = phoneEdit;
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
   * Checks auto_call_button, ccp, info_text, next_button, password, phone_edit, text_msg_button,
   * throbber_layout, toolbar_layout and verification_selector in that order. The first one absent
   * stops the search and is the one reported, even if later ones are missing too.
   */
  @NonNull
  public static FragmentTwoFactorAuthSetupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.auto_call_button;
      RadioButton autoCallButton = ViewBindings.findChildViewById(rootView, id);
      if (autoCallButton == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.password;
      MaterialEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone_edit;
      MaterialEditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.text_msg_button;
      RadioButton textMsgButton = ViewBindings.findChildViewById(rootView, id);
      if (textMsgButton == null) {
        break missingId;
      }

      // The included layouts are found as plain Views and only then passed to their binding's
      // bind. Their inner views are resolved by those calls, not here.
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

      // verification_selector comes last, after both included bindings are built. If it is
      // missing, those bindings are discarded and the exception names verification_selector.
      id = R.id.verification_selector;
      RadioGroup verificationSelector = ViewBindings.findChildViewById(rootView, id);
      if (verificationSelector == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order. password and phoneEdit share a type, as
      // do autoCallButton and textMsgButton, so swapping either pair would still compile but fill
      // the wrong fields.
      return new FragmentTwoFactorAuthSetupBinding((ConstraintLayout) rootView, autoCallButton, ccp,
          infoText, nextButton, password, phoneEdit, textMsgButton, binding_throbberLayout,
          binding_toolbarLayout, verificationSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentTwoFactorAuthSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoFactorAuthSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate keeps the returned view as the layout's ConstraintLayout root,
    // which bind then casts. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_two_factor_auth_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
