/*
 * Binds a card layout with two description/value text pairs and no variables, using
 * ViewDataBinding.mapBindings to fill a five-slot array. Slot 0 is the CardView root, and slots 1
 * to 4 are passed on to the superclass. A dirty flag tracks only whether invalidateAll has run
 * since the last executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.ui.util.ICABankTextView;

public class DescriptionValueBinding extends SectionFooterCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 4: description 1, value 2, secondary description 3, secondary value 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final CardView root;

    public DescriptionValueBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(
                bindingComponent,
                view,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        view,
                        5,
                        sIncludes,
                        sViewsWithIds));
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(se.velvivio.R.id.descriptionTextView, 1);
        sViewsWithIds.put(se.velvivio.R.id.valueTextView, 2);
        sViewsWithIds.put(se.velvivio.R.id.secondaryDescriptionTextView, 3);
        sViewsWithIds.put(se.velvivio.R.id.secondaryValueTextView, 4);
    }

    private DescriptionValueBinding(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        // The superclass receives slots 1, 3, 4, 2, so the value text view comes last; reordering
        // either side changes which text view each superclass field points to.
        super(component, view, 0, (ICABankTextView) bindings[1], (ICABankTextView) bindings[3], (ICABankTextView) bindings[4], (ICABankTextView) bindings[2]);
        root = (CardView) bindings[0];
        root.setTag(null);
        // Registers this binding as the root view's tag so it can be fetched from the view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Returns false because no observable field is registered; the count passed to the
        // superclass is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * True from construction until executeBindings runs, and again after each invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
