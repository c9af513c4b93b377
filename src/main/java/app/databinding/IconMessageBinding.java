/*
 * Binds a constraint-layout row of icon, chevron, divider, header, message and subtitle views,
 * without any variables. Construction maps the six child views plus the root into seven slots and
 * hands the children to the superclass in its parameter order. It then tags the root and marks the
 * binding dirty. Later executeBindings calls only reset that flag, which is guarded by the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public class IconMessageBinding extends CustomerInfoTwoRowsFlatViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Child ids take slots 1 to 6 in this order, and slot 0 is the root ConstraintLayout. That is
     * why mapBindings is called with 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iconImageView, 1);
        sViewsWithIds.put(R.id.chevronImageView, 2);
        sViewsWithIds.put(R.id.dividerView, 3);
        sViewsWithIds.put(R.id.headerTextView, 4);
        sViewsWithIds.put(R.id.messageTextView, 5);
        sViewsWithIds.put(R.id.subTitle, 6);
    }

    private final ConstraintLayout mboundView0;
    /**
     * The -1 start is overwritten with 1 by invalidateAll in the constructor, so
     * hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public IconMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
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

        // Leaves rebinding to the base class; it only marks the binding as needing a pass.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field exists: the local field count given to the
        // superclass is 0.
        return false;
    }

    private IconMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is fixed by the superclass constructor: chevron 2, divider 3, header 4,
        // icon 1, message 5, subtitle 6. The two ImageViews and the three text views share types,
        // so a reorder would compile yet bind the wrong views.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (View) bindings[3]
            , (ICABankTextView) bindings[4]
            , (ImageView) bindings[1]
            , (ICABankTextView) bindings[5]
            , (ICABankTextView) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings relied on, and setRootTag then links this binding to the
        // root.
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
