/*
 * Concrete data binding for a card header layout whose root is a CardView, built on
 * SectionHeaderCardBinding. It maps the tree into a 3-slot array, passes the icon and header text
 * views to the superclass, and schedules a first bind. It keeps one dirty flag, which
 * invalidateAll raises and executeBindings clears without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public class CardHeaderBinding2 extends SectionHeaderCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot 0 holds the root card, headerTextView takes slot 1 and endIcon takes slot 2, which is why
   * mapBindings is asked for 3 slots.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.headerTextView, 1);
    sViewsWithIds.put(R.id.endIcon, 2);
  }
  // views
  @NonNull
  private final CardView rootCardView;

  private long mDirtyFlags = -1;
  public CardHeaderBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CardHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass expects the icon first and the text second, so the slots are passed in
    // reverse: bindings[2] as ImageView, then bindings[1] as ICABankTextView.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (ICABankTextView) bindings[1]
        );
    this.rootCardView = (CardView) bindings[0];
    this.rootCardView.setTag(null);
    setRootTag(root);
    // From here on hasPendingBindings returns true until the scheduled pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    // Schedules executeBindings instead of running it inline, so several invalidations before the
    // pass collapse into one.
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
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
