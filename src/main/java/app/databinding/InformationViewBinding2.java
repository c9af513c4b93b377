/*
 * Binds a frame layout root holding one information view, and hands that view to the
 * information-flat base binding. mapBindings fills a two-slot array: index 0 is the frame layout
 * and index 1 is the information view from the id table. Its only state is a dirty flag that the
 * constructor and invalidateAll set and executeBindings clears, since there are no variables to
 * evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.view.ICAInformationView;

public class InformationViewBinding2 extends InformationFlatViewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Index 1 must match bindings[1] in the constructor. The array size 2 below is this one id
    // plus the root.
    sViewsWithIds.put(R.id.ica_information_view, 1);
  }

  private long mDirtyFlags;

  private final FrameLayout frameLayout;

  public InformationViewBinding2(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private InformationViewBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ICAInformationView) bindings[1]
        );
    this.mDirtyFlags = -1L;
    // The root frame layout is kept in this class. The base only receives the information view.
    this.frameLayout = (FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    setRootTag(root);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
      switch (localFieldId) {
        default:
          return false;
      }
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
