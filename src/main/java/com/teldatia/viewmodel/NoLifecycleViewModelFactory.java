/*
 * Creates view models by reflection. The create method passes no handle, so it only ever tries the
 * (Application) and no-argument constructors. The static newViewModel is also reused with a
 * handle, as AllFlavorsViewModelFactory does. find picks a public constructor by parameter count
 * and by whether each parameter accepts the offered class.
 */
package com.teldatia.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.Application;

import java.lang.reflect.Constructor;

/**
 * Builds a view model outside any activity or fragment, from its (Application) or no-argument
 * constructor.
 */
public class NoLifecycleViewModelFactory implements ViewModelProvider.Factory {
    private final Application mApp;

    public NoLifecycleViewModelFactory(Application app) {
        mApp = app;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return newViewModel(modelClass, mApp, null);
    }

    /**
     * Calls the first public constructor that fits: (Application, SavedStateHandle) when a handle
     * is given, then (Application), then ().
     */
    static <T extends ViewModel> T newViewModel(Class<T> modelClass, Application app, SavedStateHandle handle) {
        try {
            // Without a handle, a two-argument constructor is skipped even if it exists, and the
            // model falls back to its (Application) constructor.
            if (handle != null) {
                Constructor<T> c = find(modelClass, Application.class, SavedStateHandle.class);
                if (c != null) {
                    return c.newInstance(app, handle);
                }
            }
            Constructor<T> c = find(modelClass, Application.class);
            if (c != null) {
                return c.newInstance(app);
            }
            // If there is no public no-argument constructor, getConstructor throws
            // NoSuchMethodException, which becomes the RuntimeException below.
            return modelClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create " + modelClass.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> Constructor<T> find(Class<T> modelClass, Class<?>... params) {
        // Only public constructors are seen, and the first fit in the order getConstructors
        // returns them wins.
        for (Constructor<?> c : modelClass.getConstructors()) {
            Class<?>[] types = c.getParameterTypes();
            if (types.length != params.length) {
                continue;
            }
            boolean fits = true;
            for (int i = 0; i < types.length; i++) {
                // A parameter declared as a supertype of the offered class also fits, such as
                // android.app.Application for the app class.
                fits &= types[i].isAssignableFrom(params[i]);
            }
            if (fits) {
                return (Constructor<T>) c;
            }
        }
        return null;
    }
}
