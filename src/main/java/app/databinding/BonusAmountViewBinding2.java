/*
 * Concrete data binding for a ConstraintLayout holding an icon, a title, an amount text and a
 * currency text. The public constructor maps the root's tagged children into a five-slot array. It
 * passes four of those views to the superclass constructor and keeps slot 0 as the root. No
 * variable is stored and no field is observed, so each rebind only sets and clears a dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BonusAmountViewBinding2 extends BonusAmountViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps each child id to its slot in the bindings array. Slot 0 is left for the root, which is
     * why mapBindings is asked for five slots to cover four ids.
     */
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
        VIEW_IDS.put(se.velvivio.R.id.bonus_amount_view_icon, 1);
        VIEW_IDS.put(se.velvivio.R.id.bonus_amount_view_title, 2);
        VIEW_IDS.put(se.velvivio.R.id.bonus_amount_view_amount_text, 3);
        VIEW_IDS.put(se.velvivio.R.id.bonus_amount_view_currency_text, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public BonusAmountViewBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills the array: bindings[0] with the root,
        // bindings[1] to bindings[4] from VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }
    private BonusAmountViewBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots by index, not in numeric order: amount text (slot 3) comes first,
        // then currency text (4), icon (1) and title (2). The leading 0 is the count of observed
        // local fields.
        super(bindingComponent, root, 0
            , (se.velvivio.ui.util.ICABankTextView) bindings[3]
            , (se.velvivio.ui.util.ICABankTextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (se.velvivio.ui.util.ICABankTextView) bindings[2]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root so the view
        // can be mapped back to it.
        this.root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value counts as a pending rebind.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
            // Clearing the flag is the whole rebind; no view values are set here.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns true for every variable id and ignores the value, so nothing set here reaches the
     * views.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
