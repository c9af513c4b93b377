/*
 * Binds a FrameLayout-rooted layout holding a description text view and a value text view; these
 * go to the superclass as fields, while the root is kept here. With no variables or observed
 * fields, the class tracks only one dirty bit: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it, all under the instance lock.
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
import se.velvivio.ui.util.ICABankTextView;

public class DescriptionValueBinding2 extends SectionFooterFlatBinding {

    private final FrameLayout root;
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the description view and slot 2 the value view; slot 0 is the root.
        sViewsWithIds.put(R.id.descriptionTextView, 1);
        sViewsWithIds.put(R.id.valueTextView, 2);
    }

    public DescriptionValueBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus two mapped children.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
    }
    private DescriptionValueBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ICABankTextView) bindings[1]
            , (ICABankTextView) bindings[2]
            );
        this.root = (FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field because none is observed.
        return false;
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
