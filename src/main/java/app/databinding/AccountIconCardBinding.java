/*
 * Binds an account card layout whose three views (the card root, a text view and an image view)
 * are found once by mapBindings and handed to the superclass as fields. No variables or
 * expressions exist, so the only state is a dirty bit: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reads it, each under the instance
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public class AccountIconCardBinding extends AccountCardViewBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view ID to its slot in the bindings array; slot 0 is the root, so child IDs start
     * at 1.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 1 before any bind
     * runs.
     */
    private long mDirtyFlags = -1L;
    static {
        viewIds.put(R.id.accountTextView, 1);
        viewIds.put(R.id.iconImageView, 2);
    }
    public AccountIconCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private AccountIconCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (ICABankTextView) bindings[1],
            (CardView) bindings[0],
            (ImageView) bindings[2]
        );
        // Slot 0 is the root card; its tag is cleared before setRootTag records this binding on
        // the root.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0L;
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist (local field count 0), so no change ever marks the binding
        // dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
