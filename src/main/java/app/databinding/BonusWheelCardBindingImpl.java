/*
 * Data binding for a card whose LinearLayout root holds a month text view and a time-left text
 * view. It binds no values and only tracks whether a rebind is pending. The public constructor
 * maps the inflated tree into a slot array, hands the two text views to the superclass and then
 * invalidates itself. One long of dirty flags, guarded by the instance lock, is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class BonusWheelCardBindingImpl extends BonusWheelCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags;

    // views
    @NonNull
    private final LinearLayout bonusWheelCard;

    static {
        // Slot 0 is always the root, so mapped ids start at 1, and these two indices are the ones
        // read from bindings below.
        sViewsWithIds.put(R.id.bonus_wheel_card_month, 1);
        sViewsWithIds.put(R.id.bonus_wheel_card_time_left, 2);
    }

    public BonusWheelCardBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two mapped views, so bindings[2], for example, is the
        // time-left view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BonusWheelCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (se.velvivio.ui.util.ICABankTextView) bindings[1]
            , (se.velvivio.ui.util.ICABankTextView) bindings[2]
            );
        // Setting every bit makes the binding read as pending even before invalidateAll runs.
        this.mDirtyFlags = -1;

        this.bonusWheelCard = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done, and setRootTag then records this binding
        // against the root.
        this.bonusWheelCard.setTag(null);
        setRootTag(root);
        // This runs last so that the rebind it requests finds the root tag and all fields already
        // set.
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
            // Clearing the flag is the whole bind step, because no variables or expressions are
            // applied to the views.
            mDirtyFlags = 0;
        }
    }
    /**
     * The local field count passed up is 0, so nothing is observed and no field change ever asks
     * for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    /**
     * Returns true for every id and drops the value, so nothing set here reaches a view.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
