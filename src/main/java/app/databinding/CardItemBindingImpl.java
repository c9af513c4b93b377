/*
 * Data binding for a CardView-rooted card that holds a content ConstraintLayout plus title,
 * right-hand, subtitle and icon views. It binds no values and only tracks whether a rebind is
 * pending. The public constructor maps the tree into six slots, passes five views to the
 * superclass and then invalidates itself. After that, invalidateAll, hasPendingBindings and
 * executeBindings set, read and clear one dirty-flag long under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class CardItemBindingImpl extends NoticeCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags;

    // views
    @NonNull
    private final CardView cardRoot;

    static {
        // Slot 0 is the CardView root, so the five ids take slots 1 to 5, and card_root names the
        // inner ConstraintLayout rather than the root.
        sViewsWithIds.put(R.id.card_root, 1);
        sViewsWithIds.put(R.id.titleTextView, 2);
        sViewsWithIds.put(R.id.rightTextView, 3);
        sViewsWithIds.put(R.id.subtitleTextView, 4);
        sViewsWithIds.put(R.id.iconImageView, 5);
    }

    public CardItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go up in the superclass's parameter order, not slot order: slot 1, then the icon
        // (5), the right text (3), the subtitle (4) and the title (2).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (se.velvivio.ui.util.ICABankTextView) bindings[3]
            , (se.velvivio.ui.util.ICABankTextView) bindings[4]
            , (se.velvivio.ui.util.ICABankTextView) bindings[2]
            );
        // Setting every bit makes the binding read as pending before invalidateAll runs.
        this.mDirtyFlags = -1;

        this.cardRoot = (androidx.cardview.widget.CardView) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then records this binding
        // against the root.
        this.cardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks every binding as dirty and schedules a rebind through {@link #requestRebind()}.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reports whether any binding still has dirty flags set.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears all dirty flags as reported by {@link #hasPendingBindings()}.
     */
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and drops the value, so executeBindings has nothing to apply.
        return true;
    }
}
