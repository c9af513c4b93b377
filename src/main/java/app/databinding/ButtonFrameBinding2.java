/*
 * Binds a layout whose root is a FrameLayout holding one ICABankButton, and hands that button to
 * SectionButtonSecondaryFlatBinding. The public constructor maps the views into an array, the
 * private one unpacks it, and the dirty-flag methods then only track whether a rebind is pending.
 * No variables or observed fields feed this binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class ButtonFrameBinding2 extends SectionButtonSecondaryFlatBinding  {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The button goes into slot 1 of the mapped array, because slot 0 always holds the root.
        sViewsWithIds.put(R.id.button, 1);
    }
    private final android.widget.FrameLayout rootLayout;

    public ButtonFrameBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // An array size of 2 covers the root plus the one mapped view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ButtonFrameBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (se.velvivio.ui.util.ICABankButton) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer set every bit once super() returned. This call resets the flags to
        // 1, which is still nonzero, so a first rebind is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock guards mDirtyFlags against a rebind that may run on another thread.
                mDirtyFlags = 0x1L;
        }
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is the only work done here, so hasPendingBindings reports false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }
}
