/*
 * Concrete data binding for a CardView-rooted item with an icon, a title and a chevron, filling
 * the fields of AssignmentHeaderCardViewBinding. mapBindings locates the views once, and the
 * private constructor passes them to the superclass. Since nothing is bound, the dirty flag only
 * tracks whether a rebind was requested and not yet executed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public class IconTitleItemBinding extends AssignmentHeaderCardViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers are indexes into the bindings array. Slot 0 is the root, so mapBindings is
    // given a size of 4.
    sViewsWithIds.put(R.id.iconImageView, 1);
    sViewsWithIds.put(R.id.titleTextView, 2);
    sViewsWithIds.put(R.id.chevronImageView, 3);
  }

  // views
  @NonNull
  private final CardView mboundView0;

  public IconTitleItemBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private IconTitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes chevron, icon and title in that order, so slots 3, 1 and 2 are passed.
    // For example, R.id.chevronImageView maps to slot 3, which becomes the first view argument.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (ImageView) bindings[1]
        , (ICABankTextView) bindings[2]
    );
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag records this binding on the root once the root's earlier tag is cleared.
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind, so hasPendingBindings stays true until
    // executeBindings clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // No expressions to evaluate, so resetting the flag is all a rebind does.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
