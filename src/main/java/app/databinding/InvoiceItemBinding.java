/*
 * Binds an invoice row layout that has no variables. mapBindings places the accept icon and three
 * texts into slots 1 to 4 of a five-slot array, and the private constructor passes them on while
 * keeping the ConstraintLayout root from slot 0. The binding state is one dirty flag, set by
 * invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.ui.util.ICABankTextView;

public class InvoiceItemBinding extends AcceptedInvoiceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the indices read in the private constructor and stay below the
     * array size 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout root;

    public InvoiceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(
                bindingComponent,
                view,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        view,
                        5,
                        sIncludes,
                        sViewsWithIds));
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(se.velvivio.R.id.accept_invoice_icon, 1);
        sViewsWithIds.put(se.velvivio.R.id.invoice_date, 2);
        sViewsWithIds.put(se.velvivio.R.id.recipient_name, 3);
        sViewsWithIds.put(se.velvivio.R.id.invoice_amount, 4);
    }

    private InvoiceItemBinding(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        // Superclass order is icon 1, amount 4, date 2, recipient 3.
        super(component, view, 0, (ImageView) bindings[1], (ICABankTextView) bindings[4], (ICABankTextView) bindings[2], (ICABankTextView) bindings[3]);
        root = (ConstraintLayout) bindings[0];
        // The tag mapBindings used to find the root is cleared before this binding becomes the
        // root's tag.
        root.setTag(null);
        setRootTag(view);
        // Requests a rebind right away, leaving hasPendingBindings true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // True for every id, with nothing stored.
        return true;
    }
}
