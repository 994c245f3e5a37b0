/*
 * Declares the abstract data binding for dialog_new_custom_exchange: the constructor fixes the
 * customExchangeName EditText. setCustomHandler is left abstract for a subclass, while
 * getCustomHandler returns the bindable mCustomHandler field. The overloads without a component
 * fill in DataBindingUtil's default component and pass R.layout.dialog_new_custom_exchange to
 * ViewDataBinding, which inflates or binds and returns the concrete subclass.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldatia.R;
import com.teldatia.exchangetargets.CustomExchangeHandler;

/**
 * Abstract data binding for the dialog that names a new custom exchange. The name field is held by
 * ID; the dialog's buttons call the custom handler, which reads the name back from here.
 */
public abstract class DialogNewCustomExchangeBinding extends ViewDataBinding {
  @NonNull
  public final EditText customExchangeName;

  @Bindable
  protected CustomExchangeHandler mCustomHandler;

  protected DialogNewCustomExchangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText customExchangeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customExchangeName = customExchangeName;
  }

  public abstract void setCustomHandler(@Nullable CustomExchangeHandler customHandler);

  @Nullable
  public CustomExchangeHandler getCustomHandler() {
    // Returns whatever was last stored in mCustomHandler, which is null before any handler is set.
    return mCustomHandler;
  }

  @NonNull
  public static DialogNewCustomExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNewCustomExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewCustomExchangeBinding>inflateInternal(inflater, R.layout.dialog_new_custom_exchange, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNewCustomExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNewCustomExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogNewCustomExchangeBinding>inflateInternal(inflater, R.layout.dialog_new_custom_exchange, null, false, component);
  }

  public static DialogNewCustomExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewCustomExchangeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the general type for this layout id; the cast narrows it to
    // this class's concrete subclass.
    return (DialogNewCustomExchangeBinding)bind(component, view, R.layout.dialog_new_custom_exchange);
  }
}
