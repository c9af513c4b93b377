/*
 * Concrete data binding for a settings row layout with a switch, filling in the views of
 * SettingsSectionsFlatViewBinding. The public constructor lets mapBindings walk the root into an
 * eight-slot array laid out by sViewsWithIds. The private constructor then casts each slot to its
 * view type and passes it up. No variables or observables are declared, so the remaining methods
 * only keep dirtyFlags in step with rebind requests.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class ActivateSwitchBinding extends SettingsSectionsFlatViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 come from this map and the root takes slot 0, hence the array size of 8 passed
     * to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.headerTextView, 2);
        sViewsWithIds.put(R.id.titleTextView, 3);
        sViewsWithIds.put(R.id.rightIconView, 4);
        sViewsWithIds.put(R.id.endTextView, 5);
        sViewsWithIds.put(R.id.activate_switch, 6);
        sViewsWithIds.put(R.id.messageTextView, 7);
    }

    // Non-zero while bindings are pending.
    private long dirtyFlags = -1;

    public ActivateSwitchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivateSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 6, the switch,
        // goes first and slot 0, the root, comes near the end.
        super(bindingComponent, root, 0, (se.velvivio.ui.util.ICABankSwitch) bindings[6], (android.widget.TextView) bindings[5], (androidx.constraintlayout.widget.Guideline) bindings[1], (se.velvivio.ui.util.ICABankTextView) bindings[2], (se.velvivio.ui.util.ICABankTextView) bindings[7], (android.widget.ImageView) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (se.velvivio.ui.util.ICABankTextView) bindings[3]);
        // Clears the tag on the superclass's rootLayout view, then setRootTag links this binding
        // to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * With no variables declared, every id is refused by returning false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
