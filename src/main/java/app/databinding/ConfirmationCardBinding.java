/*
 * Binds the confirmation card layout to the view fields declared by NoticeCardWithButtonsBinding;
 * there are no bound variables or observed fields. Construction first lets mapBindings collect the
 * tagged views into an array. It then hands the six inner views to the superclass and keeps the
 * CardView from slot 0. A single dirty-flag word drives the rebind cycle: invalidateAll marks it,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class ConfirmationCardBinding extends NoticeCardWithButtonsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each inner view id to its slot in the bindings array. Slot 0 is reserved for the root,
    // which is why seven slots are allocated below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_root, 1);
    sViewsWithIds.put(R.id.iconImageView, 2);
    sViewsWithIds.put(R.id.titleTextView, 3);
    sViewsWithIds.put(R.id.subtitleTextView, 4);
    sViewsWithIds.put(R.id.negativeButton, 5);
    sViewsWithIds.put(R.id.positiveButton, 6);
  }

  @NonNull
  private final androidx.cardview.widget.CardView cardView;

  private long dirtyFlags = -1;

  public ConfirmationCardBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ConfirmationCardBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // Slots go to the superclass in its parameter order, not in slot order; for example, the
    // subtitle at slot 4 is passed before the title at slot 3.
    super(bindingComponent, root, 0 , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.Button) bindings[5], (android.widget.Button) bindings[6], (se.velvivio.ui.util.ICABankTextView) bindings[4], (se.velvivio.ui.util.ICABankTextView) bindings[3]
        );
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
