/*
 * Describes one invoice row for an Epoxy list. The chainable setters store a required date,
 * recipient name and amount as StringAttributeData, plus an optional click callback. buildView
 * creates an InvoiceRowView in code, and bind copies the stored values onto it. A BitSet records
 * which required setters have run, and addTo rejects the model if any is missing. Epoxy diffs
 * models through equals and hashCode, and the two-argument bind uses the same comparisons to push
 * only changed fields to a reused view. Each setter calls onMutation and the bind hooks recheck
 * that nothing changed after adding, so values belong set before addTo.
 */
package app.archive;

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

import kotlin.Unit;

public class ArchiveRowViewModel extends EpoxyModel<InvoiceRowView> implements GeneratedModel<InvoiceRowView>, ArchiveRowBuilder {
    /**
     * Of the four listeners, only whether each is null matters to equals and hashCode.
     * handlePostBind calls onBindListener and unbind calls onUnbindListener, each only when it is
     * present.
     */
    private OnModelBoundListener<ArchiveRowViewModel, InvoiceRowView> onBindListener;
    private OnModelUnboundListener<ArchiveRowViewModel, InvoiceRowView> onUnbindListener;
    private OnModelVisibilityStateChangedListener<ArchiveRowViewModel, InvoiceRowView> onVisibilityChangedListener;
    private OnModelVisibilityChangedListener<ArchiveRowViewModel, InvoiceRowView> onVisibilityStateChangedListener;
    // Bit 0: date, bit 1: recipientName, bit 2: amount have been set.
    private final BitSet assignedFlags = new BitSet(4);
    /**
     * The text fields start as empty StringAttributeData objects and are never reassigned in this
     * class, so equals, hashCode and bind never meet null here; setValue changes their content in
     * place.
     */
    private StringAttributeData date = new StringAttributeData();
    private StringAttributeData recipientName = new StringAttributeData();
    private StringAttributeData amount = new StringAttributeData();
    /**
     * Optional: no flag bit tracks it, null is accepted, and addTo does not require it.
     */
    private kotlin.jvm.functions.Function0<Unit> clickListener = null;

    @Override // com.airbnb.epoxy.EpoxyModel
    protected int getDefaultLayout() {
        // The view is built in code by buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public ArchiveRowViewModel id(long j) {
        // Returns this typed as ArchiveRowViewModel, so the row setters stay reachable after id in
        // a call chain.
        super.id(j);
        return this;
    }

    @Override
    public ArchiveRowViewModel id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // The required-field checks run after the model is already added, in the order recipient
        // name, date, amount; with none set, the message names setRecipientName.
        addWithDebugValidation(epoxyController);
        if (!this.assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setRecipientName");
        }
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setDate");
        }
        if (!this.assignedFlags.get(2)) {
            throw new IllegalStateException("A value is required for setAmount");
        }
    }

    @Override
    public ArchiveRowViewModel setDate(CharSequence charSequence) {
        // onMutation runs first so Epoxy can notice a change made after the model was added. The
        // flag bit is set before the null check, so a null argument throws with bit 0 already set.
        onMutation();
        this.assignedFlags.set(0);
        if (charSequence == null) {
            throw new IllegalArgumentException("date cannot be null");
        }
        this.date.setValue(charSequence);
        return this;
    }

    @Override
    public ArchiveRowViewModel setRecipientName(CharSequence charSequence) {
        onMutation();
        this.assignedFlags.set(1);
        if (charSequence == null) {
            throw new IllegalArgumentException("recipientName cannot be null");
        }
        this.recipientName.setValue(charSequence);
        return this;
    }

    @Override
    public ArchiveRowViewModel setClickListener(kotlin.jvm.functions.Function0<Unit> function0) {
        // Any function or null is stored as given; bind hands it straight to the view.
        onMutation();
        this.clickListener = function0;
        return this;
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, InvoiceRowView invoiceRowView, int i) {
        // Runs before Epoxy binds the view at position i and reports a model that was changed
        // after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePostBind(InvoiceRowView invoiceRowView, int i) {
        OnModelBoundListener<ArchiveRowViewModel, InvoiceRowView> onModelBoundListener = this.onBindListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, invoiceRowView, i);
        }
        // The bound listener runs first, so a listener that changes this model is caught by the
        // check after it.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public ArchiveRowViewModel setAmount(CharSequence charSequence) {
        onMutation();
        this.assignedFlags.set(2);
        if (charSequence == null) {
            throw new IllegalArgumentException("amount cannot be null");
        }
        this.amount.setValue(charSequence);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void unbind(InvoiceRowView invoiceRowView) {
        super.unbind(invoiceRowView);
        OnModelUnboundListener<ArchiveRowViewModel, InvoiceRowView> onModelUnboundListener = this.onUnbindListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, invoiceRowView);
        }
        // Clears the callback so a recycled view no longer calls this model's click function.
        invoiceRowView.setOnClickListener((kotlin.jvm.functions.Function0<Unit>) null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ArchiveRowViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ArchiveRowViewModel archiveRowViewModel = ((ArchiveRowViewModel) obj);
        // Listeners are compared by presence only, not identity, and so is clickListener at the
        // end. Two rows holding different non-null click functions therefore compare equal, and
        // Epoxy's diff treats them as unchanged.
        if ((this.onBindListener == null) != (archiveRowViewModel.onBindListener == null)) {
            return false;
        }
        if ((this.onUnbindListener == null) != (archiveRowViewModel.onUnbindListener == null)) {
            return false;
        }
        if ((this.onVisibilityChangedListener == null) != (archiveRowViewModel.onVisibilityChangedListener == null)) {
            return false;
        }
        if ((this.onVisibilityStateChangedListener == null) != (archiveRowViewModel.onVisibilityStateChangedListener == null)) {
            return false;
        }
        StringAttributeData stringAttributeData = this.date;
        if (stringAttributeData == null ? archiveRowViewModel.date != null : !stringAttributeData.equals(archiveRowViewModel.date)) {
            return false;
        }
        StringAttributeData stringAttributeData2 = this.recipientName;
        if (stringAttributeData2 == null ? archiveRowViewModel.recipientName != null : !stringAttributeData2.equals(archiveRowViewModel.recipientName)) {
            return false;
        }
        StringAttributeData stringAttributeData3 = this.amount;
        if (stringAttributeData3 == null ? archiveRowViewModel.amount != null : !stringAttributeData3.equals(archiveRowViewModel.amount)) {
            return false;
        }
        return (this.clickListener == null) == (archiveRowViewModel.clickListener == null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(InvoiceRowView invoiceRowView) {
        super.bind(invoiceRowView);
        // Each StringAttributeData is turned into text with the view's context before it is set.
        invoiceRowView.setRecipientName(this.recipientName.toString(invoiceRowView.getContext()));
        invoiceRowView.setOnClickListener(this.clickListener);
        invoiceRowView.setDate(this.date.toString(invoiceRowView.getContext()));
        invoiceRowView.setAmount(this.amount.toString(invoiceRowView.getContext()));
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(InvoiceRowView invoiceRowView, EpoxyModel epoxyModel) {
        // A previous model of another type gives no fields to compare against, so every field is
        // bound.
        if (!(epoxyModel instanceof ArchiveRowViewModel)) {
            bind(invoiceRowView);
            return;
        }
        ArchiveRowViewModel archiveRowViewModel = (ArchiveRowViewModel) epoxyModel;
        // Each field below is pushed only when it differs from the previous model's. For example,
        // if only amount changed, just setAmount runs, and the view keeps its name, date and
        // callback.
        super.bind(invoiceRowView);
        StringAttributeData stringAttributeData = this.recipientName;
        if (stringAttributeData == null ? archiveRowViewModel.recipientName != null : !stringAttributeData.equals(archiveRowViewModel.recipientName)) {
            invoiceRowView.setRecipientName(this.recipientName.toString(invoiceRowView.getContext()));
        }
        // The click listener is only rebound when it appears or disappears.
        kotlin.jvm.functions.Function0<Unit> function0 = this.clickListener;
        if ((function0 == null) != (archiveRowViewModel.clickListener == null)) {
            // Swapping one non-null function for another therefore leaves the earlier one on the
            // view.
            invoiceRowView.setOnClickListener(function0);
        }
        StringAttributeData stringAttributeData2 = this.date;
        if (stringAttributeData2 == null ? archiveRowViewModel.date != null : !stringAttributeData2.equals(archiveRowViewModel.date)) {
            invoiceRowView.setDate(this.date.toString(invoiceRowView.getContext()));
        }
        StringAttributeData stringAttributeData3 = this.amount;
        StringAttributeData stringAttributeData4 = archiveRowViewModel.amount;
        if (stringAttributeData3 == null ? stringAttributeData4 != null : !stringAttributeData3.equals(stringAttributeData4)) {
            invoiceRowView.setAmount(this.amount.toString(invoiceRowView.getContext()));
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public InvoiceRowView buildView(ViewGroup viewGroup) {
        // The row is created with the parent's context, which bind later uses to turn the stored
        // text into strings.
        InvoiceRowView invoiceRowView = new InvoiceRowView(viewGroup.getContext());
        // Full width, content height.
        invoiceRowView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return invoiceRowView;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int hashCode() {
        // Mirrors equals: each listener and clickListener adds only 1 or 0 for presence, each text
        // field adds its own hash, and every step multiplies by 31, so models that compare equal
        // hash alike.
        int iHashCode = ((((((((((super.hashCode() * 31) + (this.onBindListener != null ? 1 : 0)) * 31) + (this.onUnbindListener != null ? 1 : 0)) * 31) + (this.onVisibilityChangedListener != null ? 1 : 0)) * 31) + (this.onVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.date != null ? this.date.hashCode() : 0)) * 31;
        StringAttributeData stringAttributeData = this.recipientName;
        int iHashCode2 = ((iHashCode + (stringAttributeData != null ? stringAttributeData.hashCode() : 0)) * 31) + (this.amount != null ? this.amount.hashCode() : 0);
        return (iHashCode2 * 31) + (this.clickListener == null ? 0 : 1);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public String toString() {
        // Lists the three text fields but neither the click callback nor the listeners, then
        // appends the base model's text.
        return "ArchiveRowViewModel_{date_StringAttributeData=" + this.date + ", recipientName_StringAttributeData=" + this.recipientName + ", amount_StringAttributeData=" + this.amount + "}" + super.toString();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getSpanSize(int i, int i8, int i10) {
        // Returns the total span count it is given, so in a grid the row always fills the width;
        // with 3 spans it takes all 3.
        return i;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    protected int getViewType() {
        // Returns a fixed 0 rather than a layout id, as getDefaultLayout throws and there is no
        // layout to take one from.
        return 0;
    }
}
