/*
 * Gives typed access to the safety plan contact layout. It holds the layout's six views and six
 * bindable variables, plus static factories that either inflate the layout or wrap an existing
 * view. The setters are abstract, so a subclass decides how a new value reaches the views. The
 * getters only hand back the last value stored. Every factory ends in ViewDataBinding with the
 * same layout resource, and uses the default binding component unless the caller passes one.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldatia.R;
import com.teldatia.safetyplan.SafetyPlanEventListener;
import com.teldatia.safetyplan.SafetyPlanViewModel;
import com.teldatia.safetyplan.model.SafetyPlanContact;

public abstract class ViewSafetyPlanContactBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final Button callButton;

  @NonNull
  public final Button emergencyButton;

  @NonNull
  public final Button mapButton;

  @NonNull
  public final Button messageButton;

  @NonNull
  public final TextView name;

  /**
   * The bindable variables below are written by the setters and read back by the getters. Each
   * stays null until its setter has run.
   */
  @Bindable
  protected SafetyPlanEventListener mEventListener;

  @Bindable
  protected SafetyPlanContact mContact;

  @Bindable
  protected Boolean mShowCall;

  @Bindable
  protected Integer mNumber;

  @Bindable
  protected Boolean mShowMessage;

  @Bindable
  protected SafetyPlanViewModel mViewModel;

  /**
   * Stores views that a subclass has already located. _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  protected ViewSafetyPlanContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, Button callButton, Button emergencyButton, Button mapButton,
      Button messageButton, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.callButton = callButton;
    this.emergencyButton = emergencyButton;
    this.mapButton = mapButton;
    this.messageButton = messageButton;
    this.name = name;
  }

  /**
   * An implementation must store the value and arrange for the views to refresh. The matching
   * getter only returns the stored field and starts no work.
   */
  public abstract void setEventListener(@Nullable SafetyPlanEventListener eventListener);

  @Nullable
  public SafetyPlanEventListener getEventListener() {
    return mEventListener;
  }

  public abstract void setContact(@Nullable SafetyPlanContact contact);

  @Nullable
  public SafetyPlanContact getContact() {
    return mContact;
  }

  public abstract void setShowCall(@Nullable Boolean showCall);

  @Nullable
  public Boolean getShowCall() {
    return mShowCall;
  }

  public abstract void setNumber(@Nullable Integer number);

  @Nullable
  public Integer getNumber() {
    return mNumber;
  }

  public abstract void setShowMessage(@Nullable Boolean showMessage);

  @Nullable
  public Boolean getShowMessage() {
    return mShowMessage;
  }

  public abstract void setViewModel(@Nullable SafetyPlanViewModel viewModel);

  @Nullable
  public SafetyPlanViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Supplies the default binding component, and the four-argument overload does the inflation.
   */
  @NonNull
  public static ViewSafetyPlanContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSafetyPlanContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload reaches ViewDataBinding.inflateInternal through here or the overload
   * below, always with R.layout.view_safety_plan_contact.
   */
  @NonNull
  @Deprecated
  public static ViewSafetyPlanContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSafetyPlanContactBinding>inflateInternal(inflater, R.layout.view_safety_plan_contact, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewSafetyPlanContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSafetyPlanContactBinding>inflateInternal(inflater, R.layout.view_safety_plan_contact, null, false, component);
  }

  @NonNull
  public static ViewSafetyPlanContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSafetyPlanContactBinding bind(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.<ViewSafetyPlanContactBinding>bind(component, view, R.layout.view_safety_plan_contact);
  }
}
