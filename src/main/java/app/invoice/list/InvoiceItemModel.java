/*
 * Epoxy model for one invoice row: callers chain setters for date, recipient name, amount, id and
 * an optional click listener, then add the model to an EpoxyController, and Epoxy later builds an
 * InvoiceItemView in code and binds the stored values onto it. A bit set records which required
 * text attributes were assigned, and addTo rejects the model if any is missing. Setters call
 * onMutation first, and the pre- and post-bind hooks check that the model still matches its state
 * when added. equals and hashCode cover the text values but only the presence of listeners, which
 * drives Epoxy's diffing and partial rebinds.
 */
package app.invoice.list;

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

import kotlin.jvm.functions.Function0;

import java.util.BitSet;

import kotlin.Unit;

/**
 * Invoice list item.
 */

public class InvoiceItemModel extends EpoxyModel<InvoiceItemView>
        implements GeneratedModel<InvoiceItemView>, InvoiceItemBuilder {

    /**
     * Bit 0 marks date, 1 recipientName and 2 amount as assigned; addTo throws unless all three bits
     * are set.
     */
    private final BitSet assignedAttributes = new BitSet(4);
    /**
     * These listener fields take part in equals and hashCode only through whether they are null.
     */
    private OnModelBoundListener<InvoiceItemModel, InvoiceItemView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<InvoiceItemModel, InvoiceItemView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<InvoiceItemModel, InvoiceItemView> onVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<InvoiceItemModel, InvoiceItemView> onVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Each text is held as StringAttributeData and turned into text against the view's Context at
     * bind time.
     */
    private StringAttributeData date_StringAttributeData = new StringAttributeData();
    private StringAttributeData recipientName_StringAttributeData = new StringAttributeData();
    private StringAttributeData amount_StringAttributeData = new StringAttributeData();

    /**
     * Optional: addTo does not require it, and it may stay null through binding.
     */
    private Function0<Unit> onClickListener = null;

    /**
     * After binding, the optional bound listener is notified first, and only then does the check
     * that the model was not changed during binding run.
     */
    @Override
    @SuppressWarnings({"unchecked", "UnusedParameters"})
    public void handlePostBind(InvoiceItemView object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Runs before binding and fails with the given message if the model was changed after it was
     * added to the controller.
     */
    @Override
    @SuppressWarnings({"unchecked", "UnusedParameters"})
    public void handlePreBind(EpoxyViewHolder holder, InvoiceItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    @SuppressWarnings({"unchecked", "UnusedParameters"})
    public void unbind(InvoiceItemView object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        // Clears the row's listener when the view is unbound, so a reused view does not keep it;
        // the cast picks the Function0 overload for null.
        object.setOnClickListener((Function0) null);
    }

    @Override
    public InvoiceItemModel setDate(CharSequence invoiceDate) {
        // onMutation comes before any field changes, so the base model sees every edit, including
        // ones made after the model was added.
        onMutation();
        assignedAttributes.set(0);
        // A null date throws before setValue runs, so any earlier date stays stored.
        if (invoiceDate == null) {
            throw new IllegalArgumentException("date cannot be null");
        }

        date_StringAttributeData.setValue(invoiceDate);
        return this;
    }

    @Override
    public InvoiceItemModel setRecipientName(CharSequence recipientName) {
        onMutation();
        assignedAttributes.set(1);
        if (recipientName == null) {
            throw new IllegalArgumentException("recipientName cannot be null");
        }

        recipientName_StringAttributeData.setValue(recipientName);
        return this;
    }

    @Override
    public InvoiceItemModel setAmount(CharSequence amount) {
        onMutation();
        assignedAttributes.set(2);
        if (amount == null) {
            throw new IllegalArgumentException("amount cannot be null");
        }

        amount_StringAttributeData.setValue(amount);
        return this;
    }

    @Override
    public InvoiceItemModel setOnClickListener(Function0<Unit> onClickListener) {
        // Any listener, including null, is accepted and no bit is set, because addTo does not
        // require a listener.
        onMutation();
        this.onClickListener = onClickListener;
        return this;
    }

    /**
     * Rows are created in code by buildView, so there is no layout resource to return.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // A fixed type of 0 is returned because getDefaultLayout throws, so no layout id is
        // available to serve as the type.
        return 0;
    }

    /**
     * Full bind, used for a fresh view or when the previous model was another class: it pushes all
     * three texts and the listener, which may be null.
     */
    @Override
    public void bind(InvoiceItemView object) {
        super.bind(object);
        object.setRecipientName(recipientName_StringAttributeData.toString(object.getContext()));
        object.setOnClickListener(onClickListener);
        object.setDate(date_StringAttributeData.toString(object.getContext()));
        object.setAmount(amount_StringAttributeData.toString(object.getContext()));
    }

    @Override
    public void bind(InvoiceItemView object, EpoxyModel previousModel) {
        // A previous model of another class has no comparable state, so everything is bound.
        if (!(previousModel instanceof InvoiceItemModel)) {
            bind(object);
            return;
        }
        InvoiceItemModel that = (InvoiceItemModel) previousModel;
        super.bind(object);

        // Texts are compared by content, so if only the amount changes from 10 to 12, only
        // setAmount is called.
        if (recipientName_StringAttributeData != null ? !recipientName_StringAttributeData.equals(that.recipientName_StringAttributeData) : that.recipientName_StringAttributeData != null) {
            object.setRecipientName(recipientName_StringAttributeData.toString(object.getContext()));
        }
        // The listener is compared only as null versus non-null, so swapping one non-null listener
        // for another does not call setOnClickListener here.
        if ((onClickListener == null) != (that.onClickListener == null)) {
            object.setOnClickListener(onClickListener);
        }
        if (date_StringAttributeData != null ? !date_StringAttributeData.equals(that.date_StringAttributeData) : that.date_StringAttributeData != null) {
            object.setDate(date_StringAttributeData.toString(object.getContext()));
        }
        if (amount_StringAttributeData != null ? !amount_StringAttributeData.equals(that.amount_StringAttributeData) : that.amount_StringAttributeData != null) {
            object.setAmount(amount_StringAttributeData.toString(object.getContext()));
        }
    }

    @Override
    public InvoiceItemView buildView(ViewGroup parent) {
        // The row is built in code, spanning the parent's full width and wrapping its content in
        // height.
        InvoiceItemView v = new InvoiceItemView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public InvoiceItemModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The builder-interface id setter passes the text to the base id(CharSequence) overload rather
     * than to id(long).
     */
    @Override
    public InvoiceItemModel setId(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        return "IcaInvoiceListItemModel_{" +
                "date_StringAttributeData=" + date_StringAttributeData +
                ", recipientName_StringAttributeData=" + recipientName_StringAttributeData +
                ", amount_StringAttributeData=" + amount_StringAttributeData +
                "}" + super.toString();
    }

    /**
     * The model is handed to the controller before the checks run, and they run in the order
     * recipient name, date, amount; with none set, the message names setRecipientName.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for setRecipientName");
        }
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setDate");
        }
        if (!assignedAttributes.get(2)) {
            throw new IllegalStateException("A value is required for setAmount");
        }
    }

    /**
     * Besides the base fields, texts are compared by content and listeners only by presence, so
     * two rows that differ only in their click lambda are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof InvoiceItemModel)) return false;
        if (!super.equals(o)) return false;

        InvoiceItemModel that = (InvoiceItemModel) o;

        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if (date_StringAttributeData != null ? !date_StringAttributeData.equals(that.date_StringAttributeData) : that.date_StringAttributeData != null)
            return false;
        if (recipientName_StringAttributeData != null ? !recipientName_StringAttributeData.equals(that.recipientName_StringAttributeData) : that.recipientName_StringAttributeData != null)
            return false;
        if (amount_StringAttributeData != null ? !amount_StringAttributeData.equals(that.amount_StringAttributeData) : that.amount_StringAttributeData != null)
            return false;
        return (onClickListener == null) == (that.onClickListener == null);
    }

    @Override
    public int hashCode() {
        // Mirrors equals field by field: each listener adds 1 or 0 instead of its own hash, so
        // models with different non-null lambdas hash the same.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (date_StringAttributeData != null ? date_StringAttributeData.hashCode() : 0);
        result = 31 * result + (recipientName_StringAttributeData != null ? recipientName_StringAttributeData.hashCode() : 0);
        result = 31 * result + (amount_StringAttributeData != null ? amount_StringAttributeData.hashCode() : 0);
        result = 31 * result + (onClickListener != null ? 1 : 0);
        return result;
    }
}
