/*
 * Binds a constraint-layout root holding a toolbar and an Epoxy recycler view to the fields its
 * superclass declares. The public constructor maps the tree into three slots. The private
 * constructor passes the two child views on, tags the root, and calls invalidateAll to mark the
 * binding dirty and schedule a rebind. There are no variables or observed fields, so
 * executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;

public class ToolbarRecyclerBinding extends RecyclerToolbarBinding {

    @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        @Nullable
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();
        static {
            // Values are slots in the mapped array: toolbar 1, recycler view 2. Slot 0 is the
            // root, so the array size is 3.
            sViewsWithIds.put(R.id.toolbar, 1);
            sViewsWithIds.put(R.id.epoxyRecyclerView, 2);
        }
        @NonNull
        private final ConstraintLayout rootLayout;
        /**
         * Starts with every bit set, so the binding is pending before the constructor's
         * invalidateAll narrows the flag to 0x1.
         */
        private long mDirtyFlags = -1L;

        public ToolbarRecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
        }
        private ToolbarRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The superclass takes the recycler view (slot 2) before the toolbar (slot 1).
            // Swapping the indices would fail the casts with ClassCastException.
            super(bindingComponent, root, 0
                    , (EpoxyRecyclerView) bindings[2]
                    , (Toolbar) bindings[1]
                    );
            // Slot 0 is the root and must be a ConstraintLayout.
            this.rootLayout = (ConstraintLayout) bindings[0];
            // Clears the root's layout tag after mapping. setRootTag then stores this binding on
            // the root for lookup from the view.
            this.rootLayout.setTag(null);
            setRootTag(root);
            // Called last, so the rebind is requested only after every field is set.
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Written under the binding's monitor because a non-volatile long write is not
                    // guaranteed atomic or visible across threads.
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                    // Pending means any non-zero flag value.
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
            // No fields are observed, so no change triggers a rebind.
            return false;
        }

        @Override
        protected void executeBindings() {
            synchronized(this) {
                // No view is updated. Clearing the flag makes hasPendingBindings false until the
                // next invalidateAll.
                mDirtyFlags = 0;
            }
        }
}
