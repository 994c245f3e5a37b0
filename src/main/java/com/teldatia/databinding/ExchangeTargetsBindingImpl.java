/*
 * Binds a settings screen built from radio groups to a ModelExchangeConfiguration and forwards
 * radio selections to an ExchangeConfigHandlers. Setters and onFieldChange only set bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits, reads
 * only the config properties whose bits are set, and pushes checked ids and visibilities onto the
 * views. Three radio groups share one callback entry point, told apart by source ids 1 to 3, which
 * passes the group, the checked id and the current config to the handler. The toolbar and throbber
 * layouts are included, and are invalidated, checked and executed together with this binding.
 */
package com.teldatia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ExchangeTargetsBindingImpl extends ExchangeTargetsBinding implements com.teldatia.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 27 slots, one per bound view. Slots 11 and 12 hold the included layouts,
        // slots 13 to 26 come from sViewsWithIds, and the lower slots hold the views whose tags
        // the constructor clears.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        // The throbber layout is included directly inside view 0, the root, and its binding lands
        // in slot 12.
        sIncludes.setIncludes(0, 
            new String[] {"binding_throbber"},
            new int[] {12},
            new int[] {com.teldatia.R.layout.binding_throbber});
        // The toolbar layout is included inside view 1, and its binding lands in slot 11.
        sIncludes.setIncludes(1, 
            new String[] {"binding_toolbar"},
            new int[] {11},
            new int[] {com.teldatia.R.layout.binding_toolbar});
        // These views are located by resource id rather than by binding tag, and each is mapped to
        // its fixed slot in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.teldatia.R.id.content_frame, 13);
        sViewsWithIds.put(com.teldatia.R.id.main_layout, 14);
        sViewsWithIds.put(com.teldatia.R.id.enable_exchange_targets_yes, 15);
        sViewsWithIds.put(com.teldatia.R.id.enable_exchange_targets_no, 16);
        sViewsWithIds.put(com.teldatia.R.id.allow_half_increments_yes, 17);
        sViewsWithIds.put(com.teldatia.R.id.allow_half_increments_no, 18);
        sViewsWithIds.put(com.teldatia.R.id.use_min_max_yes, 19);
        sViewsWithIds.put(com.teldatia.R.id.use_min_max_no, 20);
        sViewsWithIds.put(com.teldatia.R.id.target_type_meal, 21);
        sViewsWithIds.put(com.teldatia.R.id.target_type_daily, 22);
        sViewsWithIds.put(com.teldatia.R.id.recycler_view, 23);
        sViewsWithIds.put(com.teldatia.R.id.target_total, 24);
        sViewsWithIds.put(com.teldatia.R.id.meal_exchange_view, 25);
        sViewsWithIds.put(com.teldatia.R.id.navBar, 26);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Shown unless config.enabled is false, as set in the 0x181 branch of executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    /**
     * This enable yes/no group is checked from config.enabled and fires callback source 1.
     */
    @NonNull
    private final info.hoang8f.android.segmented.SegmentedGroup mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * This min/max group is checked from config.useRange and fires callback source 2.
     */
    @NonNull
    private final info.hoang8f.android.segmented.SegmentedGroup mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * This target type group is checked from config.typeDailyGoal and fires callback source 3.
     */
    @NonNull
    private final android.widget.RadioGroup mboundView8;
    /**
     * Visible only when enabled, useRange and typeDailyGoal are all true, and GONE otherwise.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    @Nullable
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback27;
    /**
     * Each callback carries a source id (mCallback25 is 1, mCallback26 is 2, mCallback27 is 3),
     * which _internalCallbackOnCheckedChanged switches on.
     */
    @Nullable
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback25;
    @Nullable
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback26;

    public ExchangeTargetsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the 27-slot array from binding tags, the two
        // included layouts and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ExchangeTargetsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable local fields: config is 0, toolbarLayout is 1 and
        // throbberLayout is 2, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.RadioButton) bindings[18]
            , (info.hoang8f.android.segmented.SegmentedGroup) bindings[4]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (com.teldatia.exchangetargets.MealExchangeView) bindings[25]
            , (com.teldatia.navbar.NavBar) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[21]
            , (com.teldatia.databinding.BindingThrobberBinding) bindings[12]
            , (com.teldatia.databinding.BindingToolbarBinding) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[19]
            );
        // Clears the tag that mapBindings used to find this view; the setTag(null) calls below do
        // the same for the other tagged views.
        this.allowHalfIncrementsSegmented.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (info.hoang8f.android.segmented.SegmentedGroup) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (info.hoang8f.android.segmented.SegmentedGroup) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RadioGroup) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Marks the included bindings as contained in this one, which this binding then
        // invalidates, checks for pending work and executes along with itself.
        setContainedBinding(this.throbberLayout);
        setContainedBinding(this.toolbarLayout);
        this.topLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.teldatia.generated.callback.OnCheckedChangeListener(this, 3);
        mCallback25 = new com.teldatia.generated.callback.OnCheckedChangeListener(this, 1);
        mCallback26 = new com.teldatia.generated.callback.OnCheckedChangeListener(this, 2);
        // Schedules the first full pass over every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The 0x100 bit is part of every mask that
                // executeBindings tests against the stored flags, so the next pass rebinds every
                // view and reattaches the radio-group listeners.
                mDirtyFlags = 0x100L;
        }
        // The included layouts keep their own dirty state, so each is invalidated separately.
        toolbarLayout.invalidateAll();
        throbberLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work here or in either included layout counts. The lock guards mDirtyFlags
        // against setters running on other threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (throbberLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable ids 2 and 3 are the same ids the setters pass to notifyPropertyChanged. Any
        // other id returns false so the caller can tell it was not handled.
        boolean variableSet = true;
        if (2 == variableId) {
            setConfig((com.teldatia.jsonmapped.ModelExchangeConfiguration) variable);
        }
        else if (3 == variableId) {
            setConfigHandler((com.teldatia.exchangetargets.ExchangeConfigHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfig(@Nullable com.teldatia.jsonmapped.ModelExchangeConfiguration Config) {
        // Moves the local field 0 registration to the new config, so property changes on that
        // object arrive in onChangeConfig.
        updateRegistration(0, Config);
        this.mConfig = Config;
        synchronized(this) {
            // The 0x1 bit is in every mask that reads config, so a new config rereads all of its
            // properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setConfigHandler(@Nullable com.teldatia.exchangetargets.ExchangeConfigHandlers ConfigHandler) {
        // Callbacks read mConfigHandler at the moment they fire, so a new handler takes effect on
        // the next selection without any view update.
        this.mConfigHandler = ConfigHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed down so the included layouts observe with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
        this.throbberLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is config, 1 is the toolbar and 2 is the throbber. Any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeConfig((com.teldatia.jsonmapped.ModelExchangeConfiguration) object, fieldId);
            case 1 :
                return onChangeToolbarLayout((com.teldatia.databinding.BindingToolbarBinding) object, fieldId);
            case 2 :
                return onChangeThrobberLayout((com.teldatia.databinding.BindingThrobberBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConfig(com.teldatia.jsonmapped.ModelExchangeConfiguration Config, int fieldId) {
        // fieldId 0 sets the same bit as setConfig, so every view driven by config is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x90L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Any other property returns false and triggers no rebind.
        return false;
    }
    private boolean onChangeToolbarLayout(com.teldatia.databinding.BindingToolbarBinding ToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThrobberLayout(com.teldatia.databinding.BindingThrobberBinding ThrobberLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A change made while binding then sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.teldatia.jsonmapped.ModelExchangeConfiguration config = mConfig;
        // A branch that is skipped, or a null config, leaves these defaults of false and 0.
        // Because 0 equals View.VISIBLE, mboundView10 stays visible unless it is explicitly set to
        // GONE.
        boolean configUseRange = false;
        int configUseRangeCheckedId = 0;
        boolean configEnabled = false;
        int configEnabledCheckedId = 0;
        int configEnabledVisibility = 0;
        int mboundView10Visibility = 0;
        int configAllowHalfIncrementsCheckedId = 0;
        boolean configTypeDailyGoal = false;
        int configTypeDailyGoalCheckedId = 0;
        boolean configEnabledAndUseRange = false;
        int mboundView9Visibility = 0;


        // 0x1f1 is the union of every config bit plus 0x100. If none of them is set, no config
        // property is read.
        if ((dirtyFlags & 0x1f1L) != 0) {


            if ((dirtyFlags & 0x121L) != 0) {

                    if (config != null) {
                        // read config.useRange
                        configUseRange = config.isUseRange();
                    }
                if((dirtyFlags & 0x121L) != 0) {
                    if(configUseRange) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read config.useRange ? use_min_max_yes : use_min_max_no
                    configUseRangeCheckedId = ((configUseRange) ? (com.teldatia.R.id.use_min_max_yes) : (com.teldatia.R.id.use_min_max_no));
            }

            // enabled drives the checked id of the enable group and the visibility of sections 3,
            // 5 and 7, which become GONE when it is false.
            if ((dirtyFlags & 0x111L) != 0) {
                    boolean configEnabledForGroup = false;

                    if (config != null) {
                        // read config.enabled
                        configEnabledForGroup = config.isEnabled();
                    }
                if((dirtyFlags & 0x111L) != 0) {
                    if(configEnabledForGroup) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read config.enabled ? View.VISIBLE : View.GONE
                    configEnabledVisibility = ((configEnabledForGroup) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                    // read config.enabled ? enable_exchange_targets_yes : enable_exchange_targets_no
                    configEnabledCheckedId = ((configEnabledForGroup) ? (com.teldatia.R.id.enable_exchange_targets_yes) : (com.teldatia.R.id.enable_exchange_targets_no));
            }
            // enabled is read again here because this mask also covers changes to useRange,
            // typeDailyGoal and 0x80, which do not trigger the 0x111 block above.
            if ((dirtyFlags & 0x1e1L) != 0) {

                    if (config != null) {
                        // read config.enabled
                        configEnabled = config.isEnabled();
                    }
                if((dirtyFlags & 0x1e1L) != 0) {
                    if(configEnabled) {
                            // 0x1000 records that enabled is true, so useRange is read further
                            // down even when its own bit is clean.
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x181L) != 0) {
                    if(configEnabled) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read config.enabled ? View.VISIBLE : View.GONE
                    if ((dirtyFlags & 0x181L) != 0 && !configEnabled) {
                        mboundView10Visibility = android.view.View.GONE;
                    }
            }
            // allowHalfIncrements has no property bit of its own. It is refreshed only on a new
            // config, a fieldId 0 change or a full invalidate.
            if ((dirtyFlags & 0x101L) != 0) {
                    boolean configAllowHalfIncrements = false;

                    if (config != null) {
                        // read config.allowHalfIncrements
                        configAllowHalfIncrements = config.allowHalfIncrements;
                    }
                if((dirtyFlags & 0x101L) != 0) {
                    if(configAllowHalfIncrements) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read config.allowHalfIncrements ? allow_half_increments_yes : allow_half_increments_no
                    configAllowHalfIncrementsCheckedId = ((configAllowHalfIncrements) ? (com.teldatia.R.id.allow_half_increments_yes) : (com.teldatia.R.id.allow_half_increments_no));
            }
            // The target type group is checked as daily when typeDailyGoal is true and as meal
            // when it is false.
            if ((dirtyFlags & 0x141L) != 0) {

                    if (config != null) {
                        // read config.typeDailyGoal
                        configTypeDailyGoal = config.isTypeDailyGoal();
                    }
                if((dirtyFlags & 0x141L) != 0) {
                    if(configTypeDailyGoal) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read config.typeDailyGoal ? target_type_daily : target_type_meal
                    configTypeDailyGoalCheckedId = ((configTypeDailyGoal) ? (com.teldatia.R.id.target_type_daily) : (com.teldatia.R.id.target_type_meal));
            }
        }

            // useRange is read lazily, only once enabled has been found true. For example, if only
            // property 6 changes, the flags are 0x90. The 0x1e1 block reads enabled as true and
            // sets 0x1000, so useRange is read here even though 0x121 is clean.
            if ((dirtyFlags & 0x1000L) != 0) {

                    if (config != null) {
                        // read config.useRange
                        configUseRange = config.isUseRange();
                    }
                if((dirtyFlags & 0x121L) != 0) {
                    if(configUseRange) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            // This short-circuits to false when enabled is false, leaving useRange unread.
            if ((dirtyFlags & 0x1e1L) != 0) {

                    // read config.enabled ? config.useRange : false
                    configEnabledAndUseRange = ((configEnabled) ? (configUseRange) : (false));
                if((dirtyFlags & 0x1e1L) != 0) {
                    if(configEnabledAndUseRange) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }

            // Same pattern: typeDailyGoal is read only when enabled and useRange are both true,
            // which 0x400 marks.
            if ((dirtyFlags & 0x400L) != 0) {

                    if (config != null) {
                        // read config.typeDailyGoal
                        configTypeDailyGoal = config.isTypeDailyGoal();
                    }
                if((dirtyFlags & 0x141L) != 0) {
                    if(configTypeDailyGoal) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            // Continuing the example, enabled true, useRange true and typeDailyGoal false give
            // showTotals false, so mboundView9 becomes GONE. Any false input hides it.
            if ((dirtyFlags & 0x1e1L) != 0) {

                    // read (config.enabled && config.useRange) ? config.typeDailyGoal : false
                    boolean showTotals = ((configEnabledAndUseRange) ? (configTypeDailyGoal) : (false));
                if((dirtyFlags & 0x1e1L) != 0) {
                    if(showTotals) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                    // read showTotals ? View.VISIBLE : View.GONE
                    mboundView9Visibility = ((showTotals) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        // batch finished
        if ((dirtyFlags & 0x101L) != 0) {

                // View writes start only after every value is computed. Each write is guarded by
                // the mask of the bits it depends on.
                androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.allowHalfIncrementsSegmented, configAllowHalfIncrementsCheckedId);
        }
        if ((dirtyFlags & 0x181L) != 0) {

                this.mboundView10.setVisibility(mboundView10Visibility);
        }
        if ((dirtyFlags & 0x111L) != 0) {

                androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.mboundView2, configEnabledCheckedId);
                this.mboundView3.setVisibility(configEnabledVisibility);
                this.mboundView5.setVisibility(configEnabledVisibility);
                this.mboundView7.setVisibility(configEnabledVisibility);
        }
        // Listeners are attached only under 0x100, on the first pass and after invalidateAll, not
        // on every config change. The null inverse listener means binding never writes the
        // selection back, so selections leave only through the callbacks.
        if ((dirtyFlags & 0x100L) != 0) {

                androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.mboundView2, (android.widget.RadioGroup.OnCheckedChangeListener)(mCallback25), (androidx.databinding.InverseBindingListener)null);
                androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.mboundView6, (android.widget.RadioGroup.OnCheckedChangeListener)(mCallback26), (androidx.databinding.InverseBindingListener)null);
                androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.mboundView8, (android.widget.RadioGroup.OnCheckedChangeListener)(mCallback27), (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x121L) != 0) {

                androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.mboundView6, configUseRangeCheckedId);
        }
        if ((dirtyFlags & 0x141L) != 0) {

                androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.mboundView8, configTypeDailyGoalCheckedId);
        }
        if ((dirtyFlags & 0x1e1L) != 0) {

                this.mboundView9.setVisibility(mboundView9Visibility);
        }
        // The included layouts run their own pending bindings after this one's.
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(throbberLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.RadioGroup callbackArg_0, int callbackArg_1) {
        // config
        com.teldatia.jsonmapped.ModelExchangeConfiguration config = mConfig;
        // configHandler != null
        boolean configHandlerJavaLangObjectNull = false;
        // configHandler
        com.teldatia.exchangetargets.ExchangeConfigHandlers configHandler = mConfigHandler;



        // Sources 1, 2 and 3 come from mboundView2, mboundView6 and mboundView8. All three pass
        // the group, the new checked id and the config held at that moment to the same handler
        // method.
        switch(sourceId) {
            case 1: {
                // With no handler set, the selection is ignored.
                configHandlerJavaLangObjectNull = (configHandler) != (null);
                if (configHandlerJavaLangObjectNull) {




                    configHandler.onCheckChanged(callbackArg_0, callbackArg_1, config);
                }
                break;
            }
            case 2: {
                configHandlerJavaLangObjectNull = (configHandler) != (null);
                if (configHandlerJavaLangObjectNull) {




                    configHandler.onCheckChanged(callbackArg_0, callbackArg_1, config);
                }
                break;
            }
            case 3: {
                configHandlerJavaLangObjectNull = (configHandler) != (null);
                if (configHandlerJavaLangObjectNull) {




                    configHandler.onCheckChanged(callbackArg_0, callbackArg_1, config);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
