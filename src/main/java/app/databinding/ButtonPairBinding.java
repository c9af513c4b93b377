/*
 * Binds the two-button row layout for the data binding library. The static id map tells
 * mapBindings which array slot each view goes in. The private constructor passes slots 1 and 2 to
 * the TwoButtonRowViewBinding constructor, keeps slot 0 as the root, and calls invalidateAll to
 * schedule a first pass. There are no variables or observed fields, so a binding pass only clears
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;

public class ButtonPairBinding extends TwoButtonRowViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each button id to its slot in the bindings array; slot 0 is reserved for the root view.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.buttonViewOne, 1);
        viewIdMap.put(R.id.buttonViewTwo, 2);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts at -1 and becomes 1 in the constructor's invalidateAll; executeBindings resets it to
     * 0, and hasPendingBindings reports any nonzero value.
     */
    private long dirtyFlags = -1L;

    public ButtonPairBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 is the root in slot 0 plus the two mapped buttons in slots 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    private ButtonPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ICABankButton) bindings[1]
                , (ICABankButton) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag once mapBindings has used it, and setRootTag then stores this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
