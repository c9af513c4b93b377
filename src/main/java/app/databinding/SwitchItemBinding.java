/*
 * Wires a switch row, a FrameLayout holding a title text view and a switch, into its superclass.
 * The binding has no variables, so its only state is the dirty flag: construction and
 * invalidateAll set it to 1, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class SwitchItemBinding extends SwitchFrameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.titleTextView, 1);
        viewsWithIds.put(R.id.activateSwitch, 2);
    }
    private long mDirtyFlags = -1L;

    public SwitchItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private SwitchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the switch (slot 2), the frame (slot 0) and the title (slot 1),
        // in that order.
        super(bindingComponent, root, 0
            , (se.velvivio.ui.util.ICABankSwitch) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (se.velvivio.ui.util.ICABankTextView) bindings[1]
        );
        // container is inherited from the superclass, not declared here. Its plain tag is cleared,
        // and setRootTag then links this binding to the root view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // With no observable fields, every local field id falls to the default and reports no
        // change.
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
