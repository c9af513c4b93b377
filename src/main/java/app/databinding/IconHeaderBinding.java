/*
 * Binds a constraint-layout row with an icon, a chevron and a header text view, and it takes no
 * variables. The views are mapped by id, passed to the superclass in its own parameter order, and
 * the root is tagged to this binding. A dirty flag under the instance lock marks whether
 * executeBindings must still run. That method only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public class IconHeaderBinding extends SectionSingleRowBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots are iconImageView 1, chevron 2 and headerTextView 3. With the root in slot 0,
     * mapBindings needs 4 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iconImageView, 1);
        sViewsWithIds.put(R.id.chevron, 2);
        sViewsWithIds.put(R.id.headerTextView, 3);
    }

    private final ConstraintLayout mboundView0;
    /**
     * Set to 1 by the constructor's invalidateAll, overriding this initial -1. It returns to 0
     * only in executeBindings.
     */
    private long mDirtyFlags = -1;

    public IconHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, because the superclass gets a local field count of 0 and so
        // nothing is observed.
        return false;
    }

    private IconHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows the superclass parameter order, not slot order: chevron (slot 2) first, then
        // header (slot 3), then icon (slot 1). Swapping the two ImageView arguments would still
        // compile but would bind the wrong views.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ICABankTextView) bindings[3]
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root. setRootTag then associates the root
        // with this binding.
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
