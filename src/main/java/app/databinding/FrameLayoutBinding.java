/*
 * Binds a layout whose only mapped view is its root frame layout, on top of the divider binding
 * base. With no id table and no variables, mapBindings fills a one-slot array. The only state is a
 * dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameLayoutBinding extends DividerViewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because no inner view has an id to map. mapBindings is still asked for 1 slot, which
   * holds the root at index 0.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags;

  private final FrameLayout frameLayout;

  public FrameLayoutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FrameLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    // Starts with every bit set, so the binding already counts as pending before invalidateAll
    // narrows the flag to 1.
    this.mDirtyFlags = -1L;
    this.frameLayout = (FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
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
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
      // No observable fields are registered (0 is passed to super), so the switch has only a
      // default branch and reports false, which triggers no rebind.
      switch (localFieldId) {
        default:
          return false;
      }
  }

  @Override
  protected void executeBindings() {
      synchronized(this) {
          mDirtyFlags = 0;
      }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
