/*
 * Wraps the view_safety_plan_contact data binding in a vertical LinearLayout. The constructor
 * inflates the layout into this view. Each public setter forwards one value to a binding variable
 * (contact, event listener, view model, number, and the call and message flags), and the layout
 * draws the contact from them.
 */
package com.teldatia.safetyplan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.teldatia.databinding.ViewSafetyPlanContactBinding;
import com.teldatia.safetyplan.model.SafetyPlanContact;

/**
 * One contact on the safety plan overview: its name and address with call, message, emergency and
 * map buttons. Everything it shows comes from view_safety_plan_contact's data binding.
 */
public class SafetyPlanContactView extends LinearLayout {
    private final ViewSafetyPlanContactBinding mBinding;

    public SafetyPlanContactView(Context context) {
        this(context, null);
    }

    public SafetyPlanContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToParent is true, so the inflated layout becomes this view's child; the binding is
        // kept so the setters can reach its variables.
        mBinding = ViewSafetyPlanContactBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setContact(SafetyPlanContact contact) {
        mBinding.setContact(contact);
    }

    public void setEventListener(SafetyPlanEventListener eventListener) {
        mBinding.setEventListener(eventListener);
    }

    public void setViewModel(SafetyPlanViewModel viewModel) {
        mBinding.setViewModel(viewModel);
    }

    public void setNumber(int number) {
        mBinding.setNumber(number);
    }

    /**
     * Only sets the binding flag; what showing or hiding means is decided inside the layout.
     */
    public void showCall(boolean show) {
        mBinding.setShowCall(show);
    }

    public void showMessage(boolean show) {
        mBinding.setShowMessage(show);
    }
}
