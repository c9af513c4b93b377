/*
 * Maps the TextFieldBuilder setters onto a ReceiptItemView's fields. setContentDescription fills
 * the date, setText the account name and setLabel the account balance. setVisible sets the e-giro
 * visibility, setEnabled the background flash, and setTextConfigurer the e-giro click callback,
 * while setHint only supplies the model id. Setters record required values in assignedFlags for
 * addTo. bind then copies state into the view, either entirely or, when given the previous model,
 * only for values that changed.
 */
package app.ui.models;

import android.view.ViewGroup;
import android.widget.TextView;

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
import kotlin.jvm.functions.Function1;

/**
 * Epoxy model for a full-width ReceiptItemView that is built in code. Date, account name and account
 * balance are required before adding. The two Booleans and the egiro click listener default to
 * null.
 */
public class ReceiptItemViewModel
        extends EpoxyModel<ReceiptItemView>
        implements GeneratedModel<ReceiptItemView>, TextFieldBuilder {

    /**
     * Bit 2 marks the date, bit 3 the account name and bit 4 the account balance. addTo checks
     * these three bits.
     */
    private final BitSet assignedFlags = new BitSet(6);
    /**
     * Set through setVisible and passed to setEGiroAvailableVisibility on bind.
     */
    private Boolean eGiroAvailableVisibility_Boolean = null;
    /**
     * Set through setEnabled and passed to flashBackground on bind.
     */
    private Boolean animateBackground_Boolean = null;

    /**
     * The three text attributes are resolved to strings with the view's Context at bind time.
     */
    private StringAttributeData date_StringAttributeData = new StringAttributeData();

    private StringAttributeData accountName_StringAttributeData = new StringAttributeData();

    private StringAttributeData accountBalance_StringAttributeData = new StringAttributeData();

    /**
     * Receives a TextView when called. It is compared only by whether it is null in equals,
     * hashCode and the diffing bind.
     */
    private Function1<? super TextView, Unit> egiroClickListener_Function1 = null;
    private OnModelBoundListener<ReceiptItemViewModel, ReceiptItemView> boundListener;
    private OnModelUnboundListener<ReceiptItemViewModel, ReceiptItemView> unboundListener;
    private OnModelVisibilityChangedListener<ReceiptItemViewModel, ReceiptItemView> visibilityStateChangedListener;
    private OnModelVisibilityStateChangedListener<ReceiptItemViewModel, ReceiptItemView> visibilityChangedListener;

    @Override
    public ReceiptItemViewModel setVisible(Boolean visible) {
        // Like every setter, this calls onMutation before the write, so Epoxy can detect a change
        // made after the model was added.
        onMutation();
        this.eGiroAvailableVisibility_Boolean = visible;
        return this;
    }

    @Override
    public ReceiptItemViewModel setEnabled(Boolean enabled) {
        onMutation();
        this.animateBackground_Boolean = enabled;
        return this;
    }

    @Override
    public ReceiptItemViewModel setContentDescription(CharSequence contentDescription) {
        onMutation();
        // The value is stored as the date and shown through setDate. The flag satisfies addTo's
        // setDate check.
        this.assignedFlags.set(2);
        if (contentDescription == null) {
            throw new IllegalArgumentException("date cannot be null");
        }
        this.date_StringAttributeData.setValue(contentDescription);
        return this;
    }

    @Override
    public ReceiptItemViewModel setLabel(CharSequence label) {
        onMutation();
        // Stored as the account balance; flag 4 satisfies the setAccountBalance check.
        this.assignedFlags.set(4);
        if (label == null) {
            throw new IllegalArgumentException("accountBalance cannot be null");
        }
        this.accountBalance_StringAttributeData.setValue(label);
        return this;
    }

    @Override
    public ReceiptItemViewModel setText(CharSequence text) {
        onMutation();
        // Stored as the account name; flag 3 satisfies the setAccountName check.
        this.assignedFlags.set(3);
        if (text == null) {
            throw new IllegalArgumentException("accountName cannot be null");
        }
        this.accountName_StringAttributeData.setValue(text);
        return this;
    }


    @Override
    public ReceiptItemViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ReceiptItemViewModel setHint(CharSequence hint) {
        // The hint is used only as the model's id and sets no flag, so it is neither bound to the
        // view nor required.
        super.id(hint);
        return this;
    }

    @Override
    public ReceiptItemViewModel setTextConfigurer(Function1<? super TextView, Unit> textConfigurer) {
        onMutation();
        // Becomes the e-giro click listener that bind hands to setEgiroClickListener.
        this.egiroClickListener_Function1 = textConfigurer;
        return this;
    }

    @Override
    public void bind(ReceiptItemView object) {
        // Full bind: writes all six values, including null Booleans and a null listener, exactly
        // as given.
        super.bind(object);
        object.setAccountBalance(accountBalance_StringAttributeData.toString((object.getContext())));
        object.setDate(date_StringAttributeData.toString(object.getContext()));
        object.setEGiroAvailableVisibility(eGiroAvailableVisibility_Boolean);
        object.setEgiroClickListener(egiroClickListener_Function1);
        // flashBackground is called on every full bind with the stored value, including null.
        object.flashBackground(animateBackground_Boolean);
        object.setAccountName(accountName_StringAttributeData.toString(object.getContext()));
    }

    @Override
    public void bind(
            ReceiptItemView object,
            EpoxyModel previousModel) {
        // Without a previous model of this class there is nothing to diff against, so everything
        // is bound.
        if (!(previousModel instanceof ReceiptItemViewModel)) {
            bind(object);
            return;
        }
        ReceiptItemViewModel that = (ReceiptItemViewModel) previousModel;
        super.bind(object);
        // Each value below is pushed only if it differs from the previous model's. For example,
        // balance "10" after "10" skips setAccountBalance.
        if ((accountBalance_StringAttributeData != null ? !accountBalance_StringAttributeData.equals(that.accountBalance_StringAttributeData)
                : that.accountBalance_StringAttributeData != null)) {
            object.setAccountBalance(accountBalance_StringAttributeData.toString(object.getContext()));
        }
        if ((date_StringAttributeData != null ? !date_StringAttributeData.equals(that.date_StringAttributeData)
                : that.date_StringAttributeData != null)) {
            object.setDate(date_StringAttributeData.toString(object.getContext()));
        }

        if ((eGiroAvailableVisibility_Boolean != null ? !eGiroAvailableVisibility_Boolean.equals(that.eGiroAvailableVisibility_Boolean)
                : that.eGiroAvailableVisibility_Boolean != null)) {
            object.setEGiroAvailableVisibility(eGiroAvailableVisibility_Boolean);
        }
        // This detects only a switch between null and non-null, matching equals. A new non-null
        // callback replacing another is not re-sent.
        if ((egiroClickListener_Function1 == null) != (that.egiroClickListener_Function1 == null)) {
            object.setEgiroClickListener(egiroClickListener_Function1);
        }
        // flashBackground is called here only when the Boolean changed, for example from null to
        // true. It is not called when true is bound again.
        if (animateBackground_Boolean != null ? !animateBackground_Boolean.equals(that.animateBackground_Boolean) : that.animateBackground_Boolean != null) {
            object.flashBackground(animateBackground_Boolean);
        }
        if ((accountName_StringAttributeData != null ? !accountName_StringAttributeData.equals(that.accountName_StringAttributeData)
                : that.accountName_StringAttributeData != null)) {
            object.setAccountName(accountName_StringAttributeData.toString(object.getContext()));
        }
    }

    @Override
    protected int getDefaultLayout() {
        // The view is built in buildView, so no layout resource exists, and this throws.
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }


    @Override
    public void unbind(ReceiptItemView object) {
        super.unbind(object);
        // The unbound callback runs first. Then the e-giro listener is cleared, so the recycled
        // view holds no callback from this model.
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
        object.setEgiroClickListener(null);
    }

    @Override
    public ReceiptItemView buildView(ViewGroup parent) {
        // Sized to the parent's full width and to the height of its content.
        ReceiptItemView receiptItemView = new ReceiptItemView(parent.getContext());
        receiptItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return receiptItemView;
    }

    @Override
    public void handlePostBind(ReceiptItemView view, int position) {
        // The bound callback runs before the state check, so a mutation made inside it is reported
        // for this position.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }


    @Override
    public void handlePreBind(EpoxyViewHolder holder, ReceiptItemView view, final int position) {
        // Fails if the model changed between addTo and this bind.
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }


    @Override
    public void addTo(EpoxyController controller) {
        // The model is added and debug-validated first. It then requires the balance, date and
        // account name, in that order, and the first missing value names the exception. For
        // example, a model missing only the date fails with setDate.
        super.addTo(controller);

        addWithDebugValidation(controller);
        if (!assignedFlags.get(4)) {
            throw new IllegalStateException("A value is required for setAccountBalance");
        }
        if (!assignedFlags.get(2)) {
            throw new IllegalStateException("A value is required for setDate");
        }
        if (!assignedFlags.get(3)) {
            throw new IllegalStateException("A value is required for setAccountName");
        }
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReceiptItemViewModel)) return false;
        // Base Epoxy state is compared before the listener presence and attribute checks.
        if (!super.equals(o)) return false;
        ReceiptItemViewModel that = (ReceiptItemViewModel) o;
        // Lifecycle listeners count by presence only.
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
        if ((eGiroAvailableVisibility_Boolean != null ? !eGiroAvailableVisibility_Boolean.equals(that.eGiroAvailableVisibility_Boolean) : that.eGiroAvailableVisibility_Boolean != null)) {
            return false;
        }
        if ((animateBackground_Boolean != null ? !animateBackground_Boolean.equals(that.animateBackground_Boolean) : that.animateBackground_Boolean != null)) {
            return false;
        }
        if ((date_StringAttributeData != null ? !date_StringAttributeData.equals(that.date_StringAttributeData) : that.date_StringAttributeData != null)) {
            return false;
        }
        if ((accountName_StringAttributeData != null ? !accountName_StringAttributeData.equals(that.accountName_StringAttributeData) : that.accountName_StringAttributeData != null)) {
            return false;
        }
        if ((accountBalance_StringAttributeData != null ? !accountBalance_StringAttributeData.equals(that.accountBalance_StringAttributeData) : that.accountBalance_StringAttributeData != null)) {
            return false;
        }
        if ((egiroClickListener_Function1 == null) != (that.egiroClickListener_Function1 == null)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Uses the same fields as equals, in the same way. Listeners add 1 or 0, and other values
        // add their own hashCode, with each step multiplying by 31.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (eGiroAvailableVisibility_Boolean != null ? eGiroAvailableVisibility_Boolean.hashCode() : 0);
        result = 31 * result + (animateBackground_Boolean != null ? animateBackground_Boolean.hashCode() : 0);
        result = 31 * result + (date_StringAttributeData != null ? date_StringAttributeData.hashCode() : 0);
        result = 31 * result + (accountName_StringAttributeData != null ? accountName_StringAttributeData.hashCode() : 0);
        result = 31 * result + (accountBalance_StringAttributeData != null ? accountBalance_StringAttributeData.hashCode() : 0);
        result = 31 * result + (egiroClickListener_Function1 != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the Booleans and text attributes, but not the click listener, followed by the base
        // model's string.
        return "ReceiptItemViewModel_{"
                + "eGiroAvailableVisibility_Boolean=" + eGiroAvailableVisibility_Boolean
                + ", animateBackground_Boolean=" + animateBackground_Boolean
                + ", date_StringAttributeData=" + date_StringAttributeData
                + ", accountName_StringAttributeData=" + accountName_StringAttributeData
                + ", accountBalance_StringAttributeData=" + accountBalance_StringAttributeData
                + "}"
                + super.toString();
    }

    @Override
    public int getSpanSize(int totalSize, int position, int itemCount) {
        // Takes all spans of a grid row, for example 3 when the span count is 3.
        return totalSize;
    }

    @Override
    protected int getViewType() {
        return 0;
    }
}
