/*
 * Stand-in for androidx.databinding (the data-binding runtime, not served by the registries here):
 * called when a view's bound attribute changed, so the binding writes the value back to the model.
 */
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
