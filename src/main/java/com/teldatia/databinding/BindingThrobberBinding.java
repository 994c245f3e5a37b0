/*
 * Holds the DelayShowLinearLayout that the concrete subclass passes in, and routes every inflate
 * and bind call through ViewDataBinding with R.layout.binding_throbber. The overloads without a
 * component argument fill in DataBindingUtil's default component and forward to the deprecated
 * overloads. Those overloads either inflate the layout or bind an existing view, and return the
 * concrete subclass.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldatia.R;
import com.teldatia.util.DelayShowLinearLayout;

/**
 * Data-binding form of the throbber layout. Its root is itself the DelayShowLinearLayout, exposed
 * as throbber; there are no variables.
 */
public abstract class BindingThrobberBinding extends ViewDataBinding {
  @NonNull
  public final DelayShowLinearLayout throbber;

  /**
   * _localFieldCount is how many observable fields the subclass watches;
   * BindingThrobberBindingImpl passes 0 because the layout has no expressions to observe.
   */
  protected BindingThrobberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DelayShowLinearLayout throbber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.throbber = throbber;
  }

  @NonNull
  public static BindingThrobberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingThrobberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BindingThrobberBinding>inflateInternal(inflater, R.layout.binding_throbber, root, attachToRoot, component);
  }

  @NonNull
  public static BindingThrobberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingThrobberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root gets no layout params from a parent and stays
    // detached until the caller adds it to a view group.
    return ViewDataBinding.<BindingThrobberBinding>inflateInternal(inflater, R.layout.binding_throbber, null, false, component);
  }

  public static BindingThrobberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindingThrobberBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id makes sure the view is bound as a binding_throbber root and nothing else.
    return (BindingThrobberBinding)bind(component, view, R.layout.binding_throbber);
  }
}
