/*
 * Binds an icon, a title and an amount text onto an AmountIconView in an Epoxy list. The setters
 * call onMutation and store values, addTo registers the model, and bind copies the values to the
 * view. The one-argument bind sets everything, while the two-argument form compares against the
 * previously bound model and calls only the view setters whose values differ. The icon has its own
 * assigned flag, so a model that never set an icon calls clearIcon instead of setIcon. equals and
 * hashCode cover the three values and whether each listener is present.
 */
package app.mimerio;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

public class BonusAmountViewModel extends EpoxyModel<AmountIconView>
        implements GeneratedModel<AmountIconView> {

    /**
     * Bit 0 is the only bit set or read here: setIcon sets it, and bind uses it to choose between
     * setIcon and clearIcon.
     */
    private final BitSet assignedFlags = new BitSet(3);
    private OnModelBoundListener<BonusAmountViewModel, AmountIconView> onBindListener;
    private OnModelVisibilityStateChangedListener<BonusAmountViewModel, AmountIconView> onVisibilityStateChangedListener;
    private OnModelUnboundListener<BonusAmountViewModel, AmountIconView> onUnbindListener;
    private OnModelVisibilityChangedListener<BonusAmountViewModel, AmountIconView> onVisibilityChangedListener;
    /**
     * Calling setIcon(null) still sets the flag, so bind then passes null to the view's setIcon
     * rather than calling clearIcon.
     */
    private Integer icon = null;
    /**
     * Texts are held as StringAttributeData and turned into strings with the view's context at
     * bind time.
     */
    private StringAttributeData title = new StringAttributeData((CharSequence) null);
    private StringAttributeData amountText = new StringAttributeData((CharSequence) null);

    public BonusAmountViewModel setAmountText(CharSequence amountText) {
        // onMutation runs before the change so that Epoxy can reject edits to a model that has
        // already been added.
        onMutation();
        this.amountText.setValue(amountText);
        return this;
    }

    @Override
    public void bind(AmountIconView object) {
        super.bind(object);
        // Flag 0 marks an explicitly set icon; otherwise the view clears it
        if (assignedFlags.get(0)) {
            object.setIcon(icon);
        } else {
            object.clearIcon();
        }
        object.setAmountText(amountText.toString(object.getContext()));
        object.setTitle(title.toString(object.getContext()));
    }

    @Override
    public void bind(AmountIconView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof BonusAmountViewModel)) {
            bind(object);
            return;
        }
        BonusAmountViewModel that = (BonusAmountViewModel) previousModel;
        super.bind(object);
        // There are four cases. If both models set an icon, only a different value is pushed. If
        // only this model set one, it is pushed. If only the previous model set one, it is
        // cleared. If neither set one, the view is left alone.
        if (assignedFlags.get(0)) {
            if (that.assignedFlags.get(0)) {
                // This is a null-safe comparison: an old 5 and a new 5 skip the call, while an old
                // null and a new 5 push 5.
                if ((icon != null ? !icon.equals(that.icon) : that.icon != null)) {
                    object.setIcon(icon);
                }
            } else {
                object.setIcon(icon);
            }
        } else if (that.assignedFlags.get(0)) {
            object.clearIcon();
        }
        // StringAttributeData equality compares what was stored, so an unchanged amount text skips
        // the setter.
        if (amountText != null ? !amountText.equals(that.amountText) : that.amountText != null) {
            object.setAmountText(amountText.toString(object.getContext()));
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            object.setTitle(title.toString(object.getContext()));
        }
    }

    @Override
    public AmountIconView buildView(ViewGroup parent) {
        AmountIconView v = new AmountIconView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePostBind(AmountIconView object, int position) {
        if (onBindListener != null) {
            onBindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, AmountIconView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public BonusAmountViewModel setIcon(Integer icon) {
        // The flag is set even for a null icon, so it records that setIcon was called, not that an
        // icon exists.
        assignedFlags.set(0);
        onMutation();
        this.icon = icon;
        return this;
    }

    @Override
    public BonusAmountViewModel id(long id) {
        super.id(id);
        return this;
    }

    public BonusAmountViewModel setModelTag(CharSequence tag) {
        super.id(tag);
        return this;
    }

    public BonusAmountViewModel setTitle(CharSequence title) {
        onMutation();
        this.title.setValue(title);
        return this;
    }

    @Override
    public void unbind(AmountIconView object) {
        super.unbind(object);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, object);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BonusAmountViewModel)) return false;
        if (!super.equals(o)) return false;
        BonusAmountViewModel that = (BonusAmountViewModel) o;
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        // Icon, title and amount text are compared by value; listeners are compared only by
        // presence.
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (amountText != null ? !amountText.equals(that.amountText) : that.amountText != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (amountText != null ? amountText.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // super.toString appends the base model's own fields after the braces.
        return "BonusAmountViewModel_{"
                + "icon_Integer=" + icon
                + ", title_StringAttributeData=" + title
                + ", amountText_StringAttributeData=" + amountText
                + "}" + super.toString();
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The item takes the full row width in a grid.
        return totalSpanCount;
    }
}
