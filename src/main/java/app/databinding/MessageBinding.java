/*
 * Binds a card that holds a single message text view and no variables. mapBindings fills a
 * two-slot array; slot 1 becomes the superclass's text view and slot 0 the CardView root. A dirty
 * flag records only whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.ui.util.ICABankTextView;

public class MessageBinding extends SectionMessageCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only messageTextView has an id entry; the root reaches slot 0 through its binding tag, not
     * through this map.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1; invalidateAll in the constructor turns it into 1, and executeBindings clears
     * it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CardView root;

    public MessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(
                bindingComponent,
                view,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        view,
                        2,
                        sIncludes,
                        sViewsWithIds));
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(se.velvivio.R.id.messageTextView, 1);
    }

    private MessageBinding(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        super(component, view, 0, (ICABankTextView) bindings[1]);
        root = (CardView) bindings[0];
        root.setTag(null);
        // Stores this binding on the root view as its tag.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole of the work; no view is changed.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
