/*
 * Binds a card-rooted item layout with an icon, a headline, a name text and a progress bar to the
 * fields its superclass declares. The public constructor maps the tree into five slots. The
 * private constructor passes four views on, tags the root, and calls invalidateAll to schedule a
 * rebind. With no variables, executeBindings only clears the dirty flag, which ends the pending
 * state that hasPendingBindings reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public class SavingsGoalItemBinding extends SavingsGoalCardBinding {

    @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        @Nullable
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();
        static {
            // Values are slots in the mapped array: icon 1, headline 2, name 3, progress bar 4.
            // Slot 0 is the root, giving the size of 5 used below.
            sViewsWithIds.put(R.id.iconImageView, 1);
            sViewsWithIds.put(R.id.savings_goal_headline, 2);
            sViewsWithIds.put(R.id.nameTextView, 3);
            sViewsWithIds.put(R.id.progressBar, 4);
        }
        @NonNull
        private final CardView mboundView0;
        /**
         * Initialised to all bits set, so the binding reads as pending from the moment it exists.
         */
        private long mDirtyFlags = -1L;

        public SavingsGoalItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
        }
        private SavingsGoalItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Passed in the superclass constructor's order: icon (1), name (3), progress bar (4),
            // headline (2). A view of another type at one of these ids throws ClassCastException
            // here.
            super(bindingComponent, root, 0
                    , (ImageView) bindings[1]
                    , (ICABankTextView) bindings[3]
                    , (ProgressBar) bindings[4]
                    , (ICABankTextView) bindings[2]
                    );
            // Slot 0 is the root, which must be a CardView.
            this.mboundView0 = (CardView) bindings[0];
            // Removes the root's layout tag after mapping. setRootTag then attaches this binding
            // to the root.
            this.mboundView0.setTag(null);
            setRootTag(root);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            // Schedules a later executeBindings, which is when the flag drops back to 0.
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                    // Any non-zero flag, whether the initial -1 or 0x1, counts as pending.
                    if (mDirtyFlags != 0) {
                        return true;
                    }
            }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for any id and does not store the value.
            boolean variableSet = true;
                return variableSet;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // No field is observed, so there is never a reason to rebind from here.
            return false;
        }

        @Override
        protected void executeBindings() {
            synchronized(this) {
                // Nothing is copied into views. Resetting the flag completes the rebind.
                mDirtyFlags = 0;
            }
        }
}
