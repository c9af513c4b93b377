/*
 * Binds a card view root holding a title and a subtitle text, and passes both texts to the section
 * events header base. mapBindings fills a three-slot array: the card at index 0 and the two texts
 * at the indexes given in the id table. There are no variables, so executeBindings just clears the
 * dirty flag set by the constructor and invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public class TitleCardBinding2 extends SectionEventsHeaderBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // titleTextView is slot 1 and subTitleTextView is slot 2, yet the constructor passes
    // bindings[2] first, so the base receives the subtitle before the title.
    sViewsWithIds.put(R.id.titleTextView, 1);
    sViewsWithIds.put(R.id.subTitleTextView, 2);
  }

  private long mDirtyFlags;

  private final CardView cardView;

  public TitleCardBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private TitleCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ICABankTextView) bindings[2]
        , (ICABankTextView) bindings[1]
        );
    this.mDirtyFlags = -1L;
    this.cardView = (CardView) bindings[0];
    // Clears the layout's tag on the root card once mapBindings has read it.
    this.cardView.setTag(null);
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
      // No observable fields are registered, so the only branch reports false and no rebind
      // follows.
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
