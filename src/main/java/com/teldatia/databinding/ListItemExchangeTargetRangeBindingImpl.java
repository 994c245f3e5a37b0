/*
 * Binds one observable exchange-target row to its views, and turns clicks and checkbox toggles
 * back into model updates. Setters and property-change notifications from the registered
 * ModelExchange only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits, reads only the model values the set bits need, and pushes them
 * to the checkbox, the name, min and max texts, their colours and the visibility of the row's
 * views. The four click wrappers lead into _internalCallbackOnClick, which steps the min or max
 * target using the current fluidChange and allowHalfIncrements. The inverse checkbox listener
 * writes the checked state back to enabled.
 */
package com.teldatia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.teldatia.R;
import com.teldatia.generated.callback.OnClickListener;
import com.teldatia.jsonmapped.ModelExchange;

/**
 * Implementing the generated Listener lets each click wrapper built in the constructor call back
 * into _internalCallbackOnClick with its own source id.
 */
public class ListItemExchangeTargetRangeBindingImpl extends ListItemExchangeTargetRangeBinding implements com.teldatia.generated.callback.OnClickListener.Listener {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.CheckBox mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    /**
     * The four wrappers carry ids 1 to 4: mCallback21 (id 1) goes on addButton, mCallback22 (id 2)
     * on minusButton, mCallback23 (id 3) on mboundView9 and mCallback24 (id 4) on mboundView10,
     * and that id picks the branch in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    // listeners
    private InverseBindingListener mboundView1androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of exchange.enabled
            //         is exchange.setEnabled((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView1.isChecked();
            // localize variables for thread safety
            // exchange != null
            boolean exchangeJavaLangObjectNull = false;
            // exchange
            com.teldatia.jsonmapped.ModelExchange exchange = mExchange;

            // With no exchange bound the toggle is dropped and no model is changed.
            exchangeJavaLangObjectNull = (exchange) != (null);
            if (exchangeJavaLangObjectNull) {
                exchange.setEnabled(((boolean) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemExchangeTargetRangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and collects the 11 bound views of this layout into
        // the array by binding position, with no included layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ListItemExchangeTargetRangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class to reserve one observable slot, the one setExchange
        // registers; the ImageViews at positions 5 and 6 go to fields declared in the base class.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        // The tags on bound views only served the lookup in mapBindings, so each is cleared once
        // its view is stored.
        this.addButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.minusButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.teldatia.generated.callback.OnClickListener(this, 3);
        mCallback21 = new com.teldatia.generated.callback.OnClickListener(this, 1);
        mCallback24 = new com.teldatia.generated.callback.OnClickListener(this, 4);
        mCallback22 = new com.teldatia.generated.callback.OnClickListener(this, 2);
        // Marks 0x200 and requests the first pass, so every view is filled and all listeners are
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR: 0x200 alone satisfies every mask tested
                // in executeBindings, so any other pending bits add nothing.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including one from a setter whose value has no
            // visible effect.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8: exchange, 1: allowHalfIncrements, 11: fluidUnits, 10: fluidChange
        if (8 == variableId) {
            setExchange((com.teldatia.jsonmapped.ModelExchange) variable);
        }
        else if (1 == variableId) {
            setAllowHalfIncrements((boolean) variable);
        }
        else if (11 == variableId) {
            setFluidUnits((java.lang.String) variable);
        }
        else if (10 == variableId) {
            setFluidChange((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExchange(@Nullable com.teldatia.jsonmapped.ModelExchange Exchange) {
        // Moves observation slot 0 to the new exchange so its property notifications reach
        // onFieldChange; passing null stops observing the old one.
        updateRegistration(0, Exchange);
        this.mExchange = Exchange;
        synchronized(this) {
            // 0x1 forces every model-derived view to refresh, because each model read in
            // executeBindings is gated by a mask that contains 0x1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAllowHalfIncrements(boolean AllowHalfIncrements) {
        // 0x2 lies outside the 0x3f5 mask tested in executeBindings, so this change causes a pass
        // that updates no view; the value is read only when a target button is clicked.
        this.mAllowHalfIncrements = AllowHalfIncrements;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setFluidUnits(@Nullable java.lang.String FluidUnits) {
        // 0x4 refreshes only the min text, because targetMin is the one value formatted with
        // units.
        this.mFluidUnits = FluidUnits;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setFluidChange(int FluidChange) {
        // Like allowHalfIncrements, 0x8 feeds no view; fluidChange is read only at click time.
        this.mFluidChange = FluidChange;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot id is ignored and reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeExchange((com.teldatia.jsonmapped.ModelExchange) object, fieldId);
        }
        return false;
    }
    private boolean onChangeExchange(com.teldatia.jsonmapped.ModelExchange Exchange, int fieldId) {
        // 0: all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x110L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives while views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mboundView3TextColor = 0;
        int mboundView7TextColor = 0;
        float exchangeTargetMin = 0f;
        float exchangeTargetMax = 0f;
        boolean exchangeEnabled = false;
        boolean exchangeEnabledForVisibility = false;
        // Field values are copied once, so the whole pass uses one exchange and one unit string.
        com.teldatia.jsonmapped.ModelExchange exchange = mExchange;
        java.lang.String exchangeName = null;
        int exchangeEnabledViewVISIBLEViewINVISIBLE = 0;
        int exchangeEnabledViewVISIBLEViewGONE = 0;
        boolean exchangeTargetMinTargetMax = false;
        java.lang.String exchangeTargetMaxString = null;
        java.lang.String exchangeTargetMinString = null;
        java.lang.String fluidUnits = mFluidUnits;

        // 0x3f5 covers every bit except 0x2 and 0x8, so a pass caused only by allowHalfIncrements
        // or fluidChange skips all model reads. With a null exchange each local keeps its default:
        // unchecked, null texts and 0 for both targets.
        if ((dirtyFlags & 0x3f5L) != 0) {

                // enabled is read into a separate local here from the one used for the checkbox,
                // so each binding refreshes on its own bit.
                if ((dirtyFlags & 0x301L) != 0) {
                        if (exchange != null) {
                            // read exchange.enabled
                            exchangeEnabledForVisibility = exchange.isEnabled();
                        }
                    if((dirtyFlags & 0x301L) != 0) {
                        if(exchangeEnabledForVisibility) {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    // read exchange.enabled ? View.VISIBLE : View.INVISIBLE
                    exchangeEnabledViewVISIBLEViewINVISIBLE = ((exchangeEnabledForVisibility) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read exchange.enabled ? View.VISIBLE : View.GONE
                    exchangeEnabledViewVISIBLEViewGONE = ((exchangeEnabledForVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x221L) != 0) {
                        if (exchange != null) {
                            // read exchange.name
                            exchangeName = exchange.getName();
                        }
                }
                // targetMax is read when either target changes, because the colour check below
                // compares both; the formatted max string is rebuilt only for 0x80 or a
                // whole-object change.
                if ((dirtyFlags & 0x2c1L) != 0) {
                        if (exchange != null) {
                            // read exchange.targetMax
                            exchangeTargetMax = exchange.getTargetMax();
                        }

                        if ((dirtyFlags & 0x281L) != 0) {
                                if (exchange != null) {
                                    // read exchange.formatValueNoUnits(targetMax)
                                    exchangeTargetMaxString = exchange.formatValueNoUnits(exchangeTargetMax);
                                }
                        }
                }
                if ((dirtyFlags & 0x211L) != 0) {
                        if (exchange != null) {
                            // read exchange.enabled
                            exchangeEnabled = exchange.isEnabled();
                        }
                }
                // fluidUnits (0x4) is in this mask because the min text needs targetMin for
                // formatting. The colour comparison runs only under 0x2c1, where targetMax was
                // also read in this pass.
                if ((dirtyFlags & 0x2c5L) != 0) {
                        if (exchange != null) {
                            // read exchange.targetMin
                            exchangeTargetMin = exchange.getTargetMin();
                        }
                    if ((dirtyFlags & 0x2c1L) != 0) {
                        // Example: min 2.0 and max 3.0 gives true and the dark text colour on both
                        // texts, while min 3.5 and max 3.0 gives false and both turn red. Equal
                        // values count as valid, and so does a null exchange (0 <= 0).
                        exchangeTargetMinTargetMax = exchangeTargetMin <= exchangeTargetMax;
                        if((dirtyFlags & 0x2c1L) != 0) {
                            if(exchangeTargetMinTargetMax) {
                                    dirtyFlags |= 0x2000L;
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                                    dirtyFlags |= 0x4000L;
                            }
                        }
                        // read targetMin <= targetMax ? @color/exchange_targets_dark_text : @color/red
                        mboundView3TextColor = ((exchangeTargetMinTargetMax) ? (getColorFromResource(mboundView3, R.color.exchange_targets_dark_text)) : (getColorFromResource(mboundView3, R.color.red)));
                        mboundView7TextColor = ((exchangeTargetMinTargetMax) ? (getColorFromResource(mboundView7, R.color.exchange_targets_dark_text)) : (getColorFromResource(mboundView7, R.color.red)));
                    }
                }
                // Only the min text is formatted with fluidUnits; the max is formatted without
                // units.
                if ((dirtyFlags & 0x245L) != 0) {
                        if (exchange != null) {
                            // read exchange.formatValue(targetMin, fluidUnits)
                            exchangeTargetMinString = exchange.formatValue(exchangeTargetMin, fluidUnits);
                        }
                }
        }

        // Click wrappers and the inverse checkbox listener are attached only on a full rebind,
        // which is the first pass after construction or a later invalidateAll; ordinary property
        // changes never touch them.
        if ((dirtyFlags & 0x200L) != 0) {
            this.addButton.setOnClickListener(mCallback21);
            this.mboundView10.setOnClickListener(mCallback24);
            this.mboundView9.setOnClickListener(mCallback23);
            this.minusButton.setOnClickListener(mCallback22);
            // null is passed for the plain checked-change listener, so only the inverse listener
            // reacts to user toggles.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(mboundView1, null, mboundView1androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            // The adapter changes the checked state only when it differs, so pushing an unchanged
            // model value does not fire the inverse listener again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, exchangeEnabled);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, exchangeName);
        }
        // Colours are applied under 0x2c1, the same mask under which they were computed, so the
        // default of 0 is never applied as a colour.
        if ((dirtyFlags & 0x2c1L) != 0) {
            this.mboundView3.setTextColor(mboundView3TextColor);
            this.mboundView7.setTextColor(mboundView7TextColor);
        }
        if ((dirtyFlags & 0x245L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, exchangeTargetMinString);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // mboundView8 becomes INVISIBLE when disabled and keeps its space in the row, while
            // mboundView3, mboundView4 and mboundView7 become GONE and collapse.
            this.mboundView3.setVisibility(exchangeEnabledViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(exchangeEnabledViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(exchangeEnabledViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(exchangeEnabledViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, exchangeTargetMaxString);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each branch reads the current exchange, fluidChange and allowHalfIncrements at click
        // time, asks the exchange for the stepped value and stores it through the matching setter:
        // id 1 raises targetMin, 2 lowers targetMin, 3 raises targetMax, 4 lowers targetMax. A
        // click with no exchange bound does nothing.
        switch(sourceId) {
            case 3: {
                // exchange != null
                boolean exchangeJavaLangObjectNull = false;
                // exchange
                com.teldatia.jsonmapped.ModelExchange exchange = mExchange;
                // fluidChange
                int fluidChange = mFluidChange;
                // allowHalfIncrements
                boolean allowHalfIncrements = mAllowHalfIncrements;

                exchangeJavaLangObjectNull = (exchange) != (null);
                if (exchangeJavaLangObjectNull) {
                    exchange.setTargetMax(exchange.incrementTargetMax(exchange, allowHalfIncrements, fluidChange));
                }
                break;
            }
            case 1: {
                // exchange != null
                boolean exchangeJavaLangObjectNull = false;
                // exchange
                com.teldatia.jsonmapped.ModelExchange exchange = mExchange;
                // fluidChange
                int fluidChange = mFluidChange;
                // allowHalfIncrements
                boolean allowHalfIncrements = mAllowHalfIncrements;

                exchangeJavaLangObjectNull = (exchange) != (null);
                if (exchangeJavaLangObjectNull) {
                    exchange.setTargetMin(exchange.incrementTargetMin(exchange, allowHalfIncrements, fluidChange));
                }
                break;
            }
            case 4: {
                // exchange != null
                boolean exchangeJavaLangObjectNull = false;
                // exchange
                com.teldatia.jsonmapped.ModelExchange exchange = mExchange;
                // fluidChange
                int fluidChange = mFluidChange;
                // allowHalfIncrements
                boolean allowHalfIncrements = mAllowHalfIncrements;

                exchangeJavaLangObjectNull = (exchange) != (null);
                if (exchangeJavaLangObjectNull) {
                    exchange.setTargetMax(exchange.decrementTargetMax(exchange, allowHalfIncrements, fluidChange));
                }
                break;
            }
            case 2: {
                // exchange != null
                boolean exchangeJavaLangObjectNull = false;
                // exchange
                com.teldatia.jsonmapped.ModelExchange exchange = mExchange;
                // fluidChange
                int fluidChange = mFluidChange;
                // allowHalfIncrements
                boolean allowHalfIncrements = mAllowHalfIncrements;

                exchangeJavaLangObjectNull = (exchange) != (null);
                if (exchangeJavaLangObjectNull) {
                    exchange.setTargetMin(exchange.decrementTargetMin(exchange, allowHalfIncrements, fluidChange));
                }
                break;
            }
        }
    }
}
