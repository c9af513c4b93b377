/*
 * Concrete binding for SectionSwitchFlatViewBinding whose root is a FrameLayout holding a title, a
 * switch and a description text. mapBindings fills a four-slot array with the root in slot 0 and
 * the three children in slots 1 to 3. The constructor passes them to the superclass and attaches
 * the binding to the root. No variables or observable fields are bound, so rebinding only clears
 * the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import se.velvivio.R;

public class SwitchRowBindingImpl extends SectionSwitchFlatViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleTextView, 1);
        sViewsWithIds.put(R.id.activateSwitch, 2);
        sViewsWithIds.put(R.id.descriptionTextView, 3);
    }

    public SwitchRowBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SwitchRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order: switch (2), root FrameLayout as switchContainer (0), description (3),
        // title (1).
        super(bindingComponent, root, 0
            , (se.velvivio.ui.util.ICABankSwitch) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (se.velvivio.ui.util.ICABankTextView) bindings[3]
            , (se.velvivio.ui.util.ICABankTextView) bindings[1]
            );
        // switchContainer is the root, so its tag is cleared before setRootTag attaches this
        // binding.
        this.switchContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll from the constructor leaves 0x1 here, so hasPendingBindings is
                // true until the first executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
