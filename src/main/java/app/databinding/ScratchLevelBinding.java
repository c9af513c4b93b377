/*
 * Concrete data binding for a scratch level layout with a ConstraintLayout root. The public
 * constructor lets mapBindings fill a six-slot array: the root in slot 0, and the level, point
 * span, scratch layout, amount and currency views in slots 1 to 5. The private constructor passes
 * those five children to LoyaltyLevelBinding. Because the layout binds no expressions,
 * executeBindings only resets dirtyFlags.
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
import se.velvivio.ui.util.ICABankTextView;

public class ScratchLevelBinding extends LoyaltyLevelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The slot numbers here must match the indexes read in the private constructor; for
        // example, amountCurrency is 5 and is read as bindings[5].
        viewIdMap.put(R.id.levelText, 1);
        viewIdMap.put(R.id.pointSpanText, 2);
        viewIdMap.put(R.id.scratchLayout, 3);
        viewIdMap.put(R.id.amountText, 4);
        viewIdMap.put(R.id.amountCurrency, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ScratchLevelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: five mapped views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag starts at -1 and stays nonzero until executeBindings runs, so a fresh
            // binding reports pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks the binding as pending; 1 is the value used after
            // construction or an explicit invalidate.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count passed to the
        // superclass is 0, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    // dirtyFlags
    private  long dirtyFlags = -1L;
    private ScratchLevelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
            // The arguments run from slot 5 down, then slots 1, 2 and 3, in the order the
            // superclass constructor takes them. Slot 3 is scratchLayout, which is why it is cast
            // to ConstraintLayout.
            super(bindingComponent, root, 0
            , (ICABankTextView) bindings[5]
            , (ICABankTextView) bindings[4]
            , (ICABankTextView) bindings[1]
            , (ICABankTextView) bindings[2]
            , (ConstraintLayout) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, after setRootTag, so the scheduled rebind acts on a fully built binding.
        invalidateAll();
    }
}
