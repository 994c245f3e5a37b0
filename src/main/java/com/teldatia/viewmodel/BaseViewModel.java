/*
 * Extends AndroidViewModel so that subclasses get the app as its own Application type and can read
 * string resources. It also keeps an optional SavedStateHandle, which stays null when the
 * one-argument constructor is used.
 */
package com.teldatia.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.SavedStateHandle;

import com.teldatia.Application;

/**
 * A view model that holds the app and, when its factory gave one, the saved state handle.
 */
public class BaseViewModel extends AndroidViewModel {
    private final SavedStateHandle mSavedStateHandle;

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, @Nullable SavedStateHandle savedStateHandle) {
        super(application);
        mSavedStateHandle = savedStateHandle;
    }

    public Application getApp() {
        return getApplication();
    }

    public String getString(int resId) {
        return getApplication().getString(resId);
    }

    /**
     * Null whenever the factory gave no handle, so callers must check it before reading or writing
     * saved state.
     */
    @Nullable
    public SavedStateHandle getSavedStateHandle() {
        return mSavedStateHandle;
    }
}
