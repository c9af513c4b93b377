/*
 * Holds an amount card's attributes for an Epoxy list and binds them to an AmountCardView built in
 * code. The texts are StringAttributeData values resolved with the view's context at bind time,
 * icon is a plain int, errorMode is a nullable Boolean, and two Kotlin callbacks handle a tap and
 * a long press. Setters call onMutation and return this for chaining. addTo then requires title
 * and amount, which are tracked as bits 2 and 4 of requiredFlags. Between two binds of the same
 * view only changed attributes are pushed, and unbind clears both callbacks from the view.
 */
package app.ui.models;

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

public class SectionItemCardModel extends EpoxyModel<AmountCardView> implements GeneratedModel<AmountCardView> {

    // Tracks which required attributes have been assigned
    private final BitSet requiredFlags = new BitSet(8);
    private OnModelBoundListener<SectionItemCardModel, AmountCardView> onBoundListener;
    private OnModelUnboundListener<SectionItemCardModel, AmountCardView> onUnboundListener;
    private OnModelVisibilityStateChangedListener<SectionItemCardModel, AmountCardView> visibilityChangedListener;
    private OnModelVisibilityChangedListener<SectionItemCardModel, AmountCardView> visibilityStateChangedListener;
    /**
     * Defaults to 0 and is passed to the view as it is.
     */
    private int icon = 0;
    /**
     * Has three states: null when never set, TRUE or FALSE. bind passes it to the view without
     * conversion, null included.
     */
    private Boolean errorMode = null;
    /**
     * title and amount use the no-argument constructor and are required. header and message start
     * with a null default and are optional.
     */
    private StringAttributeData title = new StringAttributeData();
    private StringAttributeData header = new StringAttributeData(null);
    private StringAttributeData amount = new StringAttributeData();
    private StringAttributeData message = new StringAttributeData(null);
    /**
     * Both callbacks default to null and are passed to the view even when null.
     */
    private kotlin.jvm.functions.Function0<kotlin.Unit> onCardSelected = null;
    private kotlin.jvm.functions.Function0<kotlin.Unit> longClickListener = null;

    public SectionItemCardModel() {
    }

    
    /**
     * Required attribute that sets bit 4 and then rejects null with IllegalArgumentException. The
     * amount arrives as text, so any number formatting is left to the caller.
     */
    public SectionItemCardModel setAmount(CharSequence amount) {
        onMutation();
        requiredFlags.set(4);
        if (amount == null) {
            throw new IllegalArgumentException("amount cannot be null");
        }
        this.amount.setValue(amount);
        return this;
    }

    /**
     * Full bind that sends every attribute, including null callbacks and a null errorMode, so each
     * setter on the view receives a value.
     */
    @Override
    public void bind(AmountCardView object) {
        super.bind(object);
        object.setIcon(icon);
        object.setOnCardSelected(onCardSelected);
        object.setLongClickListener(longClickListener);
        object.setTitle(title.toString(object.getContext()));
        object.setErrorMode(errorMode);
        object.setAmount(amount.toString(object.getContext()));
        object.setMessage(message.toString(object.getContext()));
        object.setHeader(header.toString(object.getContext()));
    }

    /**
     * Partial bind that compares each attribute with the previous model. For example, a previous
     * errorMode of null followed by FALSE counts as a change, so setErrorMode(FALSE) is called,
     * while TRUE followed by TRUE is skipped. The two callbacks are sent again only when one
     * switches between null and non-null.
     */
    @Override
    public void bind(AmountCardView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof SectionItemCardModel)) {
            bind(object);
            return;
        }
        SectionItemCardModel that = (SectionItemCardModel) previousModel;
        super.bind(object);
       if (icon != that.icon) {
            object.setIcon(icon);
        }
        if ((onCardSelected == null) != (that.onCardSelected == null)) {
            object.setOnCardSelected(onCardSelected);
        }
        if ((longClickListener == null) != (that.longClickListener == null)) {
            object.setLongClickListener(longClickListener);
        }
       if (title != null ? !title.equals(that.title) : that.title != null) {
            object.setTitle(title.toString(object.getContext()));
        }
       if (errorMode != null ? !errorMode.equals(that.errorMode) : that.errorMode != null) {
            object.setErrorMode(errorMode);
        }
       if (amount != null ? !amount.equals(that.amount) : that.amount != null) {
            object.setAmount(amount.toString(object.getContext()));
        }
       if (message != null ? !message.equals(that.message) : that.message != null) {
            object.setMessage(message.toString(object.getContext()));
        }
       if (header != null ? !header.equals(that.header) : that.header != null) {
            object.setHeader(header.toString(object.getContext()));
        }
    }

    /**
     * Created in code with MATCH_PARENT (-1) width and WRAP_CONTENT (-2) height. No layout
     * resource is used, so getDefaultLayout throws.
     */
    @Override
    public AmountCardView buildView(ViewGroup parent) {
        AmountCardView view = new AmountCardView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    
    /**
     * Accepts null, which puts errorMode back to its default unset state.
     */
    public SectionItemCardModel setErrorMode(Boolean errorMode) {
        onMutation();
        this.errorMode = errorMode;
        return this;
    }

    /**
     * Notifies the bound listener if one is set, then fails if a setter ran while bind was in
     * progress.
     */
    @Override
    public void handlePostBind(AmountCardView object, int position) {
        if (onBoundListener != null) {
            onBoundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Fails before binding if a setter changed the model after it was added to the controller.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, AmountCardView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    
    /**
     * Optional header. A null argument is stored without a check.
     */
    public SectionItemCardModel setHeader(CharSequence header) {
        onMutation();
        this.header.setValue(header);
        return this;
    }

    
    public SectionItemCardModel setIcon(int icon) {
        onMutation();
        this.icon = icon;
        return this;
    }

    @Override
    public SectionItemCardModel id(long id) {
        super.id(id);
        return this;
    }

    public SectionItemCardModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Combines key with each entry of otherKeys into one id, for items identified by more than one
     * string.
     */
    public SectionItemCardModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    
    /**
     * Sets the long-press callback. A null argument is allowed.
     */
    public SectionItemCardModel setLongClickListener(kotlin.jvm.functions.Function0<kotlin.Unit> longClickListener) {
        onMutation();
        this.longClickListener = longClickListener;
        return this;
    }

    
    /**
     * Optional message. A null argument is stored without a check.
     */
    public SectionItemCardModel setMessage(CharSequence message) {
        onMutation();
        this.message.setValue(message);
        return this;
    }

    public SectionItemCardModel setOnCardSelected(kotlin.jvm.functions.Function0<kotlin.Unit> onCardSelected) {
        onMutation();
        this.onCardSelected = onCardSelected;
        return this;
    }

    
    /**
     * Required attribute that sets bit 2 and then rejects null with IllegalArgumentException.
     */
    public SectionItemCardModel setTitle(CharSequence title) {
        onMutation();
        requiredFlags.set(2);
        if (title == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        this.title.setValue(title);
        return this;
    }

    /**
     * Clears both callbacks on the recycled view, so it cannot call this model's callbacks after
     * it starts showing another item.
     */
    @Override
    public void unbind(AmountCardView object) {
        super.unbind(object);
        if (onUnboundListener != null) {
            onUnboundListener.onModelUnbound(this, object);
        }
        object.setOnCardSelected(null);
        object.setLongClickListener(null);
    }

    /**
     * Checks title before amount. When both are missing, the exception names setTitle.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!requiredFlags.get(2)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
        if (!requiredFlags.get(4)) {
            throw new IllegalStateException("A value is required for setAmount");
        }
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Spans the full row. For example, with 2 spans it returns 2.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * errorMode is compared with Boolean.equals, so null matches only null. The callbacks and
     * listeners are compared only by whether each is set.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SectionItemCardModel)) return false;
        if (!super.equals(o)) return false;
        SectionItemCardModel that = (SectionItemCardModel) o;
        if ((onBoundListener == null) != (that.onBoundListener == null)) {
            return false;
        }
        if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if (icon != that.icon) return false;
        if (errorMode != null ? !errorMode.equals(that.errorMode) : that.errorMode != null) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (header != null ? !header.equals(that.header) : that.header != null) {
            return false;
        }
        if (amount != null ? !amount.equals(that.amount) : that.amount != null) {
            return false;
        }
        if (message != null ? !message.equals(that.message) : that.message != null) {
            return false;
        }
        if ((onCardSelected == null) != (that.onCardSelected == null)) {
            return false;
        }
        if ((longClickListener == null) != (that.longClickListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * A null errorMode adds 0, TRUE adds 1231 and FALSE adds 1237, so the three states hash
     * differently. Each callback and listener adds only 1 or 0.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBoundListener != null ? 1 : 0);
        result = 31 * result + (onUnboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + icon;
        result = 31 * result + (errorMode != null ? errorMode.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (header != null ? header.hashCode() : 0);
        result = 31 * result + (amount != null ? amount.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (onCardSelected != null ? 1 : 0);
        result = 31 * result + (longClickListener != null ? 1 : 0);
        return result;
    }

    /**
     * Lists the six value attributes, not the callbacks or listeners.
     */
    @Override
    public String toString() {
        return "SectionItemCardViewModel_{"
                + "icon_Int=" + icon
                + ", errorMode_Boolean=" + errorMode
                + ", title_StringAttributeData=" + title
                + ", header_StringAttributeData=" + header
                + ", amount_StringAttributeData=" + amount
                + ", message_StringAttributeData=" + message
                + "}"
                + super.toString();
    }
  /**
   * setIdText and setIdWithSuffixes are aliases for id(key) and id(key, otherKeys), and they
   * return this type for chaining.
   */
  public SectionItemCardModel setIdText(CharSequence id) { return id(id); }
  public SectionItemCardModel setIdWithSuffixes(CharSequence key, CharSequence... otherKeys) { return id(key, otherKeys); }
}
