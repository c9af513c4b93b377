/*
 * Builds the micro savings card binding. It locates the root constraint layout and eleven child
 * views by id, hands them to the MicroSavingsCardBinding constructor, and tracks pending work in a
 * single dirty-flag word. The order matters: mapBindings fills the view array, the superclass
 * stores the views, and invalidateAll then schedules the first rebind. Nothing is written to the
 * views on rebind, because executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class MicroSavingsCardBindingImpl extends MicroSavingsCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIndexes;

    static {
        includedLayouts = null;
        // Maps each child view id to its slot in the bindings array. Slot 0 is left for the root,
        // so these 11 ids need an array of 12 entries.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.microSavingsTitle, 1);
        viewIndexes.put(R.id.closeCard, 2);
        viewIndexes.put(R.id.microSavingsButtons, 3);
        viewIndexes.put(R.id.microSavingsButtonRounded, 4);
        viewIndexes.put(R.id.microSavingsButtonRoundUp, 5);
        viewIndexes.put(R.id.microSavingsButtonRoundedAmount, 6);
        viewIndexes.put(R.id.microSavingsButtonRoundedCurrency, 7);
        viewIndexes.put(R.id.microSavingsButton50, 8);
        viewIndexes.put(R.id.microSavingsButton100, 9);
        viewIndexes.put(R.id.toAccountText, 10);
        viewIndexes.put(R.id.fromAccountText, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MicroSavingsCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an Object[12] by these indexes before the
        // private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIndexes));
    }
    private MicroSavingsCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read from the root; setRootTag then records this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 marks the card dirty, and requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; the check reads the flags under the same lock that
            // invalidateAll and executeBindings use.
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
