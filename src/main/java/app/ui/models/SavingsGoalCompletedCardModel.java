/*
 * Describes one completed-savings-goal card for an Epoxy list. The model holds an icon id, a
 * required name and an optional selection callback, builds a SavingsGoalCard in code, and copies
 * those values onto the card when Epoxy binds it. setName must be called before the model is
 * added, because setName rejects null and addTo throws if it never ran. Binding against a previous
 * model pushes only the attributes that changed, and unbind clears the card's callback. equals and
 * hashCode cover icon and name, plus whether the callback and each listener are present, so Epoxy
 * can diff models and detect changes after addTo.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import java.util.BitSet;

public class SavingsGoalCompletedCardModel extends EpoxyModel<SavingsGoalCard>
                                        implements GeneratedModel<SavingsGoalCard> {

    // Tracks which attributes were explicitly set; bit 1 is the required name.
    private final BitSet assignedAttributes;
    /**
     * Set to 0 in the constructor and not tracked in assignedAttributes, so an icon that was never
     * set is bound as 0.
     */
    private int icon;

    /**
     * Null until setName runs. setName refuses null, and addTo refuses the model if setName was
     * never called.
     */
    private CharSequence name;

    private Function0<Unit> onCardSelected;

    private OnModelBoundListener<SavingsGoalCompletedCardModel, SavingsGoalCard> onBoundListener;

    private OnModelUnboundListener<SavingsGoalCompletedCardModel, SavingsGoalCard> onUnboundListener;

    private OnModelVisibilityStateChangedListener<SavingsGoalCompletedCardModel, SavingsGoalCard> onVisibilityChangedListener;

    private OnModelVisibilityChangedListener<SavingsGoalCompletedCardModel, SavingsGoalCard> onVisibilityStateChangedListener;

    public SavingsGoalCompletedCardModel() {
        // Of the three bits, only bit 1 is set and read in this class, by setName and addTo.
        this.assignedAttributes = new BitSet(3);
        this.icon = 0;
        this.onCardSelected = null;
    }

    @Override
    public void handlePostBind(SavingsGoalCard object, int modelPosition) {
        OnModelBoundListener<SavingsGoalCompletedCardModel, SavingsGoalCard> listener = this.onBoundListener;
        if (listener != null) {
            listener.onModelBound(this, object, modelPosition);
        }
        // Runs after the bound listener, so changes the listener makes to this model during bind
        // are caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", modelPosition);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SavingsGoalCard object, int modelPosition) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", modelPosition);
    }

    public SavingsGoalCompletedCardModel setKey(CharSequence key, long identifier) {
        // Combines the key and the number into one Epoxy id, so the same key with different
        // numbers gives distinct items.
        super.id(key, identifier);
        return this;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public int getSpanSize(int width, int height, int spanCount) {
        return width;
    }

    @Override
    public SavingsGoalCard buildView(ViewGroup parent) {
        SavingsGoalCard savingsGoalCard = new SavingsGoalCard(parent.getContext());
        // MATCH_PARENT width (-1) and WRAP_CONTENT height (-2): the card spans the parent and
        // wraps its content.
        savingsGoalCard.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return savingsGoalCard;
    }

    @Override
    protected int getDefaultLayout() { throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically."); }

    @Override
    public SavingsGoalCompletedCardModel id(long layoutResId) {
        super.id(layoutResId);
        return this;
    }

    @Override
    public void bind(SavingsGoalCard savingsGoalCard) {
        // Full bind sets all three attributes. A null callback is passed as well, so a recycled
        // card drops any handler from an earlier model.
        super.bind(savingsGoalCard);
        savingsGoalCard.setIcon(this.icon);
        savingsGoalCard.setName(this.name);
        savingsGoalCard.setOnCardSelected(this.onCardSelected);
    }

    @Override
    public void bind(SavingsGoalCard savingsGoalCard, EpoxyModel previousModel) {
        if (!(previousModel instanceof SavingsGoalCompletedCardModel)) {
            this.bind(savingsGoalCard);
            return;
        }

        SavingsGoalCompletedCardModel that = (SavingsGoalCompletedCardModel) previousModel;
        // Diff bind calls a card setter only for values that differ from the previous model.
        // Example: previous icon 3 and name "Goal", this icon 4 and name "Goal", so only
        // setIcon(4) runs.
        super.bind(savingsGoalCard);

        if (this.icon != that.icon) {
            savingsGoalCard.setIcon(this.icon);
        }

        // Null-safe comparison: a set name differs from a null one, and two nulls count as equal.
        if ((this.name != null) ? !this.name.equals(that.name) : (that.name != null)) {
            savingsGoalCard.setName(this.name);
        }
        // Callbacks are compared only by presence, not by identity.
        if ((this.onCardSelected == null) != (that.onCardSelected == null)) {
            savingsGoalCard.setOnCardSelected(this.onCardSelected);
        }
    }

    @Override
    public void unbind(SavingsGoalCard savingsGoalCard) {
        super.unbind(savingsGoalCard);
        OnModelUnboundListener<SavingsGoalCompletedCardModel, SavingsGoalCard> listener = this.onUnboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, savingsGoalCard);
        }
        // Clears the card's callback after the listener runs, so a recycled card cannot invoke
        // this model's handler.
        savingsGoalCard.setOnCardSelected(null);
    }

    public SavingsGoalCompletedCardModel setIcon(int icon) {
        // onMutation runs before the store, so Epoxy can reject a change to a model already added
        // to a controller.
        onMutation();
        this.icon = icon;
        return this;
    }

    public SavingsGoalCompletedCardModel setName(CharSequence name) {
        // Null is rejected here, so the required-name check in addTo only needs to know whether
        // setName ran.
        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }
        this.assignedAttributes.set(1);
        onMutation();
        this.name = name;
        return this;
    }

    public SavingsGoalCompletedCardModel setOnCardSelected(Function0<Unit> onCardSelected) {
        onMutation();
        this.onCardSelected = onCardSelected;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Enforces the required name. A model added without a setName call fails here with an
        // IllegalStateException.
        if (!this.assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for setName");
        }
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof SavingsGoalCompletedCardModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        SavingsGoalCompletedCardModel that = (SavingsGoalCompletedCardModel) object;
        // Listeners and the callback count only by presence. Two models that differ only in which
        // non-null callback they hold are therefore equal.
        if ((this.onBoundListener == null) != (that.onBoundListener == null)) {
            return false;
        }
        if ((this.onUnboundListener == null) != (that.onUnboundListener == null)) {
            return false;
        }
        if ((this.onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        if ((this.onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if (this.icon != that.icon) {
            return false;
        }
        if ((this.name != null) ? !this.name.equals(that.name) : (that.name != null)) {
            return false;
        }
        if ((this.onCardSelected == null) != (that.onCardSelected == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + ((onBoundListener != null) ? 1 : 0);
        result = 31 * result + ((onUnboundListener != null) ? 1 : 0);
        result = 31 * result + ((onVisibilityChangedListener != null) ? 1 : 0);
        result = 31 * result + ((onVisibilityStateChangedListener != null) ? 1 : 0);
        result = 31 * result + icon;
        // The name hashes by value, and a null name adds 0. The callback adds 1 or 0 by presence,
        // matching equals.
        result = 31 * result + ((name != null) ? name.hashCode() : 0);
        result = 31 * result + ((onCardSelected != null) ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SavingsGoalCompletedCardViewModel_{" +
                "icon_Int=" + icon +
                ", name_CharSequence=" + name +
                "}" + super.toString();
    }
}
