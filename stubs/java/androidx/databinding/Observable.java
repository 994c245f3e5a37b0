/*
 * Stand-in for androidx.databinding (the data-binding runtime, not served by the registries here):
 * an object that tells registered callbacks when one of its properties (a BR id) changed.
 */
package androidx.databinding;

public interface Observable {
    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    abstract class OnPropertyChangedCallback {
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
