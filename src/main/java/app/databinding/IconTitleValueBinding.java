/*
 * Concrete data binding for a ConstraintLayout row with an icon, a title, a value, a divider, a
 * subtitle, an end text and a chevron. The constructor maps the tagged children into an eight-slot
 * array. It passes seven of them to the superclass and keeps slot 0 as the root. No variable is
 * stored and no field is observed, so rebinding only sets and clears a dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class IconTitleValueBinding extends SectionItemIconFlatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps the seven child ids to slots 1 to 7; slot 0 is the root, so the array needs eight
     * entries.
     */
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
        VIEW_IDS.put(se.velvivio.R.id.icon, 1);
        VIEW_IDS.put(se.velvivio.R.id.titleTextView, 2);
        VIEW_IDS.put(se.velvivio.R.id.valueTextView, 3);
        VIEW_IDS.put(se.velvivio.R.id.divider, 4);
        VIEW_IDS.put(se.velvivio.R.id.subTitleTextView, 5);
        VIEW_IDS.put(se.velvivio.R.id.endTextView, 6);
        VIEW_IDS.put(se.velvivio.R.id.chevron, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public IconTitleValueBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the eight-slot array; a child that is missing from the tree leaves
        // its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }
    private IconTitleValueBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of numeric order: chevron (7) first, then divider (4) as a plain
        // View, end text (6), icon (1), subtitle (5), title (2) and value (3).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (se.velvivio.ui.util.ICABankTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root view.
        this.root.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind only clears the flag; no view property is written.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and returns true without keeping the value.
        return true;
    }
}
