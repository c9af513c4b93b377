/*
 * Binds a LinearLayout row that holds two ICABankButtons and passes them to
 * TwoWhiteButtonRowBinding. The public constructor fills a three-slot array from the root, the
 * private constructor unpacks it, and the dirty flag then tracks only whether a rebind is pending.
 * No variables or observed fields are bound, so no data change ever schedules one.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class ButtonPairBinding2 extends TwoWhiteButtonRowBinding  {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buttonViewOne, 1);
        // buttonViewOne takes slot 1 and buttonViewTwo takes slot 2. The super call passes them in
        // that same order.
        sViewsWithIds.put(R.id.buttonViewTwo, 2);
    }
    private final android.widget.LinearLayout rootLayout;

    public ButtonPairBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 3 is the root at slot 0 plus the two mapped buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ButtonPairBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (se.velvivio.ui.util.ICABankButton) bindings[1]
            , (se.velvivio.ui.util.ICABankButton) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // After super() returns, the initializer leaves every flag bit set. Setting the flags to 1
        // keeps them nonzero, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which only clears the flags.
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
        // No field is observed, so a change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Taken under the same lock that invalidateAll uses, so a flag set concurrently is not
            // lost halfway.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without keeping the value.
        return true;
    }
}
