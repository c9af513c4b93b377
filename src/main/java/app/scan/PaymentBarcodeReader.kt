/*
 * Decodes a QR code from a binary bitmap, parses the JSON object embedded in its text into
 * PaymentInfo, and publishes plusgiro or bankgiro payments on resultSubject. Any failure, from
 * decoding to parsing, is swallowed, so a frame without a usable code yields nothing.
 */
package app.scan

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import java.util.Collections.singletonList
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.BinaryBitmap
import com.google.zxing.qrcode.QRCodeReader
import io.reactivex.subjects.PublishSubject
import java.util.Hashtable

class PaymentBarcodeReader {

    val resultSubject = PublishSubject.create<ScanResult>()
    private var mapper = ObjectMapper()
    private val barcodeReader = QRCodeReader()
    private val hints = Hashtable<DecodeHintType, Any>()

    init {
        // Unknown or ignored JSON fields are tolerated, so extra keys in the code do not fail the
        // parse.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
        hints[DecodeHintType.CHARACTER_SET] = "utf-8"
        val possibleFormats = singletonList(BarcodeFormat.QR_CODE)
        hints[DecodeHintType.POSSIBLE_FORMATS] = possibleFormats
    }

    fun scanBitmap(image: BinaryBitmap) {
        try {
            val sugar = barcodeReader.decode(image, hints).text
            val contentText = sugar
                    .substring(sugar.indexOf("{"), sugar.indexOf("}") + 1)
            val result = mapper.readValue(contentText, PaymentInfo::class.java)
            // An empty due date is passed on as null.
            val dueDate = result.dueDate.takeIf(String::isNotEmpty)
            if (result.type == "PG" || result.type == "BG") {
                resultSubject.onNext(ScanResult(
                        result.amount.toString(),
                        result.accountNumber,
                        if (result.type == "PG") "pg" else "bg",
                        result.invoiceRef,
                        dueDate))
            }
        } catch (e: Exception) {
        }
    }

    data class ScanResult(val amount: String,
                          val accountNumber: String,
                          val accountType: String,
                          val referenceNumber: String,
                          val dueDate: String?)

}
