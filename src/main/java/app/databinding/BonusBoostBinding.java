/*
 * Binds a small layout with no variables: mapBindings fills a four-slot array, slots 1 to 3 go to
 * the superclass as the info text and two star images, and slot 0 is kept as the ConstraintLayout
 * root. A dirty flag, set by invalidateAll and cleared by executeBindings, is all the binding
 * state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.ui.util.ICABankTextView;

public class BonusBoostBinding extends BonusBoostInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 used here fit the array size of 4 requested in the public constructor; adding
     * an id means changing both.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout root;

    public BonusBoostBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(
                bindingComponent,
                view,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        view,
                        4,
                        sIncludes,
                        sViewsWithIds));
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(se.velvivio.R.id.stars_bottom_left, 1);
        sViewsWithIds.put(se.velvivio.R.id.bonus_boost_info_text, 2);
        sViewsWithIds.put(se.velvivio.R.id.stars_top_right, 3);
    }

    private BonusBoostBinding(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        // Superclass order is info text (slot 2), bottom-left stars (slot 1), then top-right stars
        // (slot 3).
        super(component, view, 0, (ICABankTextView) bindings[2], (ImageView) bindings[1], (ImageView) bindings[3]);
        root = (ConstraintLayout) bindings[0];
        // Drops the tag mapBindings matched on, after which setRootTag attaches this binding to
        // the inflated view.
        root.setTag(null);
        setRootTag(view);
        // Marks the binding dirty at once, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; no view is written here.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
