/*
 * Concrete data binding for a ConstraintLayout row with icon, guideline, title, date, amount,
 * chevron and divider views. mapBindings fills an eight-slot array with these seven at slots 1 to
 * 7. The constructor passes them to the superclass and keeps the slot-0 ConstraintLayout in a
 * private field named root. No variables are bound, so executeBindings only clears the dirty flag
 * that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public class TransactionRowBinding2 extends SectionItemBundleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconImageView, 1);
        sViewsWithIds.put(R.id.guideline, 2);
        sViewsWithIds.put(R.id.titleTextView, 3);
        sViewsWithIds.put(R.id.dateTextView, 4);
        sViewsWithIds.put(R.id.amountTextView, 5);
        sViewsWithIds.put(R.id.chevronImageView, 6);
        // Seven tagged ids at slots 1 to 7, plus slot 0, give the length of 8 passed to
        // mapBindings below.
        sViewsWithIds.put(R.id.dividerView, 7);
    }
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout root;

    public TransactionRowBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TransactionRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order: amount (5), chevron (6), date (4),
        // divider (7), guideline (2), icon (1), title (3). Three are ICABankTextView and two are
        // ImageView, so misordering them would compile but bind the wrong views.
        super(bindingComponent, root, 0
            , (ICABankTextView) bindings[5]
            , (ImageView) bindings[6]
            , (ICABankTextView) bindings[4]
            , (View) bindings[7]
            , (Guideline) bindings[2]
            , (ImageView) bindings[1]
            , (ICABankTextView) bindings[3]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Here root alone is the constructor's View parameter, which shadows the field. The tag
        // clear above uses this.root, the ConstraintLayout from slot 0, while setRootTag receives
        // the parameter.
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so executeBindings runs once after
        // construction.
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
        return true;
    }
}
