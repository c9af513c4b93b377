/*
 * Binds the loan calculator layout to the view fields declared by LoanCalculationBinding; there
 * are no bound variables or observed fields. mapBindings first collects the root and eighteen
 * tagged views into a nineteen-slot array. The constructor hands slots 1 to 18 to the superclass
 * and keeps the root ConstraintLayout. The dirty-flag word then tracks whether a rebind is
 * pending.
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

public class LoanCalculatorBinding extends LoanCalculationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id maps to a slot index. Slot 0 is the root, which is why mapBindings is asked for 19
    // slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.loan_view, 2);
    sViewsWithIds.put(R.id.loan_error_text, 3);
    sViewsWithIds.put(R.id.repayment_time_view, 4);
    sViewsWithIds.put(R.id.repayment_time_error_text, 5);
    sViewsWithIds.put(R.id.monthly_cost_label, 6);
    sViewsWithIds.put(R.id.monthly_cost, 7);
    sViewsWithIds.put(R.id.monthly_cost_info, 8);
    sViewsWithIds.put(R.id.button_apply_loan, 9);
    sViewsWithIds.put(R.id.interest_info_container, 10);
    sViewsWithIds.put(R.id.interest_texts, 11);
    sViewsWithIds.put(R.id.label_individual_interest, 12);
    sViewsWithIds.put(R.id.value_individual_interest, 13);
    sViewsWithIds.put(R.id.label_example_interest, 14);
    sViewsWithIds.put(R.id.value_example_interest, 15);
    sViewsWithIds.put(R.id.label_effective_example_interest, 16);
    sViewsWithIds.put(R.id.value_effective_example_interest, 17);
    sViewsWithIds.put(R.id.read_more, 18);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1, with every bit set, and is replaced by 1 in invalidateAll. Any nonzero value
   * means bindings are pending.
   */
  private long dirtyFlags = -1;

  public LoanCalculatorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private LoanCalculatorBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order. button_apply_loan is mapped
    // to slot 9, so bindings[9] is cast to the button type and passed first, while header at slot
    // 1 comes second. Changing a slot number in the map above means moving the matching index here
    // too.
    super(bindingComponent, root, 0 , (se.velvivio.ui.util.ICABankButton) bindings[9], (android.widget.TextView) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[10], (androidx.constraintlayout.widget.ConstraintLayout) bindings[11], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[3], (se.velvivio.ui.view.NumberSliderWithInputField) bindings[2], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[6], (se.velvivio.ui.util.ICABankButton) bindings[18], (android.widget.TextView) bindings[5], (se.velvivio.ui.view.NumberSliderWithInputField) bindings[4], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[13]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so the data binding runtime can find it from that view
    // later.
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
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
