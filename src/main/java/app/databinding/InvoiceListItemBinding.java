/*
 * Binds an invoice list row to the fields of MelmeVikItemBinding. The row has an accept check box,
 * date, recipient, amount, chevron, divider and helper text. The layout has no binding
 * expressions. The constructor maps eight slots, keeps the root ConstraintLayout in its own field,
 * ties the root to this binding and schedules a rebind. That rebind only clears mDirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InvoiceListItemBinding extends MelmeVikItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each number is an index into the bindings array: 1 to 7 for these ids and 0 for the
        // root, which is why mapBindings is asked for 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(se.velvivio.R.id.accept_invoice_check_box, 1);
        sViewsWithIds.put(se.velvivio.R.id.invoice_date, 2);
        sViewsWithIds.put(se.velvivio.R.id.recipient_name, 3);
        sViewsWithIds.put(se.velvivio.R.id.invoice_amount, 4);
        sViewsWithIds.put(se.velvivio.R.id.chevronImageView, 5);
        sViewsWithIds.put(se.velvivio.R.id.divider, 6);
        sViewsWithIds.put(se.velvivio.R.id.helper_text, 7);
    }
    private long mDirtyFlags = -1L;
    /**
     * Kept here because the superclass receives only the seven child views, not the root.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public InvoiceListItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private InvoiceListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: check box 1,
        // chevron 5, divider 6, helper text 7, amount 4, date 2, recipient 3. Swapping two of the
        // text view slots would still compile but would bind the wrong views.
        super(bindingComponent, root, 0
            , (se.velvivio.ui.util.ICABankCheckBox) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[6]
            , (se.velvivio.ui.util.ICABankTextView) bindings[7]
            , (se.velvivio.ui.util.ICABankTextView) bindings[4]
            , (se.velvivio.ui.util.ICABankTextView) bindings[2]
            , (se.velvivio.ui.util.ICABankTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that the mapping pass read from the root; setRootTag then ties this
        // binding to the root.
        this.mboundView0.setTag(null);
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
            // A nonzero value means a rebind is still pending; the initial -1 counts as pending.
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
            // There are no expressions to apply, so executing only marks the binding as clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
