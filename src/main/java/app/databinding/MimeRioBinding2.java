/*
 * Binds a LinearLayout containing star and wallet icons, title, body and info texts, and a status
 * list, and forwards the six children to MimeRioBinding. The public constructor maps the ids into
 * a seven-slot array, and the private constructor casts each slot and passes it up. After that,
 * the dirty flag only tracks whether a rebind is pending, because no variables or observed fields
 * feed it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class MimeRioBinding2 extends MimeRioBinding  {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bank_bonus_star_icon, 1);
        sViewsWithIds.put(R.id.bank_bonus_view_title, 2);
        sViewsWithIds.put(R.id.bank_bonus_wallet_icon, 3);
        sViewsWithIds.put(R.id.bank_bonus_view_text, 4);
        sViewsWithIds.put(R.id.bank_bonus_info_text, 5);
        // Slot numbers come from this map. The super call reorders them, so edits must keep both
        // in step.
        sViewsWithIds.put(R.id.bank_bonus_status_list, 6);
    }
    private final android.widget.LinearLayout rootLayout;

    public MimeRioBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 plus the six mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MimeRioBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is info text (slot 5), star icon (1), status list (6), view text
        // (4), title (2), then wallet icon (3).
        super(bindingComponent, root, 0
            , (se.velvivio.ui.util.ICABankTextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (se.velvivio.ui.util.ICABankTextView) bindings[4]
            , (se.velvivio.ui.util.ICABankTextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The flags start with every bit set after super() returns. This lowers them to 1, still a
        // pending rebind.
        invalidateAll();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no field is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing under the lock is the only rebind work; hasPendingBindings then turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing.
        return true;
    }
}
