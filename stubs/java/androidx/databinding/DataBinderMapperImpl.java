/*
 * Stand-in for the glue the data-binding compiler generates into an app (not available here):
 * maps a layout to its binding class by name, layout "view_safety_plan_contact" to
 * com.teldatia.databinding.ViewSafetyPlanContactBindingImpl (or, with no Impl, to a concrete
 * ViewSafetyPlanContactBinding), and builds it on the inflated root (or the roots of a <merge>
 * layout).
 */
package androidx.databinding;

import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

final class DataBinderMapperImpl {
    private static final String BINDING_PACKAGE = "com.teldatia.databinding";

    private DataBinderMapperImpl() {
    }

    static ViewDataBinding getDataBinder(DataBindingComponent component, View[] roots, int layoutId) {
        if (roots.length == 0) {
            throw new IllegalArgumentException("Nothing was inflated to bind");
        }
        String layoutName = roots[0].getResources().getResourceEntryName(layoutId);
        String className = BINDING_PACKAGE + "." + classNameOf(layoutName) + "BindingImpl";
        try {
            Class<?> type;
            try {
                type = Class.forName(className, true, DataBinderMapperImpl.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                className = className.substring(0, className.length() - "Impl".length());
                type = Class.forName(className, true, DataBinderMapperImpl.class.getClassLoader());
            }
            if (roots.length == 1) {
                try {
                    Constructor<?> single = type.getConstructor(DataBindingComponent.class, View.class);
                    return (ViewDataBinding) single.newInstance(component, roots[0]);
                } catch (NoSuchMethodException e) {
                    // a <merge> layout: the binding takes its roots as an array
                }
            }
            Constructor<?> merged = type.getConstructor(DataBindingComponent.class, View[].class);
            return (ViewDataBinding) merged.newInstance(component, (Object) roots);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException("Binding " + className + " failed", cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No data binding for layout " + layoutName + " (" + className + ")", e);
        }
    }

    /** "list_item_exchange_target_range" gives "ListItemExchangeTargetRange". */
    private static String classNameOf(String layoutName) {
        StringBuilder out = new StringBuilder();
        for (String part : layoutName.split("_")) {
            if (!part.isEmpty()) {
                out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return out.toString();
    }
}
