/*
 * Stand-in for androidx.databinding (the data-binding runtime, not served by the registries here):
 * the base of the generated *BindingImpl classes. It finds their views by tag and id (mapBindings,
 * see DataBindingUtil for the tag convention), schedules a pass of executeBindings on the main
 * thread when something changed (requestRebind; deferred until the lifecycle owner is started),
 * watches the Observables and LiveData each binding registers, and hands their changes to
 * onFieldChange.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View root;
    private final FieldListener[] fieldListeners;
    private ViewDataBinding containingBinding;
    private LifecycleOwner lifecycleOwner;
    private boolean rebindScheduled;
    private boolean executing;

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                rebindScheduled = false;
            }
            executePendingBindings();
        }
    };

    private final LifecycleEventObserver startObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_START) {
                executePendingBindings();
            }
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.fieldListeners = new FieldListener[localFieldCount];
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public abstract boolean setVariable(int variableId, Object value);

    /** Marks every expression dirty and asks for a pass. */
    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    /** Turns a change of a registered field into dirty flags; true when a pass is needed. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Runs the pending pass now, on the outermost binding when this one is included. */
    public void executePendingBindings() {
        if (containingBinding != null) {
            containingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /** Binds an included binding within this binding's pass. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Schedules one pass on the main thread (the outermost binding's, when this is included). */
    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        LifecycleOwner owner = lifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return; // startObserver runs it on ON_START
        }
        synchronized (this) {
            if (rebindScheduled) {
                return;
            }
            rebindScheduled = true;
        }
        MAIN.post(rebindRunnable);
    }

    /** Makes the included binding forward its rebinds to this one. */
    protected void setContainedBinding(ViewDataBinding binding) {
        if (binding != null) {
            binding.containingBinding = this;
        }
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            view.setTag(this);
        }
    }

    /**
     * LiveData registered by this binding is observed under this owner (forever while there is
     * none), and passes wait until the owner is started.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (this.lifecycleOwner == lifecycleOwner) {
            return;
        }
        if (this.lifecycleOwner != null) {
            this.lifecycleOwner.getLifecycle().removeObserver(startObserver);
        }
        this.lifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(startObserver);
        }
        for (FieldListener listener : fieldListeners) {
            if (listener != null && listener.target instanceof LiveData) {
                listener.setTarget(listener.target, lifecycleOwner);
            }
        }
    }

    /** Watches this Observable as the binding's field localFieldId; true if that changed. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateField(localFieldId, observable);
    }

    /** Watches this LiveData as the binding's field localFieldId; true if that changed. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        return updateField(localFieldId, liveData);
    }

    private boolean updateField(int localFieldId, Object target) {
        FieldListener listener = fieldListeners[localFieldId];
        if (listener == null) {
            if (target == null) {
                return false;
            }
            listener = new FieldListener(this, localFieldId);
            fieldListeners[localFieldId] = listener;
        } else if (listener.target == target) {
            return false;
        }
        listener.setTarget(target, lifecycleOwner);
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    /** The views of a layout by binding slot, from roots tagged as DataBindingUtil describes. */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        int index = -1;
        Object tag = view.getTag();
        if (tag instanceof ViewDataBinding && !isRoot) {
            return; // already bound by a binding of its own
        }
        if (tag instanceof String) {
            String text = (String) tag;
            if (text.startsWith("layout/")) {
                if (!isRoot) {
                    return; // the root of a data-bound layout that this layout doesn't bind
                }
                index = slotAfterLastUnderscore(text);
            } else if (text.startsWith("binding_")) {
                index = slotAfterLastUnderscore(text);
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (index >= 0 && includes != null && bindInclude(component, child, index, bindings, includes)) {
                continue;
            }
            mapBindings(component, child, bindings, includes, viewsWithIds, false);
        }
    }

    /** Binds child when it is the root of a layout included under the view in slot parentIndex. */
    private static boolean bindInclude(DataBindingComponent component, View child, int parentIndex,
            Object[] bindings, IncludedLayouts includes) {
        if (parentIndex >= includes.layouts.length || includes.layouts[parentIndex] == null) {
            return false;
        }
        Object tag = child.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            return false;
        }
        String text = (String) tag;
        int underscore = text.lastIndexOf('_');
        String layoutName = underscore > 7 ? text.substring(7, underscore) : text.substring(7);
        String[] names = includes.layouts[parentIndex];
        for (int j = 0; j < names.length; j++) {
            if (names[j].equals(layoutName)) {
                int slot = includes.indexes[parentIndex][j];
                if (bindings[slot] == null) {
                    bindings[slot] = DataBindingUtil.bind(component, child, includes.layoutIds[parentIndex][j]);
                }
                return true;
            }
        }
        return false;
    }

    private static int slotAfterLastUnderscore(String tag) {
        try {
            return Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static <T extends ViewDataBinding> T bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /** Which data-bound layouts are included under which binding slots. */
    public static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /** Watches one registered Observable or LiveData for its binding, without keeping it alive. */
    private static final class FieldListener extends Observable.OnPropertyChangedCallback implements Observer<Object> {
        private final WeakReference<ViewDataBinding> binding;
        private final int localFieldId;
        Object target;

        FieldListener(ViewDataBinding binding, int localFieldId) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
        }

        @SuppressWarnings("unchecked")
        void setTarget(Object newTarget, LifecycleOwner owner) {
            detach();
            target = newTarget;
            if (target instanceof Observable) {
                ((Observable) target).addOnPropertyChangedCallback(this);
            } else if (target instanceof LiveData) {
                LiveData<Object> liveData = (LiveData<Object>) target;
                if (owner != null) {
                    liveData.observe(owner, this);
                } else {
                    liveData.observeForever(this);
                }
            }
        }

        @SuppressWarnings("unchecked")
        private void detach() {
            if (target instanceof Observable) {
                ((Observable) target).removeOnPropertyChangedCallback(this);
            } else if (target instanceof LiveData) {
                ((LiveData<Object>) target).removeObserver(this);
            }
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            deliver(sender, propertyId);
        }

        @Override
        public void onChanged(Object value) {
            deliver(target, 0);
        }

        private void deliver(Object source, int fieldId) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                detach();
                target = null;
                return;
            }
            if (source == target) {
                owner.handleFieldChange(localFieldId, source, fieldId);
            }
        }
    }
}
