/*
 * Binds a card with a left image, title, subtitle and close button, and no variables. The public
 * constructor has mapBindings fill a six-slot array using the id map built in the static block.
 * The private constructor passes slots 1 to 5 to the superclass, including an inner
 * RelativeLayout, and keeps the CardView from slot 0 as root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.ui.util.ICABankTextView;

public class RosaBandetCardBinding2 extends RosaBandetCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * card_root maps to slot 1, not 0: it is an inner layout, while slot 0 holds the CardView
     * root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final CardView root;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(se.velvivio.R.id.card_root, 1);
        sViewsWithIds.put(se.velvivio.R.id.left_image, 2);
        sViewsWithIds.put(se.velvivio.R.id.rosa_bandet_card_view_title, 3);
        sViewsWithIds.put(se.velvivio.R.id.rosa_bandet_card_view_sub_title, 4);
        sViewsWithIds.put(se.velvivio.R.id.close_card_button, 5);
    }

    public RosaBandetCardBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(
                bindingComponent,
                view,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        view,
                        6,
                        sIncludes,
                        sViewsWithIds));
    }

    private RosaBandetCardBinding2(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        // Superclass order: inner layout 1, close button 5, image 2, subtitle 4, title 3.
        super(component, view, 0, (RelativeLayout) bindings[1], (ImageButton) bindings[5], (ImageView) bindings[2], (ICABankTextView) bindings[4], (ICABankTextView) bindings[3]);
        root = (CardView) bindings[0];
        // Clears the tag mapBindings used to find the root; setRootTag then puts this binding
        // there.
        root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // With a local field count of 0 there is nothing to observe, so every change report is
        // ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Runs on rebind; apart from clearing the flag it writes nothing to the views.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Sets the flags to 1 before calling requestRebind(). The constructor relies on this, so the initial -1 is
     * always overwritten.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id is reported as set, and the value is dropped.
        return true;
    }
}
