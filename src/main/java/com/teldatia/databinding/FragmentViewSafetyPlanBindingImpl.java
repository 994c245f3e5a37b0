/*
 * Binds a safety-plan screen to a SafetyPlanViewModel and a SafetyPlanEventListener. It reads the
 * view model's safetyPlan LiveData and, for each plan section, shows or hides that section's text
 * and contact views and labels the section button edit or setup. Setters and change callbacks only
 * record bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits and updates only the views the set bits cover. The included toolbar binding is invalidated,
 * checked for pending work, given the lifecycle owner and executed together with this binding.
 * Each section button has an OnClickListener whose numeric source id comes back through
 * _internalCallbackOnClick and opens the matching edit dialog on the event listener.
 */
package com.teldatia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentViewSafetyPlanBindingImpl extends FragmentViewSafetyPlanBinding implements com.teldatia.generated.callback.OnClickListener.Listener {

    /**
     * mapBindings reads this include table, so the toolbar include becomes a nested
     * BindingToolbarBinding instead of a plain view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slots, so mapBindings can still find
     * them by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 35 matches the slot count passed to mapBindings. Indices 0 to 31 hold the views the
        // constructor casts. Indices 32 to 34 hold the throbber, the toolbar include and the share
        // button.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(35);
        // Parent slot 1 holds one include, layout binding_toolbar, stored at bindings index 33.
        // The constructor casts that slot to BindingToolbarBinding and passes it to the
        // superclass.
        sIncludes.setIncludes(1, 
            new String[] {"binding_toolbar"},
            new int[] {33},
            new int[] {com.teldatia.R.layout.binding_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The constructor wraps slot 32 in a ThrobberBinding, or passes null when the view is
        // absent.
        sViewsWithIds.put(com.teldatia.R.id.throbber, 32);
        sViewsWithIds.put(com.teldatia.R.id.shareWithTreatmentTeamButton, 34);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView1 is the container registered as slot 1 in sIncludes, the parent of the toolbar
     * include.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.Button mboundView11;
    /**
     * The SafetyPlanContactView fields (12, 13, 17 to 19, 21 to 23, 25, 26) each show one contact.
     * executeBindings gives all ten the same view model and event listener and sets each one's
     * contact and visibility. Every one except 25 and 26 also gets a fixed display number.
     */
    @NonNull
    private final com.teldatia.safetyplan.SafetyPlanContactView mboundView12;
    @NonNull
    private final com.teldatia.safetyplan.SafetyPlanContactView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.Button mboundView16;
    @NonNull
    private final com.teldatia.safetyplan.SafetyPlanContactView mboundView17;
    @NonNull
    private final com.teldatia.safetyplan.SafetyPlanContactView mboundView18;
    @NonNull
    private final com.teldatia.safetyplan.SafetyPlanContactView mboundView19;
    @NonNull
    private final android.widget.Button mboundView20;
    @NonNull
    private final com.teldatia.safetyplan.SafetyPlanContactView mboundView21;
    @NonNull
    private final com.teldatia.safetyplan.SafetyPlanContactView mboundView22;
    @NonNull
    private final com.teldatia.safetyplan.SafetyPlanContactView mboundView23;
    @NonNull
    private final android.widget.Button mboundView24;
    @NonNull
    private final com.teldatia.safetyplan.SafetyPlanContactView mboundView25;
    @NonNull
    private final com.teldatia.safetyplan.SafetyPlanContactView mboundView26;
    @NonNull
    private final android.widget.Button mboundView27;
    @NonNull
    private final android.widget.TextView mboundView28;
    @NonNull
    private final android.widget.TextView mboundView29;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.Button mboundView30;
    @NonNull
    private final android.widget.TextView mboundView31;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.Button mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Each mCallbackN is built once in the constructor with a source id, from mCallback4 with id 1
     * up to mCallback11 with id 8. It is attached to one section button in executeBindings, and
     * its id picks the dialog type in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Entry point from a root view. mapBindings walks root and collects tagged views, id-listed
     * views and the toolbar include into a 35-entry array, which the private constructor unpacks
     * by index.
     */
    public FragmentViewSafetyPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array slot to its field type. The slot indices and the layout must change
     * together, or these casts no longer line up with the views.
     */
    private FragmentViewSafetyPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields. Id 0 is the safetyPlan LiveData and id 1
        // is the toolbar binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[34]
            , (bindings[32] != null) ? com.teldatia.databinding.ThrobberBinding.bind((android.view.View) bindings[32]) : null
            , (com.teldatia.databinding.BindingToolbarBinding) bindings[33]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each bound view's tag is cleared once it is mapped; every view below repeats this.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.Button) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.teldatia.safetyplan.SafetyPlanContactView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.teldatia.safetyplan.SafetyPlanContactView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.Button) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.teldatia.safetyplan.SafetyPlanContactView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (com.teldatia.safetyplan.SafetyPlanContactView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (com.teldatia.safetyplan.SafetyPlanContactView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.Button) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (com.teldatia.safetyplan.SafetyPlanContactView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (com.teldatia.safetyplan.SafetyPlanContactView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (com.teldatia.safetyplan.SafetyPlanContactView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.Button) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (com.teldatia.safetyplan.SafetyPlanContactView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (com.teldatia.safetyplan.SafetyPlanContactView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.Button) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.Button) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // shareWithTeamSection is a superclass field. Only its visibility is bound here, from the
        // shareSafetyPlanWithTeam flag.
        this.shareWithTeamSection.setTag(null);
        // Marks the toolbar binding as contained in this one. executeBindings then runs it through
        // executeBindingsOn on every pass.
        setContainedBinding(this.toolbarLayout);
        // Lets the root view be resolved back to this binding instance.
        setRootTag(root);
        // listeners
        mCallback9 = new com.teldatia.generated.callback.OnClickListener(this, 6);
        // Source ids 1 to 8 are distinct, one per listener. Each must match a case in
        // _internalCallbackOnClick, or a click on its button does nothing.
        mCallback8 = new com.teldatia.generated.callback.OnClickListener(this, 5);
        mCallback7 = new com.teldatia.generated.callback.OnClickListener(this, 4);
        mCallback11 = new com.teldatia.generated.callback.OnClickListener(this, 8);
        mCallback6 = new com.teldatia.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.teldatia.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.teldatia.generated.callback.OnClickListener(this, 1);
        mCallback10 = new com.teldatia.generated.callback.OnClickListener(this, 7);
        // Sets the full-invalidate bit, so the first executeBindings pass binds every view,
        // including the one-time listeners and contact numbers.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x10 instead of ORing it in. Every block in executeBindings tests
     * that bit, so all views rebind. The toolbar is invalidated as well, then a rebind is
     * requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set here or the toolbar has pending work. The flag read
     * uses the same lock as the setters.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by variable id: 7 goes to setEventListener and 23 to setViewModel, each cast to
     * its type. A value of the wrong type throws ClassCastException at the cast. Any other id
     * returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setEventListener((com.teldatia.safetyplan.SafetyPlanEventListener) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.teldatia.safetyplan.SafetyPlanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener and sets bit 0x4 so executeBindings pushes it to the contact views. It
     * then notifies observers of property 7 and schedules a rebind. Button clicks read
     * mEventListener at click time, so they use the new listener even before that rebind runs.
     */
    @Override
    public void setEventListener(@Nullable com.teldatia.safetyplan.SafetyPlanEventListener EventListener) {
        this.mEventListener = EventListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Same pattern with bit 0x8 and property 23. The new model also reruns the section block,
     * which moves LiveData observation onto the new model's safetyPlan.
     */
    @Override
    public void setViewModel(@Nullable com.teldatia.safetyplan.SafetyPlanViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the toolbar binding too, so its LiveData bindings follow the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change of observed field 0 (the safetyPlan LiveData) or field 1 (the toolbar
     * binding) to its handler. The boolean result says whether a rebind is needed; unknown ids
     * return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSafetyPlan((androidx.lifecycle.MutableLiveData<com.teldatia.safetyplan.model.SafetyPlanModel>) object, fieldId);
            case 1 :
                return onChangeToolbarLayout((com.teldatia.databinding.BindingToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A value change of the LiveData arrives as fieldId 0 and sets bit 0x1, which reruns the whole
     * section block. Other field ids are ignored and return false.
     */
    private boolean onChangeViewModelSafetyPlan(androidx.lifecycle.MutableLiveData<com.teldatia.safetyplan.model.SafetyPlanModel> ViewModelSafetyPlan, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2 for a toolbar change at fieldId 0. The toolbar's own views are updated by
     * executeBindingsOn at the end of executeBindings.
     */
    private boolean onChangeToolbarLayout(com.teldatia.databinding.BindingToolbarBinding ToolbarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits in mDirtyFlags: 0x1 plan value changed, 0x2 toolbar changed, 0x4 listener set, 0x8 view
     * model set, 0x10 full invalidate. Example: after invalidateAll the flags are 0x10. 0x10 &
     * 0x19, 0x10 & 0x14 and 0x10 & 0x18 are all nonzero, and so is the 0x10 test, so every block
     * runs. A lone setEventListener gives 0x4, which passes only the 0x14 mask.
     */
    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock means a setter called during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading both fields once keeps every view in this pass bound to the same listener and
        // model, even if a setter replaces them meanwhile.
        com.teldatia.safetyplan.SafetyPlanEventListener eventListener = mEventListener;
        com.teldatia.safetyplan.SafetyPlanViewModel viewModel = mViewModel;
        // Every derived value starts as null, false or 0. A null anywhere in the chain viewModel,
        // safetyPlan, value, section leaves that section's hasData false, which below becomes a
        // hidden section and a setup label.
        androidx.lifecycle.LiveData<com.teldatia.safetyplan.model.SafetyPlanModel> viewModelSafetyPlan = null;
        com.teldatia.safetyplan.model.SafetyPlanModel viewModelSafetyPlanGetValue = null;
        com.teldatia.safetyplan.model.SafetyPlanWarningSigns safetyPlanWarningSigns = null;
        com.teldatia.safetyplan.model.SafetyPlanSuicidePreventionServices safetyPlanSuicidePreventionServices = null;
        java.lang.Boolean safetyPlanShareSafetyPlanWithTeam = null;
        com.teldatia.safetyplan.model.SafetyPlanMostImportantThing safetyPlanMostImportantThing = null;
        com.teldatia.safetyplan.model.SafetyPlanAskForHelp safetyPlanAskForHelp = null;
        com.teldatia.safetyplan.model.SafetyPlanProfessionals safetyPlanProfessionals = null;
        com.teldatia.safetyplan.model.SafetyPlanSafeEnvironment safetyPlanSafeEnvironment = null;
        com.teldatia.safetyplan.model.SafetyPlanCopingSkills safetyPlanCopingSkills = null;
        com.teldatia.safetyplan.model.SafetyPlanDistractions safetyPlanDistractions = null;
        boolean warningSignsHasData = false;
        boolean suicidePreventionServicesHasData = false;
        boolean shareSafetyPlanWithTeam = false;
        boolean mostImportantThingHasData = false;
        boolean askForHelpHasData = false;
        boolean professionalsHasData = false;
        boolean safeEnvironmentHasData = false;
        boolean copingSkillsHasData = false;
        boolean distractionsHasData = false;
        java.lang.String warningSign1Text = null;
        java.lang.String warningSign2Text = null;
        java.lang.String warningSign3Text = null;
        com.teldatia.safetyplan.model.SafetyPlanContact suicidePreventionTextService = null;
        com.teldatia.safetyplan.model.SafetyPlanContact suicidePreventionPhoneService = null;
        java.lang.String mostImportantThingText = null;
        com.teldatia.safetyplan.model.SafetyPlanContact askForHelpContact1 = null;
        com.teldatia.safetyplan.model.SafetyPlanContact askForHelpContact2 = null;
        com.teldatia.safetyplan.model.SafetyPlanContact askForHelpContact3 = null;
        com.teldatia.safetyplan.model.SafetyPlanContact professionalsClinician1 = null;
        com.teldatia.safetyplan.model.SafetyPlanContact professionalsClinician2 = null;
        com.teldatia.safetyplan.model.SafetyPlanContact professionalsEmergencyCareService = null;
        java.lang.String safeEnvironmentPlan1Text = null;
        java.lang.String safeEnvironmentPlan2Text = null;
        java.lang.String copingSkillsStrategy1Text = null;
        java.lang.String copingSkillsStrategy2Text = null;
        java.lang.String copingSkillsStrategy3Text = null;
        java.lang.String distractionsPlanPlaceOrSetting1Text = null;
        java.lang.String distractionsPlanPlaceOrSetting2Text = null;
        com.teldatia.safetyplan.model.SafetyPlanContact distractionsPlanContact1 = null;
        com.teldatia.safetyplan.model.SafetyPlanContact distractionsPlanContact2 = null;
        int warningSignsIsVisible = 0;
        int suicidePreventionPlanIsVisible = 0;
        int shareWithTeamSectionIsVisible = 0;
        int mostImportantThingIsVisible = 0;
        int askForHelpIsVisible = 0;
        int professionalsIsVisible = 0;
        int safeEnvironmentIsVisible = 0;
        int copingSkillsIsVisible = 0;
        int distractionsPlanIsVisible = 0;
        java.lang.String warningSignsButtonText = null;
        java.lang.String suicidePreventionPlanButtonText = null;
        java.lang.String mostImportantThingButtonText = null;
        java.lang.String askForHelpButtonText = null;
        java.lang.String professionalsButtonText = null;
        java.lang.String safeEnvironmentButtonText = null;
        java.lang.String copingSkillsButtonText = null;
        java.lang.String distractionsButtonText = null;

        // Runs when the plan value changed, the view model changed, or on a full invalidate.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.safetyPlan
                    viewModelSafetyPlan = viewModel.getSafetyPlan();
                }
                // Called even with null. It moves observer slot 0 onto the current LiveData or
                // drops the old one, so later value changes reach onChangeViewModelSafetyPlan and
                // a replaced model's LiveData stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelSafetyPlan);


                // getValue may return null before the LiveData holds a plan; then every section
                // below is treated as empty.
                if (viewModelSafetyPlan != null) {
                    // read viewModel.safetyPlan.getValue()
                    viewModelSafetyPlanGetValue = viewModelSafetyPlan.getValue();
                }


                // Section objects are read directly from public fields of the model, and each may
                // itself be null.
                if (viewModelSafetyPlanGetValue != null) {
                    // read viewModel.safetyPlan.getValue().warningSigns
                    safetyPlanWarningSigns = viewModelSafetyPlanGetValue.warningSigns;
                    // read viewModel.safetyPlan.getValue().suicidePreventionServices
                    safetyPlanSuicidePreventionServices = viewModelSafetyPlanGetValue.suicidePreventionServices;
                    // read viewModel.safetyPlan.getValue().shareSafetyPlanWithTeam
                    safetyPlanShareSafetyPlanWithTeam = viewModelSafetyPlanGetValue.shareSafetyPlanWithTeam;
                    // read viewModel.safetyPlan.getValue().mostImportantThing
                    safetyPlanMostImportantThing = viewModelSafetyPlanGetValue.mostImportantThing;
                    // read viewModel.safetyPlan.getValue().askForHelp
                    safetyPlanAskForHelp = viewModelSafetyPlanGetValue.askForHelp;
                    // read viewModel.safetyPlan.getValue().professionals
                    safetyPlanProfessionals = viewModelSafetyPlanGetValue.professionals;
                    // read viewModel.safetyPlan.getValue().safeEnvironment
                    safetyPlanSafeEnvironment = viewModelSafetyPlanGetValue.safeEnvironment;
                    // read viewModel.safetyPlan.getValue().copingSkills
                    safetyPlanCopingSkills = viewModelSafetyPlanGetValue.copingSkills;
                    // read viewModel.safetyPlan.getValue().distractions
                    safetyPlanDistractions = viewModelSafetyPlanGetValue.distractions;
                }


                // hasData decides both the visibility of the three warning-sign rows and the label
                // of button 3. The texts stay raw here and get numbered further down.
                if (safetyPlanWarningSigns != null) {
                    // read viewModel.safetyPlan.getValue().warningSigns.hasData()
                    warningSignsHasData = safetyPlanWarningSigns.hasData();
                    // read viewModel.safetyPlan.getValue().warningSigns.waringSign2
                    warningSign2Text = safetyPlanWarningSigns.waringSign2;
                    // read viewModel.safetyPlan.getValue().warningSigns.waringSign1
                    warningSign1Text = safetyPlanWarningSigns.waringSign1;
                    // read viewModel.safetyPlan.getValue().warningSigns.waringSign3
                    warningSign3Text = safetyPlanWarningSigns.waringSign3;
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(warningSignsHasData) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x80000000L;
                }
            }


                // The text and phone services go to contact views 25 and 26; hasData alone
                // controls their visibility.
                if (safetyPlanSuicidePreventionServices != null) {
                    // read viewModel.safetyPlan.getValue().suicidePreventionServices.hasData()
                    suicidePreventionServicesHasData = safetyPlanSuicidePreventionServices.hasData();
                    // read viewModel.safetyPlan.getValue().suicidePreventionServices.textService
                    suicidePreventionTextService = safetyPlanSuicidePreventionServices.textService;
                    // read viewModel.safetyPlan.getValue().suicidePreventionServices.phoneService
                    suicidePreventionPhoneService = safetyPlanSuicidePreventionServices.phoneService;
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(suicidePreventionServicesHasData) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.safetyPlan.getValue().shareSafetyPlanWithTeam)
                shareSafetyPlanWithTeam = androidx.databinding.ViewDataBinding.safeUnbox(safetyPlanShareSafetyPlanWithTeam);
            if((dirtyFlags & 0x19L) != 0) {
                if(shareSafetyPlanWithTeam) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }


                // The single thing text is shown in mboundView31 as it is, with no numbering.
                if (safetyPlanMostImportantThing != null) {
                    // read viewModel.safetyPlan.getValue().mostImportantThing.hasData()
                    mostImportantThingHasData = safetyPlanMostImportantThing.hasData();
                    // read viewModel.safetyPlan.getValue().mostImportantThing.thing
                    mostImportantThingText = safetyPlanMostImportantThing.thing;
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(mostImportantThingHasData) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x200000L;
                }
            }


                // The three contacts map to views 17, 18 and 19, numbered 1 to 3 in the one-time
                // block.
                if (safetyPlanAskForHelp != null) {
                    // read viewModel.safetyPlan.getValue().askForHelp.contact1
                    askForHelpContact1 = safetyPlanAskForHelp.contact1;
                    // read viewModel.safetyPlan.getValue().askForHelp.contact3
                    askForHelpContact3 = safetyPlanAskForHelp.contact3;
                    // read viewModel.safetyPlan.getValue().askForHelp.hasData()
                    askForHelpHasData = safetyPlanAskForHelp.hasData();
                    // read viewModel.safetyPlan.getValue().askForHelp.contact2
                    askForHelpContact2 = safetyPlanAskForHelp.contact2;
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(askForHelpHasData) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000000L;
                }
            }


                // The two clinicians and the emergency care service map to views 21, 22 and 23.
                if (safetyPlanProfessionals != null) {
                    // read viewModel.safetyPlan.getValue().professionals.clinician2
                    professionalsClinician2 = safetyPlanProfessionals.clinician2;
                    // read viewModel.safetyPlan.getValue().professionals.emergencyCareService
                    professionalsEmergencyCareService = safetyPlanProfessionals.emergencyCareService;
                    // read viewModel.safetyPlan.getValue().professionals.clinician1
                    professionalsClinician1 = safetyPlanProfessionals.clinician1;
                    // read viewModel.safetyPlan.getValue().professionals.hasData()
                    professionalsHasData = safetyPlanProfessionals.hasData();
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(professionalsHasData) {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000L;
                }
            }


                // The two plan texts go to rows 28 and 29 and are numbered 1 and 2 further down.
                if (safetyPlanSafeEnvironment != null) {
                    // read viewModel.safetyPlan.getValue().safeEnvironment.plan2
                    safeEnvironmentPlan2Text = safetyPlanSafeEnvironment.plan2;
                    // read viewModel.safetyPlan.getValue().safeEnvironment.hasData()
                    safeEnvironmentHasData = safetyPlanSafeEnvironment.hasData();
                    // read viewModel.safetyPlan.getValue().safeEnvironment.plan1
                    safeEnvironmentPlan1Text = safetyPlanSafeEnvironment.plan1;
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(safeEnvironmentHasData) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x8000000L;
                }
            }


                // The three strategies go to rows 8, 9 and 10 and are numbered 1 to 3 further
                // down.
                if (safetyPlanCopingSkills != null) {
                    // read viewModel.safetyPlan.getValue().copingSkills.strategy1
                    copingSkillsStrategy1Text = safetyPlanCopingSkills.strategy1;
                    // read viewModel.safetyPlan.getValue().copingSkills.strategy2
                    copingSkillsStrategy2Text = safetyPlanCopingSkills.strategy2;
                    // read viewModel.safetyPlan.getValue().copingSkills.strategy3
                    copingSkillsStrategy3Text = safetyPlanCopingSkills.strategy3;
                    // read viewModel.safetyPlan.getValue().copingSkills.hasData()
                    copingSkillsHasData = safetyPlanCopingSkills.hasData();
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(copingSkillsHasData) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }


                // The two contacts are numbered 1 and 2 on views 12 and 13, so the two places,
                // rows 14 and 15, are numbered 3 and 4 further down.
                if (safetyPlanDistractions != null) {
                    // read viewModel.safetyPlan.getValue().distractions.placeOrSetting1
                    distractionsPlanPlaceOrSetting1Text = safetyPlanDistractions.placeOrSetting1;
                    // read viewModel.safetyPlan.getValue().distractions.contact1
                    distractionsPlanContact1 = safetyPlanDistractions.contact1;
                    // read viewModel.safetyPlan.getValue().distractions.contact2
                    distractionsPlanContact2 = safetyPlanDistractions.contact2;
                    // read viewModel.safetyPlan.getValue().distractions.hasData()
                    distractionsHasData = safetyPlanDistractions.hasData();
                    // read viewModel.safetyPlan.getValue().distractions.placeOrSetting2
                    distractionsPlanPlaceOrSetting2Text = safetyPlanDistractions.placeOrSetting2;
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(distractionsHasData) {
                        dirtyFlags |= 0x1000000000L;
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                        dirtyFlags |= 0x2000000000L;
                }
            }


                // visibility and button label (edit / setup) for each section
                warningSignsIsVisible = ((warningSignsHasData) ? (0) : (8));
                // Each section uses the same rule. hasData true gives View.VISIBLE (0) and the
                // edit string; false gives View.GONE (8) and the setup string, read through that
                // section's button resources. Example: coping skills with data gives rows 8 to 10
                // visible and button 7 reading edit.
                warningSignsButtonText = ((warningSignsHasData) ? (mboundView3.getResources().getString(com.teldatia.R.string.edit)) : (mboundView3.getResources().getString(com.teldatia.R.string.setup)));
                suicidePreventionPlanIsVisible = ((suicidePreventionServicesHasData) ? (0) : (8));
                suicidePreventionPlanButtonText = ((suicidePreventionServicesHasData) ? (mboundView24.getResources().getString(com.teldatia.R.string.edit)) : (mboundView24.getResources().getString(com.teldatia.R.string.setup)));
                // Inverted rule: a plan marked as shared with the team (true) hides
                // shareWithTeamSection. False, or a null Boolean that safeUnbox turns into false,
                // shows it.
                shareWithTeamSectionIsVisible = ((shareSafetyPlanWithTeam) ? (8) : (0));
                mostImportantThingIsVisible = ((mostImportantThingHasData) ? (0) : (8));
                mostImportantThingButtonText = ((mostImportantThingHasData) ? (mboundView30.getResources().getString(com.teldatia.R.string.edit)) : (mboundView30.getResources().getString(com.teldatia.R.string.setup)));
                askForHelpIsVisible = ((askForHelpHasData) ? (0) : (8));
                askForHelpButtonText = ((askForHelpHasData) ? (mboundView16.getResources().getString(com.teldatia.R.string.edit)) : (mboundView16.getResources().getString(com.teldatia.R.string.setup)));
                professionalsButtonText = ((professionalsHasData) ? (mboundView20.getResources().getString(com.teldatia.R.string.edit)) : (mboundView20.getResources().getString(com.teldatia.R.string.setup)));
                professionalsIsVisible = ((professionalsHasData) ? (0) : (8));
                safeEnvironmentButtonText = ((safeEnvironmentHasData) ? (mboundView27.getResources().getString(com.teldatia.R.string.edit)) : (mboundView27.getResources().getString(com.teldatia.R.string.setup)));
                safeEnvironmentIsVisible = ((safeEnvironmentHasData) ? (0) : (8));
                copingSkillsIsVisible = ((copingSkillsHasData) ? (0) : (8));
                copingSkillsButtonText = ((copingSkillsHasData) ? (mboundView7.getResources().getString(com.teldatia.R.string.edit)) : (mboundView7.getResources().getString(com.teldatia.R.string.setup)));
                distractionsPlanIsVisible = ((distractionsHasData) ? (0) : (8));
                distractionsButtonText = ((distractionsHasData) ? (mboundView11.getResources().getString(com.teldatia.R.string.edit)) : (mboundView11.getResources().getString(com.teldatia.R.string.setup)));
        }

        if ((dirtyFlags & 0x19L) != 0) {
                // numberedText gets each raw text and its position. With a null view model this
                // step is skipped, and the texts are still null because nothing was read.
                if(viewModel != null) {
                    // read viewModel.numberedText(warningSign2Text, 2)
                    warningSign2Text = viewModel.numberedText(warningSign2Text, 2);
                    // read viewModel.numberedText(warningSign1Text, 1)
                    warningSign1Text = viewModel.numberedText(warningSign1Text, 1);
                    // read viewModel.numberedText(warningSign3Text, 3)
                    warningSign3Text = viewModel.numberedText(warningSign3Text, 3);
                    // read viewModel.numberedText(safeEnvironmentPlan2Text, 2)
                    safeEnvironmentPlan2Text = viewModel.numberedText(safeEnvironmentPlan2Text, 2);
                    // read viewModel.numberedText(safeEnvironmentPlan1Text, 1)
                    safeEnvironmentPlan1Text = viewModel.numberedText(safeEnvironmentPlan1Text, 1);
                    // read viewModel.numberedText(copingSkillsStrategy1Text, 1)
                    copingSkillsStrategy1Text = viewModel.numberedText(copingSkillsStrategy1Text, 1);
                    // read viewModel.numberedText(copingSkillsStrategy2Text, 2)
                    copingSkillsStrategy2Text = viewModel.numberedText(copingSkillsStrategy2Text, 2);
                    // read viewModel.numberedText(copingSkillsStrategy3Text, 3)
                    copingSkillsStrategy3Text = viewModel.numberedText(copingSkillsStrategy3Text, 3);
                    // read viewModel.numberedText(distractionsPlanPlaceOrSetting1Text, 3)
                    distractionsPlanPlaceOrSetting1Text = viewModel.numberedText(distractionsPlanPlaceOrSetting1Text, 3);
                    // read viewModel.numberedText(distractionsPlanPlaceOrSetting2Text, 4)
                    distractionsPlanPlaceOrSetting2Text = viewModel.numberedText(distractionsPlanPlaceOrSetting2Text, 4);
                }
        }

        // Pushes texts, contacts and visibilities under the same mask that computed them, so views
        // never receive the default values of a skipped computation.
        if ((dirtyFlags & 0x19L) != 0) {

            // All rows of one section share one visibility value; for example, coping-skills rows
            // 8, 9 and 10 all take copingSkillsIsVisible.
            this.mboundView10.setVisibility(copingSkillsIsVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, copingSkillsStrategy3Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, distractionsButtonText);
            // Contacts may be null here when the plan, the section or that contact is missing.
            this.mboundView12.setContact(distractionsPlanContact1);
            this.mboundView12.setVisibility(distractionsPlanIsVisible);
            this.mboundView13.setContact(distractionsPlanContact2);
            this.mboundView13.setVisibility(distractionsPlanIsVisible);
            this.mboundView14.setVisibility(distractionsPlanIsVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, distractionsPlanPlaceOrSetting1Text);
            this.mboundView15.setVisibility(distractionsPlanIsVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, distractionsPlanPlaceOrSetting2Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, askForHelpButtonText);
            this.mboundView17.setContact(askForHelpContact1);
            this.mboundView17.setVisibility(askForHelpIsVisible);
            this.mboundView18.setContact(askForHelpContact2);
            this.mboundView18.setVisibility(askForHelpIsVisible);
            this.mboundView19.setContact(askForHelpContact3);
            this.mboundView19.setVisibility(askForHelpIsVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, professionalsButtonText);
            this.mboundView21.setContact(professionalsClinician1);
            this.mboundView21.setVisibility(professionalsIsVisible);
            this.mboundView22.setContact(professionalsClinician2);
            this.mboundView22.setVisibility(professionalsIsVisible);
            this.mboundView23.setContact(professionalsEmergencyCareService);
            this.mboundView23.setVisibility(professionalsIsVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, suicidePreventionPlanButtonText);
            this.mboundView25.setContact(suicidePreventionTextService);
            this.mboundView25.setVisibility(suicidePreventionPlanIsVisible);
            this.mboundView26.setContact(suicidePreventionPhoneService);
            this.mboundView26.setVisibility(suicidePreventionPlanIsVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView27, safeEnvironmentButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, safeEnvironmentPlan1Text);
            this.mboundView28.setVisibility(safeEnvironmentIsVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView29, safeEnvironmentPlan2Text);
            this.mboundView29.setVisibility(safeEnvironmentIsVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, warningSignsButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView30, mostImportantThingButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView31, mostImportantThingText);
            this.mboundView31.setVisibility(mostImportantThingIsVisible);
            this.mboundView4.setVisibility(warningSignsIsVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, warningSign1Text);
            this.mboundView5.setVisibility(warningSignsIsVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, warningSign2Text);
            this.mboundView6.setVisibility(warningSignsIsVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, warningSign3Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, copingSkillsButtonText);
            this.mboundView8.setVisibility(copingSkillsIsVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, copingSkillsStrategy1Text);
            this.mboundView9.setVisibility(copingSkillsIsVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, copingSkillsStrategy2Text);
            // shareWithTeamSection follows the inverted share flag computed above.
            this.shareWithTeamSection.setVisibility(shareWithTeamSectionIsVisible);
        }
        // Only a full invalidate (0x10) runs this block. It attaches the click listeners and the
        // fixed numbers and message or call options, none of which depend on the data.
        if ((dirtyFlags & 0x10L) != 0) {

            // Button and source id pairs: 3 and 1, 7 and 2, 11 and 3, 16 and 4, 20 and 5, 24 and
            // 6, 27 and 7, 30 and 8. Each id selects one dialog type on click.
            this.mboundView11.setOnClickListener(mCallback6);
            this.mboundView12.setNumber(1);
            this.mboundView13.setNumber(2);
            this.mboundView16.setOnClickListener(mCallback7);
            this.mboundView17.setNumber(1);
            this.mboundView18.setNumber(2);
            this.mboundView19.setNumber(3);
            this.mboundView20.setOnClickListener(mCallback8);
            this.mboundView21.setNumber(1);
            // The professional contacts are numbered 1 to 3, and each has showMessage(false).
            this.mboundView21.showMessage(false);
            this.mboundView22.setNumber(2);
            this.mboundView22.showMessage(false);
            this.mboundView23.setNumber(3);
            this.mboundView23.showMessage(false);
            this.mboundView24.setOnClickListener(mCallback9);
            // Text service view 25 hides its call option and phone service view 26 hides its
            // message option; neither view gets a number.
            this.mboundView25.showCall(false);
            this.mboundView26.showMessage(false);
            this.mboundView27.setOnClickListener(mCallback10);
            this.mboundView3.setOnClickListener(mCallback4);
            this.mboundView30.setOnClickListener(mCallback11);
            this.mboundView7.setOnClickListener(mCallback5);
        }
        // Runs when the listener changed or on a full invalidate. All ten contact views get the
        // current listener, which may be null.
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView12.setEventListener(eventListener);
            this.mboundView13.setEventListener(eventListener);
            this.mboundView17.setEventListener(eventListener);
            this.mboundView18.setEventListener(eventListener);
            this.mboundView19.setEventListener(eventListener);
            this.mboundView21.setEventListener(eventListener);
            this.mboundView22.setEventListener(eventListener);
            this.mboundView23.setEventListener(eventListener);
            this.mboundView25.setEventListener(eventListener);
            this.mboundView26.setEventListener(eventListener);
        }
        // Runs when the model changed or on a full invalidate. The same ten contact views get the
        // current model.
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView12.setViewModel(viewModel);
            this.mboundView13.setViewModel(viewModel);
            this.mboundView17.setViewModel(viewModel);
            this.mboundView18.setViewModel(viewModel);
            this.mboundView19.setViewModel(viewModel);
            this.mboundView21.setViewModel(viewModel);
            this.mboundView22.setViewModel(viewModel);
            this.mboundView23.setViewModel(viewModel);
            this.mboundView25.setViewModel(viewModel);
            this.mboundView26.setViewModel(viewModel);
        }
        // Runs the toolbar's pending bindings on every pass, whichever bits were set here.
        executeBindingsOn(toolbarLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
            com.teldatia.safetyplan.SafetyPlanEventListener eventListener = mEventListener;
            // Shared click entry for all eight section buttons. The listener is read once when the
            // click happens, and a null listener turns the click into a no-op. A sourceId outside
            // 1 to 8 matches no case and does nothing.
            boolean eventListenerJavaLangObjectNull = false;



        switch(sourceId) {
            // Id 1 comes from warning-signs button mboundView3.
            case 1: {
                // eventListener != null
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                // eventListener != null
                if (eventListenerJavaLangObjectNull) {



                    // eventListener.showEditDialog(SafetyPlanDialogType.WARNING_SIGNS)
                    eventListener.showEditDialog(com.teldatia.safetyplan.dialogfragment.SafetyPlanDialogType.WARNING_SIGNS);
                }
                break;
            }
            // Id 2 comes from coping-skills button mboundView7.
            case 2: {
                // eventListener != null
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                // eventListener != null
                if (eventListenerJavaLangObjectNull) {



                    // eventListener.showEditDialog(SafetyPlanDialogType.COPING_SKILLS)
                    eventListener.showEditDialog(com.teldatia.safetyplan.dialogfragment.SafetyPlanDialogType.COPING_SKILLS);
                }
                break;
            }
            // Id 3 comes from distractions button mboundView11.
            case 3: {
                // eventListener != null
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                // eventListener != null
                if (eventListenerJavaLangObjectNull) {



                    // eventListener.showEditDialog(SafetyPlanDialogType.DISTRACTIONS)
                    eventListener.showEditDialog(com.teldatia.safetyplan.dialogfragment.SafetyPlanDialogType.DISTRACTIONS);
                }
                break;
            }
            // Id 4 comes from ask-for-help button mboundView16.
            case 4: {
                // eventListener != null
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                // eventListener != null
                if (eventListenerJavaLangObjectNull) {



                    // eventListener.showEditDialog(SafetyPlanDialogType.ASK_FOR_HELP)
                    eventListener.showEditDialog(com.teldatia.safetyplan.dialogfragment.SafetyPlanDialogType.ASK_FOR_HELP);
                }
                break;
            }
            // Id 5 comes from professionals button mboundView20.
            case 5: {
                // eventListener != null
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                // eventListener != null
                if (eventListenerJavaLangObjectNull) {



                    // eventListener.showEditDialog(SafetyPlanDialogType.PROFESSIONALS)
                    eventListener.showEditDialog(com.teldatia.safetyplan.dialogfragment.SafetyPlanDialogType.PROFESSIONALS);
                }
                break;
            }
            // Id 6 comes from suicide-prevention button mboundView24.
            case 6: {
                // eventListener != null
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                // eventListener != null
                if (eventListenerJavaLangObjectNull) {



                    // eventListener.showEditDialog(SafetyPlanDialogType.SUICIDE_PREVENTION)
                    eventListener.showEditDialog(com.teldatia.safetyplan.dialogfragment.SafetyPlanDialogType.SUICIDE_PREVENTION);
                }
                break;
            }
            // Id 7 comes from safe-environment button mboundView27.
            case 7: {
                // eventListener != null
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                // eventListener != null
                if (eventListenerJavaLangObjectNull) {



                    // eventListener.showEditDialog(SafetyPlanDialogType.SAFE_ENVIRONMENT)
                    eventListener.showEditDialog(com.teldatia.safetyplan.dialogfragment.SafetyPlanDialogType.SAFE_ENVIRONMENT);
                }
                break;
            }
            // Id 8 comes from most-important-thing button mboundView30.
            case 8: {
                // eventListener != null
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                // eventListener != null
                if (eventListenerJavaLangObjectNull) {



                    // eventListener.showEditDialog(SafetyPlanDialogType.MOST_IMPORTANT_THING)
                    eventListener.showEditDialog(com.teldatia.safetyplan.dialogfragment.SafetyPlanDialogType.MOST_IMPORTANT_THING);
                }
                break;
            }
        }
    }
}
