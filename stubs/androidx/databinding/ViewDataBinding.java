package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the data-binding runtime's ViewDataBinding (androidx.databinding:databinding-runtime
 * is served by no registry here), with only the members the project's bindings call. A rebind runs
 * at once rather than on the next frame.
 */
public abstract class ViewDataBinding {
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    }

    /** Sets the layout variable variableId; false when the layout has no such variable. */
    public abstract boolean setVariable(int variableId, Object value);

    /** Copies the variables marked dirty into the views. */
    protected abstract void executeBindings();

    protected void requestRebind() {
        executeBindings();
    }

    /**
     * Fills bindings from the tree under root: the root's tag layout/name_N goes to slot N, a view
     * tagged binding_N to slot N, and a view whose id viewsWithIds holds to that id's slot.
     */
    protected static void mapBindings(DataBindingComponent bindingComponent, View root, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = root.getTag();
        if (tag instanceof String) {
            String text = (String) tag;
            if ((isRoot && text.startsWith("layout/")) || text.startsWith("binding_")) {
                bindings[Integer.parseInt(text.substring(text.lastIndexOf('_') + 1))] = root;
            }
        }
        int index = viewsWithIds.get(root.getId(), -1);
        if (index >= 0) {
            bindings[index] = root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(bindingComponent, group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }
}
