/*
 * Reads payment fields from camera bitmaps with Tesseract and publishes them on the results
 * subject. The constructor starts a background thread that copies the trained data from assets
 * into private storage and sets up the engine. Until that setup succeeds, recognize returns
 * without doing anything. Each recognize call runs OCR on two versions of the image and emits only
 * the reference, amount and giro number that both readings parse the same way. shutdown completes
 * the subject and releases the engine.
 */
package app.scan

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.common.PaymentRefParser
import app.flow.ErrorReporter
import app.flow.Logger
import org.koin.core.KoinComponent
import com.googlecode.tesseract.android.TessBaseAPI
import io.reactivex.subjects.PublishSubject
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class OcrEngine(context: Context) : KoinComponent {
    private val tag = OcrEngine::class.java.simpleName
    private var tesseract: TessBaseAPI? = null
    /**
     * Subscribers get only results emitted after they subscribe. The subject ends at the first
     * recognition error or at shutdown.
     */
    val results = PublishSubject.create<ScanResult>()

    private var initialized = false
    /**
     * Guards against overlapping calls: a frame that arrives while another is being read is
     * dropped, not queued.
     */
    private var scanning = false

    /**
     * Tesseract reports mean confidence on a 0 to 100 scale, and both readings must reach at least
     * this value.
     */
    private val minConfidence = 65


    init {
        Thread(Runnable {
            initTesseract(context)
        }).start()
    }

    private fun initTesseract(context: Context) {
        val assets = context.assets
        val directory = context.getDir("tesseract", Context.MODE_PRIVATE)
        // make sure tessdata exists (tesseract api requires a tessdata folder in the file storage)
        val tessdata = File(directory.path + "/tessdata")
        tessdata.mkdirs()

        val datapath = tessdata.path + "/"
        try {
            val inputStream = assets.open("ocr2.traineddata")
            val outputStream = BufferedOutputStream(FileOutputStream(datapath + "ocr2.traineddata", false))
            val buffer = ByteArray(1024)
            var r = inputStream.read(buffer)
            while (r != -1) {
                outputStream.write(buffer, 0, r)
                r = inputStream.read(buffer)
            }
            inputStream.close()
            outputStream.flush()
            outputStream.close()
        } catch (e: IOException) {
            // The toast is posted because it must be shown on the main thread. Engine setup is
            // still attempted afterwards.
            Handler(Looper.getMainLooper()).post {
                val toast = Toast.makeText(context, "Kunde inte starta OCR inläsningen", Toast.LENGTH_SHORT)
                toast.show()
            }
        }

        tesseract = TessBaseAPI()
        tesseract?.setPageSegMode(TessBaseAPI.PageSegMode.PSM_SINGLE_BLOCK)
        // Restricts the recognised characters to digits, '#' and '>'.
        tesseract?.setVariable("tessedit_char_whitelist", "#>0123456789")
        tesseract?.setVariable("tessedit_accuracyvspeed", "100")
        tesseract?.setVariable("bln_numericmode", "1")
        tesseract?.setDebug(false)
        val datapath2 = directory.path
        // init takes the parent of the tessdata folder and a language name matching the copied
        // ocr2.traineddata. A null engine counts as not initialised.
        initialized = tesseract?.init(datapath2, "ocr2") ?: false
    }

    fun shutdown() {
        results.onComplete()
        tesseract?.end()
    }

    fun recognize(image: Bitmap?, imageWithCrop: Bitmap?) {
        if (!initialized || scanning || image == null || imageWithCrop == null) {
            return
        }
        try {
            scanning = true
            tesseract?.clear()
            tesseract?.setImage(image)
            // If the engine is null, the text stays empty and the confidence is 0, so the
            // confidence check below drops the frame.
            var text = tesseract?.getUTF8Text() ?: ""
            val confidence1 = tesseract?.meanConfidence() ?: 0
            Logger.log(tag, "scanText, confidence: $confidence1, result: $text")
            tesseract?.clear()
            tesseract?.setImage(imageWithCrop)
            var text2 = tesseract?.getUTF8Text() ?: ""
            val confidence2 = tesseract?.meanConfidence() ?: 0
            Logger.log(tag, "scanText from padded image, confidence: $confidence2, result: $text2")
            tesseract?.clear()
            // If either reading falls below 65, the frame is dropped silently; for example,
            // confidences of 80 and 60 emit nothing.
            if (confidence1 < minConfidence || confidence2 < minConfidence) {
                return
            }

            Logger.log(tag, "scanText, result: $text")
            Logger.log(tag, "scanText from padded image, result: $text2")

            val ref2 = PaymentRefParser.parseRef(text)
            val sum2 = PaymentRefParser.parseSum(text)
            val bg2 = PaymentRefParser.parseBankGiro(text)
            val pg2 = PaymentRefParser.parsePlusGiro(text)

            val ref3 = PaymentRefParser.parseRef(text2)
            val sum3 = PaymentRefParser.parseSum(text2)
            val bg3 = PaymentRefParser.parseBankGiro(text2)
            val pg3 = PaymentRefParser.parsePlusGiro(text2)


            // only values that both scans agree on are emitted
            if (ref2.isNotEmpty() && ref2 == ref3) {
                results.onNext(ScanResult(ref2, ResultType.REFERENCE))
            }
            if (sum2.isNotEmpty() && sum2 == sum3) {
                results.onNext(ScanResult(sum2, ResultType.AMOUNT))
            }
            // A bankgiro number takes precedence. A plusgiro number is emitted only when no
            // agreeing bankgiro number is found.
            if (bg2.isNotEmpty() && bg2 == bg3) {
                results.onNext(ScanResult(bg2, ResultType.ACCOUNT_NUMBER, "bg"))
            } else if (pg2.isNotEmpty() && pg2 == pg3) {
                results.onNext(ScanResult(pg2, ResultType.ACCOUNT_NUMBER, "pg"))
            }
        } catch (e: Exception) {
            val errorReporter: ErrorReporter = getKoin().get()
            errorReporter.report(e)
            // After onError the subject is terminated, so later results from this engine reach no
            // subscriber.
            results.onError(e)
        } finally {
            scanning = false
        }

    }

    data class ScanResult(
            val value: String,
            val type: ResultType,
            val extra: String = "")

    enum class ResultType {
        AMOUNT,
        REFERENCE,
        ACCOUNT_NUMBER,
    }
}
