/*
 * Concrete data-binding class for a layout that is a single LinearLayout with no id-mapped
 * children, handed to MelmeVikEmptyViewBinding as its one view. It has no variables or observed
 * fields. The dirty flags only mark a pending rebind and are cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleLayoutBinding extends MelmeVikEmptyViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no child ids mapped, mapBindings fills only slot 0 with the root.
        sViewsWithIds = null;
    }

    public SingleLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot suffices because the root is the only bound view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SingleLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // The tag is cleared through the superclass field emptyView, since this class keeps no
        // root field of its own. setRootTag then stores this binding on the root view.
        this.emptyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The constructor's invalidateAll sets this to 1; any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        // No bound expressions; only the dirty flags are cleared.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id and value are accepted without being stored.
        return true;
    }
}
