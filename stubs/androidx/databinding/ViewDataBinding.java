// Stand-in for the AndroidX data-binding runtime, which the package registry does not serve.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Base of the generated bindings. A subclass keeps dirty flags, sets them in its setters and in
 * {@link #invalidateAll()}, and calls {@link #requestRebind()}; the rebind runs later on the main
 * looper, or at once through {@link #executePendingBindings()}. A binding of an included layout
 * hands its rebinds to the binding that contains it.
 */
public abstract class ViewDataBinding extends BaseObservable {

    /**
     * Key of the view tag that links a root view to its binding. View.setTag(int, Object) needs a
     * key whose package byte is 2 or more; 0x02 belongs to no app (0x7f) or framework (0x01)
     * resource, so the key cannot clash with the layouts' ids or with their string tags, which sit
     * in the plain View.getTag() slot.
     */
    private static final int BINDING_TAG_KEY = 0x02db0001;

    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View root;
    private final PropertyListener[] localFieldListeners;
    private final Handler uiHandler;
    private final Runnable rebindRunnable = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        executePendingBindings();
    };

    private ViewDataBinding containingBinding;
    private boolean pendingRebind;
    private boolean executing;

    /**
     * @param bindingComponent the DataBindingComponent the binding was created with; this runtime
     *         keeps no per-binding adapter state, so it is not stored
     * @param root the root view of the bound layout
     * @param localFieldCount how many observable fields {@link #updateRegistration} may watch
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.localFieldListeners = new PropertyListener[localFieldCount];
        Looper mainLooper = Looper.getMainLooper();
        this.uiHandler = mainLooper == null ? null : new Handler(mainLooper);
    }

    /** Returns the outermost view of the bound layout. */
    public View getRoot() {
        return root;
    }

    /** Applies every dirty expression to the views and clears the dirty flags. */
    protected abstract void executeBindings();

    /** Returns true if a value changed since the last pass, here or in an included binding. */
    public abstract boolean hasPendingBindings();

    /** Marks every expression dirty and requests a rebind. */
    public abstract void invalidateAll();

    /**
     * Called when the observable watched in slot {@code localFieldId} reports a change of BR
     * field {@code fieldId}. Returns true if the change dirtied an expression.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Runs the pending pass now, on the calling thread; does nothing if nothing is dirty. */
    public void executePendingBindings() {
        if (containingBinding != null) {
            containingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (executing) {
            // A setter called from inside executeBindings: bind its value in a later pass.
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

    /**
     * Schedules one pass on the main looper; further requests before it runs are merged into it.
     * Without a main looper (plain JVM) the pass runs at once.
     */
    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        if (uiHandler == null) {
            executePendingBindings();
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        uiHandler.post(rebindRunnable);
    }

    /** Runs the pending pass of an included binding as part of this binding's pass. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Makes an included binding pass its rebind requests to this binding. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.containingBinding = this;
        }
    }

    /** Links the root view to this binding, so that DataBindingUtil.bind finds it again. */
    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    /** Links every root view of a layout with several roots to this binding. */
    protected void setRootTag(View[] views) {
        for (View view : views) {
            view.setTag(BINDING_TAG_KEY, this);
        }
    }

    /** Returns the binding whose root is this view, or null. */
    static ViewDataBinding getBinding(View view) {
        Object binding = view == null ? null : view.getTag(BINDING_TAG_KEY);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    /**
     * Watches {@code observable} in slot {@code localFieldId} in place of what the slot watched
     * before; null only stops watching. Each change it reports goes to {@link #onFieldChange},
     * and a rebind is requested when that returns true. Returns false if the slot already watched
     * this very object.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        PropertyListener current = localFieldListeners[localFieldId];
        if (current != null && current.target == observable) {
            return false;
        }
        if (current != null) {
            current.target.removeOnPropertyChangedCallback(current);
            localFieldListeners[localFieldId] = null;
        }
        if (observable == null) {
            return current != null;
        }
        PropertyListener listener = new PropertyListener(this, localFieldId, observable);
        localFieldListeners[localFieldId] = listener;
        observable.addOnPropertyChangedCallback(listener);
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /**
     * Forwards changes of one watched observable. It holds the binding weakly so that a
     * long-lived model does not keep views alive; once the binding is gone it unregisters.
     */
    private static final class PropertyListener extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> binding;
        private final int localFieldId;
        private final Observable target;

        PropertyListener(ViewDataBinding binding, int localFieldId, Observable target) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int fieldId) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                sender.removeOnPropertyChangedCallback(this);
            } else if (sender == target) {
                owner.handleFieldChange(localFieldId, sender, fieldId);
            }
        }
    }

    /** Returns the color of a color resource, in the theme of the view's context. */
    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    /** Unboxes a nullable Boolean; null gives false. */
    protected static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    /** Unboxes a nullable Integer; null gives 0. */
    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    /** Returns the element at {@code index}, or null if the list is null or the index is outside it. */
    protected static <T> T getFromList(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /**
     * Collects the views of a layout into an array of {@code numBindings} slots. A view tagged
     * "binding_N" goes to slot N, the root tagged "layout/name_N" to slot N (0 for a single root),
     * and a view whose id is a key of {@code viewsWithIds} to the slot the array gives. A layout
     * included in a slotted ViewGroup, as {@code includes} lists it, is bound on its own and its
     * binding goes to the slot given for it. The views inside any included binding layout are
     * not searched.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapView(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    /** The same as the single-root variant, for a layout with several root views. */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapView(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    private static void mapView(DataBindingComponent bindingComponent, View view,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds,
            boolean isRoot) {
        if (getBinding(view) != null) {
            // Already part of another binding.
            return;
        }
        int index = -1;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String text = (String) tag;
            if (text.startsWith(LAYOUT_TAG_PREFIX)) {
                if (!isRoot) {
                    // The root of a binding layout included without an entry in includes: its
                    // "binding_N" tags number that layout's slots, not these.
                    return;
                }
                index = parseIndex(text, text.lastIndexOf('_') + 1);
            } else if (text.startsWith(BINDING_TAG_PREFIX)) {
                index = parseIndex(text, BINDING_TAG_PREFIX.length());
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
        IncludedLayouts.Entry included = includes == null || index < 0 ? null : includes.get(index);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int k = included == null ? -1 : included.find(child.getTag());
            if (k >= 0) {
                int slot = included.indexes[k];
                if (bindings[slot] == null) {
                    bindings[slot] = DataBindingUtil.bind(bindingComponent, child,
                            included.layoutIds[k]);
                }
            } else {
                mapView(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static int parseIndex(String text, int start) {
        if (start <= 0 || start >= text.length()) {
            return -1;
        }
        try {
            return Integer.parseInt(text.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Which layouts are included directly inside which slotted ViewGroups of a layout. */
    protected static class IncludedLayouts {
        private final Entry[] entries;

        /** @param size the number of binding slots of the including layout */
        public IncludedLayouts(int size) {
            entries = new Entry[size];
        }

        /**
         * Declares the layouts included in the ViewGroup of slot {@code index}: their names (as in
         * "layout/name_0"), the slots their bindings go to, and their layout resource ids.
         */
        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            entries[index] = new Entry(layouts, indexes, layoutIds);
        }

        Entry get(int index) {
            return index < entries.length ? entries[index] : null;
        }

        static final class Entry {
            final String[] layouts;
            final int[] indexes;
            final int[] layoutIds;

            Entry(String[] layouts, int[] indexes, int[] layoutIds) {
                this.layouts = layouts;
                this.indexes = indexes;
                this.layoutIds = layoutIds;
            }

            /** Returns which include a child's tag "layout/name_0" belongs to, or -1. */
            int find(Object tag) {
                if (!(tag instanceof String)) {
                    return -1;
                }
                for (int k = 0; k < layouts.length; k++) {
                    if (tag.equals(LAYOUT_TAG_PREFIX + layouts[k] + "_0")) {
                        return k;
                    }
                }
                return -1;
            }
        }
    }
}
