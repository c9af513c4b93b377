/*
 * Concrete subclass of RedeemedVouchersCardBinding for a CardView root wrapping one id-mapped
 * LinearLayout, which becomes cardLayout. It binds no variables or observables. The dirty flags
 * only signal a pending rebind: invalidateAll sets them and requests one, and executeBindings
 * clears them.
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

public class RedeemedVouchersListBinding extends RedeemedVouchersCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The list layout goes to slot 1; slot 0 is the CardView root.
        sViewsWithIds.put(R.id.redeemed_vouchers_list, 1);
    }
    // views
    @NonNull
    private final CardView root;

    public RedeemedVouchersListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are requested: the root and the single mapped child.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RedeemedVouchersListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        // A root of any type other than CardView makes this cast throw ClassCastException.
        this.root = (androidx.cardview.widget.CardView) bindings[0];
        this.root.setTag(null);
        // After the root's tag is cleared, setRootTag associates this binding with the root view.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Reset to 1 by the constructor's invalidateAll; hasPendingBindings reports true while it is
     * nonzero.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        // No bound expressions; only the dirty flags are cleared.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
