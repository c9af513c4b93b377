/*
 * Concrete data binding for a loyalty info layout of three icon and text pairs plus a read-more
 * link, all handed to BaseTextBinding, with the root LinearLayout kept privately. mapBindings
 * fills eight slots, and the constructor casts and passes them up, clears the root tag and links
 * the binding. invalidateAll then schedules a pass that only clears dirtyFlags, since no variables
 * exist.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class LoyaltyBinding extends BaseTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loyalty_money_bag_icon, 1);
        sViewsWithIds.put(R.id.loyalty_money_bag_text, 2);
        sViewsWithIds.put(R.id.loyalty_credit_card_icon, 3);
        sViewsWithIds.put(R.id.loyalty_credit_card_text, 4);
        sViewsWithIds.put(R.id.loyalty_wallet_icon, 5);
        sViewsWithIds.put(R.id.loyalty_wallet_text, 6);
        sViewsWithIds.put(R.id.read_more_link, 7);
    }

    @NonNull
    private final android.widget.LinearLayout root;

    // Non-zero while bindings are pending.
    private long dirtyFlags = -1;

    public LoyaltyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 and the seven mapped ids at 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LoyaltyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass expects the credit card pair (slots 3, 4) first, then the money bag pair
        // (1, 2), then the wallet pair (5, 6), then the link at 7.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3], (se.velvivio.ui.util.ICABankTextView) bindings[4], (android.widget.ImageView) bindings[1], (se.velvivio.ui.util.ICABankTextView) bindings[2], (android.widget.ImageView) bindings[5], (se.velvivio.ui.util.ICABankTextView) bindings[6], (se.velvivio.ui.util.ICABankTextView) bindings[7]);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 1 until the first executeBindings resets it to 0.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * No observables are tracked, so every change is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
