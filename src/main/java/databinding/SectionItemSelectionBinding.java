/*
 * Binds a layout that has no variables. The constructor fills a six-slot array with the root and
 * the mapped views, passes them to the base class and requests a rebind. Rebinding does nothing
 * but reset the dirty flags, and setVariable and onFieldChange change nothing.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import se.velvivio.R;

/**
 * Binding of section_item_selection_view (DataBinderMapperImpl builds it): the root and the five
 * views of the layout in the order the base class takes them. It declares no variables.
 */
public class SectionItemSelectionBinding extends app.databinding.SectionItemSelectionBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is a slot in the bindings array; slot 0 holds the root, so 6 slots are
        // mapped.
        sViewsWithIds.put(R.id.eventHorizontalSpacer, 1);
        sViewsWithIds.put(R.id.guideline, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.descriptionText, 4);
        sViewsWithIds.put(R.id.selectionCheckBox, 5);
    }
    /**
     * -1 sets every bit, so hasPendingBindings reports work until executeBindings zeroes the
     * flags.
     */
    private long mDirtyFlags = -1L;

    public SectionItemSelectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private SectionItemSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observed fields; the casts must agree with the
        // view types in the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (se.velvivio.ui.util.ICABankTextView) bindings[3]
            , (se.velvivio.ui.util.ICABankTextView) bindings[4]
            , (se.velvivio.ui.util.ICABankCheckBox) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as set, though nothing is kept.
        return true;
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
}
