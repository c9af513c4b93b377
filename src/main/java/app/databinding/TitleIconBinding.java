/*
 * Binds a constraint-layout row with an icon inside a container, a title header, a title, a
 * chevron and a divider, and it takes no variables. The six child views and the root are mapped
 * into seven slots. The children are handed to the superclass in its parameter order, and the root
 * is tagged to this binding. A single dirty flag, guarded by the instance lock, is set during
 * construction and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public class TitleIconBinding extends SwishHeaderCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Child slots run 1 to 6 in this order: container, icon, title header, title, chevron,
     * divider. Slot 0 is the root, so mapBindings receives 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iconContainer, 1);
        sViewsWithIds.put(R.id.iconImageView, 2);
        sViewsWithIds.put(R.id.titleHeaderTextView, 3);
        sViewsWithIds.put(R.id.titleTextView, 4);
        sViewsWithIds.put(R.id.chevronImageView, 5);
        sViewsWithIds.put(R.id.dividerView, 6);
    }

    private final ConstraintLayout mboundView0;
    /**
     * The -1 start value is overwritten with 1 by invalidateAll in the constructor. It becomes 0
     * after executeBindings.
     */
    private long mDirtyFlags = -1;

    public TitleIconBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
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

        // Leaves scheduling to the base class, which later calls executeBindings to clear the
        // flag.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the superclass is told there are 0 local fields and nothing is
        // observed.
        return false;
    }

    private TitleIconBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order differs from slot order: chevron 5, divider 6, container 1, icon 2,
        // title header 3, title 4. The two ImageViews and the two text views share types, so
        // swapping either pair would compile yet bind the wrong views.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (View) bindings[6]
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ICABankTextView) bindings[3]
            , (ICABankTextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used on the root; setRootTag then links the root to this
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
