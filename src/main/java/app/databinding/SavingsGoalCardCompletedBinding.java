/*
 * Binds the completed savings goal card: a card view root containing an inner constraint layout,
 * an image, headline, title and congratulatory texts, a card button and a close button, all handed
 * to the congratulatory card base. mapBindings fills an eight-slot array from the root plus the
 * seven-entry id table, and the constructor casts each slot to its view type. The only state is a
 * dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankTextView;

public class SavingsGoalCardCompletedBinding extends CongratulatoryCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Indexes 1 to 7 are the array slots read in the constructor. The size 8 below is seven ids
    // plus the root at index 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.savings_goal_card_completed_view, 1);
    sViewsWithIds.put(R.id.card_image, 2);
    sViewsWithIds.put(R.id.headline_text, 3);
    sViewsWithIds.put(R.id.title_text, 4);
    sViewsWithIds.put(R.id.congratulatory_text, 5);
    sViewsWithIds.put(R.id.card_button, 6);
    sViewsWithIds.put(R.id.close_card_button, 7);
  }

  private long mDirtyFlags;

  private final CardView cardView;

  public SavingsGoalCardCompletedBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private SavingsGoalCardCompletedBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order, not the index order. bindings[6], the
    // card_button, comes first, and bindings[1], the inner constraint layout, is sixth.
    super(bindingComponent, root, 0
        , (ICABankButton) bindings[6]
        , (ImageView) bindings[2]
        , (ImageButton) bindings[7]
        , (ICABankTextView) bindings[5]
        , (ICABankTextView) bindings[3]
        , (ConstraintLayout) bindings[1]
        , (ICABankTextView) bindings[4]
        );
    this.mDirtyFlags = -1L;
    // The root card view stays in this class, and its layout tag is cleared once mapping is done.
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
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
