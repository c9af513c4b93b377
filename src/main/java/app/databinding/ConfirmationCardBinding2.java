/*
 * Concrete binding for a confirmation card whose root is a CardView. The constructor maps the
 * layout's views into a 12-slot array and hands slots 1 to 11 to the QuickSettingsCardBinding
 * superclass. There are no variables and no observed fields, so executing bindings only clears the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class ConfirmationCardBinding2 extends QuickSettingsCardBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps each view id to its slot in the bindings array, and slot 0 holds the root CardView.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.cardContainer, 1);
    viewsWithIds.put(R.id.headerIcon, 2);
    viewsWithIds.put(R.id.headerTextView, 3);
    viewsWithIds.put(R.id.container, 4);
    viewsWithIds.put(R.id.descriptionTextView, 5);
    viewsWithIds.put(R.id.toAccountTitle, 6);
    viewsWithIds.put(R.id.toAccount, 7);
    viewsWithIds.put(R.id.fromAccountTitle, 8);
    viewsWithIds.put(R.id.fromAccount, 9);
    viewsWithIds.put(R.id.negativeButton, 10);
    viewsWithIds.put(R.id.positiveButton, 11);
  }
  private final CardView cardView;

  /**
   * Non-zero from construction, and still 0x1 after invalidateAll, so hasPendingBindings is true
   * until executeBindings sets it to 0.
   */
  private long dirtyFlags = -1L;
  public ConfirmationCardBinding2(final DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewsWithIds));
  }
  private ConfirmationCardBinding2(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields are declared, which fits onFieldChange always returning false. The slots
    // are passed in the superclass's parameter order, not in slot order.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[9]
        , (TextView) bindings[8]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (Button) bindings[10]
        , (Button) bindings[11]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        );
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind once all views and the root tag are in place.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without storing the value.
        return true;
    }
}
