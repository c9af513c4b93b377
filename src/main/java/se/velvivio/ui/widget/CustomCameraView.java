/*
 * Shows the camera preview on its surface and, while preview processing is enabled, turns preview
 * frames into bitmaps for a FrameListener. The camera is opened on a worker thread when the
 * surface changes and released when it is destroyed. Each accepted frame is converted from YUV on
 * its own thread, rotated by displayOrientation and copied into a fresh bitmap. In scan mode 1 it
 * is then cropped to the exact and widened OCR areas; otherwise it is cropped to the QR area and
 * binarized. Results return through a ListenerHandler as message 1 or 2, and the busy flag drops
 * frames that arrive while one is being processed.
 */
package se.velvivio.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.common.OcrImageProcessor;
import com.google.zxing.BinaryBitmap;
import app.scan.PreviewFrameDecoder;

public class CustomCameraView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private FrameListener listener;
    private Camera camera;
    /**
     * Shared by every frame thread and created lazily on the first one.
     */
    private Canvas canvas;
    private OcrImageProcessor imageProcessor;
    private PreviewFrameDecoder frameDecoder;
    private SurfaceHolder holder;
    private int previewWidth = 0;
    private int previewHeight = 0;
    private int displayOrientation = 0;
    /**
     * busy is set when a frame is accepted and cleared after its result message is sent.
     * previewEnabled starts false, so no frames are handled until setPreviewEnabled is called with
     * true.
     */
    private boolean previewEnabled, flashOn = false, busy = false;
    private int scanMode = 1;

    /**
     * onFramesProcessed receives the exact and widened OCR crops, and onScanResult receives the
     * binarized QR crop. Both run on the handler's thread.
     */
    public interface FrameListener {
        public void onFramesProcessed(Bitmap fullBitmap, Bitmap expandedBitmap);

        public void onScanResult(BinaryBitmap previewBitmap);
    }


    public CustomCameraView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize(context);
    }

    @TargetApi(9)
    private Camera getFrontFacingCamera() {
        // Opens camera id 0 whichever way it faces; startCamera uses it only when Camera.open()
        // returned null.
        return Camera.open(0);
    }

    private int getPreviewImageHeight() {
        return previewHeight;
    }

    private int getPreviewImageWidth() {
        return previewWidth;
    }

    /**
     * Copies the OCR rectangle of the frame to the top-left of the bitmap from getFullBitmap and
     * returns that same bitmap.
     */
    private Bitmap cropFullFrame(Bitmap bitmap) {
        Canvas canvas = new Canvas();
        Bitmap fullBitmap = imageProcessor.getFullBitmap();
        canvas.setBitmap(fullBitmap);
        Rect toRect = new Rect(0, 0, imageProcessor.getOcrAreaRect().width(), imageProcessor
                .getOcrAreaRect().height());
        canvas.drawBitmap(bitmap, imageProcessor.getOcrAreaRect(), toRect, null);
        return fullBitmap;
    }

    private Bitmap cropWithMargin(Bitmap bitmap) {
        Rect ocrRect = imageProcessor.getOcrAreaRect();
        // The OCR area is widened by 3.5% of its width on each side and clamped to the frame. A
        // 600-pixel-wide area at left 100 gives an offset of 21 and spans 79 to 721.
        int qtyOffset = (int) (ocrRect.width() * 0.035);
        int left = Math.max(0, ocrRect.left - qtyOffset);
        int right = Math.min(bitmap.getWidth(), ocrRect.right + qtyOffset);
        Rect expandedRect = new Rect(left, ocrRect.top, right, ocrRect.bottom);
        Canvas canvas = new Canvas();
        Bitmap expandedBitmap = imageProcessor.getExpandedBitmap(qtyOffset);
        canvas.setBitmap(expandedBitmap);
        Rect toRect = new Rect(0, 0, expandedRect.width(), expandedRect.height());
        canvas.drawBitmap(bitmap, expandedRect, toRect, null);
        return expandedBitmap;
    }

    /**
     * Same steps as cropFullFrame, but for the QR rectangle and the bitmap from getQrBitmap.
     */
    private Bitmap cropToPreview(Bitmap bitmap) {
        Canvas canvas = new Canvas();
        Bitmap previewBitmap = imageProcessor.getQrBitmap();
        canvas.setBitmap(previewBitmap);
        Rect toRect = new Rect(0, 0, imageProcessor.getQrAreaRect().width(), imageProcessor
                .getQrAreaRect().height());
        canvas.drawBitmap(bitmap, imageProcessor.getQrAreaRect(), toRect, null);
        return previewBitmap;
    }

    private void detachCallback() {
        // The listener is cleared first, so frames still arriving are ignored by the check in
        // onPreviewFrame. Camera errors while unregistering are swallowed.
        listener = null;
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
            } catch (Exception e) {
            }
        }
    }

    private void initialize(Context context) {
        setKeepScreenOn(true);
        holder = getHolder();
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.addCallback(this);
        // The processor comes from getInstance and supplies both the crop rectangles and the
        // target bitmaps.
        imageProcessor = OcrImageProcessor.getInstance(context);
    }

    /**
     * Registers this view for preview frames only if the camera is already open. Otherwise
     * startCamera registers it, because previewEnabled is already true by then.
     */
    private void setOnCameraDataListener(final FrameListener listener) {
        this.listener = listener;
        if (camera != null) {
            try {
                this.camera.setPreviewCallback(this);
            } catch (Exception e) {
            }
        }
    }

    private void setPreviewImageHeight(int height) {
        previewHeight = height;
    }

    private void setPreviewImageWidth(int width) {
        previewWidth = width;
    }

    /**
     * Releases any existing decoder before creating one for the current camera; if construction
     * throws, frameDecoder is left null.
     */
    public void startFrameDecoder() {
        if (frameDecoder != null) {
            frameDecoder.release();
            frameDecoder = null;
        }
        try {
            frameDecoder = new PreviewFrameDecoder(camera);
        } catch (Exception e) {

        }

    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames arriving with no listener, or while another frame is being processed, are dropped
        // rather than queued.
        if (listener == null || busy) {
            return;
        }
        busy = true;
        final byte[] frameData = data;
        // A new Handler per frame binds to the Looper of the thread delivering the frame and holds
        // the listener only weakly.
        final ListenerHandler handler = new ListenerHandler(listener);
        Thread scanThread = new Thread() {
            @Override
            public void run() {
                busy = true;
                Bitmap bitmap = imageProcessor.yuvToBitmap(frameData, getPreviewImageWidth(), getPreviewImageHeight());
                Matrix matrix = new Matrix();
                // The rotation is about the centre and the bitmap is re-cut through the matrix, so
                // a 1280×720 frame at 90 degrees becomes 720×1280.
                matrix.setRotate(displayOrientation, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, getPreviewImageWidth(),
                        getPreviewImageHeight(), matrix, true);
                // These scale factors map view coordinates to frame pixels; for example, a
                // 720-pixel-wide frame in a 1080-pixel-wide view gives 0.667.
                imageProcessor.setScaleX((double) bitmap.getWidth() / getWidth());
                imageProcessor.setScaleY((double) bitmap.getHeight() / getHeight());
                Bitmap previewBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
                if (canvas == null) {
                    canvas = new Canvas();
                }
                canvas.setBitmap(previewBitmap);
                canvas.drawBitmap(bitmap, 0, 0, null);

                if (scanMode == 1) {
                    final Bitmap fullBitmap = cropFullFrame(previewBitmap);
                    final Bitmap expandedBitmap = cropWithMargin(previewBitmap);
                    final Message message = handler.obtainMessage(1, new FramePair(fullBitmap, expandedBitmap));
                    handler.sendMessage(message);
                } else {
                    final Bitmap qrBitmap = cropToPreview(previewBitmap);
                    BinaryBitmap result = imageProcessor.toBinaryBitmap(qrBitmap);
                    final Message message = handler.obtainMessage(2, result);
                    handler.sendMessage(message);
                }
                // busy is cleared before the intermediate bitmaps are recycled. The OCR and QR
                // crops were already drawn into bitmaps obtained from the processor.
                busy = false;
                previewBitmap.recycle();
                bitmap.recycle();
            }
        };

        scanThread.start();
    }

    /**
     * Runs on the worker thread started by surfaceChanged. If opening throws, it returns and
     * camera stays null.
     */
    @TargetApi(5)
    public void startCamera() {
        try {
            camera = Camera.open();
        } catch (Exception e) {
            return;
        }

        if (camera == null) {
            camera = getFrontFacingCamera();
        }

        // Applies the orientation stored by setDisplayOrientation, which may have been set before
        // the camera existed.
        camera.setDisplayOrientation(displayOrientation);
        try {
            camera.setPreviewDisplay(holder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When processing was enabled before the camera opened, the callback and decoder are set
        // up here.
        if (previewEnabled) {
            camera.setPreviewCallback(this);

            frameDecoder = new PreviewFrameDecoder(camera);
        }
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> aboveVga = parameters.getSupportedPreviewSizes();
        Collections.sort(aboveVga, new PreviewSizeComparator());
        // Walk from the smallest width up and stop at the first size of at least 720x480
        for (int i = aboveVga.size() - 1; i >= 0; i--) {
            Camera.Size size = aboveVga.get(i);
            setPreviewImageWidth(size.width);
            setPreviewImageHeight(size.height);
            if (size.width >= 720 && size.height >= 480) {
                break;
            }

        }
        // If no size reaches 720×480, the last one visited, the widest, is used. With 1920×1080,
        // 1280×720, 640×480 and 320×240, the loop visits 320 and 640 and stops at 1280×720.
        parameters.setPreviewSize(getPreviewImageWidth(), getPreviewImageHeight());


        // Continuous modes are preferred, then auto focus. If none is supported, the camera's
        // default focus mode stays.
        for (String focusMode : new String[]{Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE,
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, Camera.Parameters.FOCUS_MODE_AUTO}) {
            if (parameters.getSupportedFocusModes().contains(focusMode)) {
                parameters.setFocusMode(focusMode);
                break;
            }
        }

        camera.setParameters(parameters);
        camera.startPreview();
    }

    public boolean isFlashOn() {
        return flashOn;
    }

    /**
     * Converts a Surface rotation constant to degrees and combines it with camera 0's sensor
     * orientation. For a back camera the result is (sensor − screen + 360) % 360, so sensor 90 at
     * ROTATION_0 gives 90. For a front camera the sum is mirrored, so sensor 270 at ROTATION_90
     * gives (360 − 0) % 360 = 0. An unknown rotation counts as 0.
     */
    public void setCameraDisplayOrientation(int screenRotation) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(0, cameraInfo);
        int degrees = 0;
        int cameraRotation = cameraInfo.orientation;
        boolean faceIsOn = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;

        switch (screenRotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        if (faceIsOn) {
            degrees = (cameraRotation + degrees) % 360;
            degrees = (360 - degrees) % 360;
        } else {
            degrees = (cameraRotation - degrees + 360) % 360;
        }
        setDisplayOrientation(degrees);
    }

    /**
     * The stored value is applied to any open camera now, to cameras opened later, and to the
     * rotation of each processed frame.
     */
    @TargetApi(8)
    public void setDisplayOrientation(int degrees) {
        displayOrientation = degrees;
        if (camera != null) {
            camera.setDisplayOrientation(degrees);
        }
    }

    /**
     * @param scanMode 1 to crop the OCR area, any other value to crop the QR area
     */
    public void setScanMode(int scanMode) {
        this.scanMode = scanMode;
    }

    @Override
    @TargetApi(8)
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // setWillNotDraw(false) lets the view draw. The camera is opened on a new thread on each
        // surface change.
        setWillNotDraw(false);
        Thread cameraThread = new Thread(new Runnable() {
            public void run() {
                startCamera();
            }
        });
        cameraThread.start();
    }

    /**
     * Empty, as the camera is opened in surfaceChanged.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * Acts only when the state changes, so a second call with the same state is ignored, even with
     * a different listener. Disabling drops the listener but keeps the frame decoder.
     */
    public void setPreviewEnabled(boolean state, FrameListener listener) {
        if (previewEnabled != state) {
            previewEnabled = state;

            if (state) {
                startFrameDecoder();
                setOnCameraDataListener(listener);
            } else {
                detachCallback();
            }
        }
    }

    @TargetApi(5)
    public void releaseCamera() {
        // Skips the camera when none is open. The callback is cleared and the preview stopped
        // before release.
        if (camera != null) {
            camera.cancelAutoFocus();
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // The decoder is released even when no camera was open.
        if (frameDecoder != null) {
            frameDecoder.release();
            frameDecoder = null;
        }
    }

    @TargetApi(5)
    public void toggleFlash() {
        // Does nothing without an open camera. Flips flashOn and applies torch or off.
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();

        if (!flashOn) {
            flashOn = true;
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        } else {
            flashOn = false;
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }

        camera.setParameters(parameters);
    }

    /**
     * Orders sizes by descending width and ignores heights. Sizes of equal width keep the order of
     * the supported list, since Collections.sort is stable.
     */
    class PreviewSizeComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            int a = ((Camera.Size) lhs).width;
            int b = ((Camera.Size) rhs).width;
            return Integer.compare(b, a);
        }

    }

    private static class ListenerHandler extends Handler {
        /**
         * Held weakly so a pending message does not keep the listener alive; once the listener is
         * collected, results are dropped.
         */
        private final WeakReference<FrameListener> listener;

        ListenerHandler(FrameListener listener) {
            this.listener = new WeakReference<FrameListener>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            FrameListener listener = this.listener.get();
            // what 1 carries a FramePair of OCR crops and what 2 a BinaryBitmap; other codes are
            // ignored.
            if (listener != null && msg.what == 1) {
                FramePair pair = (FramePair) msg.obj;
                listener.onFramesProcessed(FramePair.firstBitmapOf(pair), FramePair.secondBitmapOf(pair));
            } else if (listener != null && msg.what == 2) {
                listener.onScanResult((BinaryBitmap) msg.obj);
            }
        }
    }

    /**
     * Carries both OCR crops in one Message.obj.
     */
    private static class FramePair {

        private final Bitmap firstBitmap;
        private final Bitmap secondBitmap;

        FramePair(Bitmap fullBitmap, Bitmap expandedBitmap) {
            this.firstBitmap = fullBitmap;
            this.secondBitmap = expandedBitmap;
        }

        static Bitmap firstBitmapOf(FramePair framePair) {
            return framePair.firstBitmap;
        }

        static Bitmap secondBitmapOf(FramePair framePair) {
            return framePair.secondBitmap;
        }
    }
}
