/*
 * Concrete data binding, without variables, for a constraint-layout card holding a title, a switch
 * and a description, built on ConsentSwitchFlatBinding. The constructor maps four slots and passes
 * them on in the superclass's parameter order. It keeps no root field of its own and uses the
 * inherited rootLayout. dirtyFlags, set by invalidateAll and cleared by executeBindings under the
 * object's lock, drives hasPendingBindings.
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
import se.velvivio.ui.util.ICABankSwitch;
import se.velvivio.ui.util.ICABankTextView;

public class ToggleCardBinding extends ConsentSwitchFlatBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.titleTextView, 1);
    sViewsWithIds.put(R.id.activateSwitch, 2);
    sViewsWithIds.put(R.id.descriptionTextView, 3);
  }
  private long dirtyFlags = -1L;

  public ToggleCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ToggleCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts are ordered switch, root, description, title, i.e. slots 2, 0, 3, 1; reordering them
    // would hand views to the wrong superclass parameters.
    super(bindingComponent, root, 0
        , (ICABankSwitch) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (ICABankTextView) bindings[3]
        , (ICABankTextView) bindings[1]
        );
    // Depends on the superclass constructor having stored bindings[0] as rootLayout before this
    // line runs.
    rootLayout.setTag(null);
    setRootTag(root);
    // Sets dirtyFlags to 1, so hasPendingBindings() is true after construction.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
