/*
 * Binds a frame-rooted layout holding a description text view and a value text view, and it has no
 * variables to apply. The views are mapped by id into slots, handed to the superclass in its
 * parameter order, and the root is tagged. A single dirty flag, guarded by the instance lock,
 * records whether executeBindings still has to run. That method does nothing but reset the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public class DescriptionValueBinding3 extends SectionFooterFlatBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps description to slot 1 and value to slot 2. Slot 0 is the root FrameLayout, so the slot
     * count passed to mapBindings is 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.descriptionTextView, 1);
        sViewsWithIds.put(R.id.valueTextView, 2);
    }

    private final FrameLayout mboundView0;
    /**
     * Begins at -1, then invalidateAll in the constructor sets it to 1. It is 0 only after
     * executeBindings has run.
     */
    private long mDirtyFlags = -1;

    public DescriptionValueBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll()  {
        synchronized (this) {
            mDirtyFlags = 1;
        }

        // Leaves scheduling to the base class; the later executeBindings call is what returns
        // hasPendingBindings to false.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because a local field count of 0 is given to the superclass, so no
        // observable is ever registered.
        return false;
    }

    private DescriptionValueBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor. Here that order happens to equal
        // the slot order, 1 then 2.
        super(bindingComponent, root, 0
            , (ICABankTextView) bindings[1]
            , (ICABankTextView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing, so a variable set here never reaches the
        // views.
        return true;
    }
}
