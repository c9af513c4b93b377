/*
 * Binds a search result card made of an icon, a value text view and a chevron, passing them to its
 * superclass and keeping the root card privately. Construction maps the views, clears the card's
 * tag, ties the binding to the root and marks it dirty. With no variables, executeBindings only
 * resets the flag to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class IconValueItemBinding extends SearchResultCardViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.icon, 1);
        viewsWithIds.put(R.id.valueTextView, 2);
        viewsWithIds.put(R.id.chevron, 3);
    }
    @NonNull
    private final CardView card;
    private long mDirtyFlags = -1L;

    public IconValueItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private IconValueItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is chevron (slot 3), icon (slot 1), value text (slot 2), so
        // reordering the table above means changing these indexes too.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
        );
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // Called outside the lock, after the flag is set, so the scheduled rebind finds the
        // binding marked dirty.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
