/*
 * Concrete data binding for an image-and-title layout, passing its description, image, space and
 * title views to AppNewsContentBottomBinding and keeping the root ConstraintLayout itself.
 * mapBindings resolves five slots from sViewsWithIds. The private constructor casts them, clears
 * the root tag, links the binding to the root and requests a first rebind. The layout binds no
 * variables, so later passes only clear dirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class ImageTitleBinding extends AppNewsContentBottomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.space, 4);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    // Non-zero while bindings are pending.
    private long dirtyFlags = -1;

    public ImageTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ImageTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order differs from slot order: description from slot 3 is first, the image
        // from slot 1 second, and the title from slot 2 last.
        super(bindingComponent, root, 0, (se.velvivio.ui.util.ICABankTextView) bindings[3], (android.widget.ImageView) bindings[1], (android.widget.Space) bindings[4], (se.velvivio.ui.util.ICABankTextView) bindings[2]);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads dirtyFlags under the lock its writers use, so the 64-bit value is not seen torn
        // across threads.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
