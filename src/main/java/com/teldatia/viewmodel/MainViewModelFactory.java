package com.teldatia.viewmodel;

import android.content.Context;

import com.teldatia.util.ContextUtil;

/**
 * NoLifecycleViewModelFactory for the app that context belongs to.
 */
public class MainViewModelFactory extends NoLifecycleViewModelFactory {

    public MainViewModelFactory(Context context) {
        super(ContextUtil.getApp(context));
    }
}
