/*
 * Binds the new-custom-exchange dialog layout. The constructor finds the root, three buttons and
 * the name field, and builds one click listener per button, each with its own source id.
 * invalidateAll and setCustomHandler record what changed as bits in mDirtyFlags, and
 * executeBindings reads and clears those bits under the object lock. Only the 0x2 bit makes
 * executeBindings attach the listeners. Each click reads mCustomHandler when it happens, so
 * replacing the handler needs no new pass over the buttons.
 */
package com.teldatia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Data-binding implementation for the new-custom-exchange dialog. Its three buttons call
 * createNewExchange, createNewFluidExchange and dismissDialog on the current handler.
 */
public class DialogNewCustomExchangeBindingImpl extends DialogNewCustomExchangeBinding implements com.teldatia.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The name field has no expression, so it is found by its id into the last slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.teldatia.R.id.customExchangeName, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings fills a five-slot array: slots 0 to 3 hold the root and the three buttons, and
     * slot 4 holds the name field found through sViewsWithIds.
     */
    public DialogNewCustomExchangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogNewCustomExchangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange returns false;
        // slot 4 becomes the superclass's EditText field.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view, so the binding can later be found again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.teldatia.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.teldatia.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.teldatia.generated.callback.OnClickListener(this, 3);
        // Runs after the listeners exist, because the pass it schedules attaches them to the
        // buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are assigned rather than ORed, so a pending 0x1 bit is dropped;
        // executeBindings does no work for that bit.
        synchronized(this) {
                // Flag 1 alone attaches the listeners; the handler is read when a click happens.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, so the caller can tell the value was not accepted.
        boolean variableSet = true;
        // 5 is the binding id of the customHandler variable
        if (5 == variableId) {
            setCustomHandler((com.teldatia.exchangetargets.CustomExchangeHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomHandler(@Nullable com.teldatia.exchangetargets.CustomExchangeHandler CustomHandler) {
        // Only the dirty flag is guarded by the lock; the handler reference is written before it.
        this.mCustomHandler = CustomHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers that property 5 changed. The rebind that follows has only 0x1 set, so no
        // view is touched.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a flag set while views are updating
        // leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll, dirtyFlags is 0x2 and all three listeners are set; after
        // setCustomHandler alone it is 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // customHandler
        com.teldatia.exchangetargets.CustomExchangeHandler customHandler = mCustomHandler;
        // With no handler set, a click does nothing.
        if (customHandler == null) {
            return;
        }
        // A source id other than 1, 2 or 3 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                customHandler.createNewExchange();
                break;
            }
            case 2: {
                customHandler.createNewFluidExchange();
                break;
            }
            case 3: {
                customHandler.dismissDialog();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
