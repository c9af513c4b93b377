package app.scan

import android.hardware.Camera

/**
 * Decoding state tied to one open camera: CustomCameraView makes one when the preview starts and
 * releases it when the preview or the camera stops.
 */
class PreviewFrameDecoder(private var camera: Camera?) {
    fun release() {
        camera = null
    }
}
