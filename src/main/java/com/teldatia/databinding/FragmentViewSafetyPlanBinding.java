/*
 * Declares the data-binding holder for the safety plan layout. It exposes a share section, a share
 * button, a throbber binding and a toolbar binding, plus two bindable variables: an event listener
 * and a view model. Every inflate overload leads to ViewDataBinding.inflateInternal, and every
 * bind overload leads to ViewDataBinding.bind, all with the same layout resource. When no
 * component is given, the default component from DataBindingUtil is used.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldatia.R;
import com.teldatia.safetyplan.SafetyPlanEventListener;
import com.teldatia.safetyplan.SafetyPlanViewModel;

public abstract class FragmentViewSafetyPlanBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout shareWithTeamSection;

  @NonNull
  public final Button shareWithTreatmentTeamButton;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final BindingToolbarBinding toolbarLayout;

  /**
   * The getters return these protected fields as they are. Both start null until a setter runs,
   * and both may be set back to null.
   */
  @Bindable
  protected SafetyPlanEventListener mEventListener;

  @Bindable
  protected SafetyPlanViewModel mViewModel;

  /**
   * The constructor only stores the view references. _bindingComponent, _root and _localFieldCount
   * go straight to ViewDataBinding.
   */
  protected FragmentViewSafetyPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout shareWithTeamSection, Button shareWithTreatmentTeamButton,
      ThrobberBinding throbber, BindingToolbarBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareWithTeamSection = shareWithTeamSection;
    this.shareWithTreatmentTeamButton = shareWithTreatmentTeamButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * The setters are abstract, so a subclass decides how a new value is stored and applied to the
   * views.
   */
  public abstract void setEventListener(@Nullable SafetyPlanEventListener eventListener);

  @Nullable
  public SafetyPlanEventListener getEventListener() {
    return mEventListener;
  }

  public abstract void setViewModel(@Nullable SafetyPlanViewModel viewModel);

  @Nullable
  public SafetyPlanViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentViewSafetyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, so the non-deprecated overloads behave the same as the
    // deprecated ones given DataBindingUtil.getDefaultComponent().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentViewSafetyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentViewSafetyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource passed here must match the one in bind, because both overload families
    // refer to the same layout.
    return ViewDataBinding.<FragmentViewSafetyPlanBinding>inflateInternal(inflater, R.layout.fragment_view_safety_plan, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentViewSafetyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentViewSafetyPlanBinding>inflateInternal(inflater, R.layout.fragment_view_safety_plan, null, false, component);
  }

  public static FragmentViewSafetyPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentViewSafetyPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, so the view must come from
    // fragment_view_safety_plan for the cast to succeed.
    return (FragmentViewSafetyPlanBinding)bind(component, view, R.layout.fragment_view_safety_plan);
  }
}
