/*
 * Binds one safety plan contact to its six views. Each setter records its variable as a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits, recomputes
 * only the values that depend on them and writes the results to the views. The name is formatted
 * through the view model together with the number. The phone number, secondary number and address
 * decide which buttons and texts are visible. The four click listeners read the current contact
 * and event listener at the moment of the tap, and every access to mDirtyFlags is guarded by
 * synchronizing on this binding.
 */
package com.teldatia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewSafetyPlanContactBindingImpl extends ViewSafetyPlanContactBinding implements com.teldatia.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings collects views with no included layouts and no extra id-only
     * lookups.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    /**
     * The listener objects are created once in the constructor and never replaced, which is why
     * they are attached only on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public ViewSafetyPlanContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        // 6 is the number of views mapBindings must collect, and the private constructor reads
        // them from fixed array slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewSafetyPlanContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Passing 0 local fields means no observable objects are tracked. Array slots are 0 name,
        // 1 call button, 2 message button, 3 emergency button, 4 address, 5 map button.
        super(bindingComponent, root[0], 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[0]
            );
        // Clears each view's tag once the view has been located, then setRootTag links the root
        // views to this binding.
        this.address.setTag(null);
        this.callButton.setTag(null);
        this.emergencyButton.setTag(null);
        this.mapButton.setTag(null);
        this.messageButton.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.teldatia.generated.callback.OnClickListener(this, 1);
        // The id given to each listener selects its case in _internalCallbackOnClick: 1 call, 2
        // message, 3 emergency, 4 map.
        mCallback19 = new com.teldatia.generated.callback.OnClickListener(this, 3);
        mCallback20 = new com.teldatia.generated.callback.OnClickListener(this, 4);
        mCallback18 = new com.teldatia.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings fills every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x40 alone is enough because every mask tested in
                // executeBindings includes that bit.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any set or invalidate has not yet been applied by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a numeric variable id to its typed setter, and a value of the wrong type for that
        // id throws ClassCastException. Unknown ids return false, which tells the caller this
        // layout has no such variable.
        boolean variableSet = true;
        if (7 == variableId) {
            setEventListener((com.teldatia.safetyplan.SafetyPlanEventListener) variable);
        }
        else if (4 == variableId) {
            setContact((com.teldatia.safetyplan.model.SafetyPlanContact) variable);
        }
        else if (15 == variableId) {
            setShowCall((Boolean) variable);
        }
        else if (14 == variableId) {
            setNumber((Integer) variable);
        }
        else if (16 == variableId) {
            setShowMessage((Boolean) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.teldatia.safetyplan.SafetyPlanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventListener(@Nullable com.teldatia.safetyplan.SafetyPlanEventListener EventListener) {
        // Every setter keeps the same order: store the field, set its own dirty bit under the
        // lock, notify with the same id used in setVariable, then request a rebind. Bit 0x1 is in
        // none of the masks in executeBindings, so a new event listener changes no view and is
        // read only when a button is clicked.
        this.mEventListener = EventListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setContact(@Nullable com.teldatia.safetyplan.model.SafetyPlanContact Contact) {
        // 0x2 is in every data mask, so a new contact refreshes the name, both phone-based buttons
        // and the address group.
        this.mContact = Contact;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setShowCall(@Nullable Boolean ShowCall) {
        // 0x4 reaches only the call button, through masks 0x56 and 0x46.
        this.mShowCall = ShowCall;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setNumber(@Nullable Integer Number) {
        // 0x8 affects only the name text, through mask 0x6a.
        this.mNumber = Number;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setShowMessage(@Nullable Boolean ShowMessage) {
        // 0x10 reaches only the message button, through masks 0x56 and 0x52.
        this.mShowMessage = ShowMessage;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.teldatia.safetyplan.SafetyPlanViewModel ViewModel) {
        // 0x20 affects only the name, because numberedText is the only call made on the view
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one locked step. A setter that runs during this pass
        // therefore sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.teldatia.safetyplan.model.SafetyPlanContact contact = mContact;
        java.lang.Boolean showCall = mShowCall;
        java.lang.Integer number = mNumber;
        java.lang.Boolean showMessage = mShowMessage;
        com.teldatia.safetyplan.SafetyPlanViewModel viewModel = mViewModel;
        boolean hasPhoneNumber = false;
        java.lang.String numberedTextViewModelName = null;
        java.lang.String contactName = null;
        java.lang.String contactPhoneNumber = null;
        java.lang.String contactAddress = null;
        java.lang.String contactSecondaryPhoneNumber = null;
        boolean contactAddressEmpty = false;
        boolean contactSecondaryPhoneNumberEmpty = false;
        int addressVisibility = 0;
        int emergencyButtonVisibility = 0;
        int callButtonVisibility = 0;
        int messageButtonVisibility = 0;
        // These stay false unless bit 0x1000 or 0x4000 is added below, because those bits are the
        // only path to unboxing showCall or showMessage.
        boolean showCallLocal = false;
        boolean showMessageLocal = false;

        // 0x7e covers every input bit except the event listener, and all contact fields are read
        // inside this block.
        if ((dirtyFlags & 0x7eL) != 0) {


            // Mask 0x6a is contact, number, view model or full rebind. The name is read here for
            // the formatted title.
            if ((dirtyFlags & 0x6aL) != 0) {

                    if (contact != null) {
                        // read contact.name
                        contactName = contact.name;
                    }
            }
            // Mask 0x56 is contact, showCall, showMessage or full rebind. hasPhoneNumber is
            // computed once here and later gates both the call and message buttons.
            if ((dirtyFlags & 0x56L) != 0) {

                    if (contact != null) {
                        // read contact.phoneNumber
                        contactPhoneNumber = contact.phoneNumber;
                    }


                    // read !android.text.TextUtils.isEmpty(contact.phoneNumber)
                    hasPhoneNumber = !android.text.TextUtils.isEmpty(contactPhoneNumber);
                // Bits added to the local dirtyFlags steer only the rest of this pass and are
                // never written back to mDirtyFlags. Setting 0x1000 is what lets showCall be
                // unboxed further down.
                if((dirtyFlags & 0x46L) != 0) {
                    if(hasPhoneNumber) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // Setting 0x4000 likewise lets showMessage be unboxed further down.
                if((dirtyFlags & 0x52L) != 0) {
                    if(hasPhoneNumber) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            // Only a contact change or a full rebind reaches the address, map and emergency views.
            // TextUtils.isEmpty treats null and "" alike, so a null contact hides all three.
            if ((dirtyFlags & 0x42L) != 0) {

                    if (contact != null) {
                        // read contact.secondaryPhoneNumber
                        contactSecondaryPhoneNumber = contact.secondaryPhoneNumber;
                        // read contact.address
                        contactAddress = contact.address;
                    }


                    // read android.text.TextUtils.isEmpty(contact.secondaryPhoneNumber)
                    contactSecondaryPhoneNumberEmpty = android.text.TextUtils.isEmpty(contactSecondaryPhoneNumber);
                    // read android.text.TextUtils.isEmpty(contact.address)
                    contactAddressEmpty = android.text.TextUtils.isEmpty(contactAddress);
                if((dirtyFlags & 0x42L) != 0) {
                    if(contactSecondaryPhoneNumberEmpty) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x42L) != 0) {
                    if(contactAddressEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                    // read android.text.TextUtils.isEmpty(contact.secondaryPhoneNumber) ? android.view.View.GONE : android.view.View.VISIBLE
                    emergencyButtonVisibility = contactSecondaryPhoneNumberEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                    // read android.text.TextUtils.isEmpty(contact.address) ? android.view.View.GONE : android.view.View.VISIBLE
                    addressVisibility = contactAddressEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        // With a null view model the name text is set to null. number may be null and is passed
        // through as is.
        if ((dirtyFlags & 0x6aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.numberedText(contact.name, number)
                    numberedTextViewModelName = viewModel.numberedText(contactName, number);
                }
        }
        // safeUnbox turns a null Boolean into false, so an unset showCall leaves the call button
        // hidden.
        if ((dirtyFlags & 0x1000L) != 0) {

                    // read ViewDataBinding.safeUnbox(showCall)
                    showCallLocal = ViewDataBinding.safeUnbox(showCall);
        }
        if ((dirtyFlags & 0x4000L) != 0) {

                    // read ViewDataBinding.safeUnbox(showMessage)
                    showMessageLocal = ViewDataBinding.safeUnbox(showMessage);
        }
        // Example: phoneNumber "555" with showCall true gives hasPhoneNumber true, then bit 0x1000
        // and showCallLocal true, so the button is VISIBLE. With phoneNumber "" hasPhoneNumber is
        // false and the button is GONE whatever showCall holds.
        if ((dirtyFlags & 0x46L) != 0) {

                // the call button is only shown when there is a phone number to call
                if (!hasPhoneNumber) {
                        showCallLocal = false;
                }
                if(showCallLocal) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }

                // read showCall ? android.view.View.VISIBLE : android.view.View.GONE
                callButtonVisibility = showCallLocal ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The message button follows the same rule, driven by showMessage and the same
        // hasPhoneNumber.
        if ((dirtyFlags & 0x52L) != 0) {

                // the message button is only shown when there is a phone number to message
                if (!hasPhoneNumber) {
                        showMessageLocal = false;
                }
                if(showMessageLocal) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }

                // read showMessage ? android.view.View.VISIBLE : android.view.View.GONE
                messageButtonVisibility = showMessageLocal ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The map button shares the address visibility, so it appears exactly when the address
        // text does.
        if ((dirtyFlags & 0x42L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, contactAddress);
            this.address.setVisibility(addressVisibility);
            this.emergencyButton.setVisibility(emergencyButtonVisibility);
            this.mapButton.setVisibility(addressVisibility);
        }
        // Only the full-rebind bit attaches the listeners, because they are final and need setting
        // just once.
        if ((dirtyFlags & 0x40L) != 0) {

            this.callButton.setOnClickListener(mCallback17);
            this.emergencyButton.setOnClickListener(mCallback19);
            this.mapButton.setOnClickListener(mCallback20);
            this.messageButton.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            this.callButton.setVisibility(callButtonVisibility);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            this.messageButton.setVisibility(messageButtonVisibility);
        }
        // numberedTextViewModelName is still null here if the view model was null.
        if ((dirtyFlags & 0x6aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, numberedTextViewModelName);
        }
    }

    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mContact and mEventListener at tap time, so it uses values set since the
        // last rebind, and it does nothing if either one is null. Only the contact object is
        // checked, so the field passed on may itself be null or empty.
        switch(sourceId) {
            // The call button dials the primary phone number.
            case 1: {
                // localize variables for thread safety
                com.teldatia.safetyplan.model.SafetyPlanContact contact = mContact;
                com.teldatia.safetyplan.SafetyPlanEventListener eventListener = mEventListener;
                boolean androidXDataBindingExprSwapDb = false;

                androidXDataBindingExprSwapDb = (eventListener != null) ? true : false;
                if (androidXDataBindingExprSwapDb) {

                    androidXDataBindingExprSwapDb = (contact != null) ? true : false;
                    if (androidXDataBindingExprSwapDb) {
                        // eventListener callNumber(contact.phoneNumber)
                        eventListener.callNumber(contact.phoneNumber);
                    }
                }
                break;
            }
            // The emergency button uses the same callNumber, but with the secondary phone number.
            case 3: {
                // localize variables for thread safety
                com.teldatia.safetyplan.model.SafetyPlanContact contact = mContact;
                com.teldatia.safetyplan.SafetyPlanEventListener eventListener = mEventListener;
                boolean androidXDataBindingExprSwapDb = false;

                androidXDataBindingExprSwapDb = (eventListener != null) ? true : false;
                if (androidXDataBindingExprSwapDb) {

                    androidXDataBindingExprSwapDb = (contact != null) ? true : false;
                    if (androidXDataBindingExprSwapDb) {
                        // eventListener callNumber(contact.secondaryPhoneNumber)
                        eventListener.callNumber(contact.secondaryPhoneNumber);
                    }
                }
                break;
            }
            // The map button passes the contact's address to mapAddress.
            case 4: {
                // localize variables for thread safety
                com.teldatia.safetyplan.model.SafetyPlanContact contact = mContact;
                com.teldatia.safetyplan.SafetyPlanEventListener eventListener = mEventListener;
                boolean androidXDataBindingExprSwapDb = false;

                androidXDataBindingExprSwapDb = (eventListener != null) ? true : false;
                if (androidXDataBindingExprSwapDb) {

                    androidXDataBindingExprSwapDb = (contact != null) ? true : false;
                    if (androidXDataBindingExprSwapDb) {
                        // eventListener mapAddress(contact.address)
                        eventListener.mapAddress(contact.address);
                    }
                }
                break;
            }
            // The message button passes the primary phone number to messageNumber.
            case 2: {
                // localize variables for thread safety
                com.teldatia.safetyplan.model.SafetyPlanContact contact = mContact;
                com.teldatia.safetyplan.SafetyPlanEventListener eventListener = mEventListener;
                boolean androidXDataBindingExprSwapDb = false;

                androidXDataBindingExprSwapDb = (eventListener != null) ? true : false;
                if (androidXDataBindingExprSwapDb) {

                    androidXDataBindingExprSwapDb = (contact != null) ? true : false;
                    if (androidXDataBindingExprSwapDb) {
                        // eventListener messageNumber(contact.phoneNumber)
                        eventListener.messageNumber(contact.phoneNumber);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventListener
        flag 1 (0x2L): contact
        flag 2 (0x4L): showCall
        flag 3 (0x8L): number
        flag 4 (0x10L): showMessage
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): message button hidden
        flag 8 (0x100L): message button shown
        flag 9 (0x200L): call button hidden
        flag 10 (0x400L): call button shown
        flag 11 (0x800L): contact.phoneNumber empty (call button)
        flag 12 (0x1000L): contact.phoneNumber present (call button)
        flag 13 (0x2000L): contact.phoneNumber empty (message button)
        flag 14 (0x4000L): contact.phoneNumber present (message button)
        flag 15 (0x8000L): contact.address present
        flag 16 (0x10000L): contact.address empty
        flag 17 (0x20000L): contact.secondaryPhoneNumber present
        flag 18 (0x40000L): contact.secondaryPhoneNumber empty
    flag mapping end*/
}
