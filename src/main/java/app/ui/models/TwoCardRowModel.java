/*
 * Describes a full-width row of two cards on a TwoCardView; each card has an icon, primary and
 * secondary text, a visibility flag and a selection callback. Setters store the values and record
 * in a BitSet which were given; addTo requires all four texts, and bind uses the bits to choose
 * between an explicit visibility and the view's showCardOne or showCardTwo. Binding again over an
 * earlier TwoCardRowModel writes only what changed, and unbind clears both callbacks on the view.
 * equals and hashCode cover every value and the presence of each callback.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class TwoCardRowModel extends EpoxyModel<TwoCardView>
        implements GeneratedModel<TwoCardView> {
    // Tracks which properties have been explicitly set
    private final BitSet assignedFields;

    /**
     * The listener fields are read only for presence in equals and hashCode; the bound and unbound
     * ones are also dispatched in handlePostBind and unbind.
     */
    private OnModelBoundListener<TwoCardRowModel, TwoCardView> boundListener;

    private OnModelUnboundListener<TwoCardRowModel, TwoCardView> unbindListener;

    private OnModelVisibilityChangedListener<TwoCardRowModel, TwoCardView> visibilityStateChangedListener;

    private OnModelVisibilityStateChangedListener<TwoCardRowModel, TwoCardView> visibilityChangedListener;
    /**
     * Applied only when bit 1 (card one) or bit 3 (card two) is set; otherwise bind calls the
     * view's show method instead.
     */
    private boolean cardOneVisible;
    private boolean cardTwoVisible;
    /**
     * Icons default to 0 and have no bits, so they are optional.
     */
    private int iconCardOne;
    private int iconCardTwo;
    /**
     * Resolved with the view's Context at bind; bits 4, 5, 6 and 7 record primary one, secondary
     * one, primary two and secondary two.
     */
    private StringAttributeData primaryTextCardOne;
    private StringAttributeData secondaryTextCardOne;
    private StringAttributeData primaryTextCardTwo;
    private StringAttributeData secondaryTextCardTwo;
    /**
     * Callbacks handed to the view; null means none, and unbind sets both back to null on the
     * view.
     */
    private Function0<Unit> onCardOneSelected;
    private Function0<Unit> onCardTwoSelected;

    public TwoCardRowModel() {
        // Bits read here are 1 and 3 for the visibility flags and 4 to 7 for the texts; 10 is only
        // a starting size.
        this.assignedFields = new BitSet(10);
        this.iconCardOne = 0;
        this.iconCardTwo = 0;
        this.primaryTextCardOne = new StringAttributeData();
        this.secondaryTextCardOne = new StringAttributeData();
        this.primaryTextCardTwo = new StringAttributeData();
        this.secondaryTextCardTwo = new StringAttributeData();
        this.onCardOneSelected = null;
        this.onCardTwoSelected = null;
    }

    @Override
    public void bind(TwoCardView object) {
        super.bind(object);
        object.setSecondaryTextCardOne(this.secondaryTextCardOne.toString(object.getContext()));
        object.setIconCardOne(this.iconCardOne);
        // Bit 1 picks the path: after setCardOneVisible(false) this calls
        // setCardOneVisible(false), while a model that never set the flag gets showCardOne().
        if (this.assignedFields.get(1)) {
            object.setCardOneVisible(this.cardOneVisible);
        } else {
            object.showCardOne();
        }
        // Passed even when null, so the view always receives this model's callback.
        object.setOnCardOneSelected(this.onCardOneSelected);
        // Same choice for card two, keyed on bit 3.
        if (this.assignedFields.get(3)) {
            object.setCardTwoVisible(this.cardTwoVisible);
        } else {
            object.showCardTwo();
        }
        object.setPrimaryTextCardTwo(this.primaryTextCardTwo.toString(object.getContext()));
        object.setIconCardTwo(this.iconCardTwo);
        object.setSecondaryTextCardTwo(this.secondaryTextCardTwo.toString(object.getContext()));
        object.setOnCardTwoSelected(this.onCardTwoSelected);
        object.setPrimaryTextCardOne(this.primaryTextCardOne.toString(object.getContext()));
    }

    // Only pushes the properties that differ from the previously bound model
    @Override
    public void bind(TwoCardView object, EpoxyModel<?> previousModel) {
        // A previous model of another class gives no values to compare, so the full bind writes
        // everything.
        if (!(previousModel instanceof TwoCardRowModel)) {
            this.bind(object);
            return;
        }
        TwoCardRowModel twoCardRowModel = (TwoCardRowModel) previousModel;
        // super.bind runs on this path too, before any property is compared.
        super.bind(object);
        // Texts are rewritten only when the holders differ by StringAttributeData.equals.
        if (this.secondaryTextCardOne != null ? !this.secondaryTextCardOne.equals(twoCardRowModel.secondaryTextCardOne) : twoCardRowModel.secondaryTextCardOne != null) {
            object.setSecondaryTextCardOne(this.secondaryTextCardOne.toString(object.getContext()));
        }
        // Icons compare as plain ints; the same id skips the view call.
        if (this.iconCardOne != twoCardRowModel.iconCardOne) {
            object.setIconCardOne(this.iconCardOne);
        }
        // Set now: push if the flag changed or was unset before. Unset now but set before: the view
        // may still hold the old flag, so showCardOne brings back the default. Unset in both:
        // nothing to do.
        if (this.assignedFields.get(1)) {
            // With the previous flag set to false and this one set to true, the values differ and
            // true is pushed; if both are set and equal, nothing is written.
            if (this.cardOneVisible != twoCardRowModel.cardOneVisible || !twoCardRowModel.assignedFields.get(1)) {
                object.setCardOneVisible(this.cardOneVisible);
            }
        } else if (twoCardRowModel.assignedFields.get(1)) {
            object.showCardOne();
        }
        // Pushed only when one model has a callback and the other has none; two non-null callbacks
        // count as unchanged, matching equals.
        if ((this.onCardOneSelected == null) != (twoCardRowModel.onCardOneSelected == null)) {
            object.setOnCardOneSelected(this.onCardOneSelected);
        }
        // Same three cases as card one, keyed on bit 3.
        if (this.assignedFields.get(3)) {
            if (this.cardTwoVisible != twoCardRowModel.cardTwoVisible || !twoCardRowModel.assignedFields.get(3)) {
                object.setCardTwoVisible(this.cardTwoVisible);
            }
        } else if (twoCardRowModel.assignedFields.get(3)) {
            object.showCardTwo();
        }
        if (this.primaryTextCardTwo != null ? !this.primaryTextCardTwo.equals(twoCardRowModel.primaryTextCardTwo) : twoCardRowModel.primaryTextCardTwo != null) {
            object.setPrimaryTextCardTwo(this.primaryTextCardTwo.toString(object.getContext()));
        }
        // Compared as a plain int, like the icon of card one.
        if (this.iconCardTwo != twoCardRowModel.iconCardTwo) {
            object.setIconCardTwo(this.iconCardTwo);
        }
        if (this.secondaryTextCardTwo != null ? !this.secondaryTextCardTwo.equals(twoCardRowModel.secondaryTextCardTwo) : twoCardRowModel.secondaryTextCardTwo != null) {
            object.setSecondaryTextCardTwo(this.secondaryTextCardTwo.toString(object.getContext()));
        }
        // Presence-only comparison, as for card one.
        if ((this.onCardTwoSelected == null) != (twoCardRowModel.onCardTwoSelected == null)) {
            object.setOnCardTwoSelected(this.onCardTwoSelected);
        }
        // Checked last, matching the position of this text in the full bind.
        if (this.primaryTextCardOne != null ? !this.primaryTextCardOne.equals(twoCardRowModel.primaryTextCardOne) : twoCardRowModel.primaryTextCardOne != null) {
            object.setPrimaryTextCardOne(this.primaryTextCardOne.toString(object.getContext()));
        }
    }

    @Override
    public TwoCardView buildView(ViewGroup viewGroup) {
        TwoCardView view = new TwoCardView(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height sized to content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // The view comes from buildView, so a request for a layout resource throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Uses every span; with 2 spans it returns 2, so the row is never shared with another
        // item.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // Fixed view type 0, as no layout resource exists for this row.
        return 0;
    }

    @Override
    public void unbind(TwoCardView object) {
        super.unbind(object);
        // Taken into a local so the null check and the call use one reference.
        OnModelUnboundListener<TwoCardRowModel, TwoCardView> listener = this.unbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        // Cleared after the listener runs, so a view that is reused for another item does not keep
        // this model's callbacks.
        object.setOnCardOneSelected(null);
        object.setOnCardTwoSelected(null);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
        // Texts are checked in the order secondary one, primary two, secondary two, primary one;
        // the first missing one throws, and the later ones are not checked.
        if (!this.assignedFields.get(5)) {
            throw new IllegalStateException("A value is required for setSecondaryTextCardOne");
        }
        if (!this.assignedFields.get(6)) {
            throw new IllegalStateException("A value is required for setPrimaryTextCardTwo");
        }
        if (!this.assignedFields.get(7)) {
            throw new IllegalStateException("A value is required for setSecondaryTextCardTwo");
        }
        if (!this.assignedFields.get(4)) {
            throw new IllegalStateException("A value is required for setPrimaryTextCardOne");
        }
    }

    public TwoCardRowModel setCardOneVisible(boolean cardOneVisible) {
        // Either true or false marks bit 1, which moves bind from showCardOne to
        // setCardOneVisible; the bit is set before onMutation runs.
        assignedFields.set(1);
        onMutation();
        this.cardOneVisible = cardOneVisible;
        return this;
    }

    @Override
    public void handlePostBind(TwoCardView object, int position) {
        OnModelBoundListener<TwoCardRowModel, TwoCardView> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }

        // The bound listener runs first, so any change it makes to the model is caught here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, TwoCardView object, int position) {
        // Catches a change made between addTo and binding, reported with the position.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * No bit is set, so addTo does not require an icon.
     */
    public TwoCardRowModel setIconCardOne(int iconCardOne) {
        onMutation();
        this.iconCardOne = iconCardOne;
        return this;
    }

    public TwoCardRowModel setIconCardTwo(int iconCardTwo) {
        onMutation();
        this.iconCardTwo = iconCardTwo;
        return this;
    }

    /**
     * Returns this row's class, so the chain can go on to its setters.
     */
    @Override
    public TwoCardRowModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Forwards to EpoxyModel.id(CharSequence) and returns this row for chaining.
     */
    public TwoCardRowModel setId(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * Any value, null included, is stored; only the presence of a callback affects equals and the
     * diff bind.
     */
    public TwoCardRowModel setOnCardOneSelected(Function0<Unit> onCardOneSelected) {
        onMutation();
        this.onCardOneSelected = onCardOneSelected;
        return this;
    }

    public TwoCardRowModel setOnCardTwoSelected(Function0<Unit> onCardTwoSelected) {
        onMutation();
        this.onCardTwoSelected = onCardTwoSelected;
        return this;
    }

    /**
     * Stores a string resource id that is resolved with the view's Context at bind; an int cannot
     * be null, so there is no check.
     */
    public TwoCardRowModel setPrimaryTextCardOneRes(int stringRes) {
        this.onMutation();
        this.assignedFields.set(4);
        this.primaryTextCardOne.setValue(stringRes);
        return this;
    }

    /**
     * Sets bit 6, satisfying the primary text check for card two in addTo.
     */
    public TwoCardRowModel setPrimaryTextCardTwoRes(int stringRes) {
        this.onMutation();
        this.assignedFields.set(6);
        this.primaryTextCardTwo.setValue(stringRes);
        return this;
    }

    /**
     * Sets bit 5, satisfying the secondary text check for card one in addTo.
     */
    public TwoCardRowModel setSecondaryTextCardOneRes(int stringRes) {
        this.onMutation();
        this.assignedFields.set(5);
        this.secondaryTextCardOne.setValue(stringRes);
        return this;
    }

    /**
     * Shares bit 7 with setSecondaryTextCardTwo, so either setter satisfies addTo and the later
     * call replaces the value.
     */
    public TwoCardRowModel setSecondaryTextCardTwoRes(int stringRes) {
        this.onMutation();
        this.assignedFields.set(7);
        this.secondaryTextCardTwo.setValue(stringRes);
        return this;
    }

    public TwoCardRowModel setSecondaryTextCardTwo(CharSequence text) {
        this.onMutation();
        // Set before the null check, so a null argument is marked as given, then throws
        // IllegalArgumentException and keeps the old text.
        this.assignedFields.set(7);
        if (text == null) {
            throw new IllegalArgumentException("secondaryTextCardTwo cannot be null");
        }
        this.secondaryTextCardTwo.setValue(text);
        return this;
    }

    /**
     * Visibility flags compare by value whatever their bits say, and callbacks compare only by
     * presence.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof TwoCardRowModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        TwoCardRowModel other = (TwoCardRowModel) object;
        if ((this.boundListener == null) != (other.boundListener == null)) {
            return false;
        }
        if ((this.unbindListener == null) != (other.unbindListener == null)) {
            return false;
        }
        if ((this.visibilityChangedListener == null) != (other.visibilityChangedListener == null)) {
            return false;
        }
        if ((this.visibilityStateChangedListener == null) != (other.visibilityStateChangedListener == null)) {
            return false;
        }
        if (this.iconCardOne != other.iconCardOne) {
            return false;
        }
        if (this.cardOneVisible != other.cardOneVisible) {
            return false;
        }
        if (this.iconCardTwo != other.iconCardTwo) {
            return false;
        }
        if (this.cardTwoVisible != other.cardTwoVisible) {
            return false;
        }
        if (this.primaryTextCardOne != null ? !this.primaryTextCardOne.equals(other.primaryTextCardOne) : other.primaryTextCardOne != null) {
            return false;
        }
        if (this.secondaryTextCardOne != null ? !this.secondaryTextCardOne.equals(other.secondaryTextCardOne) : other.secondaryTextCardOne != null) {
            return false;
        }
        if (this.primaryTextCardTwo != null ? !this.primaryTextCardTwo.equals(other.primaryTextCardTwo) : other.primaryTextCardTwo != null) {
            return false;
        }
        if (this.secondaryTextCardTwo != null ? !this.secondaryTextCardTwo.equals(other.secondaryTextCardTwo) : other.secondaryTextCardTwo != null) {
            return false;
        }
        if ((this.onCardOneSelected == null) != (other.onCardOneSelected == null)) {
            return false;
        }
        // The last check returns its result directly, so every field must match for true.
        return (this.onCardTwoSelected == null) == (other.onCardTwoSelected == null);
    }

    /**
     * Booleans count as 1 or 0; if the value before the iconCardOne step is x, with iconCardOne 3
     * and cardOneVisible true the running value becomes x·961 + 94, since 3·31 + 1 = 94, wrapping
     * on int overflow.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = result * 31 + (this.boundListener != null ? 1 : 0);
        result = result * 31 + (this.unbindListener != null ? 1 : 0);
        result = result * 31 + (this.visibilityChangedListener != null ? 1 : 0);
        result = result * 31 + (this.visibilityStateChangedListener != null ? 1 : 0);
        result = result * 31 + this.iconCardOne;
        result = result * 31 + (this.cardOneVisible ? 1 : 0);
        result = result * 31 + this.iconCardTwo;
        result = result * 31 + (this.cardTwoVisible ? 1 : 0);
        result = result * 31 + (this.primaryTextCardOne != null ? this.primaryTextCardOne.hashCode() : 0);
        result = result * 31 + (this.secondaryTextCardOne != null ? this.secondaryTextCardOne.hashCode() : 0);
        result = result * 31 + (this.primaryTextCardTwo != null ? this.primaryTextCardTwo.hashCode() : 0);
        result = result * 31 + (this.secondaryTextCardTwo != null ? this.secondaryTextCardTwo.hashCode() : 0);
        result = result * 31 + (this.onCardOneSelected != null ? 1 : 0);
        result = result * 31 + (this.onCardTwoSelected != null ? 1 : 0);
        return result;
    }

    /**
     * Callbacks are not printed; only the icons, flags and texts appear before the base text.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("TwoCardRowViewModel_{");
        stringBuilder.append("iconCardOne_Int=");
        stringBuilder.append(this.iconCardOne);
        stringBuilder.append(", ");
        stringBuilder.append("cardOneVisible_Boolean=");
        stringBuilder.append(this.cardOneVisible);
        stringBuilder.append(", ");
        stringBuilder.append("iconCardTwo_Int=");
        stringBuilder.append(this.iconCardTwo);
        stringBuilder.append(", ");
        stringBuilder.append("cardTwoVisible_Boolean=");
        stringBuilder.append(this.cardTwoVisible);
        stringBuilder.append(", ");
        stringBuilder.append("primaryTextCardOne_StringAttributeData=");
        stringBuilder.append(this.primaryTextCardOne);
        stringBuilder.append(", ");
        stringBuilder.append("secondaryTextCardOne_StringAttributeData=");
        stringBuilder.append(this.secondaryTextCardOne);
        stringBuilder.append(", ");
        stringBuilder.append("primaryTextCardTwo_StringAttributeData=");
        stringBuilder.append(this.primaryTextCardTwo);
        stringBuilder.append(", ");
        stringBuilder.append("secondaryTextCardTwo_StringAttributeData=");
        stringBuilder.append(this.secondaryTextCardTwo);
        stringBuilder.append("}");
        // The base model's text is appended after the brace.
        stringBuilder.append(super.toString());
        return stringBuilder.toString();
    }

  /**
   * Chaining aliases, each forwarding to the matching set method and returning this row.
   */
  public TwoCardRowModel id(CharSequence charSequence) { return setId(charSequence); }
  public TwoCardRowModel iconCardOne(int iconCardOne) { return setIconCardOne(iconCardOne); }
  public TwoCardRowModel primaryTextCardOneRes(int stringRes) { return setPrimaryTextCardOneRes(stringRes); }
  public TwoCardRowModel secondaryTextCardOneRes(int stringRes) { return setSecondaryTextCardOneRes(stringRes); }
  public TwoCardRowModel onCardOneSelected(Function0<Unit> onCardOneSelected) { return setOnCardOneSelected(onCardOneSelected); }
  public TwoCardRowModel iconCardTwo(int iconCardTwo) { return setIconCardTwo(iconCardTwo); }
  public TwoCardRowModel primaryTextCardTwoRes(int stringRes) { return setPrimaryTextCardTwoRes(stringRes); }
  public TwoCardRowModel secondaryTextCardTwoRes(int stringRes) { return setSecondaryTextCardTwoRes(stringRes); }
  public TwoCardRowModel onCardTwoSelected(Function0<Unit> onCardTwoSelected) { return setOnCardTwoSelected(onCardTwoSelected); }
}
