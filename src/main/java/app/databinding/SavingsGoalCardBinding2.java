/*
 * Concrete data binding for a savings goal card, whose root is a CardView. The public constructor
 * has mapBindings collect the root and three child views: the completed view, the information view
 * and the card button. The private constructor hands the three children to ProductInfoCardBinding
 * and keeps slot 0 as the root card. There are no expressions or observed fields, so a rebind only
 * clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.view.ICAInformationView;

public class SavingsGoalCardBinding2 extends ProductInfoCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.savings_goal_card_completed_view, 1);
        viewIdMap.put(R.id.information_view, 2);
        viewIdMap.put(R.id.card_button, 3);
    }
    // views
    @NonNull
    private final CardView rootCard;

    public SavingsGoalCardBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: three mapped children plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Clearing under the lock ends the pending state that invalidateAll set.
                dirtyFlags = 0L;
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
            // A value of 1 keeps hasPendingBindings true until the rebind scheduled by
            // requestRebind has run.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    // dirtyFlags
    private  long dirtyFlags = -1L;
    private SavingsGoalCardBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
            // Per viewIdMap, bindings[3] is card_button, bindings[2] is information_view and
            // bindings[1] is savings_goal_card_completed_view. Each is cast to the type expected
            // at that position.
            super(bindingComponent, root, 0
            , (ICABankButton) bindings[3]
            , (ICAInformationView) bindings[2]
            , (ConstraintLayout) bindings[1]
            );
        this.rootCard = (CardView) bindings[0];
        // The tag that mapBindings relied on is cleared, and setRootTag then records this binding
        // on the root view.
        this.rootCard.setTag(null);
        setRootTag(root);
        // Runs after the dirtyFlags initializer and sets the flag to 1, so the new binding starts
        // with one pending rebind.
        invalidateAll();
    }
}
