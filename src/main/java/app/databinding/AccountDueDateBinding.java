/*
 * Binds a layout with an image, a due-date view, an account name, an account balance and an apply
 * view, and passes each view to the superclass from a slot in the binding array. It has no
 * variables or observable fields, so its only state is a dirty flag. The constructor and
 * invalidateAll set the flag and schedule a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class AccountDueDateBinding extends ReceiptItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its index in the array that mapBindings fills. Index 0 is kept for the
   * tagged root container, so the size passed below is 6: five ids plus the root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image, 1);
    sViewsWithIds.put(R.id.due_date_view, 2);
    sViewsWithIds.put(R.id.accountName, 3);
    sViewsWithIds.put(R.id.account_balance, 4);
    sViewsWithIds.put(R.id.egiroApply, 5);
  }

  private long mDirtyFlags;

  public AccountDueDateBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private AccountDueDateBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass constructor's order, not the index table. For example,
    // bindings[4], which the table gives to account_balance, is passed first, and bindings[0], the
    // container, is passed third.
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        , (ImageView) bindings[1]
        );
    this.mDirtyFlags = -1L;
    // Clears the tag on the container once mapBindings has read it from the layout.
    this.container.setTag(null);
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
