/*
 * Concrete data-binding class for a FrameLayout layout whose one id-mapped child is a header
 * TextView, which is passed to InvoiceSectionHeaderBinding. There are no variables or observed
 * fields. The dirty flags just record that a rebind is pending: invalidateAll sets them and
 * requests a rebind, and executeBindings clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class HeaderTextBinding2 extends InvoiceSectionHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The header text view goes to slot 1; slot 0 is always the root.
        sViewsWithIds.put(R.id.header_text, 1);
    }
    // views
    @NonNull
    private final FrameLayout root;

    public HeaderTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are requested: the root plus the one mapped id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HeaderTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.root = (android.widget.FrameLayout) bindings[0];
        // Clearing the root tag after mapping, then calling setRootTag, stores this binding on the
        // root view in its place.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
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
        return true;
    }
}
