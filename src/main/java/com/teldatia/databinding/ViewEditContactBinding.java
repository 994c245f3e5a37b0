/*
 * Inflates the edit-contact layout into a required parent and binds a contacts Button, four
 * MaterialEditText fields and a TextView found beneath it. The parent itself is the binding's
 * root, so getRoot returns the container the caller passed in. Bind either returns a binding with
 * all six views present or throws naming the first one missing.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ViewEditContactBinding implements ViewBinding {
  /**
   * Holds the View that was searched, the parent itself when inflate was used. It is never cast,
   * so any View type is allowed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button contactsButton;

  @NonNull
  public final MaterialEditText editAddress;

  @NonNull
  public final MaterialEditText editName;

  @NonNull
  public final MaterialEditText editPhoneNumber;

  @NonNull
  public final MaterialEditText editSecondPhoneNumber;

  @NonNull
  public final TextView number;

  private ViewEditContactBinding(@NonNull View rootView, @NonNull Button contactsButton,
      @NonNull MaterialEditText editAddress, @NonNull MaterialEditText editName,
      @NonNull MaterialEditText editPhoneNumber,
      @NonNull MaterialEditText editSecondPhoneNumber, @NonNull TextView number) {
    this.rootView = rootView;
    this.contactsButton = contactsButton;
    this.editAddress = editAddress;
    this.editName = editName;
    this.editPhoneNumber = editPhoneNumber;
    this.editSecondPhoneNumber = editSecondPhoneNumber;
    this.number = number;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditContactBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with message "parent" before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, since a non-null root with the two-argument inflate
    // means attach.
    inflater.inflate(R.layout.view_edit_contact, parent);
    // Binds against parent, so views already inside parent with matching ids can also be found.
    return bind(parent);
  }

  @NonNull
  public static ViewEditContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Six ids are checked in this order. If edit_name and number are both missing, the exception
      // names edit_name.
      id = R.id.contacts_button;
      Button contactsButton = ViewBindings.findChildViewById(rootView, id);
      if (contactsButton == null) {
        break missingId;
      }

      id = R.id.edit_address;
      MaterialEditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.edit_name;
      MaterialEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_phone_number;
      MaterialEditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.edit_second_phone_number;
      MaterialEditText editSecondPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editSecondPhoneNumber == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new ViewEditContactBinding(rootView, contactsButton, editAddress, editName,
          editPhoneNumber, editSecondPhoneNumber, number);
    }
    // Converts the failed id into its resource name so the exception message identifies which view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
