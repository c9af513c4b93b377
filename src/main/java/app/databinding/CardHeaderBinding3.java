/*
 * Binds a card header layout that has no bound expressions. mapBindings fills five view slots, the
 * constructor passes slots 1 to 4 to the parent binding class, and slot 0 is kept as the card
 * root. The dirty flag only records whether invalidateAll has run since the last executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class CardHeaderBinding3 extends AssignmentItemCardViewBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root, so mapBindings is
   * asked for 5 slots to reach index 4.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline, 1);
    sViewsWithIds.put(R.id.titleHeaderTextView, 2);
    sViewsWithIds.put(R.id.titleTextView, 3);
    sViewsWithIds.put(R.id.dividerView, 4);
  }
  private final androidx.cardview.widget.CardView mboundView0;

  public CardHeaderBinding3(
      androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private CardHeaderBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the parent constructor's parameter order, not by index: dividerView
    // (slot 4) goes first, then guideline (1), title header (2) and title (3).
    super(bindingComponent, root, 0
        , (android.view.View) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (se.velvivio.ui.util.ICABankTextView) bindings[2]
        , (se.velvivio.ui.util.ICABankTextView) bindings[3]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // Clears the root view's tag before setRootTag stores this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        // A value of 1 marks pending work and executeBindings resets it to 0, so
        // hasPendingBindings is true right after construction.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
      return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
