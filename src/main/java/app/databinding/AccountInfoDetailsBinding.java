/*
 * Concrete data binding for the account info details layout, built on AccountInfoRowBinding. The
 * public constructor maps the inflated tree into a 20-slot array and hands the child views to the
 * superclass in the order its constructor expects. It then marks the binding dirty. A single dirty
 * flag records whether a bind pass is pending: invalidateAll sets it and requestRebind schedules
 * the pass. executeBindings clears the flag without touching any view, because no variable values
 * are stored here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;
import se.velvivio.ui.view.ICARow2By1;

public class AccountInfoDetailsBinding extends AccountInfoRowBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id in the layout to its slot in the array built by mapBindings. Slot 0 holds
   * the root, so the 19 ids take slots 1 to 19, one fewer than the 20 slots requested below.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.account_text_container, 1);
    sViewsWithIds.put(R.id.account_row_view, 2);
    sViewsWithIds.put(R.id.account_text_view, 3);
    sViewsWithIds.put(R.id.account_value_text_view, 4);
    sViewsWithIds.put(R.id.credit_row_view, 5);
    sViewsWithIds.put(R.id.credit_text_view, 6);
    sViewsWithIds.put(R.id.credit_value_text_view, 7);
    sViewsWithIds.put(R.id.balance_row_view, 8);
    sViewsWithIds.put(R.id.balanceTextView, 9);
    sViewsWithIds.put(R.id.balanceValueTextView, 10);
    sViewsWithIds.put(R.id.outstanding_row_view, 11);
    sViewsWithIds.put(R.id.outstanding_text_view, 12);
    sViewsWithIds.put(R.id.outstanding_value_text_view, 13);
    sViewsWithIds.put(R.id.dividerView, 14);
    sViewsWithIds.put(R.id.available_text_container, 15);
    sViewsWithIds.put(R.id.available_text_view, 16);
    sViewsWithIds.put(R.id.available_value_text_view, 17);
    sViewsWithIds.put(R.id.account_info_details_card, 18);
    sViewsWithIds.put(R.id.account_info_details_row, 19);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1 (all bits set), so the binding counts as dirty before the constructor's
   * invalidateAll runs. After that it holds only 1 (pending) or 0 (bound).
   */
  private long mDirtyFlags = -1;
  public AccountInfoDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private AccountInfoDetailsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The array index, not the id order, decides which view lands in which superclass field. For
    // example, account_info_details_card sits in slot 18 but is the first view argument, cast to
    // CardView. Changing the layout or the superclass signature means changing these indexes
    // together, or a cast fails.
    super(bindingComponent, root, 0, (CardView) bindings[18], (ICARow2By1) bindings[19], 

        (ConstraintLayout) bindings[2], (LinearLayout) bindings[1], (ICABankTextView) bindings[3], 
        (ICABankTextView) bindings[4], (ConstraintLayout) bindings[15], (ICABankTextView) bindings[16], 
        (ICABankTextView) bindings[17], (ConstraintLayout) bindings[8], (ICABankTextView) bindings[9], 

        (ICABankTextView) bindings[10], (ConstraintLayout) bindings[5], (ICABankTextView) bindings[6], 
        (ICABankTextView) bindings[7], (View) bindings[14], (ConstraintLayout) bindings[11], 
        (ICABankTextView) bindings[12], (ICABankTextView) bindings[13]);
    // Slot 0 is the root ConstraintLayout. Its tag is cleared and the binding is stored on root,
    // so the binding can later be found from that view.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last, after every field is assigned, so the scheduled bind pass sees a fully built
    // object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is written and read under the instance lock, because the pass that clears it is
    // scheduled separately from the call that sets it.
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
      // The superclass was given 0 local fields, so there is no observed field to change and
      // nothing here asks for a rebind.
      return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true for any id and value.
        return true;
    }
}
