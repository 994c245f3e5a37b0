/*
 * Binds the fragment_suicide_prevention layout: a LinearLayout with an action button, an info
 * text, a toolbar include, and two parallel groups of views whose ids start with ph_ and tx_. Each
 * group has the same eight members: title, display name, number and phone number texts, an
 * EditText for a number, and change, cancel and done buttons. inflate creates the tree and passes
 * it to bind. bind makes 19 id lookups in alphabetical id order and constructs the binding only
 * when all succeed. This layout has no throbber include.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentSuicidePreventionBinding implements ViewBinding {
  /**
   * Exposed only through getRoot and typed as LinearLayout because bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView infoText;

  /**
   * Each ph_ field has a tx_ counterpart of the same type, from phCancelButton and txCancelButton
   * through phTitle and txTitle.
   */
  @NonNull
  public final Button phCancelButton;

  @NonNull
  public final Button phChangeButton;

  @NonNull
  public final TextView phDisplayName;

  @NonNull
  public final Button phDoneButton;

  /**
   * The layout's ph_edit_number view must be an EditText or a subclass, or bind fails with
   * ClassCastException when assigning the lookup result.
   */
  @NonNull
  public final EditText phEditNumber;

  @NonNull
  public final TextView phNumber;

  @NonNull
  public final TextView phPhoneNumber;

  @NonNull
  public final TextView phTitle;

  /**
   * The only nested binding in this class; the toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final Button txCancelButton;

  @NonNull
  public final Button txChangeButton;

  @NonNull
  public final TextView txDisplayName;

  @NonNull
  public final Button txDoneButton;

  @NonNull
  public final EditText txEditNumber;

  @NonNull
  public final TextView txNumber;

  @NonNull
  public final TextView txPhoneNumber;

  @NonNull
  public final TextView txTitle;

  /**
   * Parameters follow the alphabetical order of the ids, with toolbarLayout between the ph_ and
   * tx_ groups. bind passes its locals in that same order, so adding a view means updating both
   * lists together.
   */
  private FragmentSuicidePreventionBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionButton, @NonNull TextView infoText, @NonNull Button phCancelButton,
      @NonNull Button phChangeButton, @NonNull TextView phDisplayName, @NonNull Button phDoneButton,
      @NonNull EditText phEditNumber, @NonNull TextView phNumber, @NonNull TextView phPhoneNumber,
      @NonNull TextView phTitle, @NonNull ToolbarBinding toolbarLayout,
      @NonNull Button txCancelButton, @NonNull Button txChangeButton,
      @NonNull TextView txDisplayName, @NonNull Button txDoneButton, @NonNull EditText txEditNumber,
      @NonNull TextView txNumber, @NonNull TextView txPhoneNumber, @NonNull TextView txTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.infoText = infoText;
    this.phCancelButton = phCancelButton;
    this.phChangeButton = phChangeButton;
    this.phDisplayName = phDisplayName;
    this.phDoneButton = phDoneButton;
    this.phEditNumber = phEditNumber;
    this.phNumber = phNumber;
    this.phPhoneNumber = phPhoneNumber;
    this.phTitle = phTitle;
    this.toolbarLayout = toolbarLayout;
    this.txCancelButton = txCancelButton;
    this.txChangeButton = txChangeButton;
    this.txDisplayName = txDisplayName;
    this.txDoneButton = txDoneButton;
    this.txEditNumber = txEditNumber;
    this.txNumber = txNumber;
    this.txPhoneNumber = txPhoneNumber;
    this.txTitle = txTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets default layout params and is not attached.
   */
  @NonNull
  public static FragmentSuicidePreventionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuicidePreventionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout's own LinearLayout root, which bind's
    // cast needs. addView then attaches it when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_suicide_prevention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuicidePreventionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // With 19 lookups, a tree missing several views reports only the first in this order. For
    // example, a tree missing ph_title and tx_title reports ph_title, and the tx_ group is never
    // searched.
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.ph_cancel_button;
      Button phCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (phCancelButton == null) {
        break missingId;
      }

      id = R.id.ph_change_button;
      Button phChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (phChangeButton == null) {
        break missingId;
      }

      id = R.id.ph_display_name;
      TextView phDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (phDisplayName == null) {
        break missingId;
      }

      id = R.id.ph_done_button;
      Button phDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (phDoneButton == null) {
        break missingId;
      }

      id = R.id.ph_edit_number;
      EditText phEditNumber = ViewBindings.findChildViewById(rootView, id);
      if (phEditNumber == null) {
        break missingId;
      }

      id = R.id.ph_number;
      TextView phNumber = ViewBindings.findChildViewById(rootView, id);
      if (phNumber == null) {
        break missingId;
      }

      id = R.id.ph_phone_number;
      TextView phPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ph_title;
      TextView phTitle = ViewBindings.findChildViewById(rootView, id);
      if (phTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Built before the tx_ lookups run, so a missing tx_ view discards this toolbar binding
      // along with everything else already found.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.tx_cancel_button;
      Button txCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (txCancelButton == null) {
        break missingId;
      }

      id = R.id.tx_change_button;
      Button txChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (txChangeButton == null) {
        break missingId;
      }

      id = R.id.tx_display_name;
      TextView txDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (txDisplayName == null) {
        break missingId;
      }

      id = R.id.tx_done_button;
      Button txDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (txDoneButton == null) {
        break missingId;
      }

      id = R.id.tx_edit_number;
      EditText txEditNumber = ViewBindings.findChildViewById(rootView, id);
      if (txEditNumber == null) {
        break missingId;
      }

      id = R.id.tx_number;
      TextView txNumber = ViewBindings.findChildViewById(rootView, id);
      if (txNumber == null) {
        break missingId;
      }

      id = R.id.tx_phone_number;
      TextView txPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tx_title;
      TextView txTitle = ViewBindings.findChildViewById(rootView, id);
      if (txTitle == null) {
        break missingId;
      }

      // Reached only after all 19 checks pass; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new FragmentSuicidePreventionBinding((LinearLayout) rootView, actionButton, infoText,
          phCancelButton, phChangeButton, phDisplayName, phDoneButton, phEditNumber, phNumber,
          phPhoneNumber, phTitle, binding_toolbarLayout, txCancelButton, txChangeButton,
          txDisplayName, txDoneButton, txEditNumber, txNumber, txPhoneNumber, txTitle);
    }
    // Turns the id left in id by the last attempted lookup into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
