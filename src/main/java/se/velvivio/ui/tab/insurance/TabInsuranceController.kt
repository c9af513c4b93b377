/*
 * Builds the insurance tab list with Epoxy: the user's insurances under a header, a loader while
 * they load, a car insurance card and an accident insurance card, with spacers between. Setting
 * insurances or loadingInsurance triggers a model rebuild, and taps on the models are routed to
 * the TabInsuranceCallbacks passed in. A feature toggle, read on every build, decides which car
 * card appears. When it is on, the card has a registration number field; when it is off, a product
 * card asks for the price with a null number. Errors that Epoxy swallows are also passed to the
 * callbacks.
 */
package se.velvivio.ui.tab.insurance

import com.airbnb.epoxy.EpoxyController
import featureconfig.FeatureToggles
import app.ui.models.LoaderViewModel
import app.ui.models.ProductCardViewModel
import app.ui.models.SectionHeaderCardModel
import app.ui.models.SectionItemTwoRowsCardViewModel
import app.ui.models.SpaceModel
import se.velvivio.R
import se.velvivio.api.domain.Insurance

internal class TabInsuranceController(
        private val callbacks: TabInsuranceCallbacks,
        private val hasInsurance: Boolean,
        private val featureToggle: FeatureToggles
) : EpoxyController() {

    init {
        // Models with duplicate IDs are dropped instead of failing the build, and Epoxy reports
        // them through onExceptionSwallowed. For example, two insurances with the same insuranceId
        // show as a single row.
        setFilterDuplicates(true)
    }

    /**
     * Implemented by the host to receive row taps, car price requests and errors that Epoxy
     * swallowed.
     */
    interface TabInsuranceCallbacks {
        fun onInsuranceSelected(insuranceId: String)

        fun onReadMoreSelected()

        fun onErrorSwallowed(exception: RuntimeException)

        fun onRegistrationNumberSelected(registrationNumber: String?)

        fun onCarInsuranceInfoSelected()
    }

    /**
     * Each assignment schedules a rebuild, even when the new list equals the old one.
     */
    var insurances: List<Insurance> = emptyList()
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Starts as true, so for users with insurance the loader shows on the first build.
     */
    var loadingInsurance = true
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        SpaceModel()
                .id("emptySpaceStart")
                .height(8)
                .addTo(this)

        // hasInsurance is fixed at construction. When it is false, neither the list nor the loader
        // ever appears, whatever insurances holds.
        if (hasInsurance && insurances.isNotEmpty()) {
            SectionHeaderCardModel()
                    .id("sectionHeaderInsurances")
                    .headerRes(R.string.my_insurances)
                    .addTo(this)

            // Each row uses insuranceId as its model ID, so Epoxy can diff rows across rebuilds.
            // Each click lambda captures the ID of its own insurance.
            insurances.forEach { insurance ->
                SectionItemTwoRowsCardViewModel()
                        .id(insurance.insuranceId)
                        .setIcon(insurance.getInsuranceIcon())
                        .setHeaderTitle(insurance.insuranceTypeName)
                        .setTitle(insurance.regardsTo)
                        .setListener { callbacks.onInsuranceSelected(insurance.insuranceId) }
                        .addTo(this)
            }
        }

        // Shown only while loading, and only for users with insurance. For example, hasInsurance
        // true with loadingInsurance false drops the loader on the next build.
        LoaderViewModel()
                .id("loader")
                .addIf(hasInsurance && loadingInsurance, this)

        SpaceModel()
                .id("emptySpaceMiddle")
                .height(4)
                .addTo(this)

        // Read on every build, so a toggle change shows after the next rebuild.
        val carInsuranceRegistrationNumberFeatureToggle = featureToggle.isEnabled(FeatureToggles.Feature.SHOW_CAR_INSURANCE_REGISTRATION_NUMBER)
        // Forwards the registration number from the card's field to onRegistrationNumberSelected.
        // The country block text is fixed as given here.
        CarInsuranceCardModel()
                .id("productCarInsuranceCalculate")
                .titleRes(R.string.car_insurance_card_title)
                .subTitleRes(R.string.car_insurance_card_sub_title)
                .countryIdentifier("S")
                .seeInsurancePriceButtonTitleRes(R.string.see_price)
                .onSeePriceButtonSelected { callbacks.onRegistrationNumberSelected(it) }
                .onGdprLinkSelected { callbacks.onCarInsuranceInfoSelected() }
                .addIf(carInsuranceRegistrationNumberFeatureToggle, this)
        // The two addIf conditions are opposite, so exactly one car card is added. This one always
        // calls back with a null registration number.
        ProductCardViewModel()
                .id("productCarInsuranceCard")
                .setTitle(R.string.car_insurance_card_title)
                .setSubtitle(R.string.car_insurance_card_sub_title)
                .setSecondaryActionText(R.string.see_price)
                .setSecondaryActionIsExternalLinkButton(true)
                .setSecondaryActionSelectedListener { callbacks.onRegistrationNumberSelected(null) }
                .addIf(!carInsuranceRegistrationNumberFeatureToggle, this)

        // Added on every build, whatever the toggle, loading state or insurance list.
        ProductCardViewModel()
                .id("productAccidentInsurance")
                .setTitle(R.string.insurance_buy_accident_insurance)
                .setSubtitle(R.string.accident_insurance_headline)
                .setSecondaryActionText(R.string.read_all_about_it)
                .setSecondaryActionIsExternalLinkButton(true)
                .setSecondaryActionSelectedListener { callbacks.onReadMoreSelected() }
                .addTo(this)

        SpaceModel()
                .id("emptySpaceEnd")
                .height(104)
                .addTo(this)
    }

    /**
     * Epoxy calls this for errors it recovers from, including filtered duplicate IDs. They are
     * forwarded to the host instead of being dropped.
     */
    override fun onExceptionSwallowed(exception: RuntimeException) {
        callbacks.onErrorSwallowed(exception)
    }
}
