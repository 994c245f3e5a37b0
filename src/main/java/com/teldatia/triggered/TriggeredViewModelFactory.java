package com.teldatia.triggered;

import android.content.Context;

import com.teldatia.util.ContextUtil;
import com.teldatia.viewmodel.NoLifecycleViewModelFactory;

/**
 * Makes the TriggeredViewModel of the app that context belongs to.
 */
public class TriggeredViewModelFactory extends NoLifecycleViewModelFactory {

    public TriggeredViewModelFactory(Context context) {
        super(ContextUtil.getApp(context));
    }
}
