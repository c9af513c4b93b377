/*
 * Describes a full-width card that feeds three texts, a level, a point span and an amount, into a
 * PointsSummaryView built in code. Each text lives in a StringAttributeData that starts out
 * holding null and is filled in place by the setters declared in LoyaltyLevelViewModelBuilder. No
 * text is required, and addTo checks nothing. bind resolves each text against the view's context
 * and sets all three, while the diff bind sets only those whose data differs from the previous
 * model's.
 */
package app.views;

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

public class LoyaltyLevelViewModel extends EpoxyModel<PointsSummaryView>
    implements GeneratedModel<PointsSummaryView>,
    LoyaltyLevelViewModelBuilder {


    /**
     * Created once with a null value and not replaced in this class; setLevelText changes it in
     * place through setValue.
     */
    private StringAttributeData levelText = new StringAttributeData((CharSequence) null);

    private StringAttributeData pointSpanText = new StringAttributeData((CharSequence) null);

    private StringAttributeData amountText = new StringAttributeData((CharSequence) null);



    private OnModelBoundListener<LoyaltyLevelViewModel, PointsSummaryView> onBindListener_Epoxy_GeneratedModel;
    private OnModelUnboundListener<LoyaltyLevelViewModel, PointsSummaryView> onUnbindListener_Epoxy_GeneratedModel;
    private OnModelVisibilityStateChangedListener<LoyaltyLevelViewModel, PointsSummaryView> onVisibilityStateChangedListener_Epoxy_GeneratedModel;
    private OnModelVisibilityChangedListener<LoyaltyLevelViewModel, PointsSummaryView> onVisibilityChangedListener_Epoxy_GeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);

    }

    /**
     * Each text is resolved with the view's context at bind time, not when it is set. The view
     * receives the point span first, then the amount, then the level.
     */
    @Override
    public void bind(PointsSummaryView object) {
        super.bind(object);
        object.setPointSpanText(pointSpanText.toString(object.getContext()));
        object.setAmountText(amountText.toString(object.getContext()));
        object.setLevelText(levelText.toString(object.getContext()));
    }

    /**
     * Diff bind: a text is resolved and set again only when its StringAttributeData differs from
     * the previous model's by equals. A previous model of another class gets a full bind instead.
     */
    @Override
    public void bind(PointsSummaryView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof LoyaltyLevelViewModel)) {
            bind(object);
            return;
        }
        LoyaltyLevelViewModel that = (LoyaltyLevelViewModel) previousModel;
        super.bind(object);
        if ((pointSpanText != null ? !pointSpanText.equals(that.pointSpanText) : that.pointSpanText != null)) {
            object.setPointSpanText(pointSpanText.toString(object.getContext()));
        }
        if ((amountText != null ? !amountText.equals(that.amountText) : that.amountText != null)) {
            object.setAmountText(amountText.toString(object.getContext()));
        }
        if ((levelText != null ? !levelText.equals(that.levelText) : that.levelText != null)) {
            object.setLevelText(levelText.toString(object.getContext()));
        }
    }

    /**
     * Built in code with the parent's context, as wide as the parent and as tall as its content.
     */
    @Override
    public PointsSummaryView buildView(ViewGroup parent) {
        PointsSummaryView result = new PointsSummaryView(parent.getContext());
        result.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        return result;
    }

    /**
     * The bound listener runs before the state check, so changes it makes are caught too.
     */
    @Override
    public void handlePostBind(final PointsSummaryView object, int position) {
        if (onBindListener_Epoxy_GeneratedModel != null) {
            onBindListener_Epoxy_GeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    }

    /**
     * Fails if a setter ran between adding and binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, PointsSummaryView view, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LoyaltyLevelViewModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Returns this model typed as the builder interface requires, so calls can be chained.
     */
    @Override
    public LoyaltyLevelViewModel setId(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * onMutation runs before the value changes, and the argument goes to setValue without a null
     * check.
     */
    @Override
    public LoyaltyLevelViewModel setLevelText(CharSequence levelText) {
            onMutation();
                this.levelText.setValue(levelText);
        return this;
    }

    /**
     * Same pattern as setLevelText, applied to the point span data.
     */
    @Override
    public LoyaltyLevelViewModel setPointSpanText(CharSequence value) {
            onMutation();
                this.pointSpanText.setValue(value);
        return this;
    }

    /**
     * Same pattern as setLevelText, applied to the amount data.
     */
    @Override
    public LoyaltyLevelViewModel setAmountText(CharSequence amountText) {
            onMutation();
                this.amountText.setValue(amountText);
        return this;
    }


    /**
     * Only the unbound listener runs; the view's texts stay as they were.
     */
    @Override
    public void unbind(PointsSummaryView object) {
        super.unbind(object);
        if (onUnbindListener_Epoxy_GeneratedModel != null) {
            onUnbindListener_Epoxy_GeneratedModel.onModelUnbound(this, object);
        }
    }


    /**
     * Views come only from buildView, so there is no layout resource.
     */
    @Override
    protected int getDefaultLayout() {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Spanning every column makes the card full width.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Listeners compare by null-ness, and the three texts compare through
     * StringAttributeData.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof LoyaltyLevelViewModel)) return false;
        if (!super.equals(o)) return false;
        LoyaltyLevelViewModel that = (LoyaltyLevelViewModel) o;
        if ((onBindListener_Epoxy_GeneratedModel == null) != (that.onBindListener_Epoxy_GeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_Epoxy_GeneratedModel == null) != (that.onUnbindListener_Epoxy_GeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener_Epoxy_GeneratedModel == null) != (that.onVisibilityStateChangedListener_Epoxy_GeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityChangedListener_Epoxy_GeneratedModel == null) != (that.onVisibilityChangedListener_Epoxy_GeneratedModel == null)) {
            return false;
        }
        if (levelText != null ? !levelText.equals(that.levelText) : that.levelText != null) {
            return false;
        }
        if (pointSpanText != null ? !pointSpanText.equals(that.pointSpanText) : that.pointSpanText != null) {
            return false;
        }
        if (amountText != null ? !amountText.equals(that.amountText) : that.amountText != null) {
            return false;
        }
        return true;
    }

    /**
     * Each step multiplies by 31 before adding the next term, so field order matters. Swapping the
     * level and amount texts between two models generally gives a different hash.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener_Epoxy_GeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_Epoxy_GeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
        result = 31 * result + (levelText != null ? levelText.hashCode() : 0);
        result = 31 * result + (pointSpanText != null ? pointSpanText.hashCode() : 0);
        result = 31 * result + (amountText != null ? amountText.hashCode() : 0);
        return result;
    }

    /**
     * Prints the three attribute data objects before the base description.
     */
    @Override
    public String toString() {
        return "LoyaltyLevelViewModel_{"
            + "levelText_StringAttributeData=" + levelText
            + ", pointSpanText_StringAttributeData=" + pointSpanText
            + ", amountText_StringAttributeData=" + amountText
            + "}"
            + super.toString();
    }

    /**
     * Returns a fixed 0 instead of a layout id, since getDefaultLayout has none.
     */
    @Override
    protected int getViewType() {
        return 0;
    }
}
