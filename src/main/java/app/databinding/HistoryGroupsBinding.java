/*
 * Connects the history groups card layout to LoyaltyHistoryViewBinding. mapBindings fills a
 * six-slot array using the id map. The private constructor passes slots 1 to 5 to the parent
 * constructor in that constructor's parameter order, keeps slot 0 as the root card, and schedules
 * a first pass. There are no variables or observed fields, so a pass only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public class HistoryGroupsBinding extends LoyaltyHistoryViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Gives each mapped view its slot, from 1 for header_text to 5 for partners_list; slot 0 is
     * the root.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.header_text, 1);
        viewIdMap.put(R.id.title_text, 2);
        viewIdMap.put(R.id.tabLayout, 3);
        viewIdMap.put(R.id.history_groups_list, 4);
        viewIdMap.put(R.id.partners_list, 5);
    }

    // views
    @NonNull
    private final CardView rootCard;

    private long dirtyFlags = -1L;

    public HistoryGroupsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: five mapped views plus the root card.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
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
        requestRebind();
    }

    private HistoryGroupsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: header_text (1), then
        // history_groups_list (4), partners_list (5), tabLayout (3) and title_text (2).
        super(bindingComponent, root, 0
                , (ICABankTextView) bindings[1]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (TabLayout) bindings[3]
                , (ICABankTextView) bindings[2]
        );
        this.rootCard = (CardView) bindings[0];
        // Drops the root's tag once mapping has used it; setRootTag then stores this binding on
        // root.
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
