/*
 * Concrete data binding for a CardView-rooted layout that fills the title, text and image slots of
 * LoyaltyErrorCardBinding. The public constructor maps the view hierarchy once through
 * mapBindings, and the private constructor hands the views it found to the superclass. There are
 * no variables or observed fields to bind, so the dirty flag only records whether a rebind was
 * requested since the last executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class ErrorViewBinding extends LoyaltyErrorCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot in the bindings array. Slot 0 holds the root, which is why 4 is
        // passed to mapBindings as the array size.
        sViewsWithIds.put(R.id.error_title, 1);
        sViewsWithIds.put(R.id.error_text, 2);
        sViewsWithIds.put(R.id.error_image, 3);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ErrorViewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ErrorViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes image, text and title in that order, so slots 3, 2 and 1 are
        // passed; for example, the view with R.id.error_image sits in bindings[3]. The 0 is the
        // number of observed local fields.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (se.velvivio.ui.util.ICABankTextView) bindings[2]
            , (se.velvivio.ui.util.ICABankTextView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view, after the root's earlier tag was
        // cleared.
        setRootTag(root);
        // Sets the dirty flag to 1 and schedules a rebind, so hasPendingBindings reports true
        // until executeBindings runs.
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
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so clearing the flag just marks the requested rebind as
            // done.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
