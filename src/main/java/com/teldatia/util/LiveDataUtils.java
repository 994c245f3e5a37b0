/*
 * Wraps an observer so it receives at most one LiveData value and then detaches itself.
 */
package com.teldatia.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public class LiveDataUtils {

    /**
     * Observes liveData until its first value reaches observer, then stops observing.
     */
    public static <T> void observeOnce(LifecycleOwner owner, final LiveData<T> liveData, final Observer<T> observer) {
        liveData.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T value) {
                // Removing before delivering means a value set from inside the observer cannot
                // reach this wrapper again.
                liveData.removeObserver(this);
                observer.onChanged(value);
            }
        });
    }
}
