/*
 * Concrete data binding for an expandable card layout, passing its expandable LinearLayout and
 * read-more button to BecomeLoyaltyCustomerCardBinding and keeping the root CardView privately.
 * Construction maps three slots, clears the root tag, links the binding to the root and marks
 * everything dirty. With no variables, executeBindings only resets dirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class ExpandableContentBinding extends BecomeLoyaltyCustomerCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.expandableContent, 1);
        sViewsWithIds.put(R.id.read_more_button, 2);
    }

    @NonNull
    private final androidx.cardview.widget.CardView root;

    // Non-zero while bindings are pending.
    private long dirtyFlags = -1;

    public ExpandableContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root CardView at 0, expandableContent at 1 and read_more_button at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ExpandableContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], (se.velvivio.ui.util.ICABankButton) bindings[2]);
        // The cast assumes the layout root is a CardView; another root type fails here with a
        // ClassCastException.
        this.root = (androidx.cardview.widget.CardView) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Starts dirty, so hasPendingBindings stays true until the first executeBindings runs.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
