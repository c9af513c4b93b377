/*
 * Concrete data binding for a ConstraintLayout-rooted transaction row with date, recipient and
 * amount text views and a chevron image, filling the fields of InvoiceListItemBinding2. The public
 * constructor maps the hierarchy once through mapBindings, and the private constructor passes the
 * views to the superclass in its own order. With no variables to bind, the dirty flag only records
 * whether a rebind is pending.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public class TransactionItemBinding extends InvoiceListItemBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots are indexes into the bindings array: date 1, recipient 2, amount 3, chevron 4.
        // Slot 0 is the root, hence the size of 5 given to mapBindings.
        sViewsWithIds.put(R.id.date, 1);
        sViewsWithIds.put(R.id.recipient, 2);
        sViewsWithIds.put(R.id.amount, 3);
        sViewsWithIds.put(R.id.chevronImageView, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TransactionItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TransactionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass expects amount, chevron, date and recipient, so slots 3, 4, 1 and 2 are
        // passed. For example, the view with R.id.amount sits in bindings[3] and becomes the first
        // view argument.
        super(bindingComponent, root, 0
            , (ICABankTextView) bindings[3]
            , (ImageView) bindings[4]
            , (ICABankTextView) bindings[1]
            , (ICABankTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root once the root's earlier tag is cleared.
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings stays true until
        // executeBindings clears it.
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
            // Nothing to apply, so clearing the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
