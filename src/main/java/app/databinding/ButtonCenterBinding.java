/*
 * Data-binding class for a card layout holding one button. Construction maps the views into a
 * two-slot array, hands the button to the superclass, keeps the root card and then invalidates.
 * With no variables or observed fields, executeBindings only clears the dirty flag, setVariable
 * accepts any id and onFieldChange reports no change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;

public class ButtonCenterBinding extends FlatButtonCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static  {
        viewsWithIds = new SparseIntArray();
        // The button's id takes slot 1 of the bindings array; slot 0 receives the root card.
        viewsWithIds.put(R.id.buttonCenter, 1);
    }
    // views
    @NonNull
    private final CardView cardView;

    public ButtonCenterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, viewsWithIds));
    }
    private ButtonCenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ICABankButton) bindings[1]
            );
        this.cardView = (CardView) bindings[0];
        // Clears the root card's tag once mapBindings has read it; setRootTag then links this
        // binding to root.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag starts as all ones, is set to 1 by invalidateAll and is reset to 0 by
            // executeBindings, so this returns true only between an invalidation and the next
            // binding pass.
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
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
