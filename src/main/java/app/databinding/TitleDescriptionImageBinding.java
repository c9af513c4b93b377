/*
 * Concrete data binding for a ConstraintLayout holding a title, a description and an image. The
 * constructor maps the tagged children into a four-slot array, passes three of them to the
 * superclass and keeps slot 0 as the root. No variable is stored and no field is observed, so each
 * rebind only sets and clears a dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class TitleDescriptionImageBinding extends AppNewsContentTopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps title, description and image to slots 1 to 3; slot 0 is the root, so mapBindings needs
     * four slots.
     */
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
        VIEW_IDS.put(se.velvivio.R.id.title, 1);
        VIEW_IDS.put(se.velvivio.R.id.description, 2);
        VIEW_IDS.put(se.velvivio.R.id.image, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public TitleDescriptionImageBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }
    private TitleDescriptionImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of numeric order: description (2) first, then image (3) and title
        // (1).
        super(bindingComponent, root, 0
            , (se.velvivio.ui.util.ICABankTextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (se.velvivio.ui.util.ICABankTextView) bindings[1]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root.
        this.root.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so hasPendingBindings is true until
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
            // The rebind only resets the flag; no text or image is set.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id without storing the value.
        return true;
    }
}
