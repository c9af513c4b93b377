/*
 * Binds a layout made of just a frame root with no named child views, under its superclass's
 * binding type. Construction maps only the root into a single slot, tags it and invalidates the
 * binding. The later rebind clears the dirty flag and touches no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PlainFrameBinding extends EmptySpaceViewBinding {

    @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        @Nullable
        private static final SparseIntArray sViewsWithIds = null;
        @NonNull
        private final FrameLayout rootFrame;
        private long mDirtyFlags = -1L;

        public PlainFrameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
            // Array size 1, holding the root alone.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
        }
        private PlainFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The superclass receives no views, only the component, the root and a field count of
            // 0.
            super(bindingComponent, root, 0
                    );
            // The root must be a FrameLayout, or this cast throws ClassCastException.
            this.rootFrame = (FrameLayout) bindings[0];
            // Clears the mapped root's tag. setRootTag then stores this binding on the root view
            // in its place.
            this.rootFrame.setTag(null);
            setRootTag(root);
            // Leaves the binding pending, so hasPendingBindings is true until the scheduled
            // executeBindings runs.
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // 0x1 is the only flag bit used. Any non-zero value means pending, including
                    // the initial -1.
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
            // Accepts any variable id without keeping the value.
            boolean variableSet = true;
                return variableSet;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Returns false for every field change because no observable fields are tracked.
            return false;
        }

        @Override
        protected void executeBindings() {
            synchronized(this) {
                // Only clears the flag under the lock. No view is written.
                mDirtyFlags = 0;
            }
        }
}
