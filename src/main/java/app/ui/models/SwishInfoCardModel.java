/*
 * Epoxy model that fills a ButtonCard with a nullable Integer icon, a button visibility flag, four
 * texts (header title, title, info text, button text) and a selection callback. Each setter calls
 * onMutation and then stores its value, with no null checks and no flag bits. The one-argument
 * bind pushes every prop, while the two-argument bind compares each prop with the previously shown
 * model and resends only those that differ. equals and hashCode cover the prop values and whether
 * each listener and the callback is set, and unbind hands the view a null callback.
 */
package app.ui.models;

import android.view.ViewGroup;

/**
 * Model for a ButtonCard whose view is built in code. No prop is required, so addTo runs no
 * required-value checks.
 */
public class SwishInfoCardModel extends com.airbnb.epoxy.EpoxyModel<ButtonCard> implements com.airbnb.epoxy.GeneratedModel<ButtonCard> {
    /**
     * Only whether each listener is set enters equals and hashCode.
     */
    private com.airbnb.epoxy.OnModelBoundListener<SwishInfoCardModel, ButtonCard> onBoundListener;
    private com.airbnb.epoxy.OnModelUnboundListener<SwishInfoCardModel, ButtonCard> onUnboundListener;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<SwishInfoCardModel, ButtonCard> onVisibilityStateChangedListener;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<SwishInfoCardModel, ButtonCard> onVisibilityChangedListener;
    /**
     * icon stays null until it is set, and bind then passes that null straight to
     * ButtonCard.setIcon.
     */
    private Integer icon = null;
    /**
     * Defaults to false, and full bind passes that false to setButtonVisible until
     * setButtonVisible changes it.
     */
    private boolean buttonVisible = false;

    /**
     * Each of the four text props starts out holding a null CharSequence. The view receives
     * whatever toString() returns for it, using the view's own context.
     */
    private com.airbnb.epoxy.StringAttributeData headerTitle = new com.airbnb.epoxy.StringAttributeData(null);

    private com.airbnb.epoxy.StringAttributeData title = new com.airbnb.epoxy.StringAttributeData(null);

    private com.airbnb.epoxy.StringAttributeData infoText = new com.airbnb.epoxy.StringAttributeData(null);

    private com.airbnb.epoxy.StringAttributeData buttonText = new com.airbnb.epoxy.StringAttributeData(null);

    /**
     * Only its null-ness counts in equals, hashCode and the two-argument bind.
     */
    private kotlin.jvm.functions.Function0<kotlin.Unit> onCardSelected = null;

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * All seven props reach the view on every full bind, icon first and title last.
     */
    @Override
    public void bind(ButtonCard object) {
        super.bind(object);
        object.setIcon(icon);
        object.setInfoText(infoText.toString(object
                .getContext()));
        object.setButtonVisible(buttonVisible);
        object.setButtonText(buttonText
                .toString(object.getContext()));
        object.setOnCardSelected(onCardSelected);
        object.setHeaderTitle(headerTitle.toString(object
                .getContext()));
        object.setTitle(title.toString(object
                .getContext()));
    }

    /**
     * For example, if the previous model had buttonVisible false and this one has true, with
     * everything else equal, only setButtonVisible(true) is called.
     */
    @Override
    public void bind(ButtonCard object,
                     com.airbnb.epoxy.EpoxyModel previousModel) {
        if (!(previousModel instanceof SwishInfoCardModel)) {
            bind(object);
            return;
        }
        SwishInfoCardModel that = (SwishInfoCardModel) previousModel;
        // This calls super.bind rather than bind, so that only props differing from the previous model
        // reach the view below.
        super.bind(object);
        // Integer is compared with equals, so two separately boxed 5s count as unchanged, and null
        // against null also skips setIcon.
        if ((icon != null ? !icon.equals(
                that.icon) : that.icon != null)) {
            object.setIcon(icon);
        }
        // The four text holders are assigned only where declared, so StringAttributeData.equals
        // decides each of these text tests.
        if ((infoText != null ? !infoText
                .equals(that.infoText)
                : that.infoText != null)) {
            object.setInfoText(infoText.toString(object
                    .getContext()));
        }
        if (buttonVisible != that.buttonVisible) {
            object.setButtonVisible(buttonVisible);
        }
        if ((buttonText != null ? !buttonText
                .equals(that.buttonText)
                : that.buttonText != null)) {
            object.setButtonText(buttonText
                    .toString(object.getContext()));
        }
        // A swap between two non-null callbacks is not resent; only a change between null and
        // non-null is.
        if ((onCardSelected == null) != (that.onCardSelected
                == null)) {
            object.setOnCardSelected(onCardSelected);
        }
        if ((headerTitle != null ? !headerTitle
                .equals(that.headerTitle)
                : that.headerTitle != null)) {
            object.setHeaderTitle(headerTitle
                    .toString(object.getContext()));
        }
        if ((title != null ? !title
                .equals(that.title)
                : that.title != null)) {
            object.setTitle(title.toString(object
                    .getContext()));
        }
    }

    /**
     * A -1 (MATCH_PARENT) width and a -2 (WRAP_CONTENT) height make the card span its parent and
     * size to its content.
     */
    @Override
    public ButtonCard buildView(ViewGroup parent) {
        ButtonCard v = new ButtonCard(parent
                .getContext());
        v.setLayoutParams(
                new ViewGroup.MarginLayoutParams(-1,
                        -2));
        return v;
    }

    /**
     * Null is accepted and stored, the same value the holder starts with.
     */
    public SwishInfoCardModel setButtonText(
            java.lang.CharSequence buttonText) {
        onMutation();
        this.buttonText.setValue(buttonText);
        return this;
    }

    public SwishInfoCardModel setButtonVisible(
            boolean buttonVisible) {
        onMutation();
        this.buttonVisible = buttonVisible;
        return this;
    }

    @Override
    public void handlePostBind(ButtonCard object,
                  int position) {
        // The listener runs before validateStateHasNotChangedSinceAdded. Any model change the listener makes has therefore already
        // happened when validateStateHasNotChangedSinceAdded is called with this position.
        com.airbnb.epoxy.OnModelBoundListener<SwishInfoCardModel, ButtonCard> listener = onBoundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
                position);
    }

    /**
     * Runs before bind, so a setter called after addTo is reported before the view is filled.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder,
                            ButtonCard object,
                            int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    /**
     * A fixed 0 is returned because the view has no layout resource, and getDefaultLayout throws.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Null is stored as given and passed through toString at bind, like the other three text
     * setters.
     */
    public SwishInfoCardModel setHeaderTitle(
            java.lang.CharSequence headerTitle) {
        onMutation();
        this.headerTitle.setValue(headerTitle);
        return this;
    }

    /**
     * Accepts null, which returns icon to its initial unset value.
     */
    public SwishInfoCardModel setIcon(Integer icon) {
        onMutation();
        this.icon = icon;
        return this;
    }

    @Override
    public SwishInfoCardModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The key becomes the model id through the base id(CharSequence) overload and is not kept as a
     * prop.
     */
    public SwishInfoCardModel setKey(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new java.lang.UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    public SwishInfoCardModel setInfoText(
            java.lang.CharSequence infoText) {
        onMutation();
        this.infoText.setValue(infoText);
        return this;
    }

    public SwishInfoCardModel setOnCardSelected(
            kotlin.jvm.functions.Function0<kotlin.Unit> onCardSelected) {
        onMutation();
        this.onCardSelected = onCardSelected;
        return this;
    }

    public SwishInfoCardModel setTitle(
            java.lang.CharSequence title) {
        onMutation();
        this.title.setValue(title);
        return this;
    }

    /**
     * After the unbound listener runs, the view is handed a null callback in place of this model's
     * one.
     */
    @Override
    public void unbind(ButtonCard object) {
        super.unbind(object);
        com.airbnb.epoxy.OnModelUnboundListener<SwishInfoCardModel, ButtonCard> listener = onUnboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        object.setOnCardSelected(null);
    }

    /**
     * Listeners and the callback count only by whether they are set, so two models with the same
     * texts and flags but different non-null callbacks are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SwishInfoCardModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SwishInfoCardModel
                that = (SwishInfoCardModel) o;
        if ((onBoundListener
                == null) != (that.onBoundListener == null)) {
            return false;
        }
        if ((onUnboundListener
                == null) != (that.onUnboundListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener
                == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        if ((icon != null ? !icon
                .equals(that.icon)
                : that.icon != null)) {
            return false;
        }
        if (buttonVisible != that.buttonVisible) {
            return false;
        }
        if ((headerTitle != null ? !headerTitle
                .equals(that.headerTitle)
                : that.headerTitle != null)) {
            return false;
        }
        if ((title != null ? !title
                .equals(that.title)
                : that.title != null)) {
            return false;
        }
        if ((infoText != null ? !infoText
                .equals(that.infoText)
                : that.infoText != null)) {
            return false;
        }
        if ((buttonText != null ? !buttonText
                .equals(that.buttonText)
                : that.buttonText != null)) {
            return false;
        }
        return (onCardSelected
                == null) == (that.onCardSelected == null);
    }

    /**
     * Follows equals field by field, folding each in as 31 * result plus its hash. For instance, a
     * null icon adds 0 at its step and buttonVisible true adds 1 at its step.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result
                + (onBoundListener != null
                ? 1 : 0);
        result = 31 * result
                + (onUnboundListener != null
                ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result
                + (onVisibilityChangedListener
                != null ? 1 : 0);
        result = 31 * result
                + (icon != null
                ? icon.hashCode() : 0);
        result = 31 * result
                + (buttonVisible ? 1 : 0);
        result = 31 * result
                + (headerTitle != null
                ? headerTitle.hashCode() : 0);
        result = 31 * result
                + (title != null
                ? title.hashCode() : 0);
        result = 31 * result
                + (infoText != null
                ? infoText.hashCode() : 0);
        result = 31 * result
                + (buttonText != null
                ? buttonText.hashCode() : 0);
        result = 31 * result
                + (onCardSelected
                != null ? 1 : 0);
        return result;
    }

    /**
     * The callback and listeners are left out; the icon, the flag and the four text holders come
     * before the base string.
     */
    @Override
    public java.lang.String toString() {
        return "SwishInfoCardViewModel_{"
                + "icon_Integer=" + icon
                + ", buttonVisible_Boolean=" + buttonVisible
                + ", headerTitle_StringAttributeData=" + headerTitle
                + ", title_StringAttributeData=" + title
                + ", infoText_StringAttributeData=" + infoText
                + ", buttonText_StringAttributeData=" + buttonText
                + "}" + super.toString();
    }

    /**
     * Returning the full spanCount gives the card a whole row at any position.
     */
    @Override
    public int getSpanSize(int spanCount, int position,
                           int totalSpanCount) {
        return spanCount;
    }
}
