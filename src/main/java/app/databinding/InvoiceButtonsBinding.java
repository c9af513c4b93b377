/*
 * Binds a LinearLayout of three invoice buttons (approve, archive, manage recipients), handing
 * them to the superclass as fields and keeping the root here. No variables or observed fields
 * exist; a single dirty bit under the instance lock marks a pending rebind. invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it.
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

public class InvoiceButtonsBinding extends MelmeVikFooterBinding {

    private final LinearLayout root;
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The button slots 1 to 3 follow this order; slot 0 is the root.
        sViewsWithIds.put(R.id.approve_invoices_button, 1);
        sViewsWithIds.put(R.id.invoice_archive_button, 2);
        sViewsWithIds.put(R.id.manage_recipients_button, 3);
    }

    public InvoiceButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }
    private InvoiceButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the buttons in slot order 1, 2, 3; each index must match its
        // cast.
        super(bindingComponent, root, 0
            , (ICABankButton) bindings[1]
            , (ICABankButton) bindings[2]
            , (ICABankButton) bindings[3]
            );
        this.root = (LinearLayout) bindings[0];
        // Cleared before setRootTag records this binding on the root.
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
        // Accepts any ID and keeps nothing, as the class has no variable fields.
        return true;
    }
}
