/*
 * Binds a ConstraintLayout holding an icon, an info text and an action button, and hands the three
 * children to InfoTextWithFlatButtonBinding2. The public constructor maps the ids into a four-slot
 * array, and the private constructor casts each slot and passes it up. The dirty-flag methods then
 * only report whether a rebind is pending, because no variables or observed fields exist.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class InfoTextBinding extends InfoTextWithFlatButtonBinding2  {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.info_text_icon, 1);
        sViewsWithIds.put(R.id.info_text_view, 2);
        // The action button is declared in the map as a TextView-compatible slot, and it is cast
        // to TextView in the super call.
        sViewsWithIds.put(R.id.action_button, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public InfoTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private InfoTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass expects the button first, so slot 3 leads, followed by the icon (slot 1)
        // and then the text (slot 2).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The initializer left every bit set. This sets the flags to 1, which keeps a rebind
        // pending until executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
        // No observable field is bound, so this is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire rebind step.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports success for any id without keeping the value.
        return true;
    }
}
