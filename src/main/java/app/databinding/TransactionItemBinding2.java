/*
 * Concrete data binding for a transaction row with a ConstraintLayout root. The public constructor
 * lets mapBindings gather the root and six children: the check box, the header, title, subtitle
 * and amount texts, and the divider. The private constructor passes the children to
 * DisputeTransactionBinding and keeps slot 0 as the root. The layout has no variables or
 * expressions, so each rebind only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankCheckBox;
import se.velvivio.ui.util.ICABankTextView;

public class TransactionItemBinding2 extends DisputeTransactionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slot 0 belongs to the root, so child slots start at 1. The divider's slot is 6.
        viewIdMap.put(R.id.transaction_check_box, 1);
        viewIdMap.put(R.id.transaction_header, 2);
        viewIdMap.put(R.id.transaction_title, 3);
        viewIdMap.put(R.id.transaction_sub_title, 4);
        viewIdMap.put(R.id.transaction_amount, 5);
        viewIdMap.put(R.id.divider, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public TransactionItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: six mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, clearing the flags is the whole rebind.
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding stays pending from construction until its first executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is set before requestRebind, so a caller checking hasPendingBindings right
            // after this call sees true.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    // dirtyFlags
    private  long dirtyFlags = -1L;
    private TransactionItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
            // bindings[6] is the divider, passed as a plain View. bindings[1] is the check box,
            // cast to ICABankCheckBox. The leading 0 is the local field count.
            super(bindingComponent, root, 0
            , (View) bindings[6]
            , (ICABankTextView) bindings[5]
            , (ICABankCheckBox) bindings[1]
            , (ICABankTextView) bindings[2]
            , (ICABankTextView) bindings[4]
            , (ICABankTextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tag that mapBindings relied on is cleared. setRootTag then ties this binding to the
        // root view for later lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the dirtyFlags initializer, so the flag becomes 1 and the first rebind is
        // scheduled.
        invalidateAll();
    }
}
