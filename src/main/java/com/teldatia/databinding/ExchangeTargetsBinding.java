/*
 * Declares the typed views and two bindable variables of the exchange_targets data-binding layout.
 * Storing the variables and applying them to the views are left to a concrete subclass, through
 * the abstract setConfig and setConfigHandler. The subclass constructor passes in every view
 * already found, so each field is final and set once. All inflate and bind entry points delegate
 * to ViewDataBinding with R.layout.exchange_targets, and the forms without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.exchangetargets.ExchangeConfigHandlers;
import com.teldatia.exchangetargets.MealExchangeView;
import com.teldatia.jsonmapped.ModelExchangeConfiguration;
import com.teldatia.navbar.NavBar;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Abstract data binding for the exchange_targets screen. The config drives which radio buttons
 * are checked and which sections show; checked changes go to the config handler.
 */
public abstract class ExchangeTargetsBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton allowHalfIncrementsNo;

  /**
   * The segmented group that holds the half-increment choice; the yes and no radio buttons are
   * also exposed as their own fields.
   */
  @NonNull
  public final SegmentedGroup allowHalfIncrementsSegmented;

  @NonNull
  public final RadioButton allowHalfIncrementsYes;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final RadioButton enableExchangeTargetsNo;

  @NonNull
  public final RadioButton enableExchangeTargetsYes;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Typed as the app's MealExchangeView and NavBar, so the layout must use those classes under
   * these ids.
   */
  @NonNull
  public final MealExchangeView mealExchangeView;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView targetTotal;

  @NonNull
  public final RadioButton targetTypeDaily;

  @NonNull
  public final RadioButton targetTypeMeal;

  /**
   * Nested data bindings, typed as BindingThrobberBinding and BindingToolbarBinding rather than as
   * views.
   */
  @NonNull
  public final BindingThrobberBinding throbberLayout;

  @NonNull
  public final BindingToolbarBinding toolbarLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final RadioButton useMinMaxNo;

  @NonNull
  public final RadioButton useMinMaxYes;

  @Bindable
  protected ModelExchangeConfiguration mConfig;

  /**
   * Read by getConfigHandler and, like mConfig, written only from a subclass.
   */
  @Bindable
  protected ExchangeConfigHandlers mConfigHandler;

  /**
   * The first three parameters go straight to ViewDataBinding; _localFieldCount sets how many
   * observable fields it can track.
   */
  protected ExchangeTargetsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton allowHalfIncrementsNo, SegmentedGroup allowHalfIncrementsSegmented,
      RadioButton allowHalfIncrementsYes, RelativeLayout contentFrame,
      RadioButton enableExchangeTargetsNo, RadioButton enableExchangeTargetsYes,
      LinearLayout mainLayout, MealExchangeView mealExchangeView, NavBar navBar,
      RecyclerView recyclerView, TextView targetTotal, RadioButton targetTypeDaily,
      RadioButton targetTypeMeal, BindingThrobberBinding throbberLayout,
      BindingToolbarBinding toolbarLayout, LinearLayout topLayout, RadioButton useMinMaxNo,
      RadioButton useMinMaxYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allowHalfIncrementsNo = allowHalfIncrementsNo;
    this.allowHalfIncrementsSegmented = allowHalfIncrementsSegmented;
    this.allowHalfIncrementsYes = allowHalfIncrementsYes;
    this.contentFrame = contentFrame;
    this.enableExchangeTargetsNo = enableExchangeTargetsNo;
    this.enableExchangeTargetsYes = enableExchangeTargetsYes;
    this.mainLayout = mainLayout;
    this.mealExchangeView = mealExchangeView;
    this.navBar = navBar;
    this.recyclerView = recyclerView;
    this.targetTotal = targetTotal;
    this.targetTypeDaily = targetTypeDaily;
    this.targetTypeMeal = targetTypeMeal;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.topLayout = topLayout;
    this.useMinMaxNo = useMinMaxNo;
    this.useMinMaxYes = useMinMaxYes;
  }

  /**
   * Implemented by the concrete subclass; getConfig only returns mConfig and starts no binding
   * work.
   */
  public abstract void setConfig(@Nullable ModelExchangeConfiguration config);

  @Nullable
  public ModelExchangeConfiguration getConfig() {
    return mConfig;
  }

  /**
   * The subclass sets the handler; getConfigHandler returns whatever mConfigHandler holds, null
   * until it is set.
   */
  public abstract void setConfigHandler(@Nullable ExchangeConfigHandlers configHandler);

  @Nullable
  public ExchangeConfigHandlers getConfigHandler() {
    return mConfigHandler;
  }

  /**
   * Uses the default component. When attachToRoot is true, inflateInternal adds the new root to
   * the given parent.
   */
  @NonNull
  public static ExchangeTargetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated form with an explicit component, for callers that need something other than the
   * default.
   */
  @NonNull
  @Deprecated
  public static ExchangeTargetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExchangeTargetsBinding>inflateInternal(inflater, R.layout.exchange_targets, root, attachToRoot, component);
  }

  @NonNull
  public static ExchangeTargetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExchangeTargetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the root comes back detached from any parent.
    return ViewDataBinding.<ExchangeTargetsBinding>inflateInternal(inflater, R.layout.exchange_targets, null, false, component);
  }

  /**
   * Binds a view tree that already exists, using the default component.
   */
  public static ExchangeTargetsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExchangeTargetsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from R.layout.exchange_targets, the layout id passed
    // to bind.
    return (ExchangeTargetsBinding)bind(component, view, R.layout.exchange_targets);
  }
}
