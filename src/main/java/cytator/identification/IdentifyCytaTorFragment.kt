/*
 * Collects the identity details for a pending application (ID type, reference number, expiry date,
 * email and phone) and submits them as an update. Once the session is authorized, onAuthorized
 * wires the listeners and fetches the ID types unless one is already chosen. The ID type, the
 * calendar behind the expiry date and the fetched list live in fields, so the screen can refill
 * them when onAuthorized runs again. submitApplication validates, reads the base application from
 * the host activity's intent, and sends the update on the io scheduler. On success it opens the
 * receipt activity with the returned state and finishes the host.
 */
package cytator.identification

import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.api.domain.CytaTorApplicationBase
import se.velvivio.api.domain.CytaTorIdentificationType
import se.velvivio.api.domain.UpdateCytaTorApplication
import se.velvivio.ui.cytator.identification.IdentifyCytaTorReceiptActivity
import se.velvivio.ui.setOnThrottledClickListener
import se.velvivio.ui.util.UiHelper
import app.databinding.IdentifyCytaTorFragmentBinding
import app.select.DateDialogFragment
import app.common.Validators
import app.common.dismiss
import app.common.showFragmentLoadingRes
import subscriptions.addSubscription

class IdentifyCytaTorFragment : BaseFragment() {

    private lateinit var binding: IdentifyCytaTorFragmentBinding

    /**
     * Formats the chosen expiry date for display; that same text is sent as the expiration date,
     * so month index 0 is shown and sent as 01.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val disposables = CompositeDisposable()
    private var selectedIdType: CytaTorIdentificationType? = null
    private var idTypes: List<CytaTorIdentificationType>? = null
    private var expirationDate: Calendar? = null
    private val tracker: AnalyticsTracker by inject()

    /**
     * Each validator returns its result and, through also, sets an error on its field only when
     * the check fails; none of them clears an error on success.
     */
    private fun validateReference(reference: String?) = (reference != null && reference.trim().isNotEmpty()).also {
        if (!it) binding.referenceNumberView.error = resources.getString(R.string.reference_number_invalid)
    }

    /**
     * The phone is trimmed and needs at least five characters and a non-null normalized form, so
     * "1234" fails before normalization is tried.
     */
    private fun validatePhone(phone: String?) = (phone != null && phone.trim().length >= 5 && Validators.normalizePhoneNumber(phone.trim()) != null).also {
        if (!it) binding.mobilePhoneInput.error = resources.getString(R.string.phone_invalid)
    }

    private fun validateIdType(idType: CytaTorIdentificationType?) = (idType != null).also {
        if (!it) binding.identifyCytaTorAuthorizationTypeView.error = resources.getString(R.string.id_type_invalid)
    }

    /**
     * Needs both non-blank text and a calendar later than the current moment, so the text alone
     * cannot pass without a date picked through setExpirationDate.
     */
    private fun validateExpirationDate(expirationDateString: String?, expirationDate: Calendar?) = (expirationDateString != null && expirationDateString.trim().isNotEmpty() && expirationDate != null && expirationDate.after(Calendar.getInstance())).also {
        if (!it) binding.identifyCytaTorExpirationDateView.error = resources.getString(R.string.date_invalid)
    }

    /**
     * Builds a new Calendar on every read, one day ahead of now, and passes it to the date dialog.
     */
    private val tomorrowDate: Calendar
        get() {
            val date = Calendar.getInstance()
            date.add(Calendar.DAY_OF_MONTH, 1)
            return date
        }

    private fun showIdTypeDialog() {

        // No list of id types -> not possible to open dialog
        if (idTypes == null) {
            return
        }

        activity?.let {
            val builder = AlertDialog.Builder(it).apply {
                setTitle(getString(R.string.choose_id_hint))
                // The adapter only supplies the items; the dialog shows each item's description,
                // and the tapped position is used as an index into idTypes.
                setItems(ArrayAdapter(
                        it,
                        android.R.layout.simple_spinner_item,
                        idTypes ?: emptyList()).run {
                    (0 until count).mapNotNull { index ->
                        getItem(index)?.description
                    }
                }.toTypedArray<CharSequence>()) { dialogInterface, selectedPosition ->
                    dialogInterface.dismiss()
                    selectedIdType = idTypes?.get(selectedPosition)
                    UiHelper.hideKeyboard(activity)
                    updateIdTypeFields()
                }
            }

            builder.create().show()
        }
    }

    private fun updateIdTypeFields() {
        binding.identifyCytaTorAuthorizationTypeView.error = null
        binding.identifyCytaTorAuthorizationTypeView.text = selectedIdType?.description
        binding.referenceNumberView.hint = selectedIdType?.numberDescription
    }

    private fun submitApplication() {

        // The ID type is checked first and returns early, so no other field is validated or marked
        // until a type is chosen.
        if (!validateIdType(selectedIdType)) {
            return
        }

        val idType = selectedIdType?.id?.toString()
        val reference = binding.referenceNumberView.text?.toString()
        val expirationDate = binding.identifyCytaTorExpirationDateView.text?.toString()
        val email = binding.emailInput.text?.toString()
        val phone = binding.mobilePhoneInput.text?.toString()

        // The || chain stops at the first failure, so only the first invalid field in this order
        // gets an error message on each attempt.
        if (!validateReference(reference) || !validateExpirationDate(expirationDate, this.expirationDate) || !validateEmail(email) || !validatePhone(phone)) {

            return
        }

        // The hosting activity must carry a CytaTorApplicationBase under EXTRA_APPLICATION.
        // The non-null cast throws if it is missing.
        val application = activity?.intent?.getSerializableExtra(EXTRA_APPLICATION) as CytaTorApplicationBase
        // The field values are passed as read from the views, untrimmed, with idType as the chosen
        // type's id in text form.
        val updateCytaTorApplication = UpdateCytaTorApplication.createApplication(
            application.applicationId,
            application.applicationState,
            idType,
            reference,
            expirationDate,
            email,
            phone)

        // The request runs on the io scheduler and its results arrive on the main thread; the
        // loading indicator is shown at subscribe time and dismissed in both outcomes.
        disposables.addSubscription(session.updateCytaTorApplication(updateCytaTorApplication)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(mainThread())
                .doOnSubscribe {
                    showFragmentLoadingRes(R.string.loading)
                }
                .subscribe({ state ->
                    dismiss()
                    // The returned state is handed to the receipt activity under
                    // IdentifyReceiptFragment.EXTRA_STATE, and the host is finished so back does
                    // not return to this form.
                    activity?.startActivity(Intent(activity, IdentifyCytaTorReceiptActivity::class.java).putExtra(IdentifyReceiptFragment.EXTRA_STATE, state.applicationState))
                    activity?.finish()
                }, { error ->
                    dismiss()
                    handleError(error)
                }))
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = IdentifyCytaTorFragmentBinding.inflate(inflater, parent, false)
        return binding.root
    }

    private fun validateEmail(email: String?): Boolean {
        val valid = email != null && email.trim().isNotEmpty() && Validators.isEmail(email.trim())
        // Elvis binds tighter than <=, so a null email counts as length 0; a valid 201-character
        // address fails with the max-length message.
        val noEmailOrIsMaxLength = email?.length ?: 0 <= 200
        // The invalid-format message takes precedence, so the length message appears only for an
        // otherwise valid address.
        if (!valid) {
            binding.emailInput.error = resources.getString(R.string.email_address_invalid)
        } else if (!noEmailOrIsMaxLength) {
            binding.emailInput.error = resources.getString(R.string.email_address_maxlength_exceeded)
        }
        return valid && noEmailOrIsMaxLength
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes the pending requests so their callbacks do not run against a destroyed
        // view.
        disposables.clear()
    }

    /**
     * Delegates to checkSession from BaseFragment.
     */
    public override fun onAuthorize() {
        checkSession()
    }

    override fun onAuthorized() {
        tracker.trackScreen(ScreenRoute.SECURITY_SETTINGS_BANK_ID_IDENTIFY)
        binding.identificationInfoText.title = getString(R.string.mobile_bank_id_identification_title)
        binding.identificationInfoText.text = getString(R.string.mobile_bank_id_identification_text)
        binding.identifyCytaTorExpirationDateView.setOnThrottledClickListener {
            activity?.let {
                val year: Int
                val month: Int
                val day: Int
                // With no date picked yet the dialog starts on tomorrow; the lenient Calendar
                // rolls the added day over, so the last day of a month opens on the first of the
                // next month.
                val calendar = expirationDate ?: Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_MONTH, get(Calendar.DAY_OF_MONTH) + 1)
                }
                year = calendar.get(Calendar.YEAR)
                month = calendar.get(Calendar.MONTH)
                day = calendar.get(Calendar.DAY_OF_MONTH)
                DateDialogFragment.newInstance(0,
                        year, month, day,
                        tomorrowDate,
                        null
                ).show(it.supportFragmentManager, "fragment_date_dialog")

            }
        }
        // Checking the phone and email on focus loss only for non-empty text keeps an untouched
        // field free of errors until submit.
        binding.mobilePhoneInput.setOnFocusChanged { _, isFocused ->
            if (!isFocused) {
                binding.mobilePhoneInput.text?.toString()?.let {
                    if (it.isNotEmpty()) {
                        validatePhone(it)
                    }
                }
            }
        }
        binding.emailInput.setOnFocusChanged { _, isFocused ->
            if (!isFocused) {
                binding.emailInput.text?.toString()?.let {
                    if (it.isNotEmpty()) {
                        validateEmail(it)
                    }
                }
            }
        }

        // The type list is fetched only while nothing is selected; with a type already chosen, the
        // stored selection is shown again instead.
        if (selectedIdType == null) {
            disposables.addSubscription(session.cytaTorIdTypes
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(mainThread())
                .doOnSubscribe {
                    showFragmentLoadingRes(R.string.loading)
                }
                .subscribe({ types ->
                    dismiss()
                    idTypes = types.idTypes
                }, { error ->
                    dismiss()
                    handleError(error)
                }))
        } else {
            updateIdTypeFields()
        }

        // Refills the date field from the stored calendar when the view is rebuilt.
        expirationDate?.let {
            setExpirationDate(it.get(Calendar.YEAR), it.get(Calendar.MONTH), it.get(Calendar.DAY_OF_MONTH))
        }
        binding.identifyCytaTorAuthorizationTypeView.setOnThrottledClickListener {
            showIdTypeDialog()
        }
        binding.authorizeButton.setOnThrottledClickListener {
            submitApplication()
        }
        // The IME GO action on the phone field submits like the button; returning true consumes
        // the action.
        binding.mobilePhoneInput.setOnEditorActionEvent { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                UiHelper.hideKeyboard(activity)
                submitApplication()
                true
            } else {
                false
            }
        }
    }

    /**
     * Month is zero-based, as Calendar expects. The existing calendar is updated in place rather
     * than replaced, and the field error is cleared because a date has been picked.
     */
    fun setExpirationDate(year: Int, month: Int, dayOfMonth: Int) {
        UiHelper.hideKeyboard(activity)

        binding.identifyCytaTorExpirationDateView.error = null
        if (this.expirationDate == null) {
            this.expirationDate = Calendar.getInstance().apply {
                set(year, month, dayOfMonth)
            }
        } else {
            expirationDate?.set(year, month, dayOfMonth)
        }

        binding.identifyCytaTorExpirationDateView.text = expirationDate?.let { dateFormat.format(it.time) }
    }

    companion object {
        /**
         * Intent extra key under which the host activity must supply the CytaTorApplicationBase.
         */
        const val EXTRA_APPLICATION = "bankIdApplication"
    }
}
