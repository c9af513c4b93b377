/*
 * Holds the texts, colour, icon and click listener of one full-width BalanceCardView row and
 * copies them onto the view when Epoxy binds it. Texts are kept as StringAttributeData, so each
 * may be literal text or, for balanceTextView, a string resource id resolved at bind time. A
 * controller configures the model through chained setters and then adds it. bind(view) writes
 * every attribute, bind(view, previousModel) writes only changed ones, and equals and hashCode
 * over the same fields let Epoxy detect changes between builds and mutation after adding.
 */
package app.ui.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.BitSet;

/**
 * Epoxy model for a BalanceCardView built in code. dateText, headlineText, headlineSum,
 * balanceTextView and balanceSum are required: bits 4 to 8 record them, and addTo checks them.
 */
public class TransactionRowModel extends com.airbnb.epoxy.EpoxyModel<BalanceCardView>
        implements com.airbnb.epoxy.GeneratedModel<BalanceCardView> {
    // Bits 4 to 8 mark the required text attributes as set.
    private final BitSet setFlags = new BitSet(10);
    /**
     * handlePostBind and unbind call the first two listeners when present; equals and hashCode
     * count only whether each of the four is null.
     */
    private com.airbnb.epoxy.OnModelBoundListener<TransactionRowModel, BalanceCardView> onModelBoundListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelUnboundListener<TransactionRowModel, BalanceCardView> onModelUnboundListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TransactionRowModel, BalanceCardView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<TransactionRowModel, BalanceCardView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Optional attributes: headlineColorHighlighted may stay null and is passed as is, the two
     * ints start at 0 and the flag at false.
     */
    private Boolean headlineColorHighlighted = null;
    private int headlineSumColor = 0;
    private int categoryIcon = 0;
    private boolean categoryIconVisible = false;
    /**
     * The five required texts, built with no default value.
     */
    private com.airbnb.epoxy.StringAttributeData dateText = new com.airbnb.epoxy.StringAttributeData();
    private com.airbnb.epoxy.StringAttributeData headlineText = new com.airbnb.epoxy.StringAttributeData();
    private com.airbnb.epoxy.StringAttributeData headlineSum = new com.airbnb.epoxy.StringAttributeData();
    private com.airbnb.epoxy.StringAttributeData balanceTextView = new com.airbnb.epoxy.StringAttributeData();
    private com.airbnb.epoxy.StringAttributeData balanceSum = new com.airbnb.epoxy.StringAttributeData();
    /**
     * Compared only by nullness in equals, hashCode and the diffing bind, and cleared from the
     * view in unbind.
     */
    private View.OnClickListener listener = null;

    /**
     * Required; a null argument throws IllegalArgumentException instead of being stored.
     */
    public TransactionRowModel setBalanceSum(CharSequence balanceSum) {
        this.onMutation();
        this.setFlags.set(8);
        if (balanceSum == null) {
            throw new IllegalArgumentException("balanceSum cannot be null");
        }
        this.balanceSum.setValue(balanceSum);
        return this;
    }

    /**
     * Takes an int that StringAttributeData keeps as a string resource id and resolves in bind
     * through the view's context; as an int it needs no null check.
     */
    public TransactionRowModel setBalanceTextView(int balanceTextView) {
        this.onMutation();
        this.setFlags.set(7);
        this.balanceTextView.setValue(balanceTextView);
        return this;
    }

    /**
     * Full bind, used for a new view and when the previous model is another class; each text is
     * resolved against the view's context before it is set.
     */
    @Override
    public void bind(BalanceCardView view) {
        super.bind(view);
        view.setDateText(dateText.toString(view.getContext()));
        view.setHeadlineSumColor(headlineSumColor);
        view.setBalanceSum(balanceSum.toString(view.getContext()));
        view.setCategoryIconVisible(categoryIconVisible);
        view.setHeadlineColorHighlighted(headlineColorHighlighted);
        view.setCategoryIcon(categoryIcon);
        view.setBalanceTextView(balanceTextView.toString(view.getContext()));
        view.setHeadlineSum(headlineSum.toString(view.getContext()));
        view.setListener(listener);
        view.setHeadlineText(headlineText.toString(view.getContext()));
    }

    /**
     * Pushes only what differs from previousModel: ints and booleans by ==, texts and the Boolean
     * by null-safe equals, the listener by nullness. If only headlineSumColor changed from 0 to 5,
     * just one setHeadlineSumColor call runs.
     */
    @Override
    public void bind(BalanceCardView view, com.airbnb.epoxy.EpoxyModel previousModel) {

        if (!(previousModel instanceof TransactionRowModel)) {
            bind(view);
            return;
        }
        TransactionRowModel that = (TransactionRowModel) previousModel;
        // Calls the base bind only, because this class's bind would push every attribute.
        super.bind(view);

        if ((dateText != null ? !dateText.equals(that.dateText) : that.dateText != null)) {
            view.setDateText(dateText.toString(view.getContext()));
        }
        if (headlineSumColor != that.headlineSumColor) {
            view.setHeadlineSumColor(headlineSumColor);
        }
        if ((balanceSum != null ? !balanceSum.equals(that.balanceSum) : that.balanceSum != null)) {
            view.setBalanceSum(balanceSum.toString(view.getContext()));
        }
        if (categoryIconVisible != that.categoryIconVisible) {
            view.setCategoryIconVisible(categoryIconVisible);
        }
        if ((headlineColorHighlighted != null ? !headlineColorHighlighted.equals(that.headlineColorHighlighted) : that.headlineColorHighlighted != null)) {
            view.setHeadlineColorHighlighted(headlineColorHighlighted);
        }
        if (categoryIcon != that.categoryIcon) {
            view.setCategoryIcon(categoryIcon);
        }
        if ((balanceTextView != null ? !balanceTextView.equals(that.balanceTextView) : that.balanceTextView != null)) {
            view.setBalanceTextView(balanceTextView.toString(view.getContext()));
        }
        if ((headlineSum != null ? !headlineSum.equals(that.headlineSum) : that.headlineSum != null)) {
            view.setHeadlineSum(headlineSum.toString(view.getContext()));
        }
        // As in equals, replacing one non-null listener with another does not re-send it here.
        if ((listener == null) != (that.listener == null)) {
            view.setListener(listener);
        }
        if ((headlineText != null ? !headlineText.equals(that.headlineText) : that.headlineText != null)) {
            view.setHeadlineText(headlineText.toString(view.getContext()));
        }
    }

    @Override
    public BalanceCardView buildView(ViewGroup parent) {
        BalanceCardView v = new BalanceCardView(parent.getContext());
        // -1 and -2 are ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT, so the card spans
        // the parent's width and wraps its content height.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    /**
     * Optional: categoryIcon defaults to 0 and categoryIconVisible to false, and neither is
     * checked in addTo.
     */
    public TransactionRowModel setCategoryIcon(int categoryIcon) {
        this.onMutation();
        this.categoryIcon = categoryIcon;
        return this;
    }

    /**
     * Defaults to false; bind passes this flag and categoryIcon to the view as separate calls.
     */
    public TransactionRowModel setCategoryIconVisible(boolean categoryIconVisible) {
        this.onMutation();
        this.categoryIconVisible = categoryIconVisible;
        return this;
    }

    /**
     * Required, bit 4; null throws IllegalArgumentException.
     */
    public TransactionRowModel setDateText(CharSequence dateText) {
        this.onMutation();
        this.setFlags.set(4);
        if (dateText == null) {
            throw new IllegalArgumentException("dateText cannot be null");
        }
        this.dateText.setValue(dateText);
        return this;
    }

    /**
     * Calls the bound listener if any, then checks that binding left the model's state unchanged.
     */
    @Override
    public void handlePostBind(BalanceCardView object, int index) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, index);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    /**
     * Checks before binding that no setter changed the model after it was added.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyController, BalanceCardView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Nullable: null is stored and passed to setHeadlineColorHighlighted, and equals treats it as
     * different from false.
     */
    public TransactionRowModel setHeadlineColorHighlighted(Boolean headlineColorHighlighted) {
        this.onMutation();
        this.headlineColorHighlighted = headlineColorHighlighted;
        return this;
    }

    /**
     * Required, bit 6; null throws IllegalArgumentException.
     */
    public TransactionRowModel setHeadlineSum(CharSequence headlineSum) {
        this.onMutation();
        this.setFlags.set(6);
        if (headlineSum == null) {
            throw new IllegalArgumentException("headlineSum cannot be null");
        }
        this.headlineSum.setValue(headlineSum);
        return this;
    }

    /**
     * Optional int, default 0, compared with == in the diffing bind.
     */
    public TransactionRowModel setHeadlineSumColor(int headlineSumColor) {
        this.onMutation();
        this.headlineSumColor = headlineSumColor;
        return this;
    }

    /**
     * Required, bit 5; null throws IllegalArgumentException.
     */
    public TransactionRowModel setHeadlineText(CharSequence headlineText) {
        this.onMutation();

        this.setFlags.set(5);
        if (headlineText == null) {
            throw new IllegalArgumentException("headlineText cannot be null");
        }
        this.headlineText.setValue(headlineText);
        return this;
    }

    /**
     * Narrows the return type so id fits in a setter chain.
     */
    @Override
    public TransactionRowModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Forms the id from a key and a number through Epoxy's two-argument id, so rows can share a
     * key and differ by number.
     */
    public TransactionRowModel setIdWithKey(CharSequence key, long identifier) {
        super.id(key, identifier);
        return this;
    }

    /**
     * Optional; unbind clears it from the view.
     */
    public TransactionRowModel setListener(View.OnClickListener listener) {
        this.onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * Clears the click listener after the unbound callback so a recycled card does not call back
     * into this model.
     */
    @Override
    public void unbind(BalanceCardView view) {
        super.unbind(view);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }
        view.setListener(null);
    }

    /**
     * Adds the model, then checks the required bits in the order 4, 8, 7, 6, 5; only the first
     * missing one is reported, so a model lacking both dateText and headlineText fails naming
     * setDateText.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController e) {
        super.addTo(e);
        addWithDebugValidation(e);
        if (!setFlags.get(4)) {
            throw new IllegalStateException("A value is required for setDateText");
        }
        if (!setFlags.get(8)) {
            throw new IllegalStateException("A value is required for setBalanceSum");
        }
        if (!setFlags.get(7)) {
            throw new IllegalStateException("A value is required for setBalanceTextView");
        }
        if (!setFlags.get(6)) {
            throw new IllegalStateException("A value is required for setHeadlineSum");
        }
        if (!setFlags.get(5)) {
            throw new IllegalStateException("A value is required for setHeadlineText");
        }
    }

    /**
     * Always throws, because the card is built in buildView and there is no layout id.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Equal only when every attribute and the base state match; listeners count only by whether
     * they are null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TransactionRowModel)) return false;
        if (!super.equals(o)) return false;

        TransactionRowModel that = (TransactionRowModel) o;

        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((headlineColorHighlighted != null ? !headlineColorHighlighted.equals(that.headlineColorHighlighted) : that.headlineColorHighlighted != null))
            return false;
        if (headlineSumColor != that.headlineSumColor) return false;
        if (categoryIcon != that.categoryIcon) return false;
        if (categoryIconVisible != that.categoryIconVisible) return false;
        if ((dateText != null ? !dateText.equals(that.dateText) : that.dateText != null))
            return false;
        if ((headlineText != null ? !headlineText.equals(that.headlineText) : that.headlineText != null))
            return false;
        if ((headlineSum != null ? !headlineSum.equals(that.headlineSum) : that.headlineSum != null))
            return false;
        if ((balanceTextView != null ? !balanceTextView.equals(that.balanceTextView) : that.balanceTextView != null))
            return false;
        if ((balanceSum != null ? !balanceSum.equals(that.balanceSum) : that.balanceSum != null))
            return false;
        return (listener == null) == (that.listener == null);
    }

    /**
     * Ints are added raw and booleans as 1 or 0 at each multiply-by-31 step; from a running result
     * r, a categoryIcon of 3 gives 31*r + 3.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (headlineColorHighlighted != null ? headlineColorHighlighted.hashCode() : 0);
        result = 31 * result + headlineSumColor;
        result = 31 * result + categoryIcon;
        result = 31 * result + (categoryIconVisible ? 1 : 0);
        result = 31 * result + (dateText != null ? dateText.hashCode() : 0);
        result = 31 * result + (headlineText != null ? headlineText.hashCode() : 0);
        result = 31 * result + (headlineSum != null ? headlineSum.hashCode() : 0);
        result = 31 * result + (balanceTextView != null ? balanceTextView.hashCode() : 0);
        result = 31 * result + (balanceSum != null ? balanceSum.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    /**
     * Debug text; unlike toString in the icon row model, it prints the listener itself.
     */
    @Override
    public String toString() {
        return "TransactionRowViewModel_{" +
                "headlineColorHighlighted_Boolean=" + headlineColorHighlighted +
                ", headlineSumColor_Int=" + headlineSumColor +
                ", categoryIcon_Int=" + categoryIcon +
                ", categoryIconVisible_Boolean=" + categoryIconVisible +
                ", dateText_StringAttributeData=" + dateText +
                ", headlineText_StringAttributeData=" + headlineText +
                ", headlineSum_StringAttributeData=" + headlineSum +
                ", balanceTextView_StringAttributeData=" + balanceTextView +
                ", balanceSum_StringAttributeData=" + balanceSum +
                ", listener_OnClickListener=" + listener +
                "}" + super.toString();
    }

    /**
     * Spans all columns, taking both in a 2-span grid.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * A fixed view type of 0, not taken from a layout, since getDefaultLayout throws.
     */
    @Override
    protected int getViewType() {
        return 0;
    }
}
