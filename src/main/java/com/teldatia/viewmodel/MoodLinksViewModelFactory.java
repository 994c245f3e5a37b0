/*
 * Builds view models for the anxiety-exposure and safety-plan screens, passing each the
 * Application taken from the given Context. Any other class yields null.
 */
package com.teldatia.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.Application;
import com.teldatia.anxietyexposures.AnxietyExposuresViewModel;
import com.teldatia.safetyplan.SafetyPlanViewModel;
import com.teldatia.util.ContextUtil;

public class MoodLinksViewModelFactory implements ViewModelProvider.Factory {
    private Application mApp;

    public MoodLinksViewModelFactory(Context context) {
        this.mApp = ContextUtil.getApp(context);
    }


    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The first branch returns, so the second if acts as an else. A requested superclass such
        // as ViewModel itself matches the first branch.
        if (modelClass.isAssignableFrom(AnxietyExposuresViewModel.class)) {
            return (T) new AnxietyExposuresViewModel(mApp);
        } if (modelClass.isAssignableFrom(SafetyPlanViewModel.class)) {
            return (T) new SafetyPlanViewModel(mApp);
        }
        return null;
    }
}
