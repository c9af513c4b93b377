/*
 * Binds a CardView layout with eight child views (an icon, a guideline, header, title, amount and
 * message texts, a chevron and a divider) and passes them to SectionItemCardBinding. The public
 * constructor maps them into a nine-slot array, and the private constructor casts each slot and
 * hands it to the superclass. After that, the dirty flag only records whether a rebind is pending,
 * because no variables or observed fields exist.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class CardItemBinding2 extends SectionItemCardBinding  {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iconImageView, 1);
        sViewsWithIds.put(R.id.guideline, 2);
        sViewsWithIds.put(R.id.headerTextView, 3);
        sViewsWithIds.put(R.id.titleTextView, 4);
        sViewsWithIds.put(R.id.amountTextView, 5);
        sViewsWithIds.put(R.id.chevronImageView, 6);
        sViewsWithIds.put(R.id.dividerView, 7);
        // These ids decide slot numbers only. The super call has its own argument order, so
        // changing an id's slot means editing both places.
        sViewsWithIds.put(R.id.messageTextView, 8);
    }
    private final androidx.cardview.widget.CardView rootCard;

    public CardItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0, then slots 1 to 8 from the map above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CardItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot order. For example,
        // amountTextView is slot 5 but is passed first, and iconImageView is slot 1 but is passed
        // sixth.
        super(bindingComponent, root, 0
            , (se.velvivio.ui.util.ICABankTextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (se.velvivio.ui.util.ICABankTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (se.velvivio.ui.util.ICABankTextView) bindings[8]
            , (se.velvivio.ui.util.ICABankTextView) bindings[4]
            );
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        // The flags start with every bit set. Here they become 1, which is still nonzero, so
        // hasPendingBindings reports true until executeBindings runs.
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
        // Always false, because nothing observable is bound.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }
}
