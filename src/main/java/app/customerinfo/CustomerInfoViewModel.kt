/*
 * Drives a customer information form covering contact details, employment, income, residence, up
 * to three citizenships, up to three tax countries with their TINs, and PEP answers, and sends it
 * through BankRepository. load fetches customer data, master data and delayed contact information
 * into the state subject, and keeps a private snapshot of the loaded customer data to compare
 * later edits against. The view reports each edit through applyChange, which builds new copies of
 * the data and writes them back into state. transformViewState turns every state into a flat list
 * of FieldItem rows in five sections. submit validates the state, stores per-field errors so rows
 * can show messages, and only then sends both updates together, while loading, errors and warnings
 * go out as one-off events on effectsSubject.
 */
package app.customerinfo

import app.base.BaseViewModel
import app.common.StringProvider
import app.common.isElevenDigitNumber
import app.common.isEmail
import app.common.isForeignIdNumber
import app.common.isIdDocumentNumber
import app.common.isNineDigitNumber
import app.common.isOrganisationNumber
import app.common.isPersonalNumber
import app.common.normalizePhoneNumber
import app.extensions.isNotNullOrEmpty
import app.extensions.resolveErrorMessageWithProvider
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import subscriptions.addSubscription
import app.validation.NumericValidator
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import se.velvivio.R
import se.velvivio.api.domain.ContactInformation
import se.velvivio.api.domain.Country
import se.velvivio.api.domain.KDKCustomerData
import se.velvivio.api.domain.KDKMainIncomeChoice
import se.velvivio.api.domain.KDKMasterData
import se.velvivio.api.domain.KDKPepRelationChoice
import se.velvivio.api.domain.KDKPepRoleChoice
import se.velvivio.api.domain.responses.DelayedCustomerInformationResponse
import se.velvivio.api.domain.responses.UpdateKDKCustomerDataResponse
import se.velvivio.ui.customerinfo.CustomerInfoField
import se.velvivio.ui.customerinfo.ItemType

/**
 * Everything the screen shows lives in the inherited stateSubject and is read back through
 * stateSubject.value. Each method therefore works on whatever value is current when it runs, and
 * replaces it with a copy. The only other data it holds is the loaded snapshot in customerData.
 */
class CustomerInfoViewModel(
    private val serviceFacade: BankRepository,
    private val schedulers: SchedulerProvider,
    private val stringProvider: StringProvider
) : BaseViewModel<CustomerInfoState, CustomerInfoViewState, CustomerInfoEvent>() {

    /**
     * Snapshot of the customer data as last loaded, set only in load's success handler.
     * applyChange reads it for the tax country and PEP warnings, so those warnings depend on what
     * came from the server, not on edits made since. Until load succeeds it is null, and every
     * warning check against it is false.
     */
    private var customerData: KDKCustomerData? = null

    /**
     * Two-letter country codes compared against codes in the customer data. SE hides the TIN row
     * in buildTaxCountryFields, US drives the tax country rule in submit, and the remaining codes
     * each pick a TIN check in isTinValid.
     */
    private val countrySe = "SE"
    private val countryUs = "US"
    private val countryFi = "FI"
    private val countryNo = "NO"
    private val countryEs = "ES"
    private val countryPt = "PT"
    private val countryGb = "GB"

    /**
     * Checks every required answer, collects the failing fields in a fresh list and stores it as
     * the state's errors, replacing earlier errors even when nothing fails. Returns true only when
     * the list is empty. If either input is null it returns false before touching errors, so
     * submit stops without any message while load has not delivered data.
     */
    private fun validateCustomerInfo(
        delayedInformation: DelayedCustomerInformationResponse?,
        customerInfo: KDKCustomerData?
    ): Boolean {
        if (delayedInformation == null || customerInfo == null) return false
        val validationErrors = mutableListOf<CustomerInfoField>()

        // The six-character minimum applies to the normalized text, not to what was typed. For
        // example, a normalized result of 12345 has five characters and marks Phone, and a null
        // result marks it too.
        val phone =
            delayedInformation.mobilePhone.normalizePhoneNumber()
                ?.toString()?.trim()
        if (phone.isNullOrEmpty() || phone.length < 6)
            validationErrors.add(CustomerInfoField.Phone)
        val email = delayedInformation.email
        // The Elvis operator binds tighter than the comparison, so this reads (length or 0) > 200
        // and a null email counts as length 0, leaving isEmail to decide. Example: an address of
        // 201 characters is marked by the length test whatever isEmail says.
        if (email?.trim()?.isEmpty() == true || !email.isEmail() || email?.length ?: 0 > 200)
            validationErrors.add(CustomerInfoField.Email)
        // A cleared or never-chosen employment code, null or empty, marks Employment.
        if (customerInfo.employmentMDCode.isNullOrEmpty())
            validationErrors.add(CustomerInfoField.Employment)
        // A missing income counts as 0, so both null and 0 mark Income; 1 is the smallest accepted
        // value.
        if ((customerInfo.monthlyGrossIncomeSEK ?: 0) < 1)
            validationErrors.add(CustomerInfoField.Income)
        // At least one of the three citizenship slots must hold a code. Slots cleared in
        // applyChange hold an empty string and count as missing, the same as null.
        if (customerInfo.citizenshipCode1.isNullOrEmpty() &&
            customerInfo.citizenshipCode2.isNullOrEmpty() &&
            customerInfo.citizenshipCode3.isNullOrEmpty()
        ) {
            validationErrors.add(CustomerInfoField.AddCitizenship)
        }
        // Residence has a single slot; null or empty marks it.
        if (customerInfo.countryOfResidenceCode.isNullOrEmpty()) {
            validationErrors.add(CustomerInfoField.Residence)
        }
        if (customerInfo.politicallyExposedRoleMDCode.isNullOrEmpty()) {
            validationErrors.add(CustomerInfoField.Pep)
        }
        // A null or empty role is also not X, so an unanswered role marks both Pep and PepRole.
        // Any role other than X needs a relation code; with X the relation is not checked at all.
        if (customerInfo.politicallyExposedRoleMDCode != "X" &&
            customerInfo.whoIsPoliticallyExposedMDCode.isNullOrEmpty()
        ) {
            validationErrors.add(CustomerInfoField.PepRole)
        }
        // Marks AddTaxCountry, the add row's error, only when all three tax slots are null or
        // empty.
        if (customerInfo.taxCountryCode1.isNullOrEmpty() &&
            customerInfo.taxCountryCode2.isNullOrEmpty() &&
            customerInfo.taxCountryCode3.isNullOrEmpty()
        ) {
            validationErrors.add(CustomerInfoField.AddTaxCountry)
        }
        // Each slot's TIN is checked against its own slot's country. A slot with no country
        // passes, because isTinValid returns true for a null code.
        if (!isTinValid(
                customerInfo.taxCountryCode1,
                customerInfo.taxCountryTinCode1
            )
        ) validationErrors.add(CustomerInfoField.TaxCountryTin1)
        if (!isTinValid(
                customerInfo.taxCountryCode2,
                customerInfo.taxCountryTinCode2
            )
        ) validationErrors.add(CustomerInfoField.TaxCountryTin2)
        if (!isTinValid(
                customerInfo.taxCountryCode3,
                customerInfo.taxCountryTinCode3
            )
        ) validationErrors.add(CustomerInfoField.TaxCountryTin3)
        // The list is written even when empty, which clears errors left by an earlier submit.
        // transformViewState reads it to attach error texts, and applyChange removes entries from
        // it in place as fields are edited.
        stateSubject.value =
            stateSubject.value?.copy(
                errors = validationErrors
            )
        return validationErrors.isEmpty()
    }

    /**
     * Returns false and emits an error event when countryCode already fills any citizenship slot
     * in the current state, so one country cannot occupy two slots. It reads the edited data in
     * state, not the loaded snapshot. With no customer data in state nothing matches and it
     * returns true. Because all three slots are compared, picking SE again for a slot that already
     * holds SE is also refused, and the event is emitted.
     */
    private fun checkCitizenshipAvailable(countryCode: String): Boolean {
        val customerData = stateSubject.value?.customerData
        val countyIsNotAdded = !(customerData?.citizenshipCode1 == countryCode ||
                customerData?.citizenshipCode2 == countryCode ||
                customerData?.citizenshipCode3 == countryCode)
        // The event is sent here so callers only need to keep the data unchanged on false.
        if (!countyIsNotAdded)
            effectsSubject.onNext(
                CustomerInfoEvent
                    .ShowStringError(R.string.customer_info_citizenship_already_selected)
            )
        return countyIsNotAdded
    }

    /**
     * Same rule as checkCitizenshipAvailable, applied to the three tax country slots of the
     * current state, with its own error text.
     */
    private fun checkTaxCountryAvailable(countryCode: String): Boolean {
        val customerData = stateSubject.value?.customerData
        val countyIsNotAdded = !(customerData?.taxCountryCode1 == countryCode ||
                customerData?.taxCountryCode2 == countryCode ||
                customerData?.taxCountryCode3 == countryCode)
        if (!countyIsNotAdded) effectsSubject.onNext(
            CustomerInfoEvent
                .ShowStringError(R.string.customer_info_tax_country_already_selected)
        )
        return countyIsNotAdded
    }

    /**
     * Only the six listed codes have a TIN rule, and each sends the number to one check from
     * app.common chosen by country. Any other code, including SE and a null code, returns true
     * without looking at the number. Example: code NO with number 123 returns false unless
     * isElevenDigitNumber accepts 123, while code DK with an empty number returns true.
     */
    private fun isTinValid(countryCode: String?, number: String?): Boolean {
        when {
            // The number may be null, since the checks are called on a nullable receiver; what
            // they return for null decides the outcome.
            countryCode == countryUs && !number.isOrganisationNumber() -> return false
            countryCode == countryFi && !number.isPersonalNumber() -> return false
            countryCode == countryEs && !number.isForeignIdNumber() -> return false
            countryCode == countryNo && !number.isElevenDigitNumber() -> return false
            countryCode == countryPt && !number.isNineDigitNumber() -> return false
            countryCode == countryGb && !number.isIdDocumentNumber() -> return false
            else -> return true
        }
    }

    /**
     * Starts from CustomerInfoState's defaults; load later fills its data fields.
     */
    override fun getInitialState(): CustomerInfoState {
        return CustomerInfoState()
    }

    /**
     * Runs three gates in order: field validation, the US tax country rule, then the network
     * calls. Each failing gate returns before anything is sent. On success the view receives
     * ContentState with the new kdkId and the email and phone that are in state when the response
     * arrives.
     */
    fun submit() {
        if (!validateCustomerInfo(
                stateSubject.value?.delayedInformation,
                stateSubject.value?.customerData
            )
        ) return
        // A US citizenship in any slot requires US in one of the tax slots. Example:
        // citizenshipCode2 = US with tax codes SE, empty and null fails and shows
        // tax_country_usa_missing. No row carries an error for this rule, so the event is the only
        // report.
        if ((stateSubject.value?.customerData?.citizenshipCode1 == countryUs ||
                    stateSubject.value?.customerData?.citizenshipCode2 == countryUs ||
                    stateSubject.value?.customerData?.citizenshipCode3 == countryUs) &&
            (stateSubject.value?.customerData?.taxCountryCode1 != countryUs &&
                    stateSubject.value?.customerData?.taxCountryCode2 != countryUs &&
                    stateSubject.value?.customerData?.taxCountryCode3 != countryUs)
        ) {
            effectsSubject.onNext(
                CustomerInfoEvent
                    .ShowStringError(R.string.tax_country_usa_missing)
            )
            return
        }
        // Contact details are sent separately from the rest of the customer data, built from the
        // delayed information in state.
        val delayedInfo = stateSubject.value?.delayedInformation
        val contactInformation = ContactInformation(
            delayedInfo?.email,
            delayedInfo?.mobilePhone,
            delayedInfo?.isReceiveOffers
        )
        // Both requests are only built here; nothing is sent until the zipped Single below is
        // subscribed.
        val sendContactInfo = serviceFacade.updateContactInformation(contactInformation)
        val sendCustomerInfo =
            serviceFacade.submitKnowYourCustomer(stateSubject.value?.customerData)

        // zip subscribes to both requests and emits only when both succeed, keeping just the kdkId
        // from the customer data response and ignoring the contact update's Boolean. If either
        // fails, zip fails with that error and the error handler runs once. Work runs on the io
        // scheduler and results are handled on main.
        val disposable = Single.zip(
            sendContactInfo,
            sendCustomerInfo,
            BiFunction<Boolean, UpdateKDKCustomerDataResponse, String>
            { _, response -> response.kdkId }
        )
            .subscribeOn(schedulers.io())
            .doOnSubscribe {
                // Loading is announced when the zip is subscribed, before either request
                // completes.
                effectsSubject
                    .onNext(CustomerInfoEvent.ShowLoading(R.string.customer_info_saving))
            }
            .observeOn(schedulers.main())
            .subscribe(
                { kdkId ->
                    effectsSubject
                        .onNext(
                            CustomerInfoEvent.ContentState(
                                kdkId,
                                stateSubject.value?.delayedInformation?.email,
                                stateSubject.value?.delayedInformation?.mobilePhone
                            )
                        )
                },
                { throwable ->
                    effectsSubject
                        .onNext(
                            CustomerInfoEvent.ShowErrorText(
                                throwable.resolveErrorMessageWithProvider(stringProvider)
                            )
                        )
                    // ClearEvents follows the error text; load's error handler emits the same
                    // pair.
                    effectsSubject.onNext(CustomerInfoEvent.ClearEvents)
                }
            )
        disposables.addSubscription(disposable)
    }

    /**
     * Applies one edit from the view. dataType names the row and item is what was chosen or typed:
     * a String for text rows, a master-data object for select rows, or null for the nothing entry.
     * It drops dataType from the current errors, starts from the current data or empty defaults,
     * changes only the slots for that field, and writes both objects back into state. Some
     * branches also emit events: duplicate-country errors, tax country validation errors and a PEP
     * warning.
     */
    @Suppress("ComplexMethod", "LongMethod")
    fun applyChange(item: Any?, dataType: CustomerInfoField) {
        // Removes in place from the list held by the current state, so the row's message
        // disappears once the state write at the end of this method reaches transformViewState.
        stateSubject.value?.errors?.remove(dataType)
        // Empty defaults let an edit proceed even when state holds no data yet.
        var customerInfo = stateSubject.value?.customerData ?: KDKCustomerData()
        var delayedInformation =
            stateSubject.value?.delayedInformation ?: DelayedCustomerInformationResponse()
        when (dataType) {
            // A non-KDKMainIncomeChoice item leaves the employment code unchanged.
            CustomerInfoField.Employment ->
                if (item is KDKMainIncomeChoice)
                    customerInfo = customerInfo.copy(employmentMDCode = item.incomeCode)

            CustomerInfoField.Residence ->
                if (item is Country)
                    customerInfo = customerInfo.copy(countryOfResidenceCode = item.code)

            // Only a String that differs from the stored email replaces it; echoing the same text
            // back makes no new copy.
            CustomerInfoField.Email ->
                if (item is String && delayedInformation.email != item)
                    delayedInformation = delayedInformation
                        .copy(email = item)

            // Same rule as Email, applied to the mobile phone.
            CustomerInfoField.Phone ->
                if (item is String && delayedInformation.mobilePhone != item)
                    delayedInformation = delayedInformation
                        .copy(mobilePhone = item)

            // Text counts as income only when NumericValidator returns no error for it. Anything
            // else, including null or a non-String item, clears the income to null so validation
            // marks it. Accepted text still becomes null when toIntOrNull fails, for example for a
            // value above 2147483647.
            CustomerInfoField.Income ->
                if ((item as? String)?.let { NumericValidator<String>().validate(it) == null } == true
                )
                    customerInfo =
                        customerInfo.copy(monthlyGrossIncomeSEK = (item as String).toIntOrNull())
                else customerInfo = customerInfo.copy(monthlyGrossIncomeSEK = null)

            CustomerInfoField.Citizenship1,
            CustomerInfoField.Citizenship2,
            CustomerInfoField.Citizenship3 -> {
                // A null item, a non-Country item or a blank code clears the slot to "" rather
                // than null. buildCitizenshipFields shows the add row for null or empty codes,
                // so a cleared slot becomes free again.
                customerInfo = if ((item as? Country)?.code.isNullOrEmpty())
                    when (dataType) {
                        // Only the slot named by dataType is cleared; the other two keep their
                        // codes.
                        CustomerInfoField.Citizenship1 -> customerInfo.copy(citizenshipCode1 = "")
                        CustomerInfoField.Citizenship2 -> customerInfo.copy(citizenshipCode2 = "")
                        CustomerInfoField.Citizenship3 -> customerInfo.copy(citizenshipCode3 = "")
                        else -> customerInfo
                    }
                else
                    when (dataType) {
                        CustomerInfoField.Citizenship1 -> {
                            // The cast holds because the empty-code test above only lets Country
                            // items with a non-empty code reach this branch. A refused duplicate
                            // keeps the data as it was, and the check has already emitted its
                            // error.
                            if (checkCitizenshipAvailable((item as Country).code)) {
                                customerInfo.copy(citizenshipCode1 = item.code)
                            } else {
                                customerInfo
                            }
                        }
                        CustomerInfoField.Citizenship2 -> {
                            if (checkCitizenshipAvailable((item as Country).code)) {
                                customerInfo.copy(citizenshipCode2 = item.code)
                            } else {
                                customerInfo
                            }
                        }
                        CustomerInfoField.Citizenship3 -> {
                            if (checkCitizenshipAvailable((item as Country).code)) {
                                customerInfo.copy(citizenshipCode3 = item.code)
                            } else {
                                customerInfo
                            }
                        }
                        else -> customerInfo
                    }
            }

            // The add row offers only Country items; any other item fails the cast. The country
            // fills the first slot whose code is null or empty, so an earlier cleared slot is
            // reused first. Example: codes SE, empty, FI plus NO gives SE, NO, FI. With all three
            // slots filled nothing matches and nothing changes.
            CustomerInfoField.AddCitizenship -> {
                val country = item as Country
                if (checkCitizenshipAvailable(country.code))
                    when {
                        customerInfo.citizenshipCode1.isNullOrEmpty() ->
                            customerInfo = customerInfo.copy(citizenshipCode1 = country.code)
                        customerInfo.citizenshipCode2.isNullOrEmpty() ->
                            customerInfo = customerInfo.copy(citizenshipCode2 = country.code)
                        customerInfo.citizenshipCode3.isNullOrEmpty() ->
                            customerInfo = customerInfo.copy(citizenshipCode3 = country.code)
                    }
            }

            // Mirrors the citizenship slots with two differences: the loaded snapshot in
            // customerData decides whether ShowValidationError is emitted, and picking a country
            // empties that slot's TIN.
            CustomerInfoField.TaxCountry1,
            CustomerInfoField.TaxCountry2,
            CustomerInfoField.TaxCountry3 -> {
                customerInfo =
                    if ((item as? Country)?.code.isNullOrEmpty()) {
                        when (dataType) {
                            CustomerInfoField.TaxCountry1 -> {
                                // Clearing a slot that held a code when loaded emits
                                // ShowValidationError; a slot that was null or empty at load
                                // clears without an event.
                                if (customerData?.taxCountryCode1?.isNotNullOrEmpty() == true) {
                                    effectsSubject.onNext(CustomerInfoEvent.ShowValidationError)
                                }
                                customerInfo.copy(taxCountryCode1 = "")
                            }
                            CustomerInfoField.TaxCountry2 -> {
                                if (customerData?.taxCountryCode2?.isNotNullOrEmpty() == true) {
                                    effectsSubject.onNext(CustomerInfoEvent.ShowValidationError)
                                }
                                customerInfo.copy(taxCountryCode2 = "")
                            }
                            CustomerInfoField.TaxCountry3 -> {
                                if (customerData?.taxCountryCode3?.isNotNullOrEmpty() == true) {
                                    effectsSubject.onNext(CustomerInfoEvent.ShowValidationError)
                                }
                                customerInfo.copy(taxCountryCode3 = "")
                            }
                            else -> customerInfo
                        }
                    } else {
                        when (dataType) {
                            CustomerInfoField.TaxCountry1 -> {
                                if (checkTaxCountryAvailable(
                                        (item as Country).code
                                    )
                                ) {
                                    // The event fires only when the loaded slot was exactly the
                                    // empty string; a null loaded slot gives null from the safe
                                    // call and no event. Example: loaded taxCountryCode1 empty and
                                    // the user picks FI emits it, loaded null does not.
                                    if (customerData?.taxCountryCode1?.isEmpty() == true) {
                                        effectsSubject
                                            .onNext(CustomerInfoEvent.ShowValidationError)
                                    }
                                    // The TIN restarts empty, so a number typed for the old
                                    // country is not checked against the new country's rule in
                                    // isTinValid.
                                    customerInfo.copy(
                                        taxCountryCode1 = item.code,
                                        taxCountryTinCode1 = ""
                                    )
                                } else {
                                    customerInfo
                                }
                            }
                            CustomerInfoField.TaxCountry2 -> {
                                if (checkTaxCountryAvailable(
                                        (item as Country).code
                                    )
                                ) {
                                    // Same snapshot test as slot 1, against taxCountryCode2.
                                    if (customerData?.taxCountryCode2?.isEmpty() == true) {
                                        effectsSubject
                                            .onNext(CustomerInfoEvent.ShowValidationError)
                                    }
                                    customerInfo.copy(
                                        taxCountryCode2 = item.code,
                                        taxCountryTinCode2 = ""
                                    )
                                } else {
                                    customerInfo
                                }
                            }
                            CustomerInfoField.TaxCountry3 -> {
                                if (checkTaxCountryAvailable(
                                        (item as Country).code
                                    )
                                ) {
                                    // Same snapshot test as slot 1, against taxCountryCode3.
                                    if (customerData?.taxCountryCode3?.isEmpty() == true) {
                                        effectsSubject
                                            .onNext(CustomerInfoEvent.ShowValidationError)
                                    }
                                    customerInfo.copy(
                                        taxCountryCode3 = item.code,
                                        taxCountryTinCode3 = ""
                                    )
                                } else {
                                    customerInfo
                                }
                            }
                            else -> customerInfo
                        }
                    }
            }

            // Fills the first free tax slot exactly as AddCitizenship does. Unlike a change
            // through TaxCountry1 to 3, the slot's TIN is left as it was and no validation event
            // is emitted.
            CustomerInfoField.AddTaxCountry -> {
                val country = item as Country
                if (checkTaxCountryAvailable(country.code))
                    when {
                        customerInfo.taxCountryCode1.isNullOrEmpty() ->
                            customerInfo = customerInfo.copy(taxCountryCode1 = country.code)
                        customerInfo.taxCountryCode2.isNullOrEmpty() ->
                            customerInfo = customerInfo.copy(taxCountryCode2 = country.code)
                        customerInfo.taxCountryCode3.isNullOrEmpty() ->
                            customerInfo = customerInfo.copy(taxCountryCode3 = country.code)
                    }
            }

            // Stores the typed TIN as is; its format is checked only in validateCustomerInfo
            // through isTinValid.
            CustomerInfoField.TaxCountryTin1 -> {
                if (item is String && customerInfo.taxCountryTinCode1 != item)
                    customerInfo = customerInfo.copy(taxCountryTinCode1 = item)
            }

            CustomerInfoField.TaxCountryTin2 -> {
                if (item is String && customerInfo.taxCountryTinCode2 != item)
                    customerInfo = customerInfo.copy(taxCountryTinCode2 = item)
            }

            CustomerInfoField.TaxCountryTin3 -> {
                if (item is String && customerInfo.taxCountryTinCode3 != item)
                    customerInfo = customerInfo.copy(taxCountryTinCode3 = item)
            }

            CustomerInfoField.Pep -> {
                // The role code goes through isNotNullOrEmpty, the same check buildPepFields uses to
                // show the relation selector. The warning depends on the loaded role, not the
                // edited one.
                if (customerData?.politicallyExposedRoleMDCode?.isNotNullOrEmpty() == true && customerData?.politicallyExposedRoleMDCode != "X") {
                    effectsSubject.onNext(CustomerInfoEvent.ShowPepWarning)
                }
                // Every role change wipes the relation code, so a relation chosen for the old role
                // is not kept. A non-KDKPepRoleChoice item, such as null, leaves the role null,
                // which marks Pep on submit.
                customerInfo = customerInfo
                    .copy(whoIsPoliticallyExposedMDCode = "")
                    .copy(politicallyExposedRoleMDCode = (item as? KDKPepRoleChoice)?.pepRoleCode)
            }

            // A non-KDKPepRelationChoice item sets the relation to null.
            CustomerInfoField.PepRole ->
                customerInfo =
                    customerInfo.copy(whoIsPoliticallyExposedMDCode = (item as? KDKPepRelationChoice)?.pepRelationCode)
        }
        // Both objects are written together even when only one changed.
        stateSubject.value =
            stateSubject.value?.copy(
                customerData = customerInfo,
                delayedInformation = delayedInformation
            )
    }

    /**
     * Copies the flag into isConditionsAccepted, which transformViewState passes to
     * CustomerInfoViewState along with the rows.
     */
    fun setLoading(isLoading: Boolean) {
        stateSubject.value =
            stateSubject.value?.copy(isConditionsAccepted = isLoading)
    }

    @Suppress("MagicNumber")
    fun load() {
        if (stateSubject.value?.customerData != null &&
            stateSubject.value?.masterData != null &&
            stateSubject.value?.delayedInformation != null
        ) return
        // The loading event is followed by ClearEvents in both the success and the error handler.
        effectsSubject.onNext(CustomerInfoEvent.ShowLoading(R.string.customer_info_loading))
        val customerData = serviceFacade.kdkCustomerDataCache.load()
        val masterData = serviceFacade.kdkMasterDataCache.load()
        // Converted with toFlowable so all three sources can be zipped into one stream.
        val delayedInformation =
            serviceFacade.delayedCustomerInfoCache.getCurrent().toFlowable()
        // Flowable.zip pairs items by position: it waits for one item from each source, combines
        // them, and repeats for each later triple. A cache that emits again only produces an
        // update once the other two also emit. The CustomerInfoState built here only carries the
        // three values to the subscriber.
        val disposable = Flowable.zip(
            customerData,
            masterData,
            delayedInformation,
            Function3<KDKCustomerData, KDKMasterData, DelayedCustomerInformationResponse, CustomerInfoState>
            { kdkCustomerData, kdkMasterData, delayedCustomerInformationResponse ->
                CustomerInfoState(
                    kdkCustomerData,
                    kdkMasterData,
                    delayedCustomerInformationResponse
                )
            }
        )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                {
                    effectsSubject.onNext(CustomerInfoEvent.ClearEvents)
                    // Stored as a copy, so the snapshot is a separate object from the one placed
                    // in state.
                    this.customerData = it.customerData?.copy()
                    // Only the three data fields are copied in, so errors and isConditionsAccepted
                    // in the current state survive the reload.
                    stateSubject.value =
                        stateSubject.value?.copy(
                            customerData = it.customerData,
                            masterData = it.masterData,
                            delayedInformation = it.delayedInformation
                        )
                },
                { throwable ->
                    effectsSubject
                        .onNext(
                            CustomerInfoEvent.ShowErrorText
                            (throwable.resolveErrorMessageWithProvider(stringProvider))
                        )
                    effectsSubject.onNext(CustomerInfoEvent.ClearEvents)
                }
            )
        // Kept in the inherited disposables together with other subscriptions.
        disposables.add(disposable)
    }

    @Suppress("ComplexMethod", "LongMethod")
    override fun transformViewState(state: CustomerInfoState): CustomerInfoViewState {
        if (state.masterData == null) return CustomerInfoViewState(
            saveEnabled = false,
            fields = mutableListOf()
        )
        val fields: MutableList<FieldItem> = mutableListOf()

        fields.addAll(buildContactFields(state))
        fields.addAll(buildEmploymentFields(state))
        fields.addAll(buildCitizenshipFields(state))
        fields.addAll(buildTaxCountryFields(state))
        fields.addAll(buildPepFields(state))

        return CustomerInfoViewState(state.isConditionsAccepted, fields)
    }

    @Suppress("ComplexMethod", "LongMethod")
    private fun buildContactFields(state: CustomerInfoState): MutableList<FieldItem> {
        val fields = mutableListOf<FieldItem>()
        fields.add(
            FieldItem(
                type = ItemType.Title,
                titleId = R.string.customer_info_email_and_phone
            )
        )

        fields.add(
            FieldItem(
                type = ItemType.Description,
                titleId = R.string.customer_info_email_and_phone_description
            )
        )
        fields.add(
            FieldItem(
                field = CustomerInfoField.Email,
                type = ItemType.InputEmail,
                titleId = R.string.customer_info_email,
                actionIcon = R.drawable.ic_edit,
                value = state.delayedInformation?.email,
                errorResId = if (state.errors.contains(CustomerInfoField.Email))
                    R.string.email_address_invalid else null
            )
        )
        fields.add(
            FieldItem(
                field = CustomerInfoField.Phone,
                type = ItemType.InputPhone,
                titleId = R.string.customer_info_phone,
                actionIcon = R.drawable.ic_edit,
                value = state.delayedInformation?.mobilePhone,
                errorResId = if (state.errors.contains(CustomerInfoField.Phone))
                    R.string.phone_invalid else null
            )
        )
        return fields
    }

    @Suppress("ComplexMethod", "LongMethod")
    private fun buildEmploymentFields(state: CustomerInfoState): MutableList<FieldItem> {
        val fields = mutableListOf<FieldItem>()
        fields.add(
            FieldItem(
                type = ItemType.Title,
                titleId = R.string.customer_info_employment
            )
        )
        // The row shows the name of the choice whose code matches employmentMDCode; with no match
        // or no code the value is null. selectItems maps each display name to its choice object,
        // which applyChange receives as item, so choices sharing a name collapse to the last one
        // put.
        fields.add(
            FieldItem(
                field = CustomerInfoField.Employment,
                type = ItemType.Select,
                titleId = R.string.customer_info_main_employment,
                value = state.masterData?.mainIncomeChoices
                    ?.find {
                        it.incomeCode == state.customerData?.employmentMDCode
                    }?.income,
                selectItems = mutableMapOf<Any, Any?>().apply {
                    state.masterData?.mainIncomeChoices?.forEach { put(it.income, it) }
                },
                errorResId = if (state.errors.contains(CustomerInfoField.Employment))
                    R.string.kdk_employment_invalid else null
            )
        )
        // The stored Int is shown as text; a null income gives a null value.
        fields.add(
            FieldItem(
                field = CustomerInfoField.Income,
                type = ItemType.InputNumber,
                titleId = R.string.customer_info_salary,
                actionIcon = R.drawable.ic_edit,
                value = state.customerData?.monthlyGrossIncomeSEK?.toString(),
                errorResId = if (state.errors.contains(CustomerInfoField.Income))
                    R.string.kdk_monthly_income_invalid else null
            )
        )
        // Same name-to-object mapping as employment, using residence countries; applyChange keeps
        // the chosen Country's code.
        fields.add(
            FieldItem(
                field = CustomerInfoField.Residence,
                type = ItemType.Select,
                titleId = R.string.customer_info_country_of_residence,
                value = state.masterData?.residenceCountries
                    ?.find { it.code == state.customerData?.countryOfResidenceCode }?.name,
                selectItems = mutableMapOf<Any, Any?>().apply {
                    state.masterData?.residenceCountries?.forEach { put(it.name, it) }
                },
                errorResId = if (state.errors.contains(CustomerInfoField.Residence))
                    R.string.kdk_country_of_residence_invalid else null
            )
        )
        return fields
    }

    @Suppress("ComplexMethod", "LongMethod")
    private fun buildCitizenshipFields(state: CustomerInfoState): List<FieldItem> {
        val fields = mutableListOf<FieldItem>()
        fields.add(
            FieldItem(
                type = ItemType.Title,
                titleId = R.string.customer_info_citizenship
            )
        )
        // A slot gets its own row only when its code passes isNotNullOrEmpty. Empty or null slots
        // are covered by the add row below.
        if (state.customerData?.citizenshipCode1?.isNotNullOrEmpty() == true) {
            fields.add(
                FieldItem(
                    field = CustomerInfoField.Citizenship1,
                    type = ItemType.Select,
                    titleId = R.string.customer_info_citizenship_in,
                    value = state.masterData?.citizenshipCountries
                        ?.find {
                            it.code == state.customerData?.citizenshipCode1
                        }?.name,
                    selectItems = mutableMapOf<Any, Any?>().apply {
                        state.masterData?.citizenshipCountries?.forEach {
                            put(
                                R.string.nothing,
                                null
                            )
                            put(it.name, it)
                        }
                    }
                )
            )
        }
        if (state.customerData?.citizenshipCode2?.isNotNullOrEmpty() == true) {
            fields.add(
                FieldItem(
                    field = CustomerInfoField.Citizenship2,
                    type = ItemType.Select,
                    titleId = R.string.customer_info_citizenship_in,
                    value = state.masterData?.citizenshipCountries
                        ?.find {
                            it.code == state.customerData?.citizenshipCode2
                        }?.name,
                    selectItems = mutableMapOf<Any, Any?>().apply {
                        state.masterData?.citizenshipCountries?.forEach {
                            put(
                                R.string.nothing,
                                null
                            )
                            put(it.name, it)
                        }
                    }
                )
            )
        }
        if (state.customerData?.citizenshipCode3?.isNotNullOrEmpty() == true) {
            fields.add(
                FieldItem(
                    field = CustomerInfoField.Citizenship3,
                    type = ItemType.Select,
                    titleId = R.string.customer_info_citizenship_in,
                    value = state.masterData?.citizenshipCountries
                        ?.find {
                            it.code == state.customerData?.citizenshipCode3
                        }?.name,
                    selectItems = mutableMapOf<Any, Any?>().apply {
                        state.masterData?.citizenshipCountries?.forEach {
                            put(
                                R.string.nothing,
                                null
                            )
                            put(it.name, it)
                        }
                    }
                )
            )
        }
        // Blank or missing codes leave room for another citizenship
        if (state.customerData?.citizenshipCode1.isNullOrEmpty() ||
            state.customerData?.citizenshipCode2.isNullOrEmpty() ||
            state.customerData?.citizenshipCode3.isNullOrEmpty()
        ) {
            // Unlike the slot rows, the add row has no nothing entry. It carries the
            // AddCitizenship error, which validation sets when all three slots are empty.
            fields.add(
                FieldItem(
                    field = CustomerInfoField.AddCitizenship,
                    type = ItemType.Select,
                    titleId = R.string.customer_info_citizenship_more,
                    actionIcon = R.drawable.ic_addition,
                    titleColor = R.string.customer_info_max_countries,
                    selectItems = mutableMapOf<Any, Any?>().apply {
                        state.masterData?.citizenshipCountries?.forEach {
                            put(it.name, it)
                        }
                    },
                    errorResId = if (state.errors.contains(CustomerInfoField.AddCitizenship))
                        R.string.kdk_citizenships_invalid else null
                )
            )
        }

        return fields
    }

    @Suppress("ComplexMethod", "LongMethod")
    private fun buildTaxCountryFields(state: CustomerInfoState): List<FieldItem> {
        val fields = mutableListOf<FieldItem>()
        fields.add(
            FieldItem(
                type = ItemType.Title,
                titleId = R.string.customer_info_tax_country
            )
        )
        fields.add(
            FieldItem(
                type = ItemType.Description,
                titleId = R.string.customer_info_tax_country_description
            )
        )
        if (state.customerData?.taxCountryCode1?.isNotNullOrEmpty() == true) {
            fields.add(
                FieldItem(
                    field = CustomerInfoField.TaxCountry1,
                    type = ItemType.Select,
                    titleId = R.string.customer_info_tax_country,
                    value = state.masterData?.taxCountries
                        ?.find {
                            it.code == state.customerData?.taxCountryCode1
                        }?.name,
                    selectItems = mutableMapOf<Any, Any?>().apply {
                        state.masterData?.taxCountries?.forEach {
                            put(
                                R.string.nothing,
                                null
                            )
                            put(it.name, it)
                        }
                    }
                )
            )
            // No TIN row for SE, in line with isTinValid having no rule for it. Example: slots SE
            // and NO produce rows SE, NO and NO's TIN. The TIN error appears only on the input
            // that matches the slot.
            if (state.customerData?.taxCountryCode1 != countrySe) {
                fields.add(
                    FieldItem(
                        field = CustomerInfoField.TaxCountryTin1,
                        type = ItemType.Input,
                        titleId = R.string.customer_info_tax_country_tin,
                        actionIcon = R.drawable.ic_edit,
                        value = state.customerData?.taxCountryTinCode1,
                        errorResId = if (state.errors.contains(CustomerInfoField.TaxCountryTin1))
                            R.string.tax_country_tin_code_invalid else null
                    )
                )
            }
        }
        if (state.customerData?.taxCountryCode2?.isNotNullOrEmpty() == true) {
            fields.add(
                FieldItem(
                    field = CustomerInfoField.TaxCountry2,
                    type = ItemType.Select,
                    titleId = R.string.customer_info_tax_country,
                    value = state.masterData?.taxCountries
                        ?.find {
                            it.code == state.customerData?.taxCountryCode2
                        }?.name,
                    selectItems = mutableMapOf<Any, Any?>().apply {
                        state.masterData?.taxCountries?.forEach {
                            put(
                                R.string.nothing,
                                null
                            )
                            put(it.name, it)
                        }
                    }
                )
            )
            if (state.customerData?.taxCountryCode2 != countrySe) {
                fields.add(
                    FieldItem(
                        field = CustomerInfoField.TaxCountryTin2,
                        type = ItemType.Input,
                        titleId = R.string.customer_info_tax_country_tin,
                        actionIcon = R.drawable.ic_edit,
                        value = state.customerData?.taxCountryTinCode2,
                        errorResId = if (state.errors.contains(CustomerInfoField.TaxCountryTin2))
                            R.string.tax_country_tin_code_invalid else null
                    )
                )
            }
        }
        if (state.customerData?.taxCountryCode3?.isNotNullOrEmpty() == true) {
            fields.add(
                FieldItem(
                    field = CustomerInfoField.TaxCountry3,
                    type = ItemType.Select,
                    titleId = R.string.customer_info_tax_country,
                    value = state.masterData?.taxCountries
                        ?.find {
                            it.code == state.customerData?.taxCountryCode3
                        }?.name,
                    selectItems = mutableMapOf<Any, Any?>().apply {
                        state.masterData?.taxCountries?.forEach {
                            put(
                                R.string.nothing,
                                null
                            )
                            put(it.name, it)
                        }
                    }
                )
            )
            if (state.customerData?.taxCountryCode3 != countrySe) {
                fields.add(
                    FieldItem(
                        field = CustomerInfoField.TaxCountryTin3,
                        type = ItemType.Input,
                        titleId = R.string.customer_info_tax_country_tin,
                        actionIcon = R.drawable.ic_edit,
                        value = state.customerData?.taxCountryTinCode3,
                        errorResId = if (state.errors.contains(CustomerInfoField.TaxCountryTin3))
                            R.string.tax_country_tin_code_invalid else null
                    )
                )
            }
        }
        // Blank or missing codes leave room for another tax country
        if (state.customerData?.taxCountryCode1.isNullOrEmpty() ||
            state.customerData?.taxCountryCode2.isNullOrEmpty() ||
            state.customerData?.taxCountryCode3.isNullOrEmpty()
        ) {
            // Shows tax_country_missing when validation found no tax country in any slot.
            fields.add(
                FieldItem(
                    field = CustomerInfoField.AddTaxCountry,
                    type = ItemType.Select,
                    titleId = R.string.customer_info_tax_country_more,
                    actionIcon = R.drawable.ic_addition,
                    titleColor = R.string.customer_info_max_countries,
                    selectItems = mutableMapOf<Any, Any?>().apply {
                        state.masterData?.taxCountries?.forEach {
                            put(it.name, it)
                        }
                    },
                    errorResId = if (state.errors.contains(CustomerInfoField.AddTaxCountry))
                        R.string.tax_country_missing else null
                )
            )
        }

        return fields
    }

    @Suppress("ComplexMethod", "LongMethod")
    private fun buildPepFields(state: CustomerInfoState): List<FieldItem> {
        val fields = mutableListOf<FieldItem>()
        fields.add(
            FieldItem(
                type = ItemType.Title,
                titleId = R.string.customer_info_pep
            )
        )
        fields.add(
            FieldItem(
                type = ItemType.Description,
                titleId = R.string.customer_info_pep_description
            )
        )
        // Shows the role name whose code matches the stored role; selectItems maps role names to
        // choice objects, which applyChange reads as KDKPepRoleChoice.
        fields.add(
            FieldItem(
                field = CustomerInfoField.Pep,
                type = ItemType.Select,
                value = state.masterData?.pepRoleChoices
                    ?.find {
                        it.pepRoleCode == state.customerData?.politicallyExposedRoleMDCode
                    }?.pepRole,
                selectItems = mutableMapOf<Any, Any?>().apply {
                    state.masterData?.pepRoleChoices?.forEach {
                        put(it.pepRole, it)
                    }
                },
                errorResId = if (state.errors.contains(CustomerInfoField.Pep))
                    R.string.kdk_pep_role_invalid else null,
                titleId = R.string.customer_info_pep_role
            )
        )
        if (state.customerData?.politicallyExposedRoleMDCode?.isNotNullOrEmpty() == true &&
            state.customerData?.politicallyExposedRoleMDCode != "X"
        ) {
            fields.add(
                FieldItem(
                    type = ItemType.Description,
                    titleId = R.string.customer_info_pep_role_information
                )
            )
            // Maps relation names to their choice objects; applyChange stores the chosen
            // pepRelationCode, and any role change resets that code to empty.
            fields.add(
                FieldItem(
                    field = CustomerInfoField.PepRole,
                    type = ItemType.Select,
                    value = state.masterData?.pepRelationChoices
                        ?.find {
                            it.pepRelationCode == state.customerData?.whoIsPoliticallyExposedMDCode
                        }?.pepRelation,
                    selectItems = mutableMapOf<Any, Any?>().apply {
                        state.masterData?.pepRelationChoices?.forEach {
                            put(
                                it.pepRelation,
                                it
                            )
                        }
                    },
                    errorResId = if (state.errors.contains(CustomerInfoField.PepRole))
                        R.string.kdk_pep_relation_invalid else null,
                    titleId = R.string.customer_info_pep_role_information_pick_one
                )
            )
        }

        return fields
    }
}
