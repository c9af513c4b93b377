/*
 * Concrete data binding for a bonus-points total layout that has no variables and no expressions.
 * The public constructor maps the inflated view tree into a slot array, hands the frame layout and
 * two text views to the superclass, and tags the root. Dirty tracking lives in dirtyFlags, guarded
 * by synchronized(this): invalidateAll sets it and requests a rebind, executeBindings only clears
 * it, and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public class BonusPointsTotalBinding2 extends BonusPointsTotalBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.bonus_points_total_view_icons, 1);
    sViewsWithIds.put(R.id.bonus_points_total_view_title, 2);
    sViewsWithIds.put(R.id.bonus_points_total_view_points_text, 3);
  }
  /**
   * All bits are set at creation, so hasPendingBindings() reports pending work until executeBindings() clears the flags.
   */
  private long dirtyFlags = -1L;
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public BonusPointsTotalBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: index 0 is the tagged root, and 1 to 3 come from sViewsWithIds, so the points
    // text view lands in bindings[3].
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private BonusPointsTotalBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (ICABankTextView) bindings[3]
        , (ICABankTextView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root, before setRootTag stores this binding
    // on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves dirtyFlags at 1, so hasPendingBindings() returns true after construction.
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
    // No observable fields are registered, so a field change never requests a rebind.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and reports every variable id as accepted.
        return true;
    }
}
