/*
 * Binds a LinearLayout-rooted layout with three cards, each holding an image view and a text view,
 * to the fields declared by ThreeCardRowViewBinding. mapBindings fills a ten-slot array with the
 * root in slot 0 and the nine mapped IDs in slots 1 to 9. The binding has no variables; its only
 * state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public class ThreeCardsBinding extends ThreeCardRowViewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 hold card one, 4 to 6 card two and 7 to 9 card three, each as card, image
        // view, then text view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_one, 1);
        sViewsWithIds.put(R.id.card_one_image_view, 2);
        sViewsWithIds.put(R.id.card_one_text_view, 3);
        sViewsWithIds.put(R.id.card_two, 4);
        sViewsWithIds.put(R.id.card_two_image_view, 5);
        sViewsWithIds.put(R.id.card_two_text_view, 6);
        sViewsWithIds.put(R.id.card_three, 7);
        sViewsWithIds.put(R.id.card_three_image_view, 8);
        sViewsWithIds.put(R.id.card_three_text_view, 9);
    }
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;

    public ThreeCardsBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ThreeCardsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, which here is card one's slots 1 to 3,
        // then slots 7 to 9, then slots 4 to 6; the slot order itself is not used.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (se.velvivio.ui.util.ICABankTextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (se.velvivio.ui.util.ICABankTextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (se.velvivio.ui.util.ICABankTextView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the single bit that executeBindings clears; requestRebind then asks the base class
        // to schedule a rebind.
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
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
