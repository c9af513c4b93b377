/*
 * Binds a card list item layout with a ConstraintLayout root and sixteen child views, none of
 * which has a bound expression. mapBindings fills a 17-slot array using the id-to-slot table, the
 * constructor hands slots 1 to 16 to the parent binding class, and slot 0 becomes the root.
 * Because nothing is bound, executeBindings only clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class CardItemBinding extends CardItemViewBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives each id a slot from 1 to 16, with slot 0 left for the root. The count of 17 passed to
   * mapBindings must be one more than the highest slot, or slot 16 would fall outside the array.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cardBackground, 1);
    sViewsWithIds.put(R.id.cardContainer, 2);
    sViewsWithIds.put(R.id.card, 3);
    sViewsWithIds.put(R.id.cardTypeImage, 4);
    sViewsWithIds.put(R.id.guideline, 5);
    sViewsWithIds.put(R.id.number, 6);
    sViewsWithIds.put(R.id.layer, 7);
    sViewsWithIds.put(R.id.cardNumber, 8);
    sViewsWithIds.put(R.id.cardTypeText, 9);
    sViewsWithIds.put(R.id.label, 10);
    sViewsWithIds.put(R.id.labelImage, 11);
    sViewsWithIds.put(R.id.labelText, 12);
    sViewsWithIds.put(R.id.blockedButton, 13);
    sViewsWithIds.put(R.id.cardBlockedFrame, 14);
    sViewsWithIds.put(R.id.blocked, 15);
    sViewsWithIds.put(R.id.cardLabelTriangle, 16);
  }
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public CardItemBinding(
      androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private CardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order. For example,
    // R.id.blocked maps to slot 15 and goes first, and R.id.blockedButton (slot 13) goes second.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[15]
        , (se.velvivio.ui.util.ICABankButton) bindings[13]
        , (android.widget.ImageView) bindings[3]
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag on the root view, and setRootTag then stores this binding on that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind, so the first pass just clears it.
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
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
      // No observed field exists, so a field change never triggers a rebind.
      return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variableId is reported as accepted, even though nothing is stored.
        return true;
    }
}
