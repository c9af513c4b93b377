/*
 * Binds a layout whose root is itself a single text view, with no id map and no variables. The
 * root is passed to the superclass and its layout tag is cleared. The binding is then marked
 * dirty, and a dirty flag under the instance lock tracks whether executeBindings still has to run.
 * executeBindings only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import se.velvivio.ui.util.ICABankTextView;

public class TextBinding extends AccountDropFlatBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child ids are mapped. The root text view is the only view, found by
     * mapBindings in slot 0, hence a slot count of 1.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1 and becomes 1 when the constructor calls invalidateAll. Only executeBindings
     * brings it back to 0.
     */
    private long mDirtyFlags = -1;

    public TextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll()  {
        synchronized (this) {
            mDirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because a local field count of 0 means no observable is registered.
        return false;
    }

    private TextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root view itself, so the text view handed to the superclass is the whole
        // layout.
        super(bindingComponent, root, 0
            , (ICABankTextView) bindings[0]
            );
        // Unlike the other bindings here, there is no separate root field: the tag is cleared
        // through the superclass field, which refers to the root.
        this.accountDropText.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing, so no variable affects the view.
        return true;
    }
}
