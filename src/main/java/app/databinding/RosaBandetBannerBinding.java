/*
 * Binds a banner layout rooted in a ConstraintLayout: two images, a title, a close button, a row
 * of three quick-payment amount buttons, a guideline, the selected-account text and a
 * change-account button. mapBindings finds all eleven children in one pass. The constructor passes
 * them to the superclass in that class's own parameter order and keeps the root. No variables
 * exist, so the class tracks only one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;

public class RosaBandetBannerBinding extends QuickPaymentLayoutBinding {

    private final ConstraintLayout root;
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 follow the order of these puts; slot 0 is the root.
        sViewsWithIds.put(R.id.rosa_bandet_bottom_banner, 1);
        sViewsWithIds.put(R.id.rosa_bandet_image, 2);
        sViewsWithIds.put(R.id.rosa_bandet_quick_payment_title, 3);
        sViewsWithIds.put(R.id.close_card_button, 4);
        sViewsWithIds.put(R.id.quick_payment_buttons, 5);
        // The three amount buttons take slots 6, 7 and 8, for the IDs ending in 50, 100 and 200.
        sViewsWithIds.put(R.id.rosa_bandet_quick_payment_button_50, 6);
        sViewsWithIds.put(R.id.rosa_bandet_quick_payment_button_100, 7);
        sViewsWithIds.put(R.id.rosa_bandet_quick_payment_button_200, 8);
        sViewsWithIds.put(R.id.banner_end_guideline, 9);
        sViewsWithIds.put(R.id.selected_quick_payment_account_text, 10);
        sViewsWithIds.put(R.id.rosa_bandet_quick_poayment_change_account_button, 11);
    }

    public RosaBandetBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus eleven children.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, sViewsWithIds));
    }
    private RosaBandetBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments do not follow slot order: the guideline (slot 9) comes first, and the amount
        // buttons arrive as slots 7, 8, 6, that is, the 100, 200 and 50 buttons. A mismatched
        // index fails its cast.
        super(bindingComponent, root, 0
            , (Guideline) bindings[9]
            , (ImageButton) bindings[4]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[3]
            , (ICABankButton) bindings[11]
            , (TextView) bindings[10]
            );
        this.root = (ConstraintLayout) bindings[0];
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
        // Requests a rebind; since executeBindings only resets the flag, the rebind touches no
        // views.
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
        return true;
    }
}
