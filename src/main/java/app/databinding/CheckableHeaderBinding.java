/*
 * Wires a section header row, made of a root constraint layout, a header text view and a check
 * box, into its superclass. With no variables or observable fields, the binding's only state is a
 * dirty flag that invalidateAll sets, executeBindings clears and hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class CheckableHeaderBinding extends SectionHeaderFlatCheckBoxBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.selectionCheckBox, 1);
        viewsWithIds.put(R.id.headerTextView, 2);
    }
    private long mDirtyFlags = -1L;

    public CheckableHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private CheckableHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the root layout (slot 0), then the header text (slot 2), then the
        // check box (slot 1).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (se.velvivio.ui.util.ICABankTextView) bindings[2]
            , (se.velvivio.ui.util.ICABankCheckBox) bindings[1]
        );
        // this.root is the superclass field holding the root layout, not the constructor parameter
        // of the same name. Its tag is cleared here, while setRootTag below uses the parameter to
        // link this binding to the view.
        this.root.setTag(null);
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
        // No observable fields are tracked, so any local field id falls to the default and reports
        // no change.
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
