/*
 * Concrete data binding for a layout with a title, an activation switch, an alwaysOpen text and
 * two date rows. Each date row is a ConstraintLayout with a label and a date TextView. mapBindings
 * collects the root and nine tagged views into a ten-slot array. The private constructor passes
 * them to the superclass in that class's parameter order, which differs from slot order. No
 * variables are bound, so executeBindings only clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankSwitch;
import se.velvivio.ui.util.ICABankTextView;

public class DateRangeSwitchBinding extends CardRestrictionsSwitchViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 to 9, and the root takes slot 0, which gives the array length of 10
        // passed to mapBindings below.
        sViewsWithIds.put(R.id.titleTextView, 1);
        sViewsWithIds.put(R.id.activateSwitch, 2);
        sViewsWithIds.put(R.id.alwaysOpen, 3);
        sViewsWithIds.put(R.id.fromDateContainer, 4);
        sViewsWithIds.put(R.id.fromTextView, 5);
        sViewsWithIds.put(R.id.fromDateView, 6);
        sViewsWithIds.put(R.id.toDateContainer, 7);
        sViewsWithIds.put(R.id.toTextView, 8);
        sViewsWithIds.put(R.id.toDateView, 9);
    }
    private long mDirtyFlags = -1L;

    public DateRangeSwitchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DateRangeSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is slot 2 (activateSwitch), not slot 1. Two ICABankTextView and four
        // TextView arguments share types, so reordering them would still compile but bind the
        // wrong views. Each cast must match the layout's view type, or it fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (ICABankSwitch) bindings[2]
            , (ICABankTextView) bindings[3]
            , (FrameLayout) bindings[0]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (ICABankTextView) bindings[1]
            , (ConstraintLayout) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            );
        // switchContainer belongs to the superclass, so this must follow the super call that
        // supplies its views.
        this.switchContainer.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so the first executeBindings pass happens
        // after construction.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variableId and keeps nothing.
        return true;
    }
}
