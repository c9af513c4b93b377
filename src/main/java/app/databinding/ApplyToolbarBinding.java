/*
 * Binds a toolbar layout that has no variables and no observable fields. The public constructor
 * has ViewDataBinding.mapBindings collect the views into an eight-slot array. The private
 * constructor hands slots 1 to 7 to the superclass and keeps slot 0 as the ConstraintLayout root.
 * One dirty flag is the only binding state: invalidateAll sets it and requests a rebind,
 * executeBindings clears it without touching any view, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankTextView;

public class ApplyToolbarBinding extends ToolbarLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; the highest slot, 7, must stay below
     * the size 8 passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts non-zero; the constructor's invalidateAll replaces it with 1, and executeBindings
     * sets it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout root;

    public ApplyToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(
                bindingComponent,
                view,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        view,
                        8,
                        sIncludes,
                        sViewsWithIds));
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(se.velvivio.R.id.toolbar, 1);
        sViewsWithIds.put(se.velvivio.R.id.icon, 2);
        sViewsWithIds.put(se.velvivio.R.id.titleTextView, 3);
        sViewsWithIds.put(se.velvivio.R.id.divider, 4);
        sViewsWithIds.put(se.velvivio.R.id.applyTextView, 5);
        sViewsWithIds.put(se.velvivio.R.id.applyButton, 6);
        sViewsWithIds.put(se.velvivio.R.id.contact, 7);
    }

    /**
     * The superclass receives slots 6, 5, 7, 4, 2, 3, 1 in that order, so each cast must match the
     * view registered for that slot in the static block.
     */
    private ApplyToolbarBinding(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        super(
                component,
                view,
                0,
                (ICABankButton) bindings[6],
                (ICABankTextView) bindings[5],
                (ICABankButton) bindings[7],
                (View) bindings[4],
                (ImageView) bindings[2],
                (ICABankTextView) bindings[3],
                (Toolbar) bindings[1]);
        root = (ConstraintLayout) bindings[0];
        // mapBindings has already used the root's tag to find it, so the tag is cleared;
        // setRootTag then stores this binding on the view so DataBindingUtil can look it up.
        root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are tracked, since the superclass was given a local field count of
        // 0, so nothing here ever triggers a rebind.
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
        // Accepts every variable id and stores nothing.
        return true;
    }
}
