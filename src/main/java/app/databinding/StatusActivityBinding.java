/*
 * Binds the status screen layout to the views declared by SuccessfulReceiptBinding; there are no
 * bound variables or observed fields. mapBindings gathers the root and five tagged views into a
 * six-slot array. The constructor passes slots 1 to 5 to the superclass and keeps the
 * CoordinatorLayout root from slot 0. A dirty-flag word then records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class StatusActivityBinding extends SuccessfulReceiptBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.statusImage, 2);
    sViewsWithIds.put(R.id.statusText, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.recyclerView, 5);
  }

  @NonNull
  private final CoordinatorLayout rootLayout;

  private long dirtyFlags = -1;

  public StatusActivityBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private StatusActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Order follows the superclass parameters: the app bar at slot 1 comes first, then the
    // recycler view at slot 5, then the image, text and toolbar from slots 2, 3 and 4.
    super(bindingComponent, root, 0 , (com.google.android.material.appbar.AppBarLayout) bindings[1], (com.airbnb.epoxy.EpoxyRecyclerView) bindings[5], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3], (androidx.appcompat.widget.Toolbar) bindings[4]
        );
    this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole rebind, since no variable or field feeds any view here.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
