/*
 * Concrete data binding for an info card layout, built on SwishInfoCardBinding, with a
 * ConstraintLayout root holding an icon, a header, a title, an info text and a button. It maps
 * these into a six-slot array, passes them to the superclass and schedules a first bind. It keeps
 * a single dirty flag that invalidateAll sets and executeBindings clears; no view values are bound
 * here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankTextView;

public class InfoCardBinding extends SwishInfoCardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Five child ids take slots 1 to 5 in put order, and slot 0 holds the root, giving the six slots
   * requested below.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iconImageView, 1);
    sViewsWithIds.put(R.id.titleHeaderTextView, 2);
    sViewsWithIds.put(R.id.titleTextView, 3);
    sViewsWithIds.put(R.id.infoTextView, 4);
    sViewsWithIds.put(R.id.button, 5);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1;
  public InfoCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private InfoCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The button comes first in the superclass signature even though it is slot 5. It is followed
    // by the icon (1), the info text (4), the title header (2) and the title (3). Reordering these
    // indexes without changing the superclass wires views to the wrong fields.
    super(bindingComponent, root, 0, (ICABankButton) bindings[5], (ImageView) bindings[1]
        , (ICABankTextView) bindings[4], (ICABankTextView) bindings[2], (ICABankTextView) bindings[3]
        );
    // Slot 0 is the root. Clearing its tag and calling setRootTag lets the binding be found from
    // the view afterwards.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests the first bind pass after all fields are set.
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
      // This stays true from construction until a bind pass has run.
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
        // No views are updated; the pass only records that nothing is pending.
        mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
