/*
 * Binds a CardView-rooted layout to the nine view fields declared by SearchWithDateViewBinding.
 * The public constructor asks ViewDataBinding.mapBindings to put the root in slot 0 and the nine
 * IDs of sViewsWithIds in slots 1 to 9, then hands those views to the parent class. The binding
 * has no variables or observed fields, so its only state is one dirty bit: invalidateAll sets it
 * and requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class DateRangeSearchBinding extends SearchWithDateViewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view ID to its slot in the array that mapBindings returns; slot 0 is taken by
        // the root, which is why the constructor asks for 10 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iconImageView, 1);
        sViewsWithIds.put(R.id.searchEditLayout, 2);
        sViewsWithIds.put(R.id.searchEditText, 3);
        sViewsWithIds.put(R.id.fromDateLayout, 4);
        sViewsWithIds.put(R.id.fromTextView, 5);
        sViewsWithIds.put(R.id.fromDateView, 6);
        sViewsWithIds.put(R.id.toDateLayout, 7);
        sViewsWithIds.put(R.id.toTextView, 8);
        sViewsWithIds.put(R.id.toDateView, 9);
    }
    @androidx.annotation.NonNull
    private final androidx.cardview.widget.CardView rootCard;

    public DateRangeSearchBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DateRangeSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the parent constructor's parameters expect, not in slot
        // order: slot 4 (fromDateLayout) comes first, then slot 6, then slot 5.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (se.velvivio.ui.util.ICABankEditText) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Clearing the flag is all this does, because no variable is bound to any view;
            // afterwards hasPendingBindings returns false until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
