/*
 * Drives a payment-entry screen whose collapsible app bar hosts a camera scanner child fragment,
 * while the form below binds to AssignmentViewModel. Scanner callbacks, the recipient picker,
 * copied-payment bundles and the radio group write into the view model. The view model's LiveData
 * is observed once, in onCreate, and each value is routed to a companion handler that gets the
 * fragment passed in. Saving is started by the primary or secondary button: each sets
 * viewModel.initialized, then refreshUi submits, and progress and response updates drive the
 * loading dialog, the post-save branch or the sign dialog. The app bar's scroll offset drives the
 * header flip, the scan menu icons, the title and the toolbar colours.
 */
package se.velvivio.ui.assignment

import android.Manifest
import android.animation.FloatEvaluator
import android.animation.IntEvaluator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.google.android.material.appbar.AppBarLayout

import error.ReasonError

import featureconfig.FeatureToggles

import app.databinding.FragmentPaymentAssignmentBinding
import app.extensions.format
import app.extensions.ColorResolver
import app.flow.ErrorReporter
import app.flow.NetworkState
import app.flow.NetworkStatus
import app.flow.OperationResult
import app.base.BaseRequestViewModel
import app.common.AccountFormatter
import app.common.DecimalInputFilter
import app.common.DecimalSeparatorKeyListener
import app.common.FeedbackPlayer
import app.common.dismiss
import app.common.setMessage
import app.common.showFragmentLoadingRes
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.prefs.AppSettings
import app.scan.CameraPermissionFragment
import app.scan.ScanFragment
import app.signing.SignDialogFragment
import app.validation.FieldValidator
import app.validation.ValidationReason

import kotlin.math.abs

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.api.domain.AccountValidFor
import se.velvivio.api.domain.RecipientType
import se.velvivio.api.domain.ReferenceType
import se.velvivio.ui.formatNumber
import se.velvivio.ui.setBackArrow
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.recipient.RecipientListActivity
import se.velvivio.ui.recipient.RecipientsActivity
import se.velvivio.ui.recipient.RecipientsListType
import se.velvivio.ui.tab.SavingsAction
import se.velvivio.ui.util.NestedScrollViewBehavior

class PaymentAssignmentFragment : BaseAssignmentFragment(),
    ScanFragment.ScanResultListener,
    CameraPermissionFragment.OnContinueListener {

    /**
     * Koin-provided view model scoped to this fragment; it holds the form values, the save flags
     * and every LiveData that observeViewModel watches.
     */
    private val viewModel: AssignmentViewModel by viewModel()

    override fun resolveValidFor(): AccountValidFor = AccountValidFor.PaymentFrom
    override fun getInitialAccountId(): String = ""

    /**
     * These base hooks are left empty here, because this fragment reacts to view-model LiveData
     * instead.
     */
    override fun bindData(data: LoadedData) {}
    override fun onAssignmentApplied() {}
    override fun onRecipientChanged() {}
    override fun onAccountChanged() {}
    override fun isCustomerWithDepots(): Boolean = true

    /**
     * Settings store; onPaymentSaved writes the paying account id into it under ACCOUNT_PAYMENT.
     */
    private val tracker: AppSettings by inject()
    private val analytics: AnalyticsTracker by inject()
    private val featureToggles: FeatureToggles by inject()

    private lateinit var binding: FragmentPaymentAssignmentBinding
    /**
     * Kept from onCreateOptionsMenu so scroll and scan-mode updates can find the menu items; until
     * the menu exists, those lookups yield null and do nothing.
     */
    private var mMenu: Menu? = null

    /**
     * Only assigned in loadInitialData when an activity is attached, yet onDestroyView and
     * vibrateOnInput use it unguarded.
     */
    private lateinit var audioHelper: FeedbackPlayer

    /**
     * True only while a ScanFragment, not the permission prompt, fills the scan slot; it gates the
     * scan title and the front-side scan menu items.
     */
    private var scanActive: Boolean = false

    /**
     * Sets up the toolbar, scanner slot, click handlers, due date and analytics, then decides what
     * to prefill from the hosting activity's intent.
     */
    override fun loadInitialData() {
        (activity as BaseActivity).supportActionBar?.setBackArrow()
        setHasOptionsMenu(true)
        // The scanner goes in the slot only when camera permission is already granted; otherwise
        // CameraPermissionFragment is shown, and onContinue starts the permission flow.
        activity?.let { activity ->
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                switchScanFragment(false)
            } else {
                switchScanFragment(true)
            }
            audioHelper = FeedbackPlayer(activity)
        }

        // nameLabel is the amount field, as showFieldErrors shows: input is capped at 12
        // characters and passed through the decimal filters.
        val maxLengthFilter = InputFilter.LengthFilter(12)
        binding.nameLabel.inputFilters = arrayOf<InputFilter>(maxLengthFilter, DecimalInputFilter(), DecimalSeparatorKeyListener())
        binding.thirdSelectableLabel.setOnDebouncedClickListener {
            openRecipientPicker()
        }

        binding.secondSelectableLabel.setOnDebouncedClickListener {
            showAccountSelector()
        }

        binding.firstSelectableLabel.setOnDebouncedClickListener {
            showDatePicker()
        }

        // Both buttons save the same way; the flag they set decides in onPaymentSaved whether the
        // screen closes afterwards or resets for another payment.
        binding.secondaryButton.setOnDebouncedClickListener {
            viewModel.initialized = false
            refreshUi()
        }
        binding.primaryButton.setOnDebouncedClickListener {
            viewModel.initialized = true
            refreshUi()
        }

        // Pushes the base class's day, month and year into the view model before any prefill, so a
        // loaded assignment or QR date can override it.
        initDateIfUnset()

        analytics.track(ScreenRoute.PAY_PAYMENT)

        val recipientId = activity?.intent?.getStringExtra("RecipientID")
        val bundle = activity?.intent?.getBundleExtra("CopyBundle")

        // The sources are tried in order: a registration id, then an event id, then a
        // copied-payment bundle, then a bare recipient id. Only the first one that is present is
        // used.
        if (registrationId != null) {
            viewModel.loadAssignmentByRegistrationId(registrationId!!)
        } else if (eventId != null) {
            viewModel.loadAssignment(eventId!!)
        } else if (bundle != null) {
            prefillFromBundle(bundle)
        } else {
            // The recipient is loaded only when the view model has none yet, so one already held,
            // for example after recreation, is not replaced.
            if (recipientId != null && viewModel.recipient.value == null) {
                viewModel.loadRecipientById(recipientId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observers use the fragment as lifecycle owner and are registered once per fragment
        // instance, not once per created view.
        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding gets the view lifecycle and the view model, so layout bindings follow
        // view-model changes while the view exists.
        binding = FragmentPaymentAssignmentBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            setAssignment(viewModel)
        }
        // Styles the reference field from the current value at once; later changes come through
        // the referenceType observer.
        viewModel.referenceType.value?.let { applyReferenceInputStyle(it) }
        // Any checked id other than referenceTypeOcr counts as a message reference.
        binding.paymentOptionGroup.setOnCheckedChangeListener { _, checkId ->
            if (checkId == R.id.referenceTypeOcr) {
                viewModel.setReferenceType(ReferenceType.Ocr)
            } else {
                viewModel.setReferenceType(ReferenceType.Message)
            }
        }

        // When the amount field loses focus, non-empty text is rewritten through formatNumber;
        // empty or null text is left as it is.
        binding.nameLabel.onFocusChanged = { view, hasFocus ->
            if (!hasFocus) {
                val text = (view as TextView).text
                if (text != null && text.isNotEmpty()) {
                    view.text = view.text.toString().formatNumber()
                }
            }
        }

        // Removed again in onDestroyView, so a dead view does not keep receiving offset callbacks.
        binding.appbarLayout.addOnOffsetChangedListener(offsetListener)

        with (binding.collapsingToolbar) {
            // The trigger height is set once, after the first layout pass, and then the listener
            // removes itself.
            val vto = viewTreeObserver
            if (vto.isAlive) {
                vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // 200dp is converted to pixels with the current density; at a density of 2
                        // that is 400 px, which offsetListener subtracts from the app bar height.
                        scrimVisibleHeightTrigger = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200f, this@PaymentAssignmentFragment.context?.resources?.displayMetrics).toInt()
                        binding.collapsingToolbar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            }
        }

        // Replaces the app bar's CoordinatorLayout behaviour with NestedScrollViewBehavior.
        val params = binding.appbarLayout.layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = NestedScrollViewBehavior()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the feedback player along with the view.
        audioHelper.release()
        binding.appbarLayout.removeOnOffsetChangedListener(offsetListener)
    }

    /**
     * Runs after a successful save whose response origin is "PAYMENT"; it remembers the paying
     * account, then shows the saved message on the shared loading-dialog tag.
     */
    private fun onPaymentSaved() {
        val accountNumber = viewModel.accountNumber.value?.id
        if (accountNumber != null) {
            tracker.setString(AppSettings.SettingKey.ACCOUNT_PAYMENT, accountNumber)
        }

        // initialized was set by the button that started the save: true (primary) leaves the
        // screen, false (secondary) clears the form for a new payment.
        if (viewModel.initialized) {
            setMessage(LOADING_DIALOG_TAG_PAYMENT, getString(R.string.changes_saved)) {
                val activity = activity
                if (activity != null) {
                    // The bundle screen is started before the result is set and the activity
                    // finishes.
                    this@PaymentAssignmentFragment.activity?.startActivity(Intent(this@PaymentAssignmentFragment.activity, PaymentBundleActivity::class.java))
                    activity.setResult(Activity.RESULT_OK, Intent())
                    activity.finish()
                }
            }
        } else {
            setMessage(LOADING_DIALOG_TAG_PAYMENT, getString(R.string.changes_saved)) {
                // After the reset, the scroll to the top is posted so it runs after the cleared
                // form has been laid out, and the scanner is stopped.
                viewModel.reset()
                binding.scrollView.post {
                    resetScroll(this)
                }

                val scanFragment = childFragmentManager.findFragmentById(R.id.scan_fragment) as? ScanFragment
                scanFragment?.stopScanning()
            }
        }
    }

    /**
     * fullScroll jumps focus to the top, then smoothScrollTo brings the offset to exactly 0.
     */
    private fun resetScroll(f: PaymentAssignmentFragment) {
        f.binding.scrollView.fullScroll(View.FOCUS_UP)
        f.binding.scrollView.smoothScrollTo(0, 0)
    }

    /**
     * A ReasonError's reason must be a date string that LocalDate.parse accepts; that date becomes
     * the new due date. Other failures change nothing here.
     */
    private fun handleSaveError(throwable: Throwable?) {
        if (throwable is ReasonError) {
            val dueDate = LocalDate.parse(throwable.reason)
            viewModel.setDueDate(dueDate)
        }
    }

    /**
     * Runs on every offset change while the app bar is mostly open; comparing with the current
     * title skips redundant work, and both title and icons turn white.
     */
    private fun updateTitleForScan() {
        if (!scanActive) return
        if (isVisible) {
            val currentTitle = binding.toolbar.title?.toString()
            if (getString(R.string.scan_ocr) != currentTitle) {
                showTitleInActivity(getString(R.string.scan_ocr))
                context?.let {
                    applyToolbarColors(ContextCompat.getColor(it, R.color.white), ContextCompat.getColor(it, R.color.white))
                }
            }
        }
    }

    /**
     * The title depends on whether an existing assignment is shown: neither registrationId nor
     * eventId gives the add-new title, otherwise the edit title. Colours come from theme
     * attributes with colour-resource fallbacks.
     */
    private fun updateTitleForEdit() {
        if (!isVisible) {
            return
        }

        if (registrationId == null && eventId == null) {
            val currentTitle = binding.toolbar.title?.toString()
            if (getString(R.string.add_new_payment) != currentTitle) {
                showTitleInActivity(getString(R.string.add_new_payment))
                context?.let { ctx ->
                    applyToolbarColors(ColorResolver.resolveColor(ctx, R.attr.textRegular, R.color.textRegular), ColorResolver.resolveColor(ctx, R.attr.colorControlNormal, R.color.colorControlNormal))
                }
            }
        } else {
            val currentTitle = binding.toolbar.title?.toString()
            if (getString(R.string.payment_edit) != currentTitle) {
                showTitleInActivity(getString(R.string.payment_edit))
                context?.let { ctx ->
                    applyToolbarColors(ColorResolver.resolveColor(ctx, R.attr.textRegular, R.color.textRegular), ColorResolver.resolveColor(ctx, R.attr.colorControlNormal, R.color.colorControlNormal))
                }
            }
        }
    }

    /**
     * The close drawable is mutated before tinting, so the tint stays on this instance and does
     * not spread to other users of that resource.
     */
    private fun tintToolbarIcon(@ColorInt color: Int) {
        activity?.let {
            val actionBar = (it as BaseActivity).supportActionBar
            val upArrow = ContextCompat.getDrawable(it, R.drawable.ic_close)
            upArrow?.mutate()?.setTint(color)
            actionBar?.setHomeAsUpIndicator(upArrow)
        }
    }

    /**
     * The three scanner icons are tinted white to sit on the scanner header; animateScanMenu later
     * changes their visibility and alpha.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.payment_menu, menu)
        menu.findItem(R.id.flashButton)?.icon?.setTint(Color.WHITE)
        menu.findItem(R.id.ocrButton)?.icon?.setTint(Color.WHITE)
        menu.findItem(R.id.qrButton)?.icon?.setTint(Color.WHITE)
        mMenu = menu
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * A successful choose-from result finishes the activity with a NAVIGATE_TO extra pointing at
     * the savings tab.
     */
    override fun onPickerResult(resultCode: Int, requestCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_CHOOSE_FROM && resultCode == Activity.RESULT_OK) {
            Toast.makeText(activity, "Händelse sparad", Toast.LENGTH_SHORT).show()

            val returnIntent = Intent()
            returnIntent.putExtra("NAVIGATE_TO", SavingsAction.SavingsTabAction)

            activity?.let {
                it.setResult(Activity.RESULT_OK, returnIntent)
                it.finish()
            }
        }

        // A successful recipient pick returns a RecipientID extra, which is loaded into the view
        // model; both picker branches in openRecipientPicker use this request code.
        if (requestCode == REQUEST_CODE_CHOOSE_RECIPIENT && resultCode == Activity.RESULT_OK) {
          data?.extras?.let {
              val recipientId = it.getString("RecipientID")
              if (recipientId != null) {
                  viewModel.loadRecipientById(recipientId)
              }
          }
        }
    }

    /**
     * Dismissing the message dialog leaves future due dates disallowed, while acknowledging it
     * below allows them; the flag is set before the base handling runs.
     */
    override fun onMessageCancelHook() {
        viewModel.futureDueDateAllowed = false
        super.onMessageCancelHook()
    }

    override fun onMessageAcknowledged() {
        viewModel.futureDueDateAllowed = true
        super.onMessageAcknowledged()
    }

    /**
     * Cancelling or confirming the confirm dialog sets whether a large amount is approved, before
     * the base handling runs.
     */
    override fun onCancelHook() {
        viewModel.setLargeAmountApproved(false)
        super.onCancelHook()
    }

    override fun onConfirmAction() {
        viewModel.setLargeAmountApproved(true)
        super.onConfirmAction()
    }

    /**
     * Every item also falls through to super. The flash item only sets its icon to match the
     * scanner's current flash state.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.flashButton -> {
                val scanFragment = childFragmentManager.findFragmentById(R.id.scan_fragment) as? ScanFragment
                if (scanFragment?.isFlashOn() == true) {
                    item.setIcon(R.drawable.ic_lamp_on)
                } else {
                    item.setIcon(R.drawable.ic_lamp_off)
                }
                item.icon?.setTint(Color.WHITE)
            }
            R.id.ocrButton -> {
                val scanFragment = childFragmentManager.findFragmentById(R.id.scan_fragment) as? ScanFragment
                // The mode numbers follow the scanMode legend: 1 is OCR, 2 is QR.
                scanFragment?.setScanMode(1)
            }
            R.id.qrButton -> {
                val scanFragment = childFragmentManager.findFragmentById(R.id.scan_fragment) as? ScanFragment
                scanFragment?.setScanMode(2)
            }
            R.id.scanButton -> {
                // The scan item expands the app bar, which flips the header to the scanner side
                // through offsetListener.
                binding.appbarLayout.setExpanded(true)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The base keeps month zero-based, so 1 is added for Joda; for example, month 2 becomes
     * LocalDate monthOfYear 3.
     */
    override fun initDateIfUnset() {
        super.initDateIfUnset()
        val date = LocalDate(year, month + 1, day)
        viewModel.setDueDate(date)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            CAMERA_PERMISSIONS_REQUEST_CODE -> {
                // An empty result array, as happens when the request is interrupted, is treated as
                // a denial and shows the snackbar.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted(Manifest.permission.CAMERA)
                } else {
                    showPermissionSnackbar(Manifest.permission.CAMERA)
                }
            }
        }
    }

    /**
     * Only the camera permission is acted on; it swaps the permission prompt for the live scanner.
     */
    override fun onPermissionGranted(permissionType: String) {
        when(permissionType) {
            Manifest.permission.CAMERA -> {
                switchScanFragment(true)
            }
        }
    }

    /**
     * The rationale path asks the system directly, with the request code that
     * onRequestPermissionsResult matches.
     */
    override fun onPermissionRationale(permissionType: String) {
        when(permissionType) {
            Manifest.permission.CAMERA -> {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSIONS_REQUEST_CODE)
            }
        }
    }

    override fun onPermissionDenied(permission: String) {
        showPermissionSnackbar(permission)
    }

    /**
     * Each scan callback below writes its value into the view model, marks the form as scanned and
     * gives sound or vibration feedback.
     */
    override fun onAccountSelected(accountNumber: String, accountType: String) {
        viewModel.selectPaymentRecipient(accountNumber, accountType)
        viewModel.scanned = true
        vibrateOnInput()
    }

    override fun onAmountEntered(sum: String) {
        viewModel.setAmount(sum.formatNumber())
        viewModel.scanned = true
        vibrateOnInput()
    }

    override fun onOcrScanned(refNumber: String) {
        viewModel.setOcrReference(refNumber)
        viewModel.scanned = true
        vibrateOnInput()
    }

    /**
     * The reference type is switched to Ocr before the reference is set, so the field takes the
     * numeric style. The date must match yyyyMMdd, or the Joda parse throws.
     */
    override fun onQrScanned(sum: String, accountNumber: String, accountType: String, refNumber: String, date: String) {
        viewModel.setAmount(sum.formatNumber())
        viewModel.setReferenceType(ReferenceType.Ocr)
        viewModel.selectPaymentRecipient(accountNumber, accountType)
        val dueDate = LocalDate.parse(date, DateTimeFormat.forPattern("yyyyMMdd"))
        viewModel.setDueDate(dueDate)
        viewModel.setOcrReference(refNumber)
        viewModel.scanned = true
        vibrateOnInput()
    }

    // 1: OCR, 2: QR
    private var scanMode = 1

    private val floatEvaluator = FloatEvaluator()
    private val intEvaluator = IntEvaluator()

    /**
     * The feature toggle picks between the newer and the older recipient list; both start from the
     * activity with the recipient request code.
     */
    protected fun openRecipientPicker() {
        if (featureToggles.isEnabled(FeatureToggles.Feature.SHOW_NEW_RECIPIENTS_LIST)) {
            val payWithKoinIntent = Intent(context, RecipientsActivity::class.java)
            payWithKoinIntent.putExtra("RecipientsForType", RecipientsListType.PAYMENT)
            activity?.startActivityForResult(payWithKoinIntent, REQUEST_CODE_CHOOSE_RECIPIENT)
        }
        else
        {
            activity?.let {
                val pickerIntent = RecipientListActivity.newPaymentIntent(it)
                it.startActivityForResult(pickerIntent, REQUEST_CODE_CHOOSE_RECIPIENT)
            }
        }
    }

    /**
     * The value handed back is stored with setFromAccountId.
     */
    override fun onRecipientChosen(formattedIban: String?) {
        viewModel.setFromAccountId(formattedIban)
    }

    /**
     * The body is posted so the work runs after the current layout, when the header sizes are
     * current.
     */
    private val offsetListener = AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->

        layout.post {
            if (layout == null) {
                return@post
            }

            // offset is 1 when fully expanded and 0 when fully collapsed; with totalScrollRange
            // 400 and verticalOffset -100, it is 1 - 100/400 = 0.75.
            val offset = 1 - 1 / layout.totalScrollRange.toFloat() * abs(verticalOffset)

            onScrollProgress(offset)

            // With a height of 1000 px and a 400 px trigger, scrolling less than 600 px keeps the
            // scan title; anything further shows the form title.
            if (abs(verticalOffset) < layout.height - binding.collapsingToolbar.scrimVisibleHeightTrigger) {
                updateTitleForScan()
            } else {
                updateTitleForEdit()
            }
        }
    }

    /**
     * OCR scanning follows whether the app bar reports itself expanded, so it stops once the bar
     * is collapsed.
     */
    private fun onScrollProgress(offset: Float) {
        animateScanMenu(offset)

        if (binding.appbarLayout.isExpanded()) {
            setScanOcrEnabled(true)
        } else {
            setScanOcrEnabled(false)
        }
    }

    private fun animateScanMenu(offset: Float) {
        // This interpolates 0 to 180 degrees, so an offset of 0.75 rotates the header 135 degrees
        // about its right edge.
        val animationDegrees = floatEvaluator.evaluate(offset, 0, 180)
        binding.headerImage.pivotX = binding.headerImage.width.toFloat()
        binding.headerImage.rotationX = animationDegrees
        val scanItem = mMenu?.findItem(R.id.scanButton)
        val flashItem = mMenu?.findItem(R.id.flashButton)
        val ocrItem = mMenu?.findItem(R.id.ocrButton)
        val qrItem = mMenu?.findItem(R.id.qrButton)

        // The mode button always offers the other mode: in OCR mode (1) the QR button shows, and
        // in QR mode the OCR button shows.
        val scanModeMenuItem = if (scanMode == 1) qrItem else ocrItem

        // only show other menu items when rotated to front
        if (offset >= 0.5f && scanActive) {

            // Past the halfway flip, with the scanner active, the scan button hides and the flash
            // and mode buttons appear.
            if (scanItem?.isVisible == true) {
                scanItem.isVisible = false
            }
            if (flashItem?.isVisible != true) {
                flashItem?.isVisible = true
            }
            if (scanModeMenuItem?.isVisible != true) {
                scanModeMenuItem?.isVisible = true
            }

            if (scanMode == 1) {
                qrItem?.isVisible = true
                ocrItem?.isVisible = false
            } else {
                qrItem?.isVisible = false
                ocrItem?.isVisible = true
            }

            // alpha
            flashItem?.icon?.mutate()?.alpha = intEvaluator.evaluate((offset-0.5f)*2, 0, 255)
            // Both front icons fade in over the second half of the flip: offset 0.75 gives a
            // fraction of (0.75 - 0.5) * 2 = 0.5, so alpha is 127.
            scanModeMenuItem?.icon?.mutate()?.alpha = intEvaluator.evaluate((offset-0.5f)*2, 0, 255)

        } else {
            // On the back half, or without an active scanner, only the scan button shows.
            if (scanItem?.isVisible != true) {
                scanItem?.isVisible = true
            }
            if (flashItem?.isVisible == true) {
                flashItem.isVisible = false
            }

            // It fades out as the header opens: offset 0.25 gives a fraction of 0.5, so alpha goes
            // from 255 toward 0 and lands at 127, and from offset 0.5 up it is 0.
            scanItem?.icon?.mutate()?.alpha = intEvaluator.evaluate(offset*2, 255, 0)
        }
    }

    companion object {
        /**
         * The same tag ties the saving dialog in handleSavingState to the saved message in
         * onPaymentSaved.
         */
        private const val LOADING_DIALOG_TAG_PAYMENT = "loading_dialog_tag_payment"
        private const val CAMERA_PERMISSIONS_REQUEST_CODE = 97
        private const val REQUEST_CODE_CHOOSE_FROM = 1001
        private const val REQUEST_CODE_CHOOSE_RECIPIENT = 1004

        /**
         * The companion handlers take the fragment as a parameter, and each receives one LiveData
         * value from observeViewModel.
         */
        private fun handleValidationResult(f: PaymentAssignmentFragment, fieldError: FieldValidator.ValidationError?) {
            f.showFieldErrors(fieldError)
        }

        /**
         * A null state or any status other than SUCCESS or FAIL is ignored. Success with an origin
         * other than "PAYMENT" opens the sign dialog.
         */
        private fun handleSaveResult(f: PaymentAssignmentFragment, state: BaseRequestViewModel.NetworkResponse?) {
            when (state?.responseStatus) {
                OperationResult.SUCCESS -> {
                    if (state.origin == "PAYMENT") {
                        f.onPaymentSaved()
                    } else {
                        f.onSignRequested()
                    }
                }
                OperationResult.FAIL -> {
                    f.handleSaveError(state.throwable)
                }
                else -> {}
            }
        }

        /**
         * Any status other than IN_PROGRESS, including null, dismisses the saving dialog.
         */
        private fun handleSavingState(f: PaymentAssignmentFragment, state: NetworkState?) {
            when (state?.networkStatus) {
                NetworkStatus.IN_PROGRESS -> {
                    f.showFragmentLoadingRes(R.string.saving,
                        LOADING_DIALOG_TAG_PAYMENT)
                }
                else -> dismiss(LOADING_DIALOG_TAG_PAYMENT)
            }
        }

        private fun applyReferenceType(f: PaymentAssignmentFragment, type: ReferenceType?) {
            f.applyReferenceInputStyle(type)
        }

        /**
         * Joda months run from 1 to 12 but the base fields are zero-based, so monthOfYear 3 is
         * stored as 2. A null date leaves the fields unchanged.
         */
        private fun applyDueDate(f: PaymentAssignmentFragment, date: LocalDate?) {
            if (date != null) {
                f.year = date.year
                f.month = date.monthOfYear - 1
                f.day = date.dayOfMonth
            }
        }

        /**
         * A true value collapses the app bar; resetting proceedEnabled to false lets a later true
         * be seen as a new request. False or null does nothing.
         */
        private fun handleExpandRequest(f: PaymentAssignmentFragment, shouldExpand: Boolean?) {
            if (shouldExpand == true) {
                f.binding.appbarLayout.setExpanded(!shouldExpand)
                f.viewModel.proceedEnabled.value = false
            }
        }

        /**
         * The large-amount text shows 50000.0 through format(). Any other value, including null,
         * is reported to the Koin ErrorReporter rather than shown.
         */
        private fun handleInputWarning(f: PaymentAssignmentFragment, inputWarning: AssignmentViewModel.ValidationError?) {
            when (inputWarning) {
                AssignmentViewModel.ValidationError.DUE_DATE_FUTURE -> {
                    f.showMessageDialog(f.getString(R.string.due_date_warning))
                }
                AssignmentViewModel.ValidationError.AMOUNT_LARGE -> {
                    val amount = 50000.0.format()
                    f.showConfirmDialog(f.getString(R.string.large_amount_warning, amount))
                }
                else -> {
                    f.getKoin().get<ErrorReporter>()
                        .report(IllegalArgumentException("Unexpected inputWarning: $inputWarning"))
                }
            }
        }
    }

    /**
     * Each LiveData is routed to its companion handler with this fragment passed in.
     */
    private fun observeViewModel() {
        viewModel.proceedEnabled.observe(this ) {
                handleExpandRequest(this, it)
            }

        viewModel.dueDate.observe(this ) {
                applyDueDate(this, it)
            }

        viewModel.referenceType.observe(this ) {
                applyReferenceType(this, it)
            }

        viewModel.progress.observe(this ) {
                handleSavingState(this, it)
            }
        viewModel.response.observe(this ) {
                handleSaveResult(this, it)
            }
        viewModel.validationError.observe(this ) {
                handleInputWarning(this, it)
            }
        viewModel.referenceFormat.observe(this ) {
                handleValidationResult(this, it)
            }
    }

    /**
     * hasEvent chooses between submitting an event and a payment; the progress and response
     * observers then handle the outcome.
     */
    override fun refreshUi() {
        if (hasEvent) {
            viewModel.submitEvent()
        } else {
            viewModel.submitPayment()
        }
    }

    /**
     * Called from CameraPermissionFragment; the result comes back through onPermissionGranted,
     * onPermissionRationale or onPermissionDenied.
     */
    override fun onContinue() {
        checkPermission(Manifest.permission.CAMERA, false)
    }

    /**
     * The mode is stored for animateScanMenu and the menu is updated at once.
     */
    override fun onScanModeChanged(newMode: Int) {
        scanMode = newMode
        updateMenuItems(newMode)
    }

    private fun updateMenuItems(scanMode: Int) {
        val qrMenuItem = mMenu?.findItem(R.id.qrButton)
        val ocrMenuItem = mMenu?.findItem(R.id.ocrButton)
        // The buttons are only switched when one of them is already visible, so the mode button
        // stays hidden on the non-scanner side.
        if (qrMenuItem?.isVisible == true || ocrMenuItem?.isVisible == true) {
            if (scanMode == 1) {
                ocrMenuItem?.isVisible = false
                qrMenuItem?.isVisible = true
            } else {
                ocrMenuItem?.isVisible = true
                qrMenuItem?.isVisible = false
            }
        }
    }

    /**
     * Fills the form from a copied payment. A missing "sum" reads as 0.0, and a negative sum
     * becomes positive through abs.
     */
    private fun prefillFromBundle(bundle: Bundle) {
        val sum = bundle.getDouble("sum")
        val recipientAccountNumber = bundle.getString("account")
        val fromAccountId = bundle.getString("fromAccountId")
        val recipientAccountType = bundle.getSerializable("accountType") as? RecipientType
        val memo = bundle.getString("Memo")
        val referenceType = bundle.getSerializable("referenceType") as? ReferenceType
        val referenceNumber = bundle.getString("reference")

        if (fromAccountId != null) {
            viewModel.setFromAccountId(fromAccountId)
        }
        viewModel.setMemo(memo)
        viewModel.setReferenceType(referenceType)
        viewModel.setReference(referenceNumber)
        // The recipient is loaded only when both the account and its type are present, and without
        // progress notification.
        if (recipientAccountNumber != null && recipientAccountType != null) {
            viewModel.loadRecipientForAccount(recipientAccountNumber, recipientAccountType, notifyProgress = false)
        }
        viewModel.setAmount(AccountFormatter.formatAmount(abs(sum)))
    }

    /**
     * The OCR style allows only digits, up to 25; a message allows text with sentence capitals, up
     * to 70. These match the limits in showFieldErrors.
     */
    private fun applyReferenceInputStyle(selectedType: ReferenceType?) {
        if (selectedType == ReferenceType.Ocr) {
            binding.secondEditableLabel.hint = getString(R.string.scan_ocr_referencenumber)
            binding.secondEditableLabel.inputType = InputType.TYPE_CLASS_NUMBER
            binding.secondEditableLabel.inputFilters = arrayOf(InputFilter.LengthFilter(25))
        } else {
            binding.secondEditableLabel.hint = "Meddelande"
            binding.secondEditableLabel.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            binding.secondEditableLabel.inputFilters = arrayOf(InputFilter.LengthFilter(70))
        }
    }

    /**
     * The title, the navigation icon and the action-bar home indicator all take these colours.
     */
    private fun applyToolbarColors(@ColorInt toolbarColor: Int, @ColorInt navigationColor: Int) {
        binding.toolbar.setTitleTextColor(toolbarColor)
        binding.toolbar.navigationIcon?.setTint(navigationColor)
        tintToolbarIcon(navigationColor)
    }

    private fun setScanOcrEnabled(enabled: Boolean) {
        // childFragmentManager can only be used while the fragment is attached, and the posted
        // offset callbacks may run after it has detached.
        if (!isAdded) {
            return
        }

        val scanFragment = childFragmentManager.findFragmentById(R.id.scan_fragment) as? ScanFragment
        if (scanFragment != null) {
            scanFragment.setOcrEnabled(enabled)
            if (enabled) {
                // Every enabling call is tracked, not only the first.
                analytics.track(ScreenRoute.PAY_SCAN_OCR)
            }
        }
    }

    /**
     * The permission prompt is committed asynchronously. The scanner uses commitNow, so the
     * findFragmentById in setScanOcrEnabled right after finds the new ScanFragment.
     */
    private fun switchScanFragment(shouldStartScanFragment: Boolean) {
        scanActive = shouldStartScanFragment
        if (!shouldStartScanFragment) {
            childFragmentManager.beginTransaction()
                .replace(R.id.scan_fragment, CameraPermissionFragment())
                .commit()
            setScanOcrEnabled(false)
        } else {
            childFragmentManager.beginTransaction()
                .replace(R.id.scan_fragment, ScanFragment())
                .commitNow()
            if (binding.appbarLayout.isExpanded()) {
                setScanOcrEnabled(true)
            }
        }
    }

    /**
     * Nothing happens when the view model holds no assignment or no activity is attached.
     */
    private fun showSignDialog() {
        val assignment = viewModel.assignment ?: return
        activity?.supportFragmentManager?.let {
            val dialog = SignDialogFragment.createForUpdate(assignment)
            dialog.show(it, "signPaymentDialog")
        }
    }

    /**
     * All five fields are cleared first, and at most one field/reason pair then sets an error; any
     * pair not listed leaves every field clear.
     */
    private fun showFieldErrors(fieldError: FieldValidator.ValidationError?) {
        binding.thirdSelectableLabel.error = null
        binding.secondSelectableLabel.error = null
        binding.nameLabel.error = null
        binding.firstEditableLabel.error = null
        binding.secondEditableLabel.error = null

        val field = fieldError?.input
        val reason = fieldError?.reason

        if (field == AssignmentValidators.FieldType.RECIPIENT && reason == ValidationReason.VALUE_EMPTY) {
            binding.thirdSelectableLabel.error = "Du måste ange vem som ska ta emot betalningen."
        } else if (field == AssignmentValidators.FieldType.FROM_ACCOUNT && reason == ValidationReason.VALUE_EMPTY) {
            binding.secondSelectableLabel.error = "Vilket konto ska belastas?"
        } else if (field == AssignmentValidators.FieldType.AMOUNT && reason == ValidationReason.VALUE_EMPTY) {
            binding.nameLabel.error = getString(R.string.assignment_payment_amount_missing)
        } else if (field == AssignmentValidators.FieldType.AMOUNT && reason == ValidationReason.VALUE_TOO_SMALL) {
            binding.nameLabel.error = getString(R.string.assignment_amount_less_than_min_value)
        } else if (field == AssignmentValidators.FieldType.AMOUNT && reason == ValidationReason.VALUE_TOO_LARGE) {
            binding.nameLabel.error = getString(R.string.assignment_payment_amount_more_than_max_value)
        } else if (field == AssignmentValidators.FieldType.AMOUNT && reason == ValidationReason.VALUE_NOT_A_VALID_NUMBER) {
            binding.nameLabel.error = getString(R.string.assignment_payment_amount_invalid)
        } else if (field == AssignmentValidators.FieldType.MEMO && reason == ValidationReason.VALUE_INVALID_CHARS) {
            binding.firstEditableLabel.error = "Du kan bara använda bokstäverna a-ö, siffrorna 0-9, mellanslag och bindestreck samt éü@&.:,;-+/=()% i texten på ditt kontoutdrag."

        } else if (field == AssignmentValidators.FieldType.MEMO && reason == ValidationReason.VALUE_LENGTH_TOO_LARGE) {
            binding.firstEditableLabel.error = "Text på eget kontoutdrag får maximalt innehålla 25 tecken."
        } else if (field == AssignmentValidators.FieldType.OCR && reason == ValidationReason.VALUE_LENGTH_TOO_LARGE) {
            binding.secondEditableLabel.error = "Ett OCR-nummer får maximalt innehålla 25 siffror."
        } else if (field == AssignmentValidators.FieldType.OCR && reason == ValidationReason.VALUE_INVALID_CHARS) {
            binding.secondEditableLabel.error = "Ett OCR-nummer får bara innehålla siffror."
        } else if (field == AssignmentValidators.FieldType.MESSAGE && reason == ValidationReason.VALUE_LENGTH_TOO_LARGE) {
            binding.secondEditableLabel.error = "Ett meddelande kan inte vara längre än 70 tecken."
        } else if (field == AssignmentValidators.FieldType.MESSAGE && reason == ValidationReason.VALUE_INVALID_CHARS) {
            binding.secondEditableLabel.error = "Du kan bara använda bokstäverna a-ö, siffrorna 0-9, mellanslag och bindestreck samt éü@&.:,;-+/=()% i meddelandet."
        }
    }

    /**
     * The 100 ms vibration only happens when play() returns true.
     */
    private fun vibrateOnInput() {
        if (audioHelper.play()) {
            audioHelper.vibrate(100L)
        }
    }

    /**
     * Reached from handleSaveResult when a successful response's origin is not "PAYMENT".
     */
    private fun onSignRequested() {
        showSignDialog()
    }
}
