/*
 * Concrete data-binding class for a ConstraintLayout that holds a label, an input field and a seek
 * bar, all passed up to SliderWithInputFieldBinding. It registers no variables or observables. The
 * dirty flags only mark a pending rebind: invalidateAll sets them to 1 and requests a rebind, and
 * executeBindings resets them to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class LabeledSliderBinding extends SliderWithInputFieldBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are assigned to label, input field and slider; slot 0 is reserved for the
        // root.
        sViewsWithIds.put(R.id.label, 1);
        sViewsWithIds.put(R.id.input_field, 2);
        sViewsWithIds.put(R.id.slider, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout root;

    public LabeledSliderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover the root plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LabeledSliderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its views in the order edit text, label, seek bar, which is slots
        // 2, 1, 3, not slot order. Reordering these casts would hand the wrong view to each field.
        super(bindingComponent, root, 0
            , (se.velvivio.ui.util.ICABankEditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.SeekBar) bindings[3]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag is cleared on the root, and setRootTag then attaches this binding to the root
        // view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Set to 1 by the constructor's invalidateAll; any nonzero value counts as pending bindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        // No bound expressions; only the dirty flags are cleared.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
