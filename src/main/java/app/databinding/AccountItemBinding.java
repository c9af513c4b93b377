/*
 * Binds an account row layout, passing its views to the superclass as typed fields and keeping the
 * root card privately. The layout has no variables or observable fields, so the binding's only
 * state is a dirty flag: the constructor and invalidateAll set it, executeBindings clears it
 * without touching any view, and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public class AccountItemBinding extends AccountRowViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.accountTextView, 1);
        viewsWithIds.put(R.id.guideline, 2);
        viewsWithIds.put(R.id.accountValueTextView, 3);
        viewsWithIds.put(R.id.chevronImageView, 4);
    }
    @NonNull
    private final CardView card;
    /**
     * Starts at -1, so every bit is set and the binding counts as pending until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public AccountItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private AccountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in its parameter order, not slot order: 1, 3 and 4, then 2
        // for the guideline.
        super(bindingComponent, root, 0
            , (ICABankTextView) bindings[1]
            , (ICABankTextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
        );
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
