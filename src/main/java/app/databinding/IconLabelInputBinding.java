/*
 * Concrete data binding for a layout with a FrameLayout root holding an icon, a label, an input
 * field and a subtitle, built on SectionSwishFlatBinding. The constructor maps the tree into five
 * slots, passes the four child views to the superclass in its parameter order and schedules a
 * first bind. The only state is a dirty flag, which executeBindings clears without setting any
 * view values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankEditText;
import se.velvivio.ui.util.ICABankTextView;

public class IconLabelInputBinding extends SectionSwishFlatBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots follow the put order (icon 1, label 2, input 3, subTitle 4), with slot 0 kept for the
   * root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.label, 2);
    sViewsWithIds.put(R.id.input, 3);
    sViewsWithIds.put(R.id.subTitle, 4);
  }
  // views
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Starts at -1 so the binding is dirty from creation.
   */
  private long mDirtyFlags = -1;
  public IconLabelInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private IconLabelInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass order differs from the slot order: icon (1), then input (3) as
    // ICABankEditText, then label (2), then subtitle (4). A wrong index shows up as a
    // ClassCastException or a view wired to the wrong field.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (ICABankEditText) bindings[3]
        , (ICABankTextView) bindings[2], (ICABankTextView) bindings[4]);
    // Slot 0 is the FrameLayout root. Its tag is cleared and the binding is stored on root for
    // later lookup from the view.
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Comes last so the first scheduled pass sees every field assigned.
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
          return mDirtyFlags != 0;
      }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // There are no observed fields, so no field change ever triggers a rebind.
      return false;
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
