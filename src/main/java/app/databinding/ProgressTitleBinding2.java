/*
 * Concrete data binding for a layout with a progress bar and a title under a LinearLayout root. It
 * maps the views into slots, passes them to LoaderViewBinding, and tracks only whether a rebind is
 * pending, with no variables or observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class ProgressTitleBinding2 extends LoaderViewBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdsByIndex;

    static {
        includedLayouts = null;
        viewIdsByIndex = new SparseIntArray();
        // Slot 0 is the root, so the progress bar and title take slots 1 and 2 of the three that
        // mapBindings fills.
        viewIdsByIndex.put(R.id.progressBar, 1);
        viewIdsByIndex.put(R.id.title, 2);
    }

    private final LinearLayout rootLayout;

    /**
     * Starts at -1, is set to 1 by invalidateAll and back to 0 by executeBindings; any nonzero
     * value means a bind is pending.
     */
    private long dirtyFlags = -1;

    public ProgressTitleBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdsByIndex));
    }

    private ProgressTitleBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root layout's tag is cleared, and setRootTag then stores this binding on the root
        // view so it can be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int
            fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
