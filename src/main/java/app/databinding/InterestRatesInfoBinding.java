/*
 * Concrete data binding for the interest rates info layout, built on LoanCalculatorRatesBinding,
 * with a LinearLayout root holding a toolbar and two text views. It maps them into a four-slot
 * array, hands the texts and the toolbar to the superclass, and tracks only whether a bind pass is
 * pending. executeBindings clears that flag and sets no view values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class InterestRatesInfoBinding extends LoanCalculatorRatesBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The toolbar takes slot 1 and the two info texts take slots 2 and 3; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.interest_rates_info_text1, 2);
    sViewsWithIds.put(R.id.interest_rates_info_text2, 3);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1;
  public InterestRatesInfoBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private InterestRatesInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The texts at slots 2 and 3 go first, then the toolbar from slot 1, matching the superclass
    // parameter order rather than the slot order.
    super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[3]
        , (Toolbar) bindings[1]);
    // The root LinearLayout comes from slot 0. Its tag is cleared and the binding is stored on
    // root.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after the fields are set so the scheduled pass sees a complete binding.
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
      // With 0 local fields nothing is observed, so this never asks for a rebind.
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
        return true;
    }
}
