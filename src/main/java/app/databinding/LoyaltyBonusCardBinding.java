/*
 * Binds a card-rooted layout with a title, an empty view, a voucher list and a footer row to the
 * fields its superclass declares. The public constructor maps the tree into seven slots. The
 * private constructor passes six of those slots on, tags the root, and calls invalidateAll to mark
 * the binding dirty and schedule a rebind. There are no variables or observable fields, so
 * executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public class LoyaltyBonusCardBinding extends LoyaltyVouchersCardBinding {

    @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        @Nullable
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();
        static {
            // Each value is that view's slot in the mapBindings array, from title at 1 to footer
            // text at 6. Slot 0 holds the card root, which is why the array size is 7.
            sViewsWithIds.put(R.id.my_loyalty_bonus_card_title, 1);
            sViewsWithIds.put(R.id.empty_view, 2);
            sViewsWithIds.put(R.id.my_loyalty_bonus_card_vouchers_list, 3);
            sViewsWithIds.put(R.id.footer_divider, 4);
            sViewsWithIds.put(R.id.footer_row, 5);
            sViewsWithIds.put(R.id.footer_row_text, 6);
        }
        @NonNull
        private final CardView mboundView0;
        /**
         * All bits are set until the constructor's invalidateAll reduces the flag to 0x1. Either
         * way, hasPendingBindings stays true until the first executeBindings.
         */
        private long mDirtyFlags = -1L;

        public LoyaltyBonusCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
        }
        private LoyaltyBonusCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Order follows the superclass constructor, not the slots: empty view (2), divider
            // (4), footer row (5), footer text (6), title (1), list (3). A plain View is enough
            // for the divider, so any view type passes that cast.
            super(bindingComponent, root, 0
                    , (ICABankTextView) bindings[2]
                    , (View) bindings[4]
                    , (ConstraintLayout) bindings[5]
                    , (ICABankTextView) bindings[6]
                    , (ICABankTextView) bindings[1]
                    , (EpoxyRecyclerView) bindings[3]
                    );
            // Slot 0 is always the root, and here it must be a CardView or the cast fails.
            this.mboundView0 = (CardView) bindings[0];
            // Clears the root's layout tag after mapping. setRootTag then records this binding on
            // the root view.
            this.mboundView0.setTag(null);
            setRootTag(root);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            // requestRebind schedules executeBindings instead of running it immediately, so the
            // flag stays set in between.
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                    // Reads under the same lock as the writes, so a 64-bit flag is never seen
                    // half-written.
                    if (mDirtyFlags != 0) {
                        return true;
                    }
            }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for any id and discards the value.
            boolean variableSet = true;
                return variableSet;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // No fields are observed, so nothing here requests a rebind.
            return false;
        }

        @Override
        protected void executeBindings() {
            synchronized(this) {
                // There is nothing to write into views, so clearing the flag is the whole rebind.
                mDirtyFlags = 0;
            }
        }
}
