/*
 * Binds a CardView layout containing an inner ConstraintLayout, an icon, title and subtitle texts,
 * and a close ImageButton, and forwards the children to ClosableInformationBinding. The public
 * constructor maps the views into a six-slot array and the private one unpacks it. The dirty flag
 * then only tracks whether a rebind is pending, because no variables or observed fields are bound.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class ClosableCardBinding extends ClosableInformationBinding  {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // card_root is a child ConstraintLayout in slot 1. It is distinct from the CardView root
        // in slot 0.
        sViewsWithIds.put(R.id.card_root, 1);
        sViewsWithIds.put(R.id.icon_image_view, 2);
        sViewsWithIds.put(R.id.title_text_view, 3);
        sViewsWithIds.put(R.id.subtitle_text_view, 4);
        sViewsWithIds.put(R.id.close_card_button, 5);
    }
    private final androidx.cardview.widget.CardView cardRoot;

    public ClosableCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ClosableCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass order, not the slot order. The close button is slot
        // 5 but is passed second, and the title is slot 3 but is passed last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (se.velvivio.ui.util.ICABankTextView) bindings[4]
            , (se.velvivio.ui.util.ICABankTextView) bindings[3]
            );
        this.cardRoot = (androidx.cardview.widget.CardView) bindings[0];
        this.cardRoot.setTag(null);
        setRootTag(root);
        // After super() returns, the initializer sets every bit. This call lowers the flags to 1,
        // which still counts as a pending rebind.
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
        // Returns false, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is all the rebind does. hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as handled; nothing is stored.
        return true;
    }
}
