/*
 * Concrete binding for the loyalty levels card: a CardView root with a LinearLayout that includes
 * loyalty_levels_points_view as a nested BaseTextBinding, plus a list and a star icon. Change
 * reports for local field 0 are routed to the nested binding's handler, which sets a dirty bit.
 * executeBindings, hasPendingBindings and invalidateAll each forward to the nested binding as
 * well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;

public class LoyaltyLevelsCardBinding2 extends LoyaltyLevelsCardBinding {
  /**
   * Five slots: 0 for the root, 1 for the levels container, 2 for the included header binding, 3
   * for the list and 4 for the star icon.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);

  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    // Slot 1 includes one layout, loyalty_levels_points_view, and its binding goes into slot 2.
    includedLayouts.setIncludes(1, new String[]{"loyalty_levels_points_view"}, new int[]{2}, new int[]{R.layout.loyalty_levels_points_view});
    viewsWithIds.put(R.id.loyaltyLevelsCardList, 3);
    viewsWithIds.put(R.id.icon_star, 4);
  }
  private final CardView cardView;

  private long dirtyFlags = -1L;
  public LoyaltyLevelsCardBinding2(final DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
  }
  private LoyaltyLevelsCardBinding2(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is declared, the nested header binding, which is handled by the single case
    // in onFieldChange.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[1]
        , (ImageView) bindings[4]
        , (EpoxyRecyclerView) bindings[3]
        , (BaseTextBinding) bindings[2]
        );
    this.levelsContainer.setTag(null);
    // Makes this binding the container of cardHeader, so cardHeader's rebind requests go through
    // this binding.
    setContainedBinding(this.cardHeader);
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onLoyaltyLevelsPointsChanged((BaseTextBinding) object, fieldId);
    }
    return false;
  }
  private boolean onLoyaltyLevelsPointsChanged(BaseTextBinding loyaltyLevelsPoints, int fieldId) {
      switch (fieldId) {
        // Field id 0 sets bit 0x1 and returns true, reporting that a rebind is needed. Any other
        // field id changes nothing.
        case 0: {
          synchronized(this) {
              dirtyFlags |= 0x1L;
          }
          return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
      // No views of this binding are set here. The only work is running the nested binding's
      // pending bindings.
      ViewDataBinding.executeBindingsOn(this.cardHeader);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
      // Pending work in the nested binding counts as pending for the card even when dirtyFlags is
      // 0.
      if (cardHeader.hasPendingBindings()) {
          return true;
      }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full invalidation, separate from bit 0x1 that nested changes set, and
        // the nested binding is invalidated as well.
        dirtyFlags = 0x2L;
    }
      cardHeader.invalidateAll();
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
