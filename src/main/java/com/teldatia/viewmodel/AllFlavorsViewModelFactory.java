package com.teldatia.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.teldatia.Application;
import com.teldatia.logentry.HasQuestionConfig;
import com.teldatia.logentry.questionconfig.QuestionConfigViewModel;
import com.teldatia.util.ContextUtil;

/**
 * Builds any of the app's view models for the activity that context belongs to, giving those that
 * take one a SavedStateHandle kept in that activity's saved state.
 */
public class AllFlavorsViewModelFactory extends AbstractSavedStateViewModelFactory {
    private final Application mApp;
    private final Context mContext;

    public AllFlavorsViewModelFactory(Context context) {
        super(ContextUtil.findFragmentActivity(context), null);
        mApp = ContextUtil.getApp(context);
        mContext = ContextUtil.findFragmentActivity(context);
    }

    @NonNull
    @Override
    protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
        // A question config comes from the log screen that has it.
        if (modelClass == QuestionConfigViewModel.class && mContext instanceof HasQuestionConfig) {
            return modelClass.cast(new QuestionConfigViewModel(mApp, ((HasQuestionConfig) mContext).createConfig()));
        }
        return NoLifecycleViewModelFactory.newViewModel(modelClass, mApp, handle);
    }
}
