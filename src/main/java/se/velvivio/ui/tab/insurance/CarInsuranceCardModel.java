/*
 * Epoxy model that builds a CarInsuranceContainerView in code and pushes a title, subtitle,
 * country identifier, registration number, button text and three callbacks onto it. The
 * builder-style setters call onMutation before storing a value, so changes made after the model
 * was added to a controller can be caught. bind copies the values to the view: either all of them,
 * or only those that differ from the previous model when that model is of the same class. equals
 * and hashCode compare texts by value but callbacks and listeners only by whether they are set,
 * and Epoxy uses them to decide which rows to rebind.
 */
package se.velvivio.ui.tab.insurance;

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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class CarInsuranceCardModel extends EpoxyModel<CarInsuranceContainerView> implements GeneratedModel<CarInsuranceContainerView> {
    /**
     * The bound and unbound listeners are called from handlePostBind and unbind; all four count in
     * equals and hashCode only by whether they are set.
     */
    private OnModelBoundListener<CarInsuranceCardModel, CarInsuranceContainerView> onModelBound;
    private OnModelUnboundListener<CarInsuranceCardModel, CarInsuranceContainerView> onModelUnbound;
    private OnModelVisibilityStateChangedListener<CarInsuranceCardModel, CarInsuranceContainerView> onModelVisibilityChanged;
    private OnModelVisibilityChangedListener<CarInsuranceCardModel, CarInsuranceContainerView> onVisibilityStateChanged;
    /**
     * Each text starts with a null default and can hold either literal text or a string resource
     * id, which is resolved against the view's Context at bind time.
     */
    private StringAttributeData titleText = new StringAttributeData(null);
    private StringAttributeData subTitleText = new StringAttributeData(null);
    private StringAttributeData countryIdentifierText = new StringAttributeData(null);
    private StringAttributeData registrationNumberText = new StringAttributeData(null);
    private StringAttributeData seeInsurancePriceButtonText = new StringAttributeData(null);
    /**
     * Handed directly to the view; null means no callback, and unbind resets the view's copies to
     * null.
     */
    private Function1<? super String, Unit> onRegistrationNumberChanged = null;
    private Function1<? super String, Unit> onSeePriceButtonSelected = null;
    private Function0<Unit> onGdprLinkSelected = null;

    @Override
    public void bind(CarInsuranceContainerView carInsuranceContainerView) {
        super.bind(carInsuranceContainerView);
        carInsuranceContainerView.setOnGdprLinkSelected(onGdprLinkSelected);
        // toString with the view's Context turns a stored resource id into its string, or returns
        // the literal text as given.
        carInsuranceContainerView.setCountryIdentifier(countryIdentifierText.toString(carInsuranceContainerView.getContext()));
        carInsuranceContainerView.setSubTitle(subTitleText.toString(carInsuranceContainerView.getContext()));
        carInsuranceContainerView.setRegistrationNumber(registrationNumberText.toString(carInsuranceContainerView.getContext()));
        carInsuranceContainerView.setOnRegistrationNumberChanged(onRegistrationNumberChanged);
        carInsuranceContainerView.setTitle(titleText.toString(carInsuranceContainerView.getContext()));
        carInsuranceContainerView.setSeeInsurancePriceButtonTitle(seeInsurancePriceButtonText.toString(carInsuranceContainerView.getContext()));
        carInsuranceContainerView.setOnSeePriceButtonSelected(onSeePriceButtonSelected);
    }

    @Override
    public void bind(CarInsuranceContainerView carInsuranceContainerView, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to compare against, so this falls back
        // to the full bind.
        if (!(previousModel instanceof CarInsuranceCardModel)) {
            bind(carInsuranceContainerView);
            return;
        }
        CarInsuranceCardModel that = (CarInsuranceCardModel) previousModel;
        // Calls the base single-argument bind rather than this class's, so view properties left
        // untouched here keep the values the previous model set.
        super.bind(carInsuranceContainerView);
        // Callbacks are compared only by presence, as in equals: replacing one non-null lambda
        // with another leaves the view's existing callback in place.
        if ((onGdprLinkSelected == null) != (that.onGdprLinkSelected == null)) {
            carInsuranceContainerView.setOnGdprLinkSelected(onGdprLinkSelected);
        }
        // Texts are compared by value, so an unchanged country identifier skips the setter and its
        // string lookup.
        if (countryIdentifierText != null ? !countryIdentifierText.equals(that.countryIdentifierText) : that.countryIdentifierText != null) {
            carInsuranceContainerView.setCountryIdentifier(countryIdentifierText.toString(carInsuranceContainerView.getContext()));
        }
        if (subTitleText != null ? !subTitleText.equals(that.subTitleText) : that.subTitleText != null) {
            carInsuranceContainerView.setSubTitle(subTitleText.toString(carInsuranceContainerView.getContext()));
        }
        if (registrationNumberText != null ? !registrationNumberText.equals(that.registrationNumberText) : that.registrationNumberText != null) {
            carInsuranceContainerView.setRegistrationNumber(registrationNumberText.toString(carInsuranceContainerView.getContext()));
        }
        if ((onRegistrationNumberChanged == null) != (that.onRegistrationNumberChanged == null)) {
            carInsuranceContainerView.setOnRegistrationNumberChanged(onRegistrationNumberChanged);
        }
        // For example, if titleRes moves from one resource id to another while every other value
        // stays the same, only setTitle runs in this method.
        if (titleText != null ? !titleText.equals(that.titleText) : that.titleText != null) {
            carInsuranceContainerView.setTitle(titleText.toString(carInsuranceContainerView.getContext()));
        }
        if (seeInsurancePriceButtonText != null ? !seeInsurancePriceButtonText.equals(that.seeInsurancePriceButtonText) : that.seeInsurancePriceButtonText != null) {
            carInsuranceContainerView.setSeeInsurancePriceButtonTitle(seeInsurancePriceButtonText.toString(carInsuranceContainerView.getContext()));
        }
        if ((onSeePriceButtonSelected == null) != (that.onSeePriceButtonSelected == null)) {
            carInsuranceContainerView.setOnSeePriceButtonSelected(onSeePriceButtonSelected);
        }
    }

    @Override
    public CarInsuranceContainerView buildView(ViewGroup parent) {
        // initialize custom view
        CarInsuranceContainerView carInsuranceContainerView = new CarInsuranceContainerView(parent.getContext());
        // set layout params on the view
        carInsuranceContainerView.setLayoutParams(
            new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return carInsuranceContainerView;
    }

    /**
     * Takes literal text, unlike the setters ending in Res, which take a resource id.
     */
    public CarInsuranceCardModel countryIdentifier(CharSequence countryIdentifier) {
        // Must come before the change, so that Epoxy can detect a model being altered after it was
        // added to a controller.
        onMutation();
        this.countryIdentifierText.setValue(countryIdentifier);
        return this;
    }

    @Override
    public void handlePostBind(CarInsuranceContainerView carInsuranceContainerView, int position) {
        OnModelBoundListener<CarInsuranceCardModel, CarInsuranceContainerView> listener = onModelBound;
        if (listener != null) {
            listener.onModelBound(this, carInsuranceContainerView, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CarInsuranceContainerView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CarInsuranceCardModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CarInsuranceCardModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public CarInsuranceCardModel onGdprLinkSelected(Function0<Unit> onGdprLinkSelected) {
        onMutation();
        this.onGdprLinkSelected = onGdprLinkSelected;
        return this;
    }

    public CarInsuranceCardModel onSeePriceButtonSelected(Function1<? super String, Unit> onSeePriceButtonSelected) {
        onMutation();
        this.onSeePriceButtonSelected = onSeePriceButtonSelected;
        return this;
    }

    /**
     * Stores only the resource id; the string is looked up when bind resolves it with the view's
     * Context.
     */
    public CarInsuranceCardModel seeInsurancePriceButtonTitleRes(int seeInsurancePriceButtonTitleRes) {
        onMutation();
        this.seeInsurancePriceButtonText.setValue(seeInsurancePriceButtonTitleRes);
        return this;
    }

    public CarInsuranceCardModel subTitleRes(int subTitleRes) {
        onMutation();
        this.subTitleText.setValue(subTitleRes);
        return this;
    }

    public CarInsuranceCardModel titleRes(int titleRes) {
        onMutation();
        this.titleText.setValue(titleRes);
        return this;
    }

    @Override
    public void unbind(CarInsuranceContainerView carInsuranceContainerView) {
        super.unbind(carInsuranceContainerView);
        OnModelUnboundListener<CarInsuranceCardModel, CarInsuranceContainerView> listener = onModelUnbound;
        if (listener != null) {
            listener.onModelUnbound(this, carInsuranceContainerView);
        }
        carInsuranceContainerView.setOnRegistrationNumberChanged(null);
        carInsuranceContainerView.setOnSeePriceButtonSelected(null);
        carInsuranceContainerView.setOnGdprLinkSelected(null);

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
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CarInsuranceCardModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CarInsuranceCardModel that = (CarInsuranceCardModel) o;
        // Listeners count only by presence, so two models with different non-null listeners are
        // still equal.
        if ((onModelBound == null) != (that.onModelBound == null)) {
            return false;
        }
        if ((onModelUnbound == null) != (that.onModelUnbound == null)) {
            return false;
        }
        if ((onModelVisibilityChanged == null) != (that.onModelVisibilityChanged == null)) {
            return false;
        }
        if ((onVisibilityStateChanged == null) != (that.onVisibilityStateChanged == null)) {
            return false;
        }
        // Texts are compared by value, including whether each holds literal text or a resource id.
        if (titleText != null ? !titleText.equals(that.titleText) : that.titleText != null) {
            return false;
        }
        if (subTitleText != null ? !subTitleText.equals(that.subTitleText) : that.subTitleText != null) {
            return false;
        }
        if (countryIdentifierText != null ? !countryIdentifierText.equals(that.countryIdentifierText) : that.countryIdentifierText != null) {
            return false;
        }
        if (registrationNumberText != null ? !registrationNumberText.equals(that.registrationNumberText) : that.registrationNumberText != null) {
            return false;
        }
        if (seeInsurancePriceButtonText != null ? !seeInsurancePriceButtonText.equals(that.seeInsurancePriceButtonText) : that.seeInsurancePriceButtonText != null) {
            return false;
        }
        if ((onRegistrationNumberChanged == null) != (that.onRegistrationNumberChanged == null)) {
            return false;
        }
        if ((onSeePriceButtonSelected == null) != (that.onSeePriceButtonSelected == null)) {
            return false;
        }
        if ((onGdprLinkSelected == null) != (that.onGdprLinkSelected == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBound != null ? 1 : 0);
        result = 31 * result + (onModelUnbound != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChanged != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChanged != null ? 1 : 0);
        result = 31 * result + (titleText != null ? titleText.hashCode() : 0);
        result = 31 * result + (subTitleText != null ? subTitleText.hashCode() : 0);
        result = 31 * result + (countryIdentifierText != null ? countryIdentifierText.hashCode() : 0);
        result = 31 * result + (registrationNumberText != null ? registrationNumberText.hashCode() : 0);
        result = 31 * result + (seeInsurancePriceButtonText != null ? seeInsurancePriceButtonText.hashCode() : 0);
        result = 31 * result + (onRegistrationNumberChanged != null ? 1 : 0);
        result = 31 * result + (onSeePriceButtonSelected != null ? 1 : 0);
        result = 31 * result + (onGdprLinkSelected != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CarInsuranceCardModel_{"
                + "title_StringAttributeData=" + titleText
                + ", subTitle_StringAttributeData=" + subTitleText
                + ", countryIdentifier_StringAttributeData=" + countryIdentifierText
                + ", registrationNumber_StringAttributeData=" + registrationNumberText
                + ", seeInsurancePriceButtonTitle_StringAttributeData=" + seeInsurancePriceButtonText
                + "}"
                + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
