/*
 * Binds a card layout rooted in a ConstraintLayout with an icon, a title and a button, passing the
 * three children to the superclass and keeping the root itself. There are no variables or
 * expressions; a single dirty bit, guarded by the instance lock, records whether a rebind is
 * pending, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankTextView;

public class ButtonCardBinding extends SwishEmptyCardBinding {

    private final ConstraintLayout root;
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 hold the icon, title and button; slot 0 is the root.
        sViewsWithIds.put(R.id.iconImageView, 1);
        sViewsWithIds.put(R.id.titleTextView, 2);
        sViewsWithIds.put(R.id.button, 3);
    }

    public ButtonCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers the root plus the three mapped children.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }
    private ButtonCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the button first, so slot 3 comes before slots 1 and 2; a wrong
        // index fails its cast at runtime.
        super(bindingComponent, root, 0
            , (ICABankButton) bindings[3]
            , (ImageView) bindings[1]
            , (ICABankTextView) bindings[2]
            );
        this.root = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable ID and stores nothing, since this class holds no variable fields.
        return true;
    }
}
