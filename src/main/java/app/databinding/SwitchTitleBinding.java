/*
 * Binds a row that holds a title text view and an activation switch inside a ConstraintLayout to
 * the fields of MarketingChoicesBinding. The layout declares no binding expressions. After the
 * constructor maps three slots and ties the root to this binding, the binding pass only resets
 * mDirtyFlags. The instance lock guards that field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SwitchTitleBinding extends MarketingChoicesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // titleTextView takes slot 1 and activateSwitch takes slot 2; with the root at slot 0,
        // that gives the 3 passed to mapBindings.
        sViewsWithIds.put(se.velvivio.R.id.titleTextView, 1);
        sViewsWithIds.put(se.velvivio.R.id.activateSwitch, 2);
    }
    /**
     * -1 keeps the binding pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SwitchTitleBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SwitchTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is switch, container, title, so slots 2, 0 and 1 are passed in that
        // order.
        super(bindingComponent, root, 0
            , (se.velvivio.ui.util.ICABankSwitch) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (se.velvivio.ui.util.ICABankTextView) bindings[1]
            );
        // container is the root view from slot 0; its mapping tag is cleared before setRootTag
        // stores this binding on the root.
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // With no expressions to apply, executing only resets the flags, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
