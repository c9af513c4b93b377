/*
 * Connects a camera preview to two decoders and forwards what they find to the parent fragment.
 * onCreateView builds a fresh OcrEngine and camera view, and subscribes to both decoders' result
 * streams on the main thread. The camera then calls back with frames, which go to
 * OcrEngine.recognize or PaymentBarcodeReader.scanBitmap. The parent drives the camera through
 * setOcrEnabled, stopScanning and setScanMode, so these need onCreateView to have run first.
 * onDestroy drops the subscriptions and shuts the engine down.
 */
package app.scan

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.zxing.BinaryBitmap
import se.velvivio.BaseFragment
import se.velvivio.ui.widget.CustomCameraView

/**
 * Shows the camera preview and reads each frame it hands over: OCR lines (mode 1) through
 * OcrEngine, QR codes (mode 2) through PaymentBarcodeReader. Results go to the parent fragment.
 */
class ScanFragment : BaseFragment(), CustomCameraView.FrameListener {

    /**
     * The parent fragment implements this to receive decoded values, and onScanModeChanged echoes
     * each setScanMode call.
     */
    interface ScanResultListener {
        fun onAccountSelected(accountNumber: String, accountType: String)
        fun onAmountEntered(sum: String)
        fun onOcrScanned(refNumber: String)
        fun onQrScanned(sum: String, accountNumber: String, accountType: String, refNumber: String, date: String)
        fun onScanModeChanged(newMode: Int)
    }

    private lateinit var cameraView: CustomCameraView
    private lateinit var ocrEngine: OcrEngine
    private val barcodeReader = PaymentBarcodeReader()
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * This is looked up on each use, so results are dropped while the parent does not implement
     * ScanResultListener.
     */
    private val listener get() = parentFragment as? ScanResultListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A recreated view gets a new engine, so the old subscriptions and engine are released
        // first.
        disposables.clear()
        if (::ocrEngine.isInitialized) ocrEngine.shutdown()
        ocrEngine = OcrEngine(requireContext())
        disposables.add(ocrEngine.results.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
            when (it.type) {
                OcrEngine.ResultType.REFERENCE -> listener?.onOcrScanned(it.value)
                OcrEngine.ResultType.AMOUNT -> listener?.onAmountEntered(it.value)
                OcrEngine.ResultType.ACCOUNT_NUMBER -> listener?.onAccountSelected(it.value, it.extra)
            }
        }, {}))
        disposables.add(barcodeReader.resultSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe {
            // A missing due date is passed on as an empty string.
            listener?.onQrScanned(it.amount, it.accountNumber, it.accountType, it.referenceNumber, it.dueDate ?: "")
        })
        cameraView = CustomCameraView(requireContext(), null)
        cameraView.setCameraDisplayOrientation(requireActivity().windowManager.defaultDisplay.rotation)
        return cameraView
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        if (::ocrEngine.isInitialized) ocrEngine.shutdown()
    }

    override fun onFramesProcessed(fullBitmap: Bitmap, expandedBitmap: Bitmap) {
        ocrEngine.recognize(fullBitmap, expandedBitmap)
    }

    override fun onScanResult(previewBitmap: BinaryBitmap) {
        barcodeReader.scanBitmap(previewBitmap)
    }

    /**
     * Both this and stopScanning toggle the preview with this fragment as the frame listener.
     * Calling either before onCreateView throws, because cameraView is lateinit.
     */
    fun setOcrEnabled(enabled: Boolean) {
        cameraView.setPreviewEnabled(enabled, this)
    }

    fun stopScanning() {
        cameraView.setPreviewEnabled(false, this)
    }

    fun setScanMode(mode: Int) {
        cameraView.setScanMode(mode)
        listener?.onScanModeChanged(mode)
    }

    fun isFlashOn(): Boolean = cameraView.isFlashOn
}
