/*
 * Connects a list row of three views (a container, an icon and a label) to a CustomExchangeHandler
 * variable, so that tapping the icon or the label calls addNewCustomExchange on whichever handler
 * is set at that moment. The constructor takes the views from mapBindings, creates two click
 * listeners tagged 1 and 2, and calls invalidateAll. invalidateAll raises the flag that makes
 * executeBindings attach those listeners on the next rebind. Setting the handler only stores it
 * and marks a separate flag. Clicks read the field when they happen, so a new handler takes effect
 * without reattaching anything.
 */
package com.teldatia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemAddCustomExchangeBindingImpl extends ListItemAddCustomExchangeBinding implements com.teldatia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.ImageView icon;
    @NonNull
    private final android.widget.TextView label;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener callbackTwo;
    @Nullable
    private final android.view.View.OnClickListener callbackOne;

    public ListItemAddCustomExchangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for exactly 3 views, which the private constructor reads as indexes 0
        // to 2. With sIncludes and sViewsWithIds both null, no included layouts or id-only views
        // are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemAddCustomExchangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Index 0 must be the LinearLayout, 1 the ImageView and 2 the TextView; a view of another
        // type fails at its cast.
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.label = (android.widget.TextView) bindings[2];
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        this.callbackTwo = new com.teldatia.generated.callback.OnClickListener(this, 2);
        this.callbackOne = new com.teldatia.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending flag, including the all-ones starting value, with only
                // the listener flag. A pending customHandler flag is dropped, which loses nothing
                // because executeBindings never reads that flag.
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
        this.mCustomHandler = CustomHandler;
        synchronized(this) {
            // Only records the change. Clicks read mCustomHandler directly, so no view needs
            // updating.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observed fields, so there is no field change to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a flag set meanwhile by another
            // thread is either seen now or kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.icon.setOnClickListener(callbackOne);
            this.label.setOnClickListener(callbackTwo);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Sources 1 (icon) and 2 (label) run the same action. The field is copied to a local
        // first, so a concurrent setCustomHandler(null) cannot clear it between the check and the
        // call. If no handler is set, the tap does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // customHandler
                com.teldatia.exchangetargets.CustomExchangeHandler customHandler = mCustomHandler;
                // customHandler != null
                boolean customHandlerJavaLangObjectNull = false;



                customHandlerJavaLangObjectNull = (customHandler) != (null);
                if (customHandlerJavaLangObjectNull) {


                    customHandler.addNewCustomExchange();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // customHandler
                com.teldatia.exchangetargets.CustomExchangeHandler customHandler = mCustomHandler;
                // customHandler != null
                boolean customHandlerJavaLangObjectNull = false;



                customHandlerJavaLangObjectNull = (customHandler) != (null);
                if (customHandlerJavaLangObjectNull) {


                    customHandler.addNewCustomExchange();
                }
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
