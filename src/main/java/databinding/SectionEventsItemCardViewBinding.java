/*
 * Data binding with nothing to bind. The constructor maps the layout's views into an array, hands
 * them to the base class and marks the binding dirty. setVariable accepts any id and field changes
 * are ignored, so executeBindings only clears the dirty flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding.SectionEventsItemCardBinding;
import se.velvivio.R;

/**
 * Binding of section_events_item_card_view (DataBinderMapperImpl builds it): the root and the six
 * views of the layout in the order the base class takes them. It declares no variables.
 */
public class SectionEventsItemCardViewBinding extends SectionEventsItemCardBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The values are indexes into the bindings array; index 0 is the root, which is why
        // mapBindings is asked for 7 slots.
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.iconView, 2);
        sViewsWithIds.put(R.id.subtitleView, 3);
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.actionIcon, 5);
        sViewsWithIds.put(R.id.actionText, 6);
    }
    /**
     * All bits set, so hasPendingBindings is true before the first rebind; invalidateAll then
     * narrows the flags to one bit.
     */
    private long mDirtyFlags = -1L;

    public SectionEventsItemCardViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private SectionEventsItemCardViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the base class's count of observed local fields, none here. Each cast must
        // match the view type in the layout, or construction throws.
        super(bindingComponent, root, 0
            , (se.velvivio.ui.util.ICABankTextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (se.velvivio.ui.util.ICABankTextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (se.velvivio.ui.util.ICABankTextView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, so every variable looks accepted although none is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
