/*
 * Data binding for a CardView-rooted item with an icon and a name text view. It binds no values
 * and only tracks whether a rebind is pending. The constructor maps the tree into three slots,
 * passes the icon and name views to the superclass and then invalidates itself. From then on,
 * invalidateAll, hasPendingBindings and executeBindings set, read and clear one dirty-flag long
 * under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class IconNameItemBindingImpl extends SavingsGoalCompletedCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags;

    // views
    @NonNull
    private final CardView cardRoot;

    static {
        // Slot 0 is reserved for the CardView root, so the icon takes slot 1 and the name takes
        // slot 2.
        sViewsWithIds.put(R.id.iconImageView, 1);
        sViewsWithIds.put(R.id.nameTextView, 2);
    }

    public IconNameItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the icon and the name.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IconNameItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (se.velvivio.ui.util.ICABankTextView) bindings[2]
            );
        // Setting every bit makes the binding read as pending before invalidateAll runs.
        this.mDirtyFlags = -1;

        this.cardRoot = (androidx.cardview.widget.CardView) bindings[0];
        // The root's tag is cleared once mapping is done, and setRootTag then records this binding
        // against the root.
        this.cardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks every binding as dirty and schedules a rebind through {@link #requestRebind()}.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reports whether any binding still has dirty flags set.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears all dirty flags as reported by {@link #hasPendingBindings()}.
     */
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the bind step does, since no variables feed these views.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // The local field count is 0, so there are no observed fields and this never requests a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and ignores the value, so setting a variable has no effect on
        // the views.
        return true;
    }
}
