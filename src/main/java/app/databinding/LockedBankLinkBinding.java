/*
 * Concrete data binding for a ConstraintLayout row with a guideline, header and title texts, an
 * AppCompatImageView at lockedBankId, a right icon and a link image. mapBindings fills a
 * seven-slot array, with the root at slot 0 and the six tagged views at slots 1 to 6. The private
 * constructor passes them to the superclass in that class's parameter order. Nothing is bound from
 * variables, so the only state is the dirty flag toggled by invalidateAll and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public class LockedBankLinkBinding extends SecuritySettingsSectionsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.headerTextView, 2);
        sViewsWithIds.put(R.id.titleTextView, 3);
        sViewsWithIds.put(R.id.lockedBankId, 4);
        sViewsWithIds.put(R.id.rightIconView, 5);
        sViewsWithIds.put(R.id.link, 6);
    }
    /**
     * -1L sets every bit, so hasPendingBindings returns true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public LockedBankLinkBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LockedBankLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is the ConstraintLayout argument. Slot 6 (link) and slot 5
        // (rightIconView) are both ImageView, and slots 2 and 3 are both ICABankTextView, so
        // swapping either pair would compile but bind the wrong views.
        super(bindingComponent, root, 0
            , (Guideline) bindings[1]
            , (ICABankTextView) bindings[2]
            , (ImageView) bindings[6]
            , (AppCompatImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (ICABankTextView) bindings[3]
            );
        this.container.setTag(null);
        // Records this binding on the root view after the container tag is cleared.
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
        return true;
    }
}
