/*
 * Binds a constraint-layout screen with a toolbar, a search edit text, a clear icon and an
 * EpoxyRecyclerView, and it takes no variables. The four child views are mapped into slots 1 to 4
 * and passed to the superclass in its parameter order. The root is then tagged and the binding is
 * marked dirty. The dirty flag is read and written only under the instance lock, and
 * executeBindings merely resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankEditText;

public class SearchToolbarBinding extends MelmeVikSearchBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots are toolbar 1, search 2, clear 3 and recyclerView 4. Adding the root at slot 0 gives
     * the count of 5 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.search, 2);
        sViewsWithIds.put(R.id.clear, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    private final ConstraintLayout mboundView0;
    /**
     * The initial -1 is replaced by 1 from invalidateAll in the constructor. hasPendingBindings
     * stays true until executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1;

    public SearchToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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

        // Only asks the base class to schedule a rebind; the actual work is the flag reset in
        // executeBindings.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the superclass receives a local field count of 0 and nothing is
        // observed.
        return false;
    }

    private SearchToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass constructor, not the slots: clear 3, recycler 4, search 2,
        // toolbar 1. Each argument has a distinct type here, so a misordering would fail to
        // compile instead of binding wrongly.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (EpoxyRecyclerView) bindings[4]
            , (ICABankEditText) bindings[2]
            , (Toolbar) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root. setRootTag then links the root to this
        // binding.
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
