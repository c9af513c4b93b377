/*
 * Describes one full-width row showing an invoice icon, recipient name, date and amount, and
 * pushes those values into an InvoiceDetailsView it builds in code. Setters record each change
 * through onMutation. The pre-bind and post-bind hooks check that nothing changed after the model
 * was added to a controller or while it was being bound. When a row is rebound and its previous
 * model was of the same type, only the attributes that differ are set on the view. equals and
 * hashCode use the same fields, so the list can tell whether a row's content changed.
 */
package app.epoxy;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.StringAttributeData;

public class AcceptedInvoiceItemModel extends EpoxyModel<InvoiceDetailsView> implements GeneratedModel<InvoiceDetailsView> {
    /**
     * Handed straight to setInvoiceIcon, compared with != in the diff bind and equals, and added
     * as-is into hashCode.
     */
    private int invoiceIcon;
    /**
     * The text attributes are resolved against the view's Context at bind time through toString,
     * and are compared by StringAttributeData equality.
     */
    private StringAttributeData recipientName;

    private StringAttributeData invoiceDate;

    private StringAttributeData invoiceAmount;

    /**
     * The listeners count in equals and hashCode only by whether they are set, so two models with
     * different non-null bound listeners still compare equal.
     */
    private OnModelBoundListener<AcceptedInvoiceItemModel, InvoiceDetailsView> boundListener;
    private OnModelUnboundListener<AcceptedInvoiceItemModel, InvoiceDetailsView> unboundListener;
    private OnModelVisibilityStateChangedListener<AcceptedInvoiceItemModel, InvoiceDetailsView> visibilityStateListener;
    private OnModelVisibilityChangedListener<AcceptedInvoiceItemModel, InvoiceDetailsView> visibilityListener;

    /**
     * The text attributes are never null after construction, so bind can call toString() on them without
     * checks. The icon starts at 0.
     */
    public AcceptedInvoiceItemModel() {
        super();
        this.invoiceIcon = 0;
        this.recipientName = new StringAttributeData((CharSequence) (null));
        this.invoiceDate = new StringAttributeData((CharSequence) (null));
        this.invoiceAmount = new StringAttributeData((CharSequence) (null));
    }

    @Override

    public void handlePostBind(InvoiceDetailsView object, int position) {
        // The bound listener, if set, runs before the validateStateHasNotChangedSinceAdded call.
        OnModelBoundListener<AcceptedInvoiceItemModel, InvoiceDetailsView> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // Validation comes after the listener, so a model change made inside the listener falls
        // within the window this message names.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    }

    @Override
    public void handlePreBind(EpoxyViewHolder previouslyBoundModel, InvoiceDetailsView object, int position) {
        // Checks, before the view is bound, that no setter changed the model after it was added to
        // a controller; the message names that window.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * A previous model of another type gets a full bind through bind. Otherwise super.bind is used
     * rather than this.bind, so only attributes that differ from the previous model are pushed to
     * the view.
     */
    @Override
    public void bind(InvoiceDetailsView object, EpoxyModel previousModel) {
        // A null previous model also fails instanceof and gets the full bind.
        if (!(previousModel instanceof AcceptedInvoiceItemModel)) {
            bind(object);
            return;
        }

        AcceptedInvoiceItemModel that = (AcceptedInvoiceItemModel) previousModel;
        super.bind(object);

        if (invoiceIcon != that.invoiceIcon) {
            object.setInvoiceIcon(invoiceIcon);
        }

        // Both sides are non-null after construction, so this reduces to an equals check, and the
        // text is resolved with the Context only when it differs.
        if (recipientName != null ? !recipientName.equals((that.recipientName)) : that.recipientName != null) {
            object.setRecipientName(recipientName.toString(object.getContext()));
        }
        if (invoiceAmount != null ? !invoiceAmount.equals((that.invoiceAmount)) : that.invoiceAmount != null) {
            object.setInvoiceAmount(invoiceAmount.toString(object.getContext()));
        }
        if (invoiceDate != null ? !invoiceDate.equals((that.invoiceDate)) : that.invoiceDate != null) {
            object.setInvoiceDate(invoiceDate.toString(object.getContext()));
        }
    }

    @Override

    public void bind(InvoiceDetailsView object) {
        super.bind(object);
        // Sets every attribute without comparing; this is used for a first bind and when the
        // previous model is of another type.
        object.setInvoiceIcon(invoiceIcon);
        object.setRecipientName(recipientName.toString(object.getContext()));
        object.setInvoiceAmount(invoiceAmount.toString(object.getContext()));
        object.setInvoiceDate(invoiceDate.toString(object.getContext()));
    }

    /**
     * The view is full width and wraps its content height. Views come only from here, which is why
     * getDefaultLayout throws.
     */
    @Override
    public InvoiceDetailsView buildView(ViewGroup parent) {
        InvoiceDetailsView v = new InvoiceDetailsView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the whole span count, so in a grid of 3 spans the row takes all 3 and sits alone
        // on its line.
        return totalSpanCount;
    }

    @Override
    public AcceptedInvoiceItemModel id(long id) {
        // Returns this class rather than the base type, so calls chain into the setters, e.g.
        // id(1).setInvoiceIcon(icon).
        super.id(id);
        return this;
    }

    public AcceptedInvoiceItemModel setIdText(CharSequence id) {
        // Passes the text to EpoxyModel's CharSequence id overload and returns this for chaining.
        super.id(id);
        return this;
    }

    /**
     * Each setter calls onMutation before changing its field. New setters should keep that order.
     */
    public AcceptedInvoiceItemModel setInvoiceAmount(CharSequence invoiceAmount) {
        onMutation();
        this.invoiceAmount.setValue(invoiceAmount);
        return this;
    }

    public AcceptedInvoiceItemModel setInvoiceDate(CharSequence invoiceDate) {
        onMutation();
        this.invoiceDate.setValue(invoiceDate);
        return this;
    }

    public AcceptedInvoiceItemModel setInvoiceIcon(int invoiceIcon) {
        onMutation();
        this.invoiceIcon = invoiceIcon;
        return this;
    }

    public AcceptedInvoiceItemModel setRecipientName(CharSequence recipientName) {
        onMutation();
        this.recipientName.setValue(recipientName);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views"
                + " created programmatically.");
    }

    @Override
    public void unbind(InvoiceDetailsView object) {
        // The base unbind runs before the unbound listener is told.
        super.unbind(object);
        OnModelUnboundListener<AcceptedInvoiceItemModel, InvoiceDetailsView> listener = unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The base addTo runs first, then addWithDebugValidation runs against the same controller.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        // The checks run in order: identity, type, base fields, listener presence, then the icon
        // and the three texts; the first mismatch returns false.
        if (o == this) {
            return true;
        }
        if (!(o instanceof AcceptedInvoiceItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AcceptedInvoiceItemModel that = (AcceptedInvoiceItemModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (invoiceIcon != that.invoiceIcon) {
            return false;
        }
        if (recipientName != null ? !recipientName.equals((that.recipientName)) : that.recipientName != null) {
            return false;
        }
        if (invoiceDate != null ? !invoiceDate.equals(that.invoiceDate) : that.invoiceDate != null) {
            return false;
        }
        if (invoiceAmount != null ? !invoiceAmount.equals((that.invoiceAmount)) : that.invoiceAmount != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields as equals, in the same order, with the multiply-by-31 pattern and
        // wrapping int overflow. Two models that differ only in icon, say 1 and 2, get hashes 31^3
        // = 29791 apart, because three more terms follow the icon.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + invoiceIcon;
        result = 31 * result + (recipientName != null ? recipientName.hashCode() : 0);
        result = 31 * result + (invoiceDate != null ? invoiceDate.hashCode() : 0);
        result = 31 * result + (invoiceAmount != null ? invoiceAmount.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the icon and the three text attributes, then appends the base model's string.
        return "AcceptedMelmeVikItemModel_{"
                + "invoiceIcon_Int=" + invoiceIcon
                + ", recipientName_StringAttributeData=" + recipientName
                + ", invoiceDate_StringAttributeData=" + invoiceDate
                + ", invoiceAmount_StringAttributeData=" + invoiceAmount
                + "}"
                + super.toString();
    }
}
