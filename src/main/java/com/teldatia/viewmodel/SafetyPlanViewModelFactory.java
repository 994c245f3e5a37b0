/*
 * Builds only SafetyPlanViewModel, passing it the Application taken from the Context given at
 * construction.
 */
package com.teldatia.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.Application;
import com.teldatia.safetyplan.SafetyPlanViewModel;
import com.teldatia.util.ContextUtil;

public class SafetyPlanViewModelFactory implements ViewModelProvider.Factory {
    private Application mApp;

    public SafetyPlanViewModelFactory(Context context) {
        this.mApp = ContextUtil.getApp(context);
    }


    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Any class that SafetyPlanViewModel can be assigned to matches, and every other class
        // gets null.
        if (modelClass.isAssignableFrom(SafetyPlanViewModel.class)) {
            return (T) new SafetyPlanViewModel(mApp);
        }
        return null;
    }
}
