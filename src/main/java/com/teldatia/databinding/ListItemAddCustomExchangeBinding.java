/*
 * Declares the data binding type for the list_item_add_custom_exchange layout. Every inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout
 * ID. The non-deprecated overloads first fill in DataBindingUtil's default component. The handler
 * is kept in mCustomHandler, which the concrete subclass's setter writes and getCustomHandler
 * reads.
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
import com.teldatia.exchangetargets.CustomExchangeHandler;

/**
 * Abstract data binding for the row that adds a custom exchange. It holds no views by ID; the one
 * variable is the handler that the row's clicks go to.
 */
public abstract class ListItemAddCustomExchangeBinding extends ViewDataBinding {
  @Bindable
  protected CustomExchangeHandler mCustomHandler;

  protected ListItemAddCustomExchangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCustomHandler(@Nullable CustomExchangeHandler customHandler);

  @Nullable
  public CustomExchangeHandler getCustomHandler() {
    return mCustomHandler;
  }

  @NonNull
  public static ListItemAddCustomExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent(), so callers of this overload need no
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAddCustomExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID decides which resource is inflated; the type argument fixes the return type.
    return ViewDataBinding.<ListItemAddCustomExchangeBinding>inflateInternal(inflater, R.layout.list_item_add_custom_exchange, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAddCustomExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, reached through the two-argument component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAddCustomExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemAddCustomExchangeBinding>inflateInternal(inflater, R.layout.list_item_add_custom_exchange, null, false, component);
  }

  public static ListItemAddCustomExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAddCustomExchangeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind receives this layout's ID along with the view, and its result is cast to this type.
    return (ListItemAddCustomExchangeBinding)bind(component, view, R.layout.list_item_add_custom_exchange);
  }
}
