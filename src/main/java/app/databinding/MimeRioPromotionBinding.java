/*
 * Concrete data binding for a LinearLayout with title, icon, text and read_more views. mapBindings
 * returns a five-slot array. The four tagged views are passed to the superclass, and the root at
 * slot 0 is kept privately as container. There are no variables, so executeBindings only clears
 * the dirty flag set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public class MimeRioPromotionBinding extends MimeRioPromotionViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bank_bonus_promotion_view_title, 1);
        sViewsWithIds.put(R.id.bank_bonus_promotion_view_icon, 2);
        sViewsWithIds.put(R.id.bank_bonus_promotion_view_text, 3);
        sViewsWithIds.put(R.id.bank_bonus_promotion_view_read_more, 4);
    }
    /**
     * All bits set, so the binding reports pending bindings from the moment it is created.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout container;

    public MimeRioPromotionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MimeRioPromotionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is icon (slot 2), read more (4), text (3), title (1), which follows the
        // superclass parameters rather than slot numbers. Three of these arguments are
        // ICABankTextView, so reordering them would compile and bind the wrong views.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ICABankTextView) bindings[4]
            , (ICABankTextView) bindings[3]
            , (ICABankTextView) bindings[1]
            );
        // Slot 0 is the root layout. Its tag is cleared and the binding is recorded on the root
        // before the first rebind is requested.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variableId by returning true, without storing the value.
        return true;
    }
}
