/*
 * Binds the labelled input item layout (icon, label, input field and subtitle) to the view fields
 * of its parent binding class and records whether a rebind is pending. The public constructor maps
 * the tree into a five-slot array keyed through sViewsWithIds. The private constructor passes the
 * views on, registers the binding on its root and invalidates it. dirtyFlags is read and written
 * under the instance lock; it is 1 after invalidateAll and 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankEditText;
import se.velvivio.ui.util.ICABankTextView;

public class LabelledInputItemBinding extends SectionInputFlatBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // Nonzero while bindings are pending.
  private long dirtyFlags = -1;

  // The root of the view.
  private final ConstraintLayout rootView;

  static {
    // Slot 0 of the mapped array is the root, so these four IDs take slots 1 to 4 and mapBindings
    // is asked for five.
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.label, 2);
    sViewsWithIds.put(R.id.input, 3);
    sViewsWithIds.put(R.id.subTitle, 4);
  }

  public LabelledInputItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 5,
    sIncludes, sViewsWithIds));
  }

  private LabelledInputItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
    // Views are cast by slot and passed in the super constructor's order: icon (1), input (3),
    // label (2), subtitle (4).
    super(bindingComponent, root, 0, 
    (ImageView) views[1],
    (ICABankEditText) views[3],
    (ICABankTextView) views[2],
    (ICABankTextView) views[4]
    );
    this.rootView = (ConstraintLayout) views[0];
    this.rootView.setTag(null);
    setRootTag(root);
    // dirtyFlags already holds -1 from its initializer; invalidateAll() sets it to 1 and then calls requestRebind().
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
