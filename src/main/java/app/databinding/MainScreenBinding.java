/*
 * Binds the main screen, a CoordinatorLayout holding an app bar, a status image and text, a
 * toolbar and a recycler view. The five children go to the superclass as fields, and the root is
 * kept here. Without variables or observed fields, a single dirty bit under the instance lock
 * records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import se.velvivio.R;

public class MainScreenBinding extends MelmeVikReceiptBinding {

    private final CoordinatorLayout root;
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this order, 1 to 5; slot 0 is the root.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.statusImage, 2);
        sViewsWithIds.put(R.id.statusText, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    public MainScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five children.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
    }
    private MainScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from slot order: app bar (1), recycler view (5), status
        // image (2), status text (3), toolbar (4). Each index must match its cast.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (EpoxyRecyclerView) bindings[5]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (Toolbar) bindings[4]
            );
        this.root = (CoordinatorLayout) bindings[0];
        // Cleared before setRootTag records this binding on the root.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so this only marks the binding clean.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
