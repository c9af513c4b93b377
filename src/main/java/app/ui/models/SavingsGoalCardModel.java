/*
 * Holds the attributes of one savings-goal card for an Epoxy list and copies them onto a
 * SavingsGoalView that it builds in code. Callers chain the setters, each of which calls
 * onMutation before storing its value, and then add the model to an EpoxyController. addTo fails
 * unless setNameAndAmount was called. When the card is shown, the list calls handlePreBind, then
 * one of the bind overloads, then handlePostBind, and it calls unbind when the view is recycled.
 * equals and hashCode cover the same attributes that bind writes, and they compare the callback
 * and listeners only by whether each one is set.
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

import java.util.BitSet;

public class SavingsGoalCardModel extends EpoxyModel<SavingsGoalView> implements GeneratedModel<SavingsGoalView> {

    // Tracks which required attributes have been assigned
    private final BitSet requiredFlags = new BitSet(4);
    private OnModelBoundListener<SavingsGoalCardModel, SavingsGoalView> onBoundListener;
    private OnModelUnboundListener<SavingsGoalCardModel, SavingsGoalView> onUnboundListener;
    private OnModelVisibilityStateChangedListener<SavingsGoalCardModel, SavingsGoalView> visibilityChangedListener;
    private OnModelVisibilityChangedListener<SavingsGoalCardModel, SavingsGoalView> visibilityStateChangedListener;
    /**
     * icon and progress default to 0 and go to the view as plain ints. No range is checked here,
     * so any progress value reaches setProgress unchanged.
     */
    private int icon = 0;
    /**
     * Starts as null. Only setNameAndAmount assigns it, and that setter rejects null, so once it
     * is set it cannot become null again.
     */
    private CharSequence nameAndAmount;
    private int progress = 0;
    /**
     * May stay null. Both bind overloads pass it to the view as it is.
     */
    private kotlin.jvm.functions.Function0<kotlin.Unit> onCardSelected = null;

    public SavingsGoalCardModel() {
    }

    /**
     * Full bind that pushes every attribute to the view. It is used for a fresh view, and the
     * partial bind falls back to it when the previous model was of another type.
     */
    @Override
    public void bind(SavingsGoalView object) {
        super.bind(object);
        object.setIcon(icon);
        object.setOnCardSelected(onCardSelected);
        object.setProgress(progress);
        object.setNameAndAmount(nameAndAmount);
    }

    /**
     * Partial bind that compares with the model last bound to this view and calls only the setters
     * whose values differ. For example, a previous model with progress 40 and icon 7, followed by
     * a new one with progress 60 and icon 7, gives a single setProgress(60). The callback is sent
     * again only when it switches between null and non-null, which matches how equals treats it.
     */
    @Override
    public void bind(SavingsGoalView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof SavingsGoalCardModel)) {
            bind(object);
            return;
        }
        SavingsGoalCardModel that = (SavingsGoalCardModel) previousModel;
        super.bind(object);
       if (icon != that.icon) {
            object.setIcon(icon);
        }
        if ((onCardSelected == null) != (that.onCardSelected == null)) {
            object.setOnCardSelected(onCardSelected);
        }
        if (progress != that.progress) {
            object.setProgress(progress);
        }
        if (nameAndAmount != null ? !nameAndAmount.equals(that.nameAndAmount) : that.nameAndAmount != null) {
            object.setNameAndAmount(nameAndAmount);
        }
    }

    /**
     * Builds the view in code with width MATCH_PARENT (-1) and height WRAP_CONTENT (-2). Because
     * of this, getDefaultLayout throws instead of returning a layout id.
     */
    @Override
    public SavingsGoalView buildView(ViewGroup parent) {
        SavingsGoalView view = new SavingsGoalView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * Runs after bind. It notifies the bound listener if one is set, then checks that no setter
     * changed the model during the bind.
     */
    @Override
    public void handlePostBind(SavingsGoalView object, int position) {
        if (onBoundListener != null) {
            onBoundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Runs before bind and fails with the given message if a setter changed the model after it was
     * added to the controller.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, SavingsGoalView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    
    public SavingsGoalCardModel setIcon(int icon) {
        onMutation();
        this.icon = icon;
        return this;
    }

    @Override
    public SavingsGoalCardModel id(long id) {
        super.id(id);
        return this;
    }

    public SavingsGoalCardModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    
    /**
     * Required attribute. A null argument throws before bit 1 of requiredFlags is set, so a failed
     * call does not satisfy the check in addTo.
     */
    public SavingsGoalCardModel setNameAndAmount(CharSequence nameAndAmount) {
        if (nameAndAmount == null) {
            throw new IllegalArgumentException("nameAndAmount cannot be null");
        }
        requiredFlags.set(1);
        onMutation();
        this.nameAndAmount = nameAndAmount;
        return this;
    }

    public SavingsGoalCardModel setOnCardSelected(kotlin.jvm.functions.Function0<kotlin.Unit> onCardSelected) {
        onMutation();
        this.onCardSelected = onCardSelected;
        return this;
    }

    public SavingsGoalCardModel setProgress(int progress) {
        onMutation();
        this.progress = progress;
        return this;
    }

    /**
     * Clears the card callback on the recycled view, so the view cannot call this model's
     * onCardSelected after it starts showing another item.
     */
    @Override
    public void unbind(SavingsGoalView object) {
        super.unbind(object);
        if (onUnboundListener != null) {
            onUnboundListener.onModelUnbound(this, object);
        }
        object.setOnCardSelected(null);
    }

    /**
     * The required check runs after the model has been handed to the controller. A missing name
     * and amount therefore surfaces as an IllegalStateException from this add call, not later at
     * bind time.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!requiredFlags.get(1)) {
            throw new IllegalStateException("A value is required for setNameAndAmount");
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
     * Always spans the full row. For example, in a grid with 3 spans it returns 3.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SavingsGoalCardModel)) return false;
        if (!super.equals(o)) return false;
        SavingsGoalCardModel that = (SavingsGoalCardModel) o;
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
        if (nameAndAmount != null ? !nameAndAmount.equals(that.nameAndAmount) : that.nameAndAmount != null) {
            return false;
        }
        if (progress != that.progress) return false;
        if ((onCardSelected == null) != (that.onCardSelected == null)) {
            return false;
        }
        return true;
    }

    /**
     * The listener and callback fields add only 1 or 0. Two models that differ only in which
     * non-null callback they hold therefore hash alike, which is consistent with equals.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBoundListener != null ? 1 : 0);
        result = 31 * result + (onUnboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + icon;
        result = 31 * result + (nameAndAmount != null ? nameAndAmount.hashCode() : 0);
        result = 31 * result + progress;
        result = 31 * result + (onCardSelected != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SavingsGoalCardViewModel_{"
                + "icon_Int=" + icon
                + ", nameAndAmount_CharSequence=" + nameAndAmount
                + ", progress_Int=" + progress
                + "}"
                + super.toString();
    }
  /**
   * Alias for id(key, long). The int suffix widens to long, so suffix 5 gives the same id as
   * id(key, 5L).
   */
  public SavingsGoalCardModel setIdWithSuffix(CharSequence key, int suffix) { return id(key, suffix); }
}
