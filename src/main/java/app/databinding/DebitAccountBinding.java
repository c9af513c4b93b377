/*
 * Concrete data binding for the debit account item layout, built on DebitAccountItemBinding, with
 * a FrameLayout root and a single selectable label view. The constructor maps the tree into two
 * slots, hands slot 1 to the superclass and marks the binding dirty. executeBindings then clears
 * the dirty flag without setting any view values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.view.ICASelectableLabelTextView;

public class DebitAccountBinding extends DebitAccountItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * debit_account takes slot 1 and slot 0 holds the root, hence the array size of 2 below.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.debit_account, 1);
  }
  // views
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Begins with all bits set so the binding reads as pending even before invalidateAll runs.
   */
  private long mDirtyFlags = -1;
  public DebitAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private DebitAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means there are no observable fields, so onFieldChange never has a
    // change to report.
    super(bindingComponent, root, 0, (ICASelectableLabelTextView) bindings[1]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Must follow the field assignments: it requests a rebind, and that pass may run against this
    // object.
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
          return mDirtyFlags != 0;
      }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing under the lock keeps hasPendingBindings consistent with a concurrent invalidateAll.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
