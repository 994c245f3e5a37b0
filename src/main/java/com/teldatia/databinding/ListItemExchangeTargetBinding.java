/*
 * Declares the data-binding contract for the list_item_exchange_target layout: four bindable
 * variables (fluid change, fluid units, half-increment flag and exchange model), with getters here
 * and abstract setters that the concrete binding implements. Inflation and binding go through
 * ViewDataBinding's inflateInternal and bind, using the default binding component unless one is
 * passed to the deprecated overloads. Until a setter runs, the getters return Java defaults: 0,
 * null, false and null.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldatia.R;
import com.teldatia.jsonmapped.ModelExchange;

public abstract class ListItemExchangeTargetBinding extends ViewDataBinding {
  @NonNull
  public static ListItemExchangeTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemExchangeTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The overloads without a component only pass DataBindingUtil.getDefaultComponent() through to
    // these component-taking versions.
    return ViewDataBinding.<ListItemExchangeTargetBinding>inflateInternal(inflater, R.layout.list_item_exchange_target, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemExchangeTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemExchangeTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      Object component) {
    return ViewDataBinding.<ListItemExchangeTargetBinding>inflateInternal(inflater, R.layout.list_item_exchange_target, null, false, component);
  }

  public static ListItemExchangeTargetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemExchangeTargetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the inherited bind producing a binding for the list_item_exchange_target
    // layout ID.
    return (ListItemExchangeTargetBinding)bind(component, view, R.layout.list_item_exchange_target);
  }

  protected ListItemExchangeTargetBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public int getFluidChange() {
    return mFluidChange;
  }

  public abstract void setFluidChange(int fluidChange);

  @Nullable
  public String getFluidUnits() {
    return mFluidUnits;
  }

  public abstract void setFluidUnits(@Nullable String fluidUnits);

  public boolean getAllowHalfIncrements() {
    return mAllowHalfIncrements;
  }

  public abstract void setAllowHalfIncrements(boolean allowHalfIncrements);

  @Nullable
  public ModelExchange getExchange() {
    return mExchange;
  }

  public abstract void setExchange(@Nullable ModelExchange exchange);

  @Bindable
  protected int mFluidChange;

  @Bindable
  protected String mFluidUnits;

  @Bindable
  protected boolean mAllowHalfIncrements;

  @Bindable
  protected ModelExchange mExchange;
}
