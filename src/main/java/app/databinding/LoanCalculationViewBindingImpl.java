/*
 * Data binding for a CardView-rooted card that wraps one loan calculation view. It binds no values
 * and only tracks whether a rebind is pending. The constructor maps the tree into two slots, hands
 * the calculation view to the superclass and then invalidates itself. invalidateAll,
 * hasPendingBindings and executeBindings then set, read and clear one dirty-flag long under the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class LoanCalculationViewBindingImpl extends LoanCalculationCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags;

    // views
    @NonNull
    private final CardView cardRoot;

    static {
        // Slot 0 is the CardView root, so the calculation view takes slot 1.
        sViewsWithIds.put(R.id.loan_calculation_view, 1);
    }

    public LoanCalculationViewBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the calculation view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LoanCalculationViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast assumes the view with that id is the calculation view type, and any other type
        // fails with ClassCastException.
        super(bindingComponent, root, 0
            , (se.velvivio.ui.tab.loan.calculator.LoanCalculationView) bindings[1]
            );
        // Setting every bit makes the binding read as pending before invalidateAll runs.
        this.mDirtyFlags = -1;

        this.cardRoot = (androidx.cardview.widget.CardView) bindings[0];
        // The root's tag is cleared once mapping is done, and setRootTag then records this binding
        // against the root.
        this.cardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks every binding as dirty and schedules a rebind through {@link #requestRebind()}.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reports whether any binding still has dirty flags set.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears all dirty flags as reported by {@link #hasPendingBindings()}.
     */
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // The local field count is 0, so no observed field can request a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and ignores the value.
        return true;
    }
}
