/*
 * Binds the contact screen layout to typed fields: an auto-complete text view, the email and
 * message inputs, the submit and FAQ buttons, the header and thank-you texts, the scroll and done
 * containers, a keyboard-aware main view, the nav bar, and the included throbber and toolbar
 * layouts. Callers get an instance from inflate, which creates the layout and passes its root to
 * bind, or call bind on an existing view. bind checks all thirteen required children in a fixed
 * order and stops at the first one missing, so no instance is built with a null field.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.SoftKeyboardHandledLinearLayout;
import com.teldatia.navbar.NavBar;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout contactDone;

  @NonNull
  public final MaterialEditText contactEmail;

  @NonNull
  public final TextView contactHeader;

  @NonNull
  public final MaterialEditText contactMessage;

  @NonNull
  public final ScrollView contactScroll;

  @NonNull
  public final Button contactSubmitButton;

  @NonNull
  public final TextView contactThankyou;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final Button readFaqButton;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Reached only from bind, after each view argument has been checked as non-null.
   */
  private ContactBinding(@NonNull RelativeLayout rootView, @NonNull AutoCompleteTextView autotext,
      @NonNull LinearLayout contactDone, @NonNull MaterialEditText contactEmail,
      @NonNull TextView contactHeader, @NonNull MaterialEditText contactMessage,
      @NonNull ScrollView contactScroll, @NonNull Button contactSubmitButton,
      @NonNull TextView contactThankyou, @NonNull SoftKeyboardHandledLinearLayout mainView,
      @NonNull NavBar navBar, @NonNull Button readFaqButton, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.contactDone = contactDone;
    this.contactEmail = contactEmail;
    this.contactHeader = contactHeader;
    this.contactMessage = contactMessage;
    this.contactScroll = contactScroll;
    this.contactSubmitButton = contactSubmitButton;
    this.contactThankyou = contactThankyou;
    this.mainView = mainView;
    this.navBar = navBar;
    this.readFaqButton = readFaqButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so the method returns its root rather than parent.
    // attachToParent is then applied by hand, and it throws a NullPointerException when parent is
    // null.
    View root = inflater.inflate(R.layout.contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // Each lookup stores its ID in id before searching. A break therefore leaves id naming exactly
    // the view that failed, and the return is reached only when all thirteen lookups succeed.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.contactDone;
      LinearLayout contactDone = ViewBindings.findChildViewById(rootView, id);
      if (contactDone == null) {
        break missingId;
      }

      id = R.id.contactEmail;
      MaterialEditText contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contactHeader;
      TextView contactHeader = ViewBindings.findChildViewById(rootView, id);
      if (contactHeader == null) {
        break missingId;
      }

      id = R.id.contactMessage;
      MaterialEditText contactMessage = ViewBindings.findChildViewById(rootView, id);
      if (contactMessage == null) {
        break missingId;
      }

      id = R.id.contactScroll;
      ScrollView contactScroll = ViewBindings.findChildViewById(rootView, id);
      if (contactScroll == null) {
        break missingId;
      }

      id = R.id.contactSubmitButton;
      Button contactSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSubmitButton == null) {
        break missingId;
      }

      id = R.id.contactThankyou;
      TextView contactThankyou = ViewBindings.findChildViewById(rootView, id);
      if (contactThankyou == null) {
        break missingId;
      }

      id = R.id.mainView;
      // The lookup result is assigned to the app's own layout type. If the view with this ID is of
      // another class, the assignment fails with ClassCastException rather than yielding null.
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.readFaqButton;
      Button readFaqButton = ViewBindings.findChildViewById(rootView, id);
      if (readFaqButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Binding the included throbber layout also checks the views inside it, so a failure here
      // can come from that nested binding rather than from this method's error path.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root is cast to RelativeLayout, so passing a root of any other type to bind throws
      // ClassCastException here, after all lookups have passed.
      return new ContactBinding((RelativeLayout) rootView, autotext, contactDone, contactEmail,
          contactHeader, contactMessage, contactScroll, contactSubmitButton, contactThankyou,
          mainView, navBar, readFaqButton, binding_throbber, binding_toolbarLayout);
    }
    // getResourceName turns the int ID into its full resource name. For example, a missing
    // readFaqButton is reported by name instead of by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
