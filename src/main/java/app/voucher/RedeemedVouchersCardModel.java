/*
 * Describes one RedeemedVouchersView that shows a list of redeemed vouchers, with the view built
 * in code instead of from a layout. A caller sets the list with redeemedVouchers(...) and an id
 * before addTo, which throws if the list was never set. Binding pushes the list to the view, and
 * binding against a previous model of this class pushes it only when the list changed. equals and
 * hashCode cover the list and whether each listener is present, which lets Epoxy's diffing detect
 * changes.
 */
package app.voucher;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;
import java.util.List;

import loyalty.LoyaltyVoucherViewData;

/**
 * Epoxy model for a {@link RedeemedVouchersView} that is created programmatically.
 */
public class RedeemedVouchersCardModel extends EpoxyModel<RedeemedVouchersView>
        implements GeneratedModel<RedeemedVouchersView> {
    /**
     * The four listener fields count in equals and hashCode only by whether they are null.
     */
    private OnModelBoundListener<RedeemedVouchersCardModel, RedeemedVouchersView> onModelBoundListener;
    private OnModelUnboundListener<RedeemedVouchersCardModel, RedeemedVouchersView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<RedeemedVouchersCardModel, RedeemedVouchersView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<RedeemedVouchersCardModel, RedeemedVouchersView> onModelVisibilityChangedListener;
    /**
     * Never null once set, because the setter rejects null.
     */
    private List<LoyaltyVoucherViewData> redeemedVouchers;
    // Bit 0 is set once redeemedVouchers has been assigned
    private final BitSet assignedAttributes = new BitSet(1);

    @Override
    public void bind(RedeemedVouchersView view) {
        super.bind(view);
        view.setRedeemedVouchers(redeemedVouchers);
    }

    @Override
    public void bind(RedeemedVouchersView view, EpoxyModel<?> previouslyBoundModel) {
        // A previous model of another class has no list to compare against, so a full bind is
        // done.
        if (!(previouslyBoundModel instanceof RedeemedVouchersCardModel)) {
            bind(view);
            return;
        }
        RedeemedVouchersCardModel that = (RedeemedVouchersCardModel) previouslyBoundModel;
        super.bind(view);
        // Only update the view when the vouchers differ from the previously bound model
        List<LoyaltyVoucherViewData> vouchers = this.redeemedVouchers;
        List<LoyaltyVoucherViewData> previousVouchers = that.redeemedVouchers;
        // A null-safe comparison: the view is updated when this list is non-null and differs from
        // the previous one, or is null while the previous one was not. Two equal lists cause no
        // setRedeemedVouchers call.
        if (vouchers != null ? !vouchers.equals(previousVouchers) : previousVouchers != null) {
            view.setRedeemedVouchers(this.redeemedVouchers);
        }
    }

    @Override
    public RedeemedVouchersView buildView(ViewGroup parent) {
        // The view takes the parent's context and gets full width with wrap-content height, so the
        // card fills the row and sizes itself to its vouchers.
        RedeemedVouchersView view = new RedeemedVouchersView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(RedeemedVouchersView view, int position) {
        OnModelBoundListener<RedeemedVouchersCardModel, RedeemedVouchersView> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, view, position);
        }
        // Runs after the bound listener, so a listener that mutates the model during bind is
        // caught here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RedeemedVouchersView view, int position) {
        // Checks that nothing changed the model between adding it to the controller and binding
        // it.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Overridden only to return this class, so calls can be chained.
     */
    @Override
    public RedeemedVouchersCardModel id(long id) {
        super.id(id);
        return this;
    }

    public RedeemedVouchersCardModel withId(CharSequence key) {
        super.id(key);
        return this;
    }

    public RedeemedVouchersCardModel redeemedVouchers(List<LoyaltyVoucherViewData> redeemedVouchers) {
        if (redeemedVouchers == null) {
            throw new IllegalArgumentException("redeemedVouchers cannot be null");
        }
        // The required bit is set, and onMutation is called before the field changes so that Epoxy
        // can reject edits to a model already added to a controller.
        assignedAttributes.set(0);
        onMutation();
        this.redeemedVouchers = redeemedVouchers;
        return this;
    }

    @Override
    public void unbind(RedeemedVouchersView view) {
        super.unbind(view);
        OnModelUnboundListener<RedeemedVouchersCardModel, RedeemedVouchersView> listener = this.onModelUnboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Rejects a model whose redeemedVouchers(...) was never called, so bind never sees an
        // unset list.
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setRedeemedVouchers");
        }
    }

    @Override
    protected int getDefaultLayout() {
        // Views come from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RedeemedVouchersCardModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RedeemedVouchersCardModel that = (RedeemedVouchersCardModel) o;
        // Listeners are compared by presence, not identity, so two models with different listener
        // instances can still be equal.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
            return false;
        }
        List<LoyaltyVoucherViewData> vouchers = this.redeemedVouchers;
        List<LoyaltyVoucherViewData> otherVouchers = that.redeemedVouchers;
        // List.equals compares elements in order, so the same vouchers in another order make the
        // models unequal.
        if (vouchers != null ? !vouchers.equals(otherVouchers) : otherVouchers != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds only 1 or 0, which keeps the hash consistent with the presence check
        // in equals.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        List<LoyaltyVoucherViewData> vouchers = this.redeemedVouchers;
        return 31 * result + (vouchers != null ? vouchers.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RedeemedVouchersCardModel_{redeemedVouchers_List=" + redeemedVouchers + "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always spans every column; in a 2-column grid it returns 2.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // Returns a fixed 0 instead of a layout id, because getDefaultLayout throws.
        return 0;
    }
}
