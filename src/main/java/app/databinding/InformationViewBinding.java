/*
 * Binds a card layout that holds one information view and has no variables or observed data. The
 * constructor maps both views, clears the card's tag and schedules one pass. That pass only clears
 * the dirty flags, because there is nothing to write to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import se.velvivio.R;

public class InformationViewBinding extends InformationCardViewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The information view sits at slot 1 and is found by id; slot 0 is the card root.
        sViewsWithIds.put(R.id.ica_information_view, 1);
    }
    @NonNull
    private final androidx.cardview.widget.CardView cardView;

    public InformationViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private InformationViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no LiveData is observed, so onFieldChange has nothing to route.
        super(bindingComponent, root, 0
            , (se.velvivio.ui.view.ICAInformationView) bindings[1]
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, because executeBindings ignores which bits are set.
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
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns true for any id and keeps nothing, since this binding holds no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
