/*
 * Binds a card layout that has seven text views found by id, a card view as its root, and no data
 * variables. The constructor maps the views, passes them to the SevenTextViewsBinding base, and
 * then schedules one rebind. The dirty flags only track whether that rebind is still pending,
 * because executeBindings sets no view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class BonusAndDiscountsCardBinding extends SevenTextViewsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root card, so the array
     * needs 8 entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(se.velvivio.R.id.bonus_and_discounts_card_title, 1);
        sViewsWithIds.put(se.velvivio.R.id.bonus_and_discounts_card_total_spent_text, 2);
        sViewsWithIds.put(se.velvivio.R.id.bonus_and_discounts_card_total_spent_value, 3);
        sViewsWithIds.put(se.velvivio.R.id.bonus_and_discounts_card_discount_text, 4);
        sViewsWithIds.put(se.velvivio.R.id.bonus_and_discounts_card_discount_value, 5);
        sViewsWithIds.put(se.velvivio.R.id.bonus_and_discounts_card_bonus_text, 6);
        sViewsWithIds.put(se.velvivio.R.id.bonus_and_discounts_card_bonus_value, 7);
    }
    private final androidx.cardview.widget.CardView cardView;
    /**
     * Starts with every bit set, so a binding counts as pending before invalidateAll runs; the
     * constructor then replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    public BonusAndDiscountsCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills an 8-slot array from the id table above and
        // the root's layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BonusAndDiscountsCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6 and 7 are the bonus text and value, 4 and 5 the discount pair, 1 the title, and
        // 2 and 3 the total-spent pair, in the order the base constructor takes them. The 0 means
        // no local fields are observed.
        super(bindingComponent, root, 0
                , (se.velvivio.ui.util.ICABankTextView) bindings[6]
                , (se.velvivio.ui.util.ICABankTextView) bindings[7]
                , (se.velvivio.ui.util.ICABankTextView) bindings[4]
                , (se.velvivio.ui.util.ICABankTextView) bindings[5]
                , (se.velvivio.ui.util.ICABankTextView) bindings[1]
                , (se.velvivio.ui.util.ICABankTextView) bindings[2]
                , (se.velvivio.ui.util.ICABankTextView) bindings[3]
        );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the layout tag that mapBindings read from the card; setRootTag then stores this
        // binding on the root.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
        mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the pending flag, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true for any variable id.
        return true;
    }
}
