/*
 * Describes one account summary card for an Epoxy list and pushes its values onto an
 * AccountSummaryView. Callers fill it through chained setters; each calls onMutation, and each
 * text setter and the long-click setter also marks a bit in
 * assignedAttributes_epoxyGeneratedModel. addTo rejects the model unless all twelve text values
 * were supplied. Binding either copies every value to the view or, given a previous model of this
 * class, copies only the values that differ, and unbind removes the three click listeners. equals
 * and hashCode cover every stored value plus whether each of the four model listeners is present.
 */
package app.ui.models;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

/**
 * Holds the state of one card: three row-visibility flags, an icon value passed through unchanged,
 * twelve text values held as StringAttributeData and three click listeners. Every setter returns
 * this, so calls can be chained.
 */
public class SectionAccountInfoRowsModel
    extends EpoxyModel<AccountSummaryView>
    implements GeneratedModel<AccountSummaryView>, AccountInfoRowsModelBuilder {
    /**
     * The bound listener is called from handlePostBind with the model, view and position, and the
     * unbound listener is called from unbind; the two visibility listener fields are read only in
     * equals and hashCode here.
     */
    private OnModelBoundListener<SectionAccountInfoRowsModel, AccountSummaryView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<SectionAccountInfoRowsModel, AccountSummaryView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<SectionAccountInfoRowsModel, AccountSummaryView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<SectionAccountInfoRowsModel, AccountSummaryView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Tracks which setters have run. Bits 4 to 15 belong to the twelve text setters, and all of
     * them must be set by the time addTo finishes. Bit 18 records a
     * setAccountNumberLongClickListener call, even one with null, and decides in bind whether the
     * view gets that listener or has it cleared. The flag, icon and click-listener setters mark no
     * bit.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(19);
    /**
     * These defaults apply when the setters are not called: all three rows hidden, icon 0 and no
     * listeners. None of them is required by addTo.
     */
    private boolean creditRowVisible_Boolean = false;
    private boolean balanceRowVisible_Boolean = false;
    private boolean outstandingRowVisible_Boolean = false;
    private int accountInfoCardIcon_Int = 0;
    /**
     * Each text field holds either a string resource id from an int setter or a CharSequence from
     * a text setter, and bind turns it into text with the view's Context. These objects are
     * created here and never replaced, so the null branches in equals, hashCode and bind are never
     * taken.
     */
    private StringAttributeData accountNumberTitleText_StringAttributeData = new StringAttributeData();
    private StringAttributeData accountNumberValueText_StringAttributeData = new StringAttributeData();
    private StringAttributeData creditTitleText_StringAttributeData = new StringAttributeData();
    private StringAttributeData creditValueTextView_StringAttributeData = new StringAttributeData();
    private StringAttributeData balanceTextView_StringAttributeData = new StringAttributeData();
    private StringAttributeData balanceTextValueView_StringAttributeData = new StringAttributeData();
    private StringAttributeData outstandingTextView_StringAttributeData = new StringAttributeData();
    private StringAttributeData outstandingTextValueView_StringAttributeData = new StringAttributeData();
    private StringAttributeData availableTextView_StringAttributeData = new StringAttributeData();
    private StringAttributeData availableTextValueView_StringAttributeData = new StringAttributeData();
    private StringAttributeData accountInfoCardTitle_StringAttributeData = new StringAttributeData();
    private StringAttributeData accountInfoCardSubtitle_StringAttributeData = new StringAttributeData();
    /**
     * Click listeners take part in equals, hashCode and bind only through whether they are null, not
     * through which instance they are.
     */
    private View.OnClickListener accountInfoCardListener_OnClickListener = null;
    private View.OnClickListener outstandingAmountListener_OnClickListener = null;
    private View.OnLongClickListener accountNumberLongClickListener_OnLongClickListener = null;

    @Override
    public SectionAccountInfoRowsModel setAccountInfoCardIcon(int accountInfoCardIcon) {
        onMutation();
        this.accountInfoCardIcon_Int = accountInfoCardIcon;
        return this;
    }

    @Override
    public SectionAccountInfoRowsModel setAccountInfoCardListener(View.OnClickListener accountInfoCardListener) {
        onMutation();
        this.accountInfoCardListener_OnClickListener = accountInfoCardListener;
        return this;
    }

    @Override
    public SectionAccountInfoRowsModel setAccountInfoCardSubtitle(@StringRes int accountInfoCardSubtitle) {
        onMutation();
        // Marks bit 15, which addTo requires; the int is stored as a string resource id and is not
        // looked up until bind.
        this.assignedAttributes_epoxyGeneratedModel.set(15);
        this.accountInfoCardSubtitle_StringAttributeData.setValue(accountInfoCardSubtitle);
        return this;
    }

    @Override
    public SectionAccountInfoRowsModel setAccountInfoCardTitle(@StringRes int accountInfoCardTitle) {
        onMutation();
        this.assignedAttributes_epoxyGeneratedModel.set(14);
        this.accountInfoCardTitle_StringAttributeData.setValue(accountInfoCardTitle);
        return this;
    }

    @Override
    public SectionAccountInfoRowsModel setAccountNumberLongClickListener(View.OnLongClickListener accountNumberLongClickListener) {
        this.assignedAttributes_epoxyGeneratedModel.set(18);
        onMutation();
        this.accountNumberLongClickListener_OnLongClickListener = accountNumberLongClickListener;
        return this;
    }

    @Override
    public SectionAccountInfoRowsModel setAccountNumberTitleText(@StringRes int accountNumberTitleText) {
        onMutation();
        this.assignedAttributes_epoxyGeneratedModel.set(4);
        this.accountNumberTitleText_StringAttributeData.setValue(accountNumberTitleText);
        return this;
    }

    @Override
    public SectionAccountInfoRowsModel setAccountNumberValueText(CharSequence accountNumberValueText) {
        onMutation();
        this.assignedAttributes_epoxyGeneratedModel.set(5);
        if (accountNumberValueText == null) {
            throw new IllegalArgumentException("accountNumberValueText cannot be null");
        }
        this.accountNumberValueText_StringAttributeData.setValue(accountNumberValueText);
        return this;
    }

    @Override
    public SectionAccountInfoRowsModel setAvailableTextValueView(CharSequence availableTextValueView) {
        onMutation();
        this.assignedAttributes_epoxyGeneratedModel.set(13);
        if (availableTextValueView == null) {
            throw new IllegalArgumentException("availableTextValueView cannot be null");
        }
        this.availableTextValueView_StringAttributeData.setValue(availableTextValueView);
        return this;
    }

    @Override
    public SectionAccountInfoRowsModel setAvailableTextView(@StringRes int availableTextView) {
        onMutation();
        this.assignedAttributes_epoxyGeneratedModel.set(12);
        this.availableTextView_StringAttributeData.setValue(availableTextView);
        return this;
    }

    @Override
    public SectionAccountInfoRowsModel setBalanceRowVisible(boolean balanceRowVisible) {
        onMutation();
        this.balanceRowVisible_Boolean = balanceRowVisible;
        return this;
    }

    @Override
    public SectionAccountInfoRowsModel setBalanceTextValueView(CharSequence balanceTextValueView) {
        onMutation();
        this.assignedAttributes_epoxyGeneratedModel.set(9);
        if (balanceTextValueView == null) {
            throw new IllegalArgumentException("balanceTextValueView cannot be null");
        }
        this.balanceTextValueView_StringAttributeData.setValue(balanceTextValueView);
        return this;
    }

    @Override
    public SectionAccountInfoRowsModel setBalanceTextView(@StringRes int balanceTextView) {
        onMutation();
        this.assignedAttributes_epoxyGeneratedModel.set(8);
        this.balanceTextView_StringAttributeData.setValue(balanceTextView);
        return this;
    }

    @Override
    public void bind(AccountSummaryView object) {
        super.bind(object);
        object.setAvailableTextValueView(this.availableTextValueView_StringAttributeData.toString(object.getContext()));
        object.setBalanceRowVisible(balanceRowVisible_Boolean);
        object.setAccountNumberTitleText(this.accountNumberTitleText_StringAttributeData.toString(object.getContext()));
        object.setAccountInfoCardIcon(accountInfoCardIcon_Int);
        object.setBalanceTextView(this.balanceTextView_StringAttributeData.toString(object.getContext()));
        object.setCreditTitleText(this.creditTitleText_StringAttributeData.toString(object.getContext()));
        object.setOutstandingAmountListener(outstandingAmountListener_OnClickListener);
        // Bit 18, not the listener's nullness, decides this branch. If the setter was never
        // called, the view's long-click handling is cleared; if it was called with null, null is
        // passed through.
        if (assignedAttributes_epoxyGeneratedModel.get(18)) {
            object.setAccountNumberLongClickListener(accountNumberLongClickListener_OnLongClickListener);
        } else {
            object.clearAccountNumberLongClickListener();
        }
        object.setOutstandingTextValueView(this.outstandingTextValueView_StringAttributeData.toString(object.getContext()));
        object.setAccountNumberValueText(this.accountNumberValueText_StringAttributeData.toString(object.getContext()));
        object.setAccountInfoCardTitle(this.accountInfoCardTitle_StringAttributeData.toString(object.getContext()));
        object.setAccountInfoCardSubtitle(this.accountInfoCardSubtitle_StringAttributeData.toString(object.getContext()));
        object.setCreditRowVisible(creditRowVisible_Boolean);
        object.setAccountInfoCardListener(accountInfoCardListener_OnClickListener);
        object.setOutstandingRowVisible(outstandingRowVisible_Boolean);
        object.setCreditValueTextView(this.creditValueTextView_StringAttributeData.toString(object.getContext()));
        object.setBalanceTextValueView(this.balanceTextValueView_StringAttributeData.toString(object.getContext()));
        object.setOutstandingTextView(this.outstandingTextView_StringAttributeData.toString(object.getContext()));
        object.setAvailableTextView(this.availableTextView_StringAttributeData.toString(object.getContext()));
    }

    @Override
    public void bind(AccountSummaryView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof SectionAccountInfoRowsModel)) {
            bind(object);
            return;
        }
        SectionAccountInfoRowsModel that = (SectionAccountInfoRowsModel) previousModel;
        // The base bind runs unconditionally, before any per-field comparison.
        super.bind(object);
        // Text values are compared by StringAttributeData.equals on the stored resource id or
        // text, before any resource lookup.
        if ((availableTextValueView_StringAttributeData != null ? !availableTextValueView_StringAttributeData.equals(that.availableTextValueView_StringAttributeData) : that.availableTextValueView_StringAttributeData != null)) {
            object.setAvailableTextValueView(this.availableTextValueView_StringAttributeData.toString(object.getContext()));
        }
        if (balanceRowVisible_Boolean != that.balanceRowVisible_Boolean) {
            object.setBalanceRowVisible(balanceRowVisible_Boolean);
        }
        if ((accountNumberTitleText_StringAttributeData != null ? !accountNumberTitleText_StringAttributeData.equals(that.accountNumberTitleText_StringAttributeData) : that.accountNumberTitleText_StringAttributeData != null)) {
            object.setAccountNumberTitleText(this.accountNumberTitleText_StringAttributeData.toString(object.getContext()));
        }
        if (accountInfoCardIcon_Int != that.accountInfoCardIcon_Int) {
            object.setAccountInfoCardIcon(accountInfoCardIcon_Int);
        }
        if ((balanceTextView_StringAttributeData != null ? !balanceTextView_StringAttributeData.equals(that.balanceTextView_StringAttributeData) : that.balanceTextView_StringAttributeData != null)) {
            object.setBalanceTextView(this.balanceTextView_StringAttributeData.toString(object.getContext()));
        }
        if ((creditTitleText_StringAttributeData != null ? !creditTitleText_StringAttributeData.equals(that.creditTitleText_StringAttributeData) : that.creditTitleText_StringAttributeData != null)) {
            object.setCreditTitleText(this.creditTitleText_StringAttributeData.toString(object.getContext()));
        }
        // Click listeners are compared by nullness only. Replacing one non-null listener with
        // another non-null one pushes nothing, so the listener from the previous bind stays on the
        // view. A change between null and non-null pushes the new value.
        if ((outstandingAmountListener_OnClickListener == null) != (that.outstandingAmountListener_OnClickListener == null)) {
            object.setOutstandingAmountListener(outstandingAmountListener_OnClickListener);
        }
        // There are five cases for the long-click listener. If it is set now but was not set
        // before, it is pushed. If it was set both times and its nullness differs, it is pushed;
        // with the same nullness, nothing happens. If it was set before but not now, it is
        // cleared. If it was set in neither model, nothing happens.
        if (assignedAttributes_epoxyGeneratedModel.get(18)) {
            if (!that.assignedAttributes_epoxyGeneratedModel.get(18) || (accountNumberLongClickListener_OnLongClickListener == null) != (that.accountNumberLongClickListener_OnLongClickListener == null)) {
                object.setAccountNumberLongClickListener(accountNumberLongClickListener_OnLongClickListener);
            }
        } else if (that.assignedAttributes_epoxyGeneratedModel.get(18)) {
            object.clearAccountNumberLongClickListener();
        }
        if ((outstandingTextValueView_StringAttributeData != null ? !outstandingTextValueView_StringAttributeData.equals(that.outstandingTextValueView_StringAttributeData) : that.outstandingTextValueView_StringAttributeData != null)) {
            object.setOutstandingTextValueView(this.outstandingTextValueView_StringAttributeData.toString(object.getContext()));
        }
        if ((accountNumberValueText_StringAttributeData != null ? !accountNumberValueText_StringAttributeData.equals(that.accountNumberValueText_StringAttributeData) : that.accountNumberValueText_StringAttributeData != null)) {
            object.setAccountNumberValueText(this.accountNumberValueText_StringAttributeData.toString(object.getContext()));
        }
        if ((accountInfoCardTitle_StringAttributeData != null ? !accountInfoCardTitle_StringAttributeData.equals(that.accountInfoCardTitle_StringAttributeData) : that.accountInfoCardTitle_StringAttributeData != null)) {
            object.setAccountInfoCardTitle(this.accountInfoCardTitle_StringAttributeData.toString(object.getContext()));
        }
        if ((accountInfoCardSubtitle_StringAttributeData != null ? !accountInfoCardSubtitle_StringAttributeData.equals(that.accountInfoCardSubtitle_StringAttributeData) : that.accountInfoCardSubtitle_StringAttributeData != null)) {
            object.setAccountInfoCardSubtitle(this.accountInfoCardSubtitle_StringAttributeData.toString(object.getContext()));
        }
        if (creditRowVisible_Boolean != that.creditRowVisible_Boolean) {
            object.setCreditRowVisible(creditRowVisible_Boolean);
        }
        if ((accountInfoCardListener_OnClickListener == null) != (that.accountInfoCardListener_OnClickListener == null)) {
            object.setAccountInfoCardListener(accountInfoCardListener_OnClickListener);
        }
        if (outstandingRowVisible_Boolean != that.outstandingRowVisible_Boolean) {
            object.setOutstandingRowVisible(outstandingRowVisible_Boolean);
        }
        if ((creditValueTextView_StringAttributeData != null ? !creditValueTextView_StringAttributeData.equals(that.creditValueTextView_StringAttributeData) : that.creditValueTextView_StringAttributeData != null)) {
            object.setCreditValueTextView(this.creditValueTextView_StringAttributeData.toString(object.getContext()));
        }
        if ((balanceTextValueView_StringAttributeData != null ? !balanceTextValueView_StringAttributeData.equals(that.balanceTextValueView_StringAttributeData) : that.balanceTextValueView_StringAttributeData != null)) {
            object.setBalanceTextValueView(this.balanceTextValueView_StringAttributeData.toString(object.getContext()));
        }
        if ((outstandingTextView_StringAttributeData != null ? !outstandingTextView_StringAttributeData.equals(that.outstandingTextView_StringAttributeData) : that.outstandingTextView_StringAttributeData != null)) {
            object.setOutstandingTextView(this.outstandingTextView_StringAttributeData.toString(object.getContext()));
        }
        if ((availableTextView_StringAttributeData != null ? !availableTextView_StringAttributeData.equals(that.availableTextView_StringAttributeData) : that.availableTextView_StringAttributeData != null)) {
            object.setAvailableTextView(this.availableTextView_StringAttributeData.toString(object.getContext()));
        }
    }

    @Override
    public AccountSummaryView buildView(ViewGroup parent) {
        AccountSummaryView v;
        v = new AccountSummaryView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public SectionAccountInfoRowsModel setCreditRowVisible(boolean creditRowVisible) {
        onMutation();
        this.creditRowVisible_Boolean = creditRowVisible;
        return this;
    }

    @Override
    public SectionAccountInfoRowsModel setCreditTitleText(@StringRes int creditTitleText) {
        onMutation();
        this.assignedAttributes_epoxyGeneratedModel.set(6);
        this.creditTitleText_StringAttributeData.setValue(creditTitleText);
        return this;
    }

    @Override
    public SectionAccountInfoRowsModel setCreditValueTextView(CharSequence creditValueTextView) {
        onMutation();
        this.assignedAttributes_epoxyGeneratedModel.set(7);
        if (creditValueTextView == null) {
            throw new IllegalArgumentException("creditValueTextView cannot be null");
        }
        this.creditValueTextView_StringAttributeData.setValue(creditValueTextView);
        return this;
    }

    @Override
    public void handlePostBind(AccountSummaryView object, int index) {
        OnModelBoundListener<SectionAccountInfoRowsModel, AccountSummaryView> listener = onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, index);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, AccountSummaryView object, int index) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public SectionAccountInfoRowsModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SectionAccountInfoRowsModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void addTo(EpoxyController modelCollector) {
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
        if (!assignedAttributes_epoxyGeneratedModel.get(13)) {
            throw new IllegalStateException("A value is required for setAvailableTextValueView");
        }
        if (!assignedAttributes_epoxyGeneratedModel.get(4)) {
            throw new IllegalStateException("A value is required for setAccountNumberTitleText");
        }
        if (!assignedAttributes_epoxyGeneratedModel.get(8)) {
            throw new IllegalStateException("A value is required for setBalanceTextView");
        }
        if (!assignedAttributes_epoxyGeneratedModel.get(6)) {
            throw new IllegalStateException("A value is required for setCreditTitleText");
        }
        if (!assignedAttributes_epoxyGeneratedModel.get(11)) {
            throw new IllegalStateException("A value is required for setOutstandingTextValueView");
        }
        if (!assignedAttributes_epoxyGeneratedModel.get(5)) {
            throw new IllegalStateException("A value is required for setAccountNumberValueText");
        }
        if (!assignedAttributes_epoxyGeneratedModel.get(14)) {
            throw new IllegalStateException("A value is required for setAccountInfoCardTitle");
        }
        if (!assignedAttributes_epoxyGeneratedModel.get(15)) {
            throw new IllegalStateException("A value is required for setAccountInfoCardSubtitle");
        }
        if (!assignedAttributes_epoxyGeneratedModel.get(7)) {
            throw new IllegalStateException("A value is required for setCreditValueTextView");
        }
        if (!assignedAttributes_epoxyGeneratedModel.get(9)) {
            throw new IllegalStateException("A value is required for setBalanceTextValueView");
        }
        if (!assignedAttributes_epoxyGeneratedModel.get(10)) {
            throw new IllegalStateException("A value is required for setOutstandingTextView");
        }
        if (!assignedAttributes_epoxyGeneratedModel.get(12)) {
            throw new IllegalStateException("A value is required for setAvailableTextView");
        }
    }

    @Override
    public SectionAccountInfoRowsModel setOutstandingAmountListener(View.OnClickListener outstandingAmountListener) {
        onMutation();
        this.outstandingAmountListener_OnClickListener = outstandingAmountListener;
        return this;
    }

    @Override
    public SectionAccountInfoRowsModel setOutstandingRowVisible(boolean outstandingRowVisible) {
        onMutation();
        this.outstandingRowVisible_Boolean = outstandingRowVisible;
        return this;
    }

    @Override
    public SectionAccountInfoRowsModel setOutstandingTextValueView(CharSequence outstandingTextValueView) {
        onMutation();
        this.assignedAttributes_epoxyGeneratedModel.set(11);
        if (outstandingTextValueView == null) {
            throw new IllegalArgumentException("outstandingTextValueView cannot be null");
        }
        this.outstandingTextValueView_StringAttributeData.setValue(outstandingTextValueView);
        return this;
    }

    @Override
    public SectionAccountInfoRowsModel setOutstandingTextView(@StringRes int outstandingTextView) {
        onMutation();
        this.assignedAttributes_epoxyGeneratedModel.set(10);
        this.outstandingTextView_StringAttributeData.setValue(outstandingTextView);
        return this;
    }

    @Override
    public void unbind(AccountSummaryView object) {
        super.unbind(object);
        OnModelUnboundListener<SectionAccountInfoRowsModel, AccountSummaryView> listener = onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        object.setAccountInfoCardListener(null);
        object.setOutstandingAmountListener(null);
        object.setAccountNumberLongClickListener(null);
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException(
            "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (!(o instanceof SectionAccountInfoRowsModel)) {
          return false;
        }
        if (!super.equals(o)) {
          return false;
        }
        SectionAccountInfoRowsModel that = (SectionAccountInfoRowsModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (creditRowVisible_Boolean != that.creditRowVisible_Boolean) {
            return false;
        }
        if (balanceRowVisible_Boolean != that.balanceRowVisible_Boolean) {
            return false;
        }
        if (outstandingRowVisible_Boolean != that.outstandingRowVisible_Boolean) {
            return false;
        }
        if (accountInfoCardIcon_Int != that.accountInfoCardIcon_Int) {
            return false;
        }
        if ((accountNumberTitleText_StringAttributeData != null ? !accountNumberTitleText_StringAttributeData.equals(that.accountNumberTitleText_StringAttributeData) : that.accountNumberTitleText_StringAttributeData != null)) {
            return false;
        }
        if ((accountNumberValueText_StringAttributeData != null ? !accountNumberValueText_StringAttributeData.equals(that.accountNumberValueText_StringAttributeData) : that.accountNumberValueText_StringAttributeData != null)) {
            return false;
        }
        if ((creditTitleText_StringAttributeData != null ? !creditTitleText_StringAttributeData.equals(that.creditTitleText_StringAttributeData) : that.creditTitleText_StringAttributeData != null)) {
            return false;
        }
        if ((creditValueTextView_StringAttributeData != null ? !creditValueTextView_StringAttributeData.equals(that.creditValueTextView_StringAttributeData) : that.creditValueTextView_StringAttributeData != null)) {
            return false;
        }
        if ((balanceTextView_StringAttributeData != null ? !balanceTextView_StringAttributeData.equals(that.balanceTextView_StringAttributeData) : that.balanceTextView_StringAttributeData != null)) {
            return false;
        }
        if ((balanceTextValueView_StringAttributeData != null ? !balanceTextValueView_StringAttributeData.equals(that.balanceTextValueView_StringAttributeData) : that.balanceTextValueView_StringAttributeData != null)) {
            return false;
        }
        if ((outstandingTextView_StringAttributeData != null ? !outstandingTextView_StringAttributeData.equals(that.outstandingTextView_StringAttributeData) : that.outstandingTextView_StringAttributeData != null)) {
            return false;
        }
        if ((outstandingTextValueView_StringAttributeData != null ? !outstandingTextValueView_StringAttributeData.equals(that.outstandingTextValueView_StringAttributeData) : that.outstandingTextValueView_StringAttributeData != null)) {
            return false;
        }
        if ((availableTextView_StringAttributeData != null ? !availableTextView_StringAttributeData.equals(that.availableTextView_StringAttributeData) : that.availableTextView_StringAttributeData != null)) {
            return false;
        }
        if ((availableTextValueView_StringAttributeData != null ? !availableTextValueView_StringAttributeData.equals(that.availableTextValueView_StringAttributeData) : that.availableTextValueView_StringAttributeData != null)) {
            return false;
        }
        if ((accountInfoCardTitle_StringAttributeData != null ? !accountInfoCardTitle_StringAttributeData.equals(that.accountInfoCardTitle_StringAttributeData) : that.accountInfoCardTitle_StringAttributeData != null)) {
            return false;
        }
        if ((accountInfoCardSubtitle_StringAttributeData != null ? !accountInfoCardSubtitle_StringAttributeData.equals(that.accountInfoCardSubtitle_StringAttributeData) : that.accountInfoCardSubtitle_StringAttributeData != null)) {
            return false;
        }
        if ((accountInfoCardListener_OnClickListener == null) != (that.accountInfoCardListener_OnClickListener == null)) {
            return false;
        }
        if ((outstandingAmountListener_OnClickListener == null) != (that.outstandingAmountListener_OnClickListener == null)) {
            return false;
        }
        if ((accountNumberLongClickListener_OnLongClickListener == null) != (that.accountNumberLongClickListener_OnLongClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (creditRowVisible_Boolean ? 1 : 0);
        result = 31 * result + (balanceRowVisible_Boolean ? 1 : 0);
        result = 31 * result + (outstandingRowVisible_Boolean ? 1 : 0);
        result = 31 * result + accountInfoCardIcon_Int;
        result = 31 * result + (accountNumberTitleText_StringAttributeData != null ? accountNumberTitleText_StringAttributeData.hashCode() : 0);
        result = 31 * result + (accountNumberValueText_StringAttributeData != null ? accountNumberValueText_StringAttributeData.hashCode() : 0);
        result = 31 * result + (creditTitleText_StringAttributeData != null ? creditTitleText_StringAttributeData.hashCode() : 0);
        result = 31 * result + (creditValueTextView_StringAttributeData != null ? creditValueTextView_StringAttributeData.hashCode() : 0);
        result = 31 * result + (balanceTextView_StringAttributeData != null ? balanceTextView_StringAttributeData.hashCode() : 0);
        result = 31 * result + (balanceTextValueView_StringAttributeData != null ? balanceTextValueView_StringAttributeData.hashCode() : 0);
        result = 31 * result + (outstandingTextView_StringAttributeData != null ? outstandingTextView_StringAttributeData.hashCode() : 0);
        result = 31 * result + (outstandingTextValueView_StringAttributeData != null ? outstandingTextValueView_StringAttributeData.hashCode() : 0);
        result = 31 * result + (availableTextView_StringAttributeData != null ? availableTextView_StringAttributeData.hashCode() : 0);
        result = 31 * result + (availableTextValueView_StringAttributeData != null ? availableTextValueView_StringAttributeData.hashCode() : 0);
        result = 31 * result + (accountInfoCardTitle_StringAttributeData != null ? accountInfoCardTitle_StringAttributeData.hashCode() : 0);
        result = 31 * result + (accountInfoCardSubtitle_StringAttributeData != null ? accountInfoCardSubtitle_StringAttributeData.hashCode() : 0);
        result = 31 * result + (accountInfoCardListener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (outstandingAmountListener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (accountNumberLongClickListener_OnLongClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SectionAccountInfoRowsViewModel_{"
            + "creditRowVisible_Boolean=" + creditRowVisible_Boolean
            + ", balanceRowVisible_Boolean=" + balanceRowVisible_Boolean
            + ", outstandingRowVisible_Boolean=" + outstandingRowVisible_Boolean
            + ", accountInfoCardIcon_Int=" + accountInfoCardIcon_Int
            + ", accountNumberTitleText_StringAttributeData=" + accountNumberTitleText_StringAttributeData
            + ", accountNumberValueText_StringAttributeData=" + accountNumberValueText_StringAttributeData
            + ", creditTitleText_StringAttributeData=" + creditTitleText_StringAttributeData
            + ", creditValueTextView_StringAttributeData=" + creditValueTextView_StringAttributeData
            + ", balanceTextView_StringAttributeData=" + balanceTextView_StringAttributeData
            + ", balanceTextValueView_StringAttributeData=" + balanceTextValueView_StringAttributeData
            + ", outstandingTextView_StringAttributeData=" + outstandingTextView_StringAttributeData
            + ", outstandingTextValueView_StringAttributeData=" + outstandingTextValueView_StringAttributeData
            + ", availableTextView_StringAttributeData=" + availableTextView_StringAttributeData
            + ", availableTextValueView_StringAttributeData=" + availableTextValueView_StringAttributeData
            + ", accountInfoCardTitle_StringAttributeData=" + accountInfoCardTitle_StringAttributeData
            + ", accountInfoCardSubtitle_StringAttributeData=" + accountInfoCardSubtitle_StringAttributeData
            + ", accountInfoCardListener_OnClickListener=" + accountInfoCardListener_OnClickListener
            + ", outstandingAmountListener_OnClickListener=" + outstandingAmountListener_OnClickListener
            + ", accountNumberLongClickListener_OnLongClickListener=" + accountNumberLongClickListener_OnLongClickListener
            + "}"
            + super.toString();
    }
}
