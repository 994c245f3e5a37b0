/*
 * Stand-in for androidx.databinding (the data-binding runtime, not served by the registries here):
 * inflates a data-bound layout and makes its binding through DataBinderMapperImpl.
 *
 * Tag convention read by ViewDataBinding.mapBindings: the layout's root view has
 * android:tag="layout/<layout_name>_0" (slot 0; in a <merge> layout each top-level view is tagged
 * with its own slot, "layout/<layout_name>_N" or "binding_N"); any other view bound to slot N has
 * android:tag="binding_N"; views the binding knows only by id need just their android:id; the root
 * of a data-bound layout pulled in with <include> carries its own "layout/<its_name>_0" tag and is
 * a direct child of the view in the slot that the binding lists the include under.
 */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static DataBindingComponent defaultComponent;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, defaultComponent);
    }

    static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent component) {
        boolean intoParent = parent != null && attachToParent;
        int before = intoParent ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (!intoParent) {
            return bind(component, view, layoutId);
        }
        int added = parent.getChildCount() - before;
        View[] roots = new View[added];
        for (int i = 0; i < added; i++) {
            roots[i] = parent.getChildAt(before + i);
        }
        return bind(component, roots, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        if (root.getTag() instanceof ViewDataBinding) {
            return (T) root.getTag();
        }
        return (T) DataBinderMapperImpl.getDataBinder(component, new View[] {root}, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View[] roots, int layoutId) {
        if (roots.length > 0 && roots[0].getTag() instanceof ViewDataBinding) {
            return (T) roots[0].getTag();
        }
        return (T) DataBinderMapperImpl.getDataBinder(component, roots, layoutId);
    }
}
