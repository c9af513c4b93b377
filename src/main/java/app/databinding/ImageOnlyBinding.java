/*
 * Binds a layout whose only view is an ImageView at the root and supplies it to
 * SelectAccountDividerBinding, which receives no child views. With no ids to map, the array holds
 * just the root, and the remaining methods only track a pending-rebind flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ImageOnlyBinding extends SelectAccountDividerBinding  {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A null map means no child is looked up by id, so only the root is collected.
        sViewsWithIds = null;
    }
    private final android.widget.ImageView imageView;

    public ImageOnlyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 1 holds the root ImageView at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ImageOnlyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.imageView = (android.widget.ImageView) bindings[0];
        this.imageView.setTag(null);
        setRootTag(root);
        // The flags are all set after super() returns. This sets them to 1, still nonzero, so a
        // rebind is queued as pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requests executeBindings, which only clears the flags again.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock pairs with the locked read in hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }
}
