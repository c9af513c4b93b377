/*
 * Binds a checkable terms row: mapBindings finds the check box, header text, message text and
 * divider and passes them to the superclass, and the root constraint layout is kept privately. The
 * binding has no variables, so its life reduces to a dirty flag. invalidateAll sets it to 1 and
 * schedules a rebind, executeBindings clears it to 0, and hasPendingBindings checks it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class CheckableMessageBinding extends SectionTermsViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.selectionCheckBox, 1);
        viewsWithIds.put(R.id.headerTextView, 2);
        viewsWithIds.put(R.id.messageTextView, 3);
        viewsWithIds.put(R.id.dividerView, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    private long mDirtyFlags = -1L;

    public CheckableMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private CheckableMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the divider (slot 4) first, then the header (2), the message (3)
        // and the check box (1).
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (se.velvivio.ui.util.ICABankTextView) bindings[2]
            , (se.velvivio.ui.util.ICABankTextView) bindings[3]
            , (se.velvivio.ui.util.ICABankCheckBox) bindings[1]
        );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and schedules its first rebind.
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
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and stores nothing; there are no variable fields to
        // set.
        return true;
    }
}
