/*
 * Binds a constraint-layout root and four custom text views to the fields its superclass declares,
 * with no data variables to apply. The public constructor maps the inflated tree into a five-slot
 * array. The private constructor hands those slots to the superclass, tags the root, and calls
 * invalidateAll to mark the binding dirty and request a rebind. executeBindings later only clears
 * the dirty flag, so hasPendingBindings goes from true to false without any view changing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public class BonusSummaryTotalBinding2 extends BonusSummaryTotalBinding {

    @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        @Nullable
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();
        static {
            // Each value is a slot in the array mapBindings returns. Slot 0 is the root, so these
            // ids take slots 1 to 4, and the array needs 5 entries.
            sViewsWithIds.put(R.id.bonus_summary_total_view_title, 1);
            sViewsWithIds.put(R.id.bonus_summary_total_view_subtitle, 2);
            sViewsWithIds.put(R.id.bonus_summary_total_amount_text, 3);
            sViewsWithIds.put(R.id.bonus_summary_total_view_currency_text, 4);
        }
        @NonNull
        private final ConstraintLayout rootLayout;
        /**
         * Starts with every bit set, so the binding counts as pending even before the
         * constructor's invalidateAll narrows the flag to 0x1.
         */
        private long mDirtyFlags = -1L;

        public BonusSummaryTotalBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
        }
        private BonusSummaryTotalBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Slots go to the superclass in the order its constructor takes them, not in index
            // order: slot 3 (amount) first, then 4, 2 and 1. A view of another type at one of
            // these ids fails its cast with ClassCastException.
            super(bindingComponent, root, 0
                    , (ICABankTextView) bindings[3]
                    , (ICABankTextView) bindings[4]
                    , (ICABankTextView) bindings[2]
                    , (ICABankTextView) bindings[1]
                    );
            this.rootLayout = (ConstraintLayout) bindings[0];
            // Clears the root's layout tag once mapping is done. setRootTag then stores this
            // binding on the root so it can be fetched from the view.
            this.rootLayout.setTag(null);
            setRootTag(root);
            // Runs last, so the first rebind is requested only after every field is assigned.
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Guarded by the binding's monitor because a plain long write is not
                    // guaranteed atomic across threads, and hasPendingBindings reads the flag
                    // under the same lock.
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
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for any id and keeps neither the id nor the value, so setting a
            // variable never changes the dirty flag.
            boolean variableSet = true;
                return variableSet;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // With a local field count of 0, no observable field is registered, so no change ever
            // leads to a rebind.
            return false;
        }

        @Override
        protected void executeBindings() {
            synchronized(this) {
                // Only resets the flag and writes to no view. After this, hasPendingBindings
                // returns false until the next invalidateAll.
                mDirtyFlags = 0;
            }
        }
}
