/*
 * Binds the message item layout to the view fields of its two-row parent binding class and keeps a
 * pending-rebind flag. The public constructor maps the tree into seven slots keyed through
 * sViewsWithIds, with slot 0 as the root. The private constructor passes the six child views up,
 * clears the root's tag, stores the binding on the root and invalidates. invalidateAll sets
 * dirtyFlags to 1 and requests a rebind; executeBindings binds no variables and only resets the
 * flag to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public class MessageItemBinding extends SectionTwoRowItemFlatBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // Nonzero while bindings are pending.
  private long dirtyFlags = -1;

  // The root of the view.
  private final ConstraintLayout rootView;

  static {
    // Six IDs take slots 1 to 6, which is why mapBindings below is given a count of seven.
    sViewsWithIds.put(R.id.iconImageView, 1);
    sViewsWithIds.put(R.id.guideline, 2);
    sViewsWithIds.put(R.id.headerTextView, 3);
    sViewsWithIds.put(R.id.messageTextView, 4);
    sViewsWithIds.put(R.id.chevronImageView, 5);
    sViewsWithIds.put(R.id.dividerView, 6);
  }

  public MessageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 7,
    sIncludes, sViewsWithIds));
  }

  private MessageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
    // The super constructor's order differs from slot order: the chevron (slot 5) and the divider
    // (slot 6) come before the guideline (slot 2).
    super(bindingComponent, root, 0, 
    (ImageView) views[5],
    (View) views[6],
    (Guideline) views[2],
    (ICABankTextView) views[3],
    (ImageView) views[1],
    (ICABankTextView) views[4]
    );
    this.rootView = (ConstraintLayout) views[0];
    this.rootView.setTag(null);
    setRootTag(root);
    // Initializers have set dirtyFlags to -1 by now; invalidateAll() marks it 1 and then calls requestRebind().
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads dirtyFlags under the instance lock shared with executeBindings and invalidateAll.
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
        this.dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
