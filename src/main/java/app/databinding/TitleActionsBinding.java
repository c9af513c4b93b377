/*
 * Connects the product card layout's title, subtitle and two action buttons to
 * ProductCardViewBinding. mapBindings fills a five-slot array using the id map. The private
 * constructor passes slots 1 to 4 to the parent constructor in that constructor's parameter order
 * and keeps slot 0 as the root card. invalidateAll then schedules a first pass, which only clears
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;

public class TitleActionsBinding extends ProductCardViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 1 to 4 hold the mapped views; slot 0 is the root card.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.titleTextView, 1);
        viewIdMap.put(R.id.subtitleTextView, 2);
        viewIdMap.put(R.id.primaryAction, 3);
        viewIdMap.put(R.id.secondaryAction, 4);
    }

    // views
    @NonNull
    private final CardView rootCard;

    private long dirtyFlags = -1L;

    public TitleActionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: four mapped views plus the root card.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules executeBindings rather than running it now; hasPendingBindings reports true
        // until it runs.
        requestRebind();
    }

    private TitleActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The buttons come first, primaryAction (3) then secondaryAction (4), followed by
        // subtitleTextView (2) and titleTextView (1).
        super(bindingComponent, root, 0
                , (ICABankButton) bindings[3]
                , (ICABankButton) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootCard = (CardView) bindings[0];
        // Clears the root's tag after mapping; setRootTag then stores this binding on root.
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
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
