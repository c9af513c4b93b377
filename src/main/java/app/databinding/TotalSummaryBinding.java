/*
 * Binds a totals row of two text views with no variables. mapBindings fills a three-slot array
 * from the id map in the static block. Slots 1 and 2 go to the superclass, and slot 0 stays here
 * as the ConstraintLayout root. The only state is one dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.ui.util.ICABankTextView;

public class TotalSummaryBinding extends InvoiceTotalItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * total_text maps to slot 1 and total_value to slot 2; both must stay below the size 3 passed
     * to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout root;

    public TotalSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(
                bindingComponent,
                view,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        view,
                        3,
                        sIncludes,
                        sViewsWithIds));
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(se.velvivio.R.id.total_text, 1);
        sViewsWithIds.put(se.velvivio.R.id.total_value, 2);
    }

    private TotalSummaryBinding(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        // Label first, then value, matching slots 1 and 2 in order.
        super(component, view, 0, (ICABankTextView) bindings[1], (ICABankTextView) bindings[2]);
        root = (ConstraintLayout) bindings[0];
        // The tag used during mapping is cleared, and setRootTag replaces it with this binding.
        root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields exist, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag changes; the views keep whatever was set on them directly.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Sets the flags to 1 before calling requestRebind(). Because the constructor calls this, the initial -1
     * never survives construction.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
