package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldatia.R;

/**
 * Data-binding form of the toolbar layout, for inclusion in other data-binding layouts. It has no
 * variables; the only view is the androidx Toolbar with ID toolbar.
 */
public abstract class BindingToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  protected BindingToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static BindingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BindingToolbarBinding>inflateInternal(inflater, R.layout.binding_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static BindingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BindingToolbarBinding>inflateInternal(inflater, R.layout.binding_toolbar, null, false, component);
  }

  public static BindingToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindingToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id makes sure the view is bound as a binding_toolbar root and nothing else.
    return (BindingToolbarBinding)bind(component, view, R.layout.binding_toolbar);
  }
}
