/*
 * Binds a card-rooted header layout whose only mapped child is a header text view, and it sets no
 * variables. Construction maps the views, passes the text view to the superclass, clears the
 * root's layout tag, links the root to this binding and marks it dirty. executeBindings only
 * resets the dirty flag because there is nothing else to write. All reads and writes of that flag
 * happen under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public class CardHeaderBinding extends HeaderMonthBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the header text view is mapped, to slot 1. Slot 0 holds the root card, which is why
     * mapBindings is asked for 2 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.headerTextView, 1);
    }

    private final CardView mboundView0;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 1.
     * hasPendingBindings therefore stays true until executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    public CardHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll()  {
        synchronized (this) {
            mDirtyFlags = 1;
        }

        // Asks the base class to schedule a rebind, which ends in executeBindings clearing the
        // flag.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because a local field count of 0 is passed to the
        // superclass, so there is never a change to report.
        return false;
    }

    private CardHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ICABankTextView) bindings[1]
            );
        this.mboundView0 = (CardView) bindings[0];
        // Clears the tag that mapBindings used to locate the root view. setRootTag then links the
        // root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
