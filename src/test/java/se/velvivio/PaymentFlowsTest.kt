package se.velvivio

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.hardware.Camera
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.accountsettings.TestBank
import app.analytics.ProvidersRunner
import app.common.OcrImageProcessor
import app.databinding.FragmentPaymentAssignmentBinding
import app.databinding.FragmentRecipientBinding
import app.databinding.SignDialogBinding
import app.recipients.RecipientFormFragment
import app.scan.ScanFragment
import app.service.BankRepository
import app.signing.FailedReceiptFragment
import app.signing.SuccessfulReceiptFragment
import app.ui.models.QuickPaymentView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowMediaPlayer
import se.velvivio.api.domain.Assignment
import se.velvivio.api.domain.ReferenceType
import se.velvivio.ui.assignment.AssignmentDetailsActivity
import se.velvivio.ui.assignment.PaymentAssignmentActivity
import se.velvivio.ui.assignment.PaymentBundleActivity
import se.velvivio.ui.assignment.RejectedAssignmentActivity
import se.velvivio.ui.assignment.applycsnaccount.ApplyCsnAccountActivity
import se.velvivio.ui.event.EventsActivity
import se.velvivio.ui.melmevik.payee.apply.MelmeVikApplyActivity
import se.velvivio.ui.recipient.RecipientActivity
import se.velvivio.ui.recipient.RecipientListActivity
import se.velvivio.ui.sign.ReceiptActivity
import se.velvivio.ui.tab.SavingsAction
import stub.bank.Bank
import stub.bank.BankServer

/** Payments and transfers reached from TabActivity after a login, against the stand-in bank server. */
@RunWith(ProvidersRunner::class)
@Config(qualifiers = "h1400dp")
class PaymentFlowsTest : ScreenTest(step = 100) {

    /** The last activity started for [type]. */
    private fun started(type: Class<*>): Intent =
        await { generateSequence { shadowOf(context).nextStartedActivity }.lastOrNull { it.component?.className == type.name } }

    /** Presses [text] (or the [card] holding it) on the payment tab; gives the intent the tab starts for [type]. */
    private fun fromPaymentTab(text: Int, type: Class<*>, card: Int? = null): Intent {
        val tab = Robolectric.buildActivity(TabActivity::class.java).setup().get()
        touch(tab.findViewById(R.id.bottomBarItemPayments))
        if (card == null) tab.click(tab.getString(text)) else touch(await { tab.findViewById(card) })
        return started(type)
    }

    /** Answers the card reader's challenge in the sign dialog [tag] that [host] shows. */
    private fun sign(host: FragmentActivity, tag: String) {
        val dialog = await { host.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment }
        val sign = SignDialogBinding.bind(await { dialog.view })
        val challenge = await { sign.challengeCodeView.text?.filter { it.isDigit() }?.toString()?.takeIf { it.isNotEmpty() } }
        sign.responseCodeView.text = Bank.responseFor(challenge)
        touch(sign.signButton)
    }

    /** The payment form from the payment tab, filled with a BG recipient picked from the list, an OCR and [amount]; saved. */
    private fun payBill(amount: String, ocr: String): PaymentAssignmentActivity {
        val form = Robolectric.buildActivity(PaymentAssignmentActivity::class.java, fromPaymentTab(R.string.add_new_payment, PaymentAssignmentActivity::class.java)).setup().get()
        val fields = form.window.decorView.binding<FragmentPaymentAssignmentBinding>()
        touch(fields.thirdSelectableLabel)
        val pick = started(RecipientListActivity::class.java)
        val list = open(RecipientListActivity::class.java, pick, "BG 5050-1055")
        list.click("BG 5050-1055")
        shadowOf(form).receiveResult(pick, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        await { fields.thirdSelectableLabel.text?.takeIf { "5050-1055" in it } }
        fields.secondEditableLabel.text = ocr
        fields.nameLabel.text = amount
        touch(fields.primaryButton)
        await { form.isFinishing.takeIf { it } }
        return form
    }

    /** A freshly seeded bank per test: signing the bundle signs every waiting payment, which the bundle, receipt and charity tests each need unsigned. */
    private lateinit var server: BankServer

    @Before
    fun login() {
        server = BankServer.start(0)
        TestBank.restartLoggedIn(server)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() } // the phone plays the form's sounds
    }

    @After
    fun stop() { TestBank.stopApp(); server.stop() }

    @Test
    fun payABill() {
        val form = payBill("420,30", "1234567890")
        // Saved unsigned; the app goes on to the payments to sign.
        started(PaymentBundleActivity::class.java)
        val saved = server.bank().state().at("/events/unsigned").last()
        assertEquals(listOf("R1", "1234567890", "420.3"), listOf("RecipientId", "Reference", "Amount").map { saved.path(it).asText() })
    }

    /** The camera hands the scanner a frame; here the frame is a picture from a file holding a bill's QR code. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun scanABill() {
        // The phone has a back camera, and the user lets the app use it.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        val form = Robolectric.buildActivity(PaymentAssignmentActivity::class.java, fromPaymentTab(R.string.add_new_payment, PaymentAssignmentActivity::class.java)).setup().get()
        val fields = form.window.decorView.binding<FragmentPaymentAssignmentBinding>()
        shadowOf(form).clickMenuItem(R.id.qrButton)
        val qr = QRCodeWriter().encode("""{"uqr":1,"tp":1,"nme":"Elbolaget AB","iref":"4455667788","ddt":"20300131","due":612.5,"pt":"BG","acc":"5050-1055"}""",
            BarcodeFormat.QR_CODE, 300, 300)
        val file = java.io.File.createTempFile("bill", ".png")
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until 300) for (y in 0 until 300) setPixel(x, y, if (qr[x, y]) Color.BLACK else Color.WHITE)
        }.compress(Bitmap.CompressFormat.PNG, 100, file.outputStream())
        val scanner = form.supportFragmentManager.findFragmentById(R.id.payment_assignment_fragment)!!.childFragmentManager.findFragmentById(R.id.scan_fragment) as ScanFragment
        scanner.onScanResult(OcrImageProcessor.getInstance(form).toBinaryBitmap(file.inputStream().use { BitmapFactory.decodeStream(it) }))
        await { fields.thirdSelectableLabel.text?.takeIf { "5050-1055" in it } }
        assertEquals(listOf("4455667788", "612,50", "2030-01-31"),
            listOf(fields.secondEditableLabel.text, fields.nameLabel.text, fields.firstSelectableLabel.text).map { it.toString() })
    }

    /** Signs the payments waiting in the bundle screen the payment tab opens; gives the receipt intent. */
    private fun signBundle(): Intent {
        val bundle = open(PaymentBundleActivity::class.java, fromPaymentTab(R.string.event_to_sign, PaymentBundleActivity::class.java), "Bostadsrättsföreningen Eken")
        bundle.click(bundle.getString(R.string.sign))
        sign(bundle, "signUnsignedDialog")
        return started(ReceiptActivity::class.java)
    }

    @Test
    fun signedBundleWaitsForItsDueDates() {
        signBundle()
        // Signed, the bundle's payments wait for their due dates.
        assertEquals(0, server.bank().state().at("/events/unsigned").size())
        assertTrue(server.bank().state().at("/events/future").any { it.path("RecipientId").asText() == "R3" && it.path("Amount").asDouble() == 350.0 })
    }

    @Test
    fun receiptWithRoundUp() {
        payBill("120,40", "99887766")
        val receipt = open(ReceiptActivity::class.java, signBundle(), "Elbolaget AB", "Bostadsrättsföreningen Eken")
        // The receipt offers rounding the total up into savings; taking it moves the amount over.
        val before = server.bank().available("1001")
        receipt.click(await { receipt.findViewById<TextView>(R.id.microSavingsButtonRoundedAmount) }.text.toString()) // the rounded-up amount's button
        await { (before - server.bank().available("1001")).takeIf { it > 0 && it < 100 } }
    }

    @Test
    fun receiptOffersEInvoicesFromAPayeeThatSendsThem() {
        payBill("120,40", "99887766")
        val receipt = open(ReceiptActivity::class.java, signBundle(), "Elbolaget AB", "Bostadsrättsföreningen Eken")
        val row = await { receipt.window.decorView.pressable("Elbolaget AB") }
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(row, receipt.window.decorView.pressable("Bostadsrättsföreningen Eken")!!)
            .map { (it.parent as View).findViewById<View>(R.id.egiroApply).visibility }) // in the payee's row
        touch(row)
        open(MelmeVikApplyActivity::class.java, started(MelmeVikApplyActivity::class.java), "Elbolaget AB")
    }

    @Test
    fun somePaymentsFailedTheReceiptFirstListsThem() {
        // Two bills to the payee due today, each within the account but together above it: the second fails when signed.
        val bank = GlobalContext.get().koin.get<BankRepository>()
        repeat(2) { bank.saveAssignment(Assignment.createPayment(null, "1001", "R1", 20000.0, null, "", "1122334$it", ReferenceType.Ocr), false).blockingGet() }
        val receipt = open(ReceiptActivity::class.java, signBundle(), "Elbolaget AB") // the failed payment; OK goes on to the signed ones
        await { receipt.supportFragmentManager.findFragmentById(R.id.content_frame) as? FailedReceiptFragment }
        touch(await { receipt.findViewById(R.id.okButton) })
        await { receipt.supportFragmentManager.findFragmentById(R.id.content_frame) as? SuccessfulReceiptFragment }
    }

    @Test
    fun scheduledPayment() {
        val tab = Robolectric.buildActivity(TabActivity::class.java, Intent(context, TabActivity::class.java)
            .putExtra("NAVIGATE_TO", SavingsAction.EventsAction)).setup().get()
        val events = open(EventsActivity::class.java, started(EventsActivity::class.java), "Elbolaget AB")
        events.click("Elbolaget AB")
        val details = open(AssignmentDetailsActivity::class.java, started(AssignmentDetailsActivity::class.java), "4521369874")
        // Copy: a new payment form with the same recipient, amount and OCR.
        shadowOf(details).clickMenuItem(R.id.copy)
        val copy = started(PaymentAssignmentActivity::class.java).getBundleExtra("CopyBundle")!!
        assertEquals(listOf("5050-1055", "4521369874", "1250.0"), listOf(copy.getString("account"), copy.getString("reference"), copy.getDouble("sum").toString()))
        // Delete, confirmed and signed.
        shadowOf(details).clickMenuItem(R.id.delete)
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        sign(details, "signDeletePaymentDialog")
        await { details.isFinishing.takeIf { it } }
        assertTrue(server.bank().state().at("/events/future").none { it.path("EventId").asText() == "E1" })
    }

    @Test
    fun rejectedPayment() {
        val tab = Robolectric.buildActivity(TabActivity::class.java).setup().get()
        // The rejected payment's card sits near the top of the home list; it may come in after the accounts fill the list.
        val home = await { tab.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.adapter?.itemCount ?: 0 > 20 } }
        var shown = ""
        try { await { home.scrollToPosition(0); shown += home.texts(); home.pressable("Täckning saknades") }.let(::touch) }
        catch (e: AssertionError) { throw AssertionError(shown.split("|").toSet().joinToString("|")) }
        val rejected = open(RejectedAssignmentActivity::class.java, started(RejectedAssignmentActivity::class.java), "Täckning saknades", "Elbolaget AB")
        rejected.click(rejected.getString(R.string.delete))
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        await { rejected.isFinishing.takeIf { it } }
        assertTrue(server.bank().state().at("/events/rejected/0/RejectedIsViewed").asBoolean())
    }

    @Test
    fun browseRecipients() {
        // Every recipient under one heading, shown by number: BG, PG and bank account.
        open(RecipientListActivity::class.java, fromPaymentTab(R.string.recipient, RecipientListActivity::class.java, R.id.cardViewTwo),
            "BG 5050-1055", "PG 123456-7", "8327-9 123456789")
    }

    @Test
    fun addRecipientWithNameLookup() {
        val list = open(RecipientListActivity::class.java, fromPaymentTab(R.string.recipient, RecipientListActivity::class.java, R.id.cardViewTwo), "8327-9 123456789")
        shadowOf(list).clickMenuItem(R.id.add)
        val add = Robolectric.buildActivity(RecipientActivity::class.java, started(RecipientActivity::class.java)).setup().get()
        fun View.pager(): ViewPager? = this as? ViewPager ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).pager() } }
        await { add.window.decorView.pager() }.setCurrentItem(1, false) // the form's page in sight (a smooth scroll never ends without drawing)
        val form = await { add.supportFragmentManager.fragments.filterIsInstance<RecipientFormFragment>().firstOrNull()?.view }
        val fields = FragmentRecipientBinding.bind(form)
        fields.accountNumber.text = "5555-5555"
        // The bank looks the name up from the number.
        await { fields.recipientName.text?.toString()?.takeIf { it == "Tidningsförlaget AB" } }
        touch(fields.budgetGroup)
        val groups = await { ShadowAlertDialog.getLatestAlertDialog() }
        shadowOf(groups).clickOnItem(0)
        touch(fields.saveButton)
        await { add.isFinishing.takeIf { it } }
        val saved = server.bank().state().at("/recipients").last()
        assertEquals(listOf("5555-5555", "Tidningsförlaget AB", "PaymentBg"), listOf("AccountNumber", "Name", "Type").map { saved.path(it).asText() })
    }

    @Test
    fun charityDonationCampaignOver() {
        // The preset donation campaign ran in autumn 2021: the payments-to-sign screen no longer offers it.
        val bundle = open(PaymentBundleActivity::class.java, fromPaymentTab(R.string.event_to_sign, PaymentBundleActivity::class.java), "Bostadsrättsföreningen Eken")
        fun View.offers(): Boolean = this is QuickPaymentView || (this as? ViewGroup)?.let { g -> (0 until g.childCount).any { g.getChildAt(it).offers() } } == true
        assertFalse(bundle.window.decorView.offers())
    }

    @Test
    fun applyForCsnAccount() {
        val apply = open(ApplyCsnAccountActivity::class.java, fromPaymentTab(R.string.ica_student_get_started, ApplyCsnAccountActivity::class.java))
        touch(apply.findViewById(R.id.move_csn_external_link_button))
        idle()
        assertEquals(apply.getString(R.string.csn_to_velvivio_link), shadowOf(context).nextStartedActivity.data.toString())
    }

    @Test
    fun leaveTheScannerBeforeTheCameraOpens() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        val form = Robolectric.buildActivity(PaymentAssignmentActivity::class.java, fromPaymentTab(R.string.add_new_payment, PaymentAssignmentActivity::class.java)).setup().get()
        val scanner = form.supportFragmentManager.findFragmentById(R.id.payment_assignment_fragment)!!.childFragmentManager.findFragmentById(R.id.scan_fragment) as ScanFragment
        // The preview surface goes away before the thread opening the camera has run: nothing to release, no crash.
        val camera = scanner.view as se.velvivio.ui.widget.CustomCameraView
        camera.surfaceDestroyed(camera.holder)
    }
}
