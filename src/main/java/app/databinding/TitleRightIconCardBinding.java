/*
 * Concrete data binding for a CardView that holds a title TextView and a right_icon ImageView.
 * mapBindings returns a three-slot array with the card at slot 0. The three views are passed to
 * the superclass, and nothing is bound from variables. The only state is a dirty flag that starts
 * fully set, is set to 1 by invalidateAll and is cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class TitleRightIconCardBinding extends DisclosureCardViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        // Slots 1 and 2, plus the root at slot 0, give the length of 3 passed to mapBindings
        // below.
        sViewsWithIds.put(R.id.right_icon, 2);
    }
    private long mDirtyFlags = -1L;

    public TitleRightIconCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TitleRightIconCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The icon (slot 2) comes before the card (slot 0) and the title (slot 1), following the
        // superclass parameter order. Each cast must match the layout's view type.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (CardView) bindings[0]
            , (TextView) bindings[1]
            );
        // cardView is a superclass field, so it is touched only after the super call has run.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding observes no fields whose changes would need a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
