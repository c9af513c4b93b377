/*
 * Data-binding holder for a layout with a FrameLayout root and a single child with ID divider, and
 * no variables or observed fields. The constructor maps the views, clears the root's tag, tags the
 * root for the binding and marks everything dirty. executeBindings then only clears that flag,
 * since there is nothing to write into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class DividerBinding extends DividerFooterFlatViewBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The divider gets slot 1 of the bindings array; slot 0 is the root, which is why
        // mapBindings is asked for 2 entries.
        viewsWithIds.put(R.id.divider, 1);
    }
    private final FrameLayout root;

    /**
     * Nonzero means a rebind is pending; invalidateAll sets it to 1 and executeBindings sets it to
     * 0, under the object's lock each time.
     */
    private long dirtyFlags = -1L;

    public DividerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private DividerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            );
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable ID is reported as handled and the value is ignored, because the layout
        // declares no variables.
        return true;
    }
}
