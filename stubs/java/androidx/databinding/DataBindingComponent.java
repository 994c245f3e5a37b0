/*
 * Stand-in for androidx.databinding (the data-binding runtime, not served by the registries here):
 * the component type bindings are created with; the app's layouts use no instance adapters, so it
 * has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
