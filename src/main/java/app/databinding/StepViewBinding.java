/*
 * Binds a layout whose root is itself the step view. With no id map, mapBindings returns a
 * one-slot array whose slot 0 is that root, and the same view is handed to the superclass. No
 * variables exist; a dirty flag alone tracks pending rebinds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.ui.view.ICAStepView;

public class StepViewBinding extends StepDescriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child view needs an id entry; only the root is bound.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public StepViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Array size 1 covers slot 0, the root, and nothing else.
        this(
                bindingComponent,
                view,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        view,
                        1,
                        sIncludes,
                        sViewsWithIds));
    }

    private StepViewBinding(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        super(component, view, 0, (ICAStepView) bindings[0]);
        // stepView is the superclass field; its tag is cleared before setRootTag puts this binding
        // on the view.
        stepView.setTag(null);
        setRootTag(view);
        // Leaves the flag at 1 and schedules a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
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
