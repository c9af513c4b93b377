/*
 * Describes one full-width row with an icon, a hint, the chosen debit account text and a
 * no-argument selection callback, and applies them to a DebitAccountView it builds in code.
 * Setters record changes through onMutation, and the bind hooks check that the model stays
 * unchanged from being added until binding ends. A rebind against a previous model of the same
 * type pushes only the changed attributes, while unbind clears the callback from the view. equals
 * and hashCode cover the same fields, with the listeners and the callback compared only by whether
 * they are set.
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

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public class DebitAccountItemModel extends EpoxyModel<DebitAccountView> implements GeneratedModel<DebitAccountView> {

    private int icon;
    private StringAttributeData hint;
    private StringAttributeData debitAccountText;
    /**
     * A Kotlin no-argument callback handed to the view; it takes part in equals, hashCode and the
     * diff bind only through whether it is null.
     */
    private Function0<Unit> onDebitAccountSelected;
    /**
     * The listener fields count in equals and hashCode only by presence.
     */
    private OnModelBoundListener<DebitAccountItemModel, DebitAccountView> boundListener;
    private OnModelUnboundListener<DebitAccountItemModel, DebitAccountView> unboundListener;
    private OnModelVisibilityStateChangedListener<DebitAccountItemModel, DebitAccountView> visibilityStateListener;
    private OnModelVisibilityChangedListener<DebitAccountItemModel, DebitAccountView> visibilityListener;

    /**
     * The text attributes are never null after construction, so bind can call toString() on them directly.
     * The callback starts as null.
     */
    public DebitAccountItemModel() {
        super();
        this.icon = 0;
        this.hint = new StringAttributeData((CharSequence) (null));
        this.debitAccountText = new StringAttributeData((CharSequence) (null));
        this.onDebitAccountSelected = null;
    }

    /**
     * Each setter calls onMutation before changing its field. New setters should keep that order.
     */
    public DebitAccountItemModel setDebitAccountText(CharSequence debitAccountText) {
        onMutation();
        this.debitAccountText.setValue(debitAccountText);
        return this;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans all columns: with 4 total spans the row uses all 4.
        return totalSpanCount;
    }

    /**
     * The bound listener, if set, runs before the validateStateHasNotChangedSinceAdded call.
     */
    @Override
    public void handlePostBind(DebitAccountView object, int position) {
        OnModelBoundListener<DebitAccountItemModel, DebitAccountView> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // Validation follows the listener, so a model change made inside the listener falls within
        // the window this message names.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    }

    @Override
    public void handlePreBind(EpoxyViewHolder previouslyBoundModel, DebitAccountView object, int position) {
        // Checks, before the view is bound, that no setter changed the model after it was added to
        // a controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Uses super.bind so that only differing attributes are rebound when the previous model is of
     * this type. Any other type gets a full bind bind.
     */
    @Override
    public void bind(DebitAccountView object, EpoxyModel previousModel) {
        // A null previous model also fails instanceof and gets the full bind.
        if (!(previousModel instanceof DebitAccountItemModel)) {
            bind(object);
            return;
        }

        DebitAccountItemModel that = (DebitAccountItemModel) previousModel;
        super.bind(object);

        if (icon != that.icon) {
            object.setIcon(icon);
        }

        if (hint != null ? !hint.equals((that.hint)) : that.hint != null) {
            object.setHint(hint.toString(object.getContext()));
        }

        // Compares only null-ness, as equals does, so the callback is pushed when it goes from
        // unset to set or back, e.g. from null to a lambda.
        if ((onDebitAccountSelected == null) != (that.onDebitAccountSelected == null)) {
            object.setOnDebitAccountSelected(onDebitAccountSelected);
        }

        // The text is resolved with the view's Context only when it differs from the previous
        // model's.
        if (debitAccountText != null ? !debitAccountText.equals(that.debitAccountText) : that.debitAccountText != null) {
            object.setDebitAccountText(debitAccountText.toString(object.getContext()));
        }
    }

    @Override

    public void bind(DebitAccountView object) {
        super.bind(object);
        object.setIcon(icon);
        object.setHint(hint.toString(object.getContext()));
        // The full bind always pushes the callback, even when it is null, so the view holds
        // exactly this model's value.
        object.setOnDebitAccountSelected(onDebitAccountSelected);
        object.setDebitAccountText(debitAccountText.toString(object.getContext()));
    }

    @Override
    public DebitAccountView buildView(ViewGroup parent) {
        // The view is full width and wraps its content height. getDefaultLayout throws because no layout
        // resource is used.
        DebitAccountView v = new DebitAccountView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views"
                + " created programmatically.");
    }

    @Override
    public void unbind(DebitAccountView object) {
        super.unbind(object);
        OnModelUnboundListener<DebitAccountItemModel, DebitAccountView> listener = unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        // The callback is cleared after the listener has run, so the view no longer holds the
        // model's callback once it is unbound.
        object.setOnDebitAccountSelected(null);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The base addTo runs first, then addWithDebugValidation runs against the same controller.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        // The checks run in order: identity, type, base fields, listener presence, icon, both
        // texts, then callback presence; the first mismatch returns false.
        if (o == this) {
            return true;
        }
        if (!(o instanceof DebitAccountItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DebitAccountItemModel that = (DebitAccountItemModel) o;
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
        if (icon != that.icon) {
            return false;
        }
        if (hint != null ? !hint.equals((that.hint)) : that.hint != null) {
            return false;
        }
        if (debitAccountText != null ? !debitAccountText.equals((that.debitAccountText)) : that.debitAccountText != null) {
            return false;
        }
        if ((onDebitAccountSelected == null) != (that.onDebitAccountSelected == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals with the multiply-by-31 pattern. The callback term comes
        // last, so a model with a callback hashes exactly 1 more than the same model without one.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + icon;
        result = 31 * result + (hint != null ? hint.hashCode() : 0);
        result = 31 * result + (debitAccountText != null ? debitAccountText.hashCode() : 0);
        result = 31 * result + (onDebitAccountSelected != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The callback is left out; only the icon, hint and account text appear before the base
        // model's string.
        return "DebitAccountItemModel_{"
                + "icon_Int=" + icon
                + ", hint_StringAttributeData=" + hint
                + ", debitAccountText_StringAttributeData=" + debitAccountText
                + "}"
                + super.toString();
    }

    @Override
    public DebitAccountItemModel id(long id) {
        // Returns this class so calls chain into the setters.
        super.id(id);
        return this;
    }

    public DebitAccountItemModel setIdText(CharSequence id) {
        // Passes the text to EpoxyModel's CharSequence id overload and returns this for chaining.
        super.id(id);
        return this;
    }

    public DebitAccountItemModel setHint(CharSequence hint) {
        onMutation();
        this.hint.setValue(hint);
        return this;
    }

    public DebitAccountItemModel setIcon(int icon) {
        onMutation();
        this.icon = icon;
        return this;
    }

    public DebitAccountItemModel setOnDebitAccountSelected(Function0<Unit> onDebitAccountSelected) {
        // Null is accepted; bind then passes null to the view.
        onMutation();
        this.onDebitAccountSelected = onDebitAccountSelected;
        return this;
    }
}
