/*
 * Concrete data binding, without variables, for a card layout with a progress bar, built on
 * LoaderCardBinding. The constructor maps the card and progress bar into a two-slot array, passes
 * the progress bar up, tags the root and invalidates. After that dirtyFlags is the only state,
 * read and written under synchronized(this), set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class ProgressCardBinding extends LoaderCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.progressBar, 1);
  }
  /**
   * Starts fully dirty so hasPendingBindings() is true until executeBindings() clears it.
   */
  private long dirtyFlags = -1L;
  // views
  @NonNull
  private final CardView progressCardView;

  public ProgressCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ProgressCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[1]
        );
    // bindings[0] is the card root, which mapBindings finds by its layout tag; that tag is cleared
    // and then replaced by setRootTag.
    this.progressCardView = (CardView) bindings[0];
    this.progressCardView.setTag(null);
    setRootTag(root);
    // Drops dirtyFlags from its initial -1 to 1 and requests a rebind, so hasPendingBindings stays
    // true until executeBindings runs.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
