/*
 * Describes one header card for an Epoxy list, with an icon, a title, a value and an optional
 * selection callback, shown in an IconValueCard built in code. Title and value are held in
 * StringAttributeData, which the model turns into text with the card's Context at bind time; the
 * icon is a nullable Integer. Binding against a previous model pushes only changed attributes, and
 * unbind clears the card's callback. No attribute is required. equals and hashCode cover icon,
 * title and value by value, and the callback and listeners by presence, so Epoxy can diff models
 * and detect changes after addTo.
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

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public class SwishHeaderCardModel extends EpoxyModel<IconValueCard>
                               implements GeneratedModel<IconValueCard> {

    /**
     * Null by default and passed to the card as is, so the card receives null when no icon was
     * set.
     */
    private Integer icon;

    /**
     * Created once in the constructor and afterwards only updated in place by setTitle, so this
     * field itself is never reassigned to null.
     */
    private StringAttributeData title;

    /**
     * Handled like title: created once in the constructor and updated in place through setValue.
     */
    private StringAttributeData value;

    private Function0<Unit> onCardSelected;

    private OnModelBoundListener<SwishHeaderCardModel, IconValueCard> onBoundListener;

    private OnModelUnboundListener<SwishHeaderCardModel, IconValueCard> onUnboundListener;

    private OnModelVisibilityStateChangedListener<SwishHeaderCardModel, IconValueCard> onVisibilityChangedListener;

    private OnModelVisibilityChangedListener<SwishHeaderCardModel, IconValueCard> onVisibilityStateChangedListener;

    public SwishHeaderCardModel() {
        this.icon = null;
        // Both holders start with a null default, so an unset title or value is still resolved
        // through toString with the card's Context at bind.
        this.title = new StringAttributeData(null);
        this.value = new StringAttributeData(null);
        this.onCardSelected = null;
    }

    @Override
    public void handlePostBind(IconValueCard object, int modelPosition) {
        OnModelBoundListener<SwishHeaderCardModel, IconValueCard> listener = this.onBoundListener;
        if (listener != null) {
            listener.onModelBound(this, object, modelPosition);
        }
        // Runs after the bound listener, so changes the listener makes to this model during bind
        // are caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", modelPosition);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, IconValueCard object, int modelPosition) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", modelPosition);
    }

    public SwishHeaderCardModel setKey(CharSequence key) {
        // Uses the key alone as the Epoxy id, so models with equal keys are treated as the same
        // item when diffing.
        super.id(key);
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
    public IconValueCard buildView(ViewGroup parent) {
        IconValueCard icardValue = new IconValueCard(parent.getContext());
        // MATCH_PARENT width (-1) and WRAP_CONTENT height (-2): the card spans the parent and
        // wraps its content.
        icardValue.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return icardValue;
    }

    @Override
    protected int getDefaultLayout() { throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically."); }

    @Override
    public SwishHeaderCardModel id(long layoutResId) {
        super.id(layoutResId);
        return this;
    }

    @Override
    public void bind(IconValueCard icardValue) {
        super.bind(icardValue);
        icardValue.setIcon(this.icon);
        // Text is resolved with the card's Context at bind time, not when the setter runs.
        icardValue.setValue(this.value.toString(icardValue.getContext()));
        // A null callback is passed through too, so a recycled card drops a handler left by an
        // earlier model.
        icardValue.setOnCardSelected(this.onCardSelected);
        icardValue.setTitle(this.title.toString(icardValue.getContext()));
    }

    @Override
    public void bind(IconValueCard icardValue, EpoxyModel previousModel) {
        if (!(previousModel instanceof SwishHeaderCardModel)) {
            this.bind(icardValue);
            return;
        }

        SwishHeaderCardModel that = (SwishHeaderCardModel) previousModel;
        // Diff bind updates only the attributes that differ from the previous model. Example:
        // previous title "A" and value "10", this title "A" and value "12", so only setValue runs
        // and the title is untouched.
        super.bind(icardValue);

        // The boxed icons compare with equals: a set icon differs from a null one, and two nulls
        // match.
        if ((this.icon != null) ? !this.icon.equals(that.icon) : (that.icon != null)) {
            icardValue.setIcon(this.icon);
        }

        // Compares the two holders with StringAttributeData.equals and resolves the text only when
        // they differ.
        if ((this.value != null) ? !this.value.equals(that.value) : (that.value != null)) {
            icardValue.setValue(this.value.toString(icardValue.getContext()));
        }
        // Callbacks are compared only by presence, not by identity.
        if ((this.onCardSelected == null) != (that.onCardSelected == null)) {
            icardValue.setOnCardSelected(this.onCardSelected);
        }

        if ((this.title != null) ? !this.title.equals(that.title) : (that.title != null)) {
            icardValue.setTitle(this.title.toString(icardValue.getContext()));
        }
    }

    @Override
    public void unbind(IconValueCard icardValue) {
        super.unbind(icardValue);
        OnModelUnboundListener<SwishHeaderCardModel, IconValueCard> listener = this.onUnboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, icardValue);
        }
        // Clears the card's callback after the listener runs, so a recycled card cannot invoke
        // this model's handler.
        icardValue.setOnCardSelected(null);
    }

    public SwishHeaderCardModel setIcon(Integer icon) {
        // onMutation runs before the store, so Epoxy can reject edits to a model already added to
        // a controller.
        onMutation();
        this.icon = icon;
        return this;
    }

    public SwishHeaderCardModel setTitle(CharSequence title) {
        onMutation();
        // Updates the existing holder in place rather than replacing it, which keeps the title
        // field non-null.
        this.title.setValue(title);
        return this;
    }

    public SwishHeaderCardModel setValue(CharSequence value) {
        onMutation();
        this.value.setValue(value);
        return this;
    }

    public SwishHeaderCardModel setOnCardSelected(Function0<Unit> onCardSelected) {
        onMutation();
        this.onCardSelected = onCardSelected;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof SwishHeaderCardModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        SwishHeaderCardModel that = (SwishHeaderCardModel) object;
        // Listeners and the callback count only by presence, so two models that differ only in
        // which non-null callback they hold are equal.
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
        if ((this.icon != null) ? !this.icon.equals(that.icon) : (that.icon != null)) {
            return false;
        }
        if ((this.title != null) ? !this.title.equals(that.title) : (that.title != null)) {
            return false;
        }
        if ((this.value != null) ? !this.value.equals(that.value) : (that.value != null)) {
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
        result = 31 * result + ((icon != null) ? icon.hashCode() : 0);
        // title and value hash through StringAttributeData, keeping hashCode in step with the
        // equals checks above.
        result = 31 * result + ((title != null) ? title.hashCode() : 0);
        result = 31 * result + ((value != null) ? value.hashCode() : 0);
        result = 31 * result + ((onCardSelected != null) ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SwishHeaderCardViewModel_{" +
                "icon_Integer=" + icon +
                ", title_StringAttributeData=" + title +
                ", value_StringAttributeData=" + value +
                "}" + super.toString();
    }
}
