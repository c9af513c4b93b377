/*
 * Binds the chevron header item layout to the view fields of its parent binding class and records
 * whether a rebind is pending. The public constructor has the data binding library walk the tree
 * into a seven-slot array indexed through sViewsWithIds. The private constructor hands those views
 * to the super constructor and schedules a first rebind. dirtyFlags, guarded by the instance lock,
 * goes from -1 to 1 on invalidateAll and to 0 on executeBindings; no variables or observable
 * fields feed it.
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

public class ChevronHeaderItemBinding extends SectionAccountFlatBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // Nonzero while bindings are pending.
  private long dirtyFlags = -1;

  // The root of the view.
  private final ConstraintLayout rootView;

  static {
    // Maps each view ID to its slot in the views array; slot 0 holds the root, so six IDs need
    // seven slots.
    sViewsWithIds.put(R.id.guideline, 1);
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.headerTextView, 3);
    sViewsWithIds.put(R.id.descriptionTextView, 4);
    sViewsWithIds.put(R.id.titleTextView, 5);
    sViewsWithIds.put(R.id.chevronImageView, 6);
  }

  public ChevronHeaderItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 7,
    sIncludes, sViewsWithIds));
  }

  private ChevronHeaderItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
    // Arguments follow the super constructor's parameter order, not slot order: views[6], the
    // chevronImageView slot, comes first.
    super(bindingComponent, root, 0, 
    (ImageView) views[6],
    (ConstraintLayout) views[2],
    (ICABankTextView) views[4],
    (Guideline) views[1],
    (ICABankTextView) views[3],
    (ICABankTextView) views[5]
    );
    this.rootView = (ConstraintLayout) views[0];
    this.rootView.setTag(null);
    setRootTag(root);
    // Field initializers run once super(...) returns, so dirtyFlags is -1 here; invalidateAll() then sets it
    // to 1.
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
