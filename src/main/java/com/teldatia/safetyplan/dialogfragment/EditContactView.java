package com.teldatia.safetyplan.dialogfragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.teldatia.databinding.ViewEditContactBinding;
import com.teldatia.safetyplan.model.SafetyPlanContact;

/**
 * Editor for one safety plan contact: name, two phone numbers and an address, with a button that
 * lets the host pick the contact from the phone's contacts instead.
 */
public class EditContactView extends LinearLayout {
    private final ViewEditContactBinding mBinding;

    public EditContactView(Context context) {
        this(context, null);
    }

    public EditContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mBinding = ViewEditContactBinding.inflate(LayoutInflater.from(context), this);
    }

    /**
     * Shows the contact's fields; a null contact leaves the fields as they are.
     */
    public void setContact(SafetyPlanContact contact) {
        if (contact == null) {
            return;
        }
        mBinding.editName.setText(contact.name);
        mBinding.editPhoneNumber.setText(contact.phoneNumber);
        mBinding.editSecondPhoneNumber.setText(contact.secondaryPhoneNumber);
        mBinding.editAddress.setText(contact.address);
    }

    /**
     * Fills in a contact picked from the phone's contacts.
     */
    public void setContact(String name, String phoneNumber) {
        mBinding.editName.setText(name);
        mBinding.editPhoneNumber.setText(phoneNumber);
    }

    /**
     * Copies the trimmed field texts into contact, creating it when null, and returns it.
     */
    public SafetyPlanContact updateContact(SafetyPlanContact contact) {
        if (contact == null) {
            contact = new SafetyPlanContact();
        }
        contact.name = text(mBinding.editName);
        contact.phoneNumber = text(mBinding.editPhoneNumber);
        contact.secondaryPhoneNumber = text(mBinding.editSecondPhoneNumber);
        contact.address = text(mBinding.editAddress);
        return contact;
    }

    public void setOnContactsClickListener(View.OnClickListener listener) {
        mBinding.contactsButton.setOnClickListener(listener);
    }

    public void forceHideKeyboard(InputMethodManager inputMethodManager) {
        inputMethodManager.hideSoftInputFromWindow(mBinding.editName.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(mBinding.editPhoneNumber.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(mBinding.editSecondPhoneNumber.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(mBinding.editAddress.getWindowToken(), 0);
    }

    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }
}
