/*
 * Epoxy model that fills a programmatically built, full-width TransactionRowView from six
 * attributes: a clickable Boolean, an icon int, three text values and a click listener. Setters
 * store their values after calling onMutation, and the three text setters also record a bit in
 * assignedFlags. addTo refuses the model unless title, subtitle and message were all set. Binding
 * either pushes every attribute to the view or, when given the previously bound model, only the
 * attributes that differ. equals and hashCode cover the same fields and count listeners by
 * presence only.
 */
package app.ui.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

public class EventsItemCardViewModel
        extends EpoxyModel<TransactionRowView>
        implements GeneratedModel<TransactionRowView>, ItemTextBuilder {

    /**
     * Records which required text setters have run: bit 2 for title, bit 3 for subtitle and bit 4
     * for message. addTo checks exactly these three bits.
     */
    private final BitSet assignedFlags = new BitSet(6);
    /**
     * Passed straight to setClickable on bind. It stays null until setChecked is called, and a
     * null value is forwarded as is.
     */
    private Boolean clickable_Boolean = null;
    private int icon_Int = 0;

    /**
     * Each StringAttributeData holds one text value and resolves it to a string against the view's
     * Context at bind time.
     */
    private StringAttributeData title_StringAttributeData = new StringAttributeData();

    private StringAttributeData dateText_StringAttributeData = new StringAttributeData();

    private StringAttributeData amount_StringAttributeData = new StringAttributeData();
    /**
     * Compared only by whether it is null in equals, hashCode and the diffing bind.
     */
    private View.OnClickListener listener_OnClickListener = null;
    /**
     * The four lifecycle listeners below take part in equals and hashCode by presence only. Of
     * these, only the bound and unbound listeners are invoked here.
     */
    private OnModelBoundListener<EventsItemCardViewModel, TransactionRowView> boundListener;
    private OnModelUnboundListener<EventsItemCardViewModel, TransactionRowView> unboundListener;
    private OnModelVisibilityChangedListener<EventsItemCardViewModel, TransactionRowView> visibilityStateChangedListener;
    private OnModelVisibilityStateChangedListener<EventsItemCardViewModel, TransactionRowView> visibilityChangedListener;

    @Override
    public EventsItemCardViewModel setChecked(Boolean chec) {
        // Every setter calls onMutation before changing state, so Epoxy can detect changes made
        // after the model was added to a controller.
        onMutation();
        this.clickable_Boolean = chec;
        return this;
    }

    @Override
    public EventsItemCardViewModel setIconResId(int resId) {
        onMutation();
        this.icon_Int = resId;
        return this;
    }

    @Override
    public EventsItemCardViewModel setTitle(CharSequence title) {
        onMutation();
        // Marks the title as supplied for the addTo check. A null argument is rejected with
        // IllegalArgumentException.
        this.assignedFlags.set(2);
        if (title == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        this.title_StringAttributeData.setValue(title);
        return this;
    }

    @Override
    public EventsItemCardViewModel setSubtitle(CharSequence subtitle) {
        onMutation();
        // Stores the value in the dateText attribute, which bind sends to setDateText. addTo
        // reports a missing value under the name setDateText.
        this.assignedFlags.set(3);
        if (subtitle == null) {
            throw new IllegalArgumentException("dateText cannot be null");
        }
        this.dateText_StringAttributeData.setValue(subtitle);
        return this;
    }

    @Override
    public EventsItemCardViewModel setMessage(CharSequence message) {
        onMutation();
        // Stores the value in the amount attribute, which is shown through setAmount. addTo
        // requires it under the name setAmount.
        this.assignedFlags.set(4);
        if (message == null) {
            throw new IllegalArgumentException("amount cannot be null");
        }
        this.amount_StringAttributeData.setValue(message);
        return this;
    }

    @Override
    public EventsItemCardViewModel setClickListener(View.OnClickListener listener) {
        onMutation();
        this.listener_OnClickListener = listener;
        return this;
    }

    @Override
    public EventsItemCardViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EventsItemCardViewModel setIdAndKey(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public void bind(TransactionRowView object) {
        super.bind(object);
        object.setIcon(icon_Int);
        object.setDateText(dateText_StringAttributeData.toString((object.getContext())));
        object.setClickable(clickable_Boolean);
        object.setTitle(title_StringAttributeData.toString((object.getContext())));
        object.setListener(listener_OnClickListener);
        object.setAmount(amount_StringAttributeData.toString((object.getContext())));
    }

    @Override
    public void bind(
            TransactionRowView object,
            EpoxyModel previousModel) {
        // A previous model of another class cannot be diffed, so this falls back to the full bind.
        if (!(previousModel instanceof EventsItemCardViewModel)) {
            bind(object);
            return;
        }
        EventsItemCardViewModel that = (EventsItemCardViewModel) previousModel;
        super.bind(object);
        // Each check below updates the view only when this model's value differs from the
        // previously bound one. For example, icon 5 after icon 5 skips setIcon, while icon 7 after
        // 5 calls it.
        if (icon_Int != that.icon_Int) {
            object.setIcon(icon_Int);
        }
        if ((dateText_StringAttributeData != null ? !dateText_StringAttributeData.equals(that.dateText_StringAttributeData)
                : that.dateText_StringAttributeData != null)) {
            object.setDateText(dateText_StringAttributeData.toString((object.getContext())));
        }
        if ((clickable_Boolean != null ? !clickable_Boolean.equals(that.clickable_Boolean) : that.clickable_Boolean != null)) {
            object.setClickable(clickable_Boolean);
        }
        if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData)
                : that.title_StringAttributeData != null)) {
            object.setTitle(title_StringAttributeData.toString((object.getContext())));
        }
        // Listener changes are detected by nullness alone, matching equals. So a different
        // non-null listener replacing another does not trigger setListener here.
        if ((listener_OnClickListener == null) != (that.listener_OnClickListener == null)) {
            object.setListener(listener_OnClickListener);
        }
        if ((amount_StringAttributeData != null ? !amount_StringAttributeData.equals(that.amount_StringAttributeData)
                : that.amount_StringAttributeData != null)) {
            object.setAmount(amount_StringAttributeData.toString((object.getContext())));
        }
    }

    @Override
    protected int getDefaultLayout() {
        // Views come from buildView, so there is no layout resource to return, and calling this
        // throws.
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void unbind(TransactionRowView object) {
        super.unbind(object);
        // The optional unbound callback runs before the click listener is cleared.
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
        // Clears the click listener so that a recycled view does not keep this model's listener.
        object.setListener(null);
    }

    @Override
    public TransactionRowView buildView(ViewGroup parent) {
        // Built with the parent's Context. The width matches the parent and the height wraps the
        // content.
        TransactionRowView transactionRowView = new TransactionRowView(parent.getContext());
        transactionRowView.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return transactionRowView;
    }

    @Override
    public void handlePostBind(TransactionRowView view, int position) {
        // Runs the optional bound callback first and then verifies that the model's state is
        // unchanged. This means a callback that mutates the model is caught here.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }


    @Override
    public void handlePreBind(final EpoxyViewHolder holder, TransactionRowView view, final int position) {
        // Checks that the model was not mutated between addTo and binding at this adapter
        // position.
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model is added and debug-validated first. The required-value checks then throw
        // IllegalStateException if bit 3, 2 or 4 is unset, in that order. For example, a model
        // with only title and subtitle set fails on setAmount.
        super.addTo(controller);

        addWithDebugValidation(controller);
        if (!assignedFlags.get(3)) {
            throw new IllegalStateException("A value is required for setDateText");
        }
        if (!assignedFlags.get(2)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
        if (!assignedFlags.get(4)) {
            throw new IllegalStateException("A value is required for setAmount");
        }
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof EventsItemCardViewModel)) return false;
        // super.equals compares Epoxy's base model state before the attribute checks below.
        if (!super.equals(o)) return false;
        EventsItemCardViewModel that = (EventsItemCardViewModel) o;
        // Listeners are compared only by presence, not by identity.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if ((clickable_Boolean != null ? !clickable_Boolean.equals(that.clickable_Boolean) : that.clickable_Boolean != null)) {
            return false;
        }
        if (icon_Int != that.icon_Int) {
            return false;
        }
        if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
            return false;
        }
        if ((dateText_StringAttributeData != null ? !dateText_StringAttributeData.equals(that.dateText_StringAttributeData) : that.dateText_StringAttributeData != null)) {
            return false;
        }
        if ((amount_StringAttributeData != null ? !amount_StringAttributeData.equals(that.amount_StringAttributeData) : that.amount_StringAttributeData != null)) {
            return false;
        }
        if ((listener_OnClickListener == null) != (that.listener_OnClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each field is folded in with the usual 31 multiplier. Listeners contribute 1 when
        // present and 0 when absent, consistent with equals.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (clickable_Boolean != null ? clickable_Boolean.hashCode() : 0);
        result = 31 * result + icon_Int;
        result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
        result = 31 * result + (dateText_StringAttributeData != null ? dateText_StringAttributeData.hashCode() : 0);
        result = 31 * result + (amount_StringAttributeData != null ? amount_StringAttributeData.hashCode() : 0);
        result = 31 * result + (listener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the attribute fields and then appends the base model's own string.
        return "EventsItemCardViewModel_{"
                + "clickable_Boolean=" + clickable_Boolean
                + ", icon_Int=" + icon_Int
                + ", title_StringAttributeData=" + title_StringAttributeData
                + ", dateText_StringAttributeData=" + dateText_StringAttributeData
                + ", amount_StringAttributeData=" + amount_StringAttributeData
                + ", listener_OnClickListener=" + listener_OnClickListener
                + "}"
                + super.toString();
    }

    @Override
    public int getSpanSize(int totalSize, int position, int itemCount) {
        // Returning the full span count makes the row fill a whole grid row, for example 2 of 2
        // spans.
        return totalSize;
    }

    @Override
    protected int getViewType() {
        return 0;
    }
}
