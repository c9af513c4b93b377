/*
 * Concrete binding for a row layout made of icon, guideline, date, headline, sum, chevron and
 * divider views, all passed to the ArchiveRowBinding superclass. It holds no variables and
 * observes nothing. Construction maps the views and schedules one rebind, and that rebind only
 * clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

/**
 * Headline item with icon, headline, sum and date.
 */
public class HeadlineItemBinding extends ArchiveRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indices 1 to 7 are each view's slot in the mapped array. The constructor casts each slot
        // to the type the superclass expects, so an index change here must be matched there.
        sViewsWithIds.put(R.id.iconImageView, 1);
        sViewsWithIds.put(R.id.guideline, 2);
        sViewsWithIds.put(R.id.dateTextView, 3);
        sViewsWithIds.put(R.id.headlineTextView, 4);
        sViewsWithIds.put(R.id.headlineSumTextView, 5);
        sViewsWithIds.put(R.id.chevronImageView, 6);
        sViewsWithIds.put(R.id.dividerView, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public HeadlineItemBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root at 0 plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HeadlineItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the
        // chevron from slot 6 comes first and the icon from slot 1 comes last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (se.velvivio.ui.util.ICABankTextView) bindings[3]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (se.velvivio.ui.util.ICABankTextView) bindings[5]
            , (se.velvivio.ui.util.ICABankTextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping has read it. setRootTag then ties this binding to the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag marks a pending rebind, and requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to the superclass, so there is never anything to observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a rebind just clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Claims every variable id without storing it.
        return true;
    }
}
