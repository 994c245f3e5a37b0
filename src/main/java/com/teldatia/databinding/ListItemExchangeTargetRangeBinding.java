/*
 * Declares the data binding type for the list_item_exchange_target_range layout. It holds four
 * variables (an exchange, a half-increment flag, a fluid unit string and a fluid change amount)
 * plus two ImageViews. Each variable has an abstract setter for the concrete subclass and a getter
 * that only reads the protected field, so a getter returns whatever the last setter stored. All
 * inflate and bind overloads go through ViewDataBinding with this layout's ID, and they fill in
 * DataBindingUtil's default component when the caller passes none.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldatia.R;
import com.teldatia.jsonmapped.ModelExchange;

/**
 * Abstract data binding for an exchange row with a min and a max target. The two step buttons of
 * the min target are exposed by ID; the subclass stores each variable and schedules the rebind.
 */
public abstract class ListItemExchangeTargetRangeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addButton;

  @NonNull
  public final ImageView minusButton;

  /**
   * Null until setExchange runs.
   */
  @Bindable
  protected ModelExchange mExchange;

  /**
   * False until setAllowHalfIncrements runs, as a boolean field starts false.
   */
  @Bindable
  protected boolean mAllowHalfIncrements;

  /**
   * Null until setFluidUnits runs.
   */
  @Bindable
  protected String mFluidUnits;

  /**
   * Starts at 0 until setFluidChange stores a value.
   */
  @Bindable
  protected int mFluidChange;

  protected ListItemExchangeTargetRangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView addButton, ImageView minusButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.minusButton = minusButton;
  }

  public abstract void setExchange(@Nullable ModelExchange exchange);

  @Nullable
  public ModelExchange getExchange() {
    return mExchange;
  }

  public abstract void setAllowHalfIncrements(boolean allowHalfIncrements);

  public boolean getAllowHalfIncrements() {
    return mAllowHalfIncrements;
  }

  public abstract void setFluidUnits(@Nullable String fluidUnits);

  @Nullable
  public String getFluidUnits() {
    return mFluidUnits;
  }

  public abstract void setFluidChange(int fluidChange);

  public int getFluidChange() {
    return mFluidChange;
  }

  @NonNull
  public static ListItemExchangeTargetRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and lets the deprecated four-argument overload do the
    // inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemExchangeTargetRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemExchangeTargetRangeBinding>inflateInternal(inflater, R.layout.list_item_exchange_target_range, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemExchangeTargetRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemExchangeTargetRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemExchangeTargetRangeBinding>inflateInternal(inflater, R.layout.list_item_exchange_target_range, null, false, component);
  }

  public static ListItemExchangeTargetRangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemExchangeTargetRangeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind receives this layout's ID along with the view, and its result is cast to this type.
    return (ListItemExchangeTargetRangeBinding)bind(component, view, R.layout.list_item_exchange_target_range);
  }
}
