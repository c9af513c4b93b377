/*
 * Binds the expandable header layout, which declares no binding expressions, to the fields of
 * ConsentHeaderViewBinding. The constructor maps the root into slot 0 and the header text view
 * into slot 1, then passes both to the superclass. It then ties the root to this binding and
 * schedules a first rebind. mDirtyFlags is read and written under the instance lock and tracks
 * whether that rebind has run.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ExpandableHeaderBinding extends ConsentHeaderViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // header takes slot 1 and the root takes slot 0, so mapBindings needs 2 slots.
        sViewsWithIds.put(se.velvivio.R.id.header, 1);
    }
    /**
     * -1 marks the binding dirty from construction until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ExpandableHeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ExpandableHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (se.velvivio.ui.util.ICABankTextView) bindings[1]
            );
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables; requestRebind then schedules
                // executeBindings.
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
            // With nothing to bind, this only resets the flags so that hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, so any setVariable call reports the variable as
        // unknown to this layout.
        return false;
    }
}
